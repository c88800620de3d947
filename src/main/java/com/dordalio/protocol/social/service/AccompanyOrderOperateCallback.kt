/*
 * Turns the result of a callback-style operate request into the value of a suspended coroutine,
 * wrapping errors as an ITResponse.
 */
package com.dordalio.protocol.social.service

import com.zentezo.itnet.lthrift.service.ITException
import com.zentezo.itnet.lthrift.service.ITResponse
import com.zentezo.itnet.lthrift.service.MethodCallback
import com.dordalio.protocol.social.response.ResponseAccompanyOrderOperate
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

internal class AccompanyOrderOperateCallback(
    private val continuation: CancellableContinuation<Any?>,
) : MethodCallback<ITResponse<ResponseAccompanyOrderOperate?>> {
    override fun onError(e: Exception) {
        val errorResponse = ITResponse<ResponseAccompanyOrderOperate?>()
        // ITException supplies its own code, while other exception types fall back to -1; msg
        // takes the exception message.
        errorResponse.code = if (e is ITException)
            e.code
        else
            -1
        errorResponse.msg = e.message

        // Resumes only an active continuation, so a response after cancellation or a second resume
        // is ignored.
        if (continuation.isActive) {
            continuation.resume(errorResponse)
        }
    }

    override fun onSuccess(result: ITResponse<ResponseAccompanyOrderOperate?>) {
        if (continuation.isActive) {
            continuation.resume(result)
        }
    }
}
