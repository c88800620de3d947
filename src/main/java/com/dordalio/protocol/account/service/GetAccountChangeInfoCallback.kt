/*
 * Bridges the MethodCallback interface to a coroutine: both callbacks resume the same continuation
 * with an ITResponse, so failures arrive as a response object carrying code and msg, not as a
 * thrown exception.
 */
package com.dordalio.protocol.account.service

import com.zentezo.itnet.lthrift.service.ITException
import com.zentezo.itnet.lthrift.service.ITResponse
import com.zentezo.itnet.lthrift.service.MethodCallback
import com.dordalio.protocol.account.response.ResponseGetAccountChangeInfo
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

class GetAccountChangeInfoCallback(private val continuation: CancellableContinuation<ITResponse<ResponseGetAccountChangeInfo>>): MethodCallback<ITResponse<ResponseGetAccountChangeInfo>> {
    override fun onError(e: Exception) {
        val callbackRes = ITResponse<ResponseGetAccountChangeInfo>()
        // ITException supplies its own code; any other exception maps to -1, and its message goes
        // into msg.
        callbackRes.code = if (e is ITException) e.code else -1
        callbackRes.msg = e.message
        // A cancelled or already resumed continuation is left alone, since resuming it twice
        // throws IllegalStateException.
        if (continuation.isActive) {
            continuation.resume(callbackRes)
        }
    }

    override fun onSuccess(callbackRes: ITResponse<ResponseGetAccountChangeInfo>) {
        if (continuation.isActive) {
            continuation.resume(callbackRes)
        }
    }
}
