/*
 * Each call builds a new GiftServiceClient and sets its config from getIDLConfig() before
 * returning it. As an object, it serves as a shared no-argument factory.
 */
package com.zentezo.zalnera.live.service.roomGift.mvvm

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.dordalio.protocol.interact.service.GiftServiceClient
import com.zalnera.idl.getIDLConfig

object GiftServiceClientFactory : () -> GiftServiceClient {
    override fun invoke(): GiftServiceClient {
        MethodTracer.i(14298)
        val client= GiftServiceClient()
        client.setConfig(getIDLConfig())
        MethodTracer.o(14298)
        return client
    }
}
