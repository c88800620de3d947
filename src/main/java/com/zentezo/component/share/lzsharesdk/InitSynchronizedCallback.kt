/*
 * Relays the Boolean result it receives to the optional wrapped callback and does nothing when
 * that callback is null.
 */
package com.zentezo.component.share.lzsharesdk

import android.content.Context
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import kotlin.jvm.functions.Function1

internal class InitSynchronizedCallback(
        private val platform: Int,
        private val callback: Function1<Boolean, Unit>?, private val content: Context) : Function1<Boolean, Unit> {
    override fun invoke(result: Boolean) {
        MethodTracer.i(63212)
        callback?.invoke(result)
        MethodTracer.o(63212)
    }

}
