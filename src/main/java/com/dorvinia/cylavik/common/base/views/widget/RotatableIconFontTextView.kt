package com.dorvinia.cylavik.common.base.views.widget

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import com.dorvinia.cylavik.authentication.ui.widgets.IconFontTextView

/**
 * An icon font text that is drawn turned about its centre by the angle last given to
 * [updateRotation] (the live home's tag header turns its option arrow 0..180 degrees with it).
 */
class RotatableIconFontTextView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : IconFontTextView(context, attrs, defStyleAttr) {

    private var angle = 0f

    /** Keeps [degrees] for the next draw; the caller invalidates when the view is attached. */
    fun updateRotation(degrees: Float) {
        angle = degrees
    }

    override fun onDraw(canvas: Canvas) {
        val saved = canvas.save()
        canvas.rotate(angle, width / 2f, height / 2f)
        super.onDraw(canvas)
        canvas.restoreToCount(saved)
    }
}
