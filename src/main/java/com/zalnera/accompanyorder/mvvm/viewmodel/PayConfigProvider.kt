/*
 * Supplies a fresh AccompanyOrderPayInfoConfig on each call, bracketed by tracer markers.
 */
package com.zalnera.accompanyorder.mvvm.viewmodel

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zalnera.accompanyorder.bean.AccompanyOrderPayInfoConfig

private object PayConfigProvider : () -> AccompanyOrderPayInfoConfig {
    override fun invoke(): AccompanyOrderPayInfoConfig {
        MethodTracer.i(41235)
        // apply records the exit marker after construction but before returning.
        return AccompanyOrderPayInfoConfig().apply {
            MethodTracer.o(41235)
        }
    }
}
