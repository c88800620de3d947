/*
 * Sends an ack for a received message, carrying its id and the client's receive and ack times, and
 * suspends until SendAckResultCallback resumes with the reply.
 */
package com.zentezo.component.net.websocket.impl

import com.zentezo.component.net.websocket.api.SocketApiBuilder
import com.dorvinia.socket.network.util.LogUtils
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

internal suspend fun SocketContext.sendAckResult(
    msgId: String,
    recvTime: Long,
    ackTime: Long,
    seq: Long,
): Result<ApiResponse> = suspendCancellableCoroutine { continuation ->
    val ackValue = mapOf("msgId" to msgId, "clientRecvTime" to recvTime, "clientAckTime" to ackTime)
    try {
        val request = SocketApiBuilder.buildAckRequest(seq, ackValue)
        sendMessage(seq, request, SendAckResultCallback(continuation))
    } catch (e: Exception) {
        LogUtils.error(SocketContext.TAG, "sendAck() error", e)
        // Build or send errors come back as a failed Result rather than being thrown.
        continuation.resume(Result.failure(e))
    }
}
