package com.zentezo.bizarch.dolphin.commonui.lyric.widget

import androidx.recyclerview.widget.RecyclerView
import com.zentezo.bizarch.dolphin.commonui.lyric.DolphinLyricStyleConfig
import com.zentezo.bizarch.dolphin.commonui.lyric.enums.DolphinLyricAlignmentMode
import com.zentezo.bizarch.dolphin.commonui.lyric.model.DolphinCommonUILyricLineData

/**
 * One row of the lyric list (written from DolphinLyricAdapter, its only user): the row is a
 * DolphinLyricItemView, and the adapter's style, bind and progress calls go to it.
 */
class DolphinLyricViewHolder(private val lineView: DolphinLyricItemView) : RecyclerView.ViewHolder(lineView) {

    fun applyStyle(styleConfig: DolphinLyricStyleConfig) {
        lineView.applyStyleConfig(styleConfig)
    }

    fun bindLine(
        line: DolphinCommonUILyricLineData,
        isCurrentLine: Boolean,
        offsetMs: Long,
        playTimeMs: Long,
        alignmentMode: DolphinLyricAlignmentMode,
        singleLineMode: Boolean,
        playedColors: List<Int>?
    ) {
        lineView.bindLine(line, isCurrentLine, offsetMs, playTimeMs, alignmentMode, singleLineMode, playedColors)
    }

    fun updateProgress(offsetMs: Long, playTimeMs: Long) {
        lineView.updatePlayTime(offsetMs, playTimeMs)
    }
}
