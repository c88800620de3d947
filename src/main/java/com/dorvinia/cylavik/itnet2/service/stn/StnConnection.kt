package com.dorvinia.cylavik.itnet2.service.stn

import com.dorvinia.cylavik.itnet.services.coreservices.connpool.InAddress
import io.ktor.network.sockets.Socket
import io.ktor.network.sockets.openReadChannel
import io.ktor.network.sockets.openWriteChannel
import io.ktor.utils.io.ByteReadChannel
import io.ktor.utils.io.ByteWriteChannel
import io.ktor.utils.io.cancel
import io.ktor.utils.io.close

/**
 * One open tcp connection of the itnet2 long link (SocketEngine makes them): the address it went to
 * (with the address's body key, if any), its socket and channels, and when it was made.
 */
class StnConnection(val address: InAddress, socket: Socket) {

    var socket: Socket? = socket
        private set
    val readChannel: ByteReadChannel? = socket.openReadChannel()
    val writeChannel: ByteWriteChannel? = socket.openWriteChannel(autoFlush = false)
    val createTime: Long = System.currentTimeMillis()

    fun close() {
        try {
            readChannel?.cancel()
            writeChannel?.close()
            socket?.close()
        } catch (e: Exception) {
            com.dorvinia.cylavik.itnet2.utils.ItNetUtils.logger.warn("close {}: {}", address, e.message)
        }
        socket = null
    }

    override fun toString(): String = "StnConnection($address)"
}
