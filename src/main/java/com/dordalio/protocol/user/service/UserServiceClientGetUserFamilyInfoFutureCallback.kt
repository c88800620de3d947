/*
 * Turns a callback-style call returning ITResponse<ResponseUserFamilyInfo> into a coroutine
 * result. Both success and error resume the continuation with a response, never with an exception.
 */
package com.dordalio.protocol.user.service

import com.zentezo.itnet.lthrift.service.ITException
import com.zentezo.itnet.lthrift.service.ITResponse
import com.zentezo.itnet.lthrift.service.MethodCallback
import com.dordalio.protocol.user.response.ResponseUserFamilyInfo
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

class UserServiceClientGetUserFamilyInfoFutureCallback(val continuation: CancellableContinuation<Any?>) : MethodCallback<ITResponse<ResponseUserFamilyInfo>> {
    override fun onError(e: Exception) {
        val response = ITResponse<ResponseUserFamilyInfo>()
        // ITException keeps its own code. Any other exception, such as an IOException, becomes
        // code -1.
        response.code = if (e is ITException) {
            e.code
        } else {
            -1
        }
        response.msg = e.message
        // Resumes only while the continuation is active, so one that was cancelled or already
        // resumed is left alone.
        if (continuation.isActive) {
            continuation.resume(response)
        }
    }

    override fun onSuccess(result: ITResponse<ResponseUserFamilyInfo>) {
        if (continuation.isActive) {
            continuation.resume(result)
        }
    }
}
