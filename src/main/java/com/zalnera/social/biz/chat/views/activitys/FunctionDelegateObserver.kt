/*
 * Wraps a plain function as a lifecycle Observer and forwards each changed value to it; equality
 * and hashing follow the wrapped function, so two wrappers of the same function count as one
 * observer.
 */
package com.zalnera.social.biz.chat.views.activitys

import androidx.lifecycle.Observer
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import kotlin.jvm.internal.FunctionAdapter

/**
 * Observer that delegates to a function
 */
internal class FunctionDelegateObserver(
    private val function: (Any?) -> Unit,
) : Observer<Any?>, FunctionAdapter {

    override fun onChanged(value: Any?) {
        MethodTracer.i(25118)
        function(value)
        MethodTracer.o(25118)
    }

    override fun getFunctionDelegate(): Function<*> = function

    override fun equals(other: Any?): Boolean {
        MethodTracer.i(25119)
        // Matches any Observer that is also a FunctionAdapter, not only this class, by comparing
        // delegates.
        val isEqual = other is Observer<*> && other is FunctionAdapter &&
                getFunctionDelegate() == other.getFunctionDelegate()
        MethodTracer.o(25119)
        return isEqual
    }

    override fun hashCode(): Int {
        MethodTracer.i(25120)
        val hash = getFunctionDelegate().hashCode()
        MethodTracer.o(25120)
        return hash
    }
}
