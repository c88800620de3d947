package com.zentezo.zalnera.trend.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.ScrollView

/**
 * The publish screen's scroll view; while interception is off it leaves every touch to its
 * children (a child that scrolls itself, such as a picture grid being dragged).
 */
class InterceptScrollView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ScrollView(context, attrs) {

    var isIntercept = true

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean =
        isIntercept && super.onInterceptTouchEvent(ev)
}
