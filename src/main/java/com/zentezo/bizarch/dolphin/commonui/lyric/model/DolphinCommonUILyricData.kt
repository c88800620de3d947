/*
 * Pairs lyric text and nullable begin and end times with line entries.
 */
package com.zentezo.bizarch.dolphin.commonui.lyric.model

data class DolphinCommonUILyricData(
    val beginTime: Long?,
    val endTime: Long?,
    val content: String,
    val words: List<DolphinCommonUILyricLineData>,
)
