/*
 * Exposes this module's call and manager protocol implementations, each built from the module's
 * context on first access and then reused, with creation and every read bracketed by paired
 * MethodTracer calls.
 */
package com.zentezo.seal.soofun

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.seal.SealContext
import com.zentezo.seal.assistant.ISealModule
import com.zentezo.seal.protocol.SealCallProtocol
import com.zentezo.seal.protocol.SealManagerProtocol
import com.zentezo.seal.soofun.protocol.SealSoofunCallProtocolImpl
import com.zentezo.seal.soofun.protocol.SealSoofunManagerProtocolImpl

class SealSoofunModuleImpl(context: SealContext) : ISealModule(context) {

    companion object {
        const val TAG = "SoofunMod"
        const val VERSION = "1.0.0"
    }

    /**
     * Kotlin's default synchronized lazy builds this once, even if threads race on the first read
     * of callProtocol; later reads return the same instance.
     */
    private val callProtocolDelegate by lazy {
        MethodTracer.i(94904)
        val impl = SealSoofunCallProtocolImpl(context)
        MethodTracer.o(94904)
        impl
    }
    private val managerProtocolDelegate by lazy {
        MethodTracer.i(94908)
        val impl = SealSoofunManagerProtocolImpl(context)
        MethodTracer.o(94908)
        impl
    }

    /**
     * Each read is traced, but only the first also constructs the delegate.
     */
    override val callProtocol: SealCallProtocol
        get() {
            MethodTracer.i(95005)
            val value = callProtocolDelegate
            MethodTracer.o(95005)
            return value
        }

    /**
     * Same pattern as callProtocol, backed by its own lazy instance.
     */
    override val managerProtocol: SealManagerProtocol
        get() {
            MethodTracer.i(95004)
            val value = managerProtocolDelegate
            MethodTracer.o(95004)
            return value
        }


}
