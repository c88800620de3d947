/*
 * Turns MethodCallback results into a coroutine resumption: success and error both resume one
 * continuation with an ITResponse, so the suspended caller reads code and msg instead of catching
 * an exception.
 */
package com.dordalio.protocol.account.service

import com.zentezo.itnet.lthrift.service.ITException
import com.zentezo.itnet.lthrift.service.ITResponse
import com.zentezo.itnet.lthrift.service.MethodCallback
import com.dordalio.protocol.account.response.ResponseGetUserHonorInfo
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

class GetUserHonorInfoCallback(private val continuation: CancellableContinuation<ITResponse<ResponseGetUserHonorInfo>>): MethodCallback<ITResponse<ResponseGetUserHonorInfo>> {
    override fun onError(e: Exception) {
        val callbackRes = ITResponse<ResponseGetUserHonorInfo>()
        // Codes come from ITException when available; any other exception is reported as -1, with
        // its message in msg.
        callbackRes.code = if (e is ITException) e.code else -1
        callbackRes.msg = e.message
        // Skipped after cancellation or an earlier resume, because a second resume throws
        // IllegalStateException.
        if (continuation.isActive) {
            continuation.resume(callbackRes)
        }
    }

    override fun onSuccess(callbackRes: ITResponse<ResponseGetUserHonorInfo>) {
        if (continuation.isActive) {
            continuation.resume(callbackRes)
        }
    }
}
