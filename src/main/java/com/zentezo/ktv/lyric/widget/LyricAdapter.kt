/*
 * Shows karaoke lyric lines in a RecyclerView and tracks which line is current and how far
 * playback has moved through it. Each row is a LyricItemView styled from the owning LyricListView.
 * Rows are filled in through LyricViewHolder.bind, which reads the shared lines, currentLineIndex
 * and currentLineOffset fields at bind time, so every mutator updates those fields before it calls
 * a notify method. setLines replaces the list outright, while updateLines diffs old against new by
 * line start time. setCurrentLine and setCurrentLineOffset redraw only the affected rows, and the
 * callback fires when the current index moves to a valid row.
 */
package com.zentezo.ktv.lyric.widget

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.ktv.lyric.bean.KTVLyricLineModel
import com.zentezo.ktv.lyric.bean.KTVLyricToneModel
import com.dorvinia.cylavik.lzlogan.Logz

private const val TAG = "LyricAdapter"

class LyricAdapter(
    private val listView: LyricListView,
    private val animationCallback: CurrentLineAnimationCallback
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Only setLines and updateLines replace this list; both assign it before notifying so that
     * rebinds read the new data.
     */
    private var lines: List<KTVLyricLineModel> = emptyList()
    /**
     * This index is not range-checked when set, so it may point past the list; in that case
     * bindLine marks no row as current.
     */
    private var currentLineIndex: Int = 0
    /**
     * This is the playback position within the current line, handed to every bind;
     * setCurrentLineOffset changes only this field and redraws only the current row.
     */
    private var currentLineOffset: Long = 0
    var alignmentMode: LyricAlignmentMode = LyricAlignmentMode.LEFT
        set(value) {
            MethodTracer.i(45101)
            // Rebinding every row is skipped when the same mode is assigned again.
            if (field != value) {
                field = value
                notifyDataSetChanged()
            }
            MethodTracer.o(45101)
        }

    /**
     * This is called only when the current index really changes to an in-range row, for example to
     * scroll or animate toward it.
     */
    interface CurrentLineAnimationCallback {
        fun onCurrentLineChanged(position: Int)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        MethodTracer.i(45104)
        val viewHolder = createLyricViewHolder(parent, viewType)
        MethodTracer.o(45104)
        return viewHolder
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
    ) {
        MethodTracer.i(45105)
        bindLine(holder as LyricViewHolder, position)
        MethodTracer.o(45105)
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        payloads: MutableList<Any>,
    ) {
        MethodTracer.i(45106)
        bindLineWithPayloads(holder as LyricViewHolder, position, payloads)
        MethodTracer.o(45106)
    }

    private fun createLyricViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): LyricViewHolder {
        MethodTracer.i(45092)
        // Text sizes, colours, weights and spacing are read from listView only here, when a view
        // is created, and then copied onto the new item.
        val itemView = LyricItemView(parent.context).apply {
            currentLineTextSize = listView.currentLineTextSize
            nextLineTextSize = listView.nextLineTextSize
            currentLineUnPlayedColor = listView.currentLineUnPlayedColor
            currentLinePlayedColor = listView.currentLinePlayedColor
            nextLineTextColor = listView.nextLineTextColor
            currentLineFontWeight = listView.currentLineFontWeight
            nextLineFontWeight = listView.nextLineFontWeight
            internalLineSpacing = listView.internalLineSpacing
        }
        val holder = LyricViewHolder(itemView)
        MethodTracer.o(45092)
        return holder
    }

    private fun bindLine(
        holder: LyricViewHolder,
        position: Int,
    ) {
        MethodTracer.i(45093)
        // This guard skips binding a position that is no longer inside lines.
        if (position < lines.size) {
            val line = lines[position]
            // Only the row whose position equals currentLineIndex is drawn as current; with index
            // 2, rows 0, 1 and 3 bind as non-current.
            val isCurrent = position == currentLineIndex
            holder.bind(line, isCurrent, currentLineOffset, listView, alignmentMode)
        }
        MethodTracer.o(45093)
    }

    private fun bindLineWithPayloads(
        holder: LyricViewHolder,
        position: Int,
        payloads: MutableList<Any>,
    ) {
        // Any payload, including TONES_CHANGED from getChangePayload, ends in the same full bind.
        MethodTracer.i(45094)
        // 忽略payload，直接重新绑定
        bindLine(holder, position)
        MethodTracer.o(45094)
    }

    override fun getItemCount(): Int {
        MethodTracer.i(45095)
        val size = lines.size
        MethodTracer.o(45095)
        return size
    }

    fun setLines(newLines: List<KTVLyricLineModel>) {
        MethodTracer.i(45096)
        lines = newLines
        // After a full replace, row 0 becomes current with zero offset, even when the new list is
        // empty.
        currentLineIndex = 0
        currentLineOffset = 0L
        notifyDataSetChanged()
        MethodTracer.o(45096)
    }

    /**
     * 使用DiffUtils更新歌词数据
     * maintainCurrentState为false时重置当前行及偏移
     */
    fun updateLines(newLines: List<KTVLyricLineModel>, maintainCurrentState: Boolean) {
        MethodTracer.i(45097)

        Logz.tag(TAG).d("使用DiffUtils更新歌词数据: ${lines.size} -> ${newLines.size}")

        val diffCallback = LyricLinesDiffCallback(lines, newLines)
        // The diff runs synchronously on the calling thread and compares every old line with every
        // new one.
        val diffResult = DiffUtil.calculateDiff(diffCallback)

        // 更新数据源
        lines = newLines

        if (!maintainCurrentState) {
            // 完全重置状态
            currentLineIndex = 0
            currentLineOffset = 0L
        }

        // 应用DiffUtils的更新结果
        diffResult.dispatchUpdatesTo(this)

        MethodTracer.o(45097)
    }

    private class LyricLinesDiffCallback(
        private val oldLines: List<KTVLyricLineModel>,
        private val newLines: List<KTVLyricLineModel>
    ) : DiffUtil.Callback() {

        override fun getOldListSize(): Int {
            MethodTracer.i(45087)
            val size = oldLines.size
            MethodTracer.o(45087)
            return size
        }

        override fun getNewListSize(): Int {
            MethodTracer.i(45088)
            val size = newLines.size
            MethodTracer.o(45088)
            return size
        }

        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            MethodTracer.i(45089)
            // 基于开始时间判断是否是同一个歌词行
            val oldLine = oldLines[oldItemPosition]
            val newLine = newLines[newItemPosition]
            // Two lines with equal beginTime count as the same item, so a line whose start time is
            // retimed shows up as a removal plus an insertion.
            val result = oldLine.beginTime == newLine.beginTime
            MethodTracer.o(45089)
            return result
        }

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            MethodTracer.i(45090)
            val oldLine = oldLines[oldItemPosition]
            val newLine = newLines[newItemPosition]

            // 比较开始时间与非空音符
            val oldTones = oldLine.tones?.filterNotNull().orEmpty()
            val newTones = newLine.tones?.filterNotNull().orEmpty()

            // Contents match only when the start time and the non-null tones themselves are equal.
            val result = oldLine.beginTime == newLine.beginTime &&
                    oldTones == newTones
            MethodTracer.o(45090)
            return result
        }

        override fun getChangePayload(oldItemPosition: Int, newItemPosition: Int): Any? {
            MethodTracer.i(45091)
            val oldLine = oldLines[oldItemPosition]
            val newLine = newLines[newItemPosition]

            // 开始时间相同但音符数量变化时，返回特定的payload
            val oldToneSize = oldLine.tones?.filterNotNull()?.size ?: 0
            val newToneSize = newLine.tones?.filterNotNull()?.size ?: 0

            // DiffUtil asks for a payload only for same-item pairs whose contents differ. With old
            // 3 tones and new 4, the result is TONES_CHANGED; with 3 and 3 where the tones differ,
            // it is null.
            if (oldLine.beginTime == newLine.beginTime && oldToneSize != newToneSize) {
                MethodTracer.o(45091)
                return "TONES_CHANGED"
            }

            MethodTracer.o(45091)
            return null
        }
    }

    fun setCurrentLine(lineIndex: Int, offset: Long) {
        MethodTracer.i(45099)
        val oldIndex = currentLineIndex
        currentLineIndex = lineIndex
        currentLineOffset = offset

        // Both rows are redrawn: the old row loses its current styling and the new one gains it.
        // When the index is unchanged, the same row is notified twice so that the new offset is
        // drawn.
        notifyLinesChanged(oldIndex, lineIndex)

        // 只有当索引真正改变时才触发动画回调
        if (oldIndex != currentLineIndex && isValidPosition(currentLineIndex)) {
            animationCallback.onCurrentLineChanged(currentLineIndex)
        }
        MethodTracer.o(45099)
    }

    fun setCurrentLineOffset(offset: Long) {
        MethodTracer.i(45100)
        currentLineOffset = offset
        // 只更新当前行
        if (isValidPosition(currentLineIndex)) {
            notifyItemChanged(currentLineIndex)
        }
        MethodTracer.o(45100)
    }

    private fun notifyLinesChanged(oldIndex: Int, newIndex: Int) {
        MethodTracer.i(45102)
        if (isValidPosition(oldIndex)) {
            notifyItemChanged(oldIndex)
        }
        if (isValidPosition(newIndex)) {
            notifyItemChanged(newIndex)
        }
        MethodTracer.o(45102)
    }

    private fun isValidPosition(position: Int): Boolean {
        MethodTracer.i(45103)
        // This checks against the adapter's item count, which equals lines.size, so -1 and size
        // are both rejected.
        val valid = position in 0 until itemCount
        MethodTracer.o(45103)
        return valid
    }
}
