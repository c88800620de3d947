/*
 * Declares the state and sync side of the KTV engine: room and resource ids, a SharedFlow of play
 * states plus a MutableStateFlow holding the latest one, a suspend song lookup, long-polling entry
 * points, and report methods. Each report method takes the local action as a function parameter,
 * so the implementer chooses when in the sync to run it. Those parameters match the playMusic,
 * stopMusic and switchTrack signatures of the interactive interface.
 */
package com.zentezo.ktv.engine

import com.zentezo.ktv.bean.KTVPlayStateBean
import com.zentezo.ktv.bean.KTVSongInfoBean
import com.zentezo.ktv.enums.KTVOperateResult
import com.zentezo.ktv.enums.KTVPlayMode
import com.zentezo.ktv.enums.KTVSongRequestType
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow

/**
 * getSong here takes thirdPlatformId before transactionId, while downloadLyric's getSong lambda
 * takes them the other way round; both are Long, so an adapter must reorder them by hand.
 */
interface IKTVEngineState {
    /**
     * 当前直播间ID
     */
    var liveId: Long?

    /**
     * 本地资源ID(scoreMusicID)
     */
    var smId: String?

    /**
     * 播放状态Flow
     */
    val playState: SharedFlow<KTVPlayStateBean>

    /**
     * 播放状态缓存Flow
     */
    val playStateCache: MutableStateFlow<KTVPlayStateBean>

    /**
     * 获取KTVSongInfoBean实例
     */
    suspend fun getSong(
        songId: String,
        thirdPlatformId: Long,
        transactionId: Long,
        requestType: KTVSongRequestType,
    ): KTVSongInfoBean?

    /**
     * 执行长轮询
     */
    fun executePolling(playState: KTVPlayStateBean)

    /**
     * 执行长轮询
     */
    fun executePolling(liveId: Long)

    /**
     * 同步播放数据
     */
    suspend fun reportSingSong(songId: String, njId: Long, transactionId: Long, thirdPlatformId: Long, playMode: KTVPlayMode, block: ((KTVOperateResult) -> Unit)?, filePath: String, playMusic: (sourcePath: String, playMode: KTVPlayMode) -> Unit)

    /**
     * 同步停声
     */
    suspend fun reportStopSingSong(block: ((KTVOperateResult) -> Unit)?, stopMusic: () -> Unit)

    /**
     * 同步切换音轨
     */
    suspend fun reportSwitchPlayMode(playMode: KTVPlayMode, block: ((KTVOperateResult) -> Unit)?, switchTrack: (playMode: KTVPlayMode) -> Unit)
}
