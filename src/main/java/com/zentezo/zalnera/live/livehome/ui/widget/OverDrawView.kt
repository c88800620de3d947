/*
 * Acts as a layer that draws its children and then, when overlayView is set, draws that view
 * shifted by offsetX and offsetY on top. Any touch that reaches it dismisses it: the dismiss
 * listener is told first, then the layer removes itself from parentView or its current parent.
 * Both references are then cleared, so a second dismiss has no effect.
 */
package com.zentezo.zalnera.live.livehome.ui.widget

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

class OverDrawView : FrameLayout {
    private var overlayView: View? = null
    private var offsetX: Int = 0
    private var offsetY: Int = 0
    private var parentView: FrameLayout? = null

    private var dismissListener: ((View) -> Unit)? = null

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null) : super(context, attrs, 0)

    /**
     * Only this three-argument constructor turns drawing on; the shorter constructor calls super
     * directly and skips setWillNotDraw.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        setWillNotDraw(false)
    }

    fun setDismissListener(listener: (View) -> Unit) {
        dismissListener = listener
    }

    fun dismiss() {
        dismissListener?.invoke(this)
        (parentView ?: parent as? ViewGroup)?.removeView(this)
        parentView = null
        dismissListener = null
    }

    override fun dispatchDraw(canvas: Canvas) {
        super.dispatchDraw(canvas)
        // 在偏移位置上绘制覆盖视图
        overlayView?.let { view ->
            val count = canvas.save()
            // Saving and restoring to the returned count keeps the translation from affecting
            // later drawing on the same canvas.
            canvas.translate(offsetX.toFloat(), offsetY.toFloat())
            view.draw(canvas)
            canvas.restoreToCount(count)
        }
    }

    /**
     * Consumes every event, including the first down, so no touch passes to views beneath.
     */
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        dismiss()
        return true
    }
}
