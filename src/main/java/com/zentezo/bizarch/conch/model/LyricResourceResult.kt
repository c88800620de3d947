package com.zentezo.bizarch.conch.model

import com.zentezo.bizarch.conch.constants.LyricType

/**
 * 单首歌曲的歌词下载及解析结果。
 */
data class LyricResourceResult(
    /**
     * 目标歌词种类。
     */
    val type: LyricType,
    /**
     * 下载URL。
     */
    val downloadURL: String,
    /**
     * 本地保存文件路径。
     */
    val filePath: String? = null,
    /**
     * 歌词解析后的模型实体。
     */
    val lyricData: LyricDataModel? = null,
    /**
     * 错误码，默认为 -1。
     */
    val errorCode: Int = -1,
    /**
     * 错误信息。
     */
    val errorMessage: String? = null,
)
