/*
 * Supplies a SudGIP-backed module for a SealContext and exposes manager and call protocols built
 * from that context. Construction sets the SDK log level and sends its stats events to debug logs
 * under TAG.
 */
package com.zentezo.seal.sud

import com.zentezo.seal.SealContext
import com.zentezo.seal.assistant.ISealModule
import com.zentezo.seal.extensions.logD
import com.zentezo.seal.protocol.SealCallProtocol
import com.zentezo.seal.protocol.SealManagerProtocol
import com.zentezo.seal.sud.protocol.SealSudCallProtocolImpl
import com.zentezo.seal.sud.protocol.SealSudManagerProtocolImpl
import tech.renlefen.gip.core.SudGIP

class SealSudModuleImpl(context: SealContext): ISealModule(context) {

    companion object{
        const val TAG = "SudMGP"

        @JvmField
        val VERSION: String = SudGIP.getVersion()
    }

    /**
     * Built on the first managerProtocol read, then reused; callProtocol works the same way.
     */
    private val managerProtocolLazy by lazy {
        SealSudManagerProtocolImpl(context)
    }

    override val managerProtocol: SealManagerProtocol
        get() = managerProtocolLazy

    private val callProtocolLazy by lazy {
        SealSudCallProtocolImpl(context)
    }

    override val callProtocol: SealCallProtocol
        get() = callProtocolLazy

    init {
        SudGIP.setLogLevel(3)
        // Each stats event becomes one debug line with its name, code and info.
        SudGIP.setReportStatsEventListener { eventType, code, msg ->
            logD(TAG, "name=$eventType, code=$code, info=$msg")
        }
    }

}
