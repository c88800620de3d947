/*
 * Turns the callback result of the third-account bind call into a coroutine resume. Errors are
 * folded into an ITResponse carrying a code and a message, so the caller always gets a response
 * object back.
 */
package com.dordalio.protocol.account.service

import com.zentezo.itnet.lthrift.service.ITException
import com.zentezo.itnet.lthrift.service.ITResponse
import com.zentezo.itnet.lthrift.service.MethodCallback
import com.dordalio.protocol.account.response.ResponseOperationThirdAccountBind
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

class OperationThirdAccountBindCallback(
        private val continuation: CancellableContinuation<ITResponse<ResponseOperationThirdAccountBind>>
) : MethodCallback<ITResponse<ResponseOperationThirdAccountBind>> {

    override fun onError(e: Exception) {
        val errorTResponse = ITResponse<ResponseOperationThirdAccountBind>()
        // ITException supplies its own code, for example 403 stays 403; every other exception type
        // is reported as -1.
        errorTResponse.code = if (e is ITException) {
            e.code
        } else {
            -1
        }
        errorTResponse.msg = e.message

        // Guard against resuming after cancellation or a second callback, since a second resume
        // throws.
        if (continuation.isActive) {
            continuation.resume(errorTResponse)
        }
    }

    override fun onSuccess(result: ITResponse<ResponseOperationThirdAccountBind>) {
        if (continuation.isActive) {
            continuation.resume(result)
        }
    }
}
