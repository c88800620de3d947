/*
 * Supplies a new Android FloatEvaluator on each invoke, with MethodTracer entry and exit calls
 * around it, as a plain function object.
 */
package com.zentezo.zalnera.livebusiness.kotlin.common.widgets

import android.animation.FloatEvaluator

import com.zentezo.component.tekiapm.tracer.block.MethodTracer

internal object LiveHomeMatchRecomandViewFloatEvaluator : () -> FloatEvaluator {
    override fun invoke(): FloatEvaluator {
        MethodTracer.i(104225)
        val evaluator = FloatEvaluator()
        MethodTracer.o(104225)
        return evaluator
    }
}
