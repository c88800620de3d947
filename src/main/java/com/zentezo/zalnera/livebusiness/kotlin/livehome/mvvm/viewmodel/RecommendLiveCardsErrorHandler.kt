/*
 * Ends the home-page refresh for `refreshType` by posting a refresh-finished event.
 */
package com.zentezo.zalnera.livebusiness.kotlin.livehome.mvvm.viewmodel

import com.zentezo.zalnera.livebusiness.kotlin.livehome.event.LiveHomeRefreshFinishEvent

import org.greenrobot.eventbus.EventBus

object RecommendLiveCardsErrorHandler {

    fun handle(refreshType: Int) {
        EventBus.getDefault().post(LiveHomeRefreshFinishEvent(refreshType))
    }
}
