/*
 * Implements the full room-info contract for one page by forwarding every call to one of five
 * wrappers, all built with the same PageSource when the dispatcher is created. Room info, cover
 * and save calls go to the MVVM wrapper, and the anchor-exit request goes to the scene wrapper;
 * similar cards, VIP users and topic each have a wrapper of their own. Arguments and callbacks
 * pass through unchanged, so results arrive with whatever timing the wrapper gives. Each method
 * body sits between a matching pair of MethodTracer enter and exit calls that share one id. On
 * destroy, the dispatcher removes its page's contract from RoomInfoPlatformService.
 */
package com.zentezo.zalnera.live.service.roomInfo.platform.dispatcher

import androidx.lifecycle.Observer
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.live.service.common.bean.LiveSimilarLiveCard
import com.zentezo.zalnera.live.service.roomInfo.bean.CloseLiveResult
import com.zentezo.zalnera.live.service.roomInfo.bean.LiveCoverStatsResult
import com.zentezo.zalnera.live.service.roomInfo.bean.SaveLiveRoomInfoResult
import com.zentezo.zalnera.live.service.roomInfo.bean.StructLZPPVipUser
import com.zentezo.zalnera.live.service.roomInfo.platform.RoomInfoPlatformService
import com.zentezo.zalnera.live.service.roomInfo.platform.contract.IRoomInfoPlatformService
import com.zentezo.zalnera.live.service.roomInfo.platform.wrapper.mvp.RoomInfoTopicPresenterWrapper
import com.zentezo.zalnera.live.service.roomInfo.platform.wrapper.mvvm.LiveVipUserWrapper
import com.zentezo.zalnera.live.service.roomInfo.platform.wrapper.mvvm.RoomInfoMVVMWrapper
import com.zentezo.zalnera.live.service.roomInfo.platform.wrapper.mvvm.SimilarRoomCardWrapper
import com.zentezo.zalnera.live.service.roomInfo.platform.wrapper.scene.AnchorExitRoomSceneWrapper
import com.zentezo.zalnera.livebusiness.kotlin.startlive.bean.DynamicCoverInfo
import com.zalnera.component.define.PageSource
import com.dorvinia.cylavik.protocol.LZLivePtlbuf
import com.zalnera.component.dispatcher.BasePlatformServiceDispatcher

class RoomInfoPlatformServiceDispatcher(private val pageSource: PageSource): BasePlatformServiceDispatcher(pageSource), IRoomInfoPlatformService {

    /**
     * Four contract methods share this single wrapper instance: getLatelyDynamicCover,
     * queryLiveInfoStatus, queryLiveRoomCover and saveLiveRoomInfo.
     */
    private val mvvmWrapper = RoomInfoMVVMWrapper(pageSource)
    private val sceneWrapper = AnchorExitRoomSceneWrapper(pageSource)
    private val similarCardWrapper = SimilarRoomCardWrapper(pageSource)

    /**
     * A presenter-based wrapper serves the topic lookup, unlike the view-model wrappers around it.
     */
    private val topicWrapper = RoomInfoTopicPresenterWrapper(pageSource)
    private val vipUserWrapper = LiveVipUserWrapper(pageSource)

    /**
     * liveId stays nullable here and is handed on as is, because the dispatcher makes no check of
     * its own.
     */
    override fun getLatelyDynamicCover(liveId: Long?, obs: Observer<DynamicCoverInfo>) {
        MethodTracer.i(14586)
        mvvmWrapper.getLatelyDynamicCover(liveId, obs)
        MethodTracer.o(14586)
    }

    override fun onDestroy() {
        MethodTracer.i(14591)
        // The base teardown runs first, and only after it does the page's entry leave the service,
        // keyed by the same pageSource the constructor received.
        super.onDestroy()
        RoomInfoPlatformService.removeContract(pageSource)
        MethodTracer.o(14591)
    }

    override fun queryLiveInfoStatus(state: Int, obs: Observer<LZLivePtlbuf.ResponseMyLives>) {
        MethodTracer.i(14584)
        mvvmWrapper.queryLiveInfoStatus(state, obs)
        MethodTracer.o(14584)
    }

    override fun queryLiveRoomCover(obs: Observer<LiveCoverStatsResult?>) {
        MethodTracer.i(14583)
        mvvmWrapper.queryLiveRoomCover(obs)
        MethodTracer.o(14583)
    }

    override fun querySimilarCards(liveId: Long, count:Int, callBack: (List<LiveSimilarLiveCard>) -> Unit) {
        MethodTracer.i(14589)
        similarCardWrapper.querySimilarCards(liveId, count, callBack)
        MethodTracer.o(14589)
    }

    override fun queryTopic(liveId: Long, block: (String, String, String) -> Unit) {
        MethodTracer.i(14590)
        topicWrapper.queryTopic(liveId, block)
        MethodTracer.o(14590)
    }

    override fun queryVipUserList(liveId: Long, callBack: (result:List<StructLZPPVipUser>?) -> Unit) {
        MethodTracer.i(14588)
        vipUserWrapper.queryVipUserList(liveId, callBack)
        MethodTracer.o(14588)
    }

    override fun requestAnchorExitLiveRoom(liveId: Long, callback: (result: CloseLiveResult) -> Unit) {
        MethodTracer.i(14587)
        sceneWrapper.requestAnchorExitLiveRoom(liveId, callback)
        MethodTracer.o(14587)
    }

    /**
     * A null title, intro, cover upload id, brand or cover URL is passed to the wrapper unchanged,
     * and the wrapper decides how a null field is saved.
     */
    override fun saveLiveRoomInfo(liveId: Long, title: String?, intro: String?, dynamicCoverUploadId: Long?, brand:String?, coverUrl:String?, obs: Observer<SaveLiveRoomInfoResult?>) {
        MethodTracer.i(14585)
        mvvmWrapper.saveLiveRoomInfo(liveId, title, intro, dynamicCoverUploadId, brand, coverUrl, obs)
        MethodTracer.o(14585)
    }
}
