/*
 * Suspend callable whose invoke ignores its CoroutineScope and only makes paired MethodTracer
 * calls.
 */
package com.zalnera.accompanyorder.mvvm.viewmodel

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import kotlinx.coroutines.CoroutineScope

internal class AccompanyOrderReportLambda4 {
    suspend operator fun invoke(scope: CoroutineScope) {
        MethodTracer.i(41176)
        // Nested call, so the inner 41174 trace pair runs inside the outer 41176 pair.
        invokeSuspend()
        MethodTracer.o(41176)
    }

    private fun invokeSuspend() {
        MethodTracer.i(41174)
        MethodTracer.o(41174)
    }
}
