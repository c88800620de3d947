/*
 * Adapts a MethodCallback to a suspended coroutine waiting for an
 * ITResponse<ResponseGetSmallGameBattleSwitch>. Both success and error resume the held
 * continuation with Result.success, so failures reach the caller as a response with a code instead
 * of an exception.
 */
package com.dordalio.protocol.interact.service

import com.zentezo.itnet.lthrift.service.ITException
import com.zentezo.itnet.lthrift.service.ITResponse
import com.zentezo.itnet.lthrift.service.MethodCallback
import com.dordalio.protocol.interact.response.ResponseGetSmallGameBattleSwitch
import kotlin.Result
import kotlinx.coroutines.CancellableContinuation

class BattleSwitchCallback(
    private val continuation: CancellableContinuation<ITResponse<ResponseGetSmallGameBattleSwitch>>
) : MethodCallback<ITResponse<ResponseGetSmallGameBattleSwitch>> {
    // Errors are handed back as a response carrying the error code and message
    override fun onError(e: Exception) {
        val response = ITResponse<ResponseGetSmallGameBattleSwitch>().also {
            // An ITException keeps its own code, and any other exception is mapped to code -1.
            it.code = if (e is ITException) e.code else -1
            it.msg = e.message
        }
        // isActive becomes false after a resume or a cancellation, so this guard drops a callback
        // that arrives too late instead of resuming twice.
        if (continuation.isActive) {
            continuation.resumeWith(Result.success(response))
        }
    }

    override fun onSuccess(result: ITResponse<ResponseGetSmallGameBattleSwitch>) {
        if (continuation.isActive) {
            continuation.resumeWith(Result.success(result))
        }
    }
}
