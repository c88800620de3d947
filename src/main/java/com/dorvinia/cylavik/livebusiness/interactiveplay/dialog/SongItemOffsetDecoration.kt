/*
 * Spaces RecyclerView items vertically: adapter position 0 gets no top inset, and every other item
 * gets 12 dp above it.
 */
package com.dorvinia.cylavik.livebusiness.interactiveplay.dialog

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.zalnera.base.ext.dp

class SongItemOffsetDecoration internal constructor() : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State,
    ) {
        val pos = parent.getChildAdapterPosition(view)
        // A view with no adapter position reports NO_POSITION (-1), so it takes the 12 dp branch.
        if(pos == 0) {
            outRect.top = 0.dp
        } else {
            outRect.top = 12.dp
        }
    }
}
