/*
 * A deferred action that makes a product the graffiti fragment's selection, highlights it in the
 * adapter and scrolls the list to the index the adapter returns.
 */
package com.zentezo.zalnera.live.component.roomGift.ui.fragment

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.dorvinia.cylavik.common.base.models.bean.LiveGiftProduct

internal class LiveGraffitiSelectProductAction(
    private val fragment: LiveGraffitiFragment,
    private val product: LiveGiftProduct,
    private val currentPointCount: Int
) : () -> Unit {
    override fun invoke() {
        MethodTracer.i(4381)
        fragment.setSelectedProduct(product)
        val selectedIndex = fragment.mLiveGraffitiAdapter.selectProduct(product)
        fragment.mVb.graffitiList.smoothScrollToPosition(selectedIndex)
        // currentPointCount is fixed at construction, so the brush is refreshed only if points
        // already existed when the action was created.
        if (currentPointCount > 0) {
            fragment.refreshBrushFromViewModel()
        }
        MethodTracer.o(4381)
    }
}
