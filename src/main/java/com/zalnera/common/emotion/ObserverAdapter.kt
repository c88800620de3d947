/*
 * Wraps a Kotlin function as a LiveData Observer and passes each changed value straight to that
 * function. Equality and hashing go through the wrapped function rather than the wrapper, so a new
 * adapter built around the same function is treated as equal to an existing one.
 */
package com.zalnera.common.emotion

import androidx.lifecycle.Observer
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import kotlin.jvm.internal.FunctionAdapter

internal class ObserverAdapter<T>(private val function: (T) -> Unit) : Observer<T>, FunctionAdapter {

    override fun getFunctionDelegate(): Function<*> = function

    override fun equals(other: Any?): Boolean {
        MethodTracer.i(46315)
        var isEqual = false
        // Any Observer that is also a FunctionAdapter qualifies, not only this class, so the
        // comparison rests on the delegate alone.
        if ((other is Observer<*>) && (other is FunctionAdapter)) {
            isEqual = functionDelegate == other.functionDelegate
        }
        MethodTracer.o(46315)
        return isEqual
    }

    override fun hashCode(): Int {
        MethodTracer.i(46316)
        // Hashing the delegate keeps hashCode consistent with equals.
        val hashCode = functionDelegate.hashCode()
        MethodTracer.o(46316)
        return hashCode
    }

    override fun onChanged(value: T) {
        MethodTracer.i(46314)
        function.invoke(value)
        MethodTracer.o(46314)
    }
}
