/*
 * One queued task: its id, display name and current status.
 */
package com.valralia.dynamic.models.domain.task

import com.valralia.dynamic.tasks.Tasks

data class TaskLocalUI(val id: String, val name: String, val status: Tasks)
