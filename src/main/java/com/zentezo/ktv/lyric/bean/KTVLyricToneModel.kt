package com.zentezo.ktv.lyric.bean

import com.zentezo.ktv.enums.KTVSongLanguageType

/**
 *
 *歌词逐字详细信息
 */
data class KTVLyricToneModel(

    /**
     *
     * 一个字的开始时间
     */
    var beginTime: Long = 0,
    /**
     *
     * 一个字的持续时间
     */

    var duration: Long = 0,
    /**
     *
     * 字的文字
     */
    var word: String? = null,

    /**
     *
     * 音高
     */
    var pitch: Int = 0,
    /**
     *
     * 语言类型
     */
    var lang: KTVSongLanguageType = KTVSongLanguageType.UNKNOWN,

    /**
     *
     * 注音拼写
     */
    var pronounce: String? = null
)
