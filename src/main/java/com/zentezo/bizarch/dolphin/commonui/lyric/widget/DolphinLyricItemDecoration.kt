package com.zentezo.bizarch.dolphin.commonui.lyric.widget

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Spacing of the lyric list (written from DolphinLyricView, its only user): each line but the last
 * gets the line spacing below it; the last line gets the bottom padding, the list's own height once
 * it is known, so the last line can still scroll up to the current-line position.
 */
class DolphinLyricItemDecoration(private var lineSpacingPx: Float) : RecyclerView.ItemDecoration() {

    private var bottomPaddingPx = 0f
    private var lastItemCount = -1

    fun setLineSpacingPx(lineSpacingPx: Float) {
        this.lineSpacingPx = lineSpacingPx
    }

    fun setBottomPaddingPx(bottomPaddingPx: Float) {
        this.bottomPaddingPx = bottomPaddingPx
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return
        if (!state.isPreLayout && state.itemCount != lastItemCount) {
            // A changed item count refreshes the rows already laid out, so a former last row gets
            // the line spacing back.
            if (lastItemCount != -1) parent.post { parent.invalidateItemDecorations() }
            lastItemCount = state.itemCount
        }
        outRect.bottom = if (position == state.itemCount - 1) bottomPaddingPx.toInt() else lineSpacingPx.toInt()
    }
}
