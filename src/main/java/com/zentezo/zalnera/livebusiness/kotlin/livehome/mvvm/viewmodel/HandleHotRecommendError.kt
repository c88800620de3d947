/*
 * Handles a failed hot recommend request by posting a refresh-finished event, after first updating
 * refresh availability when extScene is 1.
 */
package com.zentezo.zalnera.livebusiness.kotlin.livehome.mvvm.viewmodel

import com.zentezo.zalnera.livebusiness.kotlin.livehome.event.LiveHomeRefreshFinishEvent
import com.zalnera.common.mvvm.v2.helper.ResponseThrowable
import org.greenrobot.eventbus.EventBus

private suspend fun handleHotRecommendError(
            throwable: ResponseThrowable,
            extScene: Int,
            viewModel: HomeLiveRoomViewModel,
            refreshType: Int
        ) {
            if (extScene == 1) {
                // Refresh stays enabled for every refresh type except 2, which passes false.
                viewModel.updateRefreshEnabled(refreshType != 2)
            }
            EventBus.getDefault().post(LiveHomeRefreshFinishEvent(refreshType))
        }
