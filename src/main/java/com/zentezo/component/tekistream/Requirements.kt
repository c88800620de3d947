/*
 * Requirements holds a single speed limit built through a mutable Builder, where the value stays
 * -1 when setSpeedLimit is never called. The companion build runs a configuration block on a fresh
 * Builder and returns the resulting immutable Requirements, with each build path wrapped in paired
 * MethodTracer enter and exit calls.
 */
package com.zentezo.component.tekistream

import com.zentezo.component.tekiapm.tracer.block.MethodTracer

data class Requirements(val speedLimit: Long) {
    class Builder {

        private var speedLimit: Long = -1L

        fun setSpeedLimit(speedLimit: Long): Builder {
            this.speedLimit = speedLimit
            return this
        }

        /**
         * Deprecated in favour of the companion Requirements.build; it applies the block to this
         * same builder, so values set earlier stay in effect.
         */
        @Suppress("DEPRECATION")
        @Deprecated(message = "使用Requirements.build{...}替代")
        fun build(buildBlock: Builder.() -> Unit): Requirements {
            MethodTracer.i(72151)
            buildBlock(this)
            val requirements = build()
            MethodTracer.o(72151)
            return requirements
        }

        fun build(): Requirements {
            MethodTracer.i(72150)
            val requirements = Requirements(speedLimit)
            MethodTracer.o(72150)
            return requirements
        }
    }

    companion object {

        fun build(buildBlock: Builder.() -> Unit): Requirements {
            MethodTracer.i(72156)
            // The exit trace runs inside apply after build(), so it is recorded only once the
            // Requirements object exists.
            return Builder().apply { buildBlock(this) }.build().apply {
                MethodTracer.o(72156)
            }
        }
    }
}
