/*
 * Wraps a one-argument Kotlin function as an androidx Observer, passing each value given to
 * onChanged straight to that function. Equality and hash code come from the wrapped function, so
 * two wrappers around one function compare equal and hash alike.
 */
package com.zentezo.zalnera.live.component.roomSeat.ui.fragment

import androidx.lifecycle.Observer

import com.zentezo.component.tekiapm.tracer.block.MethodTracer

import kotlin.Function
import kotlin.jvm.internal.FunctionAdapter

internal class FunSeatContainerObserver(private val function: Function1<Any?, Unit>) : Observer<Any?>,
    FunctionAdapter {

    override fun onChanged(obj: Any?) {
        MethodTracer.i(7460)
        function.invoke(obj)
        MethodTracer.o(7460)
    }

    override fun equals(other: Any?): Boolean {
        MethodTracer.i(7461)
        // Matches any Observer that is also a FunctionAdapter, not only this class.
        val res =
            other is Observer<*> && other is FunctionAdapter && functionDelegate == other.functionDelegate
        MethodTracer.o(7461)
        return res
    }

    override fun hashCode(): Int {
        MethodTracer.i(7462)
        val code = functionDelegate.hashCode()
        MethodTracer.o(7462)
        return code
    }

    override fun getFunctionDelegate(): Function<*> = function
}
