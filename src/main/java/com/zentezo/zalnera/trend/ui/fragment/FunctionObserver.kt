/*
 * Wraps a one-argument function as a lifecycle Observer, forwarding each onChanged value to it.
 * Equality and hash code are taken from the wrapped function, so two wrappers around the same
 * function compare equal and hash alike.
 */
package com.zentezo.zalnera.trend.ui.fragment

import androidx.lifecycle.Observer
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import kotlin.Function
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.FunctionAdapter

/**
 * 适配函数和 Observer<T> 接口的封装类
 *
 */
internal class FunctionObserver(private val function: Function1<Any, Unit>) : Observer<Any>,
    FunctionAdapter {
    override fun getFunctionDelegate(): Function<*> {
        return function
    }

    override fun onChanged(value: Any) {
        MethodTracer.i(38120)
        function.invoke(value)
        MethodTracer.o(38120)
    }

    override fun equals(other: Any?): Boolean {
        MethodTracer.i(38121)
        val result = when (other) {
            // Only objects that are both Observer and FunctionAdapter can match; anything else,
            // including null, gives false.
            !is Observer<*> -> false
            !is FunctionAdapter -> false
            else -> getFunctionDelegate() == other.getFunctionDelegate()
        }
        MethodTracer.o(38121)
        return  result
    }

    override fun hashCode(): Int {
        MethodTracer.i(38122)
        val result = getFunctionDelegate().hashCode()
        MethodTracer.o(38122)
        return  result
    }
}
