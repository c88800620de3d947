/*
 * Base for stack animations: holds the orientation and the visible count for subclasses, which
 * implement animate for one item view at its stack position.
 */
package com.zalnera.common.layoutmanager.stack

import android.view.View

abstract class StackAnimation(
    private val scrollOrientation: StackLayoutManager.ScrollOrientation,
    private var visibleCount: Int
) {

    protected val orientation: StackLayoutManager.ScrollOrientation
        get() = scrollOrientation

    protected fun getVisibleCount(): Int {
        return visibleCount
    }

    abstract fun animate(firstMovePercent: Float, itemView: View, position: Int)

}
