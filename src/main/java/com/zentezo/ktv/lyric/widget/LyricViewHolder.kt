/*
 * Wraps a LyricItemView in a RecyclerView view holder and forwards binding to it, adding the
 * owning list's current play time.
 */
package com.zentezo.ktv.lyric.widget

import androidx.recyclerview.widget.RecyclerView

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.ktv.lyric.bean.KTVLyricLineModel

/**
 * 歌词ViewHolder
 * 用于RecyclerView中显示歌词项
 */
class LyricViewHolder(private val rootItemView: LyricItemView) : RecyclerView.ViewHolder(rootItemView) {

    /**
     * 绑定歌词数据
     */
    fun bind(
        line: KTVLyricLineModel,
        isCurrentLine: Boolean,
        currentOffset: Long,
        lyricListView: LyricListView,
        alignmentMode: LyricAlignmentMode
    ) {
        MethodTracer.i(45180)
        // currentPlayTime is read from the list when the adapter binds, so the item gets the value
        // current at that moment.
        rootItemView.bind(line, isCurrentLine, currentOffset, lyricListView.currentPlayTime, alignmentMode)
        MethodTracer.o(45180)
    }
}
