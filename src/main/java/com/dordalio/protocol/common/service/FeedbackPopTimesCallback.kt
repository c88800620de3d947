/*
 * Converts MethodCallback events into one resume of a CancellableContinuation; both the success
 * and error paths resume with an ITResponse, so failures are signalled only through its code.
 */
package com.dordalio.protocol.common.service

import com.zentezo.itnet.lthrift.service.ITException
import com.zentezo.itnet.lthrift.service.ITResponse
import com.zentezo.itnet.lthrift.service.MethodCallback
import com.dordalio.protocol.common.response.ResponseFeedbackPopTimes
import kotlinx.coroutines.CancellableContinuation

class FeedbackPopTimesCallback(val continuation: CancellableContinuation<ITResponse<ResponseFeedbackPopTimes>> ): MethodCallback<ITResponse<ResponseFeedbackPopTimes>> {
    override fun onError(exception: Exception) {
        val response = ITResponse<ResponseFeedbackPopTimes>()
        // The code comes from an ITException when there is one, otherwise it is -1; the message is
        // copied from the exception.
        response.code = (if(exception is ITException) exception.code else -1)
        response.msg = exception.message
        if(continuation.isActive) {
            continuation.resumeWith(Result.success(response))
        }
    }

    /**
     * Results arriving after cancellation are discarded by the isActive guard.
     */
    override fun onSuccess(result: ITResponse<ResponseFeedbackPopTimes>) {
        if(continuation.isActive) {
            continuation.resumeWith(Result.success(result))
        }
    }
}
