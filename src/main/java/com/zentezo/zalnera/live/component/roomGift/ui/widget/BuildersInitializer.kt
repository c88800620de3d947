/*
 * Supplies, as a function object, the map of walrus builders made by IWalrusBuilder.newBuilder. It
 * passes a callback that forwards each effect and its params to the layout given at construction.
 */
package com.zentezo.zalnera.live.component.roomGift.ui.widget

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.walrus.bridge.model.WalrusAnimParams
import com.dorvinia.cylavik.common.base.models.bean.live.LiveWebAnimEffect

/**
 * Creates the walrus builders, each of which plays its animation through the layout's showAnim.
 */
internal class BuildersInitializer(
    private val layout: LiveEffectLayout,
) : () -> Map<String, IWalrusBuilder> {
    override fun invoke(): Map<String, IWalrusBuilder> {
        MethodTracer.i(4969)
        // The callback only runs when a builder calls it, not during invoke. Each call goes to the
        // same layout through the static playAnimStatic.
        val builders = IWalrusBuilder.newBuilder { effect: LiveWebAnimEffect, params: WalrusAnimParams ->
            MethodTracer.i(4967)
            LiveEffectLayout.playAnimStatic(layout, effect, params)
            MethodTracer.o(4967)
        }
        MethodTracer.o(4969)
        return builders
    }
}
