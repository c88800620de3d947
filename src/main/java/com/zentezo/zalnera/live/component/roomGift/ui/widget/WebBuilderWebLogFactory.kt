/*
 * Creates a new web logger on each invoke and never reuses one.
 */
package com.zentezo.zalnera.live.component.roomGift.ui.widget

import com.zentezo.component.tekiapm.tracer.block.MethodTracer

internal object WebBuilderWebLogFactory : () -> WebBuilderWebLog {

    override fun invoke(): WebBuilderWebLog {
        MethodTracer.i(4931)
        val createLog = createLog()
        MethodTracer.o(4931)
        return createLog
    }

    private fun createLog(): WebBuilderWebLog {
        MethodTracer.i(4930)
        // Instances are stateless, so making a new one each call has no shared effect.
        val webLog = WebBuilderWebLog()
        MethodTracer.o(4930)
        return webLog
    }
}
