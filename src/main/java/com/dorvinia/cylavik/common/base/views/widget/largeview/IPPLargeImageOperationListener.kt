/*
 * Callbacks a large-image view reports to its owner: clicks, long clicks, two double-click forms,
 * fling start and stop, and scale begin and end. onLongClick and the event-based onDoubleClick
 * return Boolean.
 */
package com.dorvinia.cylavik.common.base.views.widget.largeview

import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.View
import com.zentezo.zalnera.user.profile.ui.widget.largeview.PPLargeImageView

interface IPPLargeImageOperationListener {

       fun onClick(v: View)

       fun onLongClick(view: View): Boolean

       fun onDoubleClick()

       fun onDoubleClick(view: PPLargeImageView?, event: MotionEvent?): Boolean

       fun onFlingStart()

       fun onFlingStop()

       fun onScaleBegin(detector: ScaleGestureDetector?)

       fun onScaleEnd(detector: ScaleGestureDetector?)
}
