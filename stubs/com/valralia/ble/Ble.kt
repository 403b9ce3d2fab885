// Stand-in for the BLE server and client (no BLE radio here): TCP on localhost, port -Dble.port.
package com.valralia.ble

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import java.net.InetAddress
import java.net.ServerSocket
import java.net.Socket
import kotlin.concurrent.thread

class BleServer(private val port: Int = Integer.getInteger("ble.port", 47474)) {
    private val connected = MutableStateFlow(false)
    private val count = MutableStateFlow(0)

    fun isConnected(): StateFlow<Boolean> = connected

    fun getConnectedCount(): StateFlow<Int> = count

    fun start() {
        thread(isDaemon = true) {
            ServerSocket(port, 50, InetAddress.getLoopbackAddress()).use { server ->
                connected.value = true
                while (true) {
                    val client = server.accept()
                    count.update { it + 1 }
                    thread(isDaemon = true) {
                        runCatching { client.use { it.getInputStream().read() } }
                        count.update { it - 1 }
                    }
                }
            }
        }
    }
}

class BleClient(private val port: Int = Integer.getInteger("ble.port", 47474)) {
    private val connected = MutableStateFlow(false)

    fun isConnected(): StateFlow<Boolean> = connected

    fun connect() {
        thread(isDaemon = true) {
            runCatching {
                Socket(InetAddress.getLoopbackAddress(), port).use {
                    connected.value = true
                    it.getInputStream().read()
                }
            }
            connected.value = false
        }
    }
}
