/*
 * Wraps a Kotlin function as a lifecycle Observer, passing each onChanged value straight to that
 * function. Equality and hashing come only from the wrapped function, not from the adapter
 * instance.
 */
package com.zentezo.zalnera.live.component.roomSing.fragment

import androidx.lifecycle.Observer
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import kotlin.jvm.internal.FunctionAdapter

internal class ObserverFunctionAdapter<T>(
    private val function: (T) -> Unit
) : Observer<T>, FunctionAdapter {

    override fun onChanged(value: T) {
        MethodTracer.i(8389)
        function.invoke(value)
        MethodTracer.o(8389)
    }


    override fun getFunctionDelegate(): Function<*> = function

    override fun equals(other: Any?): Boolean {
        MethodTracer.i(8390)
        // Two adapters count as equal when both are Observer and FunctionAdapter with equal
        // delegates, so wrapping the same function twice gives equal observers.
        val result = other is Observer<*> && other is FunctionAdapter && functionDelegate == other.functionDelegate

        MethodTracer.o(8390)
        return result
    }

    override fun hashCode(): Int {
        MethodTracer.i(8391)
        // Uses the same delegate as equals, so equal adapters always share a hash code.
        val hashCode = functionDelegate.hashCode()
        MethodTracer.o(8391)
        return hashCode
    }
}
