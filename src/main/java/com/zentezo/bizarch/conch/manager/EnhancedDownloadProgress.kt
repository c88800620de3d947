/*
 * Converts a downloaded/total count callback into a fraction from 0.0 to 1.0 and passes it to the
 * optional listener.
 */
package com.zentezo.bizarch.conch.manager

import com.zentezo.component.tekiapm.tracer.block.MethodTracer

internal class EnhancedDownloadProgress(
    private val onProgress: ((Double) -> Unit)?
) : (Long, Long) -> Unit {
    override fun invoke(downloaded: Long, total: Long) {
        MethodTracer.i (67608)
        // A total of zero or less reports 0.0; otherwise 50 of 200 gives 0.25.
        val ratio = if (total <= 0L) {
            0.0
        } else {
            (downloaded.toDouble() / total).coerceIn(0.0, 1.0)
        }
        onProgress?.invoke(ratio)
        MethodTracer.o (67608)
    }
}
