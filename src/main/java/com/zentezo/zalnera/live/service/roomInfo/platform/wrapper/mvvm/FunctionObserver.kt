/*
 * Wraps a plain Kotlin function as a LiveData Observer that forwards each change to it. Equality
 * rests on the wrapped function, so two wrappers around the same function instance count as the
 * same observer, and hashCode hashes that same function.
 */
package com.zentezo.zalnera.live.service.roomInfo.platform.wrapper.mvvm

import androidx.lifecycle.Observer
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import kotlin.Function
import kotlin.jvm.internal.FunctionAdapter

internal class FunctionObserver<T>(private val function: (T) -> Unit) : Observer<T>, FunctionAdapter{
    override fun getFunctionDelegate(): Function<*> {
        return function
    }

    override fun equals(other: Any?): Boolean {
        MethodTracer.i(14600)
        // Any Observer that also exposes a function delegate can match: FunctionObserver(f) equals
        // FunctionObserver(f), but not FunctionObserver(g) or a plain Observer.
        val result = if (other is Observer<*> && other is FunctionAdapter) {
            functionDelegate == other.functionDelegate
        } else {
            false
        }
        MethodTracer.o(14600)
        return result
    }

    override fun hashCode(): Int {
        MethodTracer.i(14601)
        val result = functionDelegate.hashCode()
        MethodTracer.o(14601)
        return result
    }

    override fun onChanged(value: T) {
        MethodTracer.i(14599)
        function.invoke(value)
        MethodTracer.o(14599)
    }
}
