/*
 * Describes a text outline by color and width. NONE returns one shared instance, built once in the
 * companion object, with a transparent color and zero width.
 */
package com.zentezo.bizarch.dolphin.commonui.style

import android.graphics.Color

import com.zentezo.component.tekiapm.tracer.block.MethodTracer

/**
 * 全局文本描边样式定义
 */
data class DolphinTextStrokeStyle(
    val color: DolphinColor,
    val width: Float
) {
    companion object {
        private val empty: DolphinTextStrokeStyle =
            DolphinTextStrokeStyle(DolphinColor.fromColorInt(Color.TRANSPARENT), 0f)

        val NONE: DolphinTextStrokeStyle
            get() {
                MethodTracer.i(64954)
                val none = empty
                MethodTracer.o(64954)
                return none
            }
    }
}
