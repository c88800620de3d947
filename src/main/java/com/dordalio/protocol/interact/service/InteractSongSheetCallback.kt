/*
 * Adapts a callback-style call to a suspended coroutine: success or error, the waiting
 * continuation is resumed with an ITResponse, so the caller gets no exception.
 */
package com.dordalio.protocol.interact.service

import com.zentezo.itnet.lthrift.service.ITException
import com.zentezo.itnet.lthrift.service.ITResponse
import com.zentezo.itnet.lthrift.service.MethodCallback
import com.dordalio.protocol.interact.response.ResponseInteractSongSheet
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

class InteractSongSheetCallback(private val continuation: CancellableContinuation<ITResponse<ResponseInteractSongSheet>>) :
    MethodCallback<ITResponse<ResponseInteractSongSheet>> {
    override fun onError(error: Exception) {
        val resp: ITResponse<ResponseInteractSongSheet> = ITResponse()
        // Errors other than ITException get code -1, e.g. IOException("timeout") gives code -1,
        // msg "timeout".
        resp.code = if (error is ITException) error.code else -1;
        resp.msg = error.message
        // Skips a cancelled or already completed continuation, since a second resume would throw.
        if (continuation.isActive) {
            continuation.resume(resp)
        }
    }

    override fun onSuccess(result: ITResponse<ResponseInteractSongSheet>) {
        if (continuation.isActive) {
            continuation.resume(result)
        }
    }
}
