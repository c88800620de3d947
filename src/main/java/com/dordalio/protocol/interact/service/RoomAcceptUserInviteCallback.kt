/*
 * Turns MethodCallback results into a coroutine resumption. Both outcomes resume the continuation
 * with a successful Result, so the suspended caller always inspects an
 * ITResponse<ResponseRoomAcceptUser> instead of catching.
 */
package com.dordalio.protocol.interact.service

import com.zentezo.itnet.lthrift.service.ITException
import com.zentezo.itnet.lthrift.service.ITResponse
import com.zentezo.itnet.lthrift.service.MethodCallback
import com.dordalio.protocol.interact.response.ResponseRoomAcceptUser
import kotlin.Result
import kotlinx.coroutines.CancellableContinuation

class RoomAcceptUserInviteCallback(
    private val continuation: CancellableContinuation<ITResponse<ResponseRoomAcceptUser>>
) : MethodCallback<ITResponse<ResponseRoomAcceptUser>> {
    // Errors are handed back as a response carrying the error code and message
    override fun onError(e: Exception) {
        val response = ITResponse<ResponseRoomAcceptUser>().also {
            // Only an ITException supplies a real code, and every other exception becomes code -1.
            it.code = if (e is ITException) e.code else -1
            it.msg = e.message
        }
        // Skips resuming when the continuation was already resumed or cancelled, because a second
        // resume on it is not allowed.
        if (continuation.isActive) {
            continuation.resumeWith(Result.success(response))
        }
    }

    override fun onSuccess(result: ITResponse<ResponseRoomAcceptUser>) {
        if (continuation.isActive) {
            continuation.resumeWith(Result.success(result))
        }
    }
}
