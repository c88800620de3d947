/*
 * Wraps a Kotlin lambda as a LiveData Observer whose onChanged just invokes it. Equality and hash
 * code come from the wrapped function through FunctionAdapter, so LiveData treats two wrappers of
 * the same function instance as one observer.
 */
package com.zentezo.zalnera.search.ui.fragment

import androidx.lifecycle.Observer
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import kotlin.jvm.internal.FunctionAdapter

/**
 * 将 kotlin 函数包装为 LiveData 的 Observer
 */
internal class FunctionObserver<T>(private val function: (T) -> Unit) : Observer<T>,
    FunctionAdapter {
    override fun getFunctionDelegate(): Function<*> {
        val any = function
        return any
    }

    /**
     * Equal only to another Observer that is also a FunctionAdapter whose delegate equals this
     * function; hashCode uses the same function, so equal wrappers hash alike.
     */
    override fun equals(other: Any?): Boolean {
        MethodTracer.i(35223)
        val result = other is Observer<*> &&
                other is FunctionAdapter &&
                getFunctionDelegate() == (other as FunctionAdapter).functionDelegate
        MethodTracer.o(35223)
        return result
    }

    override fun hashCode(): Int {
        MethodTracer.i(35224)
        val hashCode = getFunctionDelegate().hashCode()
        MethodTracer.o(35224)
        return hashCode
    }

    override fun onChanged(t: T) {
        MethodTracer.i(35222)
        function.invoke(t)
        MethodTracer.o(35222)
    }
}
