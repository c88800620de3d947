/*
 * Supplies one shared, stateless no-argument callback whose only work is entering and leaving the
 * tracer.
 */
package com.zalnera.social.biz.chat.views.activitys

import com.zentezo.component.tekiapm.tracer.block.MethodTracer

/**
 * No-op callback used by onSendBtnClick.
 */
internal object EmptySendBtnClickAction : () -> Unit {
    override fun invoke() {
        MethodTracer.i(25101)
        MethodTracer.o(25101)
    }
}
