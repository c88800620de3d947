/*
 * Value type for a dialog height given as a percentage, with a flag that tells whether the
 * percentage is measured against the screen width.
 */
package com.zentezo.component.cashier.config.ui

import com.zentezo.component.tekiapm.tracer.block.MethodTracer

data class DefaultHeightConfig(
    val percent: Int,
    val percentOfScreenWidth: Boolean,
) {
    companion object {
        fun buildDefault(): DefaultHeightConfig {
            MethodTracer.i(65168)
            // The default is percent 100 with percentOfScreenWidth true.
            val config = DefaultHeightConfig(
                percent = 100,
                percentOfScreenWidth = true,
            )
            MethodTracer.o(65168)
            return config
        }
    }
}
