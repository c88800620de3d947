/*
 * Handles a hot recommend response by showing any server prompt and posting the refresh-finished
 * event, then either passing successful data to the view model or, on failure, updating refresh
 * state and session-out handling.
 */
package com.zentezo.zalnera.livebusiness.kotlin.livehome.mvvm.viewmodel

import com.zentezo.itnet.lthrift.service.ITResponse
import com.zentezo.zalnera.livebusiness.kotlin.livehome.event.LiveHomeRefreshFinishEvent
import com.dordalio.protocol.home.response.ResponseRecommendLiveCards
import com.zalnera.common.log.PPCommonLogServiceProvider
import com.zalnera.base.utils.LoginUserInfoUtil
import com.zalnera.idl.getHeader
import com.dorvinia.cylavik.authentication.utils.PromptUtil
import com.dorvinia.cylavik.common.base.utils.SessionOutUtil
import org.greenrobot.eventbus.EventBus

private suspend fun handleHotRecommendSuccess(
    response: ITResponse<ResponseRecommendLiveCards>,
    refreshType: Int,
    extScene: Int,
    viewModel: HomeLiveRoomViewModel,
    mTabId: String,
    position: Int
) {
    // 先处理服务端下发的prompt
    response.data?.prompt?.let { PromptUtil.getInstance().showPrompt(it) }
    // The event is posted before the code check, so listeners get it on both success and failure.
    EventBus.getDefault()
        .post(LiveHomeRefreshFinishEvent(refreshType))
    if (response.code == 0 && response.data != null) {
        if (extScene == 0) {
            viewModel.lastRequestTime = System.currentTimeMillis()
        }
        // Any refresh type other than 2 counts as a first-page refresh, and position becomes the
        // selected hot-type index.
        viewModel.handleHotRecommendResult(
            isRefreshFirst = refreshType != 2,
            newTabId = mTabId,
            response = response.data,
            newHotTypeSelectedIndex = position
        )
    } else {
        if (extScene == 1) {
            viewModel.updateRefreshEnabled(refreshType != 2)
        }
        // Code 153 also logs a warning with the header uid and the logged-in user id before
        // session-out handling runs.
        if (response.code == 153) {
            PPCommonLogServiceProvider.getInstance().getLogger().w("recommendLiveCards error = 0x99, 账号被踢出, headUid = ${
                getHeader().uid
            }, userId = ${LoginUserInfoUtil.getUserId()}")
        }
        SessionOutUtil.handleSessionOut(response.code)
    }
}
