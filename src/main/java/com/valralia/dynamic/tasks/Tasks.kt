/*
 * Task statuses, stored by name in the tasks file.
 */
package com.valralia.dynamic.tasks

enum class Tasks { Pending, Running, Completed, Failed }
