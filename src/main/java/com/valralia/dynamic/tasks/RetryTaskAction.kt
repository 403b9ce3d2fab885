/*
 * Binds one task into a no-argument callback that passes it to viewModel.retry.
 */
package com.valralia.dynamic.tasks

import com.valralia.dynamic.models.domain.task.TaskLocalUI

internal class RetryTaskAction(
    private val viewModel: TaskQueueViewModel,
    private val task: TaskLocalUI
) : () -> Unit {
    override fun invoke() {
        viewModel.retry(task)
    }
}
