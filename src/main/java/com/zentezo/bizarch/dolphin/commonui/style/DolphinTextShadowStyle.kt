/*
 * Describes a text shadow by color, offset and radius; as a data class it copies and compares by
 * value. NONE returns one shared instance with transparent color, zero offset and zero radius.
 */
package com.zentezo.bizarch.dolphin.commonui.style

import android.graphics.Color
import android.util.SizeF

import com.zentezo.component.tekiapm.tracer.block.MethodTracer

/**
 * 全局文本阴影样式定义
 */
data class DolphinTextShadowStyle(
    val color: DolphinColor,
    val offset: SizeF,
    val radius: Float
) {
    companion object {
        private val empty: DolphinTextShadowStyle = DolphinTextShadowStyle(
            DolphinColor.fromColorInt(Color.TRANSPARENT),
            SizeF(0f, 0f),
            0f
        )

        val NONE: DolphinTextShadowStyle
            get() {
                MethodTracer.i(64802)
                val none = empty
                MethodTracer.o(64802)
                return none
            }
    }
}
