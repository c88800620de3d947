/*
 * Suspend callable whose invoke ignores its CoroutineScope and only makes paired MethodTracer
 * calls.
 */
package com.zalnera.accompanyorder.mvvm.viewmodel

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import kotlinx.coroutines.CoroutineScope

internal class GetEvaluateLabelsLambda4 {
    suspend operator fun invoke(scope: CoroutineScope) {
        MethodTracer.i(41204)
        // Nested call, so the inner 41202 trace pair runs inside the outer 41204 pair.
        invokeSuspend()
        MethodTracer.o(41204)
    }

    private fun invokeSuspend() {
        MethodTracer.i(41202)
        MethodTracer.o(41202)
    }
}
