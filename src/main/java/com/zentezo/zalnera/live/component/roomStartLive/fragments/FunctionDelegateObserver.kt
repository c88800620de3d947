/*
 * Observer wrapper around a function whose equality and hash come from that function, so two
 * wrappers built from the same function instance count as the same observer when looked up by
 * equals.
 */
package com.zentezo.zalnera.live.component.roomStartLive.fragments

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class FunctionDelegateObserver<T : Any?>(private val function: (T?) -> Unit) :
    Observer<T>, FunctionAdapter {
    override fun equals(other: Any?): Boolean {
        // Any Observer that is also a FunctionAdapter matches if it wraps an equal function, not
        // only other instances of this class.
        val compare = (other is Observer<*>) && (other is FunctionAdapter)
                && getFunctionDelegate() == other.getFunctionDelegate()
        return compare
    }

    override fun hashCode(): Int {
        val hashCode = getFunctionDelegate().hashCode()
        return hashCode
    }

    override fun getFunctionDelegate(): Function<*> {
        return function
    }

    override fun onChanged(t: T) {
        function.invoke(t)
    }

}
