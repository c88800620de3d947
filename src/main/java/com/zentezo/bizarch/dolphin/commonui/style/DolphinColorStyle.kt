/*
 * Models a fill as either one DolphinColor or a linear gradient of several, with equality, hashing
 * and text forms for each kind. resolveColors resolves every DolphinColor held and discards the
 * ints, so readers take them from each color's resolvedColor afterward. isValid is the check
 * DolphinBackgroundStyle.mergeWith applies before letting a style override another.
 */
package com.zentezo.bizarch.dolphin.commonui.style

import android.content.Context
import android.graphics.PointF

import com.zentezo.component.tekiapm.tracer.block.MethodTracer

/**
 * 背景样式，可以定义为纯色，也可以是渐变色
 */
sealed class DolphinColorStyle() {
    // 单色
    class Solid(val color: DolphinColor) : DolphinColorStyle(){
        override fun equals(other: Any?): Boolean {
            MethodTracer.i(63995)
            if (this === other) {
                MethodTracer.o(63995)
                return true
            }
            if (other !is Solid) {
                MethodTracer.o(63995)
                return false
            }

            // DolphinColor does not override equals, so two Solid styles match only when they
            // share the same DolphinColor instance.
            if (color != other.color) {
                MethodTracer.o(63995)
                return false
            }

            MethodTracer.o(63995)
            return true
        }

        override fun hashCode(): Int {
            MethodTracer.i(63994)
            val hashCode = color.hashCode()
            MethodTracer.o(63994)
            return hashCode
        }

        override fun toString(): String {
            MethodTracer.i(63993)
            val string = "Solid(color=$color)"
            MethodTracer.o(63993)
            return string
        }
    }
    // 渐变色
    class LinearGradient(
        val colors: List<DolphinColor>,
        val locations: List<Float>? = null,
        val startPoint: PointF = PointF(0f, 0f),
        val endPoint: PointF = PointF(0f, 0f)
    ) : DolphinColorStyle(){

        override fun equals(other: Any?): Boolean {
            MethodTracer.i(63989)
            if (this === other) {
                MethodTracer.o(63989)
                return true
            }
            if (other !is LinearGradient) {
                MethodTracer.o(63989)
                return false
            }

            // The same identity rule applies per element: lists are equal only for the same
            // DolphinColor objects in the same order.
            if (colors != other.colors) {
                MethodTracer.o(63989)
                return false
            }
            if (locations != other.locations) {
                MethodTracer.o(63989)
                return false
            }
            if (startPoint != other.startPoint) {
                MethodTracer.o(63989)
                return false
            }
            if (endPoint != other.endPoint) {
                MethodTracer.o(63989)
                return false
            }

            MethodTracer.o(63989)
            return true
        }

        override fun hashCode(): Int {
            MethodTracer.i(63988)
            var result = colors.hashCode()
            // A null locations list hashes as 0, consistent with equals treating two null lists as
            // equal.
            result = 31 * result + (locations?.hashCode() ?: 0)
            result = 31 * result + startPoint.hashCode()
            result = 31 * result + endPoint.hashCode()
            MethodTracer.o(63988)
            return result
        }

        override fun toString(): String {
            MethodTracer.i(63987)
            val string = "LinearGradient(colors=$colors, locations=$locations, startPoint=$startPoint, endPoint=$endPoint)"
            MethodTracer.o(63987)
            return string
        }

    }

    fun resolveColors(context: Context) {
        MethodTracer.i(64031)
        // Gradient colors resolve in list order; an empty list resolves nothing.
        when (this) {
            is DolphinColorStyle.Solid -> color.resolve(context)
            is DolphinColorStyle.LinearGradient -> colors.forEach { it.resolve(context) }
        }
        MethodTracer.o(64031)
    }

    val isValid: Boolean get() {
        MethodTracer.i(64032)
        // Locations, when given, need one entry per color: three colors with locations [0f, 1f]
        // are invalid, while three colors with null locations are valid. As an expression, this
        // when must cover every subclass, so a new subclass fails to compile until listed here.
        val boolean = when (this) {
            is Solid -> true
            is LinearGradient -> colors.isNotEmpty() && 
                (locations == null || locations.size == colors.size)
        }
        MethodTracer.o(64032)
        return boolean
    }
}
