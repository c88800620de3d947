/*
 * Declares callbacks for the stages of a quick-gift send effect on a
 * DolphinRoundQuickGiftButtonView. Every method has an empty default body, so an implementer
 * overrides only the stages it needs, and requestID tells one send apart from another.
 */
package com.zentezo.bizarch.dolphin.roundui.quickgift

import com.zentezo.component.tekiapm.tracer.block.MethodTracer

interface DolphinRoundQuickGiftButtonViewDelegate {
    fun sendGiftEffectDidStart(view: DolphinRoundQuickGiftButtonView, requestID: String) {
        MethodTracer.i(77778)
        MethodTracer.o(77778)
    }

    fun sendGiftEffectDidFinish(view: DolphinRoundQuickGiftButtonView, requestID: String) {
        MethodTracer.i(77779)
        MethodTracer.o(77779)
    }

    fun sendGiftEffectDidCancel(view: DolphinRoundQuickGiftButtonView, requestID: String) {
        MethodTracer.i(77780)
        MethodTracer.o(77780)
    }

    /**
     * error may be null, so a failure can be reported without a cause.
     */
    fun sendGiftEffectDidFail(view: DolphinRoundQuickGiftButtonView, requestID: String, error: Throwable?) {
        MethodTracer.i(77781)
        MethodTracer.o(77781)
    }
}
