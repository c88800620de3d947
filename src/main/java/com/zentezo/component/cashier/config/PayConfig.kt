/*
 * Builds payment settings: build creates a new PayConfig, runs the caller's block on it as
 * receiver through apply, and returns it.
 */
package com.zentezo.component.cashier.config

import com.zentezo.component.tekiapm.tracer.block.MethodTracer

/**
 * Des : 支付配置
 */
class PayConfig : BaseCommonConfig() {

    companion object {
        fun build(initBlock: PayConfig.() -> Unit): PayConfig {
            MethodTracer.i(64713)
            val config = PayConfig().apply(initBlock)
            MethodTracer.o(64713)
            return config
        }
    }
}
