/*
 * Holds the orientation, visible count and per-card offset shared by stack layouts. Subclasses
 * place cards in layoutItem and clear any cached measurements in reset(). Only the per-card offset
 * can change after construction.
 */
package com.zalnera.voicecall.match.layoutmanager

import android.view.View

/**
 * @param scrollOrientation 卡片叠层布局滑动方向
 * @param visibleCount 可见卡片数量
 * @param perItemOffset 卡片偏移量
 */
abstract class StackLayout(
    private val scrollOrientation: StackLayoutManager.ScrollOrientation,
    private var visibleCount: Int,
    private var perItemOffset: Int,
) {
    abstract fun layoutItem(
        stackLayoutManager: StackLayoutManager,
        scrollOffset: Int,
        firstMovePercent: Float,
        itemView: View,
        position: Int
    )

    protected fun getPerItemOffset() = perItemOffset

    protected fun getScrollOrientation() = scrollOrientation

    abstract fun reset()

    /**
     * The new value takes effect the next time a subclass reads getPerItemOffset while laying out
     * cards.
     */
    fun setPerItemOffset(perItemOffset: Int) {
        this.perItemOffset = perItemOffset
    }
}
