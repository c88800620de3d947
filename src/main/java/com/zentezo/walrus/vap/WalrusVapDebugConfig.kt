/*
 * Holds no state of its own. The property reads and writes WalrusVapDecoderPipeline.forceGlobal
 * directly, so setting it changes that pipeline's shared setting.
 */
package com.zentezo.walrus.vap

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.walrus.vap.soft.WalrusVapDecodeMode
import com.zentezo.walrus.vap.soft.WalrusVapDecoderPipeline

object WalrusVapDebugConfig {
    @JvmStatic
    var forceDecodeMode: WalrusVapDecodeMode?
        get() {
            MethodTracer.i(59395)
            return WalrusVapDecoderPipeline.forceGlobal.also {
                MethodTracer.o(59395)
            }
        }
        set(value) {
            MethodTracer.i(59394)
            WalrusVapDecoderPipeline.forceGlobal = value
            MethodTracer.o(59394)
        }
}
