/*
 * Adapts a Kotlin function into a lifecycle Observer that hands each onChanged value straight to
 * that function. equals and hashCode depend only on the wrapped function. As a result, two
 * separate wrappers around the same function instance count as equal wherever observers are
 * matched by equality.
 */
package com.zentezo.zalnera.trend.ui.view

import androidx.lifecycle.Observer
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import kotlin.Function
import kotlin.jvm.internal.FunctionAdapter

internal class FunctionObserver<T>(private val function: (t: T) -> Unit) : Observer<T>,
    FunctionAdapter {
    override fun onChanged(t: T) {
        MethodTracer.i(38867)
        function(t)
        MethodTracer.o(38867)
    }

    override fun equals(other: Any?): Boolean {
        MethodTracer.i(38868)
        val compare =
            other is Observer<*> && other is FunctionAdapter && getFunctionDelegate() == other.getFunctionDelegate()
        MethodTracer.o(38868)
        return compare
    }

    override fun getFunctionDelegate(): Function<*> = function

    override fun hashCode(): Int {
        MethodTracer.i(38869)
        val compare  =  getFunctionDelegate().hashCode()
        MethodTracer.o(38869)
        return compare
    }
}
