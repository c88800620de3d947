/*
 * Hands out the upload transport; defaultInstance returns the ITNetHttpTransport object itself, so
 * every caller shares one instance.
 */
package com.zentezo.component.itnet.upload.transport

import com.zentezo.component.tekiapm.tracer.block.MethodTracer

/**
 * 传输层
 *
 */
public class TransportFactory {

    public companion object {

        @JvmStatic
        public fun defaultInstance(): ITransport {
            MethodTracer.i(80898)
            val transport = ITNetHttpTransport
            MethodTracer.o(80898)
            return transport
        }
    }
}
