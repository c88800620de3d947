/*
 * No-argument singleton callback that logs a return-to-foreground message and calls the delegate's
 * resetAutoCut.
 */
package com.dorvinia.cylavik.rds

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.dorvinia.cylavik.rds.util.d

object RdsForegroundResetAutoCut : () -> Unit {
    override fun invoke() {
        MethodTracer.i(64457)
        d("RDSAgent", "回到前台时重置上传时间")
        RDSAgent.delegate.resetAutoCut()
        MethodTracer.o(64457)
    }
}
