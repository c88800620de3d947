/*
 * Publishes gifts for the seat display, and only while the dispatch params carry the fun-mode seat
 * flag.
 */
package com.zentezo.zalnera.livebusiness.kotlin.giftdispatch.dispatcher

import com.zentezo.zalnera.livebusiness.kotlin.giftdispatch.utils.LiveDispatchTag
import com.dorvinia.cylavik.common.base.models.bean.LiveGiftEffect
import com.dorvinia.cylavik.common.base.models.bean.live.LiveWebAnimEffect
import com.dorvinia.cylavik.livebusiness.common.utils.DemotionUtil

class FunSeatDispatcher : IDispatcher<LiveGiftEffect>() {

    override fun dispatch(gift: LiveGiftEffect, params: PeekParams) {
        if (checkSeatFlag(params)) {
            // Marks the gift as server-sent for external dispatch before routing; this changes the
            // gift object itself, which other dispatchers may also receive.
            gift.fromServer = !params.localSend
            super.dispatch(gift, params)
        }
    }

    override fun onLocalDispatch(gift: LiveGiftEffect, params: PeekParams) {
        if (!LiveWebAnimEffect.isMagicGift(gift) && !params.peekBigGift) {
            value = gift
            LiveDispatchTag.logDispatch(gift, "LiveDispatcher", "本地发送到麦位")
        }
    }

    override fun onExternalDispatch(gift: LiveGiftEffect, params: PeekParams) {
        // checkSeatSum runs only for scene 3 gifts; when optimization is open or the package is
        // missing, non-magic gifts go to the seat, and otherwise only a disabled room lets the
        // gift through.
        if (gift.scene == 3 && checkSeatSum(gift)) {
            if (DemotionUtil.isOptimizationOpen() || !params.hasDownloaded) {
                if (!LiveWebAnimEffect.isMagicGift(gift)) {
                    value = gift
                    LiveDispatchTag.logDispatch(gift, "LiveDispatcher", "本地发送到麦位")
                }
            } else if (checkRoomDisabled(params)) {
                value = gift
                LiveDispatchTag.logDispatch(gift, "LiveDispatcher", "外部发送到麦位")
            }
        }
    }
}
