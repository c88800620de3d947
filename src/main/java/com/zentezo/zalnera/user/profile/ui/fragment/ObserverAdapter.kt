/*
 * Wraps a Kotlin lambda as a LiveData Observer whose equality and hash follow the wrapped
 * function. Two adapters around the same lambda therefore count as one observer, for example when
 * calling removeObserver.
 */
package com.zentezo.zalnera.user.profile.ui.fragment

import androidx.lifecycle.Observer
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import kotlin.Function
import kotlin.jvm.internal.FunctionAdapter

internal class ObserverAdapter<T>(private val function: (T) -> Unit) : Observer<T>, FunctionAdapter {
    override fun onChanged(t: T) {
        MethodTracer.i(32622)
        function(t)
        MethodTracer.o(32622)
    }

    override fun equals(other: Any?): Boolean {
        MethodTracer.i(32623)
        // Another Observer that also exposes a function delegate is compared by that delegate; any
        // other object is unequal.
        val equals = if (other is Observer<*> && other is FunctionAdapter) {
            getFunctionDelegate() == other.getFunctionDelegate()
        } else {
            false
        }
        MethodTracer.o(32623)
        return equals
    }

    override fun getFunctionDelegate(): Function<*> {
        return function
    }

    override fun hashCode(): Int {
        MethodTracer.i(32624)
        val int = getFunctionDelegate().hashCode()
        MethodTracer.o(32624)
        return int
    }

}
