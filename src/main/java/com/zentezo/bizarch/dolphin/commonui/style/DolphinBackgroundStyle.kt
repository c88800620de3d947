/*
 * Wraps an optional DolphinColorStyle as a background that can be layered over another and then
 * resolved against a Context. mergeWith decides which color survives, resolveColors fills the
 * resolved ints of the kept DolphinColor objects, and equality follows the wrapped style.
 */
package com.zentezo.bizarch.dolphin.commonui.style

import android.content.Context

import com.zentezo.component.tekiapm.tracer.block.MethodTracer

class DolphinBackgroundStyle(
    /**
     * 颜色数据
     */
    val color: DolphinColorStyle? = null
) {
    fun mergeWith(other: DolphinBackgroundStyle?): DolphinBackgroundStyle {
        MethodTracer.i(63848)
        if (other == null) {
            MethodTracer.o(63848)
            return this
        }
        
        // Other's color wins only when present and valid; for example, an empty LinearGradient
        // from other falls back to this color, and a null color here stays null.
        val mergedColor = other.color?.takeIf { it.isValid } ?: this.color
        
        val merge = DolphinBackgroundStyle(
            color = mergedColor
        )
        MethodTracer.o(63848)
        return merge
    }

    fun resolveColors(context: Context){
        MethodTracer.i(63849)
        // Does nothing when color is null.
        color?.resolveColors(context)
        MethodTracer.o(63849)
    }

    override fun equals(other: Any?): Boolean {
        MethodTracer.i(63854)
        if (this === other) {
            MethodTracer.o(63854)
            return true
        }
        if (other !is DolphinBackgroundStyle) {
            MethodTracer.o(63854)
            return false
        }

        if (color != other.color) {
            MethodTracer.o(63854)
            return false
        }

        MethodTracer.o(63854)
        return true
    }

    override fun hashCode(): Int {
        MethodTracer.i(63853)
        var result = color?.hashCode() ?: 0
        MethodTracer.o(63853)
        return result
    }

    override fun toString(): String {
        MethodTracer.i(63852)
        val string = "DolphinBackgroundStyle(color=$color)"
        MethodTracer.o(63852)
        return string
    }


}
