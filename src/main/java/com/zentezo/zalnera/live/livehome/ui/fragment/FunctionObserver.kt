/*
 * Lifecycle Observer that forwards each changed value to a wrapped function and bases equality and
 * hash code on that function, so two observers built around the same function instance compare
 * equal.
 */
package com.zentezo.zalnera.live.livehome.ui.fragment

import androidx.lifecycle.Observer
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import kotlin.jvm.internal.FunctionAdapter

internal class FunctionObserver(private val function: (Any?) -> Unit) :
    Observer<Any?>, FunctionAdapter {

    override fun onChanged(value: Any?) {
        MethodTracer.i(10642)
        function.invoke(value)
        MethodTracer.o(10642)
    }

    override fun getFunctionDelegate(): Function<*> = function

    override fun equals(other: Any?): Boolean {
        MethodTracer.i(10643)
        // Any Observer that is also a FunctionAdapter matches when its delegate equals this one's,
        // not only FunctionObserver instances.
        return (if (other is Observer<*> && other is FunctionAdapter) {
            functionDelegate == other.functionDelegate
        } else false).also {
            MethodTracer.o(10643)
        }
    }

    override fun hashCode(): Int {
        MethodTracer.i(10644)
        return functionDelegate.hashCode().also {
            MethodTracer.o(10644)
        }
    }
}
