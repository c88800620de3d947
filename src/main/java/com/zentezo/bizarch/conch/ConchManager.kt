/*
 * Serves as the single entry point for fetching, prefetching, inspecting and deleting a song's
 * cached resources: accompaniment audio, lyrics and pitch data. init must succeed once before the
 * other public methods are called; it sets up storage, the downloader, the network layer and the
 * ConchMusicResourceManager that every fetch is forwarded to. Each request is wrapped in a
 * ConchSongResourceContext with a fresh trace ID and an action type. Batch fetches gather per-item
 * results in a BatchCollector, which reports them in input order once all have arrived. Removals
 * run on an IO coroutine scope under locks from ConchSongResourceUtil.
 */
package com.zentezo.bizarch.conch

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.zentezo.bizarch.conch.callback.ConchSongResourceCallback
import com.zentezo.bizarch.conch.callback.ConchSongResourceListCallback
import com.zentezo.bizarch.conch.constants.ConchActionType
import com.zentezo.bizarch.conch.constants.ConchErrorCode
import com.zentezo.bizarch.conch.constants.ConchMusicResourceConfig
import com.zentezo.bizarch.conch.constants.ConchResourceScope
import com.zentezo.bizarch.conch.constants.ConchSongResourceType
import com.zentezo.bizarch.conch.helper.ConchDownloadHelper
import com.zentezo.bizarch.conch.helper.ConchStorageHelper
import com.zentezo.bizarch.conch.manager.ConchAudioManager
import com.zentezo.bizarch.conch.manager.ConchLyricsManager
import com.zentezo.bizarch.conch.manager.ConchMetaDataManager
import com.zentezo.bizarch.conch.manager.ConchMusicResourceManager
import com.zentezo.bizarch.conch.manager.ConchPitchManager
import com.zentezo.bizarch.conch.model.ConchAudioCacheStatus
import com.zentezo.bizarch.conch.model.ConchLyricCacheStatus
import com.zentezo.bizarch.conch.model.ConchPitchCacheStatus
import com.zentezo.bizarch.conch.model.ConchSongResourceCacheStatus
import com.zentezo.bizarch.conch.model.ConchSongResourceContext
import com.zentezo.bizarch.conch.model.ConchSongResourceParam
import com.zentezo.bizarch.conch.model.ConchSongResourceResult
import com.zentezo.bizarch.conch.network.ConchHeaderProvider
import com.zentezo.bizarch.conch.network.ConchNetwork
import com.zentezo.bizarch.conch.util.ConchSongResourceUtil
import com.zentezo.bizarch.conch.util.ConchTrackUtil
import com.zentezo.bizarch.conch.util.logE
import com.zentezo.bizarch.conch.util.logI
import com.zentezo.bizarch.oceandl.api.constants.TaskPriority
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import java.io.File
import java.util.Date
import java.util.UUID
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeout

/**
 * Shared main-looper handler that executeCallback posts to when it is called off the main thread.
 */
val mainHandler = Handler(Looper.getMainLooper())

/**
 * Runs callback synchronously when already on the main thread; otherwise it posts the callback and
 * returns at once, so the callback may not have run yet when this returns. Exceptions from
 * callback are not caught here, which is why callers wrap their own try/catch.
 */
fun executeCallback(callback: () -> Unit) {
    MethodTracer.i(61572)
    if (Looper.myLooper() == Looper.getMainLooper()) {
        callback()
    } else {
        mainHandler.post { MethodTracer.i(61573); callback(); MethodTracer.o(61573) }
    }
    MethodTracer.o(61572)
}

/**
 * 歌曲资源管理器
 * 负责歌曲资源的下载和管理，包括伴奏文件、歌词、音高等
 */
object ConchManager {

    private const val TAG = "ConchManager"

    // 协程作用域（用于异步操作）
    // SupervisorJob 确保单个子协程失败不会影响其他协程
    private val coroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)


    // 元数据管理器
    private val metaDataManager = ConchMetaDataManager()

    // 初始化状态标志
    @Volatile
    private var isInitialized = false

    /**
     * 初始化 ConchManager
     * 必须在使用前调用
     *
     * @param context 应用上下文
     * @param headerProvider 请求头提供者
     * @param resourceConfig 全局资源配置，默认使用构造函数中的默认值
     */
    fun init(
        context: Context,
        headerProvider: ConchHeaderProvider,
        resourceConfig: ConchMusicResourceConfig = ConchMusicResourceConfig()
    ) {
        // Double-checked locking: after the first successful init the volatile read skips the
        // lock, and the second check inside synchronized lets only one of several concurrent
        // callers do the setup. A later call with a different headerProvider or config changes
        // nothing.
        if (!isInitialized) {
            synchronized(this) {
                if (!isInitialized) {
                    // 初始化存储路径
                    // 初始化失败直接抛出异常
                    if (!ConchStorageHelper.init(context)) {
                        // If storage setup fails, nothing after it is initialized and
                        // isInitialized stays false, so init can be retried and the other public
                        // methods keep throwing.
                        logE(
                            TAG,
                            "init: ConchStorageHelper initialization failed | errorCode=${ConchErrorCode.STORAGE_CREATE_DIR_FAILED.value}"
                        )
                        throw IllegalStateException(
                            "Failed to initialize ConchStorageHelper: ${
                                ConchErrorCode.getErrorMessage(
                                    ConchErrorCode.STORAGE_INIT_FAILED
                                )
                            }"
                        )
                    }
                    // 初始化下载器
                    ConchDownloadHelper.init(context, resourceConfig)
                    // 初始化歌曲资源管理器
                    musicResourceManager = ConchMusicResourceManager(
                        audioManager, lyricsManager, pitchesManager, metaDataManager
                    )
                    // 初始化网络层
                    ConchNetwork.init(headerProvider)
                    // Set only after every subsystem is ready. Because the flag is volatile, a
                    // thread that reads true also sees the writes made before it, including
                    // musicResourceManager.
                    isInitialized = true
                    logI(TAG, "init: ConchManager initialized")
                    ConchTrackUtil.trackInit(resourceConfig)
                }
            }
        }
    }

    /**
     * 检查是否已初始化
     * 如果未初始化则抛出异常
     */
    private fun checkInitialized() {
        // Fetch and batch paths would otherwise reach the lateinit musicResourceManager and fail
        // with a less specific UninitializedPropertyAccessException.
        if (!isInitialized) {
            throw IllegalStateException("ConchManager not initialized. Call init() first.")
        }
    }

    /**
     * These three managers share metaDataManager and are built when the object first loads, but
     * they are handed to musicResourceManager only inside init.
     */
    private val audioManager = ConchAudioManager(metaDataManager)

    private val lyricsManager = ConchLyricsManager(metaDataManager)

    private val pitchesManager = ConchPitchManager(metaDataManager)

    /**
     * Assigned once in init; reading it before then throws.
     */
    private lateinit var musicResourceManager: ConchMusicResourceManager

    /**
     * Lets only one removeAllSongResourceInternal run at a time; overlapping global clears become
     * no-ops.
     */
    private val isRemovingAllResources = AtomicBoolean(false)

    /**
     * 批量获取歌曲资源（结果保持顺序）
     *
     * @param params 歌曲资源参数列表
     * @param callback 批量获取回调
     * @throws IllegalStateException 如果未初始化
     */
    fun batchSongResource(
        params: List<ConchSongResourceParam>,
        callback: ConchSongResourceListCallback
    ) {
        // Throws on the caller's thread before any callback is scheduled.
        checkInitialized()
        
        // 参数校验
        val validationError = validateBatchParams(params)
        // On a validation failure no download starts, but every param still gets an INVALID_PARAM
        // result, so the list delivered matches the input's length and order.
        if (validationError != null) {
            logE(TAG, "batchSongResource: invalid params | $validationError")
            // 所有参数都回调错误结果
            reportInvalidParamError(params, callback, "batchSongResource")
            return
        }
        
        // 为所有资源生成traceID
        val contextList = params.map { param ->
            ConchSongResourceContext(
                param.songID,
                UUID.randomUUID().toString().replace("-", ""),
                Date(),
                param,
                param.songPlayInfo,
                actionType = ConchActionType.NORMAL,
            )
        }
        // An empty params list passes validation and ends here with an empty list on the main
        // thread; the params.first() call below would otherwise throw NoSuchElementException.
        if (contextList.isEmpty()) {
            executeCallback {
                try {
                    callback.onComplete(emptyList())
                } catch (e: Exception) {
                    logE(TAG, "batch onComplete empty failed", e)
                }
            }
            return
        }

        logI(TAG, "batchSongResource | size=${params.size}, resourceScope=${params.first().resourceScope}")

        // The collector is sized to contextList, so getSongResource must report each index from 0
        // to size - 1 once. onItemProgress is null, so the list callback's onProgress is never
        // called from this path.
        val collector = BatchCollector(contextList.size, callback)
        
        musicResourceManager.getSongResource(
            contexts = contextList,
            priority = TaskPriority.NORMAL,
            onItemProgress = null,
            onItemComplete = { index, result ->
                collector.onItemComplete(index, result)
            },
            skipEnhancedDecryption = false
        )
    }

    /**
     * 批量获取歌曲资源（优先下载，结果保持顺序）
     *
     * @param params 歌曲资源参数列表
     * @param callback 批量获取回调
     * @throws IllegalStateException 如果未初始化
     */
    fun batchSongResourceImmediately(
        params: List<ConchSongResourceParam>,
        callback: ConchSongResourceListCallback
    ) {
        // Same flow as batchSongResource, except the contexts carry the IMMEDIATE action type and
        // the tasks are queued at IMMEDIATE priority.
        checkInitialized()
        
        // 参数校验
        val validationError = validateBatchParams(params)
        if (validationError != null) {
            logE(TAG, "batchSongResourceImmediately: invalid params | $validationError")
            // 所有参数都回调错误结果
            reportInvalidParamError(params, callback, "batchSongResourceImmediately")
            return
        }
        
        // 为所有资源生成traceID
        val contextList = params.map { param ->
            ConchSongResourceContext(
                param.songID,
                UUID.randomUUID().toString().replace("-", ""),
                Date(),
                param,
                param.songPlayInfo,
                actionType = ConchActionType.IMMEDIATE,
            )
        }
        if (contextList.isEmpty()) {
            executeCallback {
                try {
                    callback.onComplete(emptyList())
                } catch (e: Exception) {
                    logE(TAG, "batch onComplete empty failed", e)
                }
            }
            return
        }

        logI(TAG, "batchSongResourceImmediately | size=${params.size}, resourceScope=${params.first().resourceScope}")
        
        val collector = BatchCollector(contextList.size, callback)
        
        musicResourceManager.getSongResource(
            contexts = contextList,
            priority = TaskPriority.IMMEDIATE,
            onItemProgress = null,
            onItemComplete = { index, result ->
                collector.onItemComplete(index, result)
            },
            skipEnhancedDecryption = false
        )
    }

    /**
     * 检查歌曲资源缓存状态
     *
     * @param songID 歌曲ID
     * @return 缓存状态（包含所有accomp、歌词和音高的缓存状态）
     * @throws IllegalStateException 如果未初始化
     */
    fun checkSongResourceCacheStatus(songID: String): ConchSongResourceCacheStatus {
        checkInitialized()
        val metadata = metaDataManager.getMetadata(songID)
        // A song with no metadata record gives three empty lists rather than null.
        if (metadata == null) {
            return ConchSongResourceCacheStatus(songID, emptyList(), emptyList(), emptyList())
        }

        // 检查所有accomp、歌词和音高的缓存状态
        val audios = metadata.accomp?.map { accompInfo ->
            ConchAudioCacheStatus(
                isCached = metaDataManager.isFileExists(accompInfo.encryptedFilePath),
                resourceScope = accompInfo.resourceScope,
                segmentID = accompInfo.segmentID
            )
        } ?: emptyList()
        // As with audios above, a null list in metadata becomes an empty list. Cache state is
        // judged only by whether the file exists now: audio checks encryptedFilePath, while lyrics
        // and pitches check filePath.
        val lyrics = metadata.lyrics?.map { lyricsInfo ->
            ConchLyricCacheStatus(
                isCached = metaDataManager.isFileExists(lyricsInfo.filePath),
                type = lyricsInfo.type,
                resourceScope = lyricsInfo.resourceScope,
                segmentID = lyricsInfo.segmentID
            )
        } ?: emptyList()
        val pitches = metadata.pitches?.map { pitchesInfo ->
            ConchPitchCacheStatus(
                isCached = metaDataManager.isFileExists(pitchesInfo.filePath),
                type = pitchesInfo.type,
                resourceScope = pitchesInfo.resourceScope,
                segmentID = pitchesInfo.segmentID
            )
        } ?: emptyList()

        return ConchSongResourceCacheStatus(songID, audios, lyrics, pitches)
    }

    /**
     * 获取歌曲资源
     *
     * @param param 歌曲资源参数（包含歌曲 ID、歌曲播放信息和资源范围）
     * @param callback 获取歌曲资源回调
     * @throws IllegalStateException 如果未初始化
     */
    fun getSongResource(
        param: ConchSongResourceParam,
        callback: ConchSongResourceCallback
    ) {
        checkInitialized()
        // UUID text without its four dashes, so 36 characters become 32 hex digits; it tags the
        // log line below and the context passed downstream.
        val traceID = UUID.randomUUID().toString().replace("-", "")
        // Callbacks are forwarded straight from musicResourceManager without executeCallback, so
        // they run on whatever thread that manager calls them from.
        val context = ConchSongResourceContext(
            param.songID,
            traceID,
            Date(),
            param,
            param.songPlayInfo,
            actionType = ConchActionType.NORMAL,
        )

        logI(TAG, "[TraceID:$traceID] getSongResource | songID=${param.songID}")

        // 异步获取
        musicResourceManager.getSongResource(
            context, 
            TaskPriority.NORMAL,
            onItemProgress = { progress ->
                callback.onProgress(progress)
            },
            onComplete = { result ->
                callback.onComplete(result)
            },
            skipEnhancedDecryption = false
        )

    }

    /**
     * 获取歌曲资源（优先下载）
     *
     * @param param 歌曲资源参数（包含歌曲 ID、歌曲播放信息和资源范围）
     * @param callback 获取歌曲资源回调
     * @throws IllegalStateException 如果未初始化
     */
    fun getSongResourceImmediately(
        param: ConchSongResourceParam,
        callback: ConchSongResourceCallback
    ) {
        checkInitialized()
        val traceID = UUID.randomUUID().toString().replace("-", "")
        // Differs from getSongResource only in its IMMEDIATE action type and IMMEDIATE task
        // priority.
        val context = ConchSongResourceContext(
            param.songID,
            traceID,
            Date(),
            param,
            param.songPlayInfo,
            actionType = ConchActionType.IMMEDIATE,
        )

        logI(TAG, "[TraceID:$traceID] getSongResourceImmediately | songID=${param.songID}")

        // 以 IMMEDIATE 优先级下载
        musicResourceManager.getSongResource(
            context, 
            TaskPriority.IMMEDIATE,
            onItemProgress = { progress ->
                callback.onProgress(progress)
            },
            onComplete = { result ->
                callback.onComplete(result)
            },
            skipEnhancedDecryption = false
        )
    }

    /**
     * 预取歌曲资源
     * 提前预下载歌曲资源
     *
     * @param param 歌曲资源参数（包含歌曲 ID、歌曲播放信息和资源范围）
     * @throws IllegalStateException 如果未初始化
     */
    fun prefetchSongResource(param: ConchSongResourceParam) {
        checkInitialized()
        val traceID = UUID.randomUUID().toString().replace("-", "")
        // A prefetch has no callbacks and passes skipEnhancedDecryption = true, unlike the other
        // fetch paths here, which pass false. The caller gets neither a result nor an error.
        val context = ConchSongResourceContext(
            param.songID,
            traceID,
            Date(),
            param,
            param.songPlayInfo,
            actionType = ConchActionType.PREFETCH,
        )

        logI(TAG, "[TraceID:$traceID] prefetchSongResource | songID=${param.songID}")

        // 预下载
        musicResourceManager.getSongResource(
            context,
            TaskPriority.NORMAL,
            onItemProgress = null,
            onComplete = null,
            skipEnhancedDecryption = true
        )
    }


    /**
     * 清除全部歌曲资源（异步执行）
     * 删除所有 metadata、encrypted 根目录、decrypted 根目录
     * 立即返回，不阻塞当前线程
     */
    fun removeAllSongResource() {
        checkInitialized()
        // Returns at once while the work runs on the IO scope. withTimeout bounds the lock and the
        // clear to 120 s, though coroutine cancellation takes effect only at suspension points. A
        // timeout throws TimeoutCancellationException, which the catch below logs like any other
        // failure.
        coroutineScope.launch {
            try {
                withTimeout(120000L) {
                    ConchSongResourceUtil.withGlobalRemoveLock {
                        removeAllSongResourceInternal()
                    }
                }
            } catch (e: Exception) {
                logE(TAG, "removeAllSongResource: failed", e)
            }
        }
    }

    /**
     * 全局清理，同一时间仅允许一次执行
     */
    private fun removeAllSongResourceInternal() {
        // compareAndSet checks and sets the flag in one atomic step. A second caller that arrives
        // during a running clear returns immediately, so its request is dropped, not queued.
        if (!isRemovingAllResources.compareAndSet(false, true)) {
            logI(TAG, "removeAllSongResource: already running, ignore")
            return
        }

        // Metadata is deleted before the encrypted and decrypted directories. If the metadata step
        // throws, no files are touched; a later failure leaves files without records rather than
        // records that point at missing files.
        try {
            logI(TAG, "removeAllSongResource: start")

            // 1) 删除 metadata.json 记录
            metaDataManager.deleteAllMetadata()

            // 2) 删除 encrypted 根目录
            ConchStorageHelper.deleteAllEncryptedResourceDirs()

            ConchStorageHelper.deleteAllDecryptedResourceDirs()

            logI(TAG, "removeAllSongResource: completed")
        } catch (e: Exception) {
            logE(TAG, "removeAllSongResource: failed", e)
        } finally {
            // Cleared in finally so that a failed clear does not block later ones.
            isRemovingAllResources.set(false)
        }
    }

    /**
     * 单歌删除（用于“取消下载/清理该歌资源”）
     * 1) 先取消并等待该歌曲所有任务
     * 2) decrypted 仅删文件：从 metadata 里读取每条 accomp 并删除对应 decrypted 文件（若存在）
     * 3) 从 metadata 中删除该歌曲记录
     * 4) 删除该歌曲的 encrypted 根目录
     *
     * 立即返回，不阻塞当前线程
     */
    fun removeSongResource(songID: String) {
        checkInitialized()
        // Cancels the song's tasks and waits for them before taking the song lock, so deletion
        // does not start while those tasks are still active. Both steps and the deletion share the
        // 120 s timeout, and failures are only logged.
        coroutineScope.launch {
            try {
                withTimeout(120000L) {
                    // 1) 取消并等待该歌曲所有任务完成
                    musicResourceManager.cancelSongTasks(songID)
                    musicResourceManager.awaitSongTasksCompletion(songID)

                    ConchSongResourceUtil.withSongLock(songID) {
                        removeSongResourceInternal(songID)
                    }
                }
            } catch (e: Exception) {
                logE(TAG, "removeSongResource: failed | songID=$songID", e)
            }
        }
    }

    private fun removeSongResourceInternal(songID: String) {
        try {

            // The accomp list is read before the metadata is deleted, because the decrypted file
            // paths are known only from it. A missing record counts as an empty list.
            val accompInfoList = metaDataManager.getMetadata(songID)?.accomp ?: emptyList()

            // 2) 逐条删除 decrypted 缓存文件
            // accomp 为空时，做一次基于命名前缀的兜底清理。
            if (accompInfoList.isEmpty()) {
                try {
                    val decryptedDir = ConchStorageHelper.getDecryptedResourceDir()
                    // The fallback matches plain files whose names start with the songID followed
                    // by _accomp. For example, song 42 matches 42_accomp_a but not 420_accomp_a,
                    // and song 4 does not match 42_accomp. listFiles returns null for a missing or
                    // unreadable directory, and orEmpty turns that into no candidates.
                    val candidates = decryptedDir.listFiles()
                        ?.filter { it.isFile && it.name.startsWith("${songID}_accomp") }
                        .orEmpty()
                    for (file in candidates) {
                        try {
                            // Per-file exceptions are swallowed so that one file that cannot be
                            // deleted does not stop the rest; a false result from delete is not
                            // logged here.
                            if (file.delete()) {
                                logI(
                                    TAG,
                                    "removeSongResource: deleted decrypted candidate | path=${file.path}"
                                )
                            }
                        } catch (e: Exception) {
                        }
                    }
                } catch (e: Exception) {
                    logE(
                        TAG,
                        "removeSongResource: fallback delete decrypted candidates failed | songID=$songID",
                        e
                    )
                }
            } else {
                for (accompInfo in accompInfoList) {
                    val decryptedPath = accompInfo.decryptedFilePath
                    // Entries without a decrypted path have nothing to delete here; their
                    // encrypted copies go with the directory removal below.
                    if (decryptedPath.isNullOrBlank()) continue
                    try {
                        val decryptedFile = File(decryptedPath)
                        // Missing paths and directories are skipped silently; only a delete call
                        // that returns false is logged as an error.
                        if (decryptedFile.exists() && decryptedFile.isFile) {
                            val deleted = decryptedFile.delete()
                            if (deleted) {
                                logI(
                                    TAG,
                                    "removeSongResource: deleted decrypted file | path=$decryptedPath, songID=$songID"
                                )
                            } else {
                                logE(
                                    TAG,
                                    "removeSongResource: failed to delete decrypted file | path=$decryptedPath, songID=$songID"
                                )
                            }
                        }
                    } catch (e: Exception) {
                        logE(
                            TAG,
                            "removeSongResource: delete decrypted file failed | songID=$songID",
                            e
                        )
                    }
                }
            }

            // 3) 删除 metadata.json 中该歌曲记录 + encrypted 根目录
            // 删除顺序：先删除元数据，再删除文件
            metaDataManager.deleteMetadata(songID) // 从 metadata 中删除该歌曲记录
            // If deleteMetadata throws, the outer catch skips this line and the encrypted files
            // stay. Once it succeeds, the record is gone even if this directory removal fails.
            ConchStorageHelper.deleteEncryptedResourceDir(songID) // 删除songID对应的encrypted 根目录

            logI(
                TAG,
                "removeSongResource: completed | songID=$songID, accompEntries=${accompInfoList.size}"
            )
        } catch (e: Exception) {
            logE(TAG, "removeSongResource: failed | songID=$songID", e)
        }
    }

    /**
     * Builds one INVALID_PARAM result per param in input order and delivers the whole list on the
     * main thread. resourceType.value is read as a bit mask: a value with the Audio and Lyrics
     * bits set but not Pitch gives needAudio = true, needLyrics = true and needPitch = false. The
     * results are built inside the callback block, so an exception from buildErrorResult is logged
     * and the caller gets no callback.
     */
    private fun reportInvalidParamError(
        params: List<ConchSongResourceParam>,
        callback: ConchSongResourceListCallback,
        logPrefix: String
    ) {
        executeCallback {
            try {
                val errorMessage = ConchErrorCode.getErrorMessage(ConchErrorCode.INVALID_PARAM)
                val errorResults = params.map { param ->
                    val hasAccomp = (param.resourceType.value and ConchSongResourceType.Audio.value) != 0
                    val hasLyrics = (param.resourceType.value and ConchSongResourceType.Lyrics.value) != 0
                    val hasPitches = (param.resourceType.value and ConchSongResourceType.Pitch.value) != 0
                    musicResourceManager.buildErrorResult(
                        param = param,
                        needAudio = hasAccomp,
                        needLyrics = hasLyrics,
                        needPitch = hasPitches,
                        errorCode = ConchErrorCode.INVALID_PARAM,
                        errMsg = errorMessage,
                        null
                    )
                }
                callback.onComplete(errorResults)
            } catch (e: Exception) {
                logE(TAG, "$logPrefix: onComplete error callback failed", e)
            }
        }
    }

    /**
     * Returns a message for the first problem found, or null when the params are valid; an empty
     * list is valid. Every param must share the first param's resourceScope. Under SEGMENT each
     * segmentID must be non-blank, and under any other scope each songID must be non-blank.
     */
    private fun validateBatchParams(params: List<ConchSongResourceParam>): String? {
        if (params.isEmpty()) return null

        val scope = params.first().resourceScope
        // return inside forEach is a non-local return from validateBatchParams, so the first
        // mismatch ends validation with its message.
        params.forEach { param ->
            if (param.resourceScope != scope) {
                return "resourceScope inconsistent: expected $scope but got ${param.resourceScope} for songID=${param.songID}"
            }
        }

        when (scope) {
            ConchResourceScope.SEGMENT -> {
                params.forEach { param ->
                    if (param.segmentID.isNullOrBlank()) {
                        return "segmentID is required for SEGMENT scope but is empty for songID=${param.songID}"
                    }
                }
            }
            else -> {
                params.forEach { param ->
                    if (param.songID.isBlank()) {
                        return "songID is required but is blank"
                    }
                }
            }
        }

        return null
    }
    
    /**
     * 批量任务收集器
     * 确保结果按原始顺序收集
     */
    private class BatchCollector(
        private val totalItems: Int,
        private val callback: ConchSongResourceListCallback
    ) {
        /**
         * One slot per input index, so results can arrive in any order. An index outside 0 until
         * totalItems makes the write throw ArrayIndexOutOfBoundsException.
         */
        private val results = arrayOfNulls<ConchSongResourceResult>(totalItems)
        /**
         * Counts calls, not distinct indices, so a repeated index is counted each time it is
         * reported.
         */
        private val completedCount = java.util.concurrent.atomic.AtomicInteger(0)
        
        fun onItemComplete(index: Int, result: ConchSongResourceResult) {
            results[index] = result
            // incrementAndGet hands exactly one call the value totalItems, so with one report per
            // index onComplete fires once. For example, with totalItems = 3 and completions for
            // indices 2, 0 and 1, the callback receives [r0, r1, r2]. filterNotNull drops any slot
            // that is still empty.
            if (completedCount.incrementAndGet() >= totalItems) {
                // 所有任务完成，按顺序回调
                val orderedResults = results.filterNotNull()
                executeCallback {
                    try {
                        callback.onComplete(orderedResults)
                    } catch (e: Exception) {
                        logE("BatchCollector", "onComplete callback failed", e)
                    }
                }
            }
        }
    }

}
