/*
 * Bridges a MethodCallback to a suspended coroutine: both outcomes resume the continuation with an
 * ITResponse, so the caller gets a response object instead of an exception.
 */
package com.dordalio.protocol.liveroom.service

import com.zentezo.itnet.lthrift.service.ITException
import com.zentezo.itnet.lthrift.service.ITResponse
import com.zentezo.itnet.lthrift.service.MethodCallback
import com.dordalio.protocol.liveroom.response.ResponseAddDiyEmotion
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

internal class AddDiyEmotionCallback(private val continuation: CancellableContinuation<ITResponse<ResponseAddDiyEmotion>>) :
    MethodCallback<ITResponse<ResponseAddDiyEmotion>> {
    override fun onError(e: Exception) {
        val info = ITResponse<ResponseAddDiyEmotion>()
        // An ITException keeps its own code; any other exception becomes -1.
        info.code = if (e is ITException) e.code else -1
        info.msg = e.message
        // Skips resuming a continuation already cancelled or resumed.
        if (continuation.isActive) {
            continuation.resume(info)
        }
    }

    override fun onSuccess(result: ITResponse<ResponseAddDiyEmotion>) {
        if (continuation.isActive) {
            continuation.resume(result)
        }
    }
}
