/*
 * Adapts a callback-style MethodCallback to a suspended coroutine. Both success and error resume
 * the held CancellableContinuation with a successful Result carrying an ITResponse, so the
 * awaiting caller never sees a thrown exception and must inspect the response code instead.
 */
package com.dordalio.protocol.interact.service

import com.zentezo.itnet.lthrift.service.ITException
import com.zentezo.itnet.lthrift.service.ITResponse
import com.zentezo.itnet.lthrift.service.MethodCallback
import com.dordalio.protocol.interact.response.ResponseRoomGameOperation
import kotlinx.coroutines.CancellableContinuation

class RoomGameOperationCallback (
    private val continuation: CancellableContinuation<ITResponse<ResponseRoomGameOperation>>
) : MethodCallback<ITResponse<ResponseRoomGameOperation>>  {

    override fun onError(e: Exception) {
        val itResponse = ITResponse<ResponseRoomGameOperation>().apply {
            // An error that is not an ITException gets code -1, and its message passes through
            // unchanged.
            code = (e as? ITException)?.code ?: -1
            msg = e.message
        }
        // Resuming is skipped once the continuation is no longer active, for example after
        // cancellation.
        if (continuation.isActive) {
            continuation.resumeWith(Result.success(itResponse))
        }
    }

    override fun onSuccess(result: ITResponse<ResponseRoomGameOperation>) {
        if (continuation.isActive) {
            continuation.resumeWith(Result.success(result))
        }
    }
}
