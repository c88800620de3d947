/*
 * Adapts a one-argument Kotlin function into an androidx Observer that forwards each value to it
 * and takes its equality and hashing from that function.
 */
package com.zentezo.zalnera.user.profile.ui.fragment

import androidx.lifecycle.Observer

import com.zentezo.component.tekiapm.tracer.block.MethodTracer

import kotlin.jvm.internal.FunctionAdapter

// Observers wrapping the same function compare equal, so the same callback is not registered twice.
internal class FunctionObserver<T>(private val function: (T) -> Unit) : Observer<T>, FunctionAdapter {

    override fun getFunctionDelegate(): Function<*> = function

    /**
     * Matches any Observer that is also a FunctionAdapter with an equal delegate, not only another
     * FunctionObserver.
     */
    override fun equals(other: Any?): Boolean {
        MethodTracer.i(32884)
        val equals = other is Observer<*> && other is FunctionAdapter &&
            getFunctionDelegate() == other.getFunctionDelegate()
        MethodTracer.o(32884)
        return equals
    }

    /**
     * Hashes only the function, which keeps it consistent with equals comparing delegates.
     */
    override fun hashCode(): Int {
        MethodTracer.i(32885)
        val hashCode = function.hashCode()
        MethodTracer.o(32885)
        return hashCode
    }

    override fun onChanged(value: T) {
        MethodTracer.i(32883)
        function(value)
        MethodTracer.o(32883)
    }
}
