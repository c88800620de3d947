/*
 * Suspend callable whose invoke ignores its CoroutineScope and only makes paired MethodTracer
 * calls.
 */
package com.zalnera.accompanyorder.mvvm.viewmodel

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import kotlinx.coroutines.CoroutineScope

internal class GetOrderAnchorInfoLambda4 {
    suspend operator fun invoke(scope: CoroutineScope) {
        MethodTracer.i(41218)
        // Nested call, so the inner 41216 trace pair runs inside the outer 41218 pair.
        invokeSuspend()
        MethodTracer.o(41218)
    }

    private fun invokeSuspend() {
        MethodTracer.i(41216)
        MethodTracer.o(41216)
    }
}
