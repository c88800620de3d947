/*
 * Adds a dialog height to the shared settings. build creates an instance, applies the caller's
 * block, and returns the result.
 */
package com.zentezo.component.cashier.config

import com.zentezo.component.cashier.config.ui.DefaultHeightConfig
import com.zentezo.component.tekiapm.tracer.block.MethodTracer

/**
 * Des : 商品配置
 */
class PurchaseConfig : BaseCommonConfig() {

    /**
     * Starts at buildDefault's value, so a block that never assigns it keeps percent 100 with
     * percentOfScreenWidth true.
     */
    var defaultDialogHeight: DefaultHeightConfig = DefaultHeightConfig.buildDefault()
        set(value) {
            MethodTracer.i(64834)
            field = value
            MethodTracer.o(64834)
        }

    companion object {
        fun build(initBlock: PurchaseConfig.() -> Unit): PurchaseConfig {
            MethodTracer.i(64823)
            val config = PurchaseConfig().apply(initBlock)
            MethodTracer.o(64823)
            return config
        }
    }
}
