/*
 * Wraps a Double progress value into a ConchSongResourceProgress for param's song, tagged as
 * Lyrics and carrying the lyric type taken from playInfo.
 */
package com.zentezo.bizarch.conch.manager

import com.zentezo.bizarch.conch.constants.ConchLyricType
import com.zentezo.bizarch.conch.constants.ConchSongResourceType
import com.zentezo.bizarch.conch.model.ConchSongPlayInfo
import com.zentezo.bizarch.conch.model.ConchSongResourceParam
import com.zentezo.bizarch.conch.model.ConchSongResourceProgress

/**
 * 歌词进度回调处理
 */
internal class LyricsProgressCallback(
    private val onProgress: ((ConchSongResourceProgress) -> Unit)?,
    private val param: ConchSongResourceParam,
    private val playInfo: ConchSongPlayInfo?,
) : (Double) -> Unit {
    /**
     * playInfo is read on each call; a null playInfo or lyricPlayInfo yields
     * ConchLyricType.UNKNOWN, and a null onProgress makes the call a no-op.
     */
    override fun invoke(progress: Double) {
        onProgress?.invoke(
            ConchSongResourceProgress(
                songID = param.songID,
                progress = progress,
                resourceType = ConchSongResourceType.Lyrics,
                lyricType = playInfo?.lyricPlayInfo?.type ?: ConchLyricType.UNKNOWN,
            )
        )
    }
}
