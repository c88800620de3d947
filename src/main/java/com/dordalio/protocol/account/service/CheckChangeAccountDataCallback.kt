/*
 * Turns a MethodCallback into a coroutine resumption: onError and onSuccess both resume the same
 * continuation with an ITResponse, so the suspended caller never gets an exception and has to
 * inspect code and msg instead.
 */
package com.dordalio.protocol.account.service

import com.zentezo.itnet.lthrift.service.ITException
import com.zentezo.itnet.lthrift.service.ITResponse
import com.zentezo.itnet.lthrift.service.MethodCallback
import com.dordalio.protocol.account.response.ResponseCheckChangeAccountData
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

class CheckChangeAccountDataCallback(private val continuation: CancellableContinuation<ITResponse<ResponseCheckChangeAccountData>>): MethodCallback<ITResponse<ResponseCheckChangeAccountData>> {
    override fun onError(e: Exception) {
        val callbackRes = ITResponse<ResponseCheckChangeAccountData>()
        // An ITException keeps its own code; any other exception becomes -1, with the exception
        // message copied into msg.
        callbackRes.code = if (e is ITException) e.code else -1
        callbackRes.msg = e.message
        // Skipped once the continuation is cancelled or already resumed, because a second resume
        // throws IllegalStateException.
        if (continuation.isActive) {
            continuation.resume(callbackRes)
        }
    }

    override fun onSuccess(callbackRes: ITResponse<ResponseCheckChangeAccountData>) {
        if (continuation.isActive) {
            continuation.resume(callbackRes)
        }
    }
}
