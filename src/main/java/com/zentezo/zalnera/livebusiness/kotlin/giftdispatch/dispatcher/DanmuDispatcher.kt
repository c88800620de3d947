/*
 * Turns a gift into a danmu entry and publishes it, with mType 1 for local sends and 0 for
 * external ones.
 */
package com.zentezo.zalnera.livebusiness.kotlin.giftdispatch.dispatcher

import com.zentezo.zalnera.live.service.roomGift.bean.LiveDanmu
import com.zentezo.zalnera.livebusiness.kotlin.giftdispatch.utils.LiveDispatchTag
import com.dorvinia.cylavik.common.base.models.bean.LiveGiftEffect
import com.dorvinia.cylavik.livebusiness.common.utils.DemotionUtil

class DanmuDispatcher : IDispatcher<LiveDanmu>() {

    override fun onLocalDispatch(gift: LiveGiftEffect, params: PeekParams) {
        // Skipped when a big gift animation was already picked for these params, or for repeat-end
        // gifts (repeat type 3).
        if (!params.peekBigGift && checkNotRepeatEnd(gift)) {
            val danmu = LiveDanmu.from(gift)
            danmu.mType = 1
            value = danmu
            LiveDispatchTag.logDispatch(gift, "LiveDispatcher", "本地发送到弹幕")
        }
    }

    override fun onExternalDispatch(gift: LiveGiftEffect, params: PeekParams) {
        // External gifts go to danmu only when the room is disabled, optimization is open or the
        // package is not downloaded; peekBigGift is not read here.
        if (checkRoomDisabled(params) || DemotionUtil.isOptimizationOpen() || !params.hasDownloaded) {
            val danmu = LiveDanmu.from(gift)
            danmu.mType = 0
            value = danmu
            LiveDispatchTag.logDispatch(gift, "LiveDispatcher", "外部发送到弹幕")
        }
    }

}
