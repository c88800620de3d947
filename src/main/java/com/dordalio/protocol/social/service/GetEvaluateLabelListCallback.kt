/*
 * Bridges a callback-based label list request into a suspended coroutine, returning an ITResponse
 * for both outcomes so errors do not throw.
 */
package com.dordalio.protocol.social.service

import com.zentezo.itnet.lthrift.service.ITException
import com.zentezo.itnet.lthrift.service.ITResponse
import com.zentezo.itnet.lthrift.service.MethodCallback
import com.dordalio.protocol.social.response.ResponseGetEvaluateLabelList
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

internal class GetEvaluateLabelListCallback(
    private val continuation: CancellableContinuation<Any?>,
) : MethodCallback<ITResponse<ResponseGetEvaluateLabelList?>> {
    override fun onError(e: Exception) {
        val errorResponse = ITResponse<ResponseGetEvaluateLabelList?>()
        // An ITException contributes its own code; all other exceptions are given -1, and the
        // message is stored in msg.
        errorResponse.code = if (e is ITException)
            e.code
        else
            -1
        errorResponse.msg = e.message

        // Resumes only if the continuation is still active, discarding replies after cancellation
        // or an earlier resume.
        if (continuation.isActive) {
            continuation.resume(errorResponse)
        }
    }

    override fun onSuccess(result: ITResponse<ResponseGetEvaluateLabelList?>) {
        if (continuation.isActive) {
            continuation.resume(result)
        }
    }
}
