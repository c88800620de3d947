/*
 * Downloads a song's accompaniment audio, keeps the plaintext copy in the session temp folder and
 * writes an encrypted copy into the song's own folder. The steps run in order: download to a _temp
 * file, rename to the final name with the downloaded extension, check the plaintext, encrypt,
 * check the encrypted file. Each failure point returns an AudioResourceResult with a numeric code
 * and a null decryptedPath instead of throwing, and a catch-all maps unexpected exceptions to -1.
 * Before each return, one trackSongTaskComplete call reports the same traceID, songID and URL.
 * StorageHelper.init must have run for the folders to resolve.
 */
package com.zentezo.bizarch.conch.manager

import com.zentezo.bizarch.conch.constants.ErrorCode
import com.zentezo.bizarch.conch.helper.DownloadHelper
import com.zentezo.bizarch.conch.helper.EncryptionHelper
import com.zentezo.bizarch.conch.helper.StorageHelper
import com.zentezo.bizarch.conch.model.AudioResourceResult
import com.zentezo.bizarch.conch.model.SongResourceContext
import com.zentezo.bizarch.conch.util.TrackUtil
import com.zentezo.bizarch.conch.util.logE
import com.zentezo.bizarch.conch.util.logI
import com.zentezo.bizarch.oceandl.api.constants.TaskPriority
import java.io.File

/**
 * Holds no state besides the log tag, so each call is independent of earlier ones.
 */
class AudioManager {
    private val TAG = "AudioManager"

    /**
     * 下载并加密音频。
     *
     * @param context 歌曲资源上下文，包含资源参数、songID、traceID
     * @param priority 任务优先级
     * @param onProgress 进度回调
     * @return AudioResourceResult 包含解密文件路径，或错误信息
     */
    fun downloadAndEncryptAudio(
        context: SongResourceContext,
        priority: TaskPriority = TaskPriority.NORMAL,
        onProgress: ((downloadBytes: Long, totalBytes: Long) -> Unit)? = null
    ): AudioResourceResult {
        val param = context.param
        // A null accompaniment URL becomes an empty string, so it lands in the blank check below
        // and is reported as 6001 rather than throwing.
        val audioURL = param.accompDownloadURL ?: ""  // 伴奏下载
        val songID = context.songID
        try {
            logI(TAG, "downloadAndEncryptAudio: songID=$songID, url=$audioURL, traceID=${context.traceID}")

            if(audioURL.isBlank()) {
                val errorCode = 6001
                val errorMessage = "${ErrorCode.getErrorMessage(errorCode)}: audioURL为空"
                val result = AudioResourceResult(
                    songID = songID,
                    url = audioURL,
                    decryptedPath = null,
                    errorCode = errorCode,
                    errorMessage = errorMessage
                )
                TrackUtil.trackSongTaskComplete(
                    context.traceID, songID, audioURL, null, errorCode, errorMessage
                )
                return result
            }

            // 创建解密目录
            val decryptedResourceDir: File
            // 创建加密目录
            val encryptedResourceDir: File
            // Only IllegalStateException is caught here; StorageHelper throws it both when no
            // Context is set and when mkdirs fails, and both report 5001.
            try {
                decryptedResourceDir = StorageHelper.getDecryptedResourceDir()
                encryptedResourceDir = StorageHelper.getEncryptedResourceDir(songID)
            } catch (e: IllegalStateException) {
                logE(TAG, "downloadAndEncryptAudio: StorageHelper not initialized, traceID=${context.traceID}", e)
                val errorCode = 5001
                val errorMessage = ErrorCode.getErrorMessage(errorCode)
                val result = AudioResourceResult(
                    songID = songID,
                    url = audioURL,
                    decryptedPath = null,
                    errorCode = errorCode,
                    errorMessage = errorMessage
                )
                TrackUtil.trackSongTaskComplete(
                    context.traceID, songID, audioURL, null, errorCode, errorMessage
                )
                return result
            }

            // 构建临时文件路径
            val fileName = "${songID}_accomp"

            // 先下载到 temp 文件
            val tempFile = File(decryptedResourceDir, "${fileName}_temp")

            // The file is written to <songID>_accomp_temp in the session folder; the returned
            // path, not tempFile, is what gets renamed, and an empty string means failure.
            val realFilePath = DownloadHelper.downloadFile(
                url = audioURL,
                file = tempFile,
                priority = priority,
                onProgress = onProgress,
                traceID = context.traceID
            )

            if (realFilePath.isEmpty()) {
                // 下载失败，区分下载目录有文件时的失败或者下载无文件
                val errorCode = if (tempFile.exists() && tempFile.length() != 0L) 1001 else 1002
                val errorMessage = ErrorCode.getErrorMessage(errorCode)
                val result = AudioResourceResult(
                    songID = songID,
                    url = audioURL,
                    decryptedPath = null,
                    errorCode = errorCode,
                    errorMessage = errorMessage
                )
                TrackUtil.trackSongTaskComplete(
                    context.traceID, songID, audioURL, null, errorCode, errorMessage
                )
                return result
            }

            //将下载的文件（可能是wav/mp3）根据实际情况重命名为最终的未加密文件
            val realFile = File(realFilePath)
            // Example: songID s1 with a returned path ending .mp3 gives s1_accomp.mp3, while a
            // path with no extension such as s1_accomp_temp gives plain s1_accomp; the encrypted
            // copy reuses this name.
            val ext = realFile.extension
            val realFileName = if (ext.isNotEmpty()) "$fileName.$ext" else fileName
            val downloadFile = File(decryptedResourceDir, realFileName)
            // Whether the rename took effect is judged by the existence and size check that
            // follows, not by renameTo's return value.
            realFile.renameTo(downloadFile)

            // 验证临时文件
            if (!downloadFile.exists() || !downloadFile.canRead() || downloadFile.length() == 0L) {
                // A missing, unreadable or empty plaintext file stops the flow before any
                // encryption is attempted.
                val errorCode = 3001
                val errorMessage = "${ErrorCode.getErrorMessage(errorCode)}: 临时文件不存在或无效"
                val result = AudioResourceResult(
                    songID = songID,
                    url = audioURL,
                    decryptedPath = null,
                    errorCode = errorCode,
                    errorMessage = errorMessage
                )
                TrackUtil.trackSongTaskComplete(
                    context.traceID, songID, audioURL, null, errorCode, errorMessage
                )
                return result
            }

            // 加密文件
            val encryptedFileName = if (ext.isNotEmpty()) "$fileName.$ext" else fileName
            // The encrypted copy lives at conch/<songID>, outside the session folder, so it
            // survives the songs_ cleanup in StorageHelper.init while the plaintext does not.
            val encryptedFile = File(encryptedResourceDir, encryptedFileName)
            val encryptSuccess = EncryptionHelper.encryptFile(downloadFile, encryptedFile)
            if (!encryptSuccess) {
                val errorCode = 2001
                val errorMessage = ErrorCode.getErrorMessage(errorCode)
                val result = AudioResourceResult(
                    songID = songID,
                    url = audioURL,
                    decryptedPath = null,
                    errorCode = errorCode,
                    errorMessage = errorMessage
                )
                TrackUtil.trackSongTaskComplete(
                    context.traceID, songID, audioURL, null, errorCode, errorMessage
                )
                return result
            }

            // 验证加密文件
            if (!encryptedFile.exists() || !encryptedFile.canRead()) {
                // Only existence and readability are checked here, not size.
                val errorCode = 3003
                val errorMessage = "${ErrorCode.getErrorMessage(errorCode)}: 加密文件写入失败"
                val result = AudioResourceResult(
                    songID = songID,
                    url = audioURL,
                    decryptedPath = null,
                    errorCode = errorCode,
                    errorMessage = errorMessage
                )
                TrackUtil.trackSongTaskComplete(
                    context.traceID, songID, audioURL, null, errorCode, errorMessage
                )
                return result
            }

            // 成功，上报全链路打点
            val result = AudioResourceResult(
                songID = songID,
                url = audioURL,
                decryptedPath = downloadFile.absolutePath,
                errorCode = 0
            )
            // The caller receives the plaintext path, which stays valid until the next init or
            // deleteAllDecryptedResourceDirs removes the session folder.
            TrackUtil.trackSongTaskComplete(
                context.traceID, songID, audioURL, downloadFile.absolutePath,
                0, ErrorCode.getErrorMessage(0)
            )
            return result
        } catch (e: Exception) {
            logE(TAG, "downloadAndEncryptAudio: failed, traceID=${context.traceID}", e)
            // Anything else thrown in the flow becomes -1 with the exception message appended;
            // files already written stay in place.
            val errorCode = -1
            val errorMessage = "${ErrorCode.getErrorMessage(errorCode)}: ${e.message}"
            val result = AudioResourceResult(
                songID = songID,
                url = audioURL,
                decryptedPath = null,
                errorCode = errorCode,
                errorMessage = errorMessage
            )
            TrackUtil.trackSongTaskComplete(
                context.traceID, songID, audioURL, null, errorCode, errorMessage
            )
            return result
        }
    }
}
