/*
 * Screen snapshot: per-status counts, the selected ones, filtered tasks and chosen role.
 */
package com.valralia.dynamic.tasks

import com.valralia.dynamic.models.domain.task.TaskLocalUI

data class TaskQueueState(
    val currentStatus: List<Pair<Int, Tasks>?>,
    val statuses: List<Pair<Int, Tasks>?>,
    val tasks: List<TaskLocalUI>,
    val role: BLEType?
)
