/*
 * A RecyclerView that ignores every touch gesture, so neither the list nor its item views receive
 * events.
 */
package com.zalnera.common.views

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView

/**
 * InterceptingRecyclerView 不分发任何触摸事件
 */
class InterceptingRecyclerView : RecyclerView {
    constructor(context: Context) : super(context)

    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet)

    constructor(context: Context, attributeSet: AttributeSet, defStyleAttr: Int) : super(
        context,
        attributeSet,
        defStyleAttr
    )

    /**
     * Returning false, even for ACTION_DOWN, reports the gesture to the parent as unhandled.
     */
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        return false
    }
}
