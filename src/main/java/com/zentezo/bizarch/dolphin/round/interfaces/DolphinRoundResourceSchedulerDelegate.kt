/*
 * Passes the result of preparing a song's resources back from DolphinRoundResourceScheduler. Both
 * outcomes use the same method name, resourceScheduler, and are told apart by their parameter
 * lists. On success, lyric and pitch are non-null, while the audio source may be null.
 */
package com.zentezo.bizarch.dolphin.round.interfaces

import com.zentezo.bizarch.dolphin.round.DolphinRoundResourceScheduler
import com.zentezo.bizarch.dolphin.round.model.DolphinRoundAudioSource
import com.zentezo.bizarch.dolphin.round.model.DolphinRoundLyricModel
import com.zentezo.bizarch.dolphin.round.model.DolphinRoundPitchModel
import com.zentezo.bizarch.dolphin.round.model.DolphinRoundSongInfo

/**
 * 资源调度回调代理
 */
interface DolphinRoundResourceSchedulerDelegate {

    /**
     * 资源调度结果回调
     *
     * - didReady：歌曲资源准备完成
     * - didFail：歌曲资源准备失败
     */
    fun resourceScheduler(
        scheduler: DolphinRoundResourceScheduler,
        didReady: DolphinRoundSongInfo,
        lyric: DolphinRoundLyricModel,
        pitch: DolphinRoundPitchModel,
        audioSource: DolphinRoundAudioSource?
    )
    /**
     * On failure, the callback carries the song that could not be prepared and an error string,
     * with no resources.
     */
    fun resourceScheduler(
        scheduler: DolphinRoundResourceScheduler,
        didFail: DolphinRoundSongInfo,
        error: String
    )
}
