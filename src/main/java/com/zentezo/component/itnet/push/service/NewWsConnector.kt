/*
 * Builds a new WSConnector with its no-argument constructor on every invoke. Nothing is kept in
 * the object, so two calls give two separate connectors.
 */
package com.zentezo.component.itnet.push.service

import com.zentezo.component.itnet.push.impl.WSConnector
import com.zentezo.component.tekiapm.tracer.block.MethodTracer

internal object NewWsConnector :

    () -> WSConnector {

    override fun invoke(): WSConnector {
        MethodTracer.i(86301)
        val wSConnector = create()
        MethodTracer.o(86301)
        return wSConnector
    }

    private fun create(): WSConnector {
        MethodTracer.i(86300)
        val wSConnector = WSConnector()
        MethodTracer.o(86300)
        return wSConnector
    }
}
