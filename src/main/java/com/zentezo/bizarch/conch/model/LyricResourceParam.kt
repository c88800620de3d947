package com.zentezo.bizarch.conch.model

import com.zentezo.bizarch.conch.constants.LyricType

/**
 * 单条歌词地址下载参数。
 */
data class LyricResourceParam(
    /**
     * 传入的歌词类型。
     */
    val type: LyricType,
    /**
     * 需要下载的歌词地址。
     */
    val url: String,
)
