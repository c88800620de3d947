/*
 * Wraps one WSConnection so that calling this object with no arguments closes that connection with
 * code 3003 and the reason "heartBeat timeout".
 */
package com.zentezo.component.itnet.push.service

import com.zentezo.component.itnet.push.impl.WSConnection
import com.zentezo.component.tekiapm.tracer.block.MethodTracer

internal class HeartBeatTimeoutDisconnect(private val conn: WSConnection) :

    () -> Unit {

    override fun invoke() {
        MethodTracer.i(85654)
        disconnect()
        MethodTracer.o(85654)
    }

    fun disconnect() {
        MethodTracer.i(85653)
        // Calling invoke and calling disconnect directly reach this same close.
        conn.disConnect(
            3003, "heartBeat timeout"
        )
        MethodTracer.o(85653)
    }
}
