/*
 * Connects the KTV download interface to the Conch resource service. download maps the request
 * type to one URL and one Conch resource type, converts the lyric format, and sends a single
 * request to ConchManager. A callback picks the audio or lyric result that matches the request
 * type and reports it through the onSuccess, onFailed and onProgress lambdas in the params. The
 * class keeps no state of its own, and its existence, file and path queries return fixed values.
 */
package com.zentezo.ktv.downloader

import com.zentezo.bizarch.conch.ConchManager
import com.zentezo.bizarch.conch.callback.ConchSongResourceCallback
import com.zentezo.bizarch.conch.constants.ConchErrorCode
import com.zentezo.bizarch.conch.constants.ConchLyricType
import com.zentezo.bizarch.conch.constants.ConchSongResourceType
import com.zentezo.bizarch.conch.model.ConchAccompPlayInfo
import com.zentezo.bizarch.conch.model.ConchLyricPlayInfo
import com.zentezo.bizarch.conch.model.ConchSongPlayInfo
import com.zentezo.bizarch.conch.model.ConchSongResourceParam
import com.zentezo.bizarch.conch.model.ConchSongResourceProgress
import com.zentezo.bizarch.conch.model.ConchSongResourceResult
import com.zentezo.ktv.IDownloaderInterface
import com.zentezo.ktv.config.bean.KTVDownloadModel
import com.zentezo.ktv.config.bean.KTVDownloadParams
import com.zentezo.ktv.downloader.enums.KTVDownloadType
import com.zentezo.ktv.enums.KTVDownloadStatus
import com.zentezo.ktv.enums.KTVLyricType
import com.zentezo.ktv.lyric.bean.KTVLyricModel
import com.zentezo.ktv.util.logError
import com.zentezo.ktv.util.logInfo

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * KTV海螺下载器
 */
class KTVConchDownloader: IDownloaderInterface {

    /**
     * 开始下载歌曲/歌词（在接收者协程作用域中启动）
     * @param params 下载参数
     * @return 执行的任务Job
     */
    override suspend fun CoroutineScope.download(params: KTVDownloadParams): Job {
        // The job is launched in the caller's scope, so cancelling that scope cancels it. The
        // returned Job completes when getSongResourceImmediately returns, and results arrive only
        // through the callback.
        return launch {
            // Each call picks exactly one URL: a SONG request yields the song URL with the Audio
            // resource type, and a LYRIC request yields the lyric URL with the Lyrics type.
            val (url, type) = when (params.type) {
                KTVDownloadType.SONG -> {
                    // A missing URL reports failure once and returns from the launch block. No
                    // Conch request is made, and the job completes normally.
                    val songUrl = params.songUrl ?: run {
                        logError("KTVComponentDownloader", "download error - songUrl is null, songId = ${params.songId}")
                        params.onFailed?.invoke("song is null")
                        return@launch
                    }
                    songUrl to ConchSongResourceType.Audio
                }
                KTVDownloadType.LYRIC -> {
                    val lyricUrl = params.lyricUrl ?: run {
                        logError("KTVComponentDownloader", "download error - lyricUrl is null, songId = ${params.songId}")
                        params.onFailed?.invoke("lyric is null")
                        return@launch
                    }
                    lyricUrl to ConchSongResourceType.Lyrics
                }
            }
            logInfo("KTVComponentDownloader", "download - songId = ${params.songId}, url = $url")

            // Any value other than LRC, QRC or TXT maps to UNKNOWN instead of failing. The format
            // is computed and sent for SONG requests as well.
            val lyricType = when (params.lyricType) {
                KTVLyricType.LRC -> ConchLyricType.LRC
                KTVLyricType.QRC -> ConchLyricType.QRC
                KTVLyricType.TXT -> ConchLyricType.TXT
                else -> ConchLyricType.UNKNOWN
            }

            // The same URL goes into both the accompaniment and the lyric play info. Only
            // resourceType records which of the two the request is for.
            ConchManager.getSongResourceImmediately(
                ConchSongResourceParam(
                    songID = params.songId,
                    resourceType = type,
                    songPlayInfo = ConchSongPlayInfo(
                        validationCode = params.validationCode,
                        songName = params.songName,
                        accompPlayInfo = ConchAccompPlayInfo(url),
                        lyricPlayInfo = ConchLyricPlayInfo(lyricType, url)
                    )
                ),
                object : ConchSongResourceCallback {
                    // The callback reads only the result slot that matches params.type. For a SONG
                    // request any lyricResult is ignored, and for a LYRIC request any audioResult
                    // is ignored.
                    override fun onComplete(result: ConchSongResourceResult) {
                        when (params.type) {
                            KTVDownloadType.SONG -> {
                                result.audioResult?.let {
                                    // Success is reported with status EXISTED and progress 1.0. A
                                    // null filePath becomes an empty string, so onSuccess always
                                    // receives a non-null path. The third argument is null because
                                    // an audio result carries no lyric model.
                                    if (it.errorCode == ConchErrorCode.SUCCESS) {
                                        logInfo("KTVComponentDownloader", "success - songId = ${params.songId}, filePath = ${it.filePath}")
                                        params.onSuccess?.invoke(
                                            KTVDownloadModel(
                                                KTVDownloadStatus.EXISTED,
                                                1.0f,
                                                null,
                                                params.songId
                                            ),
                                            it.filePath.orEmpty(),
                                            null
                                        )
                                    } else {
                                        // The log call sits inside the let, so an error result is
                                        // dropped without logging when no onFailed is set. The
                                        // lyric branch behaves the same way.
                                        params.onFailed?.let { onFailed ->
                                            logError("KTVComponentDownloader", "error - errorCode = ${it.errorCode}, message = ${it.errorMessage}")
                                            onFailed.invoke(it.errorMessage.orEmpty())
                                        }
                                    }
                                } ?: run {
                                    // A missing audioResult is treated as a failure with the fixed
                                    // message "file is null", whether or not other result slots
                                    // are filled.
                                    logError("KTVComponentDownloader", "file is null")
                                    params.onFailed?.invoke("file is null")
                                }
                            }
                            KTVDownloadType.LYRIC -> {
                                result.lyricResult?.let {
                                    if (it.errorCode == ConchErrorCode.SUCCESS) {
                                        logInfo("KTVComponentDownloader", "success - songId = ${params.songId}, filePath = ${it.filePath}")
                                        // A successful lyric result also turns lyricData into a
                                        // KTVLyricModel tied to the songId and passes it as the
                                        // third argument.
                                        params.onSuccess?.invoke(
                                            KTVDownloadModel(
                                                KTVDownloadStatus.EXISTED,
                                                1.0f,
                                                null,
                                                params.songId
                                             ),
                                            it.filePath.orEmpty(),
                                            KTVLyricModel.from(it.lyricData, params.songId)
                                        )
                                    } else {
                                        params.onFailed?.let { onFailed ->
                                            logError("KTVComponentDownloader", "error - errorCode = ${it.errorCode}, message = ${it.errorMessage}")
                                            onFailed.invoke(it.errorMessage.orEmpty())
                                        }
                                    }
                                } ?: run {
                                    logError("KTVComponentDownloader", "file is null")
                                    params.onFailed?.invoke("file is null")
                                }
                            }
                        }
                    }

                    // Progress is forwarded for both request types as the Float conversion of the
                    // value Conch reports, with no rescaling.
                    override fun onProgress(progress: ConchSongResourceProgress) {
                        logInfo("KTVComponentDownloader", "progress - songId = ${params.songId}, progress = $progress")
                        params.onProgress?.invoke(progress.progress.toFloat())
                    }
                })
        }
    }

    /**
     * 是否存在
     */
    override suspend fun isExist(fileName: String, type: KTVDownloadType): Boolean {
        // Always returns false, so a caller cannot skip a download based on this check.
        return false
    }

    /**
     * 取得文件
     */
    override suspend fun getFile(fileName: String, type: KTVDownloadType): Any? {
        // Always returns null. A downloaded file is reachable only through the path passed to
        // onSuccess.
        return null
    }

    /**
     * 歌曲下载/缓存路径
     */
    override fun getSongDownloadPath(): String {
        // Returns an empty string, so no song directory is exposed. File locations come only from
        // the Conch result.
        return ""
    }

    /**
     * 歌词下载/缓存路径
     */
    override fun getLyricDownloadPath(): String {
        // Returns an empty string, like the song path, so lyric file locations are also known only
        // from the path given to onSuccess.
        return ""
    }
}
