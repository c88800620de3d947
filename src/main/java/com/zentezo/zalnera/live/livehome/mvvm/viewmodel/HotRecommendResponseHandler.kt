/*
 * Processes a hot-recommend response: shows any prompt in the payload and posts a refresh-finish
 * event. On code 0 with data it hands the cards to the view model. Otherwise it reports an
 * immersive failure for extScene 1, logs code 153 and passes the code to the kick-out handler.
 */
package com.zentezo.zalnera.live.livehome.mvvm.viewmodel

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.itnet.lthrift.service.ITResponse
import com.zentezo.zalnera.live.livehome.event.LiveHomeRefreshFinishEvent
import com.dordalio.protocol.home.response.ResponseRecommendLiveCards
import com.zalnera.common.log.PPCommonLogServiceProvider
import com.zalnera.base.utils.LoginUserInfoUtil
import com.zalnera.idl.getIDLHeader
import com.dorvinia.cylavik.authentication.utils.PromptUtil
import com.dorvinia.cylavik.common.base.utils.SessionOutUtil
import org.greenrobot.eventbus.EventBus

internal suspend fun onHotRecommendResponse(
    viewModel: HomeLiveRoomViewModel,
    refreshType: Int,
    extScene: Int,
    mTabId: String,
    position: Int,
    response: ITResponse<ResponseRecommendLiveCards>
) {
    MethodTracer.i(9871)
    val data = response.data
    // prompt is null whenever data is null, and is still passed to showIdlPrompt.
    val prompt = data?.prompt
    PromptUtil.getInstance().showIdlPrompt(prompt)
    // The finish event is posted before the result is checked, so listeners end their refresh on
    // success and failure alike.
    EventBus.getDefault().post(
        LiveHomeRefreshFinishEvent(refreshType)
    )
    // A non-zero code, or code 0 with null data, takes the failure branch.
    if (response.code == 0 && data != null) {
        if (extScene == 0) {
            // Only extScene 0 records the refresh time.
            viewModel.lastRefreshTime = System.currentTimeMillis()
        }
        viewModel.doHotResponseSuccess(
            refreshType != 2,
            mTabId,
            data,
            position
        )
    } else {
        if (extScene == 1) {
            viewModel.doHotImmersiveResponseFailure(refreshType != 2)
        }
        // 153: the account was kicked out
        if (response.code == 153) {
            PPCommonLogServiceProvider.get().login
                .w("recommendLiveCards error = 0x99, 账号被踢出, headUid = ${getIDLHeader().uid}, userId = ${LoginUserInfoUtil.getUserId()}")
        }
        // Every failing code reaches this call, not only 153.
        SessionOutUtil.handleKickOut(response.code)
    }
    MethodTracer.o(9871)
}
