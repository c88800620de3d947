/*
 * Stops touch dispatch for any point inside an optional rectangle that callers set through
 * setClickRect, so the layout and its children never see those touches. The check runs on each
 * event in the layout's own coordinates, and a null rectangle restores normal dispatch.
 */
package com.zentezo.zalnera.live.component.roomGame.widget

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.constraintlayout.widget.ConstraintLayout
import com.zalnera.base.ext.isNull

class PalaceGameConstraintLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private var clickRect: Rect? = null

    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        if (clickRect.isNull()) {
            return super.dispatchTouchEvent(event)
        }

        val x = event.x.toInt()
        val y = event.y.toInt()

        // Returning false leaves the event unconsumed. On ACTION_DOWN this also means Android
        // sends no later events of that gesture to this layout.
        if (clickRect?.contains(x, y) == true) {
            return false
        }

        return super.dispatchTouchEvent(event)
    }

    /**
     * 设置区域，落在该区域内的触摸事件不再分发
     */
    fun setClickRect(rect: Rect?) {
        clickRect = rect
    }
}
