/*
 * Resumes a suspended coroutine from a callback-style call; errors become an
 * ITResponse<ResponseGetUserOnMicLive> carrying a code and message, so the awaiting code always
 * receives a response object.
 */
package com.dordalio.protocol.liveroom.service

import com.zentezo.itnet.lthrift.service.ITException
import com.zentezo.itnet.lthrift.service.ITResponse
import com.zentezo.itnet.lthrift.service.MethodCallback
import com.dordalio.protocol.liveroom.response.ResponseGetUserOnMicLive
import kotlinx.coroutines.CancellableContinuation

class UserOnMicLiveCallback(
    private val cont: CancellableContinuation<ITResponse<ResponseGetUserOnMicLive>>
) : MethodCallback<ITResponse<ResponseGetUserOnMicLive>> {
    override fun onError(e: Exception) {
        val response = ITResponse<ResponseGetUserOnMicLive>()
            .apply {
                // An ITException supplies its own code; every other exception maps to -1, for
                // example a socket error yields code -1 with its message.
                this.code = if (e is ITException) {
                    e.code
                } else {
                    -1
                }
                this.msg = e.message
            }
        // The isActive check skips resuming a continuation that was already cancelled or
        // completed.
        if (cont.isActive) {
            cont.resumeWith(Result.success(response))
        }
    }

    override fun onSuccess(result: ITResponse<ResponseGetUserOnMicLive>) {
        if (cont.isActive) {
            cont.resumeWith(Result.success(result))
        }
    }
}
