package com.zentezo.ktv.lyric.bean

/**
 *
 *歌词每行分解
 */
data class KTVLyricLineModel(
    /**
     *
     * 一行歌词段的开始时间
     */
    var beginTime: Long = 0,
    /**
     *
     * 一行歌词段的持续时间
     */

    var duration: Long = 0,
    /**
     *
     * 歌词文本
     */
    var content: String? = null,
    var tones: MutableList<KTVLyricToneModel>? = null
)
