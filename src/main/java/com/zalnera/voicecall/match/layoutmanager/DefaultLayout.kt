/*
 * Places each card of a stacked layout within the StackLayoutManager's bounds. layoutItem copies
 * the current size and scroll offset into fields, which the compute helpers then read. On the
 * first call after construction or reset(), it also measures the free space around the card and
 * stores half of it along the scroll axis as startOffset. The top card's position follows the
 * scroll offset modulo the layout size. Deeper cards are spaced by perItemOffset times (position -
 * movePercent). On the cross axis, cards are centred in the free space.
 */
package com.zalnera.voicecall.match.layoutmanager

import android.view.View
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.dorvinia.cylavik.common.base.utils.ViewUtils

class DefaultLayout(
    scrollOrientation: StackLayoutManager.ScrollOrientation,
    visibleCount: Int,
    perItemOffset: Int
) : StackLayout(scrollOrientation, visibleCount, perItemOffset) {
    /**
     * Stays true until reset(), so the offsets below are computed from the first card laid out and
     * reused for later cards.
     */
    private var initialized = false
    /**
     * Layout width minus the card's decorated width, which is the free space across the layout;
     * heightOffset holds the same for height.
     */
    private var widthOffset = 0
    private var heightOffset = 0
    /**
     * The card's resting coordinate along the scroll axis, set from computeCenterOffset.
     */
    private var startOffset = 0
    private var layoutWidth = 0
    private var layoutHeight = 0
    /**
     * Copied from each layoutItem call so that computeFirstX and computeFirstY can read it.
     */
    private var scrollOffset = 0

    /**
     * For horizontal orientations, each level of depth shifts the card by perItemOffset, minus the
     * move progress. With startOffset 40, offset 20, position 2 and percent 0.5, LEFT_TO_RIGHT
     * gives 40 - 20*1.5 = 10. Vertical orientations centre the card with widthOffset / 2.
     */
    private fun computeStackX(visiblePosition: Int, movePercent: Float) = run {
        MethodTracer.i(30034)
        var x:Int
        when (getScrollOrientation()) {
            StackLayoutManager.ScrollOrientation.LEFT_TO_RIGHT ->
                x = (startOffset - getPerItemOffset() * (visiblePosition - movePercent)).toInt()
            StackLayoutManager.ScrollOrientation.RIGHT_TO_LEFT ->
                x = (startOffset + getPerItemOffset() * (visiblePosition - movePercent)).toInt()
                else -> x= widthOffset / 2
        }
        MethodTracer.o(30034)
        x
    }

    /**
     * The vertical counterpart of computeStackX. Here BOTTOM_TO_TOP adds the depth offset and
     * TOP_TO_BOTTOM subtracts it; horizontal orientations centre the card on heightOffset / 2.
     */
    private fun computeStackY(visiblePosition: Int, movePercent: Float) = run {
        MethodTracer.i(30035)
        var y :Int
        when (getScrollOrientation()) {
            StackLayoutManager.ScrollOrientation.BOTTOM_TO_TOP ->
                y =(startOffset + getPerItemOffset() * (visiblePosition - movePercent)).toInt()
            StackLayoutManager.ScrollOrientation.TOP_TO_BOTTOM -> {
                y =  (startOffset - getPerItemOffset() * (visiblePosition - movePercent)).toInt()
            }
                else -> y= heightOffset / 2
        }
        MethodTracer.o(30035)
        y
    }

    /**
     * Follows the scroll within one layout width. For RIGHT_TO_LEFT with width 1080, start 60 and
     * scroll 1200, the remainder is 120, so x = -60. For LEFT_TO_RIGHT, the same numbers give 60 +
     * (1080 - 120) = 1020, and an exact multiple of the width gives start. layoutWidth has already
     * been replaced by the screen width if it was 0, so the modulo here does not divide by zero.
     */
    private fun computeFirstX() = run {
        MethodTracer.i(30032)
        var x :Int
        when (getScrollOrientation()) {
            StackLayoutManager.ScrollOrientation.RIGHT_TO_LEFT  -> x= startOffset - scrollOffset % layoutWidth
            StackLayoutManager.ScrollOrientation.LEFT_TO_RIGHT ->
                x= if (scrollOffset % layoutWidth == 0) {
                    startOffset
                } else {
                    startOffset + (layoutWidth - scrollOffset % layoutWidth)
                }
            else -> x= widthOffset / 2
        }
        MethodTracer.o(30032)
        x
    }

    private fun computeFirstY() =run {
        MethodTracer.i(30033)
        var y:Int
        when (getScrollOrientation()) {
            StackLayoutManager.ScrollOrientation.BOTTOM_TO_TOP  -> {
                // Before the first measure layoutHeight is 0, and the card then stays at start.
                y = if (layoutHeight == 0) startOffset else (startOffset - scrollOffset % layoutHeight)
            }
            StackLayoutManager.ScrollOrientation.TOP_TO_BOTTOM -> {
                y= if (layoutHeight == 0 || scrollOffset % layoutHeight == 0) {
                    startOffset
                } else {
                    startOffset + (layoutHeight - scrollOffset % layoutHeight)
                }
            }
                else -> y = heightOffset / 2
        }
        MethodTracer.o(30033)
        y
    }

    /**
     * Half of the free space along the scroll axis. A 960 px card in a 1080 px wide layout gives
     * 120 / 2 = 60.
     */
    private fun computeCenterOffset() = run {
        MethodTracer.i(30036)
        var offset:Int
        when (getScrollOrientation()) {
            StackLayoutManager.ScrollOrientation.RIGHT_TO_LEFT,
            StackLayoutManager.ScrollOrientation.LEFT_TO_RIGHT -> {
                offset = widthOffset / 2
            }
                else -> offset = heightOffset / 2
        }
        MethodTracer.o(30036)
        offset
    }

    /**
     * The width and height are refreshed on every call, but the offsets are computed only once, so
     * a card of a different size laid out later still uses the first card's offsets.
     */
    override fun layoutItem(
        stackLayoutManager: StackLayoutManager,
        scrollOffset: Int,
        firstMovePercent: Float,
        itemView: View,
        position: Int
    ) {
        MethodTracer.i(30031)
        layoutWidth = stackLayoutManager.width
        // A width of 0 means the manager is not yet sized, so the screen width is used in its
        // place.
        if(layoutWidth == 0){
            layoutWidth = ViewUtils.getScreenWidth(itemView.context)
        }
        layoutHeight = stackLayoutManager.height
        this.scrollOffset = scrollOffset
        if (!initialized) {
            widthOffset = layoutWidth - stackLayoutManager.getDecoratedMeasuredWidth(itemView)
            heightOffset = layoutHeight - stackLayoutManager.getDecoratedMeasuredHeight(itemView)
            startOffset = computeCenterOffset()
            initialized = true
        }
        var left:Int
        var top :Int
        // Position 0 follows the scroll; deeper positions follow the move percent of the top card.
        if (position == 0) {
            left = computeFirstX()
            top = computeFirstY()
        } else {
            left = computeStackX(position, firstMovePercent)
            top = computeStackY(position, firstMovePercent)
        }

        // Uses decorated sizes, so the bounds include any item decoration insets.
        stackLayoutManager.layoutDecorated(itemView, left, top,
            left + stackLayoutManager.getDecoratedMeasuredWidth(itemView),
            top + stackLayoutManager.getDecoratedMeasuredHeight(itemView))
        MethodTracer.o(30031)
    }

    /**
     * The next layoutItem recomputes the offsets from the card's current size.
     */
    override fun reset() {
        initialized = false
    }
}
