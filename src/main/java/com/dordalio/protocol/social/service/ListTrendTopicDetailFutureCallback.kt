/*
 * Adapts the callback of a trend topic detail call to a suspended coroutine, resuming it with an
 * ITResponse whether the call succeeds or fails.
 */
package com.dordalio.protocol.social.service

import com.zentezo.itnet.lthrift.service.ITException
import com.zentezo.itnet.lthrift.service.ITResponse
import com.zentezo.itnet.lthrift.service.MethodCallback
import com.dordalio.protocol.social.response.ResponseListTrendTopicDetail
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

class ListTrendTopicDetailFutureCallback(
    private val continuation: CancellableContinuation<ITResponse<ResponseListTrendTopicDetail>>
) : MethodCallback<ITResponse<ResponseListTrendTopicDetail>> {
    override fun onError(exception: Exception) {
        val e = ITResponse<ResponseListTrendTopicDetail>()
        e.msg = exception.message
        // On failure only msg and code are filled in: the exception's message, plus its code if it
        // is an ITException, otherwise -1.
        if (exception is ITException) {
            e.code = exception.code
        } else {
            e.code = -1
        }
        // isActive is false after cancellation or an earlier resume, and a second resume would be
        // dropped here instead of throwing.
        if (continuation.isActive) {
            continuation.resume(e)
        }
    }

    override fun onSuccess(result: ITResponse<ResponseListTrendTopicDetail>) {
        if (continuation.isActive) {
            continuation.resume(result)
        }
    }
}
