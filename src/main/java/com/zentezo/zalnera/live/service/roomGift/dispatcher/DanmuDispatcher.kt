/*
 * Converts gift effects into LiveDanmu items published via setValue, with mType 0 for external
 * gifts and 1 for local ones. An external gift becomes danmu when ban mode is on, demotion is on,
 * or resources are not downloaded. In each of those cases BigGiftDispatcher's external path
 * publishes nothing. A local gift becomes danmu unless a big gift already claimed these params or
 * the repeat is a continue-end.
 */
package com.zentezo.zalnera.live.service.roomGift.dispatcher

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.live.service.common.utils.DemotionUtil
import com.zentezo.zalnera.live.service.roomGift.bean.LiveDanmu
import com.zentezo.zalnera.live.service.roomGift.utils.LiveDispatchTag
import com.dorvinia.cylavik.common.base.models.bean.LiveGiftEffect

class DanmuDispatcher : IDispatcher<LiveDanmu>() {
    override fun dispatchExternal(effect: LiveGiftEffect, params: PeekParams) {
        MethodTracer.i(13995)
        if (isBanMode(params)
            || DemotionUtil.isOptimizationOpen() //是否降级
            || !params.hasDownloaded     // 是否下载完成
        ) {
            val danmu = LiveDanmu.from(effect)
            danmu.mType = 0
            setValue(danmu)
            LiveDispatchTag.logGiftEffect(effect, "LiveDispatcher", "外部发送到弹幕")
        }
        MethodTracer.o(13995)
    }

    override fun dispatchLocal(effect: LiveGiftEffect, params: PeekParams) {
        MethodTracer.i(13996)
        // peekBigGift is written by BigGiftDispatcher on the same params. If this dispatcher ran
        // first, a local gift could show both as danmu and as a big gift.
        if (!params.peekBigGift
            && isNotContinueEnd(effect) //是否不是联发结束
        ) {
            val danmu = LiveDanmu.from(effect)
            danmu.mType = 1
            setValue(danmu)
            LiveDispatchTag.logGiftEffect(effect, "LiveDispatcher", "本地发送到弹幕")
        }
        MethodTracer.o(13996)
    }
}
