/*
 * Bundles everything one KTV download request needs: song identity, a validation code, the
 * download type, optional song or lyric URLs, and callbacks for progress, failure and success.
 */
package com.zentezo.ktv.config.bean

import com.zentezo.ktv.downloader.enums.KTVDownloadType
import com.zentezo.ktv.enums.KTVLyricType
import com.zentezo.ktv.lyric.bean.KTVLyricModel

/**
 * Only songId, songName, validationCode and type are required; the rest default to null, or false
 * for parseLyric, so callers set just what their download type uses. onSuccess receives the
 * download model, an extra song-data string and a lyric model that may be null.
 */
data class KTVDownloadParams(
    val songId: String,                         // 曲库Id
    val songName: String,                       // 歌曲名字
    val validationCode: String,                 // 验证码
    val type: KTVDownloadType,                  // 下载类型
    val songUrl: String? = null,                // 歌曲链接（用于歌曲下载）
    val lyricUrl: String? = null,               // 歌词链接（用于歌词下载）
    val lyricType: KTVLyricType? = null,        // 歌词类型（用于歌词下载）
    val parseLyric: Boolean = false,            // 是否直接解析歌词，默认false（用于歌词下载）
    val onProgress: ((percent: Float) -> Unit)? = null, // 下载进度
    val onFailed: ((msg: String) -> Unit)? = null, // 下载失败
    val onSuccess: ((KTVDownloadModel, songDataExtra : String, lyricList: KTVLyricModel?) -> Unit)? = null // 下载成功
)
