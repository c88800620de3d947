package com.zentezo.ktv.config.bean

import com.zentezo.ktv.enums.KTVDownloadStatus

/**
 * 歌曲下载|歌词下载 返回的模型
 */
data class KTVDownloadModel(
    /** 当前下载状态 */
    val status: KTVDownloadStatus,
    /** 当前下载进度 */
    val progress: Float,
    /** 下载失败的error信息 */
    val error: String?,
    /** 歌曲的id */
    val songId: String
)
