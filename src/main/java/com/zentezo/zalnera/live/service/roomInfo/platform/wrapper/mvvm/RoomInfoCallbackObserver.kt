/*
 * Wraps a Kotlin lambda as a LiveData Observer and passes each onChanged value to it, with tracer
 * entry and exit calls around the call. Equality and hash code come from the wrapped lambda. Two
 * observers built on the same function instance therefore compare equal.
 */
package com.zentezo.zalnera.live.service.roomInfo.platform.wrapper.mvvm

import androidx.lifecycle.Observer
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import kotlin.jvm.internal.FunctionAdapter

/**
 * 获取我的直播间信息wrapper的回调观察者
 *
 */
internal class RoomInfoCallbackObserver<T>(private val function: (T) -> Unit) : Observer<T>, FunctionAdapter {

    override fun onChanged(t: T) {
        MethodTracer.i(14609)
        function(t)
        MethodTracer.o(14609)
    }


    override fun equals(other: Any?): Boolean {
        MethodTracer.i(14610)
        // Any other Observer that also exposes a function delegate is equal when it wraps the same
        // function. Every other object is unequal.
        val result =  if (other is Observer<*> && other is FunctionAdapter) {
            functionDelegate == other.functionDelegate
        } else {
            false
        }
        MethodTracer.o(14610)
        return result
    }

    override fun getFunctionDelegate(): Function<*> = function

    override fun hashCode(): Int {
        MethodTracer.i(14611)
        val result = functionDelegate.hashCode()
        MethodTracer.o(14611)
        return result
    }

}
