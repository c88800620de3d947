/*
 * Shows lyric lines as DolphinLyricItemView rows, reading style and play time through provider
 * lambdas each time a row is bound. It keeps the current line index and an offset. setCurrentLine
 * refreshes the old and new rows and fires the callback on an index change. updateOffset sends a
 * PayloadMarker payload, which the payload bind path turns into a progress-only update of the
 * current row. setLines replaces everything and resets state, while updateLines diffs by begin
 * time and words and can keep the current state.
 */
package com.zentezo.bizarch.dolphin.commonui.lyric.widget

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.zentezo.bizarch.dolphin.commonui.lyric.DolphinLyricStyleConfig
import com.zentezo.bizarch.dolphin.commonui.lyric.model.DolphinCommonUILyricLineData
import com.zentezo.component.tekiapm.tracer.block.MethodTracer

class DolphinLyricAdapter(
    private val styleProvider: () -> DolphinLyricStyleConfig,
    private val playTimeProvider: () -> Long,
    private val animationCallback: CurrentLineAnimationCallback
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    fun interface CurrentLineAnimationCallback {
        fun onCurrentLineChanged(position: Int)
    }

    private var lines: List<DolphinCommonUILyricLineData> = emptyList()
    /**
     * May be set to any index; every notification checks isValidPosition first.
     */
    private var currentLine: Int = 0
    private var offsetMs: Long = 0
    private fun isValidPosition(pos: Int): Boolean {
        MethodTracer.i(61011)
        // With 5 lines, only 0 to 4 pass; negative or larger indices are ignored.
        val valid = pos in 0 until itemCount
        MethodTracer.o(61011)
        return valid
    }
    private fun notifyLineChanged(oldLine: Int, newLine: Int) {
        MethodTracer.i(61010)
        // When both indices are equal, the same row is notified twice.
        if (isValidPosition(oldLine)) notifyItemChanged(oldLine)
        if (isValidPosition(newLine)) notifyItemChanged(newLine)
        MethodTracer.o(61010)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        MethodTracer.i(61012)
        val holder = createLineHolder(parent, viewType)
        MethodTracer.o(61012)
        return holder
    }

    // 负责：创建行级 ViewHolder
    fun createLineHolder(parent: ViewGroup, viewType: Int): DolphinLyricViewHolder {
        MethodTracer.i(61006)
        // Style is applied at creation and again on every bind, so provider changes reach recycled
        // rows.
        val view = DolphinLyricItemView(parent.context).apply {
            applyStyleConfig(styleProvider())
        }
        val holder = DolphinLyricViewHolder(view)
        MethodTracer.o(61006)
        return holder
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        MethodTracer.i(61013)
        bindLine(holder as DolphinLyricViewHolder, position)
        MethodTracer.o(61013)
    }

    // 负责：按当前时间绑定行
    fun bindLine(holder: DolphinLyricViewHolder, position: Int) {
        MethodTracer.i(61007)
        // Positions past the list leave the holder unchanged.
        if (position < lines.size) {
            val lineData = lines[position]
            val isCurrentLine = position == currentLine
            val config = styleProvider()
            holder.applyStyle(config)
            holder.bindLine(
                lineData,
                isCurrentLine,
                offsetMs,
                playTimeProvider(),
                config.alignmentMode,
                config.singleLineMode,
                config.currentLinePlayedColors
            )
        }
        MethodTracer.o(61007)
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        MethodTracer.i(61014)
        bindLinePayload(holder as DolphinLyricViewHolder, position, payloads)
        MethodTracer.o(61014)
    }

    // 负责：按payload处理增量或完整绑定
    fun bindLinePayload(
        holder: DolphinLyricViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        MethodTracer.i(61008)
        // A progress-only update happens only for the current row when every payload is the
        // marker; any other payload, or a non-current row, gets a full bind.
        if (position == currentLine && payloads.isNotEmpty()) {
            if (payloads.all { it === PayloadMarker }) {
                holder.updateProgress(offsetMs, playTimeProvider())
            } else {
                bindLine(holder, position)
            }
        } else {
            bindLine(holder, position)
        }
        MethodTracer.o(61008)
    }

    override fun getItemCount(): Int {
        MethodTracer.i(61009)
        val value = lines.size
        MethodTracer.o(61009)
        return value
    }

    // 仅更新当前行进度的 payload 标记
    private object PayloadMarker

    fun setLines(lines: List<DolphinCommonUILyricLineData>) {
        MethodTracer.i(61001)
        this.lines = lines
        currentLine = 0
        offsetMs = 0
        // A full refresh is used because the whole list and the current state are replaced.
        notifyDataSetChanged()
        MethodTracer.o(61001)
    }

    fun updateLines(
        newLines: List<DolphinCommonUILyricLineData>,
        maintainCurrentState: Boolean
    ) {
        MethodTracer.i(61002)
        // The diff must be computed against the old list before it is swapped on the next line.
        val diffResult = androidx.recyclerview.widget.DiffUtil.calculateDiff(
            LineDiffCallback(lines, newLines)
        )
        lines = newLines
        if (!maintainCurrentState) {
            currentLine = 0
            offsetMs = 0
        }
        // Dispatched after the swap, so rebinds read the new lines.
        diffResult.dispatchUpdatesTo(this)
        MethodTracer.o(61002)
    }

    private class LineDiffCallback(
        private val oldList: List<DolphinCommonUILyricLineData>,
        private val newList: List<DolphinCommonUILyricLineData>
    ) : androidx.recyclerview.widget.DiffUtil.Callback() {
        override fun getOldListSize(): Int {
            MethodTracer.i(60867)
            val value = oldList.size
            MethodTracer.o(60867)
            return value
        }

        override fun getNewListSize(): Int {
            MethodTracer.i(60868)
            val value = newList.size
            MethodTracer.o(60868)
            return value
        }

        override fun areItemsTheSame(old: Int, new: Int): Boolean {
            MethodTracer.i(60869)
            // Rows are matched by begin time alone, so lines with equal begin times count as the
            // same item.
            val same = oldList[old].beginTime == newList[new].beginTime
            MethodTracer.o(60869)
            return same
        }

        override fun areContentsTheSame(old: Int, new: Int): Boolean {
            MethodTracer.i(60870)
            val o = oldList[old]
            val n = newList[new]
            // Contents match only when the start time and the words themselves are equal.
            val same = o.beginTime == n.beginTime && o.words == n.words
            MethodTracer.o(60870)
            return same
        }
    }

    fun setCurrentLine(lineIndex: Int, offsetMs: Long) {
        MethodTracer.i(61004)
        val oldLine = currentLine
        currentLine = lineIndex
        this.offsetMs = offsetMs
        // Both rows are rebound before the callback runs.
        notifyLineChanged(oldLine, lineIndex)

        // The callback fires only when the index actually changes to a valid row; the same index
        // with a new offset just rebinds.
        if (oldLine != currentLine && isValidPosition(currentLine)) {
            animationCallback.onCurrentLineChanged(currentLine)
        }
        MethodTracer.o(61004)
    }

    fun updateOffset(offsetMs: Long) {
        MethodTracer.i(61005)
        this.offsetMs = offsetMs
        // The marker payload lets the current row update its progress without a full rebind.
        if (isValidPosition(currentLine)) notifyItemChanged(currentLine, PayloadMarker)
        MethodTracer.o(61005)
    }
}
