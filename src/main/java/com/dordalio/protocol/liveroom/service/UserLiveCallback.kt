/*
 * Resumes a suspended coroutine from a callback-style call; errors become an
 * ITResponse<ResponseGetUserLive> with a code and message, so the awaiting code always receives a
 * response object.
 */
package com.dordalio.protocol.liveroom.service

import com.zentezo.itnet.lthrift.service.ITException
import com.zentezo.itnet.lthrift.service.ITResponse
import com.zentezo.itnet.lthrift.service.MethodCallback
import com.dordalio.protocol.liveroom.response.ResponseGetUserLive
import kotlinx.coroutines.CancellableContinuation

class UserLiveCallback(
    private val cont: CancellableContinuation<ITResponse<ResponseGetUserLive>>
) : MethodCallback<ITResponse<ResponseGetUserLive>> {
    override fun onError(e: Exception) {
        val response = ITResponse<ResponseGetUserLive>()
            .apply {
                // An ITException supplies its own code; every other exception maps to -1, for
                // example a parse failure yields code -1 with its message.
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

    override fun onSuccess(result: ITResponse<ResponseGetUserLive>) {
        if (cont.isActive) {
            cont.resumeWith(Result.success(result))
        }
    }
}
