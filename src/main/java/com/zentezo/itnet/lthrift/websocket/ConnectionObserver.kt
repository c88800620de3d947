/*
 * Callback for being told when a connection status changes; the status may be null.
 */
package com.zentezo.itnet.lthrift.websocket

interface ConnectionObserver {
    fun onConnectStatusChanged(status: ConnectStatus?)
}
