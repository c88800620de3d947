/*
 * Turns a bare Double progress value into a ConchSongResourceProgress for param's song, tagged as
 * the Audio resource type.
 */
package com.zentezo.bizarch.conch.manager

import com.zentezo.bizarch.conch.constants.ConchSongResourceType
import com.zentezo.bizarch.conch.model.ConchSongResourceParam
import com.zentezo.bizarch.conch.model.ConchSongResourceProgress

/**
 * 音频进度回调处理
 */
internal class AudioProgressCallback(
    private val onProgress: ((ConchSongResourceProgress) -> Unit)?,
    private val param: ConchSongResourceParam,
) : (Double) -> Unit {
    /**
     * A null onProgress makes every call a no-op; the value is passed through unchanged.
     */
    override fun invoke(progress: Double) {
        onProgress?.invoke(
            ConchSongResourceProgress(
                songID = param.songID,
                progress = progress,
                resourceType = ConchSongResourceType.Audio,
            )
        )
    }
}
