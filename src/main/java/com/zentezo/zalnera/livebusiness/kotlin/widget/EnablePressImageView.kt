/*
 * An image view that drops to half opacity while pressed and returns to full opacity when
 * released, giving press feedback without a pressed-state drawable.
 */
package com.zentezo.zalnera.livebusiness.kotlin.widget

import android.content.Context
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatImageView

import com.zentezo.component.tekiapm.tracer.block.MethodTracer

import kotlin.jvm.JvmOverloads

class EnablePressImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : AppCompatImageView(context, attrs) {
    override fun setPressed(pressed: Boolean) {
        MethodTracer.i(107760)
        super.setPressed(pressed)
        // The alpha is set after the superclass updates the pressed state, and every press change
        // overwrites any alpha a caller set.
        alpha = if (pressed) 0.5f else 1f
        MethodTracer.o(107760)
    }
}
