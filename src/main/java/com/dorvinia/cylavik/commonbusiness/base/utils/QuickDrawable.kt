package com.dorvinia.cylavik.commonbusiness.base.utils

import android.graphics.drawable.GradientDrawable

/**
 * Builds a GradientDrawable in one chain: its shape (GradientDrawable.RECTANGLE, OVAL, ...), fill
 * and stroke, colours as ARGB ints and the stroke width in pixels.
 */
class QuickDrawable {

    private var shape = GradientDrawable.RECTANGLE
    private var solidColor = 0
    private var strokeWidth = 0
    private var strokeColor = 0

    fun shape(shape: Int): QuickDrawable = apply { this.shape = shape }

    fun solidColor(color: Int): QuickDrawable = apply { solidColor = color }

    fun strokeWidth(widthPx: Int): QuickDrawable = apply { strokeWidth = widthPx }

    fun strokeColor(color: Int): QuickDrawable = apply { strokeColor = color }

    fun build(): GradientDrawable = GradientDrawable().apply {
        shape = this@QuickDrawable.shape
        setColor(solidColor)
        if (strokeWidth > 0) {
            setStroke(strokeWidth, strokeColor)
        }
    }

    companion object {
        @JvmStatic
        fun create(): QuickDrawable = QuickDrawable()
    }
}
