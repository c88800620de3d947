/*
 * A process-wide singleton for animation settings: a source string whose setter is traced, and a
 * timeout of 15 * 1000 = 15000 ms.
 */
package com.zentezo.walrus.common.config

import com.zentezo.component.tekiapm.tracer.block.MethodTracer

object WalrusAnimConfig {

    var animSource: String = ""
        set(value) {
            MethodTracer.i(62089)
            field = value
            MethodTracer.o(62089)
        }

    var timeoutMillis: Int = 15 * 1000
}
