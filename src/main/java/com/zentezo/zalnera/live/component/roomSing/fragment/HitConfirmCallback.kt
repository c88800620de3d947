/*
 * A function object that the fragment can pass as a (Boolean) -> Unit callback; whatever Boolean
 * it receives, it sends a cheers hit for its stored product through the fragment's onHitClick.
 */
package com.zentezo.zalnera.live.component.roomSing.fragment

import com.dorvinia.cylavik.common.base.models.bean.LiveGiftProduct

class HitConfirmCallback(
    private val fragment: LiveSingStageFragment,
    private val liveProduct: LiveGiftProduct
) : (Boolean) -> Unit {
    override fun invoke(result: Boolean) {
        fragment.onHitClick(liveProduct)
    }
}
