/*
 * Thin suspend wrapper that passes the song context, priority and progress callbacks to
 * fetchLyricsResources on the same manager and returns its lyric results unchanged.
 */
package com.zentezo.bizarch.conch.manager

import com.zentezo.bizarch.conch.model.LyricResourceResult
import com.zentezo.bizarch.conch.model.SongResourceContext
import com.zentezo.bizarch.oceandl.api.constants.TaskPriority

internal suspend fun MusicResourceManager.fetchLyricsDeferred(
    context: SongResourceContext,
    priority: TaskPriority,
    callbacks: MusicResourceManager.ProgressCallbacks
): List<LyricResourceResult> {
    return fetchLyricsResources(
        context = context,
        taskPriority = priority,
        progressCallbacks = callbacks
    )
}
