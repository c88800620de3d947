/*
 * Creates a TrendServiceClient configured from getIDLConfig.
 */
package com.zentezo.zalnera.trend.mvvm.repository

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.dordalio.protocol.social.service.TrendServiceClient
import com.zalnera.idl.getIDLConfig

/**
 * Being a function type lets lazy use it directly, and each invoke builds a new client.
 */
internal class TrendTopicClientInitializer : () -> TrendServiceClient {
    override fun invoke(): TrendServiceClient {
        MethodTracer.i(36777)
        var client = TrendServiceClient()
        client.setConfig(getIDLConfig())
        MethodTracer.o(36777)
        return client
    }
}
