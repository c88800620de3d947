/*
 * Handles a recommended-live-cards response. It shows any prompt, logs the request latency and
 * posts the refresh-finished event. Only then, and only on success, does it pass the built
 * response to the view model.
 */
package com.zentezo.zalnera.livebusiness.kotlin.livehome.mvvm.viewmodel

import com.zentezo.zalnera.ZalneRaBusiness
import com.zentezo.zalnera.livebusiness.kotlin.livehome.event.LiveHomeRefreshFinishEvent
import com.dorvinia.cylavik.authentication.utils.PromptUtil
import com.dorvinia.cylavik.lzlogan.Logz

import org.greenrobot.eventbus.EventBus

object RecommendLiveCardsResponseHandler {

    fun handle(
        tabId: String,
        dataStartTime: Long,
        refreshType: Int,
        model: HomeLiveRoomViewModel,
        position: Int,
        responsePPRecommendLiveCards: ZalneRaBusiness.ResponsePPRecommendLiveCards.Builder
    ) {
        if (responsePPRecommendLiveCards.hasPrompt()) {
            PromptUtil.getInstance().showPrompt(responsePPRecommendLiveCards.prompt)
        }
        // The logged time is the current time minus `dataStartTime`, in milliseconds.
        Logz.tag("HomeLiveRoomViewModel")
            .d("ResponsePPRecommendLiveCards mTabId = $tabId 协议请求到返回耗时：${System.currentTimeMillis() - dataStartTime} ms")
        // This is posted before the `rcode` check, so the refresh ends even when the response
        // failed.
        EventBus.getDefault().post(LiveHomeRefreshFinishEvent(refreshType))
        if (responsePPRecommendLiveCards.hasRcode() &&
            responsePPRecommendLiveCards.rcode == 0
        ) {
            // Only `refreshType` 2 skips caching; every other refresh type asks the view model to
            // cache.
            val needCache = (refreshType != 2)
            model.handlePPRecommendResponse(needCache, tabId, responsePPRecommendLiveCards.build(), position)
        }
    }
}
