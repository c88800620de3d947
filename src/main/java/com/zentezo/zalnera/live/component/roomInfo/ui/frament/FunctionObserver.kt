/*
 * Wraps a lambda as an Observer that passes every value to it. It implements FunctionAdapter, so
 * equals and hashCode come from the wrapped lambda. Two wrappers around the same lambda therefore
 * compare as equal.
 */
package com.zentezo.zalnera.live.component.roomInfo.ui.frament

import androidx.lifecycle.Observer
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import kotlin.Function
import kotlin.jvm.internal.FunctionAdapter

/**
 *
 *  观察者封装
 */
internal class FunctionObserver(
    private val function: (Any?) -> Unit
) : Observer<Any?>, FunctionAdapter {

    override fun onChanged(value: Any?) {
        MethodTracer.i(5360)
        function(value)
        MethodTracer.o(5360)

    }

    override fun getFunctionDelegate(): Function<*> = function

    override fun equals(other: Any?): Boolean {
        MethodTracer.i(5361)
        // Any Observer that is also a FunctionAdapter with an equal delegate matches, not just a
        // FunctionObserver.
        val result = other is Observer<*> && other is FunctionAdapter
                && functionDelegate == other.functionDelegate
        MethodTracer.o(5361)
        return result
    }

    override fun hashCode(): Int {
        MethodTracer.i(5362);
        val hashCode = functionDelegate.hashCode()
        MethodTracer.o(5362)
        return hashCode
    }
}
