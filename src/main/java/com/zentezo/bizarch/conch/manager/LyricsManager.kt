/*
 * Downloads a song's lyric file into a per-song encrypted storage directory, checks the file,
 * parses it off the caller's thread, and wraps the outcome in a LyricResourceResult. The single
 * suspend entry point runs URL validation, directory lookup, download, move, file check and parse
 * in that order, and stops at the first failure with its own error code. Every returned result is
 * preceded by exactly one TrackUtil completion event carrying the same traceID, song ID and URL.
 * The class keeps no mutable state beyond its log tag.
 */
package com.zentezo.bizarch.conch.manager

import com.zentezo.bizarch.conch.constants.ErrorCode
import com.zentezo.bizarch.conch.constants.LyricType
import com.zentezo.bizarch.conch.helper.DownloadHelper
import com.zentezo.bizarch.conch.helper.StorageHelper
import com.zentezo.bizarch.conch.model.LyricResourceParam
import com.zentezo.bizarch.conch.model.LyricResourceResult
import com.zentezo.bizarch.conch.model.SongResourceContext
import com.zentezo.bizarch.conch.util.LyricParserUtil
import com.zentezo.bizarch.conch.util.TrackUtil
import com.zentezo.bizarch.conch.util.logE
import com.zentezo.bizarch.conch.util.logI
import com.zentezo.bizarch.oceandl.api.constants.TaskPriority
import java.io.File
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 歌词资源管理器
 */
class LyricsManager {
    
    /**
     * Tag passed to every logI and logE call in this class.
     */
    private val TAG = "LyricsManager"
    
    /**
     * 获取歌词文件名
     */
    private fun getLyricFileName(songName: String, type: LyricType): String {
        // The when has no else branch, so adding a LyricType constant stops compilation until it
        // is mapped here; Unknown shares the txt extension with TXT.
        val extension = when (type) {
            LyricType.QRC -> "qrc"
            LyricType.LRC -> "lrc"
            LyricType.TXT -> "txt"
            LyricType.Unknown -> "txt"
        }
        // Example: songName "Hello" with LRC gives "Hello.lrc", and with Unknown gives
        // "Hello.txt".
        return "$songName.$extension"
    }
    
    /**
     * 下载并解析歌词资源
     * 
     * @param context 资源上下文
     * @param lyricParam 歌词资源参数
     * @param priority 下载优先级
     * @param onProgress 进度回调
     * @return 歌词资源结果
     */
    suspend fun downloadAndParseLyrics(
        context: SongResourceContext,
        lyricParam: LyricResourceParam,
        priority: TaskPriority = TaskPriority.NORMAL,
        onProgress: ((current: Long, total: Long) -> Unit)? = null
    ): LyricResourceResult {
        // The file name comes from the song-level param in the context, not from lyricParam, so
        // every lyric type for one song shares the same base name.
        val param = context.param
        val songID = context.songID
        val songName = param.songName
        
        try {
            logI(TAG, "downloadAndParseLyrics: songID=$songID, type=${lyricParam.type}, url=${lyricParam.url}, traceID=${context.traceID}")
            
            // 参数校验
            if (lyricParam.url.isBlank()) {
                // An empty or whitespace-only URL exits here before any storage or network work,
                // with the reason appended to the message for error code 6001.
                val errorCode = 6001
                val errorMessage = "${ErrorCode.getErrorMessage(errorCode)}: lyricURL为空"
                TrackUtil.trackLyricTaskComplete(context.traceID, songID, lyricParam.url, null, errorCode, errorMessage)
                return LyricResourceResult(
                    type = lyricParam.type,
                    url = lyricParam.url,
                    localPath = null,
                    lyricModel = null,
                    errorCode = errorCode,
                    errorMessage = errorMessage
                )
            }
            
            // 获取加密存储目录
            val encryptedDir = try {
                // An IllegalStateException from this call is mapped to error 5001; any other
                // exception falls through to the outer catch and becomes -1.
                StorageHelper.getEncryptedResourceDir(songID)
            } catch (e: IllegalStateException) {
                logE(TAG, "downloadAndParseLyrics: StorageHelper not initialized, traceID=${context.traceID}", e)
                val errorCode = 5001
                val errorMessage = ErrorCode.getErrorMessage(errorCode)
                TrackUtil.trackLyricTaskComplete(context.traceID, songID, lyricParam.url, null, errorCode, errorMessage)
                return LyricResourceResult(
                    type = lyricParam.type,
                    url = lyricParam.url,
                    localPath = null,
                    lyricModel = null,
                    errorCode = errorCode,
                    errorMessage = errorMessage
                )
            }
            
            // The target path is the encrypted directory plus the name built from the song name
            // and lyric type.
            val lyricFileName = getLyricFileName(songName, lyricParam.type)
            val encryptedFile = File(encryptedDir, lyricFileName)
            
            // 下载文件
            val downloadedPath = DownloadHelper.downloadFile(lyricParam.url, encryptedFile, priority, onProgress, context.traceID)
            
            // An empty path from DownloadHelper is treated as a failed download.
            if (downloadedPath.isEmpty()) {
                // Error 1001 is chosen when the target file is already present with content, for
                // example a 2048-byte file from an earlier run; a missing or 0-byte target gives
                // 1002.
                val errorCode = if (encryptedFile.exists() && encryptedFile.length() != 0L) {
                    1001
                } else {
                    1002
                }
                val errorMessage = ErrorCode.getErrorMessage(errorCode)
                TrackUtil.trackLyricTaskComplete(context.traceID, songID, lyricParam.url, null, errorCode, errorMessage)
                return LyricResourceResult(
                    type = lyricParam.type,
                    url = lyricParam.url,
                    localPath = null,
                    lyricModel = null,
                    errorCode = errorCode,
                    errorMessage = errorMessage
                )
            }
            // The downloaded file is moved onto the target name, and the check below judges
            // success from the target file's state.
            File(downloadedPath).renameTo(encryptedFile)
            // 校验文件是否存在且有效
            if (!encryptedFile.exists() || !encryptedFile.canRead() || encryptedFile.length() == 0L) {
                // Error 3001 covers a target that is missing, unreadable or zero bytes long.
                val errorCode = 3001
                val errorMessage = "${ErrorCode.getErrorMessage(errorCode)}: 歌词文件不存在或无效"
                TrackUtil.trackLyricTaskComplete(context.traceID, songID, lyricParam.url, null, errorCode, errorMessage)
                return LyricResourceResult(
                    type = lyricParam.type,
                    url = lyricParam.url,
                    localPath = null,
                    lyricModel = null,
                    errorCode = errorCode,
                    errorMessage = errorMessage
                )
            }
            
            // 在IO线程解析歌词
            val lyricModel = withContext(Dispatchers.IO) {
                // Parsing runs on Dispatchers.IO; withContext returns to the caller's dispatcher
                // with the parsed model or null.
                LyricParserUtil.parseLyric(encryptedFile, lyricParam.type)
            }
            
            if (lyricModel == null) {
                // Unlike the earlier failures, error 4001 keeps localPath, because the file is on
                // disk but could not be parsed.
                val errorCode = 4001
                val errorMessage = ErrorCode.getErrorMessage(errorCode)
                TrackUtil.trackLyricTaskComplete(context.traceID, songID, lyricParam.url, encryptedFile.path, errorCode, errorMessage)
                return LyricResourceResult(
                    type = lyricParam.type,
                    url = lyricParam.url,
                    localPath = encryptedFile.path,
                    lyricModel = null,
                    errorCode = errorCode,
                    errorMessage = errorMessage
                )
            }
            
            // 成功，返回结果
            val result = LyricResourceResult(
                type = lyricParam.type,
                url = lyricParam.url,
                localPath = encryptedFile.path, // 密文存储路径
                lyricModel = lyricModel,
                errorCode = 0
            )
            // Every returned result reports exactly one completion event for this traceID, and a
            // success is reported with code 0.
            TrackUtil.trackLyricTaskComplete(context.traceID, songID, lyricParam.url, encryptedFile.path, 0, ErrorCode.getErrorMessage(0))
            // A successful result carries error code 0 together with both the local path and the
            // parsed model.
            return result
        } catch (e: CancellationException) {
            // CancellationException is a subclass of Exception, so this catch must stay before the
            // generic one; no completion event is tracked on this path.
            throw e
        } catch (e: Exception) {
            // Any other exception becomes error code -1 with its message appended, so the caller
            // receives a result instead of a throw. Cancellation is rethrown to the caller.
            logE(TAG, "downloadAndParseLyrics: failed, traceID=${context.traceID}", e)
            val errorCode = -1
            // If the exception has no message, the template inserts "null", so the text ends with
            // ": null".
            val errorMessage = "${ErrorCode.getErrorMessage(errorCode)}: ${e.message}"
            TrackUtil.trackLyricTaskComplete(context.traceID, songID, lyricParam.url, null, errorCode, errorMessage)
            return LyricResourceResult(
                type = lyricParam.type,
                url = lyricParam.url,
                localPath = null,
                lyricModel = null,
                errorCode = errorCode,
                errorMessage = errorMessage
            )
        }
    }
}
