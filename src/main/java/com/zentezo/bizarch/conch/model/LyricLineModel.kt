package com.zentezo.bizarch.conch.model

/**
 * 表示单行歌词。
 */
data class LyricLineModel(
    /**
     * 行级歌词开始时间。
     */
    val beginTime: Long? = null,
    /**
     * 行级歌词结束时间。
     */
    val endTime: Long? = null,
    /**
     * 行级歌词文本内容。
     */
    val content: String,
    /**
     * 逐字或逐段歌词信息（如果存在）。
     */
    val words: List<LyricWordModel>? = null,
)
