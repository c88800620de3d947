package com.zentezo.zalnera.live.livehome.ui.fragment

import androidx.lifecycle.Observer
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import kotlin.Function
import kotlin.jvm.internal.FunctionAdapter

/**
 * Wraps a lambda as a LiveData observer so two wrappers around the same lambda compare equal,
 * letting removeObserver find it.
 */
internal class FunctionObserver(private val function: (Any?) -> Unit) : Observer<Any?>, FunctionAdapter {
    override fun onChanged(value: Any?) {
        MethodTracer.i(10907)
        function.invoke(value)
        MethodTracer.o(10907)
    }

    override fun getFunctionDelegate(): Function<*> {
        return function
    }

    // Two adapters are equal when they wrap the same function
    override fun equals(other: Any?): Boolean {
        MethodTracer.i(10908)
        val result = other is Observer<*> && other is FunctionAdapter && getFunctionDelegate() == other.getFunctionDelegate()
        MethodTracer.o(10908)
        return result
    }

    override fun hashCode(): Int {
        MethodTracer.i(10909)
        // Hash follows the wrapped function, matching equals, so equal adapters land in the same
        // bucket.
        val result = getFunctionDelegate().hashCode()
        MethodTracer.o(10909)
        return result
    }
}
