/*
 * Wraps a one-argument Kotlin function as a LiveData Observer. onChanged passes each value to that
 * function, and equals and hashCode use the wrapped function, so two adapters around the same
 * function compare equal.
 */
package com.dorvinia.cylavik.livebusiness.interactiveplay.dialog

import androidx.lifecycle.Observer

import kotlin.Function
import kotlin.jvm.internal.FunctionAdapter

internal class FunctionObserverAdapter(private val function: Function1<Any?, Unit>) :
    Observer<Any?>, FunctionAdapter {
    override fun onChanged(t: Any?) {
        function.invoke(t)
    }

    override fun equals(other: Any?): Boolean {
        // Any observer that also exposes a function delegate counts as equal when the two
        // delegates are equal.
        if (other is Observer<*> && other is FunctionAdapter) {
            return functionDelegate == other.functionDelegate
        }
        return false
    }

    override fun getFunctionDelegate(): Function<*> = function

    override fun hashCode(): Int {
        val hashCode = functionDelegate.hashCode()
        return hashCode
    }
}
