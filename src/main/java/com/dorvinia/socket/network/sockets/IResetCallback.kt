package com.dorvinia.socket.network.sockets

import io.ktor.network.sockets.AReadable
import io.ktor.utils.io.ByteChannel
import io.ktor.utils.io.WriterJob
import java.io.IOException

/** Told when the read side of a socket breaks under the reader (the peer reset the connection). */
interface IResetCallback {
    fun onReset()
}

/**
 * [AReadable.attachForReading] that also tells [callback] when the socket's reading ends on an
 * I/O failure (a reset connection, a broken socket); an orderly end of stream or a cancelled
 * reader tells nothing.
 */
fun AReadable.attachForReading(channel: ByteChannel, callback: IResetCallback): WriterJob {
    val job = attachForReading(channel)
    job.invokeOnCompletion { cause ->
        // the reader may end its job normally, or cancelled, and leave the failure on the channel
        if (isIoFailure(cause) || isIoFailure(channel.closedCause)) callback.onReset()
    }
    return job
}

private fun isIoFailure(cause: Throwable?): Boolean {
    var c = cause
    while (c != null) {
        if (c is IOException) return true
        c = c.cause
    }
    return false
}
