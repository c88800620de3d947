/*
 * Keeps one process-wide provider, built on the first call to get(). That provider hands out a
 * single lazily created round reporting object, so every caller of get().roundService shares the
 * same PPDolphinRoundBuriedPointImpl.
 */
package com.zalnera.dolphin.buriedPoint

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zalnera.dolphin.buriedPoint.impl.PPDolphinRoundBuriedPointImpl

class PPDolphinBuriedPointServiceProvider {
    /**
     * Kotlin's default lazy is synchronized, so concurrent first reads still create only one
     * instance.
     */
    private val roundServiceLazy = lazy { PPDolphinRoundBuriedPointImpl() }

    val roundService: PPDolphinRoundBuriedPointImpl
        get() {
            MethodTracer.i(45246)
            val value = roundServiceLazy.value
            MethodTracer.o(45246)
            return value
        }

    companion object {
        private val instanceLazy = lazy { PPDolphinBuriedPointServiceProvider() }
        private val instance: PPDolphinBuriedPointServiceProvider
            get() {
                MethodTracer.i(45242)
                val value = instanceLazy.value
                MethodTracer.o(45242)
                return value
            }

    @JvmStatic
        fun get(): PPDolphinBuriedPointServiceProvider {
            MethodTracer.i(45243)
            val value = instance
            MethodTracer.o(45243)
            return value
        }
    }
}
