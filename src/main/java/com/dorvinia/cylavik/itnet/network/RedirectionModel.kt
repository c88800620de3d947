/*
 * Push model that accepts any payload without checking it and reports header op 0x7E03; the raw
 * bytes go to BasePushModel's constructor.
 */
package com.dorvinia.cylavik.itnet.network

import com.zentezo.component.tekiapm.tracer.block.MethodTracer

class RedirectionModel(data: ByteArray) : BasePushModel(data) {

    override fun accept(data: ByteArray): Boolean {
        MethodTracer.i(58862)
        MethodTracer.o(58862)
        return true
    }

    override val headerOp: Int
        get() = 0x7E03
}
