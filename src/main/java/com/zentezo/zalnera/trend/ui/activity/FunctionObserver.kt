/*
 * Wraps an (Any?) -> Unit function as a LiveData Observer and forwards each changed value to that
 * function. Equality and hash code depend only on the wrapped function, through FunctionAdapter.
 * As a result, two wrappers around the same function count as the same observer in equals-based
 * lookups.
 */
package com.zentezo.zalnera.trend.ui.activity

import androidx.lifecycle.Observer
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import kotlin.Function
import kotlin.jvm.internal.FunctionAdapter

/**
 * 将函数包装为 Observer
 */
internal class FunctionObserver(private val function: (Any?) -> Unit) : Observer<Any?>,
    FunctionAdapter {
    override fun getFunctionDelegate(): Function<*> {
        return function
    }

    override fun equals(other: Any?): Boolean {
        MethodTracer.i(37228)
        // Any Observer that is also a FunctionAdapter is compared by its delegate, not just a
        // FunctionObserver.
        val result = if (other is Observer<*> && other is FunctionAdapter) {
            getFunctionDelegate() == other.getFunctionDelegate()
        } else {
            false
        }
        MethodTracer.o(37228)
        return result
    }

    override fun hashCode(): Int {
        MethodTracer.i(37229)
        val result = getFunctionDelegate().hashCode()
        MethodTracer.o(37229)
        return result
    }

    override fun onChanged(value: Any?) {
        MethodTracer.i(37227)
        function(value)
        MethodTracer.o(37227)
    }
}
