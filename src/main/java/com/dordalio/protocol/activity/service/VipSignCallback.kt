/*
 * Feeds a MethodCallback result into a suspended coroutine; errors are turned into an ITResponse
 * with a code and message rather than thrown.
 */
package com.dordalio.protocol.activity.service

import com.zentezo.itnet.lthrift.service.ITException
import com.zentezo.itnet.lthrift.service.ITResponse
import com.zentezo.itnet.lthrift.service.MethodCallback
import com.dordalio.protocol.activity.response.ResponseVipSign
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

class VipSignCallback(private val continuation: CancellableContinuation<ITResponse<ResponseVipSign>>) : MethodCallback<ITResponse<ResponseVipSign>> {
        override fun onError(exception: Exception) {
            val resData = ITResponse<ResponseVipSign>()
            // An ITException keeps its code, and any other exception maps to -1.
            resData.code = if (exception is ITException) {
                exception.code
            } else {
                -1
            }
            resData.msg = exception.message
            // Resumes only while the continuation is active, skipping one that was cancelled or
            // already resumed.
            if (continuation.isActive) continuation.resume(resData)
        }
        override fun onSuccess(result: ITResponse<ResponseVipSign>) {
            if (continuation.isActive) continuation.resume(result)
        }
}
