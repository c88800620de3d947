package com.zentezo.bizarch.conch.model

/**
 * 单首歌的资源下载任务结果。
 */
data class AudioResourceResult(
    /**
     * 歌曲 id。
     */
    val songID: String,
    /**
     * 下载 URL。
     */
    val downloadURL: String,
    /**
     * 下载内容的本地文件路径。
     */
    val filePath: String? = null,
    /**
     * 错误码，默认为 -1。
     */
    val errorCode: Int = -1,
    /**
     * 错误信息。
     */
    val errorMessage: String? = null,
)
