package com.valralia.dynamic.tasks

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.unit.dp
import com.valralia.designsystem.buttons.AppButton
import com.valralia.designsystem.text.AppText
import com.valralia.dynamic.models.domain.task.TaskLocalUI

class TaskQueueScreen(private val viewModel: TaskQueueViewModel) {
    @Composable
    fun Content() {
        val state = viewModel.state.collectAsState()
        var settingsOpen by remember { mutableStateOf(false) }
        val connectionStatusItem = remember { ConnectionStatusItem(viewModel) }
        val statusFilterItem = remember { StatusFilterItem(viewModel, state) }
        val tasks = state.value.tasks
        val taskListItemContent = remember(tasks) { TaskListItemContent(tasks, this, viewModel) }
        LazyColumn {
            item { connectionStatusItem(this) }
            item { statusFilterItem(this) }
            item { AppButton(text = "Settings", onClick = { settingsOpen = true }) }
            items(tasks.size) { taskListItemContent(this, it) }
        }
        if (settingsOpen || state.value.role == null) {
            TaskQueueSettings(
                current = state.value.role,
                onDismiss = { settingsOpen = false },
                server = { viewModel.joinAsServer(); settingsOpen = false },
                client = { viewModel.joinAsClient(); settingsOpen = false }
            )
        }
    }

    @Composable
    fun TaskStatusItem(task: TaskLocalUI, onDelete: () -> Unit, onRetry: () -> Unit) {
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp), verticalAlignment = Alignment.CenterVertically) {
            AppText(text = "${task.name} - ${task.status}")
            AppButton(text = "Delete", onClick = onDelete)
            AppButton(text = "Retry", onClick = onRetry)
        }
    }
}
