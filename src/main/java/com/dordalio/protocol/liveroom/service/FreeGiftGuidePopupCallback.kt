/*
 * Lets a coroutine await a MethodCallback call: onSuccess resumes with the server response, while
 * onError wraps the failure into an ITResponse with a code and message, so the coroutine is
 * resumed normally in both cases.
 */
package com.dordalio.protocol.liveroom.service

import com.zentezo.itnet.lthrift.service.ITException
import com.zentezo.itnet.lthrift.service.ITResponse
import com.zentezo.itnet.lthrift.service.MethodCallback
import com.dordalio.protocol.liveroom.response.ResponseFreeGiftGuidePopup
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

internal class FreeGiftGuidePopupCallback(private val continuation: CancellableContinuation<ITResponse<ResponseFreeGiftGuidePopup>>) :
    MethodCallback<ITResponse<ResponseFreeGiftGuidePopup>> {
    override fun onError(e: Exception) {
        val info = ITResponse<ResponseFreeGiftGuidePopup>()
        // For example, a plain IOException yields code -1, while an ITException keeps its code.
        info.code = if (e is ITException) e.code else -1
        info.msg = e.message
        // No resume once the coroutine is cancelled or already completed.
        if (continuation.isActive) {
            continuation.resume(info)
        }
    }

    override fun onSuccess(result: ITResponse<ResponseFreeGiftGuidePopup>) {
        if (continuation.isActive) {
            continuation.resume(result)
        }
    }
}
