/*
 * Handles the reply to one greeting request: shows any prompt the server sent, and on success
 * reports the event through the manager for sources 1 to 3.
 */
package com.zalnera.common.manager

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.component.tekiapm.tracer.block.BlockTracer
import com.zentezo.zalnera.ZalneRaBusiness
import com.dorvinia.cylavik.common.base.mvp.BaseObserver
import com.dorvinia.cylavik.authentication.utils.PromptUtil

/**
 * 打招呼请求的响应回调
 */
class SayHiResponseCallback(
    private val source: Int,
    private val manager: PlayerSayHiManager,
    private val toUserId: Long
) : BaseObserver<ZalneRaBusiness.ResponsePPSayHiToPlayer>() {

    fun handleResponse(response: ZalneRaBusiness.ResponsePPSayHiToPlayer) {
        MethodTracer.i(57901)
        if (response.hasPrompt()) {
            PromptUtil.getInstance().showPrompt(response.prompt)
        }
        // The report requires rcode to be present and equal to 0. A prompt is shown whatever the
        // code, and other sources never report.
        if (response.hasRcode() && response.rcode == 0) {
            if (source == PlayerSayHiManager.getTypeOne() || source == PlayerSayHiManager.getTypeTwo() || source == PlayerSayHiManager.getTypeThree()) {
                manager.reportToUser(toUserId)
            }
        }
        MethodTracer.o(57901)
    }

    /**
     * Errors go only to the base observer, with no prompt and no report.
     */
    override fun onError(e: Throwable) {
        MethodTracer.i(57902)
        super.onError(e)
        MethodTracer.o(57902)
    }

    override fun onSuccess(response: ZalneRaBusiness.ResponsePPSayHiToPlayer) {
        MethodTracer.i(57903)
        handleResponse(response)
        MethodTracer.o(57903)
    }
}
