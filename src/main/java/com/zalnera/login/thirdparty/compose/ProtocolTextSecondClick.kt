/*
 * A do-nothing click callback: invoke only records a MethodTracer entry and exit and has no other
 * effect.
 */
package com.zalnera.login.thirdparty.compose

import com.zentezo.component.tekiapm.tracer.block.MethodTracer

/**
 * buildThirdPartyPhoneBindProtocolText 使用的空点击回调。
 */
internal object ProtocolTextSecondClick : () -> Unit {
    override fun invoke() {
        MethodTracer.i(28902)
        MethodTracer.o(28902)
    }
}
