/*
 * Draws the row at an index of a fixed task list by building delete and retry callbacks for that
 * task and passing them, with the task, to the screen's TaskStatusItem.
 */
package com.valralia.dynamic.tasks

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.valralia.dynamic.models.domain.task.TaskLocalUI

class TaskListItemContent(
    private val items: List<TaskLocalUI>,
    private val screen: TaskQueueScreen,
    private val viewModel: TaskQueueViewModel
) : @Composable LazyItemScope.(Int) -> Unit {
    @Composable
    override fun invoke(itemScope: LazyItemScope, index: Int) {
        // The index must lie within items, or this throws.
        val item = items[index]
        // Keyed on the view model and the item, so each callback stays the same object across
        // recompositions until one of them changes.
        val onDelete = remember(viewModel, item) { DeleteTaskAction(viewModel, item) }
        val onRetry = remember(viewModel, item) { RetryTaskAction(viewModel, item) }
        screen.TaskStatusItem(task = item, onDelete = onDelete, onRetry = onRetry)
    }
}
