/*
 * Zero-argument callback that calls unLocked on the held UnLocked instance when invoked; a null
 * instance turns the call into a no-op.
 */
package com.zentezo.zalnera.live.livehome.ui.fragment

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.live.livehome.ui.widget.UnLocked

internal class UnlockAction(private val locked: UnLocked?) : Function0<Unit> {
    override fun invoke() {
        MethodTracer.i(10648)
        MethodTracer.i(10647)
        locked?.unLocked()
        MethodTracer.o(10647)
        MethodTracer.o(10648)
    }
}
