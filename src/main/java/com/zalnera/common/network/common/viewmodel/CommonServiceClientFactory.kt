/*
 * Acts as a no-argument function that builds a CommonServiceClient, so it can be passed wherever a
 * client-producing lambda is expected.
 */
package com.zalnera.common.network.common.viewmodel

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.dordalio.protocol.common.service.CommonServiceClient
import com.zalnera.idl.getIDLConfig

/**
 * 创建并配置 CommonServiceClient
 */
internal object CommonServiceClientFactory : () -> CommonServiceClient {

    override fun invoke(): CommonServiceClient {
        MethodTracer.i(47867)
        val client = CommonServiceClient()
        // Each new client gets the IDL config before it is returned.
        client.setConfig(getIDLConfig())
        MethodTracer.o(47867)
        return client
    }

}
