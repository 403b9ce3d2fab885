// Stand-in for the BLE client: this machine has no BLE radio, so it connects to BleServer over a
// TCP socket on localhost, and is connected while that socket is open.
package com.valralia.ble

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import java.net.InetAddress
import java.net.Socket
import kotlin.concurrent.thread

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
