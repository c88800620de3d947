/*
 * Flattens a throwable and its chain of causes into one readable string.
 */
package com.zentezo.component.itnet.base.ext

import com.zentezo.component.tekiapm.tracer.block.MethodTracer

fun Throwable?.flatCausesAndJoinToString(): String? {
    MethodTracer.i(77841)
    if (this == null) {
        MethodTracer.o(77841)
        return null
    }
    val sb = StringBuilder()
    var curr = this
    var index = 0
    // The index cap allows at most 11 entries, which bounds the walk even when causes form a loop
    // longer than one step.
    while (curr != null && index <= 10) {
        sb.append("${curr::class.java.simpleName}: ${curr.message}")
        // A throwable whose cause is itself ends the walk here.
        curr = curr.cause.takeIf { it != curr }
        if (curr != null) sb.append("\n -> ")
        index++
    }
    val result = sb.toString()
    MethodTracer.o(77841)
    return result
}
