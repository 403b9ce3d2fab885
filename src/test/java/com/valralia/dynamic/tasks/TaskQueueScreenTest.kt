/*
 * Drives TaskQueueScreen through the Compose test rule, using a temporary tasks file and a local
 * port. The tests check role joining, connection status, sync-time validation and status
 * filtering, and that delete and retry change both the list and the file.
 */
package com.valralia.dynamic.tasks

import androidx.compose.ui.test.*
import androidx.compose.ui.test.junit4.createComposeRule
import com.valralia.ble.BleClient
import com.valralia.ble.BleServer
import java.net.ServerSocket
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder

class TaskQueueScreenTest {
    @get:Rule val rule = createComposeRule()
    @get:Rule val folder = TemporaryFolder()
    /**
     * Binding port 0 and closing the socket yields a free port. JUnit makes a new instance per
     * test, so each test gets its own port.
     */
    private val port = ServerSocket(0).use { it.localPort }
    /**
     * Lazy, so the file is made only after the TemporaryFolder rule has created its folder.
     */
    private val file by lazy { folder.newFile() }

    private fun text(text: String) = rule.onNodeWithText(text)

    private fun waitFor(text: String) = rule.waitUntil(5000) { rule.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }

    /**
     * Order matters. The property must name the file before read(), and read() must run before the
     * view model, whose initial state copies the loaded tasks. With no role yet the settings
     * dialog is open, hence the Not set check.
     */
    private fun start(tasks: String = "", join: String = "Join as Client") {
        file.writeText(tasks)
        System.setProperty("tasks.file", file.path)
        GlobalTaskQueueManager.read()
        val viewModel = TaskQueueViewModel(BleClient(port), BleServer(port))
        rule.setContent { TaskQueueScreen(viewModel).Content() }
        text("Current: Not set").assertExists()
        text(join).performClick()
    }

    @Test
    fun serverShowsLiveClientCount() {
        start(join = "Join as Server")
        waitFor("Server Works")
        waitFor("Client connected count - 0")
        BleClient(port).connect()
        waitFor("Client connected count - 1")
    }

    @Test
    fun clientShowsConnectedOnlyWithServer() {
        start()
        // Gives the client's connect attempt time to resolve before checking that no connection
        // shows.
        Thread.sleep(500)
        text("Client Connected").assertDoesNotExist()
        val server = BleServer(port).apply { start() }
        rule.waitUntil { server.isConnected().value }
        text("Settings").performClick()
        text("Current: Client").assertExists()
        // Rejoining tries to connect again, now that a server is listening.
        text("Join as Client").performClick()
        waitFor("Client Connected")
    }

    @Test
    fun autoSyncRefusesInvalidAndSaves() {
        start()
        text("Settings").performClick()
        val field = rule.onNode(hasSetTextAction())
        field.performTextReplacement("301")
        text("Not valid").assertExists()
        text("Save").assertIsNotEnabled()
        field.performTextReplacement("1.5")
        text("Save").assertIsNotEnabled()
        // Surrounding spaces are accepted and 300 is still valid, while 301 and 1.5 were refused.
        field.performTextReplacement(" 300 ")
        text("Save").assertIsEnabled()
        field.performTextReplacement("120")
        text("Save").performClick()
        text("Join as Client").performClick()
        text("Settings").performClick()
        text("120").assertExists()
    }

    @Test
    fun statusFilterShowsOnlyPickedStatuses() {
        start("1,A,Failed\n2,B,Pending\n3,C,Failed\n")
        text("Status").performClick()
        // The menu stays open, so the second click deselects Failed and every task shows again.
        text("Failed (2)").performClick()
        text("B - Pending").assertDoesNotExist()
        text("C - Failed").assertExists()
        text("Failed (2)").performClick()
        text("B - Pending").assertExists()
    }

    @Test
    fun deleteRemovesTaskFromListAndFile() {
        start("1,A,Failed\n2,B,Pending\n")
        rule.onAllNodesWithText("Delete")[0].performClick()
        text("A - Failed").assertDoesNotExist()
        assertEquals("2,B,Pending\n", file.readText())
    }

    @Test
    fun retrySetsTaskPendingInListAndFile() {
        start("1,A,Failed\n2,B,Completed\n")
        rule.onAllNodesWithText("Retry")[0].performClick()
        text("A - Pending").assertExists()
        assertEquals("1,A,Pending\n2,B,Completed\n", file.readText())
    }

    @Test
    fun noTasksFileIsAnEmptyQueue() {
        System.setProperty("tasks.file", "${folder.root}/none")
        GlobalTaskQueueManager.read()
        assertEquals(listOf<Any>(), GlobalTaskQueueManager.tasks)
    }
}
