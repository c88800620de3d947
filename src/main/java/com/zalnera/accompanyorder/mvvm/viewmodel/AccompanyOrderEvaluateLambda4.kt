/*
 * Suspend callable whose invoke ignores its CoroutineScope and only makes paired MethodTracer
 * calls.
 */
package com.zalnera.accompanyorder.mvvm.viewmodel

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import kotlinx.coroutines.CoroutineScope

internal class AccompanyOrderEvaluateLambda4 {
    suspend operator fun invoke(scope: CoroutineScope) {
        MethodTracer.i(41148)
        // Nested call, so the inner 41146 trace pair runs inside the outer 41148 pair.
        invokeSuspend()
        MethodTracer.o(41148)
    }

    private fun invokeSuspend() {
        MethodTracer.i(41146)
        MethodTracer.o(41146)
    }
}
