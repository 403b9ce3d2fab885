/*
 * Shows connection status in a lazy-list item by collecting the client and server connection flows
 * as Compose state, so the item recomposes whenever either changes.
 */
package com.valralia.dynamic.tasks

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.graphics.Color
import com.valralia.designsystem.text.AppText

internal class ConnectionStatusItem(
    private val viewModel: TaskQueueViewModel
) : @Composable LazyItemScope.() -> Unit {
    @Composable
    override fun invoke(itemScope: LazyItemScope) {
        val clientIsConnected by viewModel.client.isConnected().collectAsState()
        val serverIsConnected by viewModel.server.isConnected().collectAsState()
        // The client wins: if both are connected, only the client line shows, and if neither is,
        // the item draws nothing.
        if (clientIsConnected) {
            AppText(text = "Client Connected", color = Color.Green)
        } else if (serverIsConnected) {
            // This count is collected only inside this branch, so it is observed only while the
            // server case is on screen.
            val clientCount by viewModel.server.getConnectedCount().collectAsState()
            AppText(text = "Server Works", color = Color.Green)
            AppText(text = "Client connected count - $clientCount")
        }
    }
}
