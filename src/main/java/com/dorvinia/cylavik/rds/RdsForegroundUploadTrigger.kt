/*
 * No-argument singleton callback that logs a switch-to-background message and calls the delegate's
 * triggerUploadPrivate.
 */
package com.dorvinia.cylavik.rds

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.dorvinia.cylavik.rds.util.d

object RdsForegroundUploadTrigger : () -> Unit {
    override fun invoke() {
        MethodTracer.i(64280)
        d("RDSAgent", "切换到后台时触发上报")
        RDSAgent.delegate.triggerUploadPrivate()
        MethodTracer.o(64280)
    }
}
