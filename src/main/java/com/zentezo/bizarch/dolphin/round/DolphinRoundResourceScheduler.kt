/*
 * Keeps lyric, pitch and audio resources for a round's songs ready by driving ConchManager
 * downloads and passing results to a delegate. Session and round-state calls feed the song list
 * into a pending map. Items move to a downloading map when batch or immediate requests start, and
 * finished results are filed into per-type caches keyed by songID_segmentID. Completion callbacks
 * hop to the main thread and are dropped when the generation counter has moved since the request;
 * it moves on session change, on PENDING or PREPARE status, and on reset. A retained window around
 * the current song prunes the caches each time it moves, and a delivered-key set stops a key from
 * reaching the delegate twice. ConchManager must be initialised through a header provider first;
 * until then scheduling calls return early or report failure.
 */
package com.zentezo.bizarch.dolphin.round

import android.os.Handler
import android.os.Looper
import com.zentezo.bizarch.conch.ConchManager
import com.zentezo.bizarch.conch.callback.ConchSongResourceCallback
import com.zentezo.bizarch.conch.constants.ConchAudioEncryptionMode
import com.zentezo.bizarch.conch.constants.ConchErrorCode
import com.zentezo.bizarch.conch.constants.ConchLyricType
import com.zentezo.bizarch.conch.constants.ConchMusicResourceConfig
import com.zentezo.bizarch.conch.constants.ConchPitchType
import com.zentezo.bizarch.conch.constants.ConchResourceScope
import com.zentezo.bizarch.conch.constants.ConchSongResourceType
import com.zentezo.bizarch.conch.model.ConchAccompPlayInfo
import com.zentezo.bizarch.conch.model.ConchAudioResourceResult
import com.zentezo.bizarch.conch.model.ConchLyricPlayInfo
import com.zentezo.bizarch.conch.model.ConchLyricResourceResult
import com.zentezo.bizarch.conch.model.ConchPitchPlayInfo
import com.zentezo.bizarch.conch.model.ConchPitchResourceResult
import com.zentezo.bizarch.conch.model.ConchSongPlayInfo
import com.zentezo.bizarch.conch.model.ConchSongResourceParam
import com.zentezo.bizarch.conch.model.ConchSongResourceProgress
import com.zentezo.bizarch.conch.model.ConchSongResourceResult
import com.zentezo.bizarch.dolphin.api.net.DolphinHeaderProvider
import com.zentezo.bizarch.dolphin.base.utils.DLog
import com.zentezo.bizarch.dolphin.round.enums.DolphinRoundResourceType
import com.zentezo.bizarch.dolphin.round.enums.DolphinRoundRole
import com.zentezo.bizarch.dolphin.round.enums.DolphinRoundSessionStatus
import com.zentezo.bizarch.dolphin.round.enums.DolphinRoundStatus
import com.zentezo.bizarch.dolphin.round.interfaces.DolphinRoundResourceSchedulerDelegate
import com.zentezo.bizarch.dolphin.round.model.DolphinRoundAudioSource
import com.zentezo.bizarch.dolphin.round.model.DolphinRoundLyricModel
import com.zentezo.bizarch.dolphin.round.model.DolphinRoundPitchModel
import com.zentezo.bizarch.dolphin.round.model.DolphinRoundSongInfo
import com.zentezo.bizarch.dolphin.round.net.DolphinConchHeaderProvider
import com.zentezo.component.basetool.common.ApplicationUtils

/**
 * 轮次资源调度器
 *
 * 管理轮次资源下载：
 * - 在轮相关状态拉取资源
 * - 资源类型决策自动计算（哪些需要音频/歌词/音高）
 * - 5 首滑动窗口下载（当前 + 后续 4 首）
 * - inner 管理内存缓存，外部查询得歌词/音高/音源后通过接口下发
 */
class DolphinRoundResourceScheduler {

    /**
     * Volatile so a write on one thread is seen by readers on another; setDelegate and setLogTag
     * write without taking the object lock.
     */
    @Volatile
    private var delegate: DolphinRoundResourceSchedulerDelegate? = null
    @Volatile
    private var logTag: String = ""
    @Volatile
    private var headerProvider: DolphinHeaderProvider? = null
    /**
     * Stays true once ConchManager.init has run for the current headerProvider; setHeaderProvider
     * clears it when a different provider instance arrives, so configureConch initialises again.
     */
    @Volatile
    private var conchConfigured = false

    /** 会话 ID，用于检测会话变化 */
    private var sessionID = 0L

    /** 请求代数，会话变化、会话状态清理或重置时递增，用于丢弃过期回调 */
    @Volatile
    private var generation = 0

    // MARK: - 缓存存储

    private val lyricCache = linkedMapOf<String, DolphinRoundLyricModel>()
    /**
     * Like lyricCache above, these map a songID_segmentID key to a built model, and
     * updateRetainWindow trims them to the keys in windowKeys.
     */
    private val pitchCache = linkedMapOf<String, DolphinRoundPitchModel>()
    private val audioCache = linkedMapOf<String, DolphinRoundAudioSource>()

    /**
     * A key moves from pendingItems (queued, not started) to downloadingItems (request in flight)
     * by removal before insertion, and a failed batch item goes back to pendingItems with a higher
     * retry count.
     */
    private val pendingItems = linkedMapOf<String, DownloadItem>()
    private val downloadingItems = linkedMapOf<String, DownloadItem>()
    /**
     * Raw results of successful downloads whose key was in the window; prepareCurrentSong reuses
     * an entry when it still passes the checks for the requested types.
     */
    private val resultCache = linkedMapOf<String, ConchSongResourceResult>()
    /**
     * Taken from the latest session update or prefetch; window positions are indexes into this
     * list.
     */
    private var songList = emptyList<DolphinRoundSongInfo>()
    /**
     * Keys of the current song and up to four following songs, or only the current song's key when
     * it is not in songList.
     */
    private val windowKeys = linkedSetOf<String>()

    // MARK: - 活跃回调

    private val activeCallbacks = linkedSetOf<ConchSongResourceCallback>()
    /**
     * Download callbacks post here, so generation checks, result handling and delegate calls run
     * on the main thread.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    /** 已交付的缓存键集合（防重复交付） */
    private val deliveredKeys = linkedSetOf<String>()

    private val logger: DLog get() = DLog

    // ==================== 内部数据类 ====================

    private data class DownloadItem(
        val songInfo: DolphinRoundSongInfo,
        val retryCount: Int = 0
    ) {
        /**
         * For songID "12" and segmentID "3" this is "12_3"; copy() with a new retryCount yields
         * the same key because it depends only on songInfo.
         */
        val cacheKey = buildCacheKey(songInfo.songID, songInfo.segmentID)
    }

    fun setDelegate(delegate: DolphinRoundResourceSchedulerDelegate?) {
        this.delegate = delegate
    }

    fun setLogTag(tag: String) {
        this.logTag = tag
    }

    // ==================== 会话 & 状态 ====================

    /**
     * 会话更新
     */
    @Synchronized
    fun onSessionUpdate(
        sessionID: Long,
        status: DolphinRoundSessionStatus,
        songList: List<DolphinRoundSongInfo>,
        currentSongInfo: DolphinRoundSongInfo?
    ) {
        // A new ID bumps generation so callbacks from the old session are ignored, then drops
        // every cache, queue and delivered key.
        if (sessionID != this.sessionID) {
            this.sessionID = sessionID
            generation++
            clearCaches()
            clearPendingLists()
            deliveredKeys.clear()
            logger.i(TAG, buildLog("clear resource download lists for session changed",
                mapOf("sessionID" to sessionID, "generation" to generation)))
        }
        // The list is kept even for PENDING or PREPARE, so windows computed later index into it.
        this.songList = songList
        // These statuses clear everything again and return before enqueuing, so nothing is queued
        // while the round is pending or preparing; a new session arriving in one of them bumps
        // generation twice.
        if (status == DolphinRoundSessionStatus.PENDING || status == DolphinRoundSessionStatus.PREPARE) {
            generation++
            clearCaches()
            clearPendingLists()
            deliveredKeys.clear()
            logger.i(TAG, buildLog("clear resource download lists for session status",
                mapOf("sessionID" to sessionID, "status" to status, "generation" to generation)))
            return
        }
        // enqueueSongs skips keys that are already pending, downloading or holding a result, so
        // repeating the same list adds nothing.
        enqueueSongs(songList)
        if (currentSongInfo != null) {
            // This only prunes caches; downloads start on the next onScheduleRequest through
            // scheduleBatchDownload.
            updateRetainWindow(currentSongInfo)
        }
    }

    /**
     * 根据当前轮次状态决定资源下载
     *
     * 先推进批量下载窗口；仅在状态需要高优先级资源或处于演唱阶段时下载当前歌曲
     */
    @Synchronized
    fun onScheduleRequest(
        status: DolphinRoundStatus,
        role: DolphinRoundRole,
        songInfo: DolphinRoundSongInfo?,
        isSinging: Boolean
    ) {
        if (songInfo == null) {
            logger.i(TAG, buildLog("resource schedule skipped", mapOf("status" to status, "role" to role, "isSinging" to isSinging, "reason" to "song_info_nil")))
            return
        }

        // The batch window advances on every call that has a song, even when the status below
        // needs nothing for the current song.
        scheduleBatchDownload(songInfo)

        if (!status.needsHighPriorityResource && !status.isSingingPhase()) {
            logger.i(TAG, buildLog("resource schedule skipped", songLogParams(songInfo) + mapOf("status" to status, "role" to role, "isSinging" to isSinging, "reason" to "status_not_required")))
            return
        }

        // Example: a PARTICIPANT in GRAB_COUNT gets AUDIO, LYRIC and PITCH, which
        // prepareCurrentSong turns into ConchSongResourceType.All.
        val types = requiredResourceTypes(role, status, isSinging)
        logger.i(TAG, buildLog("resource schedule started", songLogParams(songInfo) + mapOf("status" to status, "role" to role, "isSinging" to isSinging, "types" to types)))
        prepareCurrentSong(songInfo, types)
    }

    // ==================== 歌曲下载 ====================

    /**
     * 下载当前歌曲的高优先级资源
     */
    @Synchronized
    private fun prepareCurrentSong(songInfo: DolphinRoundSongInfo, types: List<DolphinRoundResourceType>) {
        // When no header provider has been set the flag stays false and the delegate receives a
        // failure.
        configureConch()
        if (!conchConfigured) {
            reportFailure(songInfo, "conch not configured"); return
        }

        val key = songCacheKey(songInfo)
        // A request already in flight for this key, batch or immediate, makes this call return; a
        // batch result only fills the caches, so its delivery depends on a later call finding it
        // in resultCache or the caches.
        if (downloadingItems.containsKey(key)) {
            logger.i(TAG, buildLog("prepareCurrentSong skipped", songLogParams(songInfo) + mapOf("types" to types, "reason" to "already_preparing")))
            return
        }

        // 1. 检查是否有缓存的结果
        val conchType = makeConchResourceType(types)
        val cachedResult = resultCache[key]
        // A cached result counts only if each part named by conchType passes its check; after
        // releaseAudioData strips enhanced audio bytes, an audio request fails here and falls
        // through.
        val cachedError = if (cachedResult != null) songResultError(cachedResult, conchType) else null
        if (cachedResult != null && cachedError == null) {
            handleImmediateResult(cachedResult, songInfo, conchType)
            return
        }

        // 2. 检查 cache
        if (hasAllCached(songInfo, types)) {
            logger.i(TAG, buildLog("download resource skipped", songLogParams(songInfo) + mapOf("types" to types, "reason" to "cache_hit")))
            // deliveredKeys lets this reach the delegate once per key until the window or session
            // clears it.
            deliverCachedResource(songInfo, types)
            return
        }

        // 3. immediately 模式下载
        val param = buildSongResourceParam(songInfo, conchType)
        if (param == null) { reportFailure(songInfo, "invalid song resource param"); return }

        // A still-pending item keeps its retryCount when promoted to immediate; otherwise a fresh
        // item with retryCount 0 is made.
        var downloadItem = pendingItems.remove(key)
        if (downloadItem == null) {
            downloadItem = downloadingItems[key]
            if (downloadItem == null) {
                downloadItem = DownloadItem(songInfo = songInfo)
            }
        }
        downloadingItems[key] = downloadItem
        logger.i(TAG, buildLog("immediate batch resource started", songLogParams(songInfo) + mapOf("types" to types, "resourceType" to conchType)))
        // In immediate mode a failure goes straight to the delegate with no retry, and success is
        // delivered through deliverResultCallback.
        startSongDownload(downloadItem, param, true, conchType)
    }

    /**
     * 启动单首歌曲资源下载
     */
    @Synchronized
    private fun startSongDownload(
        downloadItem: DownloadItem,
        param: ConchSongResourceParam,
        isImmediately: Boolean,
        resourceType: ConchSongResourceType
    ) {
        // Captured now and compared on the main thread; reset, a session change or a
        // PENDING/PREPARE status before completion makes the result be dropped without touching
        // the maps.
        val requestGeneration = generation

        val callback = object : ConchSongResourceCallback {
            override fun onProgress(progress: ConchSongResourceProgress) {
                // 不处理下载进度
            }

            override fun onComplete(result: ConchSongResourceResult) {
                // Uses the set's own monitor rather than the scheduler's, so removal does not wait
                // on a scheduler call that holds the object lock.
                synchronized(activeCallbacks) { activeCallbacks.remove(this) }
                // Posting moves handling to the main thread, where handleDownloadResult then takes
                // the object lock.
                mainHandler.post {
                    if (requestGeneration != generation) {
                        logger.i(TAG, buildLog("song resource result ignored",
                            mapOf("requestGeneration" to requestGeneration, "currentGeneration" to generation, "reason" to "generation_changed")))
                        return@post
                    }
                    handleDownloadResult(downloadItem, result, resourceType, isImmediately)
                }
            }
        }
        // The set keeps a reference to each in-flight callback until onComplete removes it or
        // reset clears it.
        synchronized(activeCallbacks) { activeCallbacks.add(callback) }

        if (isImmediately) {
            ConchManager.getSongResourceImmediately(param, callback)
        } else {
            ConchManager.getSongResource(param, callback)
        }
    }

    // ==================== 批量下载 ====================

    /**
     * 歌曲列表推进时，重新计算下载窗口
     */
    @Synchronized
    private fun scheduleBatchDownload(songInfo: DolphinRoundSongInfo) {
        configureConch()
        if (!conchConfigured) return

        // Pruning runs before the index lookup, so caches shrink to the new window even when the
        // song is missing from songList.
        updateRetainWindow(songInfo)

        val currentIndex = songList.indexOfFirst { isSameSong(it, songInfo) }
        if (currentIndex < 0) {
            logger.i(TAG, buildLog("batch download window skipped", songLogParams(songInfo) + mapOf("reason" to "song_not_in_list")))
            return
        }

        // Example: with 8 songs and the current one at index 6, drop(6).take(5) yields only
        // indexes 6 and 7.
        val windowSize = 5
        val subList = songList.drop(currentIndex).take(windowSize)
        // Only songs still pending start here; a key queued for retry restarts on the next call
        // whose window covers it.
        val downloadItems = subList.mapNotNull { pendingItems[songCacheKey(it)] }
        if (downloadItems.isEmpty()) return

        // Batch requests always ask for all three types; an item whose param cannot be built, from
        // an empty songID or segmentID, is dropped from pending.
        val requests = downloadItems.mapNotNull { item ->
            val param = buildSongResourceParam(item.songInfo, ConchSongResourceType.All)
            if (param == null) {
                pendingItems.remove(item.cacheKey)
                null
            } else {
                Pair(item, param)
            }
        }
        if (requests.isEmpty()) return

        val batchItems = requests.map { it.first }
        batchItems.forEach {
            pendingItems.remove(it.cacheKey)
            downloadingItems[it.cacheKey] = it
        }

        // Non-immediate requests: failures retry through pendingItems and successes only fill the
        // caches.
        requests.forEach { (downloadItem, param) ->
            startSongDownload(downloadItem, param, false, ConchSongResourceType.All)
        }
    }

    // ==================== 内部辅助 ====================

    private fun songCacheKey(songInfo: DolphinRoundSongInfo): String {
        return buildCacheKey(songInfo.songID, songInfo.segmentID)
    }

    companion object {
        private const val TAG = "DolphinRoundResourceScheduler"

        private fun buildCacheKey(songID: String, segmentID: String): String {
            return "${songID}_${segmentID}"
        }

        /**
         * 根据当前轮次状态和角色，计算需要下载的资源类型列表
         */
        fun requiredResourceTypes(
            role: DolphinRoundRole,
            status: DolphinRoundStatus,
            isSinging: Boolean
        ): List<DolphinRoundResourceType> {
            // Singing overrides role and status and always asks for all three types.
            if (isSinging) {
                return listOf(
                    DolphinRoundResourceType.AUDIO,
                    DolphinRoundResourceType.LYRIC,
                    DolphinRoundResourceType.PITCH
                )
            }
            return when (role) {
                // Initiator and participant also get audio in GRAB_COUNT, RESPOND_COUNT or any
                // singing phase; otherwise only lyric and pitch.
                DolphinRoundRole.INITIATOR, DolphinRoundRole.PARTICIPANT -> {
                    if (status == DolphinRoundStatus.GRAB_COUNT ||
                        status == DolphinRoundStatus.RESPOND_COUNT ||
                        status.isSingingPhase()
                    ) {
                        listOf(DolphinRoundResourceType.AUDIO, DolphinRoundResourceType.LYRIC, DolphinRoundResourceType.PITCH)
                    } else {
                        listOf(DolphinRoundResourceType.LYRIC, DolphinRoundResourceType.PITCH)
                    }
                }
                // Scorer and audience get no audio unless isSinging is true.
                DolphinRoundRole.SCORER, DolphinRoundRole.AUDIENCE -> {
                    listOf(DolphinRoundResourceType.LYRIC, DolphinRoundResourceType.PITCH)
                }
            }
        }

        /**
         * Maps the requested set to one enum value whatever the list order or duplicates; [PITCH,
         * LYRIC] gives LyricsPitch, and an empty list gives Unknown, which buildSongResourceParam
         * rejects.
         */
        private fun makeConchResourceType(types: List<DolphinRoundResourceType>): ConchSongResourceType {
            val hasAudio = types.contains(DolphinRoundResourceType.AUDIO)
            val hasLyric = types.contains(DolphinRoundResourceType.LYRIC)
            val hasPitch = types.contains(DolphinRoundResourceType.PITCH)

            return when {
                hasAudio && hasLyric && hasPitch -> ConchSongResourceType.All
                hasAudio && hasLyric -> ConchSongResourceType.AudioLyrics
                hasAudio && hasPitch -> ConchSongResourceType.AudioPitch
                hasLyric && hasPitch -> ConchSongResourceType.LyricsPitch
                hasAudio -> ConchSongResourceType.Audio
                hasLyric -> ConchSongResourceType.Lyrics
                hasPitch -> ConchSongResourceType.Pitch
                else -> ConchSongResourceType.Unknown
            }
        }
    }

    private fun isSameSong(lhs: DolphinRoundSongInfo, rhs: DolphinRoundSongInfo): Boolean {
        return lhs.songID == rhs.songID && lhs.segmentID == rhs.segmentID
    }

    private fun songLogParams(songInfo: DolphinRoundSongInfo): Map<String, Any> {
        return mapOf("songID" to songInfo.songID, "segmentID" to songInfo.segmentID)
    }

    private fun buildLog(message: String, metadata: Map<String, Any>): String {
        return DLog.format(logTag, message, metadata)
    }

    /**
     * Checks only the parts in resourceType, audio first, then lyric, then pitch, and returns the
     * first message, or null when all requested parts are usable; LyricsPitch ignores a missing
     * audio result.
     */
    private fun songResultError(result: ConchSongResourceResult, resourceType: ConchSongResourceType): String? {
        if (resourceType.has(ConchSongResourceType.Audio)) {
            audioResultError(result.audioResult)?.let { return it }
        }
        if (resourceType.has(ConchSongResourceType.Lyrics)) {
            lyricResultError(result.lyricResult)?.let { return it }
        }
        if (resourceType.has(ConchSongResourceType.Pitch)) {
            pitchResultError(result.pitchResult)?.let { return it }
        }
        return null
    }

    /**
     * A null result and a non-SUCCESS code each give a message, the result's own one or a default
     * when it has none.
     */
    private fun audioResultError(result: ConchAudioResourceResult?): String? {
        if (result == null) return "audio resource missing"
        if (result.errorCode != ConchErrorCode.SUCCESS) return result.errorMessage ?: "audio download failed"
        // ENHANCED audio needs non-empty in-memory bytes and NORMAL audio a non-empty file path;
        // toAudioSource applies the same rules when building the source.
        return when (result.encryptionMode) {
            ConchAudioEncryptionMode.ENHANCED -> {
                if (result.audioData?.isNotEmpty() != true) "enhanced audio data missing" else null
            }
            ConchAudioEncryptionMode.NORMAL -> {
                if (result.filePath.isNullOrEmpty()) "audio file path missing" else null
            }
            else -> "unsupported audio encryption mode"
        }
    }

    /**
     * Lyric data is only checked for null, not for content.
     */
    private fun lyricResultError(result: ConchLyricResourceResult?): String? {
        if (result == null) return "lyric resource missing"
        if (result.errorCode != ConchErrorCode.SUCCESS) return result.errorMessage ?: "lyric download failed"
        if (result.lyricData == null) return "lyric data missing"
        return null
    }

    private fun pitchResultError(result: ConchPitchResourceResult?): String? {
        if (result == null) return "pitch resource missing"
        if (result.errorCode != ConchErrorCode.SUCCESS) return result.errorMessage ?: "pitch download failed"
        if (result.pitchData == null) return "pitch data missing"
        return null
    }

    // ==================== 缓存清理 ====================

    @Synchronized
    private fun clearPendingLists() {
        // No in-flight request is cancelled here; callers bump generation first so those results
        // are dropped on arrival.
        pendingItems.clear()
        downloadingItems.clear()
        resultCache.clear()
    }

    /**
     * Also empties windowKeys, so the next updateRetainWindow always sees a changed window and
     * prunes.
     */
    @Synchronized
    private fun clearCaches() {
        lyricCache.clear()
        pitchCache.clear()
        audioCache.clear()
        windowKeys.clear()
    }

    @Synchronized
    private fun enqueueSongs(songList: List<DolphinRoundSongInfo>) {
        songList.forEach { songInfo ->
            val key = songCacheKey(songInfo)
            // A key known in any of the three maps is left alone, which keeps its retry count or
            // stored result intact.
            if (pendingItems.containsKey(key) || downloadingItems.containsKey(key) || resultCache.containsKey(key)) return@forEach
            pendingItems[key] = DownloadItem(songInfo = songInfo)
        }
    }

    @Synchronized
    private fun updateRetainWindow(currentSongInfo: DolphinRoundSongInfo) {
        val currentIndex = songList.indexOfFirst { isSameSong(it, currentSongInfo) }
        // The current song and up to four after it; a song absent from songList keeps only its own
        // key, so every other cached song is dropped.
        val nextKeys = if (currentIndex >= 0) {
            val windowSize = 5
            songList.drop(currentIndex).take(windowSize).mapTo(linkedSetOf()) { songCacheKey(it) }
        } else {
            linkedSetOf(songCacheKey(currentSongInfo))
        }

        // An unchanged window returns before pruning and logging.
        if (nextKeys == windowKeys) return
        windowKeys.clear()
        windowKeys.addAll(nextKeys)

        // Pending and downloading entries are not pruned, so songs outside the window keep their
        // place in those maps, and their results are not cached on arrival.
        lyricCache.keys.retainAll(windowKeys)
        pitchCache.keys.retainAll(windowKeys)
        audioCache.keys.retainAll(windowKeys)
        resultCache.keys.retainAll(windowKeys)
        // Dropping a delivered key lets that song be delivered again if it re-enters the window.
        deliveredKeys.retainAll(windowKeys)

        logger.i(TAG, buildLog("update retained resource window",
            songLogParams(currentSongInfo) + mapOf(
                "retainedCount" to windowKeys.size,
                "lyricCacheCount" to lyricCache.size,
                "pitchCacheCount" to pitchCache.size,
                "audioCacheCount" to audioCache.size
            )))
    }

    @Synchronized
    private fun storeResult(result: ConchSongResourceResult, songInfo: DolphinRoundSongInfo, resourceType: ConchSongResourceType) {
        storeResources(
            lyricModel = buildLyricModel(result.lyricResult, songInfo),
            pitchModel = buildPitchModel(result.pitchResult, songInfo),
            audioSource = toAudioSource(result.audioResult),
            songInfo, resourceType
        )
    }

    @Synchronized
    private fun storeResources(
        lyricModel: DolphinRoundLyricModel,
        pitchModel: DolphinRoundPitchModel,
        audioSource: DolphinRoundAudioSource?,
        songInfo: DolphinRoundSongInfo,
        resourceType: ConchSongResourceType
    ) {
        val key = songCacheKey(songInfo)
        // Only parts named by resourceType are stored, so an AudioLyrics result leaves the key's
        // cached pitch model as it was, and a null audio source never enters the audio cache.
        if (resourceType.has(ConchSongResourceType.Lyrics)) lyricCache[key] = lyricModel
        if (resourceType.has(ConchSongResourceType.Pitch)) pitchCache[key] = pitchModel
        if (resourceType.has(ConchSongResourceType.Audio) && audioSource != null) audioCache[key] = audioSource
    }

    // ==================== 交付 ====================

    /**
     * 交付已缓存的资源
     */
    @Synchronized
    private fun deliverCachedResource(songInfo: DolphinRoundSongInfo, types: List<DolphinRoundResourceType>) {
        val key = songCacheKey(songInfo)
        if (!deliveredKeys.add(key)) {
            logger.i(TAG, buildLog("deliver cached resource skipped", songLogParams(songInfo) + mapOf("types" to types, "reason" to "already_delivered")))
            return
        }

        // Missing models fall back to empty ones, which happens when that part was not requested
        // and nothing was cached for it.
        val lyricModel = getLyricModel(songInfo) ?: DolphinRoundLyricModel()
        val pitchModel = getPitchModel(songInfo) ?: DolphinRoundPitchModel()
        // Audio is passed only when requested, even if a source is cached.
        val audioSource = if (types.contains(DolphinRoundResourceType.AUDIO)) getAudioSource(songInfo) else null

        logger.i(TAG, buildLog("deliver cached resource", songLogParams(songInfo) + mapOf("types" to types, "hasAudioSource" to (audioSource != null))))
        delegate?.resourceScheduler(this, songInfo, lyricModel, pitchModel, audioSource)
    }

    @Synchronized
    private fun deliverResultCallback(result: ConchSongResourceResult, songInfo: DolphinRoundSongInfo, resourceType: ConchSongResourceType) {
        val key = songCacheKey(songInfo)
        if (!deliveredKeys.add(key)) {
            logger.i(TAG, buildLog("deliver result callback skipped", songLogParams(songInfo) + mapOf("resourceType" to resourceType, "reason" to "already_delivered")))
            return
        }

        val lyricModel = buildLyricModel(result.lyricResult, songInfo)
        val pitchModel = buildPitchModel(result.pitchResult, songInfo)
        val resolved = toAudioSource(result.audioResult)
        // Models are built from the result rather than read from the caches, so delivery works
        // even when the key left the window and nothing was stored.
        val audioSource = if (resourceType.has(ConchSongResourceType.Audio)) resolved else null
        delegate?.resourceScheduler(this, songInfo, lyricModel, pitchModel, audioSource)
    }

    /**
     * 交付立即下载的结果
     */
    @Synchronized
    private fun handleImmediateResult(result: ConchSongResourceResult, songInfo: DolphinRoundSongInfo, resourceType: ConchSongResourceType) {
        // These repeat songResultError step by step so each failure reaches the delegate with its
        // own message; from prepareCurrentSong they pass, since the cached result was already
        // checked.
        if (resourceType.has(ConchSongResourceType.Audio)) {
            audioResultError(result.audioResult)?.let { reportFailure(songInfo, it); return }
        }
        if (resourceType.has(ConchSongResourceType.Lyrics)) {
            lyricResultError(result.lyricResult)?.let { reportFailure(songInfo, it); return }
        }
        if (resourceType.has(ConchSongResourceType.Pitch)) {
            pitchResultError(result.pitchResult)?.let { reportFailure(songInfo, it); return }
        }

        val lyricModel = buildLyricModel(result.lyricResult, songInfo)
        val pitchModel = buildPitchModel(result.pitchResult, songInfo)
        val resolved = toAudioSource(result.audioResult)
        // Stored before the delivered-key check, so a repeated call still refreshes the caches.
        storeResources(lyricModel, pitchModel, resolved, songInfo, resourceType)

        val key = songCacheKey(songInfo)
        if (!deliveredKeys.add(key)) {
            logger.i(TAG, buildLog("download resource callback skipped", songLogParams(songInfo) + mapOf("resourceType" to resourceType, "reason" to "already_delivered")))
            return
        }

        logger.i(TAG, buildLog("download resource succeeded", songLogParams(songInfo) + mapOf("resourceType" to resourceType, "hasAudioSource" to (resolved != null))))
        val audioSource = if (resourceType.has(ConchSongResourceType.Audio)) resolved else null
        delegate?.resourceScheduler(this, songInfo, lyricModel, pitchModel, audioSource)
    }

    /**
     * Failures are not checked against deliveredKeys, so each failing call reaches the delegate.
     */
    private fun reportFailure(songInfo: DolphinRoundSongInfo, error: String) {
        logger.e(TAG, buildLog("download resource failed", songLogParams(songInfo) + mapOf("error" to error)))
        // Calls directly when already on the main thread and posts otherwise, so the delegate
        // always gets failures on the main thread.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            delegate?.resourceScheduler(this, songInfo, error)
        } else {
            mainHandler.post { delegate?.resourceScheduler(this, songInfo, error) }
        }
    }

    // ==================== 下载结果处理 ====================

    @Synchronized
    private fun handleDownloadResult(
        item: DownloadItem,
        result: ConchSongResourceResult,
        resourceType: ConchSongResourceType,
        isImmediately: Boolean
    ) {
        songResultError(result, resourceType)?.let {
            handleDownloadFailure(item, isImmediately, it)
            return
        }

        // Success clears the in-flight entry here; failure clears it in handleDownloadFailure.
        downloadingItems.remove(item.cacheKey)
        // A song that left the window while downloading is not cached, though an immediate result
        // is still delivered below.
        if (windowKeys.contains(item.cacheKey)) {
            resultCache[item.cacheKey] = result
            storeResult(result, item.songInfo, resourceType)
        }

        logger.i(TAG, buildLog("song resource succeeded", songLogParams(item.songInfo) + mapOf("resourceType" to resourceType, "isImmediately" to isImmediately)))
        // Batch results reach the delegate only later, when prepareCurrentSong finds them cached.
        if (isImmediately) deliverResultCallback(result, item.songInfo, resourceType)
    }

    @Synchronized
    private fun handleDownloadFailure(item: DownloadItem, isImmediately: Boolean, error: String) {
        downloadingItems.remove(item.cacheKey)

        // 重试逻辑（仅批量下载）
        if (!isImmediately && item.retryCount < 3) {
            // Retry counts 0, 1 and 2 requeue, giving at most three retries and four attempts;
            // each retry starts only when a later scheduleBatchDownload covers the song.
            pendingItems[item.cacheKey] = item.copy(retryCount = item.retryCount + 1)
            logger.e(TAG, buildLog("song resource retry queued", songLogParams(item.songInfo) + mapOf("retryCount" to item.retryCount + 1, "error" to error)))
            return
        }

        logger.e(TAG, buildLog("song resource failed", songLogParams(item.songInfo) + mapOf("isImmediately" to isImmediately, "retryCount" to item.retryCount, "error" to error)))
        // An item past its retries stays out of every map, so enqueueSongs queues it again with
        // retryCount 0 on the next session update.
        if (isImmediately) reportFailure(item.songInfo, error)
    }

    @Synchronized
    private fun verifyAndReady(
        songInfo: DolphinRoundSongInfo,
        result: ConchSongResourceResult,
        resourceType: ConchSongResourceType,
        onReady: (DolphinRoundLyricModel, DolphinRoundPitchModel, DolphinRoundAudioSource?) -> Unit,
        onFail: (String) -> Unit
    ) {
        songResultError(result, resourceType)?.let { onFail(it); return }

        val key = songCacheKey(songInfo)
        // Unlike handleDownloadResult, resultCache and deliveredKeys stay untouched, and onReady
        // gets the models whether or not the song is in the window.
        if (windowKeys.contains(key)) storeResult(result, songInfo, resourceType)

        val lyricModel = buildLyricModel(result.lyricResult, songInfo)
        val pitchModel = buildPitchModel(result.pitchResult, songInfo)
        val resolved = toAudioSource(result.audioResult)
        val audioSource = if (resourceType.has(ConchSongResourceType.Audio)) resolved else null
        onReady(lyricModel, pitchModel, audioSource)
    }

    // ==================== 构建辅助 ====================

    private fun buildSongResourceParam(songInfo: DolphinRoundSongInfo, resourceType: ConchSongResourceType): ConchSongResourceParam? {
        // Callers turn a null into a failure or, for batch items, removal from pending.
        if (resourceType == ConchSongResourceType.Unknown) return null
        if (songInfo.songID.isEmpty() || songInfo.segmentID.isEmpty()) return null
        return ConchSongResourceParam(
            songID = songInfo.songID,
            resourceType = resourceType,
            resourceScope = ConchResourceScope.SEGMENT,
            segmentID = songInfo.segmentID,
            songPlayInfo = buildSongPlayInfo(songInfo)
        )
    }

    /**
     * An empty songName is sent as null.
     */
    private fun buildSongPlayInfo(songInfo: DolphinRoundSongInfo): ConchSongPlayInfo {
        return ConchSongPlayInfo(
            validationCode = songInfo.versionCode,
            songName = songInfo.songName.takeIf { it.isNotEmpty() },
            accompPlayInfo = buildAccompPlayInfo(songInfo),
            lyricPlayInfo = buildLyricPlayInfo(songInfo),
            pitchPlayInfo = buildPitchPlayInfo(songInfo)
        )
    }

    private fun buildAccompPlayInfo(songInfo: DolphinRoundSongInfo): ConchAccompPlayInfo? {
        // Only the first playURLList entry is used; without a URL, or with an empty sid or ticket,
        // accompaniment info is null while lyric and pitch info can still be built.
        val url = songInfo.playURLList.firstOrNull()?.url ?: return null
        if (songInfo.sid.isEmpty() || songInfo.ticket.isEmpty()) return null
        return ConchAccompPlayInfo(
            downloadURL = url,
            sid = songInfo.sid,
            ticket = songInfo.ticket,
            encryptionMode = ConchAudioEncryptionMode.fromServerResourceType(songInfo.resourceType)
        )
    }

    /**
     * An empty URL gives null for this part; the pitch builder below follows the same rule.
     */
    private fun buildLyricPlayInfo(songInfo: DolphinRoundSongInfo): ConchLyricPlayInfo? {
        val url = songInfo.lyricURL.takeIf { it.isNotEmpty() } ?: return null
        return ConchLyricPlayInfo(
            type = parseLyricType(songInfo.lyricType),
            downloadURL = url
        )
    }

    private fun buildPitchPlayInfo(songInfo: DolphinRoundSongInfo): ConchPitchPlayInfo? {
        val url = songInfo.pitchURL.takeIf { it.isNotEmpty() } ?: return null
        return ConchPitchPlayInfo(
            type = parsePitchType(songInfo.pitchFileType),
            downloadURL = url
        )
    }

    /**
     * Case-insensitive: "lrc" gives LRC, and any unlisted string gives UNKNOWN.
     */
    private fun parseLyricType(lyricType: String): ConchLyricType {
        return when {
            lyricType.equals("QRC", ignoreCase = true) -> ConchLyricType.QRC
            lyricType.equals("LRC", ignoreCase = true) -> ConchLyricType.LRC
            lyricType.equals("TXT", ignoreCase = true) -> ConchLyricType.TXT
            else -> ConchLyricType.UNKNOWN
        }
    }

    private fun parsePitchType(pitchFileType: String): ConchPitchType {
        return when {
            pitchFileType.equals("NOTE", ignoreCase = true) -> ConchPitchType.NOTE
            pitchFileType.equals("JSON", ignoreCase = true) -> ConchPitchType.JSON
            else -> ConchPitchType.UNKNOWN
        }
    }

    /**
     * Models always carry the song's IDs; data is null when that result part is absent.
     */
    private fun buildLyricModel(result: ConchLyricResourceResult?, songInfo: DolphinRoundSongInfo): DolphinRoundLyricModel {
        return DolphinRoundLyricModel(
            songID = songInfo.songID,
            segmentID = songInfo.segmentID,
            lyricData = result?.lyricData
        )
    }

    private fun buildPitchModel(result: ConchPitchResourceResult?, songInfo: DolphinRoundSongInfo): DolphinRoundPitchModel {
        return DolphinRoundPitchModel(
            songID = songInfo.songID,
            segmentID = songInfo.segmentID,
            pitchData = result?.pitchData
        )
    }

    /**
     * Null for a failed or missing result, an unsupported mode or an empty payload, so
     * storeResources can take it unchecked.
     */
    private fun toAudioSource(result: ConchAudioResourceResult?): DolphinRoundAudioSource? {
        if (result == null || result.errorCode != ConchErrorCode.SUCCESS) return null
        return when (result.encryptionMode) {
            ConchAudioEncryptionMode.ENHANCED -> result.audioData?.takeIf { it.isNotEmpty() }?.let {
                DolphinRoundAudioSource.AudioData(it)
            }
            ConchAudioEncryptionMode.NORMAL -> result.filePath?.takeIf { it.isNotEmpty() }?.let {
                DolphinRoundAudioSource.FilePath(it)
            }
            else -> null
        }
    }

    // ==================== 释放接口 ====================

    /**
     * 释放指定资源
     */
    @Synchronized
    fun releaseAudioData(songID: String, segmentID: String) {
        val key = buildCacheKey(songID, segmentID)
        val result = resultCache[key]
        val audioResult = result?.audioResult
        // The stored result becomes a copy with audioData null, so a later prepareCurrentSong
        // needing enhanced audio fails the check on it and downloads again.
        if (result != null && audioResult != null) {
            resultCache[key] = result.copy(audioResult = audioResult.copy(audioData = null))
        }
        // Only in-memory audio is evicted; a FilePath source stays cached.
        if (audioCache[key] is DolphinRoundAudioSource.AudioData) {
            audioCache.remove(key)
        }
        logger.i(TAG, buildLog("release audio data", mapOf("songID" to songID, "segmentID" to segmentID)))
    }

    // ==================== 外部接口 ====================

    /**
     * 将歌曲列表加入预取队列
     */
    @Synchronized
    fun prefetchSongs(songList: List<DolphinRoundSongInfo>) {
        configureConch()
        if (!conchConfigured) {
            logger.i(TAG, buildLog("prefetch resources skipped", mapOf("songCount" to songList.size, "reason" to "conch_not_configured")))
            return
        }
        // songList is replaced but windowKeys is not; the window follows on the next scheduling
        // call.
        this.songList = songList
        enqueueSongs(songList)
        logger.i(TAG, buildLog("prefetch resources queued", mapOf("songCount" to songList.size, "pendingCount" to pendingItems.size)))
    }

    /**
     * 请求歌曲资源，结果通过回调返回
     */
    @Synchronized
    fun requestSongResources(
        songInfo: DolphinRoundSongInfo,
        types: List<DolphinRoundResourceType>,
        onReady: (DolphinRoundLyricModel, DolphinRoundPitchModel, DolphinRoundAudioSource?) -> Unit,
        onFail: (String) -> Unit
    ) {
        configureConch()
        if (!conchConfigured) { onFail("conch not configured"); return }

        // Example: [LYRIC] becomes Lyrics; an empty list becomes Unknown and fails on the next
        // check.
        val conchType = makeConchResourceType(types)
        val param = buildSongResourceParam(songInfo, conchType)
        if (param == null) { onFail("invalid song resource param"); return }

        // This path bypasses pendingItems, downloadingItems and deliveredKeys, so repeated
        // requests each start their own download.
        startDownloadWithCallback(songInfo, param, conchType, onReady, onFail)
    }

    /**
     * 立即下载并回调
     */
    private fun startDownloadWithCallback(
        songInfo: DolphinRoundSongInfo,
        param: ConchSongResourceParam,
        resourceType: ConchSongResourceType,
        onReady: (DolphinRoundLyricModel, DolphinRoundPitchModel, DolphinRoundAudioSource?) -> Unit,
        onFail: (String) -> Unit
    ) {
        val requestGeneration = generation
        val callback = object : ConchSongResourceCallback {
            override fun onProgress(progress: ConchSongResourceProgress) {
                // 不处理下载进度
            }

            override fun onComplete(result: ConchSongResourceResult) {
                synchronized(activeCallbacks) { activeCallbacks.remove(this) }
                mainHandler.post {
                    // A stale result becomes onFail instead of being dropped, so the caller still
                    // hears back.
                    if (requestGeneration != generation) { onFail("generation changed"); return@post }
                    verifyAndReady(songInfo, result, resourceType, onReady, onFail)
                }
            }
        }
        synchronized(activeCallbacks) { activeCallbacks.add(callback) }
        ConchManager.getSongResourceImmediately(param, callback)
    }

    /**
     * 获取缓存的歌词模型
     */
    @Synchronized
    fun getLyricModel(songInfo: DolphinRoundSongInfo): DolphinRoundLyricModel? {
        return lyricCache[songCacheKey(songInfo)]
    }

    @Synchronized
    fun getLyricModelById(songID: String, segmentID: String): DolphinRoundLyricModel? {
        return lyricCache[buildCacheKey(songID, segmentID)]
    }

    /**
     * 获取缓存的音高模型
     */
    @Synchronized
    fun getPitchModel(songInfo: DolphinRoundSongInfo): DolphinRoundPitchModel? {
        return pitchCache[songCacheKey(songInfo)]
    }

    @Synchronized
    fun getPitchModelById(songID: String, segmentID: String): DolphinRoundPitchModel? {
        return pitchCache[buildCacheKey(songID, segmentID)]
    }

    /**
     * 获取缓存的音源
     */
    @Synchronized
    fun getAudioSource(songInfo: DolphinRoundSongInfo): DolphinRoundAudioSource? {
        return audioCache[songCacheKey(songInfo)]
    }

    /**
     * 获取所有缓存资源
     */
    @Synchronized
    fun getAllResources(songInfo: DolphinRoundSongInfo): Triple<DolphinRoundLyricModel, DolphinRoundPitchModel, DolphinRoundAudioSource>? {
        val key = songCacheKey(songInfo)
        // Null unless all three parts are cached, so a song cached with only lyric and pitch gives
        // null here.
        val lyricModel = lyricCache[key] ?: return null
        val pitchModel = pitchCache[key] ?: return null
        val audioSource = audioCache[key] ?: return null
        return Triple(lyricModel, pitchModel, audioSource)
    }

    /**
     * 检查指定歌曲是否已有缓存资源
     */
    @Synchronized
    fun hasAllCached(songInfo: DolphinRoundSongInfo, types: List<DolphinRoundResourceType>): Boolean {
        val key = songCacheKey(songInfo)
        // An empty types list returns true.
        return types.all { type ->
            when (type) {
                DolphinRoundResourceType.LYRIC -> lyricCache.containsKey(key)
                DolphinRoundResourceType.PITCH -> pitchCache.containsKey(key)
                DolphinRoundResourceType.AUDIO -> audioCache.containsKey(key)
            }
        }
    }

    /**
     * 配置 header provider
     */
    @Synchronized
    fun setHeaderProvider(headerProvider: DolphinHeaderProvider) {
        // Compared by identity: the same instance again skips reinitialisation, while a different
        // instance, even an equal one, forces ConchManager.init below.
        if (this.headerProvider !== headerProvider) {
            this.headerProvider = headerProvider
            conchConfigured = false
            logger.i(TAG, buildLog("configure resource scheduler",
                mapOf("uid" to headerProvider.uid, "envType" to headerProvider.environmentType)))
        }
        configureConch()
    }

    @Synchronized
    fun configureConch() {
        if (conchConfigured) return
        val provider = headerProvider
        if (provider == null) {
            logger.i(TAG, buildLog("configure conch skipped", mapOf("reason" to "header_provider_nil")))
            return
        }
        ConchManager.init(
            context = ApplicationUtils.context,
            headerProvider = DolphinConchHeaderProvider(provider),
            resourceConfig = ConchMusicResourceConfig()
        )
        // Set only after init returns, so a throwing init leaves the flag false.
        conchConfigured = true
        logger.i(TAG, buildLog("configure conch succeeded",
            mapOf("uid" to provider.uid, "envType" to provider.environmentType)))
    }

    // ==================== 释放 ====================

    /**
     * 重置所有状态
     */
    @Synchronized
    fun reset() {
        // Bumping generation first makes callbacks still in flight be dropped, and
        // startDownloadWithCallback callers get onFail.
        generation++
        clearCaches()
        clearPendingLists()
        deliveredKeys.clear()
        songList = emptyList()
        windowKeys.clear()
        sessionID = 0L
        // Only the references held here go; no cancel call is sent to ConchManager.
        synchronized(activeCallbacks) { activeCallbacks.clear() }
        logger.i(TAG, buildLog("reset resource scheduler", mapOf("generation" to generation)))
    }

}
