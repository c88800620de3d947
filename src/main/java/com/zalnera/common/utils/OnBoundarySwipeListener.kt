package com.zalnera.common.utils

/**
 * Told when a floating view is swiped (not dragged): [towardLeftBoundary] is true when the swipe
 * goes left while the view sits at the left boundary.
 */
interface OnBoundarySwipeListener {
    fun onBoundarySwipe(towardLeftBoundary: Boolean)
}
