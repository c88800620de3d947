/*
 * Wraps a downloader and passes generic downloads, path lookups, existence checks and file lookups
 * straight to it, while adding song and lyric download flows on top. Those flows turn the
 * downloader's progress, failure and success callbacks into KTVDownloadModel events for the
 * onSongDownload and onLyricDownload listeners, relaunching each callback on the caller's scope.
 * Song events go out only while latestTransactionId matches the request, and lyric events only
 * when the invokeLyric predicate agrees. Before each song download, files in the song directory
 * are fed oldest first into a size-bounded LRU cache whose evictions delete files from disk. A
 * failed lyric download is retried once when asked.
 */
package com.zentezo.ktv.engine.component

import androidx.collection.LruCache
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.ktv.IDownloaderInterface
import com.zentezo.ktv.bean.KTVSongInfoBean
import com.zentezo.ktv.config.bean.KTVDownloadModel
import com.zentezo.ktv.config.bean.KTVDownloadParams
import com.zentezo.ktv.downloader.enums.KTVDownloadType
import com.zentezo.ktv.engine.IKTVEngineDownload
import com.zentezo.ktv.enums.KTVDownloadStatus
import com.zentezo.ktv.enums.KTVLyricType
import com.zentezo.ktv.enums.KTVOperateResult
import com.zentezo.ktv.enums.KTVSongRequestType
import com.zentezo.ktv.lyric.bean.KTVLyricModel
import com.zentezo.ktv.util.KTVRDSManager
import com.zentezo.ktv.util.logError
import com.zentezo.ktv.util.logInfo
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Because it implements IDownloaderInterface as well as IKTVEngineDownload, an instance can stand
 * in wherever a downloader is expected. maxSongCacheSize caps how many song files are kept, since
 * the androidx LruCache counts each entry as size 1 by default.
 */
class KTVEngineDownload(
    maxSongCacheSize: Int,
    private val downloader: IDownloaderInterface
) : IKTVEngineDownload, IDownloaderInterface {

    /**
     * Registers every regular file in the song directory in songCache, oldest modification first,
     * so the LRU order matches file age. For example, with a limit of 3 and files A to E from
     * oldest to newest, putting D evicts A and putting E evicts B, and both are deleted. Putting a
     * name already in the cache only replaces it, with no delete. The returned job is not awaited
     * at its call site, so cleanup runs alongside the download.
     */
    private fun checkMaxSongNum(scope: CoroutineScope): Job {
        MethodTracer.i(44863)
        val job = scope.launch(Dispatchers.IO) {
            // listFiles returns null when the path is not a readable directory, and the safe calls
            // then skip the cleanup.
            File(getSongDownloadPath()).listFiles()?.filter { file ->
                file.isFile
            }?.sortedBy { it.lastModified() }?.forEach {
                songCache.put(it.name, it)
            }
        }
        MethodTracer.o(44863)
        return job
    }

    /**
     * 下载文件
     */
    override suspend fun CoroutineScope.download(params: KTVDownloadParams): Job {
        MethodTracer.i(44859)
        // with(downloader) makes the call resolve to the downloader's extension instead of this
        // override, which would otherwise call itself forever. this@download passes on the
        // caller's scope.
        val downloadResult = with(downloader) { this@download.download(params) }
        MethodTracer.o(44859)
        return downloadResult
    }

    /**
     * Runs one lyric request in a new coroutine. A blank URL ends it at once with a null parse
     * result. Otherwise it emits START, then downloads through this class's own download, and each
     * downloader callback relaunches on the caller's scope.
     */
    override fun CoroutineScope.downloadLyric(
        songId: String,
        songName: String,
        validationCode: String,
        lyricUrl: String?,
        lyricType: KTVLyricType,
        transactionId: Long,
        thirdPlatformId: Long,
        parseLyric: Boolean,
        retry: Boolean,
        invokeLyric: (
        transactionId: Long,
        parseLyric: Boolean
        ) -> Boolean,
        getSong: suspend (
        songId: String,
        transactionId: Long,
        thirdPlatformId: Long,
        songRequestType: KTVSongRequestType
        ) -> KTVSongInfoBean?
    ): Job {
        MethodTracer.i(44862)
        val job = launch {
            if (lyricUrl.isNullOrBlank()) {
                // If onLyricParseCompletion is null, takeIf never runs, so invokeLyric is not
                // called. If invokeLyric returns false, the listener is skipped.
                onLyricParseCompletion?.takeIf { invokeLyric(transactionId, parseLyric) }?.invoke(null)
                logError(
                    "KTVComponentEngine",
                    "downloadLyric - lyricUrl is null：songId = $songId, parseLyric = $parseLyric, isFirst = $retry"
                )
                return@launch
            }
            // START always reports progress 0 and no error.
            onLyricDownload?.takeIf { invokeLyric(transactionId, parseLyric) }?.invoke(
                KTVDownloadModel(
                    status = KTVDownloadStatus.START,
                    progress = 0f,
                    error = null,
                    songId = songId
                )
            )
            // The downloader reports from its own threads after this coroutine has ended, so it is
            // handed the caller's scope, which outlives the request.
            this@downloadLyric.download(
                params = KTVDownloadParams(
                    songId = songId,
                    songName = songName,
                    validationCode = validationCode,
                    type = KTVDownloadType.LYRIC,
                    lyricUrl = lyricUrl,
                    lyricType = lyricType,
                    parseLyric = invokeLyric(transactionId, parseLyric),
                    onProgress = { progress ->
                        // Callbacks run on the caller's scope, not on this download coroutine
                        this@downloadLyric.launch {
                            // invokeLyric is checked again for every progress report, so a request
                            // that the predicate has since rejected goes silent partway through.
                            onLyricDownload?.takeIf { invokeLyric(transactionId, parseLyric) }?.invoke(
                                KTVDownloadModel(
                                    status = KTVDownloadStatus.DOWNLOADING,
                                    progress = progress,
                                    error = null,
                                    songId = songId
                                )
                            )
                        }
                        Unit
                    },
                    onFailed = { error ->
                        this@downloadLyric.launch {
                            // With retry true, a first failure starts one more attempt with retry
                            // false, so a request gets at most two tries. Only the second failure
                            // reports FAILED. The new attempt also emits its own START event.
                            if (retry) {
                                downloadLyric(
                                    songId = songId,
                                    songName = songName,
                                    validationCode = validationCode,
                                    lyricUrl = lyricUrl,
                                    lyricType = lyricType,
                                    transactionId = transactionId,
                                    thirdPlatformId = thirdPlatformId,
                                    parseLyric = parseLyric,
                                    retry = false,
                                    invokeLyric = invokeLyric,
                                    getSong = getSong
                                )
                                logInfo("KTVComponentEngine", "downloadLyric - retry：songId = $songId")
                            } else {
                                // One predicate check gates both the FAILED event and the null
                                // parse completion, so listeners see both or neither.
                                if (invokeLyric(transactionId, parseLyric)) {
                                    onLyricDownload?.invoke(
                                        KTVDownloadModel(
                                            status = KTVDownloadStatus.FAILED,
                                            progress = 0f,
                                            error = error,
                                            songId = songId
                                        )
                                    )
                                    onLyricParseCompletion?.invoke(null)
                                }
                            }
                        }
                        Unit
                    },
                    onSuccess = { model, _, lyricModel ->
                        this@downloadLyric.launch {
                            // On success the downloader's model is forwarded unchanged, together
                            // with whatever lyric model it produced.
                            if (invokeLyric(transactionId, parseLyric)) {
                                onLyricDownload?.invoke(model)
                                onLyricParseCompletion?.invoke(lyricModel)
                            }
                        }
                        Unit
                    }
                )
            )
        }
        MethodTracer.o(44862)
        return job
    }

    /**
     * Starts the song cache cleanup, emits START, then downloads with an empty name and validation
     * code. Listener events depend on the transaction check, but the result callback, the failure
     * report and reportPlayState do not.
     */
    override fun CoroutineScope.downloadSong(
        songId: String,
        songUrl: String,
        transactionId: Long,
        block: ((result: KTVOperateResult) -> Unit)?,
        reportPlayState: suspend (filePath: String) -> Unit
    ): Job {
        MethodTracer.i(44861)
        val job = launch {
            checkMaxSongNum(this@downloadSong)
            // This is true only when latestTransactionId is non-null and equals transactionId. For
            // example, if latest is 7 and this request is 5, no events are sent, so a superseded
            // request stays silent.
            if (latestTransactionId?.takeIf { it == transactionId } != null) {
                onSongDownload?.invoke(
                    KTVDownloadModel(
                        status = KTVDownloadStatus.START,
                        progress = 0f,
                        error = null,
                        songId = songId
                    )
                )
            }
            this@downloadSong.download(
                params = KTVDownloadParams(
                    songId = songId,
                    songName = "",
                    validationCode = "",
                    type = KTVDownloadType.SONG,
                    songUrl = songUrl,
                    onProgress = { progress ->
                        this@downloadSong.launch {
                            if (latestTransactionId?.takeIf { it == transactionId } != null) {
                                onSongDownload?.invoke(
                                    KTVDownloadModel(
                                        status = KTVDownloadStatus.DOWNLOADING,
                                        progress = progress,
                                        error = null,
                                        songId = songId
                                    )
                                )
                            }
                        }
                        Unit
                    },
                    onFailed = { error ->
                        this@downloadSong.launch {
                            if (latestTransactionId?.takeIf { it == transactionId } != null) {
                                onSongDownload?.invoke(
                                    KTVDownloadModel(
                                        status = KTVDownloadStatus.FAILED,
                                        progress = 0f,
                                        error = error,
                                        songId = songId
                                    )
                                )
                            }
                            // block gets DOWNLOAD_FAILED and the failure is reported to
                            // KTVRDSManager even when the transaction is stale, so callers learn
                            // the outcome either way.
                            block?.invoke(KTVOperateResult.DOWNLOAD_FAILED)
                            logError(
                                "KTVComponentEngine",
                                "downloadSong - songId = $songId, songUrl = $songUrl, error = $error"
                            )
                            KTVRDSManager.reportSingSongResult(songId, KTVOperateResult.DOWNLOAD_FAILED)
                        }
                        Unit
                    },
                    onSuccess = { model, filePath, _ ->
                        this@downloadSong.launch {
                            if (latestTransactionId?.takeIf { it == transactionId } != null) {
                                onSongDownload?.invoke(model)
                            }
                            // reportPlayState gets the downloaded path whether or not the
                            // transaction is still current.
                            reportPlayState(filePath)
                        }
                        Unit
                    }
                )
            )
        }
        MethodTracer.o(44861)
        return job
    }

    override var onSongDownload: ((KTVDownloadModel) -> Unit)? = null

    override var onLyricDownload: ((KTVDownloadModel) -> Unit)? = null

    override var onLyricParseCompletion: ((KTVLyricModel?) -> Unit)? = null

    /**
     * This is read only by the song flow, and each song callback compares against it when it runs.
     * Changing it mid-download therefore redirects or silences the events that follow.
     */
    override var latestTransactionId: Long? = null

    /**
     * The cache is created lazily on the first cleanup pass, using the constructor's
     * maxSongCacheSize.
     */
    private val songCache by lazy {
        object : LruCache<String, File>(maxSongCacheSize) {

            /**
             * This fires on eviction, replacement and explicit removal, but only eviction deletes
             * the file. Replacing an entry under the same name therefore leaves the file on disk.
             */
            override fun entryRemoved(evicted: Boolean, key: String, oldValue: File, newValue: File?) {
                MethodTracer.i(44851)
                super.entryRemoved(evicted, key, oldValue, newValue)
                if (evicted) {
                    val result = oldValue.delete()
                    logInfo("KTVComponentEngine", "delete song - file = ${oldValue.name}, result = $result")
                }
                MethodTracer.o(44851)
            }
        }
    }

    /**
     * The path and existence lookups below only delegate to the wrapped downloader, with tracer
     * calls around them.
     */
    override fun getLyricDownloadPath(): String {
        MethodTracer.i(44856)
        val lyricDownloadPath = downloader.getLyricDownloadPath()
        MethodTracer.o(44856)
        return lyricDownloadPath
    }

    override fun getSongDownloadPath(): String {
        MethodTracer.i(44857)
        val songDownloadPath = downloader.getSongDownloadPath()
        MethodTracer.o(44857)
        return songDownloadPath
    }

    override suspend fun isExist(fileName: String, type: KTVDownloadType): Boolean {
        MethodTracer.i(44858)
        val isExist = downloader.isExist(fileName, type)
        MethodTracer.o(44858)
        return isExist
    }

    override suspend fun getFile(fileName: String, type: KTVDownloadType): File? {
        MethodTracer.i(44855)
        // Any result that is not a File comes back as null.
        val file = downloader.getFile(fileName, type) as? File
        MethodTracer.o(44855)
        return file
    }
}
