/*
 * Helpers that reach the behavior of an AppBarLayout placed in a CoordinatorLayout. If the layout
 * params or behavior are not of the expected type, each helper does nothing and the reader returns
 * false.
 */
package com.zentezo.zalnera.livebusiness.kotlin.utils

import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.appbar.AppBarLayout
import com.zalnera.base.ext.doOnSizeReady

fun AppBarLayout.setDragCallback(callback: AppBarLayout.Behavior.DragCallback) {
    // The behavior is looked up only once doOnSizeReady fires.
    doOnSizeReady { _, _ ->
        (layoutParams as? CoordinatorLayout.LayoutParams)
            ?.let { it.behavior as? AppBarLayout.Behavior }
            ?.apply {
                setDragCallback(callback)
            }
    }
}

/**
 * Reads immediately rather than waiting for doOnSizeReady, so it may not yet reflect a
 * setScrollEnable call that is still waiting.
 */
fun AppBarLayout.isScrollEnable() = (layoutParams as? CoordinatorLayout.LayoutParams)
    ?.let { it.behavior as? ScrollEnableBehavior }
    ?.let { it.isScrollEnable() } ?: false

fun AppBarLayout.setScrollEnable(enable: Boolean) {
    doOnSizeReady { _, _ ->
        (layoutParams as? CoordinatorLayout.LayoutParams)
            ?.let { it.behavior as? ScrollEnableBehavior }
            ?.let { it.setScrollEnable(enable) }
    }
}
