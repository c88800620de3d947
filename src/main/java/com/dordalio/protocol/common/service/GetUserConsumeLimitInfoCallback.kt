/*
 * Connects a MethodCallback to a suspended coroutine: a server result resumes it directly, and an
 * exception is turned into an ITResponse with code and message, so the coroutine always resumes
 * normally.
 */
package com.dordalio.protocol.common.service

import com.zentezo.itnet.lthrift.service.ITException
import com.zentezo.itnet.lthrift.service.ITResponse
import com.zentezo.itnet.lthrift.service.MethodCallback
import com.dordalio.protocol.common.response.ResponseGetUserConsumeLimitInfo
import kotlinx.coroutines.CancellableContinuation

class GetUserConsumeLimitInfoCallback(val continuation: CancellableContinuation<ITResponse<ResponseGetUserConsumeLimitInfo>> ): MethodCallback<ITResponse<ResponseGetUserConsumeLimitInfo>> {
    override fun onError(exception: Exception) {
        val response = ITResponse<ResponseGetUserConsumeLimitInfo>()
        // An ITException carries its own code; any other exception is mapped to -1.
        response.code = (if(exception is ITException) exception.code else -1)
        response.msg = exception.message
        // Without this guard, a callback arriving after cancellation or completion would try to
        // resume the continuation again; it is skipped instead.
        if(continuation.isActive) {
            continuation.resumeWith(Result.success(response))
        }
    }

    override fun onSuccess(result: ITResponse<ResponseGetUserConsumeLimitInfo>) {
        if(continuation.isActive) {
            continuation.resumeWith(Result.success(result))
        }
    }
}
