/*
 * Positions cards for a stack layout manager. The front card (index 0) moves with the scroll
 * offset wrapped by the container size. Each card behind it sits at the start offset plus
 * perItemOffset times (index - ratio), and in BOTTOM_TO_TOP it also gets a curve shift built from
 * curveHeight and powers of scaleRatio. layoutItem refreshes sizes on every call but fixes the
 * free space and centred start offset once, until reset(). computeY reads curveHeight and
 * scaleRatio on every layout.
 */
package com.zalnera.accompanyorder.ui.widget

import android.view.View
import com.zalnera.common.layoutmanager.stack.StackLayout
import com.zalnera.common.layoutmanager.stack.StackLayoutManager
import com.zalnera.common.layoutmanager.stack.StackLayoutManager.ScrollOrientation
import com.dorvinia.cylavik.common.base.utils.ViewUtils
import kotlin.math.pow

class AccompanyCustomAnchorCardStackLayout(
    scrollOrientation: ScrollOrientation, visibleCount: Int, perItemOffset: Int
) : StackLayout(scrollOrientation, visibleCount, perItemOffset) {

    /**
     * Free space: the container size minus the item size on each axis; half of it centres a card.
     */
    private var maxOffsetX = 0
    private var maxOffsetY = 0
    private var startOffset = 0
    private var itemWidth = 0
    private var itemHeight = 0
    private var containerWidth = 0
    private var containerHeight = 0
    private var scrollOffset = 0

    private var offsetsComputed = false

    private var curveHeight = 0
    private var scaleRatio = 1f

    /**
     * Example: startOffset 40, perItemOffset 20, index 2, ratio 0.5 gives 40 + 20 × 1.5 = 70 for
     * RIGHT_TO_LEFT and 10 for LEFT_TO_RIGHT. Vertical orientations centre horizontally.
     */
    private fun computeX(index: Int, ratio: Float): Int {
        val x = when (orientation) {
            ScrollOrientation.RIGHT_TO_LEFT -> {
                (startOffset + getPerItemOffset() * (index - ratio)).toInt()
            }

            ScrollOrientation.LEFT_TO_RIGHT -> {
                (startOffset - getPerItemOffset() * (index - ratio)).toInt()
            }

            else -> {
                return maxOffsetX / 2
            }
        }
        return x
    }

    private fun computeY(index: Int, ratio: Float): Int {
        val y = when (orientation) {
            ScrollOrientation.BOTTOM_TO_TOP -> {
                // Example: curveHeight 100, scaleRatio 0.9, index 2 gives nextMaxY 5 and
                // currentMaxY 9.5. With startOffset 40 and perItemOffset 20, ratio 0 gives 89 and
                // ratio 1 gives 65, the index-1 slot.
                val nextMaxY = (curveHeight - curveHeight * scaleRatio.pow(index - 1)) / 2
                val currentMaxY = (curveHeight - curveHeight * scaleRatio.pow(index)) / 2
                ((startOffset + nextMaxY + (currentMaxY - nextMaxY) * (1 - ratio)) + getPerItemOffset() * (index - ratio)).toInt()
            }

            ScrollOrientation.TOP_TO_BOTTOM -> {
                (startOffset - getPerItemOffset() * (index - ratio)).toInt()
            }

            else -> {
                return maxOffsetY / 2
            }
        }
        return y
    }

    /**
     * containerWidth is never 0 here because layoutItem falls back to the screen width. Example:
     * startOffset 40, width 1080, scroll 1200 gives -80 for RIGHT_TO_LEFT and 1000 for
     * LEFT_TO_RIGHT.
     */
    private fun computeStartX(): Int {
        val x = when (orientation) {
            ScrollOrientation.RIGHT_TO_LEFT -> {
                startOffset - scrollOffset % containerWidth
            }

            ScrollOrientation.LEFT_TO_RIGHT -> {
                if (scrollOffset % containerWidth == 0) startOffset else startOffset + (containerWidth - scrollOffset % containerWidth)
            }

            else -> {
                return maxOffsetX / 2
            }
        }
        return x
    }

    private fun computeStartY(): Int {
        val y = when (orientation) {
            ScrollOrientation.BOTTOM_TO_TOP -> {
                // Before the manager is measured containerHeight is 0, and the front card then
                // stays at startOffset.
                if (containerHeight == 0) startOffset else startOffset - scrollOffset % containerHeight
            }

            ScrollOrientation.TOP_TO_BOTTOM -> {
                if (containerHeight == 0 || scrollOffset % containerHeight == 0) startOffset else startOffset + (containerHeight - scrollOffset % containerHeight)
            }

            else -> {
                return maxOffsetY / 2
            }
        }
        return y
    }

    private fun computeCenterOffset(): Int {
        return when (orientation) {
            ScrollOrientation.RIGHT_TO_LEFT, ScrollOrientation.LEFT_TO_RIGHT -> {
                maxOffsetX / 2
            }

            else -> {
                maxOffsetY / 2
            }
        }
    }

    override fun layoutItem(
        stackLayoutManager: StackLayoutManager, offset: Int, ratio: Float, itemView: View, index: Int
    ) {
        containerWidth = stackLayoutManager.width
        // Only the width falls back to the screen size; an unmeasured height stays 0, which
        // computeStartY handles.
        if (containerWidth == 0) {
            containerWidth = ViewUtils.getScreenWidth(itemView.context)
        }
        containerHeight = stackLayoutManager.height
        scrollOffset = offset
        itemWidth = stackLayoutManager.getDecoratedMeasuredWidth(itemView)
        itemHeight = stackLayoutManager.getDecoratedMeasuredHeight(itemView)
        // Free space and start offset come from the first item laid out after reset(); later items
        // of another size do not change them.
        if (!offsetsComputed) {
            maxOffsetX = containerWidth - stackLayoutManager.getDecoratedMeasuredWidth(itemView)
            maxOffsetY = containerHeight - stackLayoutManager.getDecoratedMeasuredHeight(itemView)
            startOffset = computeCenterOffset()
            offsetsComputed = true
        }

        val startX: Int
        val startY: Int
        // The front card follows the wrapped scroll offset; the cards behind it follow their stack
        // slot and the scroll ratio.
        if (index == 0) {
            startX = computeStartX()
            startY = computeStartY()
        } else {
            startX = computeX(index, ratio)
            startY = computeY(index, ratio)
        }
        val endX = startX + stackLayoutManager.getDecoratedMeasuredWidth(itemView)
        val endY = startY + stackLayoutManager.getDecoratedMeasuredHeight(itemView)
        stackLayoutManager.layoutDecorated(itemView, startX, startY, endX, endY)
    }

    override fun reset() {
        // The next layoutItem then recomputes the free space and centre from the current sizes.
        offsetsComputed = false
    }

    fun setCurveHeight(height:Int) {
        curveHeight = height
    }

    fun setScaleRatio(ratio:Float) {
        scaleRatio = ratio
    }
}
