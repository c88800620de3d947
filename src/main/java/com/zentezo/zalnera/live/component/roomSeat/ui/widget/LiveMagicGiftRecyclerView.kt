/*
 * Refuses all touches: dispatchTouchEvent always returns false, so neither the list nor its child
 * seat views ever handle a touch.
 */
package com.zentezo.zalnera.live.component.roomSeat.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView

class LiveMagicGiftRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {


    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        return false
    }
}
