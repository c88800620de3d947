/*
 * Base for stack layouts: holds the orientation, the visible count and the per-item offset for
 * subclasses. layoutItem places one view, and reset clears any cached state.
 */
package com.zalnera.common.layoutmanager.stack

import android.view.View

abstract class StackLayout(scrollOrientation: StackLayoutManager.ScrollOrientation, visibleCount: Int, perItemOffset: Int) {

    private val scrollOrientation: StackLayoutManager.ScrollOrientation = scrollOrientation
    private var visibleCount: Int = visibleCount
    /**
     * Only perItemOffset changes after construction. DefaultLayout reads it on each layoutItem
     * call, so a new offset takes effect at the next layout.
     */
    private var perItemOffset: Int = perItemOffset

    protected val orientation: StackLayoutManager.ScrollOrientation
        get() = scrollOrientation

    protected fun getPerItemOffset(): Int = perItemOffset

    /** The offset between stacked items; StackLayoutManager.setItemOffset hands it over. */
    fun setItemOffset(offset: Int) {
        perItemOffset = offset
    }

    abstract fun layoutItem(stackLayoutManager: StackLayoutManager, scrollOffset: Int, firstMovePercent: Float, itemView: View, position: Int)

    abstract fun reset()

}
