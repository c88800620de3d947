/*
 * Converts any Number from dp to pixels using the system display metrics, not a context's own
 * density.
 */
@file:JvmName("DotIndicatorViewKt")

package com.zentezo.zalnera.user.profile.ui.widget

import android.content.res.Resources
import android.util.TypedValue
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import kotlin.math.roundToInt

val Number.dpFloat: Float
    get() {
        MethodTracer.i(33021)
        val applyDimension = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            this.toFloat(),
            Resources.getSystem().displayMetrics
        )
        MethodTracer.o(33021)
        return applyDimension
    }

/**
 * Rounds to the nearest pixel: 1.5 dp at density 2 gives 3 px, and 0.2 dp gives 0.
 */
val Number.dp: Int
    get() {
        MethodTracer.i(33022)
        val applyDimension = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            this.toFloat(),
            Resources.getSystem().displayMetrics
        ).roundToInt()
        MethodTracer.o(33022)
        return applyDimension
    }
