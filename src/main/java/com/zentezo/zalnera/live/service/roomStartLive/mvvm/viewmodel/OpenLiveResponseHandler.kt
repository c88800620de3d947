/*
 * Once the open-live call returns code 0, this builds a Live and a MyLive from the returned live
 * info, stores them in the shared LiveCache and MyLiveCache singletons, and writes the live id
 * into the caller's LongRef. Whatever the code, it then dismisses the progress dialog, if the
 * activity is present, and logs the code.
 */
package com.zentezo.zalnera.live.service.roomStartLive.mvvm.viewmodel

import com.zentezo.itnet.lthrift.service.ITResponse
import com.dorvinia.cylavik.livebusiness.mylive.models.bean.MyLive
import com.zentezo.zalnera.live.service.common.datastore.LiveCache
import com.zentezo.zalnera.live.service.common.datastore.MyLiveCache
import com.dordalio.protocol.liveroom.response.ResponseNewOpenLive
import com.dorvinia.cylavik.common.base.models.bean.live.Live
import com.dorvinia.cylavik.lzlogan.Logz
import kotlin.jvm.internal.Ref

/**
 * 处理开播响应
 *
 * @param viewModel ViewModel
 * @param response 开播结果
 * @param openLiveId 开播的直播 id
 *
 * @return Unit
 */
internal suspend fun handleOpenLiveResponse(
    viewModel: StartLiveProfileViewModel,
    response: ITResponse<ResponseNewOpenLive>,
    openLiveId: Ref.LongRef,
) {
    if (response.code == 0) {
        val live = Live()
        var myLive = MyLive()
        // If liveInfo is missing, the empty Live and MyLive are still cached and the id is set to
        // 0.
        response.data?.liveInfo?.let {
            live.copyFromLiveInfo(it)
            myLive = MyLive(it)
        }
        LiveCache.getInstance().putLive(live)
        MyLiveCache.getInstance().putMyLive(myLive)
        openLiveId.element = response.data?.liveInfo?.liveId ?: 0L
    }
    viewModel.startLiveActivity?.dismissProgressDialog()
    Logz.tag("StartLiveProfileViewModel").i("openLive code == ${response.code}")
}
