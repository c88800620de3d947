/*
 * Forwards tagged messages to WalrusLog; logE lets the caller omit the message, the throwable or
 * both.
 */
package com.zentezo.walrus.apm.ext

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.walrus.common.utils.WalrusLog
fun logD(tag: String, msg: String) {
    MethodTracer.i(61683)
    // Debug lines are logged at info level.
    WalrusLog.i(tag, msg)
    MethodTracer.o(61683)
}

fun logE(tag: String, msg: String = "", error: Throwable? = null) {
    MethodTracer.i(61684)
    WalrusLog.e(tag, msg, error)
    MethodTracer.o(61684)
}
