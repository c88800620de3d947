/*
 * One timed word with start, duration and nullable text, defaulting to zero and null.
 */
package com.zentezo.bizarch.dolphin.commonui.lyric.model

data class DolphinCommonUILyricWordData(
    val beginTime: Long = 0,
    val duration: Long = 0,
    val word: String? = null
)
