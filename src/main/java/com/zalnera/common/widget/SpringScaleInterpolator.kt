/*
 * Spring-like easing: a decaying sine whose period is factor. Input 0 gives 2^0 × sin(-π/2) + 1 =
 * 0. By input 1, the 2^-10 term keeps the result within about 0.001 of 1.
 */
package com.zalnera.common.widget

import android.view.animation.Interpolator
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import kotlin.math.pow
import kotlin.math.sin

/**
 * 平滑缩放
 */
internal class SpringScaleInterpolator(private val factor: Float) : Interpolator {
    override fun getInterpolation(input: Float): Float {
        MethodTracer.i(49062)
        val result = (2.0.pow((-10 * input).toDouble()) * sin((2 * Math.PI * (input - (factor / 4))) / factor) + 1).toFloat()
        MethodTracer.o(49062)
        return result
    }
}
