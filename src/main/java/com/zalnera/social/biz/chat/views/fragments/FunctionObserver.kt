/*
 * Wraps a lambda as an Observer whose equality and hash come from the wrapped lambda. Two wrappers
 * of the same function therefore count as the same observer.
 */
package com.zalnera.social.biz.chat.views.fragments

import androidx.lifecycle.Observer
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import kotlin.jvm.internal.FunctionAdapter

internal class FunctionObserver<T>(private val function: (T?) -> Unit) :
    Observer<T>, FunctionAdapter {
    override fun getFunctionDelegate(): Function<*> = function

    /**
     * This matches any Observer that also implements FunctionAdapter with an equal delegate, not
     * only FunctionObserver.
     */
    override fun equals(other: Any?): Boolean {
        MethodTracer.i(25529)
        val ans = other is Observer<*>
                && other is FunctionAdapter
                && getFunctionDelegate() == other.getFunctionDelegate()
        MethodTracer.o(25529)
        return ans
    }

    override fun hashCode(): Int {
        MethodTracer.i(25530)
        val ans = getFunctionDelegate().hashCode()
        MethodTracer.o(25530)
        return ans
    }

    override fun onChanged(value: T) {
        MethodTracer.i(25528)
        function(value)
        MethodTracer.o(25528)
    }
}
