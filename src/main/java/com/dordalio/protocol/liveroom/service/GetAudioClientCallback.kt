/*
 * Connects a MethodCallback to a CancellableContinuation: both callbacks resume the waiting
 * coroutine with an ITResponse, so a failure arrives as a response with an error code and message
 * rather than a thrown exception.
 */
package com.dordalio.protocol.liveroom.service

import com.zentezo.itnet.lthrift.service.ITException
import com.zentezo.itnet.lthrift.service.ITResponse
import com.zentezo.itnet.lthrift.service.MethodCallback
import com.dordalio.protocol.liveroom.response.ResponseGetAudioClient
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

internal class GetAudioClientCallback(private val continuation: CancellableContinuation<ITResponse<ResponseGetAudioClient>>) :
    MethodCallback<ITResponse<ResponseGetAudioClient>> {
    override fun onError(e: Exception) {
        val info = ITResponse<ResponseGetAudioClient>()
        // The code comes from an ITException, or is -1 for any other exception.
        info.code = if (e is ITException) e.code else -1
        info.msg = e.message
        // Only an active continuation is resumed, so late callbacks are dropped.
        if (continuation.isActive) {
            continuation.resume(info)
        }
    }

    override fun onSuccess(result: ITResponse<ResponseGetAudioClient>) {
        if (continuation.isActive) {
            continuation.resume(result)
        }
    }
}
