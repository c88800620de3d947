/*
 * Turns the callback-style call into a coroutine result: a success resumes with the received
 * response, and an error is converted into a fresh ITResponse holding the code and message, so
 * callers check the code instead of catching.
 */
package com.dordalio.protocol.liveroom.service

import com.zentezo.itnet.lthrift.service.ITException
import com.zentezo.itnet.lthrift.service.ITResponse
import com.zentezo.itnet.lthrift.service.MethodCallback
import com.dordalio.protocol.liveroom.response.ResponseGetBanUserList
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

internal class GetBanUserListCallback(private val continuation: CancellableContinuation<ITResponse<ResponseGetBanUserList>>) :
    MethodCallback<ITResponse<ResponseGetBanUserList>> {
    override fun onError(e: Exception) {
        val info = ITResponse<ResponseGetBanUserList>()
        // An ITException keeps its code; every other exception maps to -1.
        info.code = if (e is ITException) e.code else -1
        info.msg = e.message
        // Avoids resuming a continuation that was cancelled or already resumed.
        if (continuation.isActive) {
            continuation.resume(info)
        }
    }

    override fun onSuccess(result: ITResponse<ResponseGetBanUserList>) {
        if (continuation.isActive) {
            continuation.resume(result)
        }
    }
}
