/*
 * Completes an open-live request for the view model. A zero code caches a Live and a MyLive built
 * from the returned liveInfo and writes its live id into the caller's LongRef. The progress dialog
 * is dismissed (when an activity is set) and the code is logged in every case.
 */
package com.zentezo.zalnera.livebusiness.kotlin.startlive.mvvm.viewmodel

import com.zentezo.itnet.lthrift.service.ITResponse
import com.dordalio.protocol.liveroom.response.ResponseNewOpenLive
import com.dorvinia.cylavik.common.base.models.bean.live.Live
import com.zentezo.zalnera.live.service.common.datastore.LiveCache
import com.zentezo.zalnera.live.service.common.datastore.MyLiveCache
import com.dorvinia.cylavik.livebusiness.mylive.models.bean.MyLive
import com.dorvinia.cylavik.lzlogan.Logz
import kotlin.jvm.internal.Ref

internal fun StartLiveProfileViewModel.handleOpenLiveResponse(
    response: ITResponse<ResponseNewOpenLive>,
    openLiveId: Ref.LongRef,
) {
    if (response.code == 0) {
        val live = Live()
        var myLive = MyLive()
        // If data or liveInfo is null, default-constructed Live and MyLive objects are still
        // cached and the id is set to 0.
        response.data?.liveInfo?.let { liveInfo ->
            live.copyFromLiveInfo(liveInfo)
            myLive = MyLive(liveInfo)
        }
        LiveCache.getInstance().putLive(live)
        MyLiveCache.getInstance().putMyLive(myLive)
        openLiveId.element = response.data?.liveInfo?.liveId ?: 0L
    }
    activity?.dismissProgressDialog()
    Logz.tag("StartLiveProfileViewModel").i("openLive code == ${response.code}")
}
