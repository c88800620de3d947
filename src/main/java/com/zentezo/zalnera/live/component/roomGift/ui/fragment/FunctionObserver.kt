/*
 * Adapts a nullable-argument lambda into a LiveData-style Observer by forwarding each changed
 * value to it. Equality and hash code come from the wrapped lambda rather than the wrapper, so two
 * wrappers around the same lambda count as one observer.
 */
package com.zentezo.zalnera.live.component.roomGift.ui.fragment

import androidx.lifecycle.Observer
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import kotlin.Function
import kotlin.jvm.internal.FunctionAdapter

internal class FunctionObserver<T>(private val function: (T?) -> Unit) : Observer<T>,
    FunctionAdapter {
    override fun onChanged(value: T) {
        MethodTracer.i(4398)
        function.invoke(value)
        MethodTracer.o(4398)
    }

    override fun getFunctionDelegate(): Function<*> = function

    /**
     * Equal only to objects that are both Observer and FunctionAdapter and whose delegates are
     * equal; hashCode uses that same delegate, keeping the two consistent.
     */
    override fun equals(other: Any?): Boolean {
        MethodTracer.i(4399)
        val result = other is Observer<*> && other is FunctionAdapter &&
                getFunctionDelegate() == other.getFunctionDelegate()
        MethodTracer.o(4399)
        return result
    }

    override fun hashCode(): Int {
        MethodTracer.i(4400)
        val hashCode = getFunctionDelegate().hashCode()
        MethodTracer.o(4400)
        return hashCode
    }
}
