/*
 * dispatchTouchEvent returns false for every event without calling super, so neither this seat
 * list nor its child views ever handle touches.
 */
package com.zentezo.zalnera.live.livehome.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView

class LiveHomeLivePreviewSeatRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {

    // 拦截 dispatchTouchEvent，让事件不被 RecyclerView 消费
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        return false
    }

}
