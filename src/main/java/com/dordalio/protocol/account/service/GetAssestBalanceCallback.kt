/*
 * Converts MethodCallback results into a coroutine resumption: onError and onSuccess both resume
 * one continuation with an ITResponse, so the suspended caller checks code and msg instead of
 * handling exceptions.
 */
package com.dordalio.protocol.account.service

import com.zentezo.itnet.lthrift.service.ITException
import com.zentezo.itnet.lthrift.service.ITResponse
import com.zentezo.itnet.lthrift.service.MethodCallback
import com.dordalio.protocol.account.response.ResponseGetAssestBalance
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

class GetAssestBalanceCallback(private val continuation: CancellableContinuation<ITResponse<ResponseGetAssestBalance>>) : MethodCallback<ITResponse<ResponseGetAssestBalance>> {
    override fun onError(e: Exception) {
        val callbackRes = ITResponse<ResponseGetAssestBalance>()
        // An ITException passes its code through; anything else is reported as -1, with the
        // exception message in msg.
        callbackRes.code = if (e is ITException) e.code else -1
        callbackRes.msg = e.message
        // Guarded so a cancelled or already resumed continuation is not resumed again, which would
        // throw.
        if (continuation.isActive) {
            continuation.resume(callbackRes)
        }
    }

    override fun onSuccess(callbackRes: ITResponse<ResponseGetAssestBalance>) {
        if (continuation.isActive) {
            continuation.resume(callbackRes)
        }
    }
}
