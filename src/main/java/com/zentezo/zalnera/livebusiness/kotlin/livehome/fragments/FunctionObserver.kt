package com.zentezo.zalnera.livebusiness.kotlin.livehome.fragments

import androidx.lifecycle.Observer
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import kotlin.Function
import kotlin.jvm.internal.FunctionAdapter

/**
 * Wraps a lambda as an Observer. Equality goes by the wrapped function, so the same lambda counts
 * as one observer when it is added or removed.
 */
private class FunctionObserver<T>(private val function: Function1<T, Unit>) : Observer<T>, FunctionAdapter {
    override fun getFunctionDelegate(): Function<*> = function

    override fun onChanged(t: T) {
        MethodTracer.i(105835);
        function.invoke(t)
        MethodTracer.o(105835);
    }


    override fun equals(other: Any?): Boolean {
        MethodTracer.i(105836);
         val res = when {
            other !is Observer<*> -> false
            // Only another FunctionAdapter with the same delegate can match. Any other Observer,
            // or a non-Observer, is never equal.
            other is FunctionAdapter -> functionDelegate == other.functionDelegate
            else -> false
        }
        MethodTracer.o(105836);
        return res
    }


    override fun hashCode(): Int {
        MethodTracer.i(105837);
        // Kept in step with equals, which compares the same delegate.
        val res = functionDelegate.hashCode()
        MethodTracer.o(105837);
        return res
    }
}
