/*
 * Suspend error handler that logs a ResponseThrowable's type, code and message under the
 * AccompanyOrderViewModel tag and ignores its CoroutineScope.
 */
package com.zalnera.accompanyorder.mvvm.viewmodel

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zalnera.common.mvvm.v2.helper.ResponseThrowable
import com.dorvinia.cylavik.lzlogan.Logz
import kotlinx.coroutines.CoroutineScope

internal class GetEvaluateLabelsLambda3 {
    suspend operator fun invoke(scope: CoroutineScope, throwable: ResponseThrowable) {
        MethodTracer.i(41200)
        // Only the throwable is forwarded, so the logging happens inside the 41200 trace pair.
        invokeSuspend(throwable)
        MethodTracer.o(41200)
    }

    private fun invokeSuspend(throwable: ResponseThrowable) {
        MethodTracer.i(41199)
        // Builds one error-level line by string concatenation, so a null field would print as the
        // word null.
        Logz.tag("AccompanyOrderViewModel")
            .e("getEvaluateLabels errType = " + throwable.errType + ", errCode = " + throwable.errCode +
                    ", errMsg = " + throwable.errMessage)
        MethodTracer.o(41199)
    }
}
