/*
 * Builds a WeChat SendAuth request for the given scope with a fixed state and an auth transaction
 * id. It throws IllegalArgumentException rather than return a request that the SDK's checkArgs
 * rejects.
 */
package com.zentezo.component.auth.authsdk.weixin.builder

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.tencent.mm.opensdk.modelmsg.SendAuth

object WXAuthBuilder {

    fun wxAuthBuilder(scope: String): SendAuth.Req {
        MethodTracer.i(100577)
        val req = SendAuth.Req()
        req.scope = scope
        req.state = "cylavik"
        // Yields, for example, 12345_auth at a clock reading of 12345 ms, which isAuthTransaction
        // accepts.
        req.transaction = WXAuthBuilderUtils.buildAuthTransaction("auth")
        if (!req.checkArgs()) {
            val e = IllegalArgumentException("wxAuthBuilder checkArgs failed")
            MethodTracer.o(100577)
            throw e
        }
        MethodTracer.o(100577)
        return req
    }
}
