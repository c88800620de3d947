/*
 * Fetches audio, lyrics and pitch resources for one or more songs, then records the stored files
 * as metadata so later requests can reuse them. A batch call launches one coroutine on the
 * manager's IO scope. That coroutine first fills each context's play info with a batch request,
 * then handles the items one after another. Each item validates its parameters and makes sure play
 * info exists. It purges the song's cache when the server's validationCode differs from the stored
 * one, runs the requested fetches concurrently through the three resource managers, merges
 * metadata and reports through deliverOnComplete. Play info travels on each
 * ConchSongResourceContext, so whichever of ensureSongPlayInfoList or ensureSongPlayInfo fills it
 * first is reused by the other.
 */
package com.zentezo.bizarch.conch.manager

import com.zentezo.bizarch.conch.constants.ConchAudioEncryptionMode
import com.zentezo.bizarch.conch.constants.ConchErrorCode
import com.zentezo.bizarch.conch.constants.ConchLyricType
import com.zentezo.bizarch.conch.constants.ConchPitchType
import com.zentezo.bizarch.conch.constants.ConchResourceScope
import com.zentezo.bizarch.conch.constants.ConchSongResourceType
import com.zentezo.bizarch.conch.executeCallback
import com.zentezo.bizarch.conch.exceptions.ConchErrorException
import com.zentezo.bizarch.conch.extensions.conchToJsonString
import com.zentezo.bizarch.conch.helper.ConchStorageHelper
import com.zentezo.bizarch.conch.model.ConchAudioResourceResult
import com.zentezo.bizarch.conch.model.ConchLyricResourceResult
import com.zentezo.bizarch.conch.model.ConchPitchResourceResult
import com.zentezo.bizarch.conch.model.ConchSongPlayInfo
import com.zentezo.bizarch.conch.model.ConchSongResourceContext
import com.zentezo.bizarch.conch.model.ConchSongResourceParam
import com.zentezo.bizarch.conch.model.ConchSongResourceProgress
import com.zentezo.bizarch.conch.model.ConchSongResourceResult
import com.zentezo.bizarch.conch.network.ConchNetwork
import com.zentezo.bizarch.conch.util.ConchTrackUtil
import com.zentezo.bizarch.conch.util.logE
import com.zentezo.bizarch.conch.util.logI
import com.zentezo.bizarch.oceandl.api.constants.TaskPriority
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

/**
 * Conch 音乐资源管理器
 *
 * 获取流程
 * 1. 获取播放信息
 * 2. 并行处理所有资源
 * 3. 保存元数据
 * 4. 回调结果
 */
internal class ConchMusicResourceManager(
    internal val audioManager: ConchAudioManager,
    internal val lyricsManager: ConchLyricsManager,
    internal val pitchesManager: ConchPitchManager,
    private val metaDataManager: ConchMetaDataManager
) {

    /**
     * Used as the tag for every log line written by this class.
     */
    internal val TAG = "ConchMusicResourceManager"

    // 协程作用域
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)


    /**
     * 获取歌曲资源
     *
     * @param context 歌曲资源上下文
     * @param priority 任务优先级
     * @param onItemProgress 进度回调
     * @param onComplete 完成回调
     * @param skipEnhancedDecryption 是否跳过增强解密
     */
    fun getSongResource(
        context: ConchSongResourceContext,
        priority: TaskPriority = TaskPriority.NORMAL,
        onItemProgress: ((ConchSongResourceProgress) -> Unit)?,
        onComplete: ((ConchSongResourceResult) -> Unit)?,
        skipEnhancedDecryption: Boolean = false
    ) {
        // Single-item form: it wraps the context in a one-element list and adapts both callbacks
        // by dropping the index, which is always 0 here. Both overloads therefore share the same
        // path and threading.
        getSongResource(
            contexts = listOf(context),
            priority = priority,
            onItemProgress = onItemProgress?.let { callback ->
                { _: Int, progress: ConchSongResourceProgress ->
                    callback(progress)
                }
            },
            onItemComplete = onComplete?.let { callback ->
                { _: Int, result: ConchSongResourceResult ->
                    callback(result)
                }
            },
            skipEnhancedDecryption = skipEnhancedDecryption
        )
    }

    /**
     * 批量获取歌曲资源
     */
    fun getSongResource(
        contexts: List<ConchSongResourceContext>,
        priority: TaskPriority = TaskPriority.NORMAL,
        onItemProgress: ((Int, ConchSongResourceProgress) -> Unit)?,
        onItemComplete: ((Int, ConchSongResourceResult) -> Unit)?,
        skipEnhancedDecryption: Boolean = false
    ) {
        // An empty batch returns before anything is launched, so no callback fires and no tracking
        // event is recorded.
        if (contexts.isEmpty()) return
        // The work runs in a coroutine on the manager's own SupervisorJob + Dispatchers.IO scope,
        // so this call returns at once and callbacks arrive later. Because of the SupervisorJob, a
        // failing batch does not cancel other batches launched here.
        scope.launch {
            // The prefetch must come first. It fills songPlayInfo for as many contexts as one
            // batch request covers, so ensureSongPlayInfo inside processSingleItem finds it set
            // and skips its own request. Contexts the prefetch missed are fetched one by one
            // there.
            preFetchSongPlayInfo(contexts)
            // processSingleItem suspends until its item is fully done, so items run sequentially
            // in list order: item 0's completion comes before item 1 starts. Only the resources
            // within one item run in parallel. Each callback receives the item's position in
            // contexts.
            contexts.forEachIndexed { index, context ->
                processSingleItem(
                    context = context,
                    priority = priority,
                    skipEnhancedDecryption = skipEnhancedDecryption,
                    onProgress = onItemProgress?.let { callback ->
                        { progress: ConchSongResourceProgress -> callback(index, progress) }
                    },
                    onComplete = onItemComplete?.let { callback ->
                        { result: ConchSongResourceResult -> callback(index, result) }
                    }
                )
            }
        }
    }

    /**
     * Waits on the three resource managers one after another, passing the full timeoutMs (default
     * 120000 ms) to each. The timeout is therefore given per manager, not shared across the song.
     */
    suspend fun awaitSongTasksCompletion(songID: String, timeoutMs: Long = 120_000L) {
        audioManager.awaitSongTasksCompletion(songID, timeoutMs)
        lyricsManager.awaitSongTasksCompletion(songID, timeoutMs)
        pitchesManager.awaitSongTasksCompletion(songID, timeoutMs)
    }

    /**
     * Cancellation is forwarded to all three managers by songID, whatever resource types were
     * requested. It does not touch the coroutine launched by getSongResource.
     */
    fun cancelSongTasks(songID: String) {
        audioManager.cancelBySongID(songID)
        lyricsManager.cancelBySongID(songID)
        pitchesManager.cancelBySongID(songID)
    }

    /**
     * 预取歌曲播放信息，写入 context.songPlayInfo；已有则跳过。
     */
    internal suspend fun preFetchSongPlayInfo(contexts: List<ConchSongResourceContext>) {
        // Errors from the batch fetch are logged and swallowed so the batch still proceeds. Any
        // item left without play info is fetched individually later in processSingleItem.
        try {
            ensureSongPlayInfoList(contexts)
        } catch (e: Exception) {
            logE(TAG, "preFetchSongPlayInfo: ensureSongPlayInfoList unexpected error", e)
        }
    }

    /**
     * 处理单首歌曲（播放信息 + 并发任务收集 + 元数据持久化 + 回调）
     */
    internal suspend fun processSingleItem(
        context: ConchSongResourceContext,
        priority: TaskPriority,
        skipEnhancedDecryption: Boolean,
        onProgress: ((ConchSongResourceProgress) -> Unit)?,
        onComplete: ((ConchSongResourceResult) -> Unit)?
    ) {
        // resourceType is a bit mask, and each need flag is true when that type's bit is set. For
        // example, a value combining the Audio and Pitch bits requests those two and skips lyrics.
        val param = context.param
        val needAudio = (param.resourceType.value and ConchSongResourceType.Audio.value) != 0
        val needLyrics = (param.resourceType.value and ConchSongResourceType.Lyrics.value) != 0
        val needPitch = (param.resourceType.value and ConchSongResourceType.Pitch.value) != 0
        logI(
            TAG,
            "[TraceID:${context.traceID}] getSongResource | songID=${param.songID}, resourceScope=${param.resourceScope}, segmentID=${param.segmentID}, resourceType=${param.resourceType.value}, actionType=${context.actionType.value}"
        )

        // The start event is recorded before validation, so rejected requests also get a matching
        // completion event through deliverOnComplete.
        ConchTrackUtil.trackTaskStart(
            traceID = context.traceID,
            songID = param.songID,
            resourceScope = param.resourceScope,
            segmentID = param.segmentID ?: "",
            resourceType = param.resourceType,
            actionType = context.actionType
        )

        // Parameter checks fail fast with INVALID_PARAM. The error result still holds one entry
        // per requested type, each carrying the same code and message.
        if (param.songID.isBlank()) {
            logE(TAG, "[TraceID:${context.traceID}] getSongResource: songID is blank")
            val errorCode = ConchErrorCode.INVALID_PARAM
            val errorMsg = ConchErrorCode.getErrorMessage(errorCode) + ": songID 为空"
            val errorResult = buildErrorResult(param, needAudio, needLyrics, needPitch, errorCode, errorMsg, context.songPlayInfo)
            deliverOnComplete(context, errorCode, errorMsg, errorResult, onComplete)
            return
        }
        // A SEGMENT request cannot be served without a segmentID, while a SONG request does not
        // check segmentID at all.
        if (param.resourceScope == ConchResourceScope.SEGMENT && param.segmentID.isNullOrBlank()) {
            logE(TAG, "[TraceID:${context.traceID}] getSongResource: SEGMENT requires segmentID")
            val errorCode = ConchErrorCode.INVALID_PARAM
            val errorMsg = ConchErrorCode.getErrorMessage(errorCode) + ": segmentID 为空"
            val errorResult = buildErrorResult(param, needAudio, needLyrics, needPitch, errorCode, errorMsg, context.songPlayInfo)
            deliverOnComplete(context, errorCode, errorMsg, errorResult, onComplete)
            return
        }

        // Declared outside the try so the outer catch can still report the song name once it has
        // been read from play info.
        var songName = ""
        try {
            // Play info is needed only when some resource is requested. If no bit is set, the
            // network is skipped, all three results stay null and the aggregated code is SUCCESS.
            if (needAudio || needLyrics || needPitch) {
                val songInfo = ensureSongPlayInfo(context)
                // ensureSongPlayInfo returns null only after a failed request, which it has
                // already tracked; that case is reported here as NETWORK_SONG_PLAY_INFO_FAILED.
                if (songInfo == null) {
                    val errorCode = ConchErrorCode.NETWORK_SONG_PLAY_INFO_FAILED
                    val errorMsg = ConchErrorCode.getErrorMessage(errorCode)
                    val errorResult = buildErrorResult(param, needAudio, needLyrics, needPitch, errorCode, errorMsg, context.songPlayInfo)
                    deliverOnComplete(context, errorCode, errorMsg, errorResult, onComplete)
                    return
                }
            }
            // Read from the context rather than songInfo, because the fetch above is skipped when
            // nothing is requested.
            songName = context.songPlayInfo?.songName.orEmpty()
            // Runs before the fetches below, so that stale cached files and metadata for this song
            // are already removed when the resource managers start.
            context.songPlayInfo?.let { prepareMetadata(context, it) }

            // Written from the child coroutines below and read only after coroutineScope returns,
            // when every child has finished. A value stays null if its type was not requested or
            // its fetch never returned.
            var audioResult: ConchAudioResourceResult? = null
            var lyricResult: ConchLyricResourceResult? = null
            var pitchResult: ConchPitchResourceResult? = null

            try {
                // coroutineScope suspends until every launched fetch finishes. It is not a
                // supervisor scope, so an exception in one fetch cancels the others and is
                // rethrown to the catch below.
                coroutineScope {
                    // Each requested resource gets its own child coroutine, so the fetches
                    // overlap. Their progress reaches the single onProgress through per-type
                    // adapters.
                    if (needAudio) {
                        launch {
                            // skipEnhancedDecryption is passed only to the audio fetch.
                            audioResult = audioManager.getAudio(
                                context,
                                priority,
                                skipEnhancedDecryption,
                                AudioProgressCallback(onProgress, param)
                            )
                        }
                    }
                    // Play info is set on the context here whenever any resource was requested, so
                    // the lyrics and pitch adapters receive the fetched value.
                    if (needLyrics) {
                        launch {
                            lyricResult = lyricsManager.getLyrics(
                                context,
                                priority,
                                LyricsProgressCallback(onProgress, param, context.songPlayInfo)
                            )
                        }
                    }
                    if (needPitch) {
                        launch {
                            pitchResult = pitchesManager.getPitch(
                                context,
                                priority,
                                PitchProgressCallback(onProgress, param, context.songPlayInfo)
                            )
                        }
                    }
                }
            } catch (e: Exception) {
                // Only results still missing are replaced, each with UNDEFINED plus the exception
                // message. A fetch that had already returned keeps its own result.
                logE(TAG, "[TraceID:${context.traceID}] coroutineScope failed", e)
                if (needAudio && audioResult == null) {
                    audioResult = undefinedAudioResult(context, e.message)
                }
                if (needLyrics && lyricResult == null) {
                    lyricResult = undefinedLyricResult(
                        ConchErrorCode.getErrorMessage(ConchErrorCode.UNDEFINED) + ": ${e.message}"
                    )
                }
                if (needPitch && pitchResult == null) {
                    pitchResult = undefinedPitchResult(context, e.message)
                }
            }

            // Second safety net, for a null result with no exception, so every requested type has
            // a non-null result from here on.
            if (needAudio && audioResult == null) {
                audioResult = undefinedAudioResult(context, "音频资源处理异常：audioResult 为 null")
            }
            if (needLyrics && lyricResult == null) {
                lyricResult = undefinedLyricResult("歌词资源处理异常：lyricResult 为空")
            }
            if (needPitch && pitchResult == null) {
                pitchResult = undefinedPitchResult(context, "音高线资源处理异常：pitchResult 为 null")
            }

            // A requested resource counts as completed when ConchErrorCode.isUndefined is false
            // for its code. A result carrying some other failure code still counts as completed.
            val audioCompleted =
                !needAudio || audioResult?.let { !ConchErrorCode.isUndefined(it.errorCode) } == true
            val lyricsCompleted =
                !needLyrics || lyricResult?.let { !ConchErrorCode.isUndefined(it.errorCode) } == true
            val pitchCompleted =
                !needPitch || pitchResult?.let { !ConchErrorCode.isUndefined(it.errorCode) } == true

            // Metadata is written only when every requested resource completed in that sense and
            // at least one result exists. saveMetadata then drops entries without a valid file.
            if (audioCompleted && lyricsCompleted && pitchCompleted) {
                if (audioResult != null || lyricResult != null || pitchResult != null) {
                    saveMetadata(context, audioResult, lyricResult, pitchResult)
                }
                logI(TAG, "[TraceID:${context.traceID}] 所有资源处理完成 | songID=${param.songID}")
            } else {
                logE(
                    TAG,
                    "[TraceID:${context.traceID}] 资源处理未完成 | songID=${param.songID}, audioCompleted=$audioCompleted, lyricsCompleted=$lyricsCompleted, pitchCompleted=$pitchCompleted"
                )
            }

            // Built from whatever was produced, successful or not. songName is empty when no play
            // info was fetched.
            val songResult = ConchSongResourceResult(
                songID = param.songID,
                songName = songName,
                resourceScope = param.resourceScope,
                segmentID = param.segmentID,
                audioResult = audioResult,
                lyricResult = lyricResult,
                pitchResult = pitchResult
            )
            // The aggregated code and message go only to tracking and the log. They are not placed
            // in songResult, whose sub-results keep their own codes.
            val errorCode = aggregateErrorCode(
                needAudio = needAudio,
                audioResult = audioResult,
                needLyrics = needLyrics,
                lyricResult = lyricResult,
                needPitch = needPitch,
                pitchResult = pitchResult
            )
            // Empty on success; otherwise the generic message for the aggregated code, while
            // detailed messages stay in the sub-results.
            val errorMsg = if (errorCode != ConchErrorCode.SUCCESS) {
                ConchErrorCode.getErrorMessage(errorCode)
            } else {
                ""
            }
            deliverOnComplete(context, errorCode, errorMsg, songResult, onComplete)
        } catch (e: Exception) {
            // Any exception not handled above ends here and is reported as UNDEFINED, with an
            // error entry for each requested type. This includes exceptions from prepareMetadata
            // or saveMetadata, and the songName is kept if it was already read.
            logE(TAG, "[TraceID:${context.traceID}] getSongResource: failed", e)
            val errorCode = ConchErrorCode.UNDEFINED
            val errorMsg = ConchErrorCode.getErrorMessage(errorCode) + ": ${e.message}"
            val errorResult = buildErrorResult(param, needAudio, needLyrics, needPitch, errorCode, errorMsg, context.songPlayInfo, songName)
            deliverOnComplete(context, errorCode, errorMsg, errorResult, onComplete)
        }
    }

    /**
     * 聚合各资源错误码
     */
    private fun aggregateErrorCode(
        needAudio: Boolean,
        audioResult: ConchAudioResourceResult?,
        needLyrics: Boolean,
        lyricResult: ConchLyricResourceResult?,
        needPitch: Boolean,
        pitchResult: ConchPitchResourceResult?
    ): ConchErrorCode {
        // One code per requested type, in the fixed order audio, lyrics, pitch; a missing result
        // counts as UNDEFINED.
        val codes = mutableListOf<ConchErrorCode>()
        if (needAudio) codes.add(audioResult?.errorCode ?: ConchErrorCode.UNDEFINED)
        if (needLyrics) codes.add(lyricResult?.errorCode ?: ConchErrorCode.UNDEFINED)
        if (needPitch) codes.add(pitchResult?.errorCode ?: ConchErrorCode.UNDEFINED)
        // With no requested types nothing could fail, so the song is reported as SUCCESS.
        if (codes.isEmpty()) return ConchErrorCode.SUCCESS
        // 聚合错误码时优先返回 RESOURCE_REMOVE
        if (codes.any { it == ConchErrorCode.RESOURCE_REMOVE }) return ConchErrorCode.RESOURCE_REMOVE
        // Otherwise the first non-SUCCESS code in that order wins. For example, audio SUCCESS,
        // lyrics code X and pitch code Y gives X. If pitch were RESOURCE_REMOVE instead, the check
        // above returns RESOURCE_REMOVE.
        return codes.firstOrNull { it != ConchErrorCode.SUCCESS } ?: ConchErrorCode.SUCCESS
    }

    /**
     * 构建失败结果（播放信息拉取失败等场景）
     */
    internal fun buildErrorResult(
        param: ConchSongResourceParam,
        needAudio: Boolean,
        needLyrics: Boolean,
        needPitch: Boolean,
        errorCode: ConchErrorCode,
        errMsg: String,
        playInfo: ConchSongPlayInfo?,
        songName: String = ""
    ): ConchSongResourceResult {
        // The audio failure entry still carries the accompaniment download URL when play info
        // exists, and an empty URL otherwise.
        val audioResult = if (needAudio) {
            ConchAudioResourceResult(
                songID = param.songID,
                downloadURL = playInfo?.accompPlayInfo?.downloadURL.orEmpty(),
                errorCode = errorCode,
                errorMessage = errMsg
            )
        } else null
        // Lyrics and pitch failure entries always use UNKNOWN type and an empty URL, even when
        // play info is present.
        val lyricResult = if (needLyrics) {
            ConchLyricResourceResult(
                type = ConchLyricType.UNKNOWN,
                downloadURL = "",
                errorCode = errorCode,
                errorMessage = errMsg
            )
        } else null
        val pitchResult = if (needPitch) {
            ConchPitchResourceResult(
                type = ConchPitchType.UNKNOWN,
                downloadURL = "",
                errorCode = errorCode,
                errorMessage = errMsg
            )
        } else null
        // Types that were not requested stay null, matching the shape processSingleItem builds on
        // success.
        return ConchSongResourceResult(
            songID = param.songID,
            songName = songName,
            resourceScope = param.resourceScope,
            segmentID = param.segmentID,
            audioResult = audioResult,
            lyricResult = lyricResult,
            pitchResult = pitchResult
        )
    }

    /**
     * 准备元数据：按 validationCode 清理失效缓存
     */
    private fun prepareMetadata(context: ConchSongResourceContext, playInfo: ConchSongPlayInfo) {
        purgeStaleResourcesByValidationCode(context, playInfo)
    }

    /**
     * validationCode 与本地缓存不一致时，清空该 songID 的缓存资源及本地 metadata。
     */
    private fun purgeStaleResourcesByValidationCode(
        context: ConchSongResourceContext,
        playInfo: ConchSongPlayInfo
    ) {
        // A blank current code cannot be compared, so the cache is left as it is.
        if (playInfo.validationCode.isBlank()) {
            logI(TAG, "[TraceID:${context.traceID}] prepareMetadata: validationCode is blank, skip")
            return
        }
        val cached = metaDataManager.getMetadata(context.param.songID)
        // No stored metadata, or a record saved without a code, is also left alone. Only two
        // non-empty, differing codes trigger the purge.
        if (cached == null || cached.validationCode.isEmpty()) return
        if (cached.validationCode != playInfo.validationCode) {
            logI(
                TAG,
                "[TraceID:${context.traceID}] validationCode 不一致，清空歌曲缓存 | cached=${cached.validationCode}, current=${playInfo.validationCode}"
            )
            // The cached record is passed in so its decrypted accompaniment paths can be deleted
            // before the record itself is removed.
            purgeSongResources(context, cached, reason = "validationCode_changed")
        }
    }

    private fun purgeSongResources(
        context: ConchSongResourceContext,
        localMetadata: ConchMetaDataManager.SongResourceMetadata?,
        reason: String
    ) {
        val songID = context.param.songID
        // Only the decrypted accompaniment files listed in the metadata are deleted one by one.
        // Lyric and pitch paths are not touched here, and encrypted files go with the whole
        // encrypted directory below.
        try {
            // 删除伴奏解密文件
            localMetadata?.accomp?.forEach { audio ->
                audio.decryptedFilePath
                    ?.takeIf { it.isNotBlank() }
                    ?.let { deleteFileIfPresent(it, context.traceID, "accomp_decrypted") }
            }

            // 删除加密目录
            try {
                // Each step has its own try, so failing to remove the directory still lets the
                // metadata be deleted. The outer catch covers the file loop.
                ConchStorageHelper.deleteEncryptedResourceDir(songID)
            } catch (e: Exception) {
                logE(TAG, "[TraceID:${context.traceID}] purgeSongResources: delete encrypted dir failed", e)
            }
            // 删除元数据
            try {
                metaDataManager.deleteMetadata(songID)
            } catch (e: Exception) {
                logE(TAG, "[TraceID:${context.traceID}] purgeSongResources: delete metadata failed", e)
            }
            logI(TAG, "[TraceID:${context.traceID}] purgeSongResources: done | songID=$songID, reason=$reason")
        } catch (e: Exception) {
            logE(TAG, "[TraceID:${context.traceID}] purgeSongResources: failed | songID=$songID", e)
        }
    }

    /**
     * 删除文件（忽略不存在/非文件的情况），用于失效资源清理
     */
    private fun deleteFileIfPresent(path: String?, traceID: String, label: String) {
        // Null and blank paths, missing paths and directories are all ignored. Only a failed
        // delete of an existing regular file, or an exception, is logged, and nothing is thrown to
        // the caller.
        if (path.isNullOrBlank()) return
        try {
            val file = File(path)
            if (file.exists() && file.isFile) {
                val deleted = file.delete()
                if (!deleted) {
                    logE(TAG, "[TraceID:$traceID] deleteFileIfPresent: failed | label=$label, path=$path")
                }
            }
        } catch (e: Exception) {
            logE(TAG, "[TraceID:$traceID] deleteFileIfPresent: failed | label=$label, path=$path", e)
        }
    }

    /**
     * 保存元数据（所需资源均处理完成后调用）
     */
    @Synchronized
    private fun saveMetadata(
        context: ConchSongResourceContext,
        audioResult: ConchAudioResourceResult?,
        lyricResult: ConchLyricResourceResult?,
        pitchResult: ConchPitchResourceResult?
    ) {
        // @Synchronized makes reading the stored metadata and writing the merged record one step
        // per manager instance. Two concurrent calls for the same song therefore cannot overwrite
        // each other's merge.
        val param = context.param
        val songPlayInfo = context.songPlayInfo

        // UNDEFINED results are dropped. Each resource yields either a new entry or null, and null
        // leaves the stored list unchanged in the merge below.
        val newAudio = audioResult
            ?.takeIf { it.errorCode != ConchErrorCode.UNDEFINED }
            ?.let { result ->
                val existing = metaDataManager.getMetadata(param.songID)
                // Looks up the stored accompaniment entry for this scope and segment, if there is
                // one.
                val existingAudio = ConchMetaDataManager.findResource(
                    existing?.accomp,
                    param.resourceScope,
                    param.segmentID
                )
                when (result.encryptionMode) {
                    // ENHANCED results reuse the stored entry unchanged, which is null if none
                    // exists, so nothing from this result's paths is recorded.
                    ConchAudioEncryptionMode.ENHANCED -> existingAudio
                    // NORMAL results are recorded only when the decrypted file at filePath exists,
                    // is a readable regular file and is non-empty.
                    ConchAudioEncryptionMode.NORMAL -> {
                        val decryptedPath = result.filePath
                        if (decryptedPath.isNullOrEmpty() || decryptedPath.isBlank()) {
                            return@let null
                        }
                        val validFile = File(decryptedPath).let {
                            it.exists() && it.isFile && it.canRead()
                        }
                        if (!validFile) {
                            logE(
                                TAG,
                                "[TraceID:${context.traceID}] saveMetadata: decryptedFile is invalid"
                            )
                            return@let null
                        }
                        val lengthValid = File(decryptedPath).let { it.length() != 0L }
                        if (!lengthValid) {
                            return@let null
                        }
                        // The stored encrypted path for this scope and segment is kept if present.
                        // Otherwise it becomes the song's encrypted resource directory joined with
                        // the decrypted file's name, so a decrypted file named a.mp3 maps to a.mp3
                        // inside that directory.
                        val existingEncrypted =
                            existingAudio?.encryptedFilePath?.takeIf { it.isNotBlank() }
                        val encryptedPath = existingEncrypted
                            ?: try {
                                val dir = ConchStorageHelper.getEncryptedResourceDir(param.songID)
                                val fileName = File(decryptedPath).name
                                File(dir, fileName).absolutePath
                            } catch (e: Exception) {
                                logE(
                                    TAG,
                                    "[TraceID:${context.traceID}] saveMetadata: encrypted dir failed",
                                    e
                                )
                                ""
                            }
                        // If the directory cannot be resolved, the entry is dropped rather than
                        // stored with a blank encrypted path.
                        if (encryptedPath.isBlank()) {
                            return@let null
                        }
                        ConchMetaDataManager.AudioResourceInfo(
                            downloadURL = result.downloadURL,
                            encryptedFilePath = encryptedPath,
                            decryptedFilePath = decryptedPath,
                            encryptionModeValue = ConchAudioEncryptionMode.NORMAL.value,
                            resourceScopeValue = ConchResourceScope.toValue(param.resourceScope),
                            segmentID = param.segmentID
                        )
                    }
                }
            }

        // Only a non-UNDEFINED result whose filePath points to an existing, readable, non-empty
        // regular file becomes a lyrics entry; otherwise null.
        val newLyric = lyricResult
            ?.takeIf { it.errorCode != ConchErrorCode.UNDEFINED }
            ?.let { result ->
                val filePath = result.filePath
                if (filePath.isNullOrBlank()) {
                    return@let null
                }
                val isValid = File(filePath).let { it.exists() && it.isFile && it.canRead() && it.length() != 0L }
                if (!isValid) {
                    return@let null
                }
                ConchMetaDataManager.LyricResourceInfo(
                    type = result.type,
                    downloadURL = result.downloadURL,
                    filePath = filePath,
                    resourceScopeValue = ConchResourceScope.toValue(param.resourceScope),
                    segmentID = param.segmentID
                )
            }

        // Pitch uses the same file checks as lyrics and produces a PitchResourceInfo.
        val newPitch = pitchResult
            ?.takeIf { it.errorCode != ConchErrorCode.UNDEFINED }
            ?.let { result ->
                val filePath = result.filePath
                if (filePath.isNullOrBlank()) {
                    return@let null
                }
                val isValid = File(filePath).let { it.exists() && it.isFile && it.canRead() && it.length() != 0L }
                if (!isValid) {
                    return@let null
                }
                ConchMetaDataManager.PitchResourceInfo(
                    type = result.type,
                    downloadURL = result.downloadURL,
                    filePath = filePath,
                    resourceScopeValue = ConchResourceScope.toValue(param.resourceScope),
                    segmentID = param.segmentID
                )
            }

        // Without a validationCode nothing is written and the entries computed above are
        // discarded, since purgeStaleResourcesByValidationCode compares against this code.
        val validationCode = songPlayInfo?.validationCode.orEmpty()
        if (validationCode.isBlank()) {
            logE(TAG, "[TraceID:${context.traceID}] saveMetadata: validationCode is blank, cannot save metadata")
            return
        }

        // Read again here because the lookup inside the audio block runs only when there is an
        // audio result.
        val existingMetadata = metaDataManager.getMetadata(param.songID)
        // Each list is merged with upsertResource when a new entry exists and otherwise copied
        // from the stored record, so a resource that failed this time never erases an earlier one.
        // songName and validationCode always take the current play info values.
        val metadata = ConchMetaDataManager.SongResourceMetadata(
            songID = param.songID,
            songName = songPlayInfo?.songName.orEmpty(),
            validationCode = validationCode,
            accomp = newAudio?.let {
                ConchMetaDataManager.upsertResource(existingMetadata?.accomp, it)
            } ?: existingMetadata?.accomp,
            lyrics = newLyric?.let {
                ConchMetaDataManager.upsertResource(existingMetadata?.lyrics, it)
            } ?: existingMetadata?.lyrics,
            pitches = newPitch?.let {
                ConchMetaDataManager.upsertResource(existingMetadata?.pitches, it)
            } ?: existingMetadata?.pitches,
            version = "1.0.0"
        )

        try {
            metaDataManager.saveMetadata(metadata)
            logI(TAG, "[TraceID:${context.traceID}] saveMetadata success | songID=${param.songID}")
        } catch (e: Exception) {
            logE(TAG, "[TraceID:${context.traceID}] saveMetadata: failed", e)
            // A failed write records an extra completion event with FILE_WRITE_FAILED.
            // processSingleItem still delivers its own aggregated code afterwards, and that code
            // does not reflect this failure.
            ConchTrackUtil.trackTaskComplete(
                traceID = context.traceID,
                songID = param.songID,
                resourceScope = param.resourceScope,
                segmentID = param.segmentID ?: "",
                resourceType = param.resourceType,
                errorCode = ConchErrorCode.FILE_WRITE_FAILED,
                errorMsg = ConchErrorCode.getErrorMessage(ConchErrorCode.FILE_WRITE_FAILED) + ": metadata保存失败",
                actionType = context.actionType
            )
        }
    }

    /**
     * 切换到主线程执行 onComplete，并打埋点
     */
    private fun deliverOnComplete(
        context: ConchSongResourceContext,
        errorCode: ConchErrorCode,
        errorMsg: String,
        result: ConchSongResourceResult,
        onComplete: ((ConchSongResourceResult) -> Unit)?
    ) {
        // Tracking and logging happen even when onComplete is null, so every delivered result also
        // produces a completion event.
        val param = context.param
        ConchTrackUtil.trackTaskComplete(
            traceID = context.traceID,
            songID = param.songID,
            resourceScope = param.resourceScope,
            segmentID = param.segmentID ?: "",
            resourceType = param.resourceType,
            errorCode = errorCode,
            errorMsg = errorMsg,
            actionType = context.actionType
        )
        // totalDuration is the time elapsed since context.startTime.
        logI(
            TAG,
            "[TraceID:${context.traceID}] deliverOnComplete | songID=${param.songID}, errorCode=$errorCode, hasCallback=${onComplete != null}, totalDuration=${System.currentTimeMillis() - context.startTime.time}ms"
        )
        onComplete?.let { callback ->
            try {
                // The callback is handed to executeCallback, and anything thrown out of that call
                // is logged, not rethrown.
                executeCallback {
                    callback(result)
                }
            } catch (e: Exception) {
                logE(TAG, "[TraceID:${context.traceID}] Failed to switch to main thread for onComplete callback", e)
            }
        }
    }

    /**
     * 未定义错误的音频结果
     */
    private fun undefinedAudioResult(context: ConchSongResourceContext, detail: String?): ConchAudioResourceResult {
        val param = context.param
        val songPlayInfo = context.songPlayInfo
        // The encryption mode falls back to NORMAL when play info has none, so the result always
        // carries a mode.
        return ConchAudioResourceResult(
            songID = param.songID,
            downloadURL = songPlayInfo?.accompPlayInfo?.downloadURL.orEmpty(),
            errorCode = ConchErrorCode.UNDEFINED,
            errorMessage = ConchErrorCode.getErrorMessage(ConchErrorCode.UNDEFINED) + (detail?.let { ": $it" } ?: ""),
            encryptionMode = songPlayInfo?.accompPlayInfo?.encryptionMode ?: ConchAudioEncryptionMode.NORMAL
        )
    }

    /**
     * 未定义错误的歌词结果
     */
    private fun undefinedLyricResult(message: String): ConchLyricResourceResult {
        // The caller supplies the complete message, unlike the audio and pitch builders, which
        // prefix the generic UNDEFINED text.
        return ConchLyricResourceResult(
            type = ConchLyricType.UNKNOWN,
            downloadURL = "",
            errorCode = ConchErrorCode.UNDEFINED,
            errorMessage = message
        )
    }

    /**
     * 未定义错误的音高线结果
     */
    private fun undefinedPitchResult(context: ConchSongResourceContext, detail: String?): ConchPitchResourceResult {
        val songPlayInfo = context.songPlayInfo
        val pitchInfo = songPlayInfo?.pitchPlayInfo
        // Type and URL come from the pitch play info when present; otherwise UNKNOWN and an empty
        // URL.
        return ConchPitchResourceResult(
            type = pitchInfo?.type ?: ConchPitchType.UNKNOWN,
            downloadURL = pitchInfo?.downloadURL.orEmpty(),
            errorCode = ConchErrorCode.UNDEFINED,
            errorMessage = ConchErrorCode.getErrorMessage(ConchErrorCode.UNDEFINED) + (detail?.let { ": $it" } ?: "")
        )
    }

    /**
     * 获取单首歌曲播放信息：若 context 中尚未持有则发起请求并写入 context。
     *
     * @return 可用的 ConchSongPlayInfo，拉取失败时为 null
     */
    suspend fun ensureSongPlayInfo(context: ConchSongResourceContext): ConchSongPlayInfo? {
        // Play info already on the context, from the batch prefetch or an earlier call, is
        // returned without a request.
        context.songPlayInfo?.let { return it }
        val startMs = System.currentTimeMillis()
        val param = context.param
        val info = ConchNetwork.fetchSongPlayInfo(param, context.traceID).getOrElse { exception ->
            context.networkDurationMs = System.currentTimeMillis() - startMs
            // A ConchErrorException's code is mapped through fromCode, and any other exception is
            // tracked as UNDEFINED. The elapsed network time is recorded before null is returned.
            val errorCode = if (exception is ConchErrorException) {
                ConchErrorCode.fromCode(exception.code)
            } else {
                ConchErrorCode.UNDEFINED
            }
            ConchTrackUtil.trackSongPlayInfoFailed(
                traceID = context.traceID,
                songID = context.param.songID,
                resourceScope = context.param.resourceScope,
                segmentID = context.param.segmentID ?: "",
                errorCode = errorCode,
                errorMsg = exception.message ?: "",
                actionType = context.actionType
            )
            logE(TAG, "[TraceID:${context.traceID}] #Conch# fetchSongPlayInfo failed", exception)
            return null
        }
        // Stored on the context before tracking, so prepareMetadata, saveMetadata and the error
        // builders all read this same play info.
        val playInfo = ConchSongPlayInfo.from(info, context.param)
        context.songPlayInfo = playInfo
        context.networkDurationMs = System.currentTimeMillis() - startMs
        ConchTrackUtil.trackSongPlayInfoSuccess(
            traceID = context.traceID,
            songID = context.param.songID,
            resourceScope = context.param.resourceScope,
            segmentID = context.param.segmentID ?: "",
            resultJson = info.conchToJsonString(),
            actionType = context.actionType
        )
        logI(TAG, "[TraceID:${context.traceID}] #Conch# fetchSongPlayInfo ok | encryptionMode=${playInfo.accompPlayInfo?.encryptionMode}")
        return playInfo
    }

    /**
     * 批量获取歌曲播放信息：对 contexts 中尚未持有 songPlayInfo、且 resourceScope 与首个待取项相同的项
     * 调用 getSongStructureList 填充，已持有的不变。返回与 contexts 一一对应的 List<ConchSongPlayInfo?>。
     */
    suspend fun ensureSongPlayInfoList(contexts: List<ConchSongResourceContext>): List<ConchSongPlayInfo?> {
        if (contexts.isEmpty()) return emptyList()
        val pending = contexts.filter { it.songPlayInfo == null }
        // When every context already has play info, no request is made and the existing values are
        // returned in order.
        if (pending.isEmpty()) return contexts.map { it.songPlayInfo }
        val startMs = System.currentTimeMillis()
        // Only items sharing the first pending item's scope are fetched in this batch; the others
        // keep a null songPlayInfo and are fetched one by one by ensureSongPlayInfo.
        val firstScope = pending.first().param.resourceScope
        // Example: pending A (SONG), B (SEGMENT), C (SONG) gives firstScope SONG and needFetch [A,
        // C]. B stays null here.
        val needFetch = pending.filter { it.param.resourceScope == firstScope }
        val typed = firstScope == ConchResourceScope.SEGMENT
        val scope = if (typed) "SEGMENT" else "SONG"
        // SEGMENT requests identify items by segmentID, falling back to songID when it is null;
        // SONG requests use songID.
        val requestIds = needFetch.map { context ->
            if (scope == "SEGMENT") context.param.segmentID ?: context.param.songID else context.param.songID
        }
        // The batch request and its failure log use the first item's traceID, while the tracking
        // events below use each item's own traceID.
        val traceID = needFetch.first().traceID
        val result = ConchNetwork.fetchSongStructureList(requestIds, scope, traceID)
        result.onSuccess { response ->
            val completedAt = System.currentTimeMillis()
            val spent = completedAt - startMs
            // Response items are matched to needFetch by position, so item i fills needFetch[i].
            // If the list is shorter, the trailing contexts keep null play info and are tracked as
            // missing. A null sourceList marks every item as missing, and extra items are ignored.
            val list = response.sourceList ?: emptyList()
            needFetch.forEachIndexed { index, context ->
                if (index < list.size) {
                    val item = list[index]
                    context.songPlayInfo = ConchSongPlayInfo.from(item, context.param)
                    // Every item in the batch records the same elapsed time of the single request.
                    context.networkDurationMs = spent
                    ConchTrackUtil.trackSongPlayInfoSuccess(
                        traceID = context.traceID,
                        songID = context.param.songID,
                        resourceScope = context.param.resourceScope,
                        segmentID = context.param.segmentID ?: "",
                        resultJson = item.conchToJsonString(),
                        actionType = context.actionType
                    )
                    logI(TAG, "[TraceID:${context.traceID}] #Conch# fetchSongStructureList[$index] ok")
                } else {
                    context.networkDurationMs = spent
                    ConchTrackUtil.trackSongPlayInfoFailed(
                        traceID = context.traceID,
                        songID = context.param.songID,
                        resourceScope = context.param.resourceScope,
                        segmentID = context.param.segmentID ?: "",
                        errorCode = ConchErrorCode.UNDEFINED,
                        errorMsg = "fetchSongStructureList item[$index] missing",
                        actionType = context.actionType
                    )
                    logE(TAG, "[TraceID:${context.traceID}] #Conch# fetchSongStructureList[$index] missing")
                }
            }
        }.onFailure { exception ->
            val spent = System.currentTimeMillis() - startMs
            // On failure every batched item is tracked with the same mapped error code, and none
            // of them receives play info.
            needFetch.forEach { context ->
                context.networkDurationMs = spent
                val errorCode = if (exception is ConchErrorException) {
                    ConchErrorCode.fromCode(exception.code)
                } else {
                    ConchErrorCode.UNDEFINED
                }
                ConchTrackUtil.trackSongPlayInfoFailed(
                    traceID = context.traceID,
                    songID = context.param.songID,
                    resourceScope = context.param.resourceScope,
                    segmentID = context.param.segmentID ?: "",
                    errorCode = errorCode,
                    errorMsg = exception.message ?: "",
                    actionType = context.actionType
                )
            }
            logE(TAG, "[TraceID:$traceID] #Conch# fetchSongStructureList failed", exception)
        }
        // Returned in the order of contexts, with null for any context still lacking play info,
        // including those skipped for having a different scope.
        return contexts.map { it.songPlayInfo }
    }


}
