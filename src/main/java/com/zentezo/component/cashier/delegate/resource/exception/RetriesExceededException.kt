/*
 * Defines a runtime exception whose message is built from the screen text each time the message is
 * read.
 */
package com.zentezo.component.cashier.delegate.resource.exception

import com.zentezo.component.tekiapm.tracer.block.MethodTracer

/**
 * ***描述***：重试超..抛出异常
 */
class RetriesExceededException(private val screen: String) : RuntimeException() {

    override val message: String
        get() {
            MethodTracer.i(69210)
            // For example, screen "pay" yields "pay retries exceeded".
            val screen = "$screen retries exceeded"
            MethodTracer.o(69210)
            return screen
        }
}
