/*
 * Declares the download side of the KTV engine: lyric and song downloads are launched in a
 * caller-supplied coroutine scope and return their Job so the caller can cancel them. Outcomes
 * reach the engine through the settable callback properties and the block and reportPlayState
 * parameters, while latestTransactionId keeps the most recent transaction id.
 */
package com.zentezo.ktv.engine

import com.zentezo.ktv.bean.KTVSongInfoBean
import com.zentezo.ktv.config.bean.KTVDownloadModel
import com.zentezo.ktv.enums.KTVLyricType
import com.zentezo.ktv.enums.KTVOperateResult
import com.zentezo.ktv.enums.KTVSongRequestType
import com.zentezo.ktv.lyric.bean.KTVLyricModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

/**
 * Both download methods are member extensions on CoroutineScope, so a call needs the implementing
 * object and a scope receiver in context together, for example inside with(engine) {
 * scope.downloadSong(...) }.
 */
interface IKTVEngineDownload {
    /**
     * 下载歌词
     */
    fun CoroutineScope.downloadLyric(
        songId: String,
        songName: String,
        validationCode: String,
        lyricUrl: String?,
        lyricType: KTVLyricType,
        transactionId: Long,
        thirdPlatformId: Long,
        parseLyric: Boolean,
        retry: Boolean,
        invokeLyric: (hashCode: Long, parseLyric: Boolean) -> Boolean,
        getSong: suspend (songId: String, transactionId: Long, thirdPlatformId: Long, requestType: KTVSongRequestType) -> KTVSongInfoBean?
    ): Job

    /**
     * 下载歌曲
     */
    fun CoroutineScope.downloadSong(
        songId: String,
        songUrl: String,
        transactionId: Long,
        block: ((KTVOperateResult) -> Unit)?,
        reportPlayState: suspend (errReason: String) -> Unit
    ): Job

    /**
     * 歌词下载完成回调
     */
    var onLyricDownload: ((KTVDownloadModel) -> Unit)?

    /**
     * 歌词解析完成回调
     */
    var onLyricParseCompletion: ((KTVLyricModel?) -> Unit)?

    /**
     * 歌曲下载完成回调
     */
    var onSongDownload: ((KTVDownloadModel) -> Unit)?

    /**
     * 暂存最近一次的transactionId
     */
    var latestTransactionId: Long?
}
