/*
 * An image view that drops to half opacity while pressed and returns to full opacity on release,
 * overwriting any alpha set elsewhere whenever the pressed state changes.
 */
package com.zentezo.zalnera.live.component.common.widget

import android.content.Context
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatImageView

import com.zentezo.component.tekiapm.tracer.block.MethodTracer

class EnablePressImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : AppCompatImageView(context, attrs) {
    override fun setPressed(pressed: Boolean) {
        MethodTracer.i(2513)
        super.setPressed(pressed)
        alpha = if (pressed) 0.5f else 1f
        MethodTracer.o(2513)
    }
}
