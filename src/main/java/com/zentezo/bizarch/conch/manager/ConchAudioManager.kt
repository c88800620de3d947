/*
 * Resolves a song's accompaniment audio into either a local plaintext file (normal mode) or
 * decrypted bytes in memory (enhanced mode). getAudio and prefetchAudio key each request by song,
 * scope and segment and submit it to a ConchTaskManager, whose operation runs getAudioInternal.
 * getAudioInternal branches on the play info's encryption mode; each branch asks checkAudioCache,
 * which reads the ConchMetaDataManager store, and on a miss downloads through
 * downloadAndEncryptNormalAudio or downloadEnhanced. Enhanced bytes are decrypted with a key chain
 * built from the server secret, uid, songID, sid and ticket, and metadata is written only after
 * that works or when decryption is skipped. Errors come back as result objects carrying an error
 * code, not as exceptions.
 */
package com.zentezo.bizarch.conch.manager

import com.zentezo.bizarch.conch.constants.ConchAudioEncryptionMode
import com.zentezo.bizarch.conch.constants.ConchConstants
import com.zentezo.bizarch.conch.constants.ConchErrorCode
import com.zentezo.bizarch.conch.constants.ConchResourceScope
import com.zentezo.bizarch.conch.helper.ConchDownloadHelper
import com.zentezo.bizarch.conch.helper.ConchEncryptionHelper
import com.zentezo.bizarch.conch.helper.ConchStorageHelper
import com.zentezo.bizarch.conch.model.ConchAudioResourceResult
import com.zentezo.bizarch.conch.model.ConchSongPlayInfo
import com.zentezo.bizarch.conch.model.ConchSongResourceContext
import com.zentezo.bizarch.conch.network.ConchNetwork
import com.zentezo.bizarch.conch.util.ConchTrackUtil
import com.zentezo.bizarch.conch.util.SongTaskTrackMetrics
import com.zentezo.bizarch.conch.util.logE
import com.zentezo.bizarch.conch.util.logI
import com.zentezo.bizarch.oceandl.api.constants.TaskPriority
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import kotlinx.coroutines.CompletableDeferred
import java.io.File

/**
 * 音频资源调度器。
 *
 * 1. **任务调度**：同一资源 Key 的请求由内部任务池（ConchTaskManager）统一调度。
 * 2. **normal 模式**：下载原始音频 → 本地加密 → 缓存到私有目录 → 返回缓存文件路径。
 * 3. **enhanced 模式**：下载加密音频到加密缓存目录 → 按需在内存中解密，解密结果通过 audioData 返回。
 * 4. **缓存命中跳过下载**：metadata 校验通过且文件可用时直接复用本地缓存。
 */
internal class ConchAudioManager(
    private val metaDataManager: ConchMetaDataManager,
) {

    // ───────────────────────────────────────────────────────────────────────────
    // 单一任务池：在构造时直接创建，按 Key 调度音频任务
    // ───────────────────────────────────────────────────────────────────────────
    private val audioTaskManager: ConchTaskManager<ConchAudioResourceResult> = ConchTaskManager(
        2,
        operation = { context, priority, skipEnhancedDecryption, onProgress ->
            getAudioInternal(context, priority, skipEnhancedDecryption, onProgress)
        },
        errorResultFactory = { context, errorCode, errorMessage ->
            ConchAudioResourceResult(
                songID = context.songID,
                downloadURL = context.songPlayInfo?.accompPlayInfo?.downloadURL ?: "",
                errorCode = errorCode,
                errorMessage = errorMessage
            )
        },
    )

    /**
     * Log tag used by every logI and logE call in this class; each message also carries the
     * request traceID so lines from concurrent tasks can be told apart.
     */
    private val TAG = "ConchAudioManager"

    /**
     * 增强模式加密文件及解密结果允许的最大字节数（50MB）。
     *
     * 超出上限的文件或解密结果会被拒绝，避免将超大数据读入内存。
     */
    private val maxEnhancedAudioBytes = 50 * 1024 * 1024L

    /** 片段 1（16 字节），与 ConchConstants.MASK_1 异或后得到密钥前半段。 */
    private val seg1 = byteArrayOf(
        0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00,
        0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00
    )

    /** 片段 2（16 字节），与 ConchConstants.MASK_2 异或后得到密钥后半段。 */
    private val seg2 = byteArrayOf(
        0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00,
        0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00
    )

    // ───────────────────────────────────────────────────────────────────────────
    // 统一的 getAudio 入口
    // ───────────────────────────────────────────────────────────────────────────

    /**
     * 获取音频资源。
     *
     * - normal 模式：检查本地 metadata 缓存，命中则直接返回本地文件；
     *   否则从网络下载伴奏并在本地加密缓存。
     * - enhanced 模式：检查本地加密缓存，命中则解密到内存返回（或在跳过解密时直接返回加密文件路径）；
     *   否则下载加密伴奏到本地缓存并更新 metadata。
     *
     * 所有异步操作通过 ConchTaskManager 管理。
     *
     * @param context 统一资源上下文
     * @param priority 任务优先级
     * @param skipEnhancedDecryption true 时 enhanced 模式不在内存中解密，只返回缓存结果
     * @param onProgress 下载进度回调
     * @return [ConchAudioResourceResult] 音频资源结果
     */
    suspend fun getAudio(
        context: ConchSongResourceContext,
        priority: TaskPriority,
        skipEnhancedDecryption: Boolean,
        onProgress: ((Double) -> Unit)?,
    ): ConchAudioResourceResult {
        // Every method here pairs MethodTracer.i with MethodTracer.o using the same id, and each
        // early return calls o before leaving. A new return path must do the same, or the traced
        // call stays open.
        MethodTracer.i(67830)
        // Requests whose song, scope and segment match produce the same key, so the task pool sees
        // a getAudio and a prefetch for one resource under one key.
        val key = buildAudioKey(context)

        // 使用 CompletableDeferred 实现挂起-恢复（单回调模式）
        val deferred = CompletableDeferred<ConchAudioResourceResult>()

        // Bridges the task manager's callback style to this suspend function. Progress is passed
        // through unchanged as a fraction. Completion resolves the deferred; a second onComplete
        // would make complete return false, so the first result is the one returned.
        val callback = ConchTaskManager.Callback<ConchAudioResourceResult>(
            onProgress = onProgress,
            onComplete = { result -> deferred.complete(result) }
        )

        // 提交任务到任务池
        audioTaskManager.submit(key, context, priority, callback, skipEnhancedDecryption)

        // Suspends until the task manager invokes onComplete. No timeout is applied here, so the
        // wait lasts as long as the task does; cancelling the calling coroutine cancels this
        // await.
        val result = deferred.await()
        MethodTracer.o(67830)
        return result
    }

    /**
     * 提交音频预加载任务。
     */
    fun prefetchAudio(
        context: ConchSongResourceContext,
        priority: TaskPriority = TaskPriority.NORMAL,
    ) {
        MethodTracer.i(67831)
        // Uses the same key scheme as getAudio, so a prefetch and a later playback request for the
        // same song, scope and segment are filed under one key in the pool.
        val key = buildAudioKey(context)
        // No callback is attached and nothing is returned. Whatever the task produces is visible
        // to later calls only through the files and metadata it leaves behind.
        audioTaskManager.submitPrefetch(key, context, priority)
        MethodTracer.o(67831)
    }

    /**
     * 取消指定歌曲的所有资源任务。
     */
    fun cancelBySongID(songID: String) {
        MethodTracer.i(67833)
        // Only the songID is passed, not a full key, so the call is not limited to one scope or
        // segment.
        audioTaskManager.cancelBySongID(songID)
        MethodTracer.o(67833)
    }

    /**
     * 等待指定歌曲在 ConchTaskManager 中正在执行的任务完成。
     *
     * @param songID 歌曲 id
     * @param timeoutMs 最大等待时间（毫秒，默认 120s）
     */
    suspend fun awaitSongTasksCompletion(songID: String, timeoutMs: Long = 2 * 60 * 1000L) {
        MethodTracer.i(67834)
        // The default timeout is 2 * 60 * 1000 = 120000 ms. This only waits; it neither cancels
        // nor submits anything.
        audioTaskManager.awaitRunningTaskCompletion(songID, timeoutMs)
        MethodTracer.o(67834)
    }

    // ───────────────────────────────────────────────────────────────────────────
    // 公开工具方法
    // ───────────────────────────────────────────────────────────────────────────

    /**
     * resolveServerSecret：通过分段掩码异或还原服务端共享密钥（32 字节）。
     * 调用方使用后需归零。
     */
    fun resolveServerSecret(): ByteArray {
        // Builds the 32-byte secret in two halves: bytes 0..15 come from seg1 xor MASK_1 and bytes
        // 16..31 from MASK_2 xor seg2. Both masks must have at least 16 entries, or indexing
        // throws. decryptEnhancedToData zeroes the returned array in its finally block.
        MethodTracer.i(67853)
        // A fresh array is made on each call, so zeroing the returned secret never touches seg1 or
        // seg2.
        val result = ByteArray(32)
        for (i in 0 until 16) {
            // Each byte is widened to Int for xor and narrowed back. Only the low 8 bits survive,
            // so sign extension cancels out: (-1).toInt() xor 0x0F is -16, which becomes the byte
            // 0xF0.
            result[i] = (seg1[i].toInt() xor ConchConstants.MASK_1[i].toInt()).toByte()
            result[16 + i] = (ConchConstants.MASK_2[i].toInt() xor seg2[i].toInt()).toByte()
        }
        MethodTracer.o(67853)
        return result
    }

    /**
     * 将已下载到磁盘的增强模式加密文件以 GCM 解密到内存，并作为结果返回。
     *
     * 成功时 audioData 填入解密后的音频字节，filePath 保持 null，
     * downloadURL 透传加密 URL。
     *
     * @param context 当前请求上下文
     * @param playInfo 当前歌曲播放信息（提供 sid / ticket / downloadURL）
     * @param encryptedFile 增强缓存目录中的加密文件
     * @return 解密结果
     */
    fun decryptEnhancedToData(
        context: ConchSongResourceContext,
        playInfo: ConchSongPlayInfo,
        encryptedFile: File,
    ): ConchAudioResourceResult {

        MethodTracer.i(67868)
        val songID = context.songID
        // The URL is only echoed into results and tracking and takes no part in decryption, so a
        // blank value defaults to the empty string.
        val encryptedUrl = playInfo.accompPlayInfo?.downloadURL ?: ""
        val sid = playInfo.accompPlayInfo?.sid
        val ticket = playInfo.accompPlayInfo?.ticket

        // 预检：sid / ticket / ConchITHeaderProvider 均必须齐备
        if (sid.isNullOrBlank()) {
            // These pre-checks run before any key material exists, so these returns have nothing
            // to zero. Each one reports DECRYPT_FAILED except the songID parse failure, which
            // reports INVALID_PARAM. Each goes through enhancedError, so a tracking event is also
            // sent.
            val result = enhancedError(
                context = context,
                downloadURL = encryptedUrl,
                ConchErrorCode.DECRYPT_FAILED, "sid 缺失"
            )
            MethodTracer.o(67868)
            return result
        }
        if (ticket.isNullOrBlank()) {
            val result = enhancedError(
                context = context,
                downloadURL = encryptedUrl,
                ConchErrorCode.DECRYPT_FAILED, "ticket 缺失"
            )
            MethodTracer.o(67868)
            return result
        }
        // The provider's uid feeds stk derivation below, so decryption cannot go ahead without it.
        val headerProvider = ConchNetwork.conchITHeaderProvider
        if (headerProvider == null) {
            val result = enhancedError(
                context = context,
                downloadURL = encryptedUrl,
                ConchErrorCode.DECRYPT_FAILED, "ConchNetwork 未初始化"
            )
            MethodTracer.o(67868)
            return result
        }
        // stk derivation needs the songID as a Long, so a non-numeric songID stops here.
        val songIDLong = ConchEncryptionHelper.parseSongIdLong(songID)
        if (songIDLong == null) {
            val result = enhancedError(
                context = context,
                downloadURL = encryptedUrl,
                ConchErrorCode.INVALID_PARAM, "songID 无法解析为 Long"
            )
            MethodTracer.o(67868)
            return result
        }

        // 预声明敏感缓冲，便于 finally 遍历归零。
        var secret = ByteArray(0)
        // The three key buffers start empty and are replaced by their real values as each step
        // runs. The finally block uses isNotEmpty to zero only the buffers that were actually
        // reached.
        var stk = ByteArray(0)
        var cek = ByteArray(0)
        // Every return inside this try, early or not, still runs the finally block, so buffers
        // derived before a failed check are zeroed on that path too.
        return try {
            // 加密文件必须存在、非空且不超过大小上限。
            if (!encryptedFile.exists() || encryptedFile.length() == 0L) {
                // A zero-length file is treated the same as a missing one, which keeps an empty
                // cache entry from being sent to GCM decryption.
                val result = enhancedError(
                    context = context,
                    downloadURL = encryptedUrl,
                    ConchErrorCode.FILE_NOT_FOUND, "加密文件不存在"
                )
                MethodTracer.o(67868)
                return result
            }
            // The limit is 50 * 1024 * 1024 = 52428800 bytes. A 60 MB file is 62914560 bytes and
            // is rejected with INVALID_PARAM before any byte is read into memory.
            if (encryptedFile.length() > maxEnhancedAudioBytes) {
                val result = enhancedError(
                    context = context,
                    downloadURL = encryptedUrl,
                    ConchErrorCode.INVALID_PARAM, "音频数据过大"
                )
                MethodTracer.o(67868)
                return result
            }

            // sid 应解码为 16 字节，本地拒收不合规输入，避免无谓进入后续解密路径。
            val sidBytes = ConchEncryptionHelper.decodeBase64(sid)
            // If decodeBase64 throws on malformed input, the catch below turns it into
            // DECRYPT_FAILED with the exception message added.
            if (sidBytes.size != 16) {
                val result = enhancedError(
                    context = context,
                    downloadURL = encryptedUrl,
                    ConchErrorCode.DECRYPT_FAILED, "sid 解码后长度非法"
                )
                MethodTracer.o(67868)
                return result
            }

            // 由服务端密钥、uid、songID 与 sid 派生 stk。
            secret = resolveServerSecret()
            // secret is assigned before deriveStk runs, so if derivation throws, the finally block
            // still zeroes the secret.
            stk = ConchEncryptionHelper.deriveStk(secret, headerProvider.uid, songIDLong, sidBytes)

            // 用 stk 解密 ticket 得到 cek。
            cek = ConchEncryptionHelper.aesGCMDecrypt(stk, ConchEncryptionHelper.decodeBase64(ticket))
            // The decoded ticket is GCM-decrypted under stk. Only a 32-byte result is accepted as
            // the content key; any other length returns here, and the finally block still zeroes
            // secret, stk and cek.
            if (cek.size != 32) {
                val result = enhancedError(
                    context = context,
                    downloadURL = encryptedUrl,
                    ConchErrorCode.DECRYPT_FAILED, "CEK 长度非法"
                )
                MethodTracer.o(67868)
                return result
            }

            // 整个文件密文交给 aesGCMDecrypt 解密。
            val fileCipher = encryptedFile.readBytes()
            // The whole ciphertext is read into memory at once. The size check above bounds this
            // at 52428800 bytes.
            val audioBytes =
                ConchEncryptionHelper.aesGCMDecrypt(cek, fileCipher)
            // An empty plaintext is rejected so that callers never get a SUCCESS result with zero
            // bytes of audio.
            if (audioBytes.isEmpty()) {
                val result = enhancedError(
                    context = context,
                    downloadURL = encryptedUrl,
                    ConchErrorCode.DECRYPT_FAILED, "解密结果为空"
                )
                MethodTracer.o(67868)
                return result
            }
            // 解密后的音频缓冲同样受大小上限约束。
            if (audioBytes.size > maxEnhancedAudioBytes) {
                val result = enhancedError(
                    context = context,
                    downloadURL = encryptedUrl,
                    ConchErrorCode.INVALID_PARAM, "解密音频过大"
                )
                MethodTracer.o(67868)
                return result
            }
            // audioBytes is handed to the caller inside the result and is not zeroed. Only the key
            // buffers are cleared in finally.
            val result = ConchAudioResourceResult(
                songID = songID,
                downloadURL = encryptedUrl,
                filePath = null,
                errorCode = ConchErrorCode.SUCCESS,
                encryptionMode = ConchAudioEncryptionMode.ENHANCED,
                audioData = audioBytes,
            )

            MethodTracer.o(67868)
            result
        } catch (t: Exception) {
            // Any exception from decoding, derivation, GCM or file reading lands here as
            // DECRYPT_FAILED, and the exception message is appended to the error text.
            logE(TAG, "[TraceID:${context.traceID}] decryptEnhancedToData failed", t)
            val code = ConchErrorCode.DECRYPT_FAILED
            val result = enhancedError(
                context = context,
                downloadURL = encryptedUrl,
                code, ConchErrorCode.getErrorMessage(code) + ": ${t.message}"
            )
            MethodTracer.o(67868)
            result
        } finally {
            // Zeroing runs on success, on early return and on exception. A buffer still holding
            // its initial empty array was never derived, so it is skipped.
            if (secret.isNotEmpty()) ConchEncryptionHelper.zeroBytes(secret)
            if (stk.isNotEmpty()) ConchEncryptionHelper.zeroBytes(stk)
            if (cek.isNotEmpty()) ConchEncryptionHelper.zeroBytes(cek)
        }
    }

    /**
     * normal 模式：下载原始音频 → 本地 AES 加密写入加密缓存目录。
     *
     * @param context 当前请求上下文
     * @param priority 任务优先级
     * @param onProgress 下载进度回调 (bytesWritten, totalBytes)
     * @return [ConchAudioResourceResult]，成功时 filePath 指向解密目录中的原始音频文件；失败时 errorCode 非 SUCCESS
     */
    fun downloadAndEncryptNormalAudio(
        context: ConchSongResourceContext,
        priority: TaskPriority = TaskPriority.NORMAL,
        onProgress: ((Long, Long) -> Unit)? = null
    ): ConchAudioResourceResult {
        MethodTracer.i(67855)
        val songID = context.songID
        val audioURL = context.songPlayInfo?.accompPlayInfo?.downloadURL ?: ""
        // Scope and segmentID go into the file name, so different scopes or segments of one song
        // get separate files.
        val scope = context.param.resourceScope
        // The duration counters live outside the try so that the catch can still report whatever
        // timing was measured before the failure; a failure before the download reports 0.
        var downloadDuration = 0L
        var encryptDuration = 0L
        // 先把原始音频下载到"解密资源目录"下的临时文件（temp 后缀）
        return try {
            logI(
                TAG, "[TraceID:${context.traceID}] downloadAndEncryptAudio | " +
                        "songID=$songID, url=$audioURL"
            )
            // A blank URL fails at once with INVALID_PARAM and no directory is touched.
            if (audioURL.isBlank()) {
                val code = ConchErrorCode.INVALID_PARAM
                val result = normalError(
                    context = context,
                    audioURL, code,
                    "${ConchErrorCode.getErrorMessage(code)}: audioURL为空",
                    SongTaskTrackMetrics(
                        networkDuration = context.networkDurationMs,
                        encryptionModeChanged = context.encryptionModeChanged,
                        encryptionMode = ConchAudioEncryptionMode.NORMAL.value,
                    )
                )
                MethodTracer.o(67855)
                return result
            }

            // Only IllegalStateException from the storage helper becomes
            // STORAGE_CREATE_DIR_FAILED. Any other exception falls through to the outer catch as
            // UNDEFINED.
            val decryptedDir = try {
                ConchStorageHelper.getDecryptedResourceDir()
            } catch (e: IllegalStateException) {
                logE(
                    TAG,
                    "[TraceID:${context.traceID}] downloadAndEncryptAudio: ConchStorageHelper not initialized",
                    e
                )
                val code = ConchErrorCode.STORAGE_CREATE_DIR_FAILED
                val result = normalError(
                    context = context,
                    audioURL, code, ConchErrorCode.getErrorMessage(code),
                    SongTaskTrackMetrics(
                        networkDuration = context.networkDurationMs,
                        encryptionModeChanged = context.encryptionModeChanged,
                        encryptionMode = ConchAudioEncryptionMode.NORMAL.value,
                    )
                )
                MethodTracer.o(67855)
                return result
            }

            // The encrypted directory is resolved per songID, whereas the decrypted directory has
            // no song argument.
            val encryptedDir = try {
                ConchStorageHelper.getEncryptedResourceDir(songID)
            } catch (e: IllegalStateException) {
                logE(
                    TAG,
                    "[TraceID:${context.traceID}] downloadAndEncryptAudio: ConchStorageHelper not initialized",
                    e
                )
                val code = ConchErrorCode.STORAGE_CREATE_DIR_FAILED
                val result = normalError(
                    context = context,
                    audioURL, code, ConchErrorCode.getErrorMessage(code),
                    SongTaskTrackMetrics(
                        networkDuration = context.networkDurationMs,
                        encryptionModeChanged = context.encryptionModeChanged,
                        encryptionMode = ConchAudioEncryptionMode.NORMAL.value,
                    )
                )
                MethodTracer.o(67855)
                return result
            }

            // 统一资源维度文件名：
            val baseName = ConchStorageHelper.buildAccompFileName(songID, scope, context.param.segmentID)
            // For a base name "abc", the download goes to "abc_temp" in the decrypted directory
            // and is renamed once it completes.
            val tempFileName = "${baseName}_temp"
            val tempFile = File(decryptedDir, tempFileName)

            val startNetTime = System.currentTimeMillis()
            // downloadFile reports failure by returning an empty path string, not by throwing. The
            // non-empty path it returns is the file that is renamed below.
            val downloadResultPath = ConchDownloadHelper.downloadFile(
                url = audioURL,
                outputFile = tempFile,
                priority = priority,
                onProgress = onProgress,
                traceID = context.traceID,
            )
            downloadDuration = System.currentTimeMillis() - startNetTime
            if (downloadResultPath.isEmpty()) {
                // The error code depends on what the download left behind. A non-empty partial
                // temp file maps to DOWNLOAD_FAILED; a missing or empty one maps to
                // DOWNLOAD_TIMEOUT.
                val code = if (tempFile.exists() && tempFile.length() != 0L) {
                    ConchErrorCode.DOWNLOAD_FAILED
                } else {
                    ConchErrorCode.DOWNLOAD_TIMEOUT
                }
                val result = normalError(
                    context = context,
                    audioURL, code,
                    ConchErrorCode.getErrorMessage(code),
                    SongTaskTrackMetrics(
                        networkDuration = context.networkDurationMs,
                        downloadDuration = downloadDuration,
                        encryptionModeChanged = context.encryptionModeChanged,
                        encryptionMode = ConchAudioEncryptionMode.NORMAL.value,
                    )
                )
                MethodTracer.o(67855)
                return result
            }

            // 临时文件 rename 为最终文件名，后续加密使用
            val downloadTempFile = File(downloadResultPath)

            // 1) 命名规则：保持基础段名不变，仅补扩展名（若有）。
            val extension = downloadTempFile.extension
            // The extension is taken from the returned path, not from tempFile. A returned path
            // ".../abc_temp.mp3" gives "abc.mp3". A returned name with no dot, such as "abc_temp",
            // gives plain "abc".
            val fileName = if (extension.isNotEmpty()) "$baseName.$extension" else baseName
            val decryptedFile = File(decryptedDir, fileName)

            // 2) rename：以持久文件名替代临时名。
            if (!downloadTempFile.renameTo(decryptedFile)) {
                logE(
                    TAG,
                    "[TraceID:${context.traceID}] rename temp to decrypted failed, try copy+delete"
                )
                try {
                    downloadTempFile.copyTo(decryptedFile, overwrite = true)
                    downloadTempFile.delete()
                } catch (copyError: Exception) {
                    logE(
                        TAG,
                        "[TraceID:${context.traceID}] copy+delete fallback also failed",
                        copyError
                    )
                }
            }

            // 3) 文件校验：确保持久文件可读且非空。
            if (!decryptedFile.exists() || !decryptedFile.canRead() || decryptedFile.length() == 0L) {
                // This check catches both a failed rename-and-copy and an empty download, and
                // reports either case as FILE_NOT_FOUND.
                val code = ConchErrorCode.FILE_NOT_FOUND
                val result = normalError(
                    context = context,
                    audioURL, code,
                    "${ConchErrorCode.getErrorMessage(code)}: 临时文件不存在或无效",
                    SongTaskTrackMetrics(
                        networkDuration = context.networkDurationMs,
                        downloadDuration = downloadDuration,
                        encryptionModeChanged = context.encryptionModeChanged,
                        encryptionMode = ConchAudioEncryptionMode.NORMAL.value,
                    )
                )
                MethodTracer.o(67855)
                return result
            }

            // 4) 写加密资源目录：使用同一个持久文件名。
            val encryptedFile = File(encryptedDir, fileName)
            // The encrypted copy uses the same file name as the plaintext one, in the per-song
            // encrypted directory. The plaintext file stays where it is and is the file returned
            // on success.
            val startEncryptTime = System.currentTimeMillis()
            val encryptSuccess = ConchEncryptionHelper.encryptFile(decryptedFile, encryptedFile, context.traceID)
            encryptDuration = System.currentTimeMillis() - startEncryptTime
            // When encryption fails, the plaintext file already in the decrypted directory is left
            // in place and only the error is returned.
            if (!encryptSuccess) {
                val code = ConchErrorCode.ENCRYPT_FAILED
                val result = normalError(
                    context = context,
                    audioURL, code,
                    ConchErrorCode.getErrorMessage(code),
                    SongTaskTrackMetrics(
                        networkDuration = context.networkDurationMs,
                        downloadDuration = downloadDuration,
                        encryptDuration = encryptDuration,
                        encryptionModeChanged = context.encryptionModeChanged,
                        encryptionMode = ConchAudioEncryptionMode.NORMAL.value,
                    )
                )
                MethodTracer.o(67855)
                return result
            }

            // 确认加密文件已写入且可读。
            if (!encryptedFile.exists() || !encryptedFile.canRead()) {
                // Only existence and readability are checked here. An empty encrypted file is not
                // rejected at this point.
                val code = ConchErrorCode.FILE_WRITE_FAILED
                val result = normalError(
                    context = context,
                    audioURL, code,
                    "${ConchErrorCode.getErrorMessage(code)}: 加密文件写入失败",
                    SongTaskTrackMetrics(
                        networkDuration = context.networkDurationMs,
                        downloadDuration = downloadDuration,
                        encryptDuration = encryptDuration,
                        encryptionModeChanged = context.encryptionModeChanged,
                        encryptionMode = ConchAudioEncryptionMode.NORMAL.value,
                    )
                )
                MethodTracer.o(67855)
                return result
            }

            // 5) 成功结果：filePath 指向解密目录中的持久文件。
            val result = ConchAudioResourceResult(
                songID = songID,
                downloadURL = audioURL,
                filePath = decryptedFile.absolutePath,
                errorCode = ConchErrorCode.SUCCESS,
            )

            // 上报下载埋点
            ConchTrackUtil.trackSongTaskComplete(
                traceID = context.traceID,
                songID = songID,
                resourceScope = context.param.resourceScope,
                segmentID = context.param.segmentID ?: "",
                downloadURL = audioURL,
                filePath = decryptedFile.absolutePath,
                errorCode = ConchErrorCode.SUCCESS,
                errorMsg = ConchErrorCode.getErrorMessage(ConchErrorCode.SUCCESS),
                metrics = SongTaskTrackMetrics(
                    networkDuration = context.networkDurationMs,
                    downloadDuration = downloadDuration,
                    encryptDuration = encryptDuration,
                    encryptionModeChanged = context.encryptionModeChanged,
                    encryptionMode = ConchAudioEncryptionMode.NORMAL.value,
                    isCacheHit = false,
                )
            )

            // This method writes no metadata itself. The success result points at the plaintext
            // file, and the encrypted copy is kept only on disk.
            MethodTracer.o(67855)
            result
        } catch (e: Exception) {
            // Unexpected exceptions become UNDEFINED with the exception message. The metrics carry
            // the download and encryption times measured so far.
            logE(TAG, "[TraceID:${context.traceID}] downloadAndEncryptAudio: failed", e)
            val code = ConchErrorCode.UNDEFINED
            val result = normalError(
                context = context,
                audioURL, code, "${ConchErrorCode.getErrorMessage(code)}: ${e.message}",
                SongTaskTrackMetrics(
                    networkDuration = context.networkDurationMs,
                    downloadDuration = downloadDuration,
                    encryptDuration = encryptDuration,
                    encryptionModeChanged = context.encryptionModeChanged,
                    encryptionMode = ConchAudioEncryptionMode.NORMAL.value,
                )
            )
            MethodTracer.o(67855)
            result
        }
    }

    /**
     * 增强模式仅下载缓存：整文件下载后移动到加密缓存目录，并返回文件路径，不做解密。
     *
     * @param context 当前请求上下文
     * @param playInfo 当前歌曲播放信息（提供下载 URL）
     * @param priority 任务优先级
     * @param onProgress 下载进度回调 (bytesWritten, totalBytes)
     * @return [ConchAudioResourceResult]，成功时 filePath 指向加密缓存文件，downloadURL 保持远端地址；
     *         失败时 errorCode 非 SUCCESS
     */
    fun downloadEnhanced(
        context: ConchSongResourceContext,
        playInfo: ConchSongPlayInfo,
        priority: TaskPriority = TaskPriority.NORMAL,
        onProgress: ((Long, Long) -> Unit)? = null,
    ): ConchAudioResourceResult {
        MethodTracer.i(67862)
        val songID = context.songID
        // The URL comes from the playInfo argument, not from context.songPlayInfo.
        // getAudioInternal passes the same object for both.
        val audioURL = playInfo.accompPlayInfo?.downloadURL ?: ""
        val scope = context.param.resourceScope
        // 1) 资源准备：获取目标目录并构造统一文件名。
        logI(
            TAG,
            "[TraceID:${context.traceID}] downloadEnhanced start | songID=$songID, url=$audioURL"
        )
        return try {
            // A blank URL returns INVALID_PARAM before any directory is resolved or any file is
            // created.
            if (audioURL.isBlank()) {
                val result =
                    enhancedError(
                        context = context,
                        downloadURL = audioURL, ConchErrorCode.INVALID_PARAM,
                        "audioURL is blank"
                    )
                MethodTracer.o(67862)
                return result
            }

            // The decrypted directory only hosts the temporary download here. The finished
            // ciphertext is moved to the encrypted directory.
            val decryptedDir = try {
                ConchStorageHelper.getDecryptedResourceDir()
            } catch (e: IllegalStateException) {
                logE(
                    TAG,
                    "[TraceID:${context.traceID}] downloadEnhanced: ConchStorageHelper not initialized", e
                )
                val code = ConchErrorCode.STORAGE_CREATE_DIR_FAILED
                val result = enhancedError(
                    context = context,
                    downloadURL = audioURL, code,
                    ConchErrorCode.getErrorMessage(code)
                )
                MethodTracer.o(67862)
                return result
            }

            val encryptedDir = try {
                ConchStorageHelper.getEncryptedResourceDir(songID)
            } catch (e: IllegalStateException) {
                logE(
                    TAG,
                    "[TraceID:${context.traceID}] downloadEnhanced: ConchStorageHelper not initialized", e
                )
                val code = ConchErrorCode.STORAGE_CREATE_DIR_FAILED
                val result = enhancedError(
                    context = context,
                    downloadURL = audioURL, code,
                    ConchErrorCode.getErrorMessage(code)
                )
                MethodTracer.o(67862)
                return result
            }

            // 统一资源命名格式：
            //   name = buildAccompFileName(songID, scope, segmentID)
            //   临时文件位于解密目录（name + "_temp"），持久密文文件位于加密目录。
            val baseName = ConchStorageHelper.buildAccompFileName(
                songID,
                scope,
                context.param.segmentID
            )
            // The temp name matches the one used in normal mode, so both modes stage downloads for
            // one resource at the same path.
            val tempFile = File(decryptedDir, "${baseName}_temp")

            // 2) 本次下载：先下载到临时文件。
            val downloadResultPath =
                ConchDownloadHelper.downloadFile(audioURL, tempFile, priority, onProgress, context.traceID)
            // Same rule as normal mode: a non-empty partial file means DOWNLOAD_FAILED, and a
            // missing or empty one means DOWNLOAD_TIMEOUT.
            if (downloadResultPath.isEmpty()) {
                val code = if (tempFile.exists() && tempFile.length() != 0L) {
                    ConchErrorCode.DOWNLOAD_FAILED
                } else {
                    ConchErrorCode.DOWNLOAD_TIMEOUT
                }
                val result = enhancedError(
                    context = context,
                    downloadURL = audioURL, code,
                    ConchErrorCode.getErrorMessage(code)
                )
                MethodTracer.o(67862)
                return result
            }

            val tempDownloadFile = File(downloadResultPath)

            // Same naming as normal mode: baseName plus the downloaded file's extension, if it has
            // one.
            val fileName = if (tempDownloadFile.extension.isNotEmpty()) {
                "$baseName.${tempDownloadFile.extension}"
            } else {
                baseName
            }

            // 3) 目标文件落盘：
            //    - 使用 rename，将临时下载文件转为持久加密缓存文件；
            //    - rename 失败时再走 copy+delete 兜底。
            val encryptedFile = File(encryptedDir, fileName)
            // An old file at the target is removed before the rename. Its delete result is not
            // checked; the copy fallback overwrites anyway.
            if (encryptedFile.exists()) {
                encryptedFile.delete()
            }
            // If rename fails, copy-with-overwrite and delete is tried. Fallback errors are only
            // logged, and the validity check below decides.
            if (!tempDownloadFile.renameTo(encryptedFile)) {
                logE(
                    TAG,
                    "[TraceID:${context.traceID}] downloadEnhanced: rename temp to encrypted failed, try copy+delete"
                )
                try {
                    tempDownloadFile.copyTo(encryptedFile, overwrite = true)
                    tempDownloadFile.delete()
                } catch (copyError: Exception) {
                    logE(
                        TAG,
                        "[TraceID:${context.traceID}] downloadEnhanced: copy+delete fallback also failed",
                        copyError
                    )
                }
            }

            // A missing, unreadable or empty target is reported as FILE_WRITE_FAILED, so a
            // zero-byte download never reaches the decryption step.
            if (!encryptedFile.exists() || !encryptedFile.canRead() || encryptedFile.length() == 0L) {
                val code = ConchErrorCode.FILE_WRITE_FAILED
                val result = enhancedError(
                    context = context,
                    downloadURL = audioURL, code, "加密模式的伴奏文件不存在或无效"
                )
                MethodTracer.o(67862)
                return result
            }

            // 4) 成功结果：downloadURL（远端）+ filePath（本地缓存）双保留，不填 audioData。
            val result = ConchAudioResourceResult(
                songID = songID,
                downloadURL = audioURL,
                filePath = encryptedFile.absolutePath,
                errorCode = ConchErrorCode.SUCCESS,
                encryptionMode = ConchAudioEncryptionMode.ENHANCED,
            )
            // The success result has no audioData. Decryption is left to the caller,
            // fetchEnhancedAudioResource.
            logI(
                TAG,
                "[TraceID:${context.traceID}] downloadEnhanced success | " +
                        "filePath=${encryptedFile.absolutePath}, size=${encryptedFile.length()}"
            )
            MethodTracer.o(67862)
            result
        } catch (e: Exception) {
            // Unexpected exceptions become UNDEFINED through enhancedError, which also sends the
            // failure tracking event.
            logE(TAG, "[TraceID:${context.traceID}] downloadEnhanced failed", e)
            val code = ConchErrorCode.UNDEFINED
            val result = enhancedError(
                context = context,
                downloadURL = audioURL, code, "${ConchErrorCode.getErrorMessage(code)}: ${e.message}"
            )
            MethodTracer.o(67862)
            result
        }
    }

    // ───────────────────────────────────────────────────────────────────────────
    // 任务 thunk（内部执行）
    // ───────────────────────────────────────────────────────────────────────────

    /** getAudio 的内部执行入口，由 ConchTaskManager 调用。 */
    private suspend fun getAudioInternal(
        context: ConchSongResourceContext,
        priority: TaskPriority,
        skipEnhancedDecryption: Boolean,
        onProgress: ((Double) -> Unit)?,
    ): ConchAudioResourceResult {
        // This runs as the task manager's operation for every submitted key; its return value is
        // what getAudio's callback receives.
        MethodTracer.i(67837)
        val param = context.param
        val songPlayInfo = context.songPlayInfo
        // Without play info neither the URL nor the mode is known, so an UNDEFINED result is
        // returned. Unlike enhancedError and normalError, this path sends no tracking event.
        if (songPlayInfo == null) {
            val result = undefinedAudioResult(context = context, "ConchSongPlayInfo 未就绪")
            MethodTracer.o(67837)
            return result
        }
        val audioURL = songPlayInfo.accompPlayInfo?.downloadURL ?: ""
        // A blank URL stops both modes here, before any cache lookup. The error result keeps the
        // requested encryption mode, falling back to NORMAL when none is set.
        if (audioURL.isBlank()) {
            val result = ConchAudioResourceResult(
                songID = param.songID,
                downloadURL = "",
                errorCode = ConchErrorCode.INVALID_PARAM,
                errorMessage = "${ConchErrorCode.getErrorMessage(ConchErrorCode.INVALID_PARAM)}: 伴奏下载 URL 为空",
                encryptionMode = songPlayInfo.accompPlayInfo?.encryptionMode ?: ConchAudioEncryptionMode.NORMAL,
            )
            MethodTracer.o(67837)
            return result
        }

        try {
            logI(
                TAG,
                "[TraceID:${context.traceID}] #Conch# getAudioInternal | " +
                        "mode=${songPlayInfo.accompPlayInfo?.encryptionMode}, " +
                        "skipEnhancedDecryption=$skipEnhancedDecryption"
            )

            // 根据加密模式进行差异化处理；缺省视为 normal
            val result = when (songPlayInfo.accompPlayInfo?.encryptionMode ?: ConchAudioEncryptionMode.NORMAL) {
                // The when is an expression over the enum, so it must cover every mode. A new
                // ConchAudioEncryptionMode value will not compile until a branch is added here.
                ConchAudioEncryptionMode.ENHANCED -> {
                    fetchEnhancedAudioResource(
                        context, songPlayInfo, priority, audioURL, skipEnhancedDecryption, onProgress
                    )
                }

                ConchAudioEncryptionMode.NORMAL -> {
                    fetchNormalAudioResource(context, songPlayInfo, priority, audioURL, onProgress)
                }
            }
            MethodTracer.o(67837)
            return result
        } catch (e: Exception) {
            // Exceptions that escape either fetch path are folded into an UNDEFINED result, so the
            // task manager always gets a value back.
            logE(TAG, "[TraceID:${context.traceID}] getAudioInternal failed", e)
            val result = undefinedAudioResult(context = context, e.message)
            MethodTracer.o(67837)
            return result
        }
    }

    // ───────────────────────────────────────────────────────────────────────────
    // 私有工具方法
    // ───────────────────────────────────────────────────────────────────────────

    /**
     * 构建音频资源任务的 Key（聚合维度）。
     */
    private fun buildAudioKey(context: ConchSongResourceContext): String {
        MethodTracer.i(67836)
        val param = context.param
        // For songID "123", a scope whose enum name is S and a null segmentID, the key is
        // "audio_123_S_null". A null segment is spelled out as "null", so it never collides with a
        // real segmentID.
        val key = "audio_${param.songID}_${param.resourceScope.name}_${param.segmentID}"
        MethodTracer.o(67836)
        return key
    }

    /**
     * 文件存在、为普通文件、可读且非空时视为可用；检查异常时视为不可用。
     */
    private fun isUsableFile(file: File, traceID: String): Boolean {
        MethodTracer.i(67847)
        val result = try {
            // A directory, an unreadable file or a zero-length file all count as a cache miss.
            // Evaluation stops at the first false check.
            file.exists() && file.isFile && file.canRead() && file.length() > 0L
        } catch (e: Exception) {
            logE(TAG, "[TraceID:$traceID] isUsableFile failed | path=${file.path}", e)
            false
        }
        MethodTracer.o(67847)
        return result
    }

    /**
     * 安静删除文件（不抛异常），失败时记录错误日志。
     */
    private fun deleteFileIfPresent(path: String?, traceID: String, label: String) {
        MethodTracer.i(67850)
        // Null or blank paths are common, because a metadata entry may not hold both file paths.
        // They are skipped silently.
        if (path.isNullOrBlank()) {
            MethodTracer.o(67850)
            return
        }
        try {
            val target = File(path)
            // Only regular files are deleted, so a path that names a directory is left alone.
            if (target.exists() && target.isFile) {
                val deleted = target.delete()
                if (!deleted) {
                    logE(TAG, "[TraceID:$traceID] deleteFileIfPresent: failed | label=$label, path=$path")
                }
            }
        } catch (e: Exception) {
            logE(TAG, "[TraceID:$traceID] deleteFileIfPresent: failed | label=$label, path=$path", e)
        }
        MethodTracer.o(67850)
    }

    /**
     * 删除磁盘上对应资源的伴奏缓存文件（加密与解密文件），不改动 metadata。
     *
     * 触发时机：
     * - checkAudioCache 发现 encryptionMode 与缓存不一致；
     * - checkAudioCache 发现伴奏 URL 发生变化。
     */
    private fun purgeAccompFilesOnly(
        context: ConchSongResourceContext,
        localMetadata: ConchMetaDataManager.SongResourceMetadata,
        targetType: ConchResourceScope,
        targetSegmentID: String?,
        reason: String,
    ) {
        MethodTracer.i(67845)
        val songID = context.param.songID
        try {
            // Only the entry for the requested scope and segment is looked up. Other scopes and
            // segments of the same song keep their files.
            val accompResource = ConchMetaDataManager.findResource(
                list = localMetadata.accomp,
                type = targetType,
                segmentID = targetSegmentID
            )
            // The metadata entry is left as it was, still pointing at files that are now deleted.
            // Later cache checks find those paths unusable and treat them as a miss.
            deleteFileIfPresent(accompResource?.encryptedFilePath, context.traceID, "accomp_encrypted")
            deleteFileIfPresent(accompResource?.decryptedFilePath, context.traceID, "accomp_decrypted")
            logI(
                TAG,
                "[TraceID:${context.traceID}] purgeAccompFilesOnly: done | songID=$songID, reason=$reason"
            )
        } catch (e: Exception) {
            logE(TAG, "[TraceID:${context.traceID}] purgeAccompFilesOnly: failed | songID=$songID", e)
        }
        MethodTracer.o(67845)
    }

    /**
     * 删除解密失败的加密文件，以便下次重新下载。
     */
    private fun deleteCorruptedEncryptedFile(
        file: File,
        context: ConchSongResourceContext,
    ) {
        // Metadata is not touched. The next checkAudioCache sees the path as unusable, returns
        // null, and a fresh download follows.
        MethodTracer.i(67848)
        try {
            if (file.exists() && file.isFile) {
                file.delete()
                logI(
                    TAG,
                    "[TraceID:${context.traceID}] 已删除损坏的 enhanced 加密文件 | path=${file.path}"
                )
            }
        } catch (e: Exception) {
            logE(TAG, "[TraceID:${context.traceID}] 删除损坏加密文件失败", e)
        }
        MethodTracer.o(67848)
    }

    /**
     * 写入 enhanced 模式缓存后同步更新伴奏 metadata。
     *
     * 用途：
     * - enhanced 模式下载成功后写入 metadata，供后续缓存命中使用；
     */
    @Synchronized
    private fun saveEnhancedAccompMetadata(
        context: ConchSongResourceContext,
        songPlayInfo: ConchSongPlayInfo,
        encryptedFile: File,
    ) {
        // @Synchronized locks this manager instance, which covers the read, modify and save of the
        // metadata store here and in updateMetadataIfNeeded.
        MethodTracer.i(67842)
        val param = context.param
        // checkAudioCache also rejects a blank validationCode, so an entry written without one
        // could never be used as a cache hit.
        if (songPlayInfo.validationCode.isBlank()) {
            logE(TAG, "[TraceID:${context.traceID}] saveEnhancedAccompMetadata: validationCode is blank, skip")
            MethodTracer.o(67842)
            return
        }
        try {
            // decryptedFilePath is null because enhanced mode never writes plaintext to disk.
            val accompResource = ConchMetaDataManager.AudioResourceInfo(
                downloadURL = songPlayInfo.accompPlayInfo?.downloadURL ?: "",
                encryptedFilePath = encryptedFile.absolutePath,
                decryptedFilePath = null,
                encryptionModeValue = (songPlayInfo.accompPlayInfo?.encryptionMode
                    ?: ConchAudioEncryptionMode.NORMAL).value,
                resourceScopeValue = ConchResourceScope.toValue(param.resourceScope),
                segmentID = param.segmentID
            )

            // When metadata for the song already exists, only its accomp list is replaced and the
            // stored validationCode and songName are kept. Otherwise a new record is built from
            // the play info.
            val currentMetadata = metaDataManager.getMetadata(param.songID)
            val updatedMetadata = currentMetadata?.copy(
                accomp = ConchMetaDataManager.upsertResource(currentMetadata.accomp, accompResource)
            ) ?: ConchMetaDataManager.SongResourceMetadata(
                songID = param.songID,
                songName = songPlayInfo.songName ?: "",
                validationCode = songPlayInfo.validationCode,
                accomp = listOf(accompResource)
            )
            metaDataManager.saveMetadata(updatedMetadata)
            logI(TAG, "[TraceID:${context.traceID}] saveEnhancedAccompMetadata: update metadata success")
        } catch (e: Exception) {
            // Failures here are only logged. The caller's result is already decided and is not
            // changed by a failed metadata write.
            logE(TAG, "[TraceID:${context.traceID}] saveEnhancedAccompMetadata: failed", e)
        }
        MethodTracer.o(67842)
    }

    /** enhanced 模式辅助：上报失败埋点并构造错误结果。 */
    private fun enhancedError(
        context: ConchSongResourceContext,
        downloadURL: String,
        errorCode: ConchErrorCode,
        errorMessage: String,
        metrics: SongTaskTrackMetrics? = null,
    ): ConchAudioResourceResult {
        // Every enhanced failure passes through here, so a tracking event is sent at the point of
        // failure. Callers returning this result must not send a second one.
        MethodTracer.i(67878)
        ConchTrackUtil.trackSongTaskComplete(
            traceID = context.traceID,
            songID = context.songID,
            resourceScope = context.param.resourceScope,
            segmentID = context.param.segmentID ?: "",
            downloadURL = downloadURL,
            filePath = null,
            errorCode = errorCode,
            errorMsg = errorMessage,
            metrics = metrics,
        )
        // The mode is fixed to ENHANCED, whatever the request asked for.
        val result = ConchAudioResourceResult(
            songID = context.songID,
            downloadURL = downloadURL,
            errorCode = errorCode,
            errorMessage = errorMessage,
            encryptionMode = ConchAudioEncryptionMode.ENHANCED,
        )
        MethodTracer.o(67878)
        return result
    }

    /** normal 模式辅助：上报失败埋点并构造错误结果。 */
    private fun normalError(
        context: ConchSongResourceContext,
        downloadURL: String,
        errorCode: ConchErrorCode,
        errorMessage: String,
        metrics: SongTaskTrackMetrics? = null,
    ): ConchAudioResourceResult {
        // Same as enhancedError, except that no encryptionMode is passed to the result.
        MethodTracer.i(67874)
        ConchTrackUtil.trackSongTaskComplete(
            traceID = context.traceID,
            songID = context.songID,
            resourceScope = context.param.resourceScope,
            segmentID = context.param.segmentID ?: "",
            downloadURL = downloadURL,
            filePath = null,
            errorCode = errorCode,
            errorMsg = errorMessage,
            metrics = metrics,
        )
        val result = ConchAudioResourceResult(
            songID = context.songID,
            downloadURL = downloadURL,
            errorCode = errorCode,
            errorMessage = errorMessage,
        )
        MethodTracer.o(67874)
        return result
    }

    /** enhanced 模式伴奏资源获取逻辑。 */
    private suspend fun fetchEnhancedAudioResource(
        context: ConchSongResourceContext,
        songPlayInfo: ConchSongPlayInfo,
        priority: TaskPriority,
        url: String,
        skipEnhancedDecryption: Boolean,
        onProgress: ((Double) -> Unit)?,
    ): ConchAudioResourceResult {
        MethodTracer.i(67838)
        val param = context.param
        // The measured time includes any in-memory decryption done by the cache check. On a hit it
        // is reported as decryptDuration.
        var checkCacheTime = System.currentTimeMillis()
        // With skipEnhancedDecryption, a cache hit comes back as a file path with no audioData.
        // Without it, a hit is the output of decryptEnhancedToData, which always carries
        // audioData.
        val cachedResult = checkAudioCache(context = context, songPlayInfo, skipEnhancedDecryption)
        checkCacheTime = System.currentTimeMillis() - checkCacheTime

        // 缓存命中：需携带 audioData，或本次请求跳过解密。
        if (cachedResult != null && cachedResult.errorCode == ConchErrorCode.SUCCESS
            && (cachedResult.audioData != null || skipEnhancedDecryption)
        ) {
            // Reaching this point means SUCCESS plus either decrypted bytes or a skip request. A
            // null cachedResult, including one whose decryption failed and whose file was deleted,
            // goes on to download.
            logI(
                TAG,
                "[TraceID:${context.traceID}] enhanced 缓存命中，跳过下载 | " +
                        "skipEnhancedDecryption=$skipEnhancedDecryption"
            )
            // decryptedMemorySize is 0 when decryption was skipped, since audioData is then null.
            ConchTrackUtil.trackSongTaskComplete(
                traceID = context.traceID,
                songID = param.songID,
                resourceScope = param.resourceScope,
                segmentID = param.segmentID ?: "",
                downloadURL = url,
                filePath = null,
                errorCode = ConchErrorCode.SUCCESS,
                errorMsg = ConchErrorCode.getErrorMessage(ConchErrorCode.SUCCESS),
                metrics = SongTaskTrackMetrics(
                    networkDuration = context.networkDurationMs,
                    decryptDuration = checkCacheTime,
                    decryptedMemorySize = cachedResult.audioData?.size?.toLong() ?: 0L,
                    encryptionMode = ConchAudioEncryptionMode.ENHANCED.value,
                    isCacheHit = true,
                )
            )
            MethodTracer.o(67838)
            return cachedResult
        }

        logI(TAG, "[TraceID:${context.traceID}] 开始下载 enhanced 伴奏 | songID=${param.songID}")

        // 所有下载都由磁盘缓存承接。
        var downloadDuration = System.currentTimeMillis()
        // Byte progress is turned into a fraction. For example, 2500000 of 10000000 bytes reports
        // 0.25. Calls with a total of 0 or less, such as an unknown length, are not passed on.
        val downloadResult: ConchAudioResourceResult =
            downloadEnhanced(context, songPlayInfo, priority) { bytesWritten: Long, totalBytes: Long ->
                // 下载字节进度换算为比例回调给调用方
                if (totalBytes > 0L) {
                    onProgress?.invoke(bytesWritten.toDouble() / totalBytes.toDouble())
                }
            }
        downloadDuration = System.currentTimeMillis() - downloadDuration
        // downloadEnhanced already tracked its own failure through enhancedError, so its result is
        // returned unchanged.
        if (downloadResult.errorCode != ConchErrorCode.SUCCESS || downloadResult.filePath.isNullOrBlank()) {
            MethodTracer.o(67838)
            return downloadResult
        }

        val encryptedFile = File(downloadResult.filePath)

        // 跳过解密：只保存 metadata，返回不含本地路径的成功结果。
        if (skipEnhancedDecryption) {
            // Metadata is saved so that a later call finds the encrypted file as a cache hit. The
            // result returned here has no file path, even though the file stays on disk.
            saveEnhancedAccompMetadata(context, songPlayInfo, encryptedFile)
            ConchTrackUtil.trackSongTaskComplete(
                traceID = context.traceID,
                songID = param.songID,
                resourceScope = param.resourceScope,
                segmentID = param.segmentID ?: "",
                downloadURL = url,
                filePath = null,
                errorCode = ConchErrorCode.SUCCESS,
                errorMsg = ConchErrorCode.getErrorMessage(ConchErrorCode.SUCCESS),
                metrics = SongTaskTrackMetrics(
                    networkDuration = context.networkDurationMs,
                    downloadDuration = downloadDuration,
                    encryptionModeChanged = context.encryptionModeChanged,
                    encryptionMode = ConchAudioEncryptionMode.ENHANCED.value,
                    isCacheHit = false,
                )
            )
            MethodTracer.o(67838)
            return ConchAudioResourceResult(
                songID = param.songID,
                downloadURL = url,
                filePath = null,
                errorCode = ConchErrorCode.SUCCESS,
                encryptionMode = ConchAudioEncryptionMode.ENHANCED,
            )
        }

        // 内存解密校验，成功后再更新 metadata。
        val decryptMemoryTime = System.currentTimeMillis()
        // Decrypting right after download both verifies the file and produces the bytes for this
        // request.
        val decryptedResult = decryptEnhancedToData(context, songPlayInfo, encryptedFile)
        val decryptMemoryTimeCost = System.currentTimeMillis() - decryptMemoryTime
        if (decryptedResult.errorCode != ConchErrorCode.SUCCESS) {
            // A failed decryption removes the downloaded file and leaves metadata untouched for
            // this download. decryptEnhancedToData has already sent the failure event.
            deleteCorruptedEncryptedFile(encryptedFile, context)
            MethodTracer.o(67838)
            return decryptedResult
        }
        // Metadata is written only after decryption works, so a file that fails to decrypt is
        // never recorded.
        saveEnhancedAccompMetadata(context, songPlayInfo, encryptedFile)
        ConchTrackUtil.trackSongTaskComplete(
            traceID = context.traceID,
            songID = param.songID,
            resourceScope = param.resourceScope,
            segmentID = param.segmentID ?: "",
            downloadURL = url,
            filePath = null,
            errorCode = ConchErrorCode.SUCCESS,
            errorMsg = ConchErrorCode.getErrorMessage(ConchErrorCode.SUCCESS),
            metrics = SongTaskTrackMetrics(
                networkDuration = context.networkDurationMs,
                downloadDuration = downloadDuration,
                decryptDuration = decryptMemoryTimeCost,
                encryptionModeChanged = context.encryptionModeChanged,
                decryptedMemorySize = decryptedResult.audioData?.size?.toLong() ?: 0L,
                encryptionMode = ConchAudioEncryptionMode.ENHANCED.value,
                isCacheHit = false,
            )
        )
        MethodTracer.o(67838)
        return decryptedResult
    }

    /** normal 模式伴奏资源获取逻辑。 */
    private suspend fun fetchNormalAudioResource(
        context: ConchSongResourceContext,
        songPlayInfo: ConchSongPlayInfo,
        priority: TaskPriority,
        url: String,
        onProgress: ((Double) -> Unit)?,
    ): ConchAudioResourceResult {
        MethodTracer.i(67839)
        val param = context.param
        var checkCacheTime = System.currentTimeMillis()
        // skipEnhancedDecryption keeps its default of false; it has no effect on the normal
        // branch.
        val cachedResult = checkAudioCache(context = context, songPlayInfo)
        checkCacheTime = System.currentTimeMillis() - checkCacheTime

        // normal 模式缓存命中：统一用 filePath 判断。
        if (cachedResult != null && cachedResult.errorCode == ConchErrorCode.SUCCESS
            && !cachedResult.filePath.isNullOrBlank()
        ) {
            logI(TAG, "[TraceID:${context.traceID}] normal 缓存命中")
            // 补齐 metadata 中的 decryptedFilePath
            updateMetadataIfNeeded(context, cachedResult.filePath, songPlayInfo)
            ConchTrackUtil.trackSongTaskComplete(
                traceID = context.traceID,
                songID = param.songID,
                resourceScope = param.resourceScope,
                segmentID = param.segmentID ?: "",
                downloadURL = url,
                filePath = cachedResult.filePath,
                errorCode = ConchErrorCode.SUCCESS,
                errorMsg = ConchErrorCode.getErrorMessage(ConchErrorCode.SUCCESS),
                metrics = SongTaskTrackMetrics(
                    networkDuration = context.networkDurationMs,
                    decryptDuration = checkCacheTime,
                    encryptionMode = ConchAudioEncryptionMode.NORMAL.value,
                    isCacheHit = true,
                )
            )
            MethodTracer.o(67839)
            // The URL and the NORMAL mode are set explicitly, because the cached result may have
            // come from the decryption helper with other values.
            return cachedResult.copy(
                downloadURL = url,
                encryptionMode = ConchAudioEncryptionMode.NORMAL,
            )
        }

        logI(TAG, "[TraceID:${context.traceID}] 开始下载 normal 伴奏 | songID=${param.songID}")
        // Same fraction conversion as the enhanced path. A total of 0 or less is skipped to avoid
        // dividing by zero.
        val downloadAndEncryptResult = downloadAndEncryptNormalAudio(context,
            priority) { bytesWritten: Long, totalBytes: Long ->
            // 下载字节进度换算为比例回调给调用方
            if (totalBytes > 0L) {
                onProgress?.invoke(bytesWritten.toDouble() / totalBytes.toDouble())
            }
        }
        // The download result is returned without any metadata write on this path.
        MethodTracer.o(67839)
        return downloadAndEncryptResult
    }

    /**
     * 检查伴奏文件缓存是否有效。
     *
     * 规则：
     * - 本次请求的 validationCode 存在
     * - 本地 metadata 存在，且其中 validationCode 存在
     * - metadata 中对应 scope / segmentID 的 accomp 缓存存在
     * - 缓存的 encryptionMode 与本次请求一致，否则清理伴奏文件
     * - metadata 中保存的 downloadURL 与本次请求一致，否则清理伴奏文件
     * - 增强模式：加密文件可用时解密到内存（skipEnhancedDecryption=true 时直接返回加密文件路径）
     * - 普通加密模式：优先使用解密文件，否则从加密文件解密
     *
     * @return ConchAudioResourceResult? 缓存有效时返回音频资源结果，否则返回 null
     */
    private fun checkAudioCache(
        context: ConchSongResourceContext,
        songPlayInfo: ConchSongPlayInfo,
        skipEnhancedDecryption: Boolean = false,
    ): ConchAudioResourceResult? {
        // A null return always means "download again". Exceptions, missing data and mismatches all
        // map to null rather than to an error result.
        MethodTracer.i(67840)
        val param = context.param
        val downloadURL = songPlayInfo.accompPlayInfo?.downloadURL ?: ""
        val resourceScope = param.resourceScope
        try {
            // 1. 本次请求的 validationCode 必须存在
            if (songPlayInfo.validationCode.isBlank()) {
                // A blank validationCode in the request makes any cached entry untrustworthy, so
                // the lookup is skipped altogether.
                logI(
                    TAG,
                    "[TraceID:${context.traceID}] checkAudioCache: validationCode is blank, skip cache check"
                )
                MethodTracer.o(67840)
                return null
            }

            // 2. metadata 必须存在
            val metadata = metaDataManager.getMetadata(param.songID) ?: run {
                // No metadata for the song means nothing has been cached, so this is a plain miss.
                MethodTracer.o(67840)
                return null
            }

            // 3. 本地 metadata 中 validationCode 必须存在
            if (metadata.validationCode.isEmpty()) {
                // A stored record with an empty validationCode is treated as a miss and is left in
                // place; nothing is purged.
                logI(
                    TAG,
                    "[TraceID:${context.traceID}] 本地metadata中validationCode不存在，需要重新下载"
                )
                MethodTracer.o(67840)
                return null
            }

            // 4. metadata 中对应 type 的 accomp 缓存存在
            val accomp = ConchMetaDataManager.findResource(
                list = metadata.accomp,
                type = resourceScope,
                segmentID = param.segmentID
            ) ?: run {
                // An entry for another scope or segment does not count; the match must be exact on
                // both.
                MethodTracer.o(67840)
                return null
            }

            // 5. encryptionMode 必须与当前资源一致
            val currentEncryptionModeValue =
                songPlayInfo.accompPlayInfo?.encryptionMode
                    ?: ConchAudioEncryptionMode.NORMAL
            val metadataEncryptionModeValue = accomp.encryptionMode
            // A null requested mode counts as NORMAL, so an entry stored as ENHANCED mismatches a
            // request with no mode. The flag set on the shared context later appears as
            // encryptionModeChanged in tracking metrics.
            if (metadataEncryptionModeValue != currentEncryptionModeValue) {
                context.encryptionModeChanged = true
                logI(
                    TAG,
                    "[TraceID:${context.traceID}] encryptionMode 不一致，清理伴奏缓存 | " +
                            "cached=${accomp.encryptionMode}, current=${songPlayInfo.accompPlayInfo?.encryptionMode}"
                )
                purgeAccompFilesOnly(
                    context = context,
                    localMetadata = metadata,
                    targetType = resourceScope,
                    targetSegmentID = param.segmentID,
                    reason = "encryption_mode_changed"
                )
                MethodTracer.o(67840)
                return null
            }

            // 6. metadata 中保存的 downloadURL 必须与本次请求的 downloadURL 一致
            val metadataDownloadURL = accomp.downloadURL.takeIf { it.isNotBlank() }
            // URLs are compared only when both sides are non-blank. If the stored URL is blank,
            // the entry is accepted whatever URL is requested now.
            if (downloadURL.isNotBlank() && metadataDownloadURL != null && metadataDownloadURL != downloadURL) {
                logI(
                    TAG,
                    "[TraceID:${context.traceID}] 伴奏URL发生变化，清理伴奏缓存 | " +
                            "old=$metadataDownloadURL, new=$downloadURL"
                )
                purgeAccompFilesOnly(
                    context = context,
                    localMetadata = metadata,
                    targetType = resourceScope,
                    targetSegmentID = param.segmentID,
                    reason = "audio_url_changed"
                )
                MethodTracer.o(67840)
                return null
            }

            // 7. 增强模式使用本地加密文件；普通加密模式检查本地是否存在缓存文件
            val encryptedPath = accomp.encryptedFilePath.takeIf { it.isNotBlank() }
            val decryptedPath = accomp.decryptedFilePath?.takeIf { it.isNotBlank() }
            // The raw mode is tested here, so a null mode takes the normal branch, matching the
            // NORMAL default used above.
            if (songPlayInfo.accompPlayInfo?.encryptionMode == ConchAudioEncryptionMode.ENHANCED) {
                if (encryptedPath != null) {
                    val encryptedFile = File(encryptedPath).takeIf { isUsableFile(it, context.traceID) }
                    if (encryptedFile != null) {
                        // When skipping, the encrypted path is returned undecrypted. Nothing
                        // checks that it would decrypt, so a corrupt file can still count as a hit
                        // here.
                        if (skipEnhancedDecryption) {
                            logI(
                                TAG,
                                "[TraceID:${context.traceID}] enhanced 加密文件缓存命中（跳过解密）"
                            )
                            val result = ConchAudioResourceResult(
                                songID = param.songID,
                                downloadURL = downloadURL,
                                filePath = encryptedFile.absolutePath,
                                errorCode = ConchErrorCode.SUCCESS,
                                encryptionMode = ConchAudioEncryptionMode.ENHANCED,
                            )
                            MethodTracer.o(67840)
                            return result
                        }
                        logI(TAG, "[TraceID:${context.traceID}] enhanced 加密文件缓存命中，开始解密")
                        // Failures in this call are tracked through enhancedError, so a corrupt
                        // cache sends a failure event before the re-download starts.
                        val decryptedResult = decryptEnhancedToData(context, songPlayInfo, encryptedFile)
                        if (decryptedResult.errorCode == ConchErrorCode.SUCCESS) {
                            MethodTracer.o(67840)
                            return decryptedResult
                        }
                        // The unusable ciphertext is deleted so the next attempt downloads again
                        // rather than failing on it once more.
                        deleteCorruptedEncryptedFile(encryptedFile, context)
                        MethodTracer.o(67840)
                        return null
                    }
                }
                MethodTracer.o(67840)
                return null
            }

            // 普通加密模式：先确认加密文件与解密文件各自是否可用
            val encryptedFile = encryptedPath?.let { File(it) }?.takeIf { isUsableFile(it, context.traceID) }
            val decryptedFile = decryptedPath?.let { File(it) }?.takeIf { isUsableFile(it, context.traceID) }
            // The plaintext file is preferred; if it is usable, the encrypted copy is not read at
            // all.
            if (decryptedFile != null) {
                // 解密后的文件已存在，直接使用解密文件
                logI(TAG, "[TraceID:${context.traceID}] normal 解密文件缓存命中")
                val result = ConchAudioResourceResult(
                    songID = param.songID,
                    downloadURL = downloadURL,
                    filePath = decryptedFile.path,
                    errorCode = ConchErrorCode.SUCCESS,
                    encryptionMode = ConchAudioEncryptionMode.NORMAL,
                )
                MethodTracer.o(67840)
                return result
            }
            if (encryptedFile != null) {
                // 解密文件不存在：需要从加密文件解密
                logI(
                    TAG,
                    "[TraceID:${context.traceID}] normal 加密文件存在但解密文件缺失，开始解密"
                )
                // 解密文件到本地
                val decryptedResult = ConchEncryptionHelper.decryptAudio(context, encryptedFile)
                // If re-creating the plaintext fails, the encrypted copy is treated as corrupt and
                // deleted, and null makes the caller download again.
                if (decryptedResult.errorCode != ConchErrorCode.SUCCESS) {
                    logE(
                        TAG,
                        "[TraceID:${context.traceID}] 解密失败 | errorCode=${decryptedResult.errorCode}"
                    )
                    deleteCorruptedEncryptedFile(encryptedFile, context)
                    MethodTracer.o(67840)
                    return null
                }
                // fetchNormalAudioResource then stores this result's filePath into metadata
                // through updateMetadataIfNeeded.
                MethodTracer.o(67840)
                return decryptedResult
            }

            // 8. metadata 中无可复用缓存（加密/解密文件都缺失），走重新下载分支
            logI(TAG, "[TraceID:${context.traceID}] 加密文件与解密文件均不存在，需要重新下载")
            // Both paths are missing or unusable, so the metadata entry is left as is and the
            // caller downloads again.
            MethodTracer.o(67840)
            return null
        } catch (e: Exception) {
            // Any exception during the check counts as a miss, so the request goes on to download
            // rather than fail.
            logE(TAG, "[TraceID:${context.traceID}] checkAudioCache: failed", e)
            MethodTracer.o(67840)
            return null
        }
    }

    /** 构建 UNDEFINED 错误的 ConchAudioResourceResult。 */
    private fun undefinedAudioResult(
        context: ConchSongResourceContext,
        errorMessage: String?
    ): ConchAudioResourceResult {
        MethodTracer.i(67852)
        val songID = context.param.songID
        val songPlayInfo = context.songPlayInfo
        // With errorMessage "x", the text is the UNDEFINED message followed by ": x". With null,
        // only the UNDEFINED message is used.
        val result = ConchAudioResourceResult(
            songID = songID,
            downloadURL = songPlayInfo?.accompPlayInfo?.downloadURL ?: "",
            errorCode = ConchErrorCode.UNDEFINED,
            errorMessage = ConchErrorCode.getErrorMessage(ConchErrorCode.UNDEFINED) +
                    (if (errorMessage != null) ": $errorMessage" else ""),
            encryptionMode = songPlayInfo?.accompPlayInfo?.encryptionMode ?: ConchAudioEncryptionMode.NORMAL,
        )
        MethodTracer.o(67852)
        return result
    }

    /**
     * Saves the plaintext path into the existing accomp entry for this scope and segment,
     * refreshing its URL and mode from the play info. It holds the same instance lock as
     * saveEnhancedAccompMetadata.
     */
    @Synchronized
    private fun updateMetadataIfNeeded(
        context: ConchSongResourceContext,
        decryptedFilePath: String?,
        songPlayInfo: ConchSongPlayInfo,
    ) {
        MethodTracer.i(67843)
        // Nothing is recorded without a path, and no metadata read takes place.
        if (decryptedFilePath.isNullOrEmpty()) {
            MethodTracer.o(67843)
            return
        }
        try {
            // 从 metadata 中查找对应 type 的 accomp 资源
            val param = context.param
            val metadata = metaDataManager.getMetadata(param.songID)
            val accomp = ConchMetaDataManager.findResource(
                list = metadata?.accomp,
                type = param.resourceScope,
                segmentID = param.segmentID
            )

            // If either the song record or the matching entry is missing, nothing is written. This
            // method never creates metadata, it only updates an entry that exists.
            if (accomp != null && metadata != null) {
                // 更新 accomp 的 decryptedFilePath（使用 data class 的 copy 方法）
                val updatedAccomp =
                    accomp.copy(
                        downloadURL = songPlayInfo.accompPlayInfo?.downloadURL ?: accomp.downloadURL,
                        encryptedFilePath = accomp.encryptedFilePath,
                        decryptedFilePath = decryptedFilePath,
                        encryptionModeValue = (songPlayInfo.accompPlayInfo?.encryptionMode
                            ?: ConchAudioEncryptionMode.NORMAL).value,
                        resourceScopeValue = ConchResourceScope.toValue(param.resourceScope),
                        segmentID = param.segmentID
                    )

                // 更新 metadata
                val updatedMetadata = metadata.copy(
                    accomp = ConchMetaDataManager.upsertResource(metadata.accomp, updatedAccomp)
                )
                // upsertResource replaces the matched entry in the accomp list, and the rest of
                // the song record is saved unchanged.
                metaDataManager.saveMetadata(
                    updatedMetadata
                )
                logI(
                    TAG,
                    "[TraceID:${context.traceID}] updateMetadataIfNeeded: 更新metadata，添加decryptedFilePath"
                )
            }
        } catch (e: Exception) {
            logE(TAG, "[TraceID:${context.traceID}] updateMetadataIfNeeded: failed", e)
        }
        MethodTracer.o(67843)
    }
}
