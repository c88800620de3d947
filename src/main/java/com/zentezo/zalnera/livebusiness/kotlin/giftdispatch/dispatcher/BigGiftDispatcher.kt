/*
 * Builds a web animation effect for a big gift and publishes it as the value, both for locally
 * sent gifts and for external ones. Publishing also sets params.peekBigGift, which the danmu and
 * seat dispatchers read to skip their local paths.
 */
package com.zentezo.zalnera.livebusiness.kotlin.giftdispatch.dispatcher

import com.zentezo.zalnera.livebusiness.kotlin.giftdispatch.utils.LiveDispatchTag
import com.dorvinia.cylavik.common.base.models.bean.LiveGiftEffect
import com.dorvinia.cylavik.common.base.models.bean.live.LiveWebAnimEffect
import com.dorvinia.cylavik.livebusiness.common.utils.DemotionUtil

class BigGiftDispatcher : IDispatcher<LiveWebAnimEffect>() {

    override fun onLocalDispatch(gift: LiveGiftEffect, params: PeekParams) {
        // checkMagicUnion calls compareAndSetMax on a shared recorder, so as the last operand of
        // this short-circuit chain it runs only once every other condition holds.
        if (!checkRoomDisabled(params)
            && !checkDanmuFlag(params)
            && checkNotRepeatEnd(gift)
            && gift.packageId > 0
            && params.hasDownloaded
            && checkMagicUnion(gift)
        ) {
            // When from returns null the gift is dropped and peekBigGift stays unset.
            val result = LiveWebAnimEffect.from(gift) ?: return
            result.isSpecialGift = gift.isSpecialRepeat
            result.specialHitCount = gift.giftSumCount
            result.isLocalSend = true         //标注本地连击动画的来源
            value = result
            params.peekBigGift = true
            LiveDispatchTag.logDispatch(gift, "LiveDispatcher", "本地发送到大礼物")
        }
    }

    override fun onExternalDispatch(gift: LiveGiftEffect, params: PeekParams) {
        if (!checkRoomDisabled(params)
            && !DemotionUtil.isOptimizationOpen()
            && gift.packageId > 0
            && params.hasDownloaded
            && checkMagicUnion(gift)
        ) {
            val result = LiveWebAnimEffect.from(gift) ?: return
            value = result
            params.peekBigGift = true
            LiveDispatchTag.logDispatch(gift, "LiveDispatcher", "外部发送到大礼物")
        }
    }
}
