/*
 * Bundles the arguments for one pitch request and passes them to pitchesManager.getPitch, wrapping
 * onProgress, param and playInfo in a PitchProgressCallback so progress reports name the song and
 * pitch type.
 */
package com.zentezo.bizarch.conch.manager

import com.zentezo.bizarch.conch.model.ConchPitchResourceResult
import com.zentezo.bizarch.conch.model.ConchSongPlayInfo
import com.zentezo.bizarch.conch.model.ConchSongResourceContext
import com.zentezo.bizarch.conch.model.ConchSongResourceParam
import com.zentezo.bizarch.conch.model.ConchSongResourceProgress
import com.zentezo.bizarch.oceandl.api.constants.TaskPriority

/**
 * 音调资源获取
 */
internal class PitchResourceFetch(
    private val resourceManager: ConchMusicResourceManager,
    private val context: ConchSongResourceContext,
    private val priority: TaskPriority,
    private val onProgress: ((ConchSongResourceProgress) -> Unit)?,
    private val param: ConchSongResourceParam,
    private val playInfo: ConchSongPlayInfo?,
) {
    /**
     * playInfo only labels progress here and is not passed to getPitch itself; the nullable result
     * is returned unchanged.
     */
    suspend fun fetch(): ConchPitchResourceResult? {
        return resourceManager.pitchesManager.getPitch(
            context,
            priority,
            PitchProgressCallback(onProgress, param, playInfo),
        )
    }
}
