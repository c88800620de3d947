/*
 * Keeps one SpiderBuriedPointComponent, created lazily on the first get(), so every caller shares
 * it and its mutable contract reference.
 */
package com.zentezo.spider.buried.point

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.spider.buried.point.contract.SpiderBuriedPointIContract

class SpiderBuriedPointComponent {
    /**
     * Starts null; only code outside this class assigns it.
     */
    var contract: SpiderBuriedPointIContract? = null

    companion object {
        private val instance: SpiderBuriedPointComponent
            get() {
                MethodTracer.i(64509)
                val value = lazyInstance.value
                MethodTracer.o(64509)
                return  value
            }
        /**
         * Kotlin's default lazy mode is synchronized, so concurrent first calls still create one
         * instance.
         */
        private val lazyInstance = lazy {
            MethodTracer.i(64426)
            val component = SpiderBuriedPointComponent()
            MethodTracer.o(64426)
            component
        }

        @JvmStatic
        fun get(): SpiderBuriedPointComponent {
            MethodTracer.i(64512)
            val instance1 = instance
            MethodTracer.o(64512)
            return instance1
        }
    }
}
