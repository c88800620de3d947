/*
 * Adapts a Kotlin lambda into a LiveData Observer, so every changed value is handed to the lambda
 * between MethodTracer.i and MethodTracer.o calls that share one id per method.
 */
package com.zalnera.social.fragments

import androidx.lifecycle.Observer

import com.zentezo.component.tekiapm.tracer.block.MethodTracer

import kotlin.jvm.internal.FunctionAdapter

internal class FunctionObserver<T>(private val function: (T?) -> Unit) : Observer<T>,
    FunctionAdapter {

    override fun onChanged(value: T) {
        MethodTracer.i(26043)
        function.invoke(value)
        MethodTracer.o(26043)
    }

    override fun getFunctionDelegate(): Function<*> = this.function

    /**
     * Equality and hash code both come from the wrapped lambda, so any Observer that is also a
     * FunctionAdapter with an equal delegate counts as equal, whatever its class.
     */
    override fun equals(other: Any?): Boolean {
        MethodTracer.i(26044)
        val resultEquals =
            other is Observer<*> && other is FunctionAdapter && getFunctionDelegate() == other.getFunctionDelegate()

        MethodTracer.o(26044)
        return resultEquals
    }

    override fun hashCode(): Int {
        MethodTracer.i(26045)
        val hashCode = getFunctionDelegate().hashCode()
        MethodTracer.o(26045)
        return hashCode
    }
}
