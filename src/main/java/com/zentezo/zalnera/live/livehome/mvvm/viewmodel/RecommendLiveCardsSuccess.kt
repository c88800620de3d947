/*
 * Processes a recommended live cards response in a fixed order: shows any prompt, logs the time
 * elapsed since startTime, posts the refresh finish event, then passes the built response to the
 * view model only when rcode is present and zero.
 */
package com.zentezo.zalnera.live.livehome.mvvm.viewmodel

import com.zentezo.zalnera.ZalneRaBusiness
import com.zentezo.zalnera.live.livehome.event.LiveHomeRefreshFinishEvent
import com.dorvinia.cylavik.authentication.utils.PromptUtil
import com.dorvinia.cylavik.lzlogan.Logz
import org.greenrobot.eventbus.EventBus

/**
 * Handles a recommended live cards response: shows its prompt, ends the refresh and applies the cards on success.
 */
@Suppress("NOTHING_TO_INLINE")
internal inline fun handleRecommendLiveCardsSuccess(
    viewModel: HomeLiveRoomViewModel,
    tabId: String,
    startTime: Long,
    refreshType: Int,
    position: Int,
    responseRecommendLiveCards: ZalneRaBusiness.ResponsePPRecommendLiveCards.Builder
) {
    if (responseRecommendLiveCards.hasPrompt()) {
        PromptUtil.d().h(responseRecommendLiveCards.prompt)
    }
    Logz.tag("HomeLiveRoomViewModel")
        .d("ResponsePPRecommendLiveCards mTabId = " + tabId + " 协议请求到返回耗时：" + ((System.currentTimeMillis() - startTime)) + " ms")
    // The finish event is posted before the rcode check, so the refresh ends even when the
    // response carries an error code.
    EventBus.getDefault().post(LiveHomeRefreshFinishEvent(refreshType))
    if (responseRecommendLiveCards.hasRcode() && responseRecommendLiveCards.rcode == 0) {
        // The flag is false only for refreshType 2; any other value, such as 0 or 1, passes true.
        viewModel.doResponseSuccess(refreshType != 2,
            tabId,
            responseRecommendLiveCards.build(), position)
    }
}
