/*
 * Resumes a suspended coroutine with an ITResponse from either lthrift callback, so errors come
 * back as a response carrying a code, not as a thrown exception.
 */
package com.dordalio.protocol.interact.service

import com.zentezo.itnet.lthrift.service.ITException
import com.zentezo.itnet.lthrift.service.ITResponse
import com.zentezo.itnet.lthrift.service.MethodCallback
import com.dordalio.protocol.interact.response.ResponseGetRoomPlayWayList
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

/**
 * Translates a lthrift Java-style callback to a coroutine one.
 */
class RoomGameServiceClientGetRoomPlayWayListCallback(
        private val continuation: CancellableContinuation<ITResponse<ResponseGetRoomPlayWayList>>
): MethodCallback<ITResponse<ResponseGetRoomPlayWayList>> {
    override fun onError(e: Exception) {
        val error = ITResponse<ResponseGetRoomPlayWayList>()
        // An ITException keeps its code; every other exception maps to -1. The message may be
        // null.
        error.code = if (e is ITException) e.code else -1
        error.msg = e.message
        // The result is dropped if the continuation is no longer active, whether cancelled or
        // already resumed.
        if (continuation.isActive) {
            continuation.resume(error)
        }
    }

    override fun onSuccess(result: ITResponse<ResponseGetRoomPlayWayList>) {
        // The server response is passed through unchanged, whatever code it carries.
        if (continuation.isActive) {
            continuation.resume(result)
        }
    }
}
