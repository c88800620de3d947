/*
 * Turns a Kotlin lambda into a LiveData Observer that calls the lambda for every change, wrapped
 * in tracer calls. Equality and hashing use the stored lambda. Observers created from one function
 * instance match each other.
 */
package com.zentezo.zalnera.live.service.roomInfo.platform.wrapper.mvvm

import androidx.lifecycle.Observer
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import kotlin.jvm.internal.FunctionAdapter

/**
 * 相似直播间= RoomSimilarCard的回调观察者
 *
 */
internal class SimilarRoomCallbackObserver<T>(private val function: (T) -> Unit) : Observer<T>, FunctionAdapter {

    override fun onChanged(t: T) {
        MethodTracer.i(14622)
        function(t)
        MethodTracer.o(14622)
    }


    override fun equals(other: Any?): Boolean {
        MethodTracer.i(14623)
        // Matches only objects that are both Observers and FunctionAdapters and whose delegates
        // are equal.
        val result = if (other is Observer<*> && other is FunctionAdapter) {
            functionDelegate == other.functionDelegate
        } else {
            false
        }
        MethodTracer.o(14623)
        return result
    }

    override fun getFunctionDelegate(): Function<*> = function

    override fun hashCode(): Int {
        MethodTracer.i(14624)
        val result = functionDelegate.hashCode()
        MethodTracer.o(14624)
        return result
    }

}
