/*
 * Bridges a MethodCallback to a CancellableContinuation: success passes the response through, and
 * failure is wrapped into a new ITResponse carrying a code and message.
 */
package com.dordalio.protocol.interact.service

import com.zentezo.itnet.lthrift.service.ITException
import com.zentezo.itnet.lthrift.service.ITResponse
import com.zentezo.itnet.lthrift.service.MethodCallback
import com.dordalio.protocol.interact.response.ResponsePanelSetting
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

class PanelSettingCallback(private val continuation: CancellableContinuation<ITResponse<ResponsePanelSetting>>) :
    MethodCallback<ITResponse<ResponsePanelSetting>> {
    override fun onError(error: Exception) {
        val resp: ITResponse<ResponsePanelSetting> = ITResponse()
        // Code comes from ITException, otherwise -1; e.g. a NullPointerException yields code -1
        // and its message, possibly null.
        resp.code = if (error is ITException) error.code else -1;
        resp.msg = error.message
        // The active check stops a resume after cancellation or an earlier resume, which would
        // otherwise throw.
        if (continuation.isActive) {
            continuation.resume(resp)
        }
    }

    override fun onSuccess(result: ITResponse<ResponsePanelSetting>) {
        if (continuation.isActive) {
            continuation.resume(result)
        }
    }
}
