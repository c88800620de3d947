/*
 * Runtime exception that carries a platform id; its message is rebuilt on every read by appending
 * that id to fixed bilingual text.
 */
package com.zentezo.component.auth.base

import com.zentezo.component.tekiapm.tracer.block.MethodTracer

class NotFoundProxyException(private val platformId: Int) : RuntimeException() {
    override val message: String
        get() {
            MethodTracer.i(104734)
            val s = "can not find proxy(找不到代理) + $platformId"
            MethodTracer.o(104734)
            return s
        }
}
