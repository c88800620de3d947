/*
 * Bridges a MethodCallback into a coroutine by resuming its continuation with an ITResponse on
 * both paths. Errors are therefore returned as data, never thrown.
 */
package com.dordalio.protocol.interact.service

import com.zentezo.itnet.lthrift.service.ITException
import com.zentezo.itnet.lthrift.service.ITResponse
import com.zentezo.itnet.lthrift.service.MethodCallback
import com.dordalio.protocol.interact.response.ResponseUserSkillsList
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

class PlayerSkillInfoListCallback(
    private val continuation: CancellableContinuation<ITResponse<ResponseUserSkillsList>>,
) :
    MethodCallback<ITResponse<ResponseUserSkillsList>> {

    /**
     * A non-ITException error produces code -1. For example, an IOException gives -1 and its
     * message, while an ITException keeps its own code.
     */
    override fun onError(error: Exception) {
        val errorResponse = ITResponse<ResponseUserSkillsList>().apply {
            this.code = (error as? ITException)?.code ?: -1
            this.msg = error.message
        }

        // Resuming is skipped once the continuation is no longer active, such as after
        // cancellation.
        if (continuation.isActive) {
            continuation.resume(errorResponse)
        }
    }

    override fun onSuccess(reqResp: ITResponse<ResponseUserSkillsList>) {
        if (continuation.isActive) {
            continuation.resume(reqResp)
        }
    }
}
