/*
 * Adapts a Kotlin function to a lifecycle Observer, so each value, null included, is passed
 * straight through to that function.
 */
package com.zentezo.zalnera.live.component.roomPk.widget

import androidx.lifecycle.Observer

import com.zentezo.component.tekiapm.tracer.block.MethodTracer

// Observer that forwards changes to a function; equality follows the wrapped function.
internal class FunctionObserver<V>(private val function: (V?) -> Unit) : Observer<V?> {
    override fun onChanged(value: V?) {
        MethodTracer.i(6763)
        function(value)
        MethodTracer.o(6763)
    }

    override fun equals(other: Any?): Boolean {
        MethodTracer.i(6764)
        // A new wrapper around the same function is equal to an earlier one, so it can stand in
        // wherever observers are compared with equals.
        val result = other is FunctionObserver<*> && function == other.function
        MethodTracer.o(6764)
        return result
    }

    override fun hashCode(): Int {
        MethodTracer.i(6765)
        // The hash comes from the function, which keeps it consistent with equals.
        val result = function.hashCode()
        MethodTracer.o(6765)
        return result
    }
}
