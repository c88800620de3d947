/*
 * Implements the Luk ISealModule by supplying its manager and call protocols, each built from the
 * module's SealContext only on first access through a lazy delegate. The companion's setupLogger
 * is independent of any module instance: it installs an adapter that forwards the game SDK's log
 * callbacks into Seal logging under one tag, so SDK output is captured only after it has been
 * called.
 */
package com.zentezo.seal.luk

import com.misalia.gamelibrary.CFGameSDK
import com.zentezo.seal.SealContext
import com.zentezo.seal.assistant.ISealModule
import com.zentezo.seal.extensions.logD
import com.zentezo.seal.extensions.logE
import com.zentezo.seal.luk.protocol.SealLukCallProtocolImpl
import com.zentezo.seal.luk.protocol.SealLukManagerProtocolImpl
import com.zentezo.seal.protocol.SealCallProtocol
import com.zentezo.seal.protocol.SealManagerProtocol
import com.zentezo.seal.report.SealRdsUtils

internal class SealLukModuleImpl(context: SealContext) : ISealModule(context) {
    companion object {
        const val TAG = "LukMod"

        //Alpha的枚举值
        const val KEY_ALPHA_ENABLE = 0x7f000001

        internal const val VERSION = "1.8.4.3"

        fun setupLogger() {
            CFGameSDK.setLogger(object : CFGameSDK.ICFLogger {
                override fun onDebug(tag: String?, msg: String?) {
                    logD(TAG, "tag=$tag, msg=$msg")
                }

                // Warnings and info are demoted to debug level; only onError reaches logE and the
                // report.
                override fun onWarn(tag: String?, msg: String?) {
                    logD(TAG, "tag=$tag, msg=$msg")
                }

                override fun onInfo(tag: String?, msg: String?) {
                    logD(TAG, "tag=$tag, msg=$msg")
                }

                override fun onError(tag: String?, msg: String?) {
                    val mergedMsg = "tag=$tag, msg=$msg"
                    logE(TAG, mergedMsg)
                    // Each SDK error is also reported as a catch-block error event, with the
                    // merged tag and message appended under code -1.
                    SealRdsUtils.report("EVENT_SEAL_CATCH_BLOCK_ERROR") {
                        SealRdsUtils.appendErrorInfo(this, "异常捕获", -1, mergedMsg)
                    }
                }
            })
        }
    }

    private val managerProtocolDelegate = lazy { SealLukManagerProtocolImpl(context) }

    override val managerProtocol: SealManagerProtocol by managerProtocolDelegate

    private val callProtocolDelegate = lazy { SealLukCallProtocolImpl(context) }
    override val callProtocol: SealCallProtocol by callProtocolDelegate

}
