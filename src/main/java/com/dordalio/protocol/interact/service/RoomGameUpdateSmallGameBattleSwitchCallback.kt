/*
 * Connects the callback for updating the small-game battle switch to a waiting coroutine. Both
 * paths resume the CancellableContinuation with Result.success. Errors become an ITResponse
 * holding the ITException code, or -1 for other exceptions, and the message, so callers decide
 * success or failure from the code alone.
 */
package com.dordalio.protocol.interact.service

import com.zentezo.itnet.lthrift.service.ITException
import com.zentezo.itnet.lthrift.service.ITResponse
import com.zentezo.itnet.lthrift.service.MethodCallback
import com.dordalio.protocol.interact.response.ResponseUpdateSmallGameBattleSwitch
import kotlinx.coroutines.CancellableContinuation

class RoomGameUpdateSmallGameBattleSwitchCallback (
    private val continuation: CancellableContinuation<ITResponse<ResponseUpdateSmallGameBattleSwitch>>
) : MethodCallback<ITResponse<ResponseUpdateSmallGameBattleSwitch>>  {

    override fun onError(e: Exception) {
        val itResponse = ITResponse<ResponseUpdateSmallGameBattleSwitch>().apply {
            // Any non-ITException maps to -1 because it has no protocol code.
            code = (e as? ITException)?.code ?: -1
            msg = e.message
        }
        // Resumption happens only while the continuation is active, so a cancelled coroutine is
        // not resumed.
        if (continuation.isActive) {
            continuation.resumeWith(Result.success(itResponse))
        }
    }

    override fun onSuccess(result: ITResponse<ResponseUpdateSmallGameBattleSwitch>) {
        if (continuation.isActive) {
            continuation.resumeWith(Result.success(result))
        }
    }
}
