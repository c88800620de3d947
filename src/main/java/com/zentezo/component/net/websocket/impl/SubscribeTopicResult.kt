/*
 * Sends a subscribe request for the given topics under the caller's seq and suspends until
 * SubscribeTopicResultCallback resumes it with the reply.
 */
package com.zentezo.component.net.websocket.impl

import com.zentezo.component.net.websocket.api.SocketApiBuilder
import kotlinx.coroutines.suspendCancellableCoroutine

internal suspend fun SocketContext.subscribeTopicResult(
    seq: Long,
    topics: List<String>,
): Result<ApiResponse> =
    suspendCancellableCoroutine { continuation ->
        val request = SocketApiBuilder.buildSubscribeRequest(seq, topics)
        sendMessage(seq, request, SubscribeTopicResultCallback(continuation))
    }
