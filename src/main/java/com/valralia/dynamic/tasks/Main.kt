/*
 * Loads saved tasks first, since the view model's initial state reads them, then shows the queue
 * screen in a desktop window.
 */
package com.valralia.dynamic.tasks

import androidx.compose.ui.window.Window
import androidx.compose.ui.window.application
import com.valralia.ble.BleClient
import com.valralia.ble.BleServer

fun main() {
    GlobalTaskQueueManager.read()
    val screen = TaskQueueScreen(TaskQueueViewModel(BleClient(), BleServer()))
    application {
        Window(onCloseRequest = ::exitApplication, title = "Task queue") {
            screen.Content()
        }
    }
}
