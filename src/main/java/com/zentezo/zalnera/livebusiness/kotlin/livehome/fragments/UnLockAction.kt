/*
 * Defers calling unLocked on an UnLocked object until invoke; a null object makes invoke skip the
 * call.
 */
package com.zentezo.zalnera.livebusiness.kotlin.livehome.fragments

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.livebusiness.kotlin.livehome.view.UnLocked

private class UnLockAction(private val locked: UnLocked?) : Function0<Unit> {
    override fun invoke() {
        MethodTracer.i(105841);
        locked?.unLocked()
        MethodTracer.o(105841);
    }
}
