/*
 * Suspend callable whose invoke ignores its CoroutineScope and only makes paired MethodTracer
 * calls.
 */
package com.zalnera.accompanyorder.mvvm.viewmodel

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import kotlinx.coroutines.CoroutineScope

internal class AccompanyOrderOperateLambda4 {
    suspend operator fun invoke(scope: CoroutineScope) {
        MethodTracer.i(41162)
        // Nested call, so the inner 41160 trace pair runs inside the outer 41162 pair.
        invokeSuspend()
        MethodTracer.o(41162)
    }

    private fun invokeSuspend() {
        MethodTracer.i(41160)
        MethodTracer.o(41160)
    }
}
