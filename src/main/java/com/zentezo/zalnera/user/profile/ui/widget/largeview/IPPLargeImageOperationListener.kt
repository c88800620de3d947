/*
 * Lists the callbacks a large image view raises for taps, long presses, double taps, flings and
 * pinch scaling.
 */
package com.zentezo.zalnera.user.profile.ui.widget.largeview

import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.View

interface IPPLargeImageOperationListener {
    fun onDoubleClick(
        view: PPLargeImageView?,
        e: MotionEvent?
    ): Boolean

    fun onLongClick(view: View): Boolean

    fun onClick(view: View)

    fun onFlingStart()

    fun onFlingStop()

    /**
     * This no-argument overload is separate from the onDoubleClick that gets the view and event.
     */
    fun onDoubleClick()

    fun onScaleBegin(scaleGestureDetector: ScaleGestureDetector?)

    fun onScaleEnd(scaleGestureDetector: ScaleGestureDetector?)
}
