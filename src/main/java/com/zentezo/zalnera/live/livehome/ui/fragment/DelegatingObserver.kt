/*
 * Adapts a lambda that takes a nullable String into an Observer, forwarding each changed value
 * straight to it.
 */
package com.zentezo.zalnera.live.livehome.ui.fragment

import androidx.lifecycle.Observer
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import kotlin.Function
import kotlin.jvm.internal.FunctionAdapter

/**
 * 转发到函数接口的 Observer
 */
internal class DelegatingObserver(
    private val function: (String?) -> Unit
) : Observer<String?>, FunctionAdapter {

    override fun onChanged(value: String?) {
        MethodTracer.i(10532)
        function(value)
        MethodTracer.o(10532)
    }

    override fun equals(other: Any?): Boolean {
        MethodTracer.i(10533)
        // Two adapters are equal when both are Observer function adapters whose wrapped function
        // objects are equal.
        val result = other is Observer<*> && other is FunctionAdapter && functionDelegate == other.functionDelegate
        MethodTracer.o(10533)
        return result
    }

    override fun hashCode(): Int {
        MethodTracer.i(10534)
        // Hashing the wrapped function keeps hashCode consistent with equals.
        val result = functionDelegate.hashCode()
        MethodTracer.o(10534)
        return result
    }

    override fun getFunctionDelegate(): Function<*> = function
}
