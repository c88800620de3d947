package com.zentezo.component.cashier.jsbridge.bean

import com.zentezo.component.tekiapm.tracer.block.MethodTracer

private const val MSG_TYPE_CALLBACK = "callback"

inline fun JsbCallbackDetail.callback(
    callback: (JsbCallbackDetail) -> Unit,
    block: JsbCallbackDetail.() -> Unit
) {
    MethodTracer.i(73994)
    block()
    callback(this)
    MethodTracer.o(73994)
}
