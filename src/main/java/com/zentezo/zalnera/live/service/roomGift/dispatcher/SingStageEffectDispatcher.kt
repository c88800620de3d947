/*
 * Publishes scene-4 gift effects through the inherited setValue and logs the hand-off. params is
 * not read.
 */
package com.zentezo.zalnera.live.service.roomGift.dispatcher

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.live.service.common.utils.DemotionUtil
import com.zentezo.zalnera.live.service.roomGift.utils.LiveDispatchTag
import com.dorvinia.cylavik.common.base.models.bean.LiveGiftEffect

/**
 * 场景为 4 的礼物特效分发到舞台
 * */
class SingStageEffectDispatcher : IDispatcher<LiveGiftEffect>() {
    override fun dispatch(effect: LiveGiftEffect, params: PeekParams) {
        MethodTracer.i(14029)
        // Both conditions must hold, so when optimization is open even scene 4 effects are dropped
        // here.
        if (effect.scene == 4 && !DemotionUtil.isOptimizationOpen()) {
            setValue(effect)
            LiveDispatchTag.logGiftEffect(effect, "LiveDispatcher", "发送到舞台")
        }
        MethodTracer.o(14029)
    }
}
