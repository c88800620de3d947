/*
 * Kotlin extensions on PayLauncher that expose the shared WeiXinPay instance and register
 * WeiXinPayMethod under the "wx" key.
 */
package com.zentezo.component.paylauncher.wxpay

import com.zentezo.component.paylauncher.PayLauncher
import com.zentezo.component.tekiapm.tracer.block.MethodTracer

val PayLauncher.weiXinPay: WeiXinPay
    get() {
        MethodTracer.i(66334)
        return WeiXinPay.getInstance().apply {
            MethodTracer.o(66334)
        }
    }

fun PayLauncher.Register.registerWeiXinPay() {
    MethodTracer.i(66331)
    WeiXinPayMethod().apply {
        register(method, this)
    }
    MethodTracer.o(66331)
}

/**
 * Runs the optional block on the shared instance and returns that same instance.
 */
fun PayLauncher.weiXinPay(block: (WeiXinPay.() -> Unit)? = null): WeiXinPay {
    MethodTracer.i(66332)
    block?.invoke(WeiXinPay.getInstance())
    return WeiXinPay.getInstance().apply {
        MethodTracer.o(66332)
    }
}
