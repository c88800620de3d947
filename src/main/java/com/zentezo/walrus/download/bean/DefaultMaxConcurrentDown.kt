/*
 * Caps parallel downloads at the processor count times the configured maxConcurrentDownRatio,
 * reading the core count once and caching it.
 */
package com.zentezo.walrus.download.bean

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.walrus.common.utils.WalrusLog
import com.zentezo.walrus.resource.manager.WalrusResourceManager
class DefaultMaxConcurrentDown : IMaxConcurrentDown {

    private val coreCount: Int by lazy {
        MethodTracer.i(60119)
        Runtime.getRuntime().availableProcessors().apply {
            MethodTracer.o(60119)
        }
    }

    override fun getMaxConcurrentCount(): Int {
        MethodTracer.i(60134)
        // toInt truncates toward zero: 6 cores × 0.5 gives 3, 6 × 0.3 = 1.8 gives 1, and any ratio
        // below 1/cores gives 0.
        val maxConcurrent =
            (coreCount * WalrusResourceManager.config.maxConcurrentDownRatio).toInt()
        WalrusLog.i("DefaultMaxConcurrentDown", "getMaxConcurrentCount:coreCount=$coreCount" +
                    " maxConcurrent = $maxConcurrent"
        )
        MethodTracer.o(60134)
        return maxConcurrent
    }
}
