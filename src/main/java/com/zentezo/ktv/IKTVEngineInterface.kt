/*
 * The operations a room's KTV engine offers. Singing and switching mode report a KTVOperateResult
 * through an optional callback, while stopping may pass a null result.
 */
package com.zentezo.ktv

import com.zentezo.ktv.bean.KTVPlayStateBean
import com.zentezo.ktv.config.bean.KTVStartConfiguration
import com.zentezo.ktv.enums.KTVOperateResult
import com.zentezo.ktv.enums.KTVPlayMode

/**
 * A room's KTV engine: sing, switch track, stop, play state polling, volumes and release.
 */
interface IKTVEngineInterface {

    fun singSong(
        songId: String,
        njId: Long,
        transactionId: Long,
        thirdPlatformId: Long,
        playMode: KTVPlayMode,
        block: ((result: KTVOperateResult) -> Unit)?
    )

    fun switchPlayMode(playMode: KTVPlayMode, block: ((result: KTVOperateResult) -> Unit)?)

    fun stopSingSong(block: ((result: KTVOperateResult?) -> Unit)?)

    fun setConfig(config: KTVStartConfiguration)

    /**
     * One overload starts polling from the live id, and the other takes a play state that was
     * already fetched.
     */
    fun updatePlayStatePolling(liveId: Long)

    fun updatePlayStatePolling(playState: KTVPlayStateBean)

    fun release()

    fun setMicVolume(volume: Float): Int

    fun setMusicVolume(volume: Float): Int
}
