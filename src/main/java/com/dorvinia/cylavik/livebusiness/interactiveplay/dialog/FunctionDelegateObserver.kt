/*
 * Adapts a plain function to a lifecycle Observer: onChanged passes each value straight to the
 * wrapped function. The three overrides are each bracketed by MethodTracer.i and MethodTracer.o
 * with one id per method. The wrapped function is exposed through getFunctionDelegate, which
 * equals and hashCode both read.
 */
package com.dorvinia.cylavik.livebusiness.interactiveplay.dialog

import androidx.lifecycle.Observer

import com.zentezo.component.tekiapm.tracer.block.MethodTracer

import kotlin.Function
import kotlin.jvm.internal.FunctionAdapter

/**
 * Observer that forwards changes to a function; equality and hash code follow the wrapped function.
 */
internal class FunctionDelegateObserver(private val function: (Any?) -> Unit) : Observer<Any?>,
    FunctionAdapter {

    override fun onChanged(value: Any?) {
        MethodTracer.i(108265)
        function(value)
        MethodTracer.o(108265)
    }

    override fun equals(other: Any?): Boolean {
        MethodTracer.i(108266)
        // Both type checks must pass; two wrappers around the same function instance compare
        // equal.
        val result = other is Observer<*> && other is FunctionAdapter && functionDelegate == other.functionDelegate
        MethodTracer.o(108266)
        return result
    }

    override fun getFunctionDelegate(): Function<*> = function

    override fun hashCode(): Int {
        MethodTracer.i(108267)
        // Hashing the delegate keeps hashCode consistent with equals for hash-based lookups.
        val hashCode = functionDelegate.hashCode()
        MethodTracer.o(108267)
        return hashCode
    }
}
