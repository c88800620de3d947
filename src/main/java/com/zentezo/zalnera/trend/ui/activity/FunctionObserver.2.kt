package com.zentezo.zalnera.trend.ui.activity

import androidx.lifecycle.Observer
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import kotlin.Function
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.FunctionAdapter

/**
 * Wraps a one-argument lambda as a LiveData observer so the same lambda can be registered and
 * removed by value.
 */
internal class FunctionObserver(private val function: Function1<Any?, Unit>) : Observer<Any?>, FunctionAdapter {
    override val functionDelegate: Function<*> get() = function
    override fun onChanged(value: Any?) {
        MethodTracer.i(37564);
        function.invoke(value)
        MethodTracer.o(37564);
    }
    override fun equals(other: Any?): Boolean {
        MethodTracer.i(37565);
        try {
            // Two wrappers are equal when they wrap the same function, so removeObserver with a
            // fresh wrapper finds the registered one.
            if (other is Observer<*> && other is FunctionAdapter) return functionDelegate == other.functionDelegate
            return false
        } finally {
            MethodTracer.o(37565);
        }

    }
    override fun hashCode(): Int {
        MethodTracer.i(37566);
        try {
            // Hash follows the wrapped function to stay consistent with equals.
            return functionDelegate.hashCode()
        } finally {
            MethodTracer.o(37566);
        }
    }
}
