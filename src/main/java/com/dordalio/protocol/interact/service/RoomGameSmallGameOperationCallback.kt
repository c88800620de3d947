/*
 * Resumes a suspended coroutine with the ITResponse of a small-game operation call. The success
 * path passes the result as it is. The error path builds an ITResponse from the exception, with
 * the ITException code or -1 and the message, so failures still arrive as a normal value.
 */
package com.dordalio.protocol.interact.service

import com.zentezo.itnet.lthrift.service.ITException
import com.zentezo.itnet.lthrift.service.ITResponse
import com.zentezo.itnet.lthrift.service.MethodCallback
import com.dordalio.protocol.interact.response.ResponseSmallGameOperation
import kotlinx.coroutines.CancellableContinuation

class RoomGameSmallGameOperationCallback (
    private val continuation: CancellableContinuation<ITResponse<ResponseSmallGameOperation>>
) : MethodCallback<ITResponse<ResponseSmallGameOperation>>  {

    override fun onError(e: Exception) {
        val itResponse = ITResponse<ResponseSmallGameOperation>().apply {
            // -1 stands in for any exception type that carries no code of its own.
            code = (e as? ITException)?.code ?: -1
            msg = e.message
        }
        // The isActive guard stops a resume after the coroutine has been cancelled or completed.
        if (continuation.isActive) {
            continuation.resumeWith(Result.success(itResponse))
        }
    }

    override fun onSuccess(result: ITResponse<ResponseSmallGameOperation>) {
        if (continuation.isActive) {
            continuation.resumeWith(Result.success(result))
        }
    }
}
