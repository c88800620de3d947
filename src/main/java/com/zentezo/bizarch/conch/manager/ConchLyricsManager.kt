/*
 * Downloads, caches and parses a song's lyric file, returning every outcome as a
 * ConchLyricResourceResult that carries an error code instead of throwing. getLyrics builds a task
 * key, submits the work to a ConchTaskManager created with maxConcurrent = 2, and suspends until
 * the manager's callback delivers a result. The manager's operation is getLyricsInternal, which
 * checks the lyric parameters, asks ConchMetaDataManager for a cached record and tries to reuse
 * that file before falling back to downloadAndParseLyrics. The download path saves the file under
 * the song's storage directory, validates and parses it, and reports a tracking event before each
 * return.
 */
package com.zentezo.bizarch.conch.manager

import com.zentezo.bizarch.conch.constants.ConchErrorCode
import com.zentezo.bizarch.conch.constants.ConchLyricType
import com.zentezo.bizarch.conch.helper.ConchDownloadHelper
import com.zentezo.bizarch.conch.helper.ConchStorageHelper
import com.zentezo.bizarch.conch.model.ConchLyricPlayInfo
import com.zentezo.bizarch.conch.model.ConchLyricResourceResult
import com.zentezo.bizarch.conch.model.ConchSongResourceContext
import com.zentezo.bizarch.conch.util.ConchLyricParserUtil
import com.zentezo.bizarch.conch.util.ConchTrackUtil
import com.zentezo.bizarch.conch.util.LyricTaskTrackMetrics
import com.zentezo.bizarch.conch.util.logE
import com.zentezo.bizarch.conch.util.logI
import com.zentezo.bizarch.oceandl.api.constants.TaskPriority
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File

/**
 * 歌词资源管理器
 *
 * ## 主要功能
 * - 使用[ConchTaskManager]进行任务和进度聚合管理
 * - 下载并解析QRC、LRC、TXT三种格式的歌词
 */
class ConchLyricsManager(
    private val metaDataManager: ConchMetaDataManager,
) {
    /**
     * Log tag for every message in this class; each message also carries the request's traceID so
     * one request can be followed across log lines.
     */
    private val TAG = "ConchLyricsManager"

    // 使用ConchTaskManager管理任务
    private val lyricsTaskManager = ConchTaskManager<ConchLyricResourceResult>(
        maxConcurrent = 2,
        operation = { ctx, priority, _, onProgress -> getLyricsInternal(ctx, priority, onProgress) },
        errorResultFactory = { ctx, errorCode, msg ->
            val lyricPlayInfo = ctx.songPlayInfo?.lyricPlayInfo
            ConchLyricResourceResult(
                type = lyricPlayInfo?.type ?: ConchLyricType.UNKNOWN,
                downloadURL = lyricPlayInfo?.downloadURL ?: "",
                errorCode = errorCode,
                errorMessage = "${ConchErrorCode.getErrorMessage(errorCode)}${if (msg != null) ": $msg" else ""}"
            )
        }
    )

    // ===== 公共接口 =====

    suspend fun getLyrics(
        context: ConchSongResourceContext,
        priority: TaskPriority,
        onProgress: ((Double) -> Unit)?
    ): ConchLyricResourceResult {
        // The key joins song, lyric type, scope and segment, e.g.
        // "lyric_<songID>_QRC_<scopeName>_<segmentID>"; a null segmentID is rendered as the text
        // "null" by the string template, and a missing lyric info gives the type part "UNKNOWN".
        val taskKey = buildLyricKey(context)
        // Bridges the callback-based submit to a suspending call: the callback completes this
        // deferred with whatever result the task manager hands back, and the await below has no
        // timeout of its own.
        val deferred = CompletableDeferred<ConchLyricResourceResult>()
        lyricsTaskManager.submit(taskKey, context, priority, ConchTaskManager.Callback(onProgress) {
            deferred.complete(it)
        })
        return deferred.await()
    }

    /**
     * Forwards the songID to the task manager.
     */
    fun cancelBySongID(songID: String) = lyricsTaskManager.cancelBySongID(songID)

    /**
     * The default wait of 120_000 ms (two minutes) is passed straight through to the task manager.
     */
    suspend fun awaitSongTasksCompletion(songID: String, timeoutMs: Long = 120_000L) {
        lyricsTaskManager.awaitRunningTaskCompletion(songID, timeoutMs)
    }

    /**
     * Includes the lyric type in the key, so requests for the same song and segment but a
     * different lyric type get different keys.
     */
    private fun buildLyricKey(ctx: ConchSongResourceContext): String {
        val param = ctx.param
        // 包含歌词类型
        val lyricType = ctx.songPlayInfo?.lyricPlayInfo?.type?.name ?: "UNKNOWN"
        return "lyric_${param.songID}_${lyricType}_${param.resourceScope.name}_${param.segmentID}"
    }

    // ===== 内部实现 =====

    private suspend fun getLyricsInternal(
        ctx: ConchSongResourceContext,
        priority: TaskPriority,
        onProgress: ((Double) -> Unit)?
    ): ConchLyricResourceResult {
        // Runs as the task manager's operation; the onProgress it receives takes a 0.0 to 1.0
        // ratio, while the download reports raw byte counts.
        val songUrlsResult = ctx.songPlayInfo

        // A missing lyric info is rejected before the try block, so it returns INVALID_PARAM with
        // an empty URL and is not reported as an UNDEFINED failure.
        val lyricPlayInfo = songUrlsResult?.lyricPlayInfo ?: run {
            logE(TAG, "[TraceID:${ctx.traceID}] needLyrics but lyricPlayInfo is null")
            return ConchLyricResourceResult(
                type = ConchLyricType.UNKNOWN,
                downloadURL = "",
                errorCode = ConchErrorCode.INVALID_PARAM,
                errorMessage = "${ConchErrorCode.getErrorMessage(ConchErrorCode.INVALID_PARAM)}: 歌词下载参数为空"
            )
        }

        return try {
            logI(TAG, "[TraceID:${ctx.traceID}] 开始获取歌词资源")

            val param = ctx.param
            // Metadata is read inside the try, so a failing lookup becomes an UNDEFINED result; a
            // null result simply passes null lyrics to findResource.
            val metaData = metaDataManager.getMetadata(param.songID)

            // A blank URL is rejected before the cache lookup, so a cache entry is never reused
            // without a URL to compare it against.
            if (lyricPlayInfo.downloadURL.isBlank()) {
                logE(TAG, "[TraceID:${ctx.traceID}] lyricPlayInfo.url is blank | type=${lyricPlayInfo.type}")
                return ConchLyricResourceResult(
                    type = lyricPlayInfo.type,
                    downloadURL = "",
                    errorCode = ConchErrorCode.INVALID_PARAM,
                    errorMessage = "${ConchErrorCode.getErrorMessage(ConchErrorCode.INVALID_PARAM)}: 歌词URL为空"
                )
            }

            // 检查缓存
            val cached = ConchMetaDataManager.findResource(
                metaData?.lyrics, param.resourceScope, param.segmentID, lyricPlayInfo.type
            )
            // A cache record is only a candidate: checkAndReturnLyricCache may still reject it
            // because of a URL change, an unusable file or a failed parse.
            if (cached != null) {
                val result = checkAndReturnLyricCache(cached, lyricPlayInfo, ctx)
                // A null from the cache check falls through to the download, whose byte progress
                // becomes a ratio, e.g. 512 of 2048 bytes gives 0.25, a total of 0 or below gives
                // 0.0, and a current value above the total is clamped to 1.0.
                if (result != null) return result
            }

            // 执行下载
            downloadAndParseLyrics(
                context = ctx,
                lyricPlayInfo = lyricPlayInfo,
                priority = priority,
                onProgress = { cur, total ->
                    val ratio = if (total <= 0L) 0.0 else (cur.toDouble() / total.toDouble()).coerceIn(0.0, 1.0)
                    onProgress?.invoke(ratio)
                }
            )

        } catch (e: Exception) {
            // Any exception in the steps above becomes an UNDEFINED result carrying the exception
            // message; this path sends no tracking event of its own.
            logE(TAG, "[TraceID:${ctx.traceID}] getLyricsInternal failed", e)
            ConchLyricResourceResult(
                type = lyricPlayInfo.type,
                downloadURL = lyricPlayInfo.downloadURL,
                errorCode = ConchErrorCode.UNDEFINED,
                errorMessage = "${ConchErrorCode.getErrorMessage(ConchErrorCode.UNDEFINED)}: ${e.message}"
            )
        }
    }

    /**
     * 重新解析并返回缓存歌词
     *
     * @return 如果缓存歌词有效且能成功解析，返回歌词结果；否则返回null
     */
    private suspend fun checkAndReturnLyricCache(
        cachedLyricInfo: ConchMetaDataManager.LyricResourceInfo,
        lyricPlayInfo: ConchLyricPlayInfo,
        ctx: ConchSongResourceContext
    ): ConchLyricResourceResult? {
        // Returns null in every case where a fresh download is needed: the URL changed, the path
        // is blank, the file is unusable, or parsing fails.
        val param = ctx.param
        val cachedFilePath = cachedLyricInfo.filePath

        // 如果歌词URL发生变化，清理旧缓存
        if (cachedLyricInfo.downloadURL.isNotBlank() &&
            cachedLyricInfo.downloadURL != lyricPlayInfo.downloadURL
        ) {
            // Reached only when the stored URL is not blank and differs from the current one; a
            // record with a blank stored URL skips this check and is judged by its file alone.
            logI(
                TAG,
                "[TraceID:${ctx.traceID}] 歌词URL发生变化，清理旧缓存 | type=${lyricPlayInfo.type}, old=${cachedLyricInfo.downloadURL}, new=${lyricPlayInfo.downloadURL}"
            )

            // Only the file on disk is removed; this method does not change the metadata record.
            if (!cachedFilePath.isNullOrBlank()) {
                try {
                    val f = File(cachedFilePath)
                    if (f.exists() && f.isFile) {
                        // The boolean result of delete is ignored, and any exception is only
                        // logged, so a failed delete still leads to a new download.
                        f.delete()
                    }
                } catch (e: Exception) {
                    logE(TAG, "[TraceID:${ctx.traceID}] 删除旧歌词缓存失败 | path=$cachedFilePath", e)
                }
            }

            // Null sends the caller on to the download path.
            return null
        }

        // 检查本地文件是否有效
        if (cachedFilePath.isNullOrBlank()) {
            logE(TAG, "[TraceID:${ctx.traceID}] cachedLyricInfo.filePath is blank | type=${lyricPlayInfo.type}")
            return null
        }
        val cachedFile = File(cachedFilePath)
        // A usable file must exist, be a regular readable file and have a length above zero bytes.
        if (!isUsableFile(cachedFile, ctx.traceID)) {
            logI(TAG, "[TraceID:${ctx.traceID}] 缓存歌词文件无效，重新下载 | path=${cachedFile.path}")
            return null
        }

        logI(TAG, "[TraceID:${ctx.traceID}] 歌词资源检查通过，使用本地缓存")

        // 解析歌词
        val parsed = withContext(Dispatchers.IO) {
            // Parsing reads the file, so it runs on the IO dispatcher rather than on the caller's
            // dispatcher.
            ConchLyricParserUtil.parseLyric(cachedFile, lyricPlayInfo.type, ctx.traceID)
        }

        return if (parsed != null) {
            val result = ConchLyricResourceResult(
                type = lyricPlayInfo.type,
                downloadURL = lyricPlayInfo.downloadURL,
                filePath = cachedFile.path,
                lyricData = parsed,
                errorCode = ConchErrorCode.SUCCESS
            )

            // A cache hit is reported with isCacheHit = true and the parser's count of exceptional
            // lines, just as a fresh download would be.
            ConchTrackUtil.trackLyricTaskComplete(
                traceID = ctx.traceID,
                songID = param.songID,
                resourceScope = param.resourceScope,
                segmentID = param.segmentID ?: "",
                downloadURL = lyricPlayInfo.downloadURL,
                filePath = cachedFile.path,
                errorCode = result.errorCode,
                errorMsg = result.errorMessage ?: ConchErrorCode.getErrorMessage(result.errorCode),
                metrics = LyricTaskTrackMetrics(
                    exceptionalLines = parsed.exceptionalLines,
                    isCacheHit = true,
                )
            )

            result
        } else {
            // A cached file that no longer parses is reported as LYRIC_PARSE_FAILED with
            // isCacheHit = false, and the null result below makes the caller download again.
            logI(TAG, "[TraceID:${ctx.traceID}] 缓存歌词文件解析失败，重新下载 | path=${cachedFile.path}")
            ConchTrackUtil.trackLyricTaskComplete(
                traceID = ctx.traceID,
                songID = param.songID,
                resourceScope = param.resourceScope,
                segmentID = param.segmentID ?: "",
                downloadURL = lyricPlayInfo.downloadURL,
                filePath = cachedFile.path,
                errorCode = ConchErrorCode.LYRIC_PARSE_FAILED,
                errorMsg = ConchErrorCode.getErrorMessage(ConchErrorCode.LYRIC_PARSE_FAILED),
                metrics = LyricTaskTrackMetrics(
                    isCacheHit = false,
                )
            )
            null
        }
    }

    /**
     * Wraps the file checks in a try, so an exception thrown while checking yields false instead
     * of failing the lookup.
     */
    private fun isUsableFile(file: File, traceID: String): Boolean {
        return try {
            file.exists() && file.isFile && file.canRead() && file.length() > 0L
        } catch (e: Exception) {
            logE(TAG, "[TraceID:${traceID}] isUsableFile failed | path=${file.path}", e)
            false
        }
    }

    /**
     * 下载并解析歌词文件，返回统一的[ConchLyricResourceResult]对象，包含解析后的歌词或错误信息。
     * 无论成功或失败，都会上报歌词任务完成的监控数据。
     *
     * @param context 歌曲资源上下文
     * @param lyricPlayInfo 歌词URL信息，包含下载URL和歌词类型等。
     */
    suspend fun downloadAndParseLyrics(
        context: ConchSongResourceContext,
        lyricPlayInfo: ConchLyricPlayInfo,
        priority: TaskPriority = TaskPriority.NORMAL,
        onProgress: ((current: Long, total: Long) -> Unit)? = null
    ): ConchLyricResourceResult {
        // Every early return inside the try first sends a trackLyricTaskComplete event, so each
        // outcome of this method is reported exactly once.
        val songID = context.songID
        try {
            logI(
                TAG,
                "[TraceID:${context.traceID}] downloadAndParseLyrics | songID=$songID, type=${lyricPlayInfo.type}, url=${lyricPlayInfo.downloadURL}"
            )

            // This method is public, so it repeats the blank-URL check even though
            // getLyricsInternal already performs it.
            if (lyricPlayInfo.downloadURL.isBlank()) {
                val errorCode = ConchErrorCode.INVALID_PARAM
                val errorMessage = "${ConchErrorCode.getErrorMessage(errorCode)}: lyricURL为空"
                ConchTrackUtil.trackLyricTaskComplete(
                    traceID = context.traceID,
                    songID = songID,
                    resourceScope = context.param.resourceScope,
                    segmentID = context.param.segmentID ?: "",
                    downloadURL = lyricPlayInfo.downloadURL,
                    filePath = null,
                    errorCode = errorCode,
                    errorMsg = errorMessage,
                    metrics = LyricTaskTrackMetrics(
                        isCacheHit = false,
                    )
                )
                return ConchLyricResourceResult(
                    type = lyricPlayInfo.type,
                    downloadURL = lyricPlayInfo.downloadURL,
                    errorCode = errorCode,
                    errorMessage = errorMessage
                )
            }

            // 确定存储目录(Conch 独立目录)
            val targetDir: File = try {
                // Only IllegalStateException is mapped to STORAGE_CREATE_DIR_FAILED here; any
                // other exception from the directory lookup reaches the outer catch as UNDEFINED.
                ConchStorageHelper.getEncryptedResourceDir(songID)
            } catch (e: IllegalStateException) {
                logE(TAG, "[TraceID:${context.traceID}] downloadAndParseLyrics: ConchStorageHelper not initialized", e)
                val errorCode = ConchErrorCode.STORAGE_CREATE_DIR_FAILED
                val errorMessage = ConchErrorCode.getErrorMessage(errorCode)

                ConchTrackUtil.trackLyricTaskComplete(
                    traceID = context.traceID,
                    songID = songID,
                    resourceScope = context.param.resourceScope,
                    segmentID = context.param.segmentID ?: "",
                    downloadURL = lyricPlayInfo.downloadURL,
                    filePath = null,
                    errorCode = errorCode,
                    errorMsg = errorMessage,
                    metrics = LyricTaskTrackMetrics(
                        isCacheHit = false,
                    )
                )
                return ConchLyricResourceResult(
                    type = lyricPlayInfo.type,
                    downloadURL = lyricPlayInfo.downloadURL,
                    errorCode = errorCode,
                    errorMessage = errorMessage
                )
            }

            // 目标歌词文件路径（实际文件）
            val baseName = ConchStorageHelper.buildLyricFileName(
                songID,
                context.param.resourceScope,
                context.param.segmentID
            )
            // The when must cover every lyric type to serve as an expression; UNKNOWN is saved
            // with the same txt extension as TXT.
            val extension = when (lyricPlayInfo.type) {
                ConchLyricType.QRC -> "qrc"
                ConchLyricType.LRC -> "lrc"
                ConchLyricType.TXT, ConchLyricType.UNKNOWN -> "txt"
            }
            // The final name is the storage helper's base name plus the extension, e.g.
            // "<baseName>.qrc" for a QRC lyric.
            val targetName = "$baseName.$extension"
            val targetFile = File(targetDir, targetName)

            // The helper returns the path of what it downloaded; an empty string marks a failed
            // download.
            val downloadedPath = ConchDownloadHelper.downloadFile(
                lyricPlayInfo.downloadURL,
                targetFile,
                priority,
                onProgress,
                context.traceID
            )

            if (downloadedPath.isEmpty()) {
                // With an empty result, a non-empty file already at the target path gives
                // DOWNLOAD_FAILED, while a missing or zero-length target gives DOWNLOAD_TIMEOUT;
                // for example, an earlier 3 KB file left at the target yields DOWNLOAD_FAILED.
                val errorCode = if (targetFile.exists() && targetFile.length() != 0L) {
                    ConchErrorCode.DOWNLOAD_FAILED
                } else {
                    ConchErrorCode.DOWNLOAD_TIMEOUT
                }
                val errorMessage = ConchErrorCode.getErrorMessage(errorCode)
                ConchTrackUtil.trackLyricTaskComplete(
                    traceID = context.traceID,
                    songID = songID,
                    resourceScope = context.param.resourceScope,
                    segmentID = context.param.segmentID ?: "",
                    downloadURL = lyricPlayInfo.downloadURL,
                    filePath = null,
                    errorCode = errorCode,
                    errorMsg = errorMessage,
                    metrics = LyricTaskTrackMetrics(
                        isCacheHit = false,
                    )
                )
                return ConchLyricResourceResult(
                    type = lyricPlayInfo.type,
                    downloadURL = lyricPlayInfo.downloadURL,
                    errorCode = errorCode,
                    errorMessage = errorMessage
                )
            }

            // 下载阶段为临时文件，需在解析前重命名为正式歌词文件
            val downloadedFile = File(downloadedPath)
            // Moves the downloaded file onto the target name; if renameTo returns false, it copies
            // with overwrite and deletes the source instead.
            if (!downloadedFile.renameTo(targetFile)) {
                logE(TAG, "[TraceID:${context.traceID}] rename temp to lyric failed, try copy+delete")
                try {
                    downloadedFile.copyTo(targetFile, overwrite = true)
                    downloadedFile.delete()
                } catch (e: Exception) {
                    // A failed fallback is only logged; the validation below decides whether a
                    // usable file ended up at the target path.
                    logE(TAG, "[TraceID:${context.traceID}] copy+delete fallback also failed", e)
                }
            }

            // ========== 校验：文件存在 ==========
            if (!targetFile.exists() || !targetFile.canRead() || targetFile.length() == 0L) {
                // This check catches both a move that never happened and an empty result file, and
                // reports either as FILE_NOT_FOUND with no file path.
                val errorCode = ConchErrorCode.FILE_NOT_FOUND
                val errorMessage = "${ConchErrorCode.getErrorMessage(errorCode)}: 歌词文件不存在或无效"
                ConchTrackUtil.trackLyricTaskComplete(
                    traceID = context.traceID,
                    songID = songID,
                    resourceScope = context.param.resourceScope,
                    segmentID = context.param.segmentID ?: "",
                    downloadURL = lyricPlayInfo.downloadURL,
                    filePath = null,
                    errorCode = errorCode,
                    errorMsg = errorMessage,
                    metrics = LyricTaskTrackMetrics(
                        isCacheHit = false,
                    )
                )
                return ConchLyricResourceResult(
                    type = lyricPlayInfo.type,
                    downloadURL = lyricPlayInfo.downloadURL,
                    errorCode = errorCode,
                    errorMessage = errorMessage
                )
            }

            // ========== 解析歌词 ==========
            val parsed = withContext(Dispatchers.IO) {
                // Parsing runs on the IO dispatcher for the same reason as in the cache path.
                ConchLyricParserUtil.parseLyric(targetFile, lyricPlayInfo.type, context.traceID)
            }

            // On a parse failure the downloaded file stays on disk, and both the result and the
            // tracking event carry its path.
            if (parsed == null) {
                val errorCode = ConchErrorCode.LYRIC_PARSE_FAILED
                val errorMessage = ConchErrorCode.getErrorMessage(errorCode)
                ConchTrackUtil.trackLyricTaskComplete(
                    traceID = context.traceID,
                    songID = songID,
                    resourceScope = context.param.resourceScope,
                    segmentID = context.param.segmentID ?: "",
                    downloadURL = lyricPlayInfo.downloadURL,
                    filePath = targetFile.path,
                    errorCode = errorCode,
                    errorMsg = errorMessage,
                    metrics = LyricTaskTrackMetrics(
                        isCacheHit = false,
                    )
                )

                return ConchLyricResourceResult(
                    type = lyricPlayInfo.type,
                    downloadURL = lyricPlayInfo.downloadURL,
                    filePath = targetFile.path,
                    errorCode = errorCode,
                    errorMessage = errorMessage
                )
            }

            val successCode = ConchErrorCode.SUCCESS
            // Success returns the parsed lyrics together with the final file path, which is the
            // renamed target and not the temporary download path.
            val successResult = ConchLyricResourceResult(
                type = lyricPlayInfo.type,
                downloadURL = lyricPlayInfo.downloadURL,
                filePath = targetFile.path,
                lyricData = parsed,
                errorCode = successCode
            )
            ConchTrackUtil.trackLyricTaskComplete(
                traceID = context.traceID,
                songID = songID,
                resourceScope = context.param.resourceScope,
                segmentID = context.param.segmentID ?: "",
                downloadURL = lyricPlayInfo.downloadURL,
                filePath = targetFile.path,
                errorCode = successCode,
                errorMsg = ConchErrorCode.getErrorMessage(successCode),
                metrics = LyricTaskTrackMetrics(
                    exceptionalLines = parsed.exceptionalLines,
                    isCacheHit = false,
                )
            )

            return successResult
        } catch (e: Exception) {
            // Catches whatever escapes the steps above, including exceptions from the download
            // helper or the storage helper's file-name builder.
            logE(TAG, "[TraceID:${context.traceID}] downloadAndParseLyrics: failed", e)
            val errorCode = ConchErrorCode.UNDEFINED
            val errorMessage = "${ConchErrorCode.getErrorMessage(errorCode)}: ${e.message}"

            // Unlike the other reports, this tracking call passes no metrics argument.
            ConchTrackUtil.trackLyricTaskComplete(
                traceID = context.traceID,
                songID = songID,
                resourceScope = context.param.resourceScope,
                segmentID = context.param.segmentID ?: "",
                downloadURL = lyricPlayInfo.downloadURL,
                filePath = null,
                errorCode = errorCode,
                errorMsg = errorMessage,
            )
            return ConchLyricResourceResult(
                type = lyricPlayInfo.type,
                downloadURL = lyricPlayInfo.downloadURL,
                errorCode = errorCode,
                errorMessage = errorMessage
            )
        }
    }
}
