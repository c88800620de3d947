/*
 * Adapts a MethodCallback to a suspended coroutine: success and failure both resume one
 * continuation with an ITResponse, so the waiting caller reads code and msg rather than catching
 * an exception.
 */
package com.dordalio.protocol.account.service

import com.zentezo.itnet.lthrift.service.ITException
import com.zentezo.itnet.lthrift.service.ITResponse
import com.zentezo.itnet.lthrift.service.MethodCallback
import com.dordalio.protocol.account.response.ResponseCheckCurrentUserAuthCode
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

class CheckCurrentUserAuthCodeCallback(private val continuation: CancellableContinuation<ITResponse<ResponseCheckCurrentUserAuthCode>>): MethodCallback<ITResponse<ResponseCheckCurrentUserAuthCode>> {
    override fun onError(e: Exception) {
        val callbackRes = ITResponse<ResponseCheckCurrentUserAuthCode>()
        // The error code comes from an ITException when present; every other exception is reported
        // as -1, and msg takes the exception message.
        callbackRes.code = if (e is ITException) e.code else -1
        callbackRes.msg = e.message
        // Resuming only while active avoids the IllegalStateException a cancelled or already
        // resumed continuation would raise.
        if (continuation.isActive) {
            continuation.resume(callbackRes)
        }
    }

    override fun onSuccess(callbackRes: ITResponse<ResponseCheckCurrentUserAuthCode>) {
        if (continuation.isActive) {
            continuation.resume(callbackRes)
        }
    }
}
