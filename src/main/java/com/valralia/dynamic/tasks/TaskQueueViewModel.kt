package com.valralia.dynamic.tasks

import com.valralia.ble.BleClient
import com.valralia.ble.BleServer
import com.valralia.dynamic.models.domain.task.TaskLocalUI
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class TaskQueueViewModel(val client: BleClient, val server: BleServer) {
    private var selected = emptyList<Tasks>()
    private var role: BLEType? = null
    private val mutableState = MutableStateFlow(newState())
    val state: StateFlow<TaskQueueState> = mutableState

    private fun newState(): TaskQueueState {
        val tasks = GlobalTaskQueueManager.tasks
        val statuses = Tasks.entries.map { status -> tasks.count { it.status == status } to status }
        return TaskQueueState(
            currentStatus = statuses.filter { it.second in selected },
            statuses = statuses,
            tasks = tasks.filter { selected.isEmpty() || it.status in selected },
            role = role
        )
    }

    fun load(list: List<Pair<Int, Tasks>?>) {
        selected = list.mapNotNull { it?.second }
        mutableState.value = newState()
    }

    fun delete(task: TaskLocalUI) {
        GlobalTaskQueueManager.write(GlobalTaskQueueManager.tasks - task)
        mutableState.value = newState()
    }

    fun retry(task: TaskLocalUI) {
        GlobalTaskQueueManager.write(GlobalTaskQueueManager.tasks.map {
            if (it.id == task.id) it.copy(status = Tasks.Pending) else it
        })
        mutableState.value = newState()
    }

    fun joinAsServer() {
        server.start()
        role = BLEType.Server
        mutableState.value = newState()
    }

    fun joinAsClient() {
        client.connect()
        role = BLEType.Client
        mutableState.value = newState()
    }
}
