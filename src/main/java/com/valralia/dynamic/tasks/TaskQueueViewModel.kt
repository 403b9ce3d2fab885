/*
 * Holds the status filter and chosen role, and rebuilds a whole TaskQueueState from
 * GlobalTaskQueueManager after every change, so each action runs through update. Delete and retry
 * rewrite the task file before the state is rebuilt.
 */
package com.valralia.dynamic.tasks

import com.valralia.ble.BleClient
import com.valralia.ble.BleServer
import com.valralia.dynamic.models.domain.task.TaskLocalUI
import kotlinx.coroutines.flow.MutableStateFlow

class TaskQueueViewModel(val client: BleClient, val server: BleServer) {
    private var selected = emptyList<Tasks>()
    private var role: BLEType? = null
    val state = MutableStateFlow(newState())

    private fun newState(): TaskQueueState {
        val tasks = GlobalTaskQueueManager.tasks
        // Counts each status in enum order, zeros included. Tasks Failed, Pending, Failed give (1,
        // Pending), (0, Running), (0, Completed), (2, Failed). An empty selection shows every
        // task.
        val statuses = Tasks.entries.map { status -> tasks.count { it.status == status } to status }
        return TaskQueueState(
            currentStatus = statuses.filter { it.second in selected },
            statuses = statuses,
            tasks = tasks.filter { selected.isEmpty() || it.status in selected },
            role = role
        )
    }

    private fun update(change: () -> Unit) {
        change()
        state.value = newState()
    }

    fun load(list: List<Pair<Int, Tasks>?>) = update { selected = list.mapNotNull { it?.second } }

    fun delete(task: TaskLocalUI) = update { GlobalTaskQueueManager.write(GlobalTaskQueueManager.tasks - task) }

    fun retry(task: TaskLocalUI) = update {
        GlobalTaskQueueManager.write(GlobalTaskQueueManager.tasks.map {
            if (it.id == task.id) it.copy(status = Tasks.Pending) else it
        })
    }

    fun join(type: BLEType) = update {
        if (type == BLEType.Server) server.start() else client.connect()
        role = type
    }
}
