/*
 * Suspend callable whose invoke ignores its CoroutineScope and only makes paired MethodTracer
 * calls.
 */
package com.zalnera.accompanyorder.mvvm.viewmodel

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import kotlinx.coroutines.CoroutineScope

internal class GetOrderAnchorSkillsLambda4 {
    suspend operator fun invoke(scope: CoroutineScope) {
        MethodTracer.i(41232)
        // Nested call, so the inner 41230 trace pair runs inside the outer 41232 pair.
        invokeSuspend()
        MethodTracer.o(41232)
    }

    private fun invokeSuspend() {
        MethodTracer.i(41230)
        MethodTracer.o(41230)
    }
}
