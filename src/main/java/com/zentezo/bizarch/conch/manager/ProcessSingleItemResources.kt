/*
 * Loads a song's audio, lyric and pitch resources at the same time as child coroutines of the
 * receiver scope, starting only the kinds whose flag is set. It then awaits them in a fixed order:
 * audio, then lyrics, then pitch. Each outcome is written into the matching Ref holder passed in,
 * because the function returns nothing. A failed load is logged and replaced by the manager's
 * undefined result, cancellation is rethrown, and Refs for kinds that were not requested are left
 * untouched.
 */
package com.zentezo.bizarch.conch.manager

import com.zentezo.bizarch.conch.constants.ConchErrorCode
import com.zentezo.bizarch.conch.model.ConchAudioResourceResult
import com.zentezo.bizarch.conch.model.ConchLyricResourceResult
import com.zentezo.bizarch.conch.model.ConchPitchResourceResult
import com.zentezo.bizarch.conch.model.ConchSongPlayInfo
import com.zentezo.bizarch.conch.model.ConchSongResourceContext
import com.zentezo.bizarch.conch.model.ConchSongResourceParam
import com.zentezo.bizarch.conch.model.ConchSongResourceProgress
import com.zentezo.bizarch.conch.util.logE
import com.zentezo.bizarch.conch.util.logI
import com.zentezo.bizarch.oceandl.api.constants.TaskPriority
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

/**
 * Each Ref is assigned only when its need flag is true; onProgress and param go to every load that
 * is started.
 */
internal suspend fun CoroutineScope.processSingleItemResources(
    needAudio: Boolean,
    needLyrics: Boolean,
    needPitch: Boolean,
    audioResult: Ref.ObjectRef<ConchAudioResourceResult>,
    manager: ConchMusicResourceManager,
    context: ConchSongResourceContext,
    lyricResult: Ref.ObjectRef<ConchLyricResourceResult>,
    pitchResult: Ref.ObjectRef<ConchPitchResourceResult>,
    priority: TaskPriority,
    skipEnhancedDecryption: Boolean,
    onProgress: (ConchSongResourceProgress) -> Unit,
    param: ConchSongResourceParam,
    playInfo: ConchSongPlayInfo
) {
    // Opens a trace section that the MethodTracer.o call with the same id closes at the end.
    MethodTracer.i(71554)
    // All requested loads are started before any await, so they run at the same time; a slow audio
    // load delays only when lyrics are handled, not when they load.
    val audioDeferred = if (needAudio) {
        async {
            manager.loadAudioResource(context, priority, skipEnhancedDecryption, onProgress, param)
        }
    } else null
    val lyricsDeferred = if (needLyrics) {
        async {
            manager.loadLyricsResource(context, priority, onProgress, param, playInfo)
        }
    } else null
    val pitchDeferred = if (needPitch) {
        async {
            manager.loadPitchResource(context, priority, onProgress, param, playInfo)
        }
    } else null
    // audioDeferred is non-null exactly when needAudio is true, so this body runs only for
    // requested audio.
    if (needAudio) {
        audioDeferred?.let {
            // runCatching also catches CancellationException, so it is rethrown below. If this
            // coroutine is cancelled, it stops rather than writing the undefined fallback result.
            runCatching { it.await() }
                .onFailure {
                    if (it is CancellationException) throw it
                    logE(manager.TAG, "[TraceID:${context.traceID}] audioDeferred.await() failed", it)
                    // The fallback carries the failure's message, which can be null.
                    audioResult.element = manager.undefinedAudioResult(context, it.message)
                }
                .onSuccess {
                    audioResult.element = it
                }
            // Logged after either outcome, once the Ref holds a value.
            logI(manager.TAG, "[TraceID:${context.traceID}] 音频资源处理完成")
        }
    }
    if (needLyrics) {
        lyricsDeferred?.let {
            runCatching { it.await() }
                .onFailure {
                    if (it is CancellationException) throw it
                    logE(manager.TAG, "[TraceID:${context.traceID}] lyricsDeferred.await() failed", it)
                    // Unlike audio and pitch, this fallback gets no context, only a text such as
                    // "<UNDEFINED message>: timeout" built from the error code and the exception
                    // message.
                    lyricResult.element = manager.undefinedLyricResult(
                        "${ConchErrorCode.getErrorMessage(ConchErrorCode.UNDEFINED)}: ${it.message}"
                    )
                }
                .onSuccess {
                    lyricResult.element = it
                }
            logI(manager.TAG, "[TraceID:${context.traceID}] 歌词资源处理完成")
        }
    }
    if (needPitch) {
        pitchDeferred?.let {
            runCatching { it.await() }
                .onFailure {
                    if (it is CancellationException) throw it
                    logE(manager.TAG, "[TraceID:${context.traceID}] pitchDeferred.await() failed", it)
                    pitchResult.element = manager.undefinedPitchResult(context, it.message)
                }
                .onSuccess {
                    pitchResult.element = it
                }
            logI(manager.TAG, "[TraceID:${context.traceID}] 音高线资源处理完成")
        }
    }
    // Reached only if no await rethrew a cancellation.
    MethodTracer.o(71554)
}
