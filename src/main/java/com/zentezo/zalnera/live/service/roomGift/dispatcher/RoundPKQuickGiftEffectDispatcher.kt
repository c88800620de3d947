/*
 * Publishes scene-19 gift effects through the inherited setValue unless DemotionUtil reports
 * optimization open. Every other effect falls through untouched, and params is not read.
 */
package com.zentezo.zalnera.live.service.roomGift.dispatcher

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.live.service.common.utils.DemotionUtil
import com.zentezo.zalnera.live.service.roomGift.utils.LiveDispatchTag
import com.dorvinia.cylavik.common.base.models.bean.LiveGiftEffect

class RoundPKQuickGiftEffectDispatcher : IDispatcher<LiveGiftEffect>() {
    override fun dispatch(effect: LiveGiftEffect, params: PeekParams) {
        MethodTracer.i(14028)
        // 场景 19：轮唱PK快捷送礼
        if (effect.scene == 19 && !DemotionUtil.isOptimizationOpen()) {
            setValue(effect)
            LiveDispatchTag.logGiftEffect(effect, "LiveDispatcher", "发送到轮唱PK快捷送礼")
        }
        MethodTracer.o(14028)
    }
}
