/*
 * Turns a gift effect into a LiveWebAnimEffect and publishes it through the inherited setValue.
 * Both paths need non-ban mode, a positive packageId, downloaded resources and isMagicLess. The
 * external path also needs demotion off, while the local path needs no interrupt and a repeat that
 * is not a continue-end. On success it sets params.peekBigGift, which DanmuDispatcher and
 * FunSeatDispatcher check on the local path, so it has to run before them with the same
 * PeekParams.
 */
package com.zentezo.zalnera.live.service.roomGift.dispatcher

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.live.service.common.utils.DemotionUtil
import com.zentezo.zalnera.live.service.roomGift.utils.LiveDispatchTag
import com.dorvinia.cylavik.common.base.models.bean.LiveGiftEffect
import com.dorvinia.cylavik.common.base.models.bean.live.LiveWebAnimEffect

class BigGiftDispatcher : IDispatcher<LiveWebAnimEffect>() {
    override fun dispatchExternal(effect: LiveGiftEffect, params: PeekParams) {
        MethodTracer.i(13993)
        // Because && short-circuits, isMagicLess and its cache record call run only after every
        // earlier check passes.
        if (!isBanMode(params)
            && !DemotionUtil.isOptimizationOpen() //是否降级
            && effect.packageId > 0  //是否有礼物特效包
            && params.hasDownloaded  //是否下载完成
            && isMagicLess(effect)
        ) {
            // If LiveWebAnimEffect.from gives null, the method closes the tracer and returns
            // without setting peekBigGift, so the other dispatchers still treat the gift as
            // unclaimed.
            setValue(LiveWebAnimEffect.from(effect) ?: run {
                MethodTracer.o(13993)
                return
            })
            params.peekBigGift = true
            LiveDispatchTag.logGiftEffect(effect, "LiveDispatcher", "外部发送到大礼物")
        }
        MethodTracer.o(13993)
    }

    override fun dispatchLocal(effect: LiveGiftEffect, params: PeekParams) {
        MethodTracer.i(13994)
        if (!isBanMode(params)
            && !isInterrupt(params) //是否错误中断
            && isNotContinueEnd(effect) //是否不是联发结束
            && effect.packageId > 0  //是否有礼物特效包
            && params.hasDownloaded  //是否下载完成
            && isMagicLess(effect)
        ) {
                val liveWebAnimEffect = LiveWebAnimEffect.from(effect) ?: run {
                    MethodTracer.o(13994)
                    return
                }
                // Only local sends carry the repeat flag and the cumulative gift count into the
                // animation effect, and they are marked as local.
                liveWebAnimEffect.isSpecialGift = effect.isSpecialRepeat
                liveWebAnimEffect.specialHitCount = effect.giftSumCount
                liveWebAnimEffect.isLocalSend = true
                setValue(liveWebAnimEffect)
                params.peekBigGift = true
                LiveDispatchTag.logGiftEffect(effect, "LiveDispatcher", "本地发送到大礼物")

        }

        MethodTracer.o(13994)
    }
}
