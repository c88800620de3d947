/*
 * Wraps a Double progress value into a ConchSongResourceProgress for param's song, tagged as Pitch
 * and carrying the pitch type taken from playInfo.
 */
package com.zentezo.bizarch.conch.manager

import com.zentezo.bizarch.conch.constants.ConchPitchType
import com.zentezo.bizarch.conch.constants.ConchSongResourceType
import com.zentezo.bizarch.conch.model.ConchSongPlayInfo
import com.zentezo.bizarch.conch.model.ConchSongResourceParam
import com.zentezo.bizarch.conch.model.ConchSongResourceProgress

/**
 * 音调进度回调处理
 */
internal class PitchProgressCallback(
    private val onProgress: ((ConchSongResourceProgress) -> Unit)?,
    private val param: ConchSongResourceParam,
    private val playInfo: ConchSongPlayInfo?,
) : (Double) -> Unit {
    /**
     * playInfo is read on each call; a null playInfo or pitchPlayInfo yields
     * ConchPitchType.UNKNOWN, and a null onProgress makes the call a no-op.
     */
    override fun invoke(progress: Double) {
        onProgress?.invoke(
            ConchSongResourceProgress(
                songID = param.songID,
                progress = progress,
                resourceType = ConchSongResourceType.Pitch,
                pitchType = playInfo?.pitchPlayInfo?.type ?: ConchPitchType.UNKNOWN,
            )
        )
    }
}
