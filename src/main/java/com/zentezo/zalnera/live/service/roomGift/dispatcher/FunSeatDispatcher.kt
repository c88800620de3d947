/*
 * Publishes the raw LiveGiftEffect for seat display, and only while fun mode is on. The dispatch
 * override marks whether the effect came from the server and then routes by source. An external
 * gift needs both low scene bits and isMaxSeatNum. If it is then undemoted and downloaded, it is
 * published only in ban mode; otherwise it is published when it is not a magic gift. A local gift
 * is published when it is neither magic nor already claimed by BigGiftDispatcher.
 */
package com.zentezo.zalnera.live.service.roomGift.dispatcher

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.live.service.common.utils.DemotionUtil
import com.zentezo.zalnera.live.service.roomGift.utils.LiveDispatchTag
import com.zentezo.zalnera.live.service.roomSeat.manager.FunModeManager
import com.dorvinia.cylavik.common.base.models.bean.LiveGiftEffect
import com.dorvinia.cylavik.common.base.models.bean.live.LiveWebAnimEffect

class FunSeatDispatcher : IDispatcher<LiveGiftEffect>() {
    override fun dispatch(effect: LiveGiftEffect, params: PeekParams) {
        MethodTracer.i(14007)
        if (FunModeManager.getInstance().isFunModeOn()) {
            // The flag is set before routing, so the effect is already marked when setValue hands
            // it to observers. The flag is the inverse of localSend.
            effect.setFromServer(!params.localSend)
            super.dispatch(effect, params)
        }
        MethodTracer.o(14007)
    }

    override fun dispatchExternal(effect: LiveGiftEffect, params: PeekParams) {
        MethodTracer.i(14008)
        // For example, scene 3 or 7 passes this mask, while scene 1 or 2 does not. isMaxSeatNum is
        // evaluated only when the mask passes.
        if ((effect.scene and 3) == 3
            && isMaxSeatNum(effect)
        ) {
            if (!DemotionUtil.isOptimizationOpen() //是否降级
                && params.hasDownloaded   // 是否下载完成
            ) {
                // When the gift is undemoted and downloaded, a seat event comes out only in ban
                // mode; otherwise this branch publishes nothing.
                if (isBanMode(params)) {
                    setValue(effect)
                    LiveDispatchTag.logGiftEffect(effect, "LiveDispatcher", "外部发送到麦位")
                }
            } else {
                if (!LiveWebAnimEffect.isMagicGift(effect)) { //过滤魔法礼物
                    setValue(effect)
                    LiveDispatchTag.logGiftEffect(effect, "LiveDispatcher", "本地发送到麦位")
                }
            }
        }
        MethodTracer.o(14008)
    }

    override fun dispatchLocal(effect: LiveGiftEffect, params: PeekParams) {
        MethodTracer.i(14009)
        // 过滤魔法礼物
        // 过滤大礼物
        if (!LiveWebAnimEffect.isMagicGift(effect) && !params.peekBigGift) {
            setValue(effect)
            LiveDispatchTag.logGiftEffect(effect, "LiveDispatcher", "本地发送到麦位")
        }
        MethodTracer.o(14009)
    }
}
