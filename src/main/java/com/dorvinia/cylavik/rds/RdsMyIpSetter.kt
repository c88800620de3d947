/*
 * Singleton string callback that passes the received IP straight to RDSAgent.setMyip.
 */
package com.dorvinia.cylavik.rds

import com.zentezo.component.tekiapm.tracer.block.MethodTracer

object RdsMyIpSetter : (String) -> Unit {
    override fun invoke(ip: String) {
        MethodTracer.i(64600)
        RDSAgent.setMyip(ip)
        MethodTracer.o(64600)
    }
}
