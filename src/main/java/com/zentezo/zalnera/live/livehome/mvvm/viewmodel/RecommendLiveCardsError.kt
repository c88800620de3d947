package com.zentezo.zalnera.live.livehome.mvvm.viewmodel

import com.zentezo.zalnera.live.livehome.event.LiveHomeRefreshFinishEvent
import com.zalnera.common.mvvm.v2.helper.ResponseThrowable
import org.greenrobot.eventbus.EventBus

/**
 * Ends the refresh when the recommended live cards request fails.
 */
@Suppress("NOTHING_TO_INLINE")
internal inline fun handleRecommendLiveCardsError(
    refreshType: Int,
    throwable: ResponseThrowable
) {
    // This is the same event as the success path, so the refresh also ends on failure.
    EventBus.getDefault().post(LiveHomeRefreshFinishEvent(refreshType))
}
