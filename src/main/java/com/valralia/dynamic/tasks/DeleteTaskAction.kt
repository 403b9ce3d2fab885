/*
 * Binds one task into a no-argument callback that passes it to viewModel.delete.
 */
package com.valralia.dynamic.tasks

import com.valralia.dynamic.models.domain.task.TaskLocalUI

internal class DeleteTaskAction(
    private val viewModel: TaskQueueViewModel,
    private val task: TaskLocalUI
) : () -> Unit {
    override fun invoke() {
        viewModel.delete(task)
    }
}
