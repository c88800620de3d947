/*
 * Bridges MethodCallback to a coroutine: onError and onSuccess both resume the same continuation
 * with an ITResponse, so the waiting caller checks code and msg rather than handling an exception.
 */
package com.dordalio.protocol.account.service

import com.zentezo.itnet.lthrift.service.ITException
import com.zentezo.itnet.lthrift.service.ITResponse
import com.zentezo.itnet.lthrift.service.MethodCallback
import com.dordalio.protocol.account.response.ResponseGetUserMuiscWork
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

class GetUserMuiscWorkCallback(private val continuation: CancellableContinuation<ITResponse<ResponseGetUserMuiscWork>>): MethodCallback<ITResponse<ResponseGetUserMuiscWork>> {
    override fun onError(e: Exception) {
        val callbackRes = ITResponse<ResponseGetUserMuiscWork>()
        // An ITException keeps its code; any other exception maps to -1, and msg takes the
        // exception message.
        callbackRes.code = if (e is ITException) e.code else -1
        callbackRes.msg = e.message
        // Guarded because resuming a cancelled or already resumed continuation a second time
        // throws.
        if (continuation.isActive) {
            continuation.resume(callbackRes)
        }
    }

    override fun onSuccess(callbackRes: ITResponse<ResponseGetUserMuiscWork>) {
        if (continuation.isActive) {
            continuation.resume(callbackRes)
        }
    }
}
