/*
 * A text view that fades the whole view, text and background alike, to 0.5 alpha while pressed and
 * back to 1 on release.
 */
package com.zentezo.zalnera.livebusiness.kotlin.widget

import android.content.Context
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatTextView

import com.zentezo.component.tekiapm.tracer.block.MethodTracer

/**
 * Each of the three constructors forwards to the matching AppCompatTextView constructor, so code
 * and XML inflation, with or without a default style attribute, all work.
 */
class EnablePressTextView : AppCompatTextView {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    override fun setPressed(pressed: Boolean) {
        MethodTracer.i(107761)
        super.setPressed(pressed)
        // Release always restores 1, so a custom alpha does not survive the first press.
        alpha = if (pressed) 0.5f else 1f
        MethodTracer.o(107761)
    }
}
