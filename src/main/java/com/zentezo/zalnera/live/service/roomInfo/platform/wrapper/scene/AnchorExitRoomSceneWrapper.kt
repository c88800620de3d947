/*
 * Sends the anchor's close-live request for a live id as a protobuf request with a fresh head, and
 * delivers the outcome to the caller on the main thread. The work runs on the io scheduler through
 * an Rx task. A successful response is built, converted by CloseLiveResult.transition and passed
 * on. Any error is reported as a failed close instead.
 */
package com.zentezo.zalnera.live.service.roomInfo.platform.wrapper.scene

import android.annotation.SuppressLint
import com.zentezo.zalnera.ZalneRaBusiness
import com.zentezo.zalnera.live.service.roomInfo.bean.CloseLiveResult
import com.zentezo.zalnera.live.service.roomInfo.platform.contract.scene.IAnchorExitLiveRoomSceneContract
import com.zalnera.component.define.PageSource
import com.zalnera.component.wrapper.BaseSceneWrapper
import com.dorvinia.cylavik.itnet.remote.PBRxTask
import com.dorvinia.cylavik.network.PBHelper

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * 主播关播场景封装器。
 */
class AnchorExitRoomSceneWrapper(
    pageSource:PageSource
): BaseSceneWrapper(pageSource), IAnchorExitLiveRoomSceneContract {

    /**
     * 关闭当前直播间，结果解析成功后回调 callback。
     */
    @SuppressLint("CheckResult")
    override fun requestAnchorExitLiveRoom(
        liveId: Long,
        callback: (data: CloseLiveResult) -> Unit
    ) {
        val requestBuilder = ZalneRaBusiness.RequestPPCloseLive.newBuilder()
        requestBuilder.setHead(PBHelper.buildHead())
        requestBuilder.setLiveId(liveId)
        val task = PBRxTask(requestBuilder, ZalneRaBusiness.ResponsePPCloseLive.newBuilder())
        task.setOP(12617)
        task.observe()
            .map { it.build() }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // The callback runs only when transition returns a non-null result; a null
                // conversion ends the call without notifying the caller.
                CloseLiveResult.transition(it)?.run(callback)
            }, {
                // A failed request is reported as a failed close, so the caller can end its
                // loading and the anchor can retry.
                callback(CloseLiveResult(-1, 0, 0, 0, 0, 0, 0, false, ""))
            })
    }
}
