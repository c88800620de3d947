/*
 * Suspend callable whose invoke ignores its CoroutineScope and only makes paired MethodTracer
 * calls.
 */
package com.zalnera.accompanyorder.mvvm.viewmodel

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import kotlinx.coroutines.CoroutineScope

internal class CheckAccompanyOrderLambda4 {
    suspend operator fun invoke(scope: CoroutineScope) {
        MethodTracer.i(41190)
        // Nested call, so the inner 41188 trace pair runs inside the outer 41190 pair.
        invokeSuspend()
        MethodTracer.o(41190)
    }

    private fun invokeSuspend() {
        MethodTracer.i(41188)
        MethodTracer.o(41188)
    }
}
