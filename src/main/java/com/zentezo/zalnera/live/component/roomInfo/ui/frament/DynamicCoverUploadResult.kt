/*
 * Handles a dynamic cover upload result. Loading is always dismissed, and only a success updates
 * state and calls onDynamicCoverUploaded.
 */
package com.zentezo.zalnera.live.component.roomInfo.ui.frament

import com.zentezo.component.tekiapm.tracer.block.MethodTracer

internal suspend fun ZalneRaEditInfoV2Fragment.applyDynamicCoverUploadResult(
    success: Boolean,
    ids: List<Long>
) {
    MethodTracer.i(5377)
    dismissLoading()
    if (success) {
        cardCoverModified = true
        // An empty ids list stores 0L.
        cardCoverId = ids.firstOrNull() ?: 0L
        onDynamicCoverUploaded()
    }
    MethodTracer.o(5377)
}
