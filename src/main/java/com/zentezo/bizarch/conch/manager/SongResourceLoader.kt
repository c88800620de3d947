/*
 * Runs the audio and lyric fetches at the same time as child coroutines, then collects them in a
 * fixed order, audio first and lyrics second. A failed await is logged and replaced by a fallback
 * result, and supervisorScope keeps one child's failure from cancelling the other. After each
 * result is stored, a forced progress callback reports 1.0 for that resource type, and any
 * exception from the callback is logged and ignored.
 */
package com.zentezo.bizarch.conch.manager

import com.zentezo.bizarch.conch.constants.ErrorCode
import com.zentezo.bizarch.conch.constants.LyricType
import com.zentezo.bizarch.conch.constants.SongResourceType
import com.zentezo.bizarch.conch.model.AudioResourceResult
import com.zentezo.bizarch.conch.model.LyricResourceResult
import com.zentezo.bizarch.conch.model.SongResourceContext
import com.zentezo.bizarch.conch.model.SongResourceParam
import com.zentezo.bizarch.conch.model.SongResourceProgress
import com.zentezo.bizarch.conch.util.logE
import com.zentezo.bizarch.conch.util.logI
import com.zentezo.bizarch.oceandl.api.constants.TaskPriority
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.async
import kotlinx.coroutines.supervisorScope

/**
 * Results are written into the Ref holders, not returned; supervisorScope returns only after both
 * fetches finish.
 */
internal suspend fun MusicResourceManager.loadSongResource(
    needAudio: Boolean,
    needLyrics: Boolean,
    audioResult: Ref.ObjectRef<AudioResourceResult?>,
    context: SongResourceContext,
    lyricResults: Ref.ObjectRef<List<LyricResourceResult>>,
    priority: TaskPriority,
    callbacks: MusicResourceManager.ProgressCallbacks,
    param: SongResourceParam
): Unit = supervisorScope {

    // Both async blocks start before either await, so the fetches overlap. A false flag leaves the
    // Deferred null, and its handling block below is skipped.
    val audioDeferred = if (needAudio) {
        async { fetchAudioDeferred(context, priority, callbacks) }
    } else {
        null
    }

    val lyricsDeferred = if (needLyrics) {
        async { fetchLyricsDeferred(context, priority, callbacks) }
    } else {
        null
    }

    // 先处理音频结果
    if (needAudio && audioDeferred != null) {
        // On failure, undefinedAudioResult builds a result from the context and the exception
        // message, so audioResult is still set.
        audioResult.element = try {
            audioDeferred.await()
        } catch (e: Throwable) {
            logE(TAG, "audioDeferred.await() failed, traceID=${context.traceID}", e)
            undefinedAudioResult(context, e.message)
        }

        logI(TAG, "音频资源处理完成, traceID=${context.traceID}")
        // Progress is forced to 1.0 whether or not the fetch succeeded, and a throwing callback is
        // caught so that lyric handling still runs.
        try {
            callbacks.force.invoke(
                SongResourceProgress(
                    songID = param.songID,
                    progress = 1.0,
                    type = SongResourceType.Audio
                )
            )
        } catch (e: Throwable) {
            logE(
                TAG,
                "forceProgressCallback(audio) failed, traceID=${context.traceID}",
                e
            )
        }
    }

    // 再处理歌词结果
    if (needLyrics && lyricsDeferred != null) {
        // Both real and fallback results are copied into a mutable list. The fallback message puts
        // the text for error code -1 before the exception message.
        lyricResults.element = (try {
            lyricsDeferred.await()
        } catch (e: Throwable) {
            logE(TAG, "lyricsDeferred.await() failed, traceID=${context.traceID}", e)
            undefinedLyricResults("${ErrorCode.getErrorMessage(-1)}: ${e.message}")
        }).toMutableList()

        logI(TAG, "歌词资源处理完成, traceID=${context.traceID}")

        // The first entry's type labels the completion event, and an empty list gives
        // LyricType.Unknown.
        val lyricType = lyricResults.element.firstOrNull()?.type ?: LyricType.Unknown
        try {
            callbacks.force.invoke(
                SongResourceProgress(
                    songID = param.songID,
                    progress = 1.0,
                    type = SongResourceType.Lyrics,
                    lyricType = lyricType
                )
            )
        } catch (e: Throwable) {
            logE(
                TAG,
                "forceProgressCallback(lyrics) failed, traceID=${context.traceID}",
                e
            )
        }
    }
}
