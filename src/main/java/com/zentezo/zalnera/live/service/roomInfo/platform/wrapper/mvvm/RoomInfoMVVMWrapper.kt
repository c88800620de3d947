/*
 * Implements the room-info contract by sending each request to an EditRoomInfoViewModel and
 * passing the matching LiveData result to the caller's Observer. Each method fires the request
 * first. It then attaches an observer bound to the wrapper's lifecycle owner, but only when that
 * LiveData has no observers yet. The observer from the first call therefore stays attached and
 * also receives results of later requests, while observers passed on later calls are not attached.
 * A null view model skips both steps. A null lifecycle owner still sends the request but observes
 * nothing.
 */
package com.zentezo.zalnera.live.service.roomInfo.platform.wrapper.mvvm

import androidx.lifecycle.Observer
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.live.service.roomInfo.bean.LiveCoverStatsResult
import com.zentezo.zalnera.live.service.roomInfo.bean.SaveLiveRoomInfoResult
import com.zentezo.zalnera.live.service.roomInfo.mvvm.contract.IRoomInfoContract
import com.zentezo.zalnera.live.service.roomInfo.mvvm.viewmodel.EditRoomInfoViewModel
import com.zentezo.zalnera.livebusiness.kotlin.startlive.bean.DynamicCoverInfo
import com.zalnera.component.define.PageSource
import com.dorvinia.cylavik.protocol.LZLivePtlbuf
import com.zalnera.component.wrapper.BaseViewModelWrapper

class RoomInfoMVVMWrapper(livePageSource: PageSource) : BaseViewModelWrapper(livePageSource),
    IRoomInfoContract {

    /**
     * When this is null, every method does nothing beyond the tracer calls.
     */
    private val editViewModel: EditRoomInfoViewModel? = getViewModel(EditRoomInfoViewModel::class.java) as EditRoomInfoViewModel?

    /**
     * 保存直播间信息
     */
    override fun saveLiveRoomInfo(
        liveId: Long,
        title: String?,
        intro: String?,
        dynamicCoverUploadId: Long?,
        brand: String?,
        coverUrl: String?,
        obs: Observer<SaveLiveRoomInfoResult?>
    ) {
        MethodTracer.i(14616)
        editViewModel?.requestSaveLiveInfo(liveId,title,intro,dynamicCoverUploadId,brand,coverUrl)
        val data = editViewModel?.mSaveLiveData
        // The comparison is false both for a null LiveData and for one that already has an
        // observer. Observing therefore happens only on a non-null LiveData with no observers.
        if (data?.hasObservers() == false) {
            getLifecycleOwner()?.let {
                data.observe(it, RoomInfoCallbackObserver {
                    // Converts the raw response. When transition yields null, a result is built
                    // from the response's rcode alone.
                    obs.onChanged(SaveLiveRoomInfoResult.transition(it) ?: SaveLiveRoomInfoResult(it.rcode))
                })
            } 
        }
        MethodTracer.o(14616)
    }

    /**
     * 查询直播间封面状态
     */
    override fun queryLiveRoomCover(obs: Observer<LiveCoverStatsResult?>) {
        MethodTracer.i(14614)
        editViewModel?.requestLiveCover()
        val data = editViewModel?.mLiveCoverStatusData
        if (data?.hasObservers() == false) {
            getLifecycleOwner()?.let {
                data.observe(it, RoomInfoCallbackObserver {
                    // The converted value goes to the caller without the rcode fallback used when
                    // saving.
                    obs.onChanged(LiveCoverStatsResult.transition(it))
                })
            } 
        }
        MethodTracer.o(14614)
    }

    /**
     * 获取我的直播状态
     */
    override fun queryLiveInfoStatus(state: Int, obs: Observer<LZLivePtlbuf.ResponseMyLives>) {
        MethodTracer.i(14615)
        editViewModel?.requestMyLiveInfo(state)
        val data = editViewModel?.mMyLiveLiveData
        if (data?.hasObservers() == false) {
            getLifecycleOwner()?.let {
                // The caller's observer is attached directly, so it receives the raw protocol
                // response without conversion.
                data.observe(it, obs)
            }
        }
        MethodTracer.o(14615)
    }

    /**
     * 获取最近的动态封面
     */
    override fun getLatelyDynamicCover(liveId: Long?, obs: Observer<DynamicCoverInfo>) {
        MethodTracer.i(14617)
        editViewModel?.getLatelyDynamicCover(liveId)
        val data = editViewModel?.getDynamicCoverInfoLiveData()
        if (data?.hasObservers() == false) {
            getLifecycleOwner()?.let {
                // The wrapper only forwards each value unchanged to obs.
                data.observe(it, RoomInfoCallbackObserver{
                    obs.onChanged(it)
                })
            }
        }
        MethodTracer.o(14617)
    }
}
