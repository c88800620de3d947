/*
 * StackLayout that positions each card with layoutDecorated. The first call caches the leftover
 * space and the base offset, taken from the container and the item passed, and keeps them until
 * reset. Position 0 follows scrollOffset modulo the container size. Other positions sit
 * perItemOffset per slot away from the base and slide one slot as firstMovePercent grows. The axis
 * that does not scroll stays centred.
 */
package com.zalnera.common.layoutmanager.stack

import android.view.View

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.dorvinia.cylavik.common.base.utils.ViewUtils

class DefaultLayout(
    scrollOrientation: StackLayoutManager.ScrollOrientation,
    visibleCount: Int,
    perItemOffset: Int
) : StackLayout(scrollOrientation, visibleCount, perItemOffset) {

    /**
     * Guards the one-time offset computation. reset clears it, so the next layoutItem measures
     * again.
     */
    private var initialized = false

    /**
     * Container size minus decorated item size; half of it centres the item.
     */
    private var horizontalOffset = 0
    private var verticalOffset = 0
    /**
     * Centring offset on the scroll axis. computeY also uses it for vertical orientations.
     */
    private var baseX = 0

    private var containerWidth: Int = 0
    private var containerHeight: Int = 0

    /**
     * Copy of the latest layoutItem argument, read by computeFirstX and computeFirstY.
     */
    private var scrollOffset = 0

    /**
     * With RIGHT_TO_LEFT, baseX 40, offset 30, position 2 and percent 0.5, this gives 40 + 30 *
     * 1.5 = 85. At percent 1 it gives 70, which is position 1's slot. LEFT_TO_RIGHT subtracts
     * instead.
     */
    private fun computeX(visiblePosition: Int, percent: Float): Int {
        MethodTracer.i(47021);
        val result = when (orientation) {
            StackLayoutManager.ScrollOrientation.RIGHT_TO_LEFT -> {
                (baseX + getPerItemOffset() * (visiblePosition - percent)).toInt()
            }

            StackLayoutManager.ScrollOrientation.LEFT_TO_RIGHT -> {
                (baseX - getPerItemOffset() * (visiblePosition - percent)).toInt()
            }
            else -> horizontalOffset / 2
        }
        MethodTracer.o(47021);
        return result
    }

    /**
     * Vertical counterpart of computeX: BOTTOM_TO_TOP adds slots and TOP_TO_BOTTOM subtracts them.
     */
    private fun computeY(visiblePosition: Int, percent: Float): Int {
        MethodTracer.i(47022);
        val result = when (orientation) {
            StackLayoutManager.ScrollOrientation.BOTTOM_TO_TOP -> {
                (baseX + getPerItemOffset() * (visiblePosition - percent)).toInt()
            }
            StackLayoutManager.ScrollOrientation.TOP_TO_BOTTOM -> {
                (baseX - getPerItemOffset() * (visiblePosition - percent)).toInt()
            }
            else -> verticalOffset / 2
        }
        MethodTracer.o(47022);
        return result
    }

    /**
     * With width 1000, baseX 40 and scrollOffset 1300, RIGHT_TO_LEFT gives 40 - 300 = -260.
     * LEFT_TO_RIGHT gives 40 + (1000 - 300) = 740, and gives baseX when the remainder is 0.
     */
    private fun computeFirstX(): Int {
        MethodTracer.i(47019);
        val result = when (orientation) {
            StackLayoutManager.ScrollOrientation.RIGHT_TO_LEFT -> {
                (baseX - (scrollOffset % containerWidth))
            }
            StackLayoutManager.ScrollOrientation.LEFT_TO_RIGHT -> {
                val unit = scrollOffset % containerWidth
                if (unit == 0) baseX else baseX + (containerWidth - unit)
            }
            else -> horizontalOffset / 2
        }
        MethodTracer.o(47019);
        return result
    }

    /**
     * Height has no fallback, so a height of 0 returns baseX rather than taking a modulo by zero.
     */
    private fun computeFirstY(): Int {
        MethodTracer.i(47020);
        val result = when (orientation) {
            StackLayoutManager.ScrollOrientation.BOTTOM_TO_TOP -> {
                if (containerHeight == 0) baseX else (baseX - (scrollOffset % containerHeight))
            }
            StackLayoutManager.ScrollOrientation.TOP_TO_BOTTOM -> {
                val unit = if (containerHeight == 0) 0 else scrollOffset % containerHeight
                if (unit == 0) baseX else baseX + (containerHeight - unit)
            }
            else -> verticalOffset / 2
        }
        MethodTracer.o(47020);
        return result
    }

    /**
     * Both horizontal orientations centre with horizontalOffset / 2. All other orientations use
     * verticalOffset / 2.
     */
    private fun computeBaseOffset(): Int {
        MethodTracer.i(47023);
        val result = when (orientation) {
            StackLayoutManager.ScrollOrientation.RIGHT_TO_LEFT -> {
                horizontalOffset / 2
            }
            StackLayoutManager.ScrollOrientation.LEFT_TO_RIGHT -> {
                horizontalOffset / 2
            }
            else -> verticalOffset / 2
        }
        MethodTracer.o(47023);
        return result
    }

    override fun layoutItem(
        stackLayoutManager: StackLayoutManager,
        scrollOffset: Int,
        firstMovePercent: Float,
        itemView: View,
        position: Int
    ) {
        MethodTracer.i(47018);
        // Falling back to the screen width keeps the modulo in computeFirstX from using zero.
        containerWidth = stackLayoutManager.width
        if (containerWidth == 0) {
            containerWidth = ViewUtils.getScreenWidth(itemView.context)
        }

        containerHeight = stackLayoutManager.height
        this.scrollOffset = scrollOffset

        if (!initialized) {
            // Offsets come from this first item. Later items of other sizes are still placed with
            // these cached values.
            horizontalOffset = containerWidth - stackLayoutManager.getDecoratedMeasuredWidth(itemView)
            verticalOffset = containerHeight - stackLayoutManager.getDecoratedMeasuredHeight(itemView)
            baseX = computeBaseOffset()
            initialized = true
        }

        var x: Int
        var y: Int
        when {
            position == 0 -> {
                x = computeFirstX()
                y = computeFirstY()
            }
            else -> {
                x = computeX(position, firstMovePercent)
                y = computeY(position, firstMovePercent)
            }
        }

        // Right and bottom add the decorated measured size, so each item keeps its measured size.
        stackLayoutManager.layoutDecorated(itemView, x, y, x + stackLayoutManager.getDecoratedMeasuredWidth(itemView), y + stackLayoutManager.getDecoratedMeasuredHeight(itemView))
        MethodTracer.o(47018);
    }

    /**
     * The next layoutItem recomputes the offsets from the sizes at that time.
     */
    override fun reset() {
        initialized = false
    }

}
