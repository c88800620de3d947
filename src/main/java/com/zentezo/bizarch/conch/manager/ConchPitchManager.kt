/*
 * Resolves a song's pitch-line resource into a parsed result. It reuses a cached file listed in
 * the song metadata when that file is still valid, and otherwise downloads a fresh copy, then
 * parses it on the IO dispatcher. Callers enter through getPitch, which submits the request to a
 * task manager limited to two concurrent operations. The task manager runs getPitchInternal, and
 * that method hands off to downloadAndParsePitch whenever the cache cannot be used. Failures come
 * back as a ConchPitchResourceResult carrying an error code rather than as exceptions, and most
 * outcomes are reported through ConchTrackUtil.trackPitchTaskComplete.
 */
package com.zentezo.bizarch.conch.manager

import com.zentezo.bizarch.conch.constants.ConchErrorCode
import com.zentezo.bizarch.conch.constants.ConchPitchType
import com.zentezo.bizarch.conch.helper.ConchDownloadHelper
import com.zentezo.bizarch.conch.helper.ConchStorageHelper
import com.zentezo.bizarch.conch.model.ConchPitchPlayInfo
import com.zentezo.bizarch.conch.model.ConchPitchResourceResult
import com.zentezo.bizarch.conch.model.ConchSongResourceContext
import com.zentezo.bizarch.conch.util.ConchPitchParserUtil
import com.zentezo.bizarch.conch.util.ConchTrackUtil
import com.zentezo.bizarch.conch.util.PitchTaskTrackMetrics
import com.zentezo.bizarch.conch.util.logE
import com.zentezo.bizarch.conch.util.logI
import com.zentezo.bizarch.oceandl.api.constants.TaskPriority
import java.io.File
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 音高线管理器
 * 负责音高线资源的下载与处理
 *
 * 功能：缓存优先 + 异步下载 + 多格式支持
 * 解析功能委托给ConchPitchParserUtil
 *
 */
class ConchPitchManager(private val metaDataManager: ConchMetaDataManager) {
    private val TAG = "ConchPitchManager"

    /**
     * The operation lambda ignores the third argument it is given and forwards context, priority
     * and progress to getPitchInternal. The error factory builds a failure result when the task
     * manager itself reports an error. Its message joins the code's text with the extra detail,
     * giving "<code message>: <errorMsg>", or just the code text when errorMsg is null. Unlike
     * failResult, the factory makes no tracking call.
     */
    private val pitchTaskManager = ConchTaskManager<ConchPitchResourceResult>(
        maxConcurrent = 2,
        operation = { ctx, priority, _, onProgress -> getPitchInternal(ctx, priority, onProgress) },
        errorResultFactory = { ctx, errorCode, errorMsg ->
            val pitchPlayInfo = ctx.songPlayInfo?.pitchPlayInfo
            ConchPitchResourceResult(
                type = pitchPlayInfo?.type ?: ConchPitchType.UNKNOWN,
                downloadURL = pitchPlayInfo?.downloadURL ?: "",
                filePath = null,
                pitchData = null,
                errorCode = errorCode,
                errorMessage = ConchErrorCode.getErrorMessage(errorCode) + if (errorMsg != null) ": $errorMsg" else ""
            )
        }
    )

    /**
     * 构建音高线任务key
     * 格式：pitch_songID_pitchType_resourceScope_segmentID
     *
     */
    private fun buildPitchKey(context: ConchSongResourceContext): String {
        // The key is built from song, pitch type, scope and segment, so requests that differ in
        // any of these get distinct keys.
        val param = context.param
        val pitchPlayInfo = context.songPlayInfo?.pitchPlayInfo
        // A context with no pitch info still yields a key, using "UNKNOWN" as the type, so it can
        // be submitted and later rejected by getPitchInternal.
        val pitchType = pitchPlayInfo?.type?.name ?: "UNKNOWN"
        
        // A nullable segmentID is rendered by the string template as the text "null". Example:
        // song "s1", type JSON, scope name "X" and no segment give "pitch_s1_JSON_X_null".
        return "pitch_${param.songID}_${pitchType}_${param.resourceScope.name}_${param.segmentID}"
    }

    /**
     * 获取音高线资源（通过任务管理器提交）
     *
     */
    suspend fun getPitch(
        context: ConchSongResourceContext,
        priority: TaskPriority,
        onProgress: ((Double) -> Unit)?
    ): ConchPitchResourceResult {
        // The same key rule is used for every submission, so concurrent requests for one song and
        // segment line up under a single key inside the task manager.
        val key = buildPitchKey(context)
        val deferred = CompletableDeferred<ConchPitchResourceResult>()
        // The result arrives only through onComplete, which completes the deferred; progress
        // updates go straight to the caller's onProgress.
        val callback = ConchTaskManager.Callback<ConchPitchResourceResult>(onProgress = onProgress, onComplete = { deferred.complete(it) })
        pitchTaskManager.submit(key, context, priority, callback)
        // Suspends the caller until the task manager delivers a result for this submission.
        return deferred.await()
    }

    /**
     * 获取音高线资源（内部实现）
     *
     */
    private suspend fun getPitchInternal(
        context: ConchSongResourceContext,
        priority: TaskPriority,
        onProgress: ((Double) -> Unit)?
    ): ConchPitchResourceResult {
        val param = context.param
        val pitchPlayInfo = context.songPlayInfo?.pitchPlayInfo
        
        // 检查pitchURL是否有效，有效时走缓存优先策略
        if (pitchPlayInfo != null && pitchPlayInfo.downloadURL.isNotBlank()) {
            // 检查pitchType是否有效
            if (pitchPlayInfo.type == ConchPitchType.UNKNOWN) {
                // A valid URL with an UNKNOWN type is rejected before any metadata lookup or
                // download, and it is reported as a non-cache-hit.
                val errorCode = ConchErrorCode.INVALID_PARAM
                val failResult = ConchPitchResourceResult(
                    type = pitchPlayInfo.type,
                    downloadURL = pitchPlayInfo.downloadURL,
                    filePath = null,
                    pitchData = null,
                    errorCode = errorCode,
                    errorMessage = ConchErrorCode.getErrorMessage(errorCode) + ": pitchType=${pitchPlayInfo.type} 非法"
                )
                ConchTrackUtil.trackPitchTaskComplete(
                    traceID = context.traceID,
                    songID = param.songID,
                    resourceScope = param.resourceScope,
                    segmentID = param.segmentID ?: "",
                    downloadURL = pitchPlayInfo.downloadURL,
                    filePath = null,
                    errorCode = errorCode,
                    errorMsg = failResult.errorMessage.orEmpty(),
                    metrics = PitchTaskTrackMetrics(isCacheHit = false)
                )
                return failResult
            }
            
            // Everything from the metadata lookup to the end of the download runs inside this try,
            // so an exception anywhere in it becomes an UNDEFINED result.
            try {
                // 从元数据中查找对应的音高线资源
                val songMetadata = metaDataManager.getMetadata(param.songID)
                // The cached entry is matched on scope, segment and type. A null result means
                // there is no usable record, and control goes straight to the download.
                val metadataRes = ConchMetaDataManager.findResource(
                    list = songMetadata?.pitches,
                    scope = param.resourceScope,
                    segmentID = param.segmentID,
                    type = pitchPlayInfo.type
                )
                
                // A metadata entry whose URL differs from the requested one is treated as stale.
                // Its file is deleted and the cache branch is skipped, so the code always
                // downloads in this case. An entry with a blank URL is not treated as stale and
                // goes to the cache check.
                if (metadataRes != null && metadataRes.downloadURL.isNotBlank() &&
                    metadataRes.downloadURL != pitchPlayInfo.downloadURL) {
                    logI(TAG, "[TraceID:${context.traceID}] 音高线URL发生变化，清理旧缓存 | old=${metadataRes.downloadURL}, new=${pitchPlayInfo.downloadURL}")
                    // A failed deletion is only logged and does not stop the download; the new
                    // file is written to a path built by downloadAndParsePitch.
                    try {
                        val oldFile = File(metadataRes.filePath)
                        if (oldFile.exists() && oldFile.isFile) {
                            oldFile.delete()
                        }
                    } catch (e: Exception) {
                        logE(TAG, "[TraceID:${context.traceID}] 删除旧音高线缓存失败 | path=${metadataRes.filePath}", e)
                    }
                } else if (metadataRes != null) {
                    val cachedFile = File(metadataRes.filePath)
                    // The file must exist, be a regular readable file and be non-empty before
                    // parsing is attempted.
                    if (isUsableFile(cachedFile, context.traceID)) {
                        logI(TAG, "[TraceID:${context.traceID}] 音高线资源检查通过，使用本地缓存")
                        // Parsing reads and processes the file, so it runs on the IO dispatcher
                        // rather than the caller's dispatcher.
                        val parseResult = withContext(Dispatchers.IO) {
                            ConchPitchParserUtil.parsePitch(cachedFile, pitchPlayInfo.type, context.traceID)
                        }
                        if (parseResult != null) {
                            val code = ConchErrorCode.SUCCESS
                            val successResult = ConchPitchResourceResult(
                                type = pitchPlayInfo.type,
                                downloadURL = pitchPlayInfo.downloadURL,
                                filePath = cachedFile.path,
                                pitchData = parseResult,
                                errorCode = code,
                                errorMessage = null
                            )
                            // A cache hit is tracked with isCacheHit=true and the parser's
                            // exceptional-line counts.
                            ConchTrackUtil.trackPitchTaskComplete(
                                traceID = context.traceID,
                                songID = param.songID,
                                resourceScope = param.resourceScope,
                                segmentID = param.segmentID ?: "",
                                downloadURL = pitchPlayInfo.downloadURL,
                                filePath = cachedFile.path,
                                errorCode = code,
                                errorMsg = ConchErrorCode.getErrorMessage(code),
                                metrics = PitchTaskTrackMetrics(exceptionalLines = parseResult.exceptionalLines, isCacheHit = true)
                            )
                            return successResult
                        } else if (!isUsableFile(cachedFile, context.traceID)) {
                            logI(TAG, "[TraceID:${context.traceID}] 缓存音高线文件在解析前失效，重新下载 | path=${cachedFile.path}")
                        } else {
                            // The file is still present and readable but cannot be parsed. The
                            // result is a parse failure that keeps the cached path, and no
                            // re-download is attempted.
                            val errorCode = ConchErrorCode.PITCH_PARSE_FAILED
                            val failResult = ConchPitchResourceResult(
                                type = pitchPlayInfo.type,
                                downloadURL = pitchPlayInfo.downloadURL,
                                filePath = cachedFile.path,
                                pitchData = null,
                                errorCode = errorCode,
                                errorMessage = ConchErrorCode.getErrorMessage(errorCode)
                            )
                            ConchTrackUtil.trackPitchTaskComplete(
                                traceID = context.traceID,
                                songID = param.songID,
                                resourceScope = param.resourceScope,
                                segmentID = param.segmentID ?: "",
                                downloadURL = pitchPlayInfo.downloadURL,
                                filePath = cachedFile.path,
                                errorCode = errorCode,
                                errorMsg = failResult.errorMessage.orEmpty(),
                                metrics = PitchTaskTrackMetrics(exceptionalLines = emptyMap(), isCacheHit = false)
                            )
                            return failResult
                        }
                    } else {
                        // A missing, empty or unreadable cached file falls through to the download
                        // below.
                        logI(TAG, "[TraceID:${context.traceID}] 缓存音高线文件无效，重新下载 | path=${cachedFile.path}")
                    }
                }
                
                // 开始下载
                logI(TAG, "[TraceID:${context.traceID}] 开始下载音高线资源 | songID=${param.songID}")
                // Converts the byte counts from the download into a fraction for the caller. For
                // example, curr=512 and total=2048 give 0.25. A total of 0 or less (unknown size)
                // reports 0.0, and curr greater than total is clamped to 1.0.
                return downloadAndParsePitch(context, pitchPlayInfo, priority) { curr, total ->
                    val progress = if (total <= 0L) 0.0 else (curr.toDouble() / total.toDouble()).coerceIn(0.0, 1.0)
                    onProgress?.invoke(progress)
                }
            } catch (e: Exception) {
                // Exceptions caught here produce an UNDEFINED result without a tracking call, and
                // the message suffix is added only when the exception has one.
                logE(TAG, "[TraceID:${context.traceID}] 处理音高参数失败 | type=${pitchPlayInfo.type}", e)
                val errorCode = ConchErrorCode.UNDEFINED
                val failResult = ConchPitchResourceResult(
                    type = pitchPlayInfo.type,
                    downloadURL = pitchPlayInfo.downloadURL,
                    filePath = null,
                    pitchData = null,
                    errorCode = errorCode,
                    errorMessage = ConchErrorCode.getErrorMessage(errorCode) + (if (e.message != null) ": ${e.message}" else "")
                )
                return failResult
            }
        } else {
            // Reached when the pitch info is null or its URL is blank. Missing fields fall back to
            // UNKNOWN and an empty URL in both the result and the tracking data.
            val errorCode = ConchErrorCode.INVALID_PARAM
            val failResult = ConchPitchResourceResult(
                type = pitchPlayInfo?.type ?: ConchPitchType.UNKNOWN,
                downloadURL = pitchPlayInfo?.downloadURL ?: "",
                filePath = null,
                pitchData = null,
                errorCode = errorCode,
                errorMessage = ConchErrorCode.getErrorMessage(errorCode) + ": pitchPlayInfo 为空或URL为空"
            )
            ConchTrackUtil.trackPitchTaskComplete(
                traceID = context.traceID,
                songID = param.songID,
                resourceScope = param.resourceScope,
                segmentID = param.segmentID ?: "",
                downloadURL = pitchPlayInfo?.downloadURL ?: "",
                filePath = null,
                errorCode = errorCode,
                errorMsg = failResult.errorMessage.orEmpty(),
                metrics = PitchTaskTrackMetrics(isCacheHit = false)
            )
            return failResult
        }
    }

    /**
     * An exception from any of the file checks is logged and counted as "not usable", so callers
     * then re-download instead of failing.
     */
    private fun isUsableFile(file: File, traceId: String): Boolean {
        return try {
            file.exists() && file.isFile && file.canRead() && file.length() > 0L
        } catch (e: Exception) {
            logE(TAG, "[TraceID:$traceId] isUsableFile failed | path=${file.path}", e)
            false
        }
    }
    
    /**
     * 下载并解析音高线资源
     *
     */
    suspend fun downloadAndParsePitch(
        context: ConchSongResourceContext,
        pitchPlayInfo: ConchPitchPlayInfo,
        priority: TaskPriority = TaskPriority.NORMAL,
        onProgress: ((Long, Long) -> Unit)? = null
    ): ConchPitchResourceResult {
        // Because this method is public and can be called directly, it repeats the URL and type
        // checks that getPitchInternal already made.
        val songID = context.songID
        return try {
            logI(TAG, "[TraceID:${context.traceID}] downloadAndParsePitch | songID=$songID, type=${pitchPlayInfo.type}, url=${pitchPlayInfo.downloadURL}")
            
            // 先检查参数是否有效
            if (pitchPlayInfo.downloadURL.isBlank()) {
                val errorCode = ConchErrorCode.INVALID_PARAM
                return failResult(context, pitchPlayInfo, null, errorCode, ConchErrorCode.getErrorMessage(errorCode) + ": pitchURL为空")
            }
            
            // 检查ConchPitchType是否合法
            if (pitchPlayInfo.type == ConchPitchType.UNKNOWN) {
                val errorCode = ConchErrorCode.INVALID_PARAM
                return failResult(
                    context,
                    pitchPlayInfo,
                    null,
                    errorCode,
                    ConchErrorCode.getErrorMessage(errorCode) + ": pitchType=${pitchPlayInfo.type} 非法"
                )
            }
            
            // 获取或创建目录
            val pitchDir = try {
                // An IllegalStateException from the storage helper is mapped to
                // STORAGE_CREATE_DIR_FAILED. Any other exception reaches the outer catch and
                // becomes UNDEFINED.
                ConchStorageHelper.getEncryptedResourceDir(songID)
            } catch (e: IllegalStateException) {
                logE(TAG, "[TraceID:${context.traceID}] downloadAndParsePitch: ConchStorageHelper not initialized", e)
                val errorCode = ConchErrorCode.STORAGE_CREATE_DIR_FAILED
                return failResult(context, pitchPlayInfo, null, errorCode, ConchErrorCode.getErrorMessage(errorCode))
            }
            
            // 构建文件名和路径
            val baseFileName = ConchStorageHelper.buildPitchFileName(
                songID,
                context.param.resourceScope,
                context.param.segmentID
            )
            // The UNKNOWN branch keeps the when exhaustive; that type was already rejected above.
            // Example: type JSON gives "<baseFileName>.json".
            val extension = when (pitchPlayInfo.type) {
                ConchPitchType.NOTE -> "note"
                ConchPitchType.JSON -> "json"
                ConchPitchType.UNKNOWN -> "txt"
            }
            val fileName = "$baseFileName.$extension"
            val pitchFile = File(pitchDir, fileName)
            
            // 下载文件
            val tempPath = ConchDownloadHelper.downloadFile(
                pitchPlayInfo.downloadURL,
                pitchFile,
                priority,
                onProgress,
                context.traceID
            )
            
            val finalPath = if (tempPath.isEmpty()) {
                // The failure code depends on the target file. A non-empty file already at the
                // target path gives DOWNLOAD_FAILED; otherwise the result is DOWNLOAD_TIMEOUT.
                val errorCode = if (pitchFile.exists() && pitchFile.length() != 0L) {
                    ConchErrorCode.DOWNLOAD_FAILED
                } else {
                    ConchErrorCode.DOWNLOAD_TIMEOUT
                }
                return failResult(
                    context,
                    pitchPlayInfo,
                    null,
                    errorCode,
                    ConchErrorCode.getErrorMessage(errorCode)
                )
            } else {
                // 下载成功后，将临时文件重命名为目标文件，失败时退回复制后删除
                val tempFile = File(tempPath)
                // renameTo can fail, for example across file systems. In that case the temp file
                // is copied over the target and then deleted. Errors in this fallback are only
                // logged, and the check that follows decides the outcome.
                if (!tempFile.renameTo(pitchFile)) {
                    logE(TAG, "[TraceID:${context.traceID}] rename temp to pitch failed, try copy+delete")
                    try {
                        tempFile.copyTo(pitchFile, overwrite = true)
                        tempFile.delete()
                    } catch (e: Exception) {
                        logE(TAG, "[TraceID:${context.traceID}] copy+delete fallback also failed", e)
                    }
                }
                // finalPath is always the target path, never the temp path.
                pitchFile.path
            }
            
            // 验证文件存在
            if (!pitchFile.exists() || !pitchFile.canRead() || pitchFile.length() == 0L) {
                val errorCode = ConchErrorCode.FILE_NOT_FOUND
                return failResult(
                    context,
                    pitchPlayInfo,
                    null,
                    errorCode,
                    ConchErrorCode.getErrorMessage(errorCode) + ": 音高线文件不存在或无效"
                )
            }
            
            // 解析文件
            val pitchLines = withContext(Dispatchers.IO) {
                ConchPitchParserUtil.parsePitch(
                    pitchFile,
                    pitchPlayInfo.type,
                    context.traceID
                )
            }
            
            // A parse failure keeps finalPath in the result, so the caller can see which
            // downloaded file could not be parsed.
            if (pitchLines == null) {
                val errorCode = ConchErrorCode.PITCH_PARSE_FAILED
                return failResult(
                    context,
                    pitchPlayInfo,
                    finalPath,
                    errorCode,
                    ConchErrorCode.getErrorMessage(errorCode)
                )
            }
            
            // 成功返回
            val code = ConchErrorCode.SUCCESS
            val successResult = ConchPitchResourceResult(
                type = pitchPlayInfo.type,
                downloadURL = pitchPlayInfo.downloadURL,
                filePath = finalPath,
                pitchData = pitchLines,
                errorCode = code,
                errorMessage = null
            )

            // Downloaded results are always tracked as cache misses, even though the file is now
            // on disk for the next request.
            ConchTrackUtil.trackPitchTaskComplete(
                traceID = context.traceID,
                songID = songID,
                resourceScope = context.param.resourceScope,
                segmentID = context.param.segmentID ?: "",
                downloadURL = pitchPlayInfo.downloadURL,
                filePath = finalPath,
                errorCode = code,
                errorMsg = ConchErrorCode.getErrorMessage(code),
                metrics = PitchTaskTrackMetrics(exceptionalLines = pitchLines.exceptionalLines, isCacheHit = false)
            )
            successResult
            
        } catch (e: Exception) {
            // Any exception not handled above, including from the download helper or the parser,
            // ends here. It is tracked through failResult with no file path.
            logE(TAG, "[TraceID:${context.traceID}] downloadAndParsePitch: failed", e)
            val errorCode = ConchErrorCode.UNDEFINED
            // The message is built from e.message directly. A null message therefore renders as
            // the text "null" after the colon.
            failResult(
                context,
                pitchPlayInfo,
                null,
                errorCode,
                ConchErrorCode.getErrorMessage(errorCode) + ": ${e.message}"
            )
        }
    }
    
    /** 构建音高线失败结果并上报埋点 */
    private fun failResult(
        context: ConchSongResourceContext,
        pitchPlayInfo: ConchPitchPlayInfo,
        filePath: String?,
        errorCode: ConchErrorCode,
        errorMsg: String?,
        metrics: PitchTaskTrackMetrics? = null
    ): ConchPitchResourceResult {
        // Tracking happens before the result is built, so every failure routed through this method
        // is reported exactly once. Every caller in this class leaves metrics null.
        ConchTrackUtil.trackPitchTaskComplete(
            traceID = context.traceID,
            songID = context.songID,
            resourceScope = context.param.resourceScope,
            segmentID = context.param.segmentID ?: "",
            downloadURL = pitchPlayInfo.downloadURL,
            filePath = filePath,
            errorCode = errorCode,
            errorMsg = errorMsg.orEmpty(),
            metrics = metrics
        )
        // Failure results never carry pitch data, even when a file path is recorded.
        return ConchPitchResourceResult(
            type = pitchPlayInfo.type,
            downloadURL = pitchPlayInfo.downloadURL,
            filePath = filePath,
            pitchData = null,
            errorCode = errorCode,
            errorMessage = errorMsg
        )
    }

    /**
     * 取消指定歌曲的所有音高线任务
     *
     */
    fun cancelBySongID(songID: String) {
        // Cancellation is delegated entirely to the task manager, which decides which pending or
        // running tasks belong to the song.
        pitchTaskManager.cancelBySongID(songID)
    }

    /** 等待该歌曲所有正在执行的音高线任务完成（带超时）。 */
    suspend fun awaitSongTasksCompletion(songID: String, timeoutMs: Long = 120_000L) {
        // The default timeout of 120_000 ms is two minutes. Whether the method returns early or
        // throws when the timeout passes is decided by the task manager.
        pitchTaskManager.awaitRunningTaskCompletion(songID, timeoutMs)
    }
}
