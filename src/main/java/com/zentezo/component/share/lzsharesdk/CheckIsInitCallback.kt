/*
 * Counts down a shared Ref.IntRef on each call and ignores the isInit value passed in.
 */
package com.zentezo.component.share.lzsharesdk

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Ref

internal class CheckIsInitCallback(
        private val size: Ref.IntRef, private val callback: Function1<Boolean, Unit>) : Function1<Boolean, Unit> {
    override fun invoke(isInit: Boolean) {
        MethodTracer.i(63057)
        this.size.element = this.size.element - 1
        // With size 2, the second call fires callback(true); a third call drops the count to -1
        // and fires it again.
        if (this.size.element <= 0) {
            this.callback.invoke(true)
        }
        MethodTracer.o(63057)
    }

}
