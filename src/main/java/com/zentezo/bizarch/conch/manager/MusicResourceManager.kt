/*
 * Fetches a song's audio and lyric resources for a SongResourceContext, reusing local files when
 * the stored metadata still matches the request and otherwise downloading through AudioManager and
 * LyricsManager. getSongResource is the entry point: it reads the requested resource bits, runs
 * the audio and lyrics fetches as two concurrent coroutines on Dispatchers.IO, fills in error
 * results for anything missing, saves metadata only when ErrorCode.isUndefined flags none of the
 * needed results, and hands one SongResourceResult to onComplete. Both fetches share one
 * ProgressCallbacks pair, so audio and lyric updates share one 500 ms throttle window. The two
 * metadata writers are synchronized on the manager instance, so their read-modify-write cycles do
 * not interleave.
 */
package com.zentezo.bizarch.conch.manager

import com.zentezo.bizarch.conch.constants.ErrorCode
import com.zentezo.bizarch.conch.constants.LyricType
import com.zentezo.bizarch.conch.constants.SongResourceType
import com.zentezo.bizarch.conch.executeCallback
import com.zentezo.bizarch.conch.helper.EncryptionHelper
import com.zentezo.bizarch.conch.helper.StorageHelper
import com.zentezo.bizarch.conch.manager.MetaDataManager.AudioResourceInfo
import com.zentezo.bizarch.conch.manager.MetaDataManager.LyricResourceInfo
import com.zentezo.bizarch.conch.manager.MetaDataManager.SongResourceMetadata
import com.zentezo.bizarch.conch.model.AudioResourceResult
import com.zentezo.bizarch.conch.model.LyricDataModel
import com.zentezo.bizarch.conch.model.LyricResourceResult
import com.zentezo.bizarch.conch.model.SongResourceContext
import com.zentezo.bizarch.conch.model.SongResourceProgress
import com.zentezo.bizarch.conch.model.SongResourceResult
import com.zentezo.bizarch.conch.util.TrackUtil
import com.zentezo.bizarch.conch.util.logE
import com.zentezo.bizarch.conch.util.logI
import com.zentezo.bizarch.oceandl.api.constants.TaskPriority
import java.io.File
import java.util.concurrent.atomic.AtomicLong
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext

/**
 * 音乐资源管理器
 * 负责管理音频资源和歌词资源的获取、缓存校验及元数据保存
 */
class MusicResourceManager(
        private val audioManager: AudioManager,
        private val lyricsManager: LyricsManager,
        private val metaDataManager: MetaDataManager
) {
    private val TAG = "MusicResourceManager"

    /** 单项资源进度回调的节流间隔（毫秒） */
    private val PROGRESS_CALLBACK_INTERVAL_MS = 500L

    /**
     * 切换到主线程并投递 onComplete 回调
     */
    private fun deliverOnComplete(
            context: SongResourceContext,
            result: SongResourceResult,
            onComplete: ((SongResourceResult) -> Unit)?
    ) {
        // With no onComplete there is nothing to deliver, so executeCallback is never called and
        // nothing is logged.
        if (onComplete == null) return
        try {
            // The invocation is wrapped twice. The inner catch handles failures thrown by the
            // caller's callback. The outer catch handles failures of executeCallback itself.
            // Neither kind of failure escapes to getSongResource, so an exception raised while
            // delivering cannot send getSongResource down its own error path and cause a second
            // onComplete.
            executeCallback {
                try {
                    // This catches Throwable rather than Exception. Errors raised inside the
                    // caller's code are therefore logged with the traceID instead of propagating
                    // out of the lambda.
                    onComplete(result)
                } catch (batchCallbackError: Throwable) {
                    logE(
                            TAG,
                            "Exception in batchCallback, traceID=${context.traceID}",
                            batchCallbackError
                    )
                }
            }
        } catch (throwable: Exception) {
            // Only Exception is caught at this level. An Error thrown by executeCallback itself is
            // not caught here.
            logE(
                    TAG,
                    "Failed to switch to main thread for onComplete callback, traceID=${context.traceID}",
                    throwable
            )
        }
    }

    /**
     * 获取指定 ID 的音频资源
     */
    private suspend fun SongResourceContext.fetchAudioResource(
            priority: TaskPriority,
            progressCallbacks: ProgressCallbacks
    ): AudioResourceResult {
        // There are two paths. A usable local copy, as decided by checkValidationCodeAndCache, is
        // returned at once with a forced 1.0 progress. Otherwise the audio is downloaded and
        // encrypted by audioManager, and its byte counts are reported through the throttled
        // callback. Any exception, from either path, becomes a -1 result built by
        // undefinedAudioResult instead of propagating.
        try {
            // 1. 检查validationCode，不一致时删除本地文件
            val cachedResult = checkValidationCodeAndCache()
            // A non-null cached result always means a decrypted file is ready to play. The null
            // cases cover: no metadata, a changed validationCode or URL (both of which purge the
            // cache), missing files, and a failed decryption.
            if (cachedResult != null && cachedResult.errorCode == 0) {
                // 使用本地缓存
                logI(TAG, "validationCode检查通过，使用本地缓存, traceID=$traceID")

                // 回调下载进度
                runCatching {
                    // force is used instead of throttled. A cache hit sends exactly one progress
                    // event, and it must not be dropped by the shared window. runCatching keeps a
                    // failing callback from abandoning the cached result, which is then recorded
                    // by updateMetadataIfNeeded.
                    progressCallbacks.force(
                            SongResourceProgress(
                                    songID = param.songID,
                                    progress = 1.0,
                                    type = SongResourceType.Audio
                            )
                    )
                }.onFailure { throwable ->
                    logE(TAG, "forceProgressCallback(cache audio) failed, traceID=$traceID", throwable)
                }

                // 更新元数据中的解密路径
                updateMetadataIfNeeded(cachedResult.filePath)

                // The returned downloadURL is the one in the current request, not the one stored
                // in the metadata, and it is "" when the request has none.
                // checkValidationCodeAndCache has already purged the cache whenever both URLs are
                // non-blank and differ.
                val result =
                        AudioResourceResult(
                                songID = param.songID,
                                downloadURL = param.accompDownloadURL ?: "",
                                filePath = cachedResult.filePath,
                                errorCode = 0
                        )
                // The tracking event for a cache hit mirrors the returned result, with errorCode 0
                // and the decrypted file path.
                TrackUtil.trackSongTaskComplete(
                        traceID,
                        param.songID,
                        param.accompDownloadURL ?: "",
                        cachedResult.filePath,
                        0,
                        ErrorCode.getErrorMessage(0)
                )
                return result
            }

            // 3. 下载、加密
            logI(TAG, "${param.songID} 开始下载音频资源, traceID=$traceID")
            // Whatever result audioManager returns is passed through unchanged. The lambda
            // receives raw byte counts and is guarded by its own try, so a bad progress value or a
            // failing callback is logged and never aborts the download.
            return audioManager.downloadAndEncryptAudio(
                    priority = priority,
                    context = this,
            ) { downloadedBytes, totalBytes ->
                try {
                    // 防护totalBytes和downloadedBytes的合法性，避免崩溃
                    val safeTotalBytes =
                            if (totalBytes <= 0) {
                                // A total of 0 or less, for example an unknown content length, is
                                // replaced by 1. This keeps the division below finite. With total
                                // 0 and 300 bytes received, the clamp below turns downloaded into
                                // 1, so progress reads 1.0.
                                logE(TAG, "onProgress: totalBytes is invalid: $totalBytes, traceID=$traceID")
                                1L
                            } else {
                                totalBytes
                            }
                    val safeDownloadedBytes =
                            when {
                                // Downloaded bytes are clamped into 0..safeTotalBytes. For
                                // example, -5 becomes 0, and 1200 of 1000 becomes 1000. The ratio
                                // therefore stays within 0.0..1.0 before coerceIn.
                                downloadedBytes < 0 -> {
                                    logE(
                                            TAG,
                                            "onProgress: downloadedBytes is negative: $downloadedBytes, traceID=$traceID"
                                    )
                                    0L
                                }
                                downloadedBytes > safeTotalBytes -> {
                                    logE(
                                            TAG,
                                            "onProgress: downloadedBytes ($downloadedBytes) > totalBytes ($safeTotalBytes), traceID=$traceID"
                                    )
                                    safeTotalBytes
                                }
                                else -> downloadedBytes
                            }
                    // Worked example: 250 of 1000 bytes gives 0.25. Because of the clamping above,
                    // coerceIn only matters as a last guard.
                    val progress = (safeDownloadedBytes.toDouble() / safeTotalBytes).coerceIn(0.0, 1.0)
                    val currentProgress =
                            SongResourceProgress(
                                    songID = param.songID,
                                    progress = progress,
                                    type = SongResourceType.Audio
                            )
                    // Intermediate values may be dropped by the throttle, but a value of 1.0
                    // counts as final and is always delivered.
                    progressCallbacks.throttled(currentProgress)
                } catch (e: Exception) {
                    logE(TAG, "onProgress: failed, traceID=$traceID", e)
                }
            }
        } catch (e: Exception) {
            // This also covers failures thrown by checkValidationCodeAndCache's callers, by
            // audioManager and by updateMetadataIfNeeded. The message of the exception is appended
            // to the -1 error text.
            logE(TAG, "fetchAudioResource failed, traceID=$traceID", e)
            return undefinedAudioResult(e.message)
        }
    }

    /**
     * 获取歌词资源（返回列表，每个 lyricParam 对应一个结果）
     */
    private suspend fun SongResourceContext.fetchLyricsResources(
            priority: TaskPriority,
            progressCallbacks: ProgressCallbacks
    ): List<LyricResourceResult> {
        // One LyricResourceResult is produced per entry of lyricsDownloadParam, in the same order.
        // Each entry is resolved independently: it is reused from the cache when its URL is
        // unchanged and its file parses, and otherwise it is downloaded and parsed by
        // lyricsManager.
        val lyricsDownloadParam = param.lyricsDownloadParam
        // 校验 lyricsDownloadParam 不能为空
        if (lyricsDownloadParam.isNullOrEmpty()) {
            logE(TAG, "needLyrics is true but lyricsDownloadParam is null or empty, errorCode=6001, traceID=$traceID")
            // An absent or empty parameter list yields a single result of type Unknown with error
            // code 6001 and no filePath. getSongResource therefore never sees an empty list from
            // this path, and saveMetadata later drops this result because it has no file.
            return listOf(
                LyricResourceResult(
                    type = LyricType.Unknown,
                    downloadURL = "",
                    errorCode = 6001,
                    errorMessage = "${ErrorCode.getErrorMessage(6001)}: 歌词下载参数为空"
                )
            )
        }

        return try {
            logI(TAG, "开始下载歌词资源, traceID=$traceID")
            val results = mutableListOf<LyricResourceResult>()
            // totalLyrics is at least 1 here, because the list was checked for emptiness above. It
            // is the divisor for the combined progress. Metadata is read once before the loop, so
            // the loop does not see files it deletes in the stored record.
            val totalLyrics = lyricsDownloadParam.size

            // 获取元数据（一次性读取）
            val metadata = metaDataManager.getMetadata(param.songID)

            // 处理每个歌词参数
            for ((index, lyricParam) in lyricsDownloadParam.withIndex()) {
                // The try is per entry. A failure while handling one type produces a -1 result for
                // that type only, and the remaining entries are still processed.
                try {
                    // 校验 lyricParam.url 不能为空
                    if (lyricParam.url.isBlank()) {
                        logE(TAG, "lyricParam.url is blank for type=${lyricParam.type}, errorCode=6001, traceID=$traceID")
                        // A blank URL gives a 6001 result for this type. No download is attempted,
                        // and no filePath is set, so saveMetadata later leaves this type out of
                        // the lyrics list.
                        results.add(
                            LyricResourceResult(
                                type = lyricParam.type,
                                downloadURL = "",
                                errorCode = 6001,
                                errorMessage = "${ErrorCode.getErrorMessage(6001)}: 歌词URL为空"
                            )
                        )
                        continue
                    }

                    // 获取缓存的歌词资源信息
                    val cachedLyricInfo =
                            metadata?.lyrics?.firstOrNull { it.type == lyricParam.type }

                    // 校验下载URL是否与缓存URL一致
                    var shouldCheckFileCache = true
                    // The cached entry is matched by lyric type alone. If the stored list holds
                    // several entries of one type, only the first one is considered.
                    if (cachedLyricInfo != null) {
                        val cachedDownloadURL = cachedLyricInfo.downloadURL
                        // A blank cached URL is treated as "unchanged", so the file check below
                        // still runs. Only two non-blank URLs that differ invalidate the cache for
                        // this type.
                        if (cachedDownloadURL.isNotBlank() && cachedDownloadURL != lyricParam.url) {
                            logI(
                                    TAG,
                                    "歌词URL发生变化，清理旧缓存并重新下载: type=${lyricParam.type}, old=$cachedDownloadURL, new=${lyricParam.url}, traceID=$traceID"
                            )
                            // Only the old lyric file is deleted here. The stored record still
                            // lists it until saveMetadata replaces the whole lyrics list after all
                            // resources finish.
                            val oldFilePath = cachedLyricInfo.filePath
                            if (oldFilePath != null && oldFilePath.isNotBlank()) {
                                try {
                                    val oldFile = File(oldFilePath)
                                    if (oldFile.exists() && oldFile.isFile) {
                                        oldFile.delete()
                                    }
                                } catch (e: Exception) {
                                    logE(TAG, "删除旧歌词缓存失败: $oldFilePath, traceID=$traceID", e)
                                }
                            }
                            // After a URL change the cache check is skipped, so this entry goes
                            // straight to download even though cachedLyricInfo is non-null.
                            shouldCheckFileCache = false
                        }
                    }

                    // 检查本地文件是否缓存存在
                    val cachedLyricFilePath = cachedLyricInfo?.filePath
                    var cachedLyricFile: File? = null
                    var cachedLyricData: LyricDataModel? = null

                    // The file is reused only when all of the following hold: the URL is
                    // unchanged, a record exists, the path is non-blank, and the file exists, is a
                    // regular readable file and is longer than zero bytes.
                    if (shouldCheckFileCache && cachedLyricInfo != null) {
                        if (cachedLyricFilePath?.isNotBlank() == true) {
                            val lyricFile = File(cachedLyricFilePath)
                            if (lyricFile.exists() &&
                                            lyricFile.isFile &&
                                            lyricFile.canRead() &&
                                            lyricFile.length() > 0
                            ) {
                                logI(TAG, "歌词资源检查通过，使用本地缓存, traceID=$traceID")
                                cachedLyricFile = lyricFile
                                // 加载歌词数据
                                cachedLyricData =
                                        withContext(Dispatchers.IO) {
                                            // Parsing runs on Dispatchers.IO. A null result means
                                            // the cached file could not be turned into
                                            // LyricDataModel.
                                            lyricsManager.loadLyricData(lyricFile, lyricParam)
                                        }
                                // An unparsable file is deleted, and cachedLyricFile is reset so
                                // that control falls through to the download below. A failure of
                                // the delete is ignored by runCatching.
                                if (cachedLyricData == null) {
                                    logI(TAG, "缓存歌词文件解析失败，删除并重新下载: ${lyricFile.path}, traceID=$traceID")
                                    runCatching { lyricFile.delete() }
                                    cachedLyricFile = null
                                }
                            } else {
                                // 缓存文件不存在或无效，需要重新下载
                                logI(TAG, "缓存歌词文件无效（不存在/不可读/大小为0），重新下载: ${lyricFile.path}, traceID=$traceID")
                            }
                        } else {
                            // A record without a file path cannot be reused, so this entry is
                            // downloaded, just like the other cache misses.
                            logE(TAG, "cachedLyricInfo.filePath is blank for type=${lyricParam.type}, traceID=$traceID")
                        }
                    }

                    // A cache hit sends no progress event for this lyric, unlike the audio cache
                    // hit. The parsed data is returned together with the path.
                    if (cachedLyricFile != null) {
                        // 使用本地缓存
                        val lyricResult = LyricResourceResult(
                                type = lyricParam.type,
                                downloadURL = lyricParam.url,
                                filePath = cachedLyricFile.path,
                                parsedData = cachedLyricData,
                                errorCode = 0
                        )
                        // The tracked message falls back to ErrorCode.getErrorMessage when the
                        // result carries no errorMessage, which is always the case for the result
                        // built just above.
                        TrackUtil.trackLyricTaskComplete(
                            traceID = traceID,
                            songID = param.songID,
                            downloadURL = lyricParam.url,
                            filePath = cachedLyricFile.path,
                            errorCode = lyricResult.errorCode,
                            errorMessage = lyricResult.errorMessage ?: ErrorCode.getErrorMessage(lyricResult.errorCode)
                        )
                        results.add(lyricResult)
                        continue
                    }

                    // 下载、解析
                    val lyricResult =
                            lyricsManager.downloadAndParseLyrics(
                                    priority = priority,
                                    context = this, // 传递歌曲任务上下文
                                    lyricFileInfo = lyricParam,
                                    onProgress = { downloadedBytes, totalBytes ->
                                        try {
                                            // This uses the same guards as the audio path, without
                                            // logging: a total of 0 or less becomes 1, and
                                            // downloaded is clamped into 0..total.
                                            val safeTotalBytes = if (totalBytes <= 0) 1L else totalBytes
                                            val safeDownloadedBytes =
                                                    when {
                                                        downloadedBytes < 0 -> 0L
                                                        downloadedBytes > safeTotalBytes -> safeTotalBytes
                                                        else -> downloadedBytes
                                                    }
                                            // Progress is spread over all entries, and each entry
                                            // owns an equal slice. With 2 entries, halfway through
                                            // entry 0 gives (0 + 0.5) / 2 = 0.25, and halfway
                                            // through entry 1 gives (1 + 0.5) / 2 = 0.75. Only the
                                            // last entry, once complete, reaches exactly 1.0.
                                            val currentProgress = (index.toDouble() + (safeDownloadedBytes.toDouble() / safeTotalBytes)) / totalLyrics

                                            // 回调单项进度（节流）
                                            val progress =
                                                    SongResourceProgress(
                                                            songID = param.songID,
                                                            progress = currentProgress,
                                                            type = SongResourceType.Lyrics
                                                    )
                                            // Audio and lyrics share one throttle window, so a
                                            // lyric update can be dropped because an audio update
                                            // claimed the window. The final 1.0 from the last
                                            // entry is always delivered.
                                            progressCallbacks.throttled(progress)
                                        } catch (e: Exception) {
                                            logE(TAG, "onProgress: failed, traceID=$traceID", e)
                                        }
                                    }
                            )
                    // The downloader's result is stored as returned. Its errorCode, filePath and
                    // parsedData decide whether saveMetadata records it.
                    results.add(lyricResult)
                } catch (e: Exception) {
                    logE(TAG, "处理歌词参数失败: type=${lyricParam.type}, traceID=$traceID", e)
                    // The -1 result keeps the entry's type and URL, so the caller can tell which
                    // lyric failed.
                    results.add(
                        LyricResourceResult(
                            type = lyricParam.type,
                            downloadURL = lyricParam.url,
                            errorCode = -1,
                            errorMessage = "${ErrorCode.getErrorMessage(-1)}: ${e.message}"
                        )
                    )
                }
            }

            results
        } catch (e: Exception) {
            // This outer catch is reached only by failures outside the per-entry try, for example
            // getMetadata throwing. Any results gathered so far are then discarded in favour of a
            // single Unknown -1 result.
            logE(TAG, "fetchLyricsResources failed, traceID=$traceID", e)
            undefinedLyricResults("${ErrorCode.getErrorMessage(-1)}: ${e.message}")
        }
    }

    /**
     * 检查validationCode一致性，不一致时删除本地文件；返回缓存的 AudioResourceResult，如果不存在或缺少文件则返回null
     */
    private fun SongResourceContext.checkValidationCodeAndCache(): AudioResourceResult? {
        // This returns a usable decrypted audio result, or null to request a download. Along the
        // way it may purge the song's files and metadata, or decrypt a stored encrypted file. The
        // checks run in order: blank request code, missing record, code mismatch, URL change, then
        // file presence.
        return try {
            // 校验本地 validationCode 不能为空
            if (param.validationCode.isBlank()) {
                // Without a request validationCode the cache is neither trusted nor deleted.
                // saveMetadata will also refuse to write a record for this request.
                logI(TAG, "checkValidationCodeAndCache: validationCode is blank, skip cache check, traceID=$traceID")
                return null
            }

            // 检查本地是否存在
            val metadata = metaDataManager.getMetadata(param.songID)
            // With no record, or a record without a code, nothing is deleted. The download
            // overwrites whatever files exist.
            if (metadata == null || metadata.validationCode.isEmpty()) {
                logI(TAG, "本地metadata中validationCode不存在，需要重新下载, traceID=$traceID")
                return null
            }

            // validationCode一致性判断
            val localValidationCode = metadata.validationCode
            val requestValidationCode = param.validationCode
            val audioResourceInfo = metadata.accomp

            // Any difference in code, including a different case or whitespace, purges the
            // decrypted file, the encrypted directory and the metadata. The next save therefore
            // starts from an empty record.
            if (localValidationCode != requestValidationCode) {
                logI(TAG, "本地metadata中validationCode与接口传参validationCode不相等，删除加密文件和解密文件，需要重新下载, traceID=$traceID")
                purgeSongResources(metadata, "validationCode_changed")
                return null
            }

            // 检查音频资源
            val accompDownloadURL = param.accompDownloadURL?.takeIf { it.isNotBlank() }
            val cachedDownloadURL = metadata.accomp?.downloadURL?.takeIf { it.isNotBlank() }
            // The cache is invalidated only when both URLs are non-blank and differ. A request
            // without an accompDownloadURL can still reuse a cached file.
            if (accompDownloadURL != null && cachedDownloadURL != null && cachedDownloadURL != accompDownloadURL) {
                logI(TAG, "伴奏URL发生变化，清理旧缓存并重新下载: old=$cachedDownloadURL, new=$accompDownloadURL, traceID=$traceID")
                purgeSongResources(metadata, "audio_url_changed")
                return null
            }
            // Blank stored paths are treated as absent, so the existence checks below see them as
            // missing files.
            val encryptedFilePath = audioResourceInfo?.encryptedFilePath?.takeIf { it.isNotBlank() }
            val decryptedFilePath = audioResourceInfo?.decryptedFilePath?.takeIf { it.isNotBlank() }

            // A path counts as present only if it names an existing, readable, regular file with a
            // nonzero length. Any exception while checking is treated as "missing".
            val encryptedExists =
                    if (encryptedFilePath != null) {
                        try {
                            val encryptedFile = File(encryptedFilePath)
                            encryptedFile.exists() &&
                                    encryptedFile.isFile &&
                                    encryptedFile.canRead() &&
                                    encryptedFile.length() > 0
                        } catch (e: Exception) {
                            logE(TAG, "checkValidationCodeAndCache: failed to check encryptedFile, traceID=$traceID", e)
                            false
                        }
                    } else {
                        false
                    }

            val decryptedExists =
                    if (decryptedFilePath != null) {
                        try {
                            val decryptedFile = File(decryptedFilePath)
                            decryptedFile.exists() &&
                                    decryptedFile.isFile &&
                                    decryptedFile.canRead() &&
                                    decryptedFile.length() > 0
                        } catch (e: Exception) {
                            logE(TAG, "checkValidationCodeAndCache: failed to check decryptedFile, traceID=$traceID", e)
                            false
                        }
                    } else {
                        false
                    }

            when {
                // The cases below cover all four combinations of encrypted and decrypted presence;
                // a decrypted file, when present, is always the one returned.
                encryptedExists && !decryptedExists -> {
                    // 加密文件存在，解密文件不存在，需要进行解密
                    logI(TAG, "加密文件存在，解密文件不存在，开始解密, traceID=$traceID")
                    // encryptedFilePath cannot be null here, because encryptedExists is false
                    // whenever it is null.
                    val encryptedFile = File(encryptedFilePath!!)
                    // On success, the decryption result itself becomes the cache result.
                    // fetchAudioResource then records its filePath as decryptedFilePath via
                    // updateMetadataIfNeeded.
                    val decryptResult = EncryptionHelper.decryptAudio(this, encryptedFile)
                    // A failed decryption deletes the encrypted file, so the next attempt does not
                    // retry it, and returns null, so that the caller downloads again. The metadata
                    // record is left as it is.
                    if (decryptResult.errorCode != 0) {
                        logE(
                                TAG,
                                "解密失败，errorCode=${decryptResult.errorCode}, errorMessage=${decryptResult.errorMessage}, traceID=$traceID"
                        )
                        // 删除损坏的加密文件
                        try {
                            if (encryptedFile.exists()) {
                                encryptedFile.delete()
                                logI(
                                        TAG,
                                        "删除损坏的加密文件: ${encryptedFile.path}, traceID=$traceID"
                                )
                            }
                        } catch (deleteError: Exception) {
                            logE(TAG, "删除损坏的加密文件失败, traceID=$traceID", deleteError)
                        }
                        return null
                    }
                    decryptResult
                }
                // Only the decrypted file is present. It is reused as it stands, and no encrypted
                // copy is recreated.
                !encryptedExists && decryptedExists -> {
                    // 加密文件不存在，解密文件存在，使用解密文件
                    logI(TAG, "加密文件不存在，解密文件存在，使用解密文件, traceID=$traceID")
                    if (decryptedFilePath != null && decryptedFilePath.isNotBlank()) {
                        AudioResourceResult(
                                songID = param.songID,
                                downloadURL = param.accompDownloadURL ?: "",
                                filePath = decryptedFilePath,
                                errorCode = 0
                        )
                    } else {
                        logE(TAG, "decryptedFilePath is blank, traceID=$traceID")
                        null
                    }
                }
                // Neither file is usable. The metadata is kept, and the download replaces the
                // files.
                !encryptedExists && !decryptedExists -> {
                    // 加密文件不存在，解密文件也不存在，需要重新下载
                    logI(TAG, "加密文件不存在，解密文件也不存在，需要重新下载, traceID=$traceID")
                    null
                }
                else -> {
                    // 加密文件存在，解密文件存在，使用解密文件
                    logI(TAG, "加密文件存在，解密文件也存在，使用解密文件, traceID=$traceID")
                    // Both files exist, and the decrypted one is returned directly without
                    // decrypting again.
                    if (decryptedFilePath != null && decryptedFilePath.isNotBlank()) {
                        AudioResourceResult(
                                songID = param.songID,
                                downloadURL = param.accompDownloadURL ?: "",
                                filePath = decryptedFilePath,
                                errorCode = 0
                        )
                    } else {
                        logE(TAG, "decryptedFilePath is blank, traceID=$traceID")
                        null
                    }
                }
            }
        } catch (e: Exception) {
            // Any unexpected failure is treated as a cache miss rather than an error, so
            // fetchAudioResource proceeds to download.
            logE(TAG, "checkValidationCodeAndCache: failed, traceID=$traceID", e)
            null
        }
    }

    /**
     * 清理歌曲的本地资源：解密文件、加密资源目录和元数据
     */
    private fun SongResourceContext.purgeSongResources(
            localMetadata: SongResourceMetadata?,
            reason: String
    ) {
        // Three deletions are performed: the decrypted audio file named in the metadata, the
        // song's encrypted resource directory, and the metadata record. Lyric file paths stored in
        // the record are not deleted directly here.
        val songID = param.songID
        // Each deletion has its own try, so a failure in one step is logged and the later steps
        // still run.
        try {
            val decryptedFilePath = localMetadata?.accomp?.decryptedFilePath
            if (decryptedFilePath != null && decryptedFilePath.isNotBlank()) {
                try {
                    val decryptedFile = File(decryptedFilePath)
                    if (decryptedFile.exists() && decryptedFile.isFile) {
                        decryptedFile.delete()
                    }
                } catch (e: Exception) {
                    logE(TAG, "purgeSongResources: delete decrypted file failed: $decryptedFilePath, traceID=$traceID", e)
                }
            }
            try {
                // The encrypted directory is removed by song ID alone, regardless of the
                // encryptedFilePath stored in the metadata.
                StorageHelper.deleteEncryptedResourceDir(songID)
            } catch (e: Exception) {
                logE(TAG, "purgeSongResources: delete encrypted dir failed, songID=$songID, traceID=$traceID", e)
            }
            try {
                // Removing the record means the next checkValidationCodeAndCache call finds no
                // metadata and requests a download.
                metaDataManager.deleteMetadata(songID)
            } catch (e: Exception) {
                logE(TAG, "purgeSongResources: delete metadata failed, songID=$songID, traceID=$traceID", e)
            }
            logI(TAG, "purgeSongResources: done, songID=$songID, reason=$reason, traceID=$traceID")
        } catch (e: Exception) {
            logE(TAG, "purgeSongResources: failed, songID=$songID, traceID=$traceID", e)
        }
    }

    /**
     * 回调管理内部类
     * @param throttled 单项资源进度回调，带节流控制（每500ms最多调用一次）
     * @param force 强制触发单项进度回调（不节流）
     */
    private data class ProgressCallbacks(
            val throttled: (SongResourceProgress) -> Unit,
            val force: suspend (SongResourceProgress) -> Unit
    )

    /**
     * 创建回调管理（包含节流回调和强制回调）
     */
    private fun SongResourceContext.createProgressCallbacks(
            onItemProgress: ((SongResourceProgress) -> Unit)?
    ): ProgressCallbacks {
        // 用于跟踪最后回调时间
        val lastProgressTime = AtomicLong(0L)

        // 带节流的回调（每500ms最多调用一次）
        val throttledCallback =
                { progress: SongResourceProgress ->
                    val currentTime = System.currentTimeMillis()
                    val lastTime = lastProgressTime.get()
                    val isFinal = progress.progress >= 1.0
                    if (isFinal || currentTime - lastTime >= PROGRESS_CALLBACK_INTERVAL_MS) {
                        // Only the caller that wins this compare-and-set claims the 500 ms window.
                        // A concurrent intermediate audio or lyric update that loses is dropped
                        // rather than delivered late. A complete (1.0) update is always delivered.
                        if (isFinal || lastProgressTime.compareAndSet(lastTime, currentTime)) {
                            // lastProgressTime starts at 0, so the first intermediate update
                            // always passes, because any current time is at least 500 ms past it.
                            // Delivery goes through executeCallback, and a failing onItemProgress
                            // is logged instead of reaching the download.
                            executeCallback {
                                try {
                                    // 触发 onItemProgress 回调（单项资源进度）
                                    onItemProgress?.invoke(progress)
                                } catch (throwable: Throwable) {
                                    logE(
                                            TAG,
                                            "forceProgressCallback(${progress.type.name}, failure) failed, traceID=$traceID",
                                            throwable
                                    )
                                }
                            }
                        }
                    }
                }

        // 强制回调
        val forceCallback: suspend (SongResourceProgress) -> Unit = { progress ->
            // 记录回调时间，重置节流窗口
            lastProgressTime.set(System.currentTimeMillis())
            executeCallback {
                // The window was reset just before this delivery. Non-final throttled updates in
                // the next 500 ms are therefore dropped after a forced event.
                try {
                    // 不节流，触发 onItemProgress 回调（单项资源进度）
                    onItemProgress?.invoke(progress)
                } catch (throwable: Throwable) {
                    logE(
                            TAG,
                            "forceProgressCallback(${progress.type.name}, failure) failed, traceID=$traceID",
                            throwable
                    )
                }
            }
        }
        /**
         * One instance is shared by the audio and lyrics fetches of a single getSongResource call.
         * The single lastProgressTime throttles both resource types together.
         */
        return ProgressCallbacks(throttledCallback, forceCallback)
    }

    /**
     * 保存资源元数据
     *
     * 该方法负责将音频和歌词资源的元数据保存到本地存储中。它首先验证音频资源和歌词资源的有效性，
     * 然后调用 MetaDataManager 保存数据。
     *
     * @param audioResult 音频资源结果，如果为 null 或 errorCode == -1 则音频资源无效
     * @param lyricResults 歌词资源结果列表，过滤出有效的结果（errorCode != -1）
     */
    @Synchronized // 元数据保存互斥，防止并发下载完成时互相覆盖
    private fun SongResourceContext.saveMetadata(
            audioResult: AudioResourceResult?,
            lyricResults: List<LyricResourceResult>
    ) {
        // 1. 处理音频资源信息
        val audioResourceInfo =
                audioResult?.takeIf {
                            // Results marked -1, or lacking a path, produce no audio info. Other
                            // error codes pass this filter if a path is set.
                            it.errorCode != -1 && !it.filePath.isNullOrEmpty()
                        }
                        ?.let { result ->
                            val decryptedFilePath = result.filePath
                            when {
                                // takeIf checked only for empty, so this branch catches a path
                                // made only of whitespace.
                                decryptedFilePath.isNullOrBlank() -> {
                                    logE(TAG, "saveMetadata: decryptedFilePath is blank, traceID=$traceID")
                                    null
                                }
                                else -> {
                                    // The decrypted file must exist, be a regular readable file
                                    // and be non-empty. Otherwise accomp is saved as null when an
                                    // audioResult was given.
                                    val decryptedFile = File(decryptedFilePath)
                                    when {
                                        !decryptedFile.exists() ||
                                                !decryptedFile.isFile ||
                                                !decryptedFile.canRead() -> {
                                            logE(
                                                    TAG,
                                                    "saveMetadata: decryptedFile is invalid: exists=${decryptedFile.exists()}, isFile=${decryptedFile.isFile}, canRead=${decryptedFile.canRead()}, traceID=$traceID"
                                            )
                                            null
                                        }
                                        decryptedFile.length() == 0L -> {
                                            logE(TAG, "saveMetadata: decryptedFile size is 0, traceID=$traceID")
                                            null
                                        }
                                        else -> {
                                            val fileName = decryptedFile.name
                                            val existingMetadata = metaDataManager.getMetadata(param.songID)
                                            // A stored non-blank encryptedFilePath is kept.
                                            // Otherwise the path is derived as the song's
                                            // encrypted resource directory plus the decrypted
                                            // file's name. If deriving it throws, "" is recorded.
                                            val encryptedFilePath =
                                                    existingMetadata?.accomp?.encryptedFilePath?.takeIf { it.isNotBlank() }
                                                            ?: try {
                                                                val encryptedStorageDir = File(StorageHelper.getEncryptedResourceDir(param.songID), fileName)
                                                                encryptedStorageDir.absolutePath
                                                            } catch (e: Exception) {
                                                                logE(TAG, "saveMetadata: failed to get encryptedStorageDir, traceID=$traceID", e)
                                                                ""
                                                            }
                                            AudioResourceInfo(
                                                    downloadURL = result.downloadURL,
                                                    encryptedFilePath = encryptedFilePath,
                                                    decryptedFilePath = decryptedFilePath
                                            )
                                        }
                                    }
                                }
                            }
                        }

        // 2. 过滤歌词资源并构建 LyricResourceInfo 列表
        val validLyricResults =
                lyricResults.filter { result ->
                    result.errorCode != -1 &&
                            !result.filePath.isNullOrEmpty()
                }

        // Lyric entries go through the same checks as audio. For example, a 6001 result without a
        // file is filtered out. An empty list becomes null, not an empty list.
        val lyricResourceInfoList =
                validLyricResults
                        .mapNotNull { result ->
                            val filePath = result.filePath ?: ""
                            if (filePath.isBlank()) {
                                logE(TAG, "saveMetadata: lyric filePath is blank for type=${result.type}, traceID=$traceID")
                                return@mapNotNull null
                            }
                            val lyricFile = File(filePath)
                            when {
                                !lyricFile.exists() ||
                                        !lyricFile.isFile ||
                                        !lyricFile.canRead() -> {
                                    logE(
                                            TAG,
                                            "saveMetadata: lyricFile is invalid for type=${result.type}: exists=${lyricFile.exists()}, isFile=${lyricFile.isFile}, canRead=${lyricFile.canRead()}, traceID=$traceID"
                                    )
                                    null
                                }
                                lyricFile.length() == 0L -> {
                                    logE(
                                            TAG,
                                            "saveMetadata: lyricFile size is 0 for type=${result.type}, traceID=$traceID"
                                    )
                                    null
                                }
                                else -> {
                                    LyricResourceInfo(
                                            type = result.type,
                                            downloadURL = result.downloadURL,
                                            filePath = filePath
                                    )
                                }
                            }
                        }
                        .takeIf { it.isNotEmpty() }

        // 3. 保存元数据
        if (param.validationCode.isBlank()) {
            // Without a validationCode nothing is written. A later cache check would have no code
            // to compare against.
            logE(TAG, "saveMetadata: validationCode is blank, cannot save metadata, traceID=$traceID")
            return
        }
        // The record is replaced. Audio or lyrics left out of this call's results are kept from
        // the stored record when its validationCode matches.
        val existingRecord = metaDataManager.getMetadata(param.songID)
                ?.takeIf { it.validationCode == param.validationCode }
        // The record is rebuilt, not patched. A lyrics-only request passes audioResult = null, so
        // the stored accomp is kept when the codes match. A given but invalid audioResult saves
        // accomp as null. A non-empty lyricResults whose files all fail the checks saves lyrics as
        // null.
        val metadata = SongResourceMetadata(
                songID = param.songID,
                songName = param.songName,
                validationCode = param.validationCode,
                accomp = if (audioResult == null) existingRecord?.accomp else audioResourceInfo,
                lyrics = if (lyricResults.isEmpty()) existingRecord?.lyrics else lyricResourceInfoList,
                "1.0.0"
        )

        // 保存元数据，失败时记录错误日志
        try {
            // A failed write is only logged. getSongResource still delivers its results to
            // onComplete.
            metaDataManager.saveMetadata(metadata)
        } catch (e: Exception) {
            logE(TAG, "saveMetadata: failed to save metadata, traceID=$traceID", e)
        }
    }

    /**
     * 音频资源未定义结果
     */
    private fun SongResourceContext.undefinedAudioResult(detail: String?): AudioResourceResult {
        // A null detail gives the bare -1 message. For detail "timeout" the text is the -1 message
        // followed by ": timeout".
        val errorMsg = detail?.let { ": $it" } ?: ""
        return AudioResourceResult(
                songID = param.songID,
                downloadURL = param.accompDownloadURL ?: "",
                errorCode = -1,
                errorMessage = "${ErrorCode.getErrorMessage(-1)}$errorMsg"
        )
    }

    /**
     * 歌词资源未定义结果
     */
    private fun undefinedLyricResults(message: String): List<LyricResourceResult> {
        // The message is used verbatim, so callers build any prefix themselves. Type Unknown marks
        // that no particular lyric entry is meant.
        return listOf(
            LyricResourceResult(
                type = LyricType.Unknown,
                downloadURL = "",
                errorCode = -1,
                errorMessage = message
            )
        )
    }

    /**
     * 更新元数据中的decryptedFilePath，使用累加合并逻辑，避免覆盖掉已存在的歌词等数据
     */
    @Synchronized // 元数据保存互斥，防止并发下载完成时互相覆盖
    private fun SongResourceContext.updateMetadataIfNeeded(decryptedFilePath: String?) {
        // An empty path leaves the metadata untouched.
        if (decryptedFilePath.isNullOrEmpty()) {
            return
        }

        try {
            val existingMetadata = metaDataManager.getMetadata(param.songID)
            val existingAccomp = existingMetadata?.accomp

            // Only an existing record with an accomp entry is updated. Its downloadURL and
            // encryptedFilePath are kept, and only decryptedFilePath is replaced. Lyrics and other
            // fields carry over through copy.
            if (existingMetadata != null && existingAccomp != null) {
                // 使用 copy 累加合并，仅替换 accomp 字段，保留 lyrics 等已有数据
                val updatedMetadata = existingMetadata.copy(
                    accomp = AudioResourceInfo(
                        existingAccomp.downloadURL,
                        existingAccomp.encryptedFilePath,
                        decryptedFilePath
                    )
                )
                // This write happens while the lyrics fetch may still be running. saveMetadata
                // later reads this record again under the same lock.
                metaDataManager.saveMetadata(updatedMetadata)
                logI(TAG, "updateMetadataIfNeeded: 更新metadata，添加decryptedFilePath, traceID=$traceID")
            }
        } catch (e: Exception) {
            logE(TAG, "updateMetadataIfNeeded: failed, traceID=$traceID", e)
        }
    }

    /**
     * 统一的歌曲资源获取方法
     *
     * @param context 歌曲资源上下文，包含歌曲资源参数（songID、songName、accompDownloadURL、
     *   lyricsDownloadParam、resourceType、validationCode）及 traceID
     * @param priority 任务优先级，默认为 NORMAL
     * @param onItemProgress 单项资源进度回调
     * @param onComplete 批量结果回调（资源处理完成后回调，最后调用）
     */
    suspend fun getSongResource(
        context: SongResourceContext,
        priority: TaskPriority = TaskPriority.NORMAL,
        onItemProgress: ((SongResourceProgress) -> Unit)?,
        onComplete: ((SongResourceResult) -> Unit)?
    ) {
        // Parameter problems, other than a blank songID, are only logged. The later steps then
        // produce 6001 or -1 results for the affected resource instead of stopping the whole call.
        val param = context.param

        // 校验 songID 不能为空
        if (param.songID.isBlank()) {
            logE(TAG, "getSongResource: songID is blank, errorCode=6001, traceID=${context.traceID}")
            // A blank songID returns early with songID "" and no audio or lyric results. No
            // tracking event is sent.
            deliverOnComplete(
                    context,
                    SongResourceResult(songID = "", songName = param.songName, audioResult = null, lyricResults = null),
                    onComplete
            )
            return
        }

        // 校验 validationCode 不能为空
        if (param.validationCode.isBlank()) {
            // Processing continues. With a blank code the audio cache check is skipped, and
            // saveMetadata writes nothing.
            logE(TAG, "getSongResource: validationCode is blank, errorCode=6001, traceID=${context.traceID}")
            // 批量场景下记录错误但继续执行
        }

        // 判断资源类型
        val needAudio = (param.resourceType.value and SongResourceType.Audio.value) != 0
        // resourceType is a bit mask. A value carrying both the Audio and the Lyrics bits starts
        // both fetches, and a value carrying neither starts none.
        val needLyrics = (param.resourceType.value and SongResourceType.Lyrics.value) != 0

        // 校验 accompDownloadURL（仅音频资源）
        if (needAudio && (param.accompDownloadURL == null || param.accompDownloadURL.isBlank())) {
            logE(TAG, "getSongResource: needAudio but accompDownloadURL is blank, errorCode=6001, traceID=${context.traceID}")
            // 记录错误但继续执行
        }

        // 校验 lyricsDownloadParam（仅歌词资源）
        if (needLyrics && (param.lyricsDownloadParam == null || param.lyricsDownloadParam.isEmpty())) {
            // Execution continues anyway, and fetchLyricsResources then returns its single 6001
            // result.
            logE(TAG, "getSongResource: needLyrics but lyricsDownloadParam is null or empty, errorCode=6001, traceID=${context.traceID}")
            // 记录错误但继续执行
        }

        try {
            logI(
                    TAG,
                    "getSongResource: songID=${param.songID}, resourceType=${param.resourceType.value}, traceID=${context.traceID}"
            )

            // 埋点：任务开始
            TrackUtil.trackTaskStart(
                    traceID = context.traceID,
                    songID = param.songID,
                    songName = param.songName,
                    accompDownloadURL = param.accompDownloadURL,
                    resourceType = param.resourceType,
                    lyricsDownloadParam = param.lyricsDownloadParam
            )

            // 1. 构建回调管理
            val progressCallbacks = context.createProgressCallbacks(onItemProgress)

            // 2. 初始化结果
            var audioResult: AudioResourceResult? = null
            // Starting empty lets the later emptiness checks tell whether lyrics produced
            // anything.
            var lyricResults: List<LyricResourceResult> = mutableListOf()

            // 3. 并行下载资源（通过 coroutineScope 协同取消）
            try {
                // coroutineScope returns only after both children finish. Cancelling the caller
                // cancels both fetches. A child failure fails the whole scope.
                coroutineScope {
                    // 启动需要的资源获取任务
                    val audioDeferred = if (needAudio) {
                        // Both fetches run concurrently on Dispatchers.IO and share the same
                        // progressCallbacks. They also share the metadata store, which is why both
                        // of its writers are synchronized.
                        this.async(Dispatchers.IO) { context.fetchAudioResource(priority, progressCallbacks) }
                    } else null

                    val lyricsDeferred = if (needLyrics) {
                        this.async(Dispatchers.IO) { context.fetchLyricsResources(priority, progressCallbacks) }
                    } else null

                    // Audio is awaited before lyrics. Because the fetch methods catch their own
                    // exceptions, this catch sees mainly unexpected failures; cancellation is
                    // rethrown.
                    audioResult = try {
                        // A null deferred, meaning audio was not requested, leaves audioResult
                        // null.
                        audioDeferred?.await()
                    } catch (e: CancellationException) {
                        // Cancellation is rethrown at every level, so a cancelled call never
                        // reaches onComplete.
                        throw e
                    } catch (e: Exception) {
                        logE(TAG, "collectAudioResult failed, traceID=${context.traceID}", e)
                        if (needAudio) {
                            context.undefinedAudioResult(e.message)
                        } else {
                            null
                        }
                    }

                    lyricResults = try {
                        // A null deferred gives an empty list, which later means "no lyrics
                        // requested" when needLyrics is false.
                        lyricsDeferred?.await()?.toMutableList() ?: mutableListOf()
                    } catch (e: CancellationException) {
                        throw e
                    } catch (e: Exception) {
                        logE(TAG, "collectLyricResults failed, traceID=${context.traceID}", e)
                        if (needLyrics) {
                            undefinedLyricResults("${ErrorCode.getErrorMessage(-1)}: ${e.message}").toMutableList()
                        } else {
                            mutableListOf()
                        }
                    }
                }
            } catch (e: CancellationException) {
                // This rethrow propagates cancellation of the caller out of getSongResource.
                throw e
            } catch (e: Exception) {
                // 父协程失败，记录日志并设置默认值
                logE(TAG, "coroutineScope failed, traceID=${context.traceID}", e)
                // A child failure can reach this point after an inner catch has already set a
                // value. Only results that are still missing are filled in, so values already set
                // are kept.
                if (needAudio && audioResult == null) {
                    audioResult = context.undefinedAudioResult(e.message)
                }
                if (needLyrics && lyricResults.isEmpty()) {
                    lyricResults = undefinedLyricResults("${ErrorCode.getErrorMessage(-1)}: ${e.message}")
                }
            }

            // 4. 验证需要的任务是否都有结果
            if (needAudio && audioResult == null) {
                // A needed result is never left null or empty, so onComplete always carries an
                // entry for each requested resource.
                logE(TAG, "needAudio is true but audioResult is null, setting error result, traceID=${context.traceID}")
                audioResult = context.undefinedAudioResult("音频资源处理异常：audioResult 为 null")
            }
            if (needLyrics && lyricResults.isEmpty()) {
                logE(TAG, "needLyrics is true but lyricResults is empty, setting error result, traceID=${context.traceID}")
                lyricResults = undefinedLyricResults("歌词资源处理异常：lyricResults 为空")
            }

            // 5. 检查资源处理是否完成（使用 isUndefined 判断）
            val audioCompleted =
                    if (needAudio) {
                        // The !! is backed by the null check just before it. Whether a code counts
                        // as undefined is decided by ErrorCode.isUndefined.
                        audioResult != null && !ErrorCode.isUndefined(audioResult!!.errorCode)
                    } else {
                        true
                    }

            val lyricsCompleted =
                    if (needLyrics) {
                        // A single undefined lyric entry marks all lyrics as incomplete. In that
                        // case nothing is saved, not even the audio.
                        lyricResults.isNotEmpty() && lyricResults.all { !ErrorCode.isUndefined(it.errorCode) }
                    } else {
                        true
                    }

            if (audioCompleted && lyricsCompleted) {
                // 资源处理完成，保存metadata（无论成功还是失败）
                if (audioResult != null || lyricResults.isNotEmpty()) {
                    // Error results are saved too, but saveMetadata drops entries without a valid
                    // file. Both values are empty only when neither resource was requested.
                    context.saveMetadata(audioResult, lyricResults)
                }
                logI(TAG, "${param.songID}, 所有资源处理完成, traceID=${context.traceID}")
            } else {
                // 资源处理未完成，视为失败
                logE(TAG, "${param.songID}, 资源处理未完成: audioCompleted=$audioCompleted, lyricsCompleted=$lyricsCompleted, traceID=${context.traceID}")
            }

            // 批量处理完成，构建完整结果（仅返回所需的字段）
            val batchResult =
                    SongResourceResult(
                            songID = param.songID,
                            songName = param.songName,
                            audioResult = audioResult,
                            lyricResults = lyricResults.takeIf { it.isNotEmpty() }
                    )
            // 埋点：任务完成
            TrackUtil.trackTaskComplete(traceID = context.traceID, songID = param.songID)

            // onComplete is called last, after metadata is saved and the completion is tracked.
            // The lyric list is passed as null when empty.
            deliverOnComplete(context, batchResult, onComplete)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            // This catch covers failures outside the fetch handling, such as tracking or building
            // results. The completion event is still tracked, and onComplete still receives a
            // result.
            logE(TAG, "getSongResource: failed, traceID=${context.traceID}", e)
            // 埋点：任务完成（失败）
            TrackUtil.trackTaskComplete(traceID = context.traceID, songID = param.songID)

            // 回调默认错误结果
            val errorAudioResult = if (param.resourceType.value and SongResourceType.Audio.value != 0) {
                AudioResourceResult(
                        songID = param.songID,
                        downloadURL = param.accompDownloadURL ?: "",
                        errorCode = -1,
                        errorMessage = "${ErrorCode.getErrorMessage(-1)}: ${e.message}"
                )
            } else null

            // In this error path lyric results are always null, even when lyrics were requested.
            // Audio gets a -1 result only if its bit is set.
            deliverOnComplete(context, SongResourceResult(
                    songID = param.songID,
                    songName = param.songName,
                    audioResult = errorAudioResult,
                    lyricResults = null
            ), onComplete)
        }
    }
}
