/*
 * Collects optional text style properties, where null means unset. merge layers another style over
 * this one into a new instance, and applyResources resolves the nested color and font references
 * against a Context.
 */
package com.zentezo.bizarch.dolphin.commonui.style

import android.content.Context

import com.zentezo.component.tekiapm.tracer.block.MethodTracer

/**
 * 全局文本样式定义
 */
data class DolphinTextStyle(
    val sizeSp: Int? = null,
    val color: DolphinColorStyle? = null,
    val alpha: Float? = null,
    val font: DolphinFont? = null,
    val shadow: DolphinTextShadowStyle? = null,
    val stroke: DolphinTextStrokeStyle? = null
) {

    /**
     * Each field takes other's value when non-null, except that color is taken only if its isValid
     * is true, and font comes from this font's mergeWith(other.font), or other.font when this has
     * none. Example: this sizeSp 14 with other sizeSp null gives 14.
     */
    fun merge(other: DolphinTextStyle?): DolphinTextStyle {
        MethodTracer.i(64988)
        // A null other returns this same instance, not a copy.
        if (other == null) {
            MethodTracer.o(64988)
            return this
        }
        // 取other优先
        val dolphinTextStyle = DolphinTextStyle(
            other.sizeSp ?: this.sizeSp,
            other.color?.takeIf { it.isValid } ?: this.color,
            other.alpha ?: this.alpha,
            this.font?.mergeWith(other.font) ?: other.font,
            other.shadow ?: this.shadow,
            other.stroke ?: this.stroke
        )
        MethodTracer.o(64988)
        return dolphinTextStyle
    }

    /**
     * Null parts are skipped, so shadow and stroke colors are resolved only when those styles are
     * set.
     */
    fun applyResources(context: Context) {
        MethodTracer.i(64989)
        this.color?.resolveColors(context)
        this.font?.load(context)
        this.shadow?.color?.resolve(context)
        this.stroke?.color?.resolve(context)
        MethodTracer.o(64989)
    }

}
