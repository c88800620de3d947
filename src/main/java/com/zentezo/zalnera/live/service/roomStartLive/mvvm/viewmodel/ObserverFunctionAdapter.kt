/*
 * Wraps a Kotlin function as a LiveData Observer and forwards each onChanged value to it. Equality
 * and hash both go through the wrapped function, so two adapters around one function match.
 */
package com.zentezo.zalnera.live.service.roomStartLive.mvvm.viewmodel

import androidx.lifecycle.Observer
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import kotlin.jvm.internal.FunctionAdapter

//创建OB适配器，与kotlin相关
internal class ObserverFunctionAdapter(private val function: (Any?) -> Unit) : Observer<Any?>,
    FunctionAdapter {

    override fun equals(other: Any?): Boolean {
        MethodTracer.i(16159)
        // Matches any Observer that is also a FunctionAdapter and has an equal delegate, not only
        // instances of this class.
        val result = (other is Observer<*>) && (other is FunctionAdapter) &&
            getFunctionDelegate() == other.getFunctionDelegate()
        MethodTracer.o(16159)
        return result
    }

    override fun getFunctionDelegate(): Function<*> = function

    override fun hashCode(): Int {
        MethodTracer.i(16160)
        val hashCode = getFunctionDelegate().hashCode()
        MethodTracer.o(16160)
        return hashCode
    }

    override fun onChanged(o: Any?) {
        MethodTracer.i(16158)
        function.invoke(o)
        MethodTracer.o(16158)
    }
}
