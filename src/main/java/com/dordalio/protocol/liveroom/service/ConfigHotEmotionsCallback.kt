/*
 * Turns a MethodCallback result into a coroutine resumption: success passes the response through,
 * and failure builds an ITResponse carrying the error, so the awaiting code always gets a
 * response.
 */
package com.dordalio.protocol.liveroom.service

import com.zentezo.itnet.lthrift.service.ITException
import com.zentezo.itnet.lthrift.service.ITResponse
import com.zentezo.itnet.lthrift.service.MethodCallback
import com.dordalio.protocol.liveroom.response.ResponseConfigHotEmotion
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

internal class ConfigHotEmotionsCallback(private val continuation: CancellableContinuation<ITResponse<ResponseConfigHotEmotion>>) :
    MethodCallback<ITResponse<ResponseConfigHotEmotion>> {
    override fun onError(e: Exception) {
        val info = ITResponse<ResponseConfigHotEmotion>()
        // Uses the ITException code when there is one, otherwise -1.
        info.code = if (e is ITException) e.code else -1
        info.msg = e.message
        // Guard so a late or repeated callback does not resume a cancelled or finished
        // continuation.
        if (continuation.isActive) {
            continuation.resume(info)
        }
    }

    override fun onSuccess(result: ITResponse<ResponseConfigHotEmotion>) {
        if (continuation.isActive) {
            continuation.resume(result)
        }
    }
}
