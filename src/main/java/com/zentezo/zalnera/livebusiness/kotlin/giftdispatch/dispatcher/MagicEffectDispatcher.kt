/*
 * Hands gifts that carry a positive magic pre-package id to LiveMagicGiftManager, for local and
 * external sends alike. Because dispatch is overridden, neither hook runs and params is ignored,
 * and the value is never set.
 */
package com.zentezo.zalnera.livebusiness.kotlin.giftdispatch.dispatcher

import com.zentezo.zalnera.live.service.roomGift.manager.LiveMagicGiftManager
import com.zentezo.zalnera.livebusiness.kotlin.giftdispatch.utils.LiveDispatchTag
import com.dorvinia.cylavik.common.base.models.bean.LiveGiftEffect

class MagicEffectDispatcher : IDispatcher<LiveGiftEffect>() {

    override fun dispatch(gift: LiveGiftEffect, params: PeekParams) {
        val liveGiftEffectResource = gift.liveGiftEffectResource
        if (liveGiftEffectResource != null) {
            val magicGiftEffectInfo = liveGiftEffectResource.magicGiftEffectInfo
            if (magicGiftEffectInfo != null && magicGiftEffectInfo.magicPrePackageId > 0L) {

                LiveMagicGiftManager.handleGiftEffect(gift)
                LiveDispatchTag.logDispatch(gift, "LiveDispatcher", "添加到魔法特效")
            }
        }
    }
}
