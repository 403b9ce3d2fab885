/*
 * Renders the task queue as one scrolling column: connection status, the status filter, a Settings
 * button and one entry per task in the already filtered state, all read from the view model's
 * state flow. The settings dialog opens from the button or whenever no role is chosen. Picking
 * Server or Client joins that role and closes the dialog. TaskStatusItem lays out a task's name
 * and status with Delete and Retry buttons.
 */
package com.valralia.dynamic.tasks

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import com.valralia.designsystem.buttons.AppButton
import com.valralia.designsystem.text.AppText
import com.valralia.dynamic.models.domain.task.TaskLocalUI

class TaskQueueScreen(private val viewModel: TaskQueueViewModel) {
    @Composable
    fun Content() {
        val state = viewModel.state.collectAsState()
        var settingsOpen by remember { mutableStateOf(false) }
        val tasks = state.value.tasks
        LazyColumn {
            item { ConnectionStatusItem(viewModel)(this) }
            item { StatusFilterItem(viewModel, state)(this) }
            item { AppButton(text = "Settings", onClick = { settingsOpen = true }) }
            items(tasks.size) { TaskListItemContent(tasks, this@TaskQueueScreen, viewModel)(this, it) }
        }
        // While role is null, dismissing doesn't hide the dialog: it stays until a role is joined.
        if (settingsOpen || state.value.role == null) {
            TaskQueueSettings(
                current = state.value.role,
                onDismiss = { settingsOpen = false },
                server = { viewModel.join(BLEType.Server); settingsOpen = false },
                client = { viewModel.join(BLEType.Client); settingsOpen = false }
            )
        }
    }

    @Composable
    fun TaskStatusItem(task: TaskLocalUI, onDelete: () -> Unit, onRetry: () -> Unit) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            AppText(text = "${task.name} - ${task.status}")
            AppButton(text = "Delete", onClick = onDelete)
            AppButton(text = "Retry", onClick = onRetry)
        }
    }
}
