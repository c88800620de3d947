/*
 * Bridges a MethodCallback to a suspended coroutine. Success and failure both resume the held
 * continuation with Result.success, so the awaiting code gets an
 * ITResponse<ResponseGetSmallGameAchievement> rather than a thrown exception.
 */
package com.dordalio.protocol.interact.service

import com.zentezo.itnet.lthrift.service.ITException
import com.zentezo.itnet.lthrift.service.ITResponse
import com.zentezo.itnet.lthrift.service.MethodCallback
import com.dordalio.protocol.interact.response.ResponseGetSmallGameAchievement
import kotlin.Result
import kotlinx.coroutines.CancellableContinuation

class AchievementCallback(
    private val continuation: CancellableContinuation<ITResponse<ResponseGetSmallGameAchievement>>
) : MethodCallback<ITResponse<ResponseGetSmallGameAchievement>> {
    // Errors are handed back as a response carrying the error code and message
    override fun onError(e: Exception) {
        val response = ITResponse<ResponseGetSmallGameAchievement>().also {
            // An ITException keeps its own code, and any other exception is reported as code -1.
            it.code = if (e is ITException) e.code else -1
            it.msg = e.message
        }
        // isActive is false once the continuation is resumed or cancelled, so a late callback is
        // dropped instead of resuming twice.
        if (continuation.isActive) {
            continuation.resumeWith(Result.success(response))
        }
    }

    override fun onSuccess(result: ITResponse<ResponseGetSmallGameAchievement>) {
        if (continuation.isActive) {
            continuation.resumeWith(Result.success(result))
        }
    }
}
