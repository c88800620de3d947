/*
 * Bundles the arguments for one lyrics request and passes them to lyricsManager.getLyrics,
 * wrapping onProgress, param and playInfo in a LyricsProgressCallback so progress reports name the
 * song and lyric type.
 */
package com.zentezo.bizarch.conch.manager

import com.zentezo.bizarch.conch.model.ConchLyricResourceResult
import com.zentezo.bizarch.conch.model.ConchSongPlayInfo
import com.zentezo.bizarch.conch.model.ConchSongResourceContext
import com.zentezo.bizarch.conch.model.ConchSongResourceParam
import com.zentezo.bizarch.conch.model.ConchSongResourceProgress
import com.zentezo.bizarch.oceandl.api.constants.TaskPriority

/**
 * 歌词资源获取
 */
internal class LyricsResourceFetch(
    private val resourceManager: ConchMusicResourceManager,
    private val context: ConchSongResourceContext,
    private val priority: TaskPriority,
    private val onProgress: ((ConchSongResourceProgress) -> Unit)?,
    private val param: ConchSongResourceParam,
    private val playInfo: ConchSongPlayInfo?,
) {
    /**
     * playInfo only labels progress here and is not passed to getLyrics itself; the nullable
     * result is returned unchanged.
     */
    suspend fun fetch(): ConchLyricResourceResult? {
        return resourceManager.lyricsManager.getLyrics(
            context,
            priority,
            LyricsProgressCallback(onProgress, param, playInfo),
        )
    }
}
