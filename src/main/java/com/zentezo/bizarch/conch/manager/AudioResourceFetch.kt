/*
 * Bundles the arguments for one audio request and hands them to the resource manager's
 * audioManager, wrapping onProgress and param in an AudioProgressCallback so progress reports
 * carry the song ID and Audio type.
 */
package com.zentezo.bizarch.conch.manager

import com.zentezo.bizarch.conch.model.ConchAudioResourceResult
import com.zentezo.bizarch.conch.model.ConchSongResourceContext
import com.zentezo.bizarch.conch.model.ConchSongResourceParam
import com.zentezo.bizarch.conch.model.ConchSongResourceProgress
import com.zentezo.bizarch.oceandl.api.constants.TaskPriority

/**
 * 音频资源获取
 */
internal class AudioResourceFetch(
    private val resourceManager: ConchMusicResourceManager,
    private val context: ConchSongResourceContext,
    private val priority: TaskPriority,
    private val skipEnhancedDecryption: Boolean,
    private val onProgress: ((ConchSongResourceProgress) -> Unit)?,
    private val param: ConchSongResourceParam,
) {
    /**
     * Suspends until getAudio returns and hands back its nullable result unchanged; each call
     * builds a fresh callback.
     */
    suspend fun fetch(): ConchAudioResourceResult? {
        return resourceManager.audioManager.getAudio(
            context,
            priority,
            skipEnhancedDecryption,
            AudioProgressCallback(onProgress, param),
        )
    }
}
