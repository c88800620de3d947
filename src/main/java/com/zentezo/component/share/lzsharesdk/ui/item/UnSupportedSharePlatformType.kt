/*
 * Runtime exception for an unsupported share platform type; its message is rebuilt on each read
 * and includes the numeric type.
 */
package com.zentezo.component.share.lzsharesdk.ui.item

import com.zentezo.component.tekiapm.tracer.block.MethodTracer

internal class UnSupportedSharePlatformType(private val type: Int) : RuntimeException() {
    override val message: String?
        get() {
            MethodTracer.i(66671)
            val s = "unsupported share platform type $type"
            MethodTracer.o(66671)
            return s
        }
}
