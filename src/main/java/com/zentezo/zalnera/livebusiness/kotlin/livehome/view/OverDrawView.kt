/*
 * A FrameLayout overlay that dismisses itself on any touch. Dismissing notifies the listener and
 * then removes the view from a stored parent or, if none is stored, from its current parent. When
 * content is set, it is drawn over the children, shifted by offsetX and offsetY.
 */
package com.zentezo.zalnera.livebusiness.kotlin.livehome.view

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

class OverDrawView : FrameLayout {

    private var content: View? = null
    constructor(context: Context) : this(context, null)
    /**
     * This constructor calls super directly, so setWillNotDraw(false) runs only through the
     * three-argument constructor.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        setWillNotDraw(false)
    }

    private var dismissListener: ((overDrawView: View) -> Unit)? = null
    private var parentView: FrameLayout? = null
    private var offsetX = 0
    private var offsetY = 0

    fun dismiss() {
        dismissListener?.invoke(this)
        (parentView ?: parent as? ViewGroup)?.removeView(this)
        // Both fields are cleared, so a later dismiss neither calls the listener again nor keeps a
        // parent reference.
        parentView = null
        dismissListener = null
    }

    fun setDismissListener(listener: (view: View) -> Unit) {
        dismissListener = listener
    }

    override fun dispatchDraw(canvas: Canvas) {
        super.dispatchDraw(canvas)
        // The content is drawn after the children on a translated canvas. restoreToCount then
        // undoes the shift.
        content?.let {
            val save = canvas.save()
            canvas.translate(offsetX.toFloat(), offsetY.toFloat())
            it.draw(canvas)
            canvas.restoreToCount(save)
        }
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        // Every touch event is consumed and calls dismiss, so the events that follow the first one
        // find the listener already cleared.
        dismiss()
        return true
    }
}
