/*
 * One lyric line: mutable start, duration and text, plus its timed words.
 */
package com.zentezo.bizarch.dolphin.commonui.lyric.model

data class DolphinCommonUILyricLineData(
    var beginTime: Long = 0,
    var duration: Long = 0,
    var content: String? = null,
    val words: List<DolphinCommonUILyricWordData>
) {

}
