/*
 * Turns the result of a callback-style call into the resumption of a suspended coroutine; success
 * and failure both arrive as an ITResponse<ResponseInviteOnSeatOperation>, so the caller checks
 * the code field instead of catching an exception.
 */
package com.dordalio.protocol.liveroom.service

import com.zentezo.itnet.lthrift.service.ITException
import com.zentezo.itnet.lthrift.service.ITResponse
import com.zentezo.itnet.lthrift.service.MethodCallback
import com.dordalio.protocol.liveroom.response.ResponseInviteOnSeatOperation
import kotlinx.coroutines.CancellableContinuation

class InviteOnSeatOperationCallback(
    private val cont: CancellableContinuation<ITResponse<ResponseInviteOnSeatOperation>>
) : MethodCallback<ITResponse<ResponseInviteOnSeatOperation>> {
    override fun onError(e: Exception) {
        val response = ITResponse<ResponseInviteOnSeatOperation>()
            .apply {
                // For example, a timeout raised as a plain exception gives code -1, while an
                // ITException passes its own code through unchanged.
                this.code = if (e is ITException) {
                    e.code
                } else {
                    -1
                }
                this.msg = e.message
            }
        // Resuming an inactive continuation is skipped, so a late error after cancellation is
        // dropped.
        if (cont.isActive) {
            cont.resumeWith(Result.success(response))
        }
    }

    override fun onSuccess(result: ITResponse<ResponseInviteOnSeatOperation>) {
        if (cont.isActive) {
            cont.resumeWith(Result.success(result))
        }
    }
}
