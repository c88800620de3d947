/*
 * Exception holding two mutable integers; its message is rebuilt on every read, so later changes
 * to them show.
 */
package com.dorvinia.cylavik.itnet.network

import com.zentezo.component.tekiapm.tracer.block.MethodTracer

class OutOfBindServer constructor(var mType: Int, var mDurtion: Int) : Exception() {

    override val message: String
        get() {
            MethodTracer.i(58861)
            // Type 3, duration 60 yields "server out of bind:3,60".
            val msg = "server out of bind:$mType,$mDurtion"
            MethodTracer.o(58861)
            return msg
        }
}
