/*
 * Keeps the task list in memory and mirrors it to a comma-separated file named by the tasks.file
 * property.
 */
package com.valralia.dynamic.tasks

import com.valralia.dynamic.models.domain.task.TaskLocalUI
import java.io.File

object GlobalTaskQueueManager {
    var syncTime = "60"
    var tasks = emptyList<TaskLocalUI>()
        private set

    private val file get() = File(System.getProperty("tasks.file", "tasks.txt"))

    fun read() {
        // Each line splits into id, name and status; a status that is not a Tasks name makes
        // valueOf throw.
        tasks = if (!file.exists()) emptyList() else file.readLines().map { line ->
            line.split(",").let { TaskLocalUI(it[0], it[1], Tasks.valueOf(it[2])) }
        }
    }

    fun write(tasks: List<TaskLocalUI>) {
        this.tasks = tasks
        file.writeText(tasks.joinToString("") { "${it.id},${it.name},${it.status}\n" })
    }
}
