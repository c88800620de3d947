/*
 * Wraps a Boolean callback as a no-argument function whose every call hands it false.
 */
package com.zentezo.zalnera.live.livehome.ui.fragment

import com.zentezo.component.tekiapm.tracer.block.MethodTracer

class CheckEnterRoomCondition3(private val block: (Boolean) -> Unit) : Function0<Unit> {
    override fun invoke() {
        MethodTracer.i(10494)
        block.invoke(false)
        MethodTracer.o(10494)
    }
}
