/*
 * Holds the scroll orientation and visible card count for a stack animation, and leaves the
 * per-card transform to subclasses.
 */
package com.zalnera.voicecall.match.layoutmanager

import android.view.View

abstract class StackAnimation(
    private val scrollOrientation: StackLayoutManager.ScrollOrientation,
    private var visibleCount: Int
) {

    protected fun getScrollOrientation() = scrollOrientation

    protected fun getVisibleCount() = visibleCount

    abstract fun transformItem(firstMovePercent: Float, itemView: View, position: Int)

}
