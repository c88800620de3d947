/*
 * Suspend callable that takes a CoroutineScope and a ResponseThrowable, reads neither, and only
 * makes paired MethodTracer calls.
 */
package com.zalnera.accompanyorder.mvvm.viewmodel

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zalnera.common.mvvm.v2.helper.ResponseThrowable
import kotlinx.coroutines.CoroutineScope

internal class CheckAccompanyOrderLambda3 {
    suspend operator fun invoke(scope: CoroutineScope, throwable: ResponseThrowable) {
        MethodTracer.i(41186)
        // The throwable is not passed on, and the 41185 pair runs inside the 41186 pair.
        invokeSuspend()
        MethodTracer.o(41186)
    }

    private fun invokeSuspend() {
        MethodTracer.i(41185)
        MethodTracer.o(41185)
    }
}
