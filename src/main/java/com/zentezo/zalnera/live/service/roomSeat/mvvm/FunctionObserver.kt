package com.zentezo.zalnera.live.service.roomSeat.mvvm

import androidx.lifecycle.Observer
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import kotlin.jvm.internal.FunctionAdapter

/**
 * Adapter that turns a Kotlin function into a LiveData [Observer].
 * 将 Kotlin 函数适配为 LiveData 的 [Observer]。
 *
 * Two adapters are equal when they wrap equal functions.
 * 包装的函数相等时两个适配器相等。
 */
internal class FunctionObserver(private val function: Function1<Any?, Unit>) : Observer<Any?>, FunctionAdapter {
    override fun onChanged(value: Any?) {
        MethodTracer.i(15552)
        function.invoke(value)
        MethodTracer.o(15552)
    }

    override fun getFunctionDelegate(): Function<*> = function

    override fun equals(other: Any?): Boolean {
        MethodTracer.i(15553)
        // Equality goes by the wrapped function, not identity, so a second adapter around the same
        // function matches the first when observers are looked up or removed.
        val z = if (other is Observer<*> && other is FunctionAdapter) functionDelegate == other.functionDelegate else false
        MethodTracer.o(15553)
        return z
    }

    override fun hashCode(): Int {
        MethodTracer.i(15554)
        // Hashes the wrapped function to stay consistent with equals.
        val i = functionDelegate.hashCode()
        MethodTracer.o(15554)
        return i
    }
}
