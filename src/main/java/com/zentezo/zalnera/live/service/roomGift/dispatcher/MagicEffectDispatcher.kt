/*
 * Forwards a gift effect to LiveMagicGiftManager only when its resource carries magic info with a
 * positive magicPrePackageId. In every other case, including a null resource or null magic info,
 * the effect is ignored and nothing is logged. params is never read.
 */
package com.zentezo.zalnera.live.service.roomGift.dispatcher

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.live.service.roomGift.manager.LiveMagicGiftManager
import com.zentezo.zalnera.live.service.roomGift.utils.LiveDispatchTag
import com.dorvinia.cylavik.common.base.models.bean.LiveGiftEffect

/**
 * 魔法特效分发至魔法管理中
 * */
class MagicEffectDispatcher : IDispatcher<LiveGiftEffect>() {
    override fun dispatch(effect: LiveGiftEffect, params: PeekParams) {
        MethodTracer.i(14019)
        effect.liveGiftEffectResource?.magicGiftEffectInfo?.let { magicGiftEffectInfo ->
            if (magicGiftEffectInfo.magicPrePackageId > 0) {
                LiveMagicGiftManager.handleGiftEffect(effect)
                LiveDispatchTag.logGiftEffect(effect, "LiveDispatcher", "添加到魔法特效")
            }
        }
        MethodTracer.o(14019)
    }
}
