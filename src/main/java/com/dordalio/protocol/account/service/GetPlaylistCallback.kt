/*
 * Adapts a MethodCallback to a suspended coroutine: both callbacks resume the same continuation
 * with an ITResponse, so the caller sees failures as a code and msg rather than a thrown
 * exception.
 */
package com.dordalio.protocol.account.service

import com.zentezo.itnet.lthrift.service.ITException
import com.zentezo.itnet.lthrift.service.ITResponse
import com.zentezo.itnet.lthrift.service.MethodCallback
import com.dordalio.protocol.account.response.ResponseGetPlaylist
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

class GetPlaylistCallback(private val continuation: CancellableContinuation<ITResponse<ResponseGetPlaylist>>): MethodCallback<ITResponse<ResponseGetPlaylist>> {
    override fun onError(e: Exception) {
        val callbackRes = ITResponse<ResponseGetPlaylist>()
        // ITException keeps its code; every other exception becomes -1, and msg takes the
        // exception message.
        callbackRes.code = if (e is ITException) e.code else -1
        callbackRes.msg = e.message
        // Resumes only while active, since resuming a cancelled or finished continuation again
        // throws.
        if (continuation.isActive) {
            continuation.resume(callbackRes)
        }
    }

    override fun onSuccess(callbackRes: ITResponse<ResponseGetPlaylist>) {
        if (continuation.isActive) {
            continuation.resume(callbackRes)
        }
    }
}
