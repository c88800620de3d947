/*
 * Forwards only scene-4 effects to the stage through setValue, and only while the demotion
 * optimization is off. Every other effect is dropped, and params is not read.
 */
package com.zentezo.zalnera.livebusiness.kotlin.giftdispatch.dispatcher

import com.zentezo.zalnera.livebusiness.kotlin.giftdispatch.utils.LiveDispatchTag
import com.dorvinia.cylavik.common.base.models.bean.LiveGiftEffect
import com.dorvinia.cylavik.livebusiness.common.utils.DemotionUtil

class SingStageEffectDispatcher : IDispatcher<LiveGiftEffect>() {
    override fun dispatch(effect: LiveGiftEffect, params: PeekParams) {
        // 在优化组内时，不派发舞台特效
        if (effect.scene == 4 && !DemotionUtil.isOptimizationOpen()) {
            setValue(effect)
            LiveDispatchTag.logDispatch(effect, "LiveDispatcher", "发送到舞台")
        }
    }

}
