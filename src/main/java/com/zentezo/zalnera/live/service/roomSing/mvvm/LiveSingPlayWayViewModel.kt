/*
 * Fetches a live room's music entrance and sends its want-to-play action through one lazily built
 * music service client. The fetched song-order info and play-way list become a bean posted to
 * LiveData, and the send result goes to an optional callback.
 */
package com.zentezo.zalnera.live.service.roomSing.mvvm

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.live.service.roomSing.bean.LiveSingPlayWayBean
import com.dordalio.protocol.activity.request.RequestGetMusicEntrance
import com.dordalio.protocol.activity.request.RequestSendWantPlayAction
import com.dordalio.protocol.activity.service.MusicServiceClient
import com.zalnera.common.mvvm.v2.viewmodel.BaseV2ViewModel
import com.zalnera.idl.getIDLConfig

class LiveSingPlayWayViewModel : BaseV2ViewModel() {

    /**
     * The client is built and configured on first use only, then reused by both requests.
     */
    private val lazyMusicServiceClient = lazy {
        MusicServiceClient().apply { setConfig(getIDLConfig()) }
    }

    private fun getMusicServiceClient(): MusicServiceClient {
        MethodTracer.i(16026)
        val musicServiceClient = lazyMusicServiceClient.value
        MethodTracer.o(16026)
        return musicServiceClient
    }

    private val liveSingPlayWayData = MutableLiveData<LiveSingPlayWayBean>()

    /**
     * The result arrives asynchronously: observers get the parsed bean, or null when the request
     * fails.
     */
    fun getLiveSingPlayWayData(liveId: Long) {
        MethodTracer.i(16027)
        idlFetch({
            getMusicServiceClient().GetMusicEntrance(RequestGetMusicEntrance(liveId))
        }, onResponse = {
            val data = it.data
            val orderSongInfo = data?.orderSongInfo
            liveSingPlayWayData.value = LiveSingPlayWayBean.parseFrom(
                orderSongInfo,
                data?.musicPlayWayList
            )
        }, onError = {
            liveSingPlayWayData.value = null
        })
        MethodTracer.o(16027)
    }

    fun getLiveSingPlayWayLiveData(): LiveData<LiveSingPlayWayBean> = liveSingPlayWayData

    /**
     * The callback gets true only for response code 0. Any other code or an error gives false.
     */
    fun requestPlay(liveId: Long, funModeType: Int, callback: ((Boolean) -> Unit)? = null) {
        MethodTracer.i(16028)
        idlFetch({
            getMusicServiceClient().SendWantPlayAction(RequestSendWantPlayAction(liveId, funModeType))
        }, onResponse = {
            callback?.invoke(it.code == 0)
        }, onError = {
            callback?.invoke(false)
        })
        MethodTracer.o(16028)
    }
}
