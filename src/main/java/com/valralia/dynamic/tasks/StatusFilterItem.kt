package com.valralia.dynamic.tasks

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import com.valralia.designsystem.drop_down.AppDropDownMultiselectMenu

internal class StatusFilterItem(
    private val viewModel: TaskQueueViewModel,
    private val state: State<TaskQueueState>
) : @Composable LazyItemScope.() -> Unit {
    @Composable
    override fun invoke(itemScope: LazyItemScope) {
        // Reading state.value here makes this item recompose whenever the status selection
        // or status list changes.
        val currentStatus = state.value.currentStatus
        val statuses = state.value.statuses
        // Reloads the task list for the selected statuses
        val onSelect = remember(viewModel) { { list: List<Pair<Int, Tasks>?> -> viewModel.load(list) } }
        // onSelect is remembered per viewModel, so the menu gets the same callback across
        // recompositions.
        AppDropDownMultiselectMenu(
            modifier = Modifier,
            initial = currentStatus,
            values = statuses,
            name = "Status",
            onSelect = onSelect
        )
    }
}
