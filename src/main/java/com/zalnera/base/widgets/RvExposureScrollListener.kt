/*
 * Reports per-item exposure for a RecyclerView on every scroll callback. It walks the children
 * currently attached and checks each adapter position against the LinearLayoutManager's
 * first-to-last visible range. For items in that range, isItemVisible checks what fraction of the
 * item's height is on screen above the bottom bar. The exposure lambda is invoked for every
 * attached child, exposed or not, so callers receive both entering and leaving states.
 */
package com.zalnera.base.widgets

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.dorvinia.cylavik.common.base.utils.ViewUtils
import com.dorvinia.cylavik.sdk.platformtools.ApplicationContext

class RvExposureScrollListener(
        private val layoutManager: LinearLayoutManager,
        private val aspect: Float,
        private val bottomBarHeight: Int,
        private val exposure: (itemPosition: Int, isExposure: Boolean) -> Unit
) : RecyclerView.OnScrollListener() {

    /**
     * Compares the on-screen share of the item's height with aspect, after subtracting
     * bottomBarHeight from the screen height as an area the item cannot count in.
     */
    private fun isItemVisible(
            itemView: View,
            aspect: Float,
            bottomBarHeight: Int
    ): Boolean {
        MethodTracer.i(53387)
        val location = IntArray(2)
        itemView.getLocationOnScreen(location)
        val left = location[0]
        val top = location[1]
        val bottom = location[1] + itemView.height

        // A view that is not laid out on screen reports (0, 0), which is treated as not visible.
        if (left == 0 && top == 0) {//屏幕之下
            MethodTracer.o(53387)
            return false
        }

        val isVisible = if (top <= 0) { //从头开始
            // Item cut off at the top: only the part below the screen edge counts, capped by the
            // bottom bar line; e.g. screen 2000, bar 100, top -200, height 600 gives min(400,
            // 1900) = 400, ratio 0.67.
            val visibleHeight = minOf(bottom, ViewUtils.getScreenHeight(ApplicationContext.getAppContext()) - bottomBarHeight)
            val h = visibleHeight * 1.0f / itemView.height
            h >= aspect
        } else { //未从头开始
            // Item starting below the top edge: the space from top down to the bar is used, which
            // can exceed the item height and give a ratio above 1; e.g. 2000 - 1500 - 100 = 400 of
            // 600, ratio 0.67.
            val visibleHeight = ViewUtils.getScreenHeight(ApplicationContext.getAppContext()) - top - bottomBarHeight
            val h = visibleHeight * 1.0f / itemView.height
            h >= aspect
        }
        MethodTracer.o(53387)
        return isVisible
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        MethodTracer.i(53386)
        super.onScrolled(recyclerView, dx, dy)
        // 获取可视的第一个view
        val firstItemPosition = layoutManager.findFirstVisibleItemPosition()
        // 获取可视的最后一个view
        val lastItemPosition = layoutManager.findLastVisibleItemPosition()

        val childCount = recyclerView.childCount
        for (index in 0 until childCount) {
            val holder = recyclerView.getChildViewHolder(recyclerView.getChildAt(index))
            // A holder without a position yields -1, which falls outside a valid visible range and
            // is reported as not exposed.
            val itemPosition = holder.adapterPosition

            val isExposure = if (itemPosition in firstItemPosition..lastItemPosition) {
                isItemVisible(holder.itemView, aspect, bottomBarHeight)
            } else {
                false
            }
            exposure.invoke(itemPosition, isExposure)
        }
        MethodTracer.o(53386)
    }
}
