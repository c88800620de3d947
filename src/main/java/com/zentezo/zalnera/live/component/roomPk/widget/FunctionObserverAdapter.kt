/*
 * Wraps a plain Kotlin function as a LiveData Observer, passing each onChanged value straight to
 * it, and treats two adapters as equal when they wrap the same function.
 */
package com.zentezo.zalnera.live.component.roomPk.widget

import androidx.lifecycle.Observer
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import kotlin.jvm.internal.FunctionAdapter

internal class FunctionObserverAdapter(
    private val function: (Any?) -> Unit
) : Observer<Any?>, FunctionAdapter {

    override fun onChanged(t: Any?) {
        MethodTracer.i(6832)
        function.invoke(t)
        MethodTracer.o(6832)
    }

    override fun getFunctionDelegate(): Function<*> {
        return function
    }

    override fun equals(other: Any?): Boolean {
        MethodTracer.i(6833)
        // Equality depends only on the wrapped function, so a new adapter built around the same
        // lambda instance matches an earlier one.
        val ret = other is Observer<*> && other is FunctionAdapter && function == other.functionDelegate
        MethodTracer.o(6833)
        return ret
    }

    override fun hashCode(): Int {
        MethodTracer.i(6834)
        // The hash comes from the wrapped function, so it stays consistent with equals.
        val hashCode = functionDelegate.hashCode()
        MethodTracer.o(6834)
        return hashCode
    }
}
