/*
 * Adapts a plain Kotlin function into a lifecycle Observer and forwards each changed value to it.
 */
package com.zentezo.zalnera.livebusiness.kotlin.startlive.view.fragments

import androidx.lifecycle.Observer
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import kotlin.Function
import kotlin.jvm.internal.FunctionAdapter

internal class FunctionDelegateObserver<T>(private val function: (T) -> Unit) : Observer<T>, FunctionAdapter {

    override fun getFunctionDelegate(): Function<*> = function

    override fun onChanged(t: T) {
        MethodTracer.i(107227)
        function.invoke(t)
        MethodTracer.o(107227)
    }

    /**
     * Equal to any Observer that is also a FunctionAdapter holding the same function, so two
     * wrappers built from one lambda instance match.
     */
    override fun equals(other: Any?): Boolean {
        MethodTracer.i(107228)
        val result = other is Observer<*> && other is FunctionAdapter &&
                functionDelegate == other.functionDelegate
        MethodTracer.o(107228)
        return result
    }

    /**
     * Hashes the wrapped function, in line with equals, so equal wrappers hash alike.
     */
    override fun hashCode(): Int {
        MethodTracer.i(107229)
        val hashCode = functionDelegate.hashCode()
        MethodTracer.o(107229)
        return hashCode
    }
}
