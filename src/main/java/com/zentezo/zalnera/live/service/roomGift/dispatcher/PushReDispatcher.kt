/*
 * Queues pushed gift effects per package id, appending each one without checking for duplicates.
 * On flush it replays that package's effects through the black callback.
 */
package com.zentezo.zalnera.live.service.roomGift.dispatcher

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.live.service.roomGift.utils.LiveDispatchTag
import com.dorvinia.cylavik.common.base.models.bean.LiveGiftEffect

class PushReDispatcher(black: (LiveGiftEffect) -> Unit) : IReDispatcher(black) {
    override fun addEffect(packageId: Long, effect: LiveGiftEffect) {
        MethodTracer.i(14026)
        getOrCreateEffects(packageId).add(effect)
        LiveDispatchTag.logGiftEffect(effect, "LiveReDispatcher", "push添加下载重试")
        MethodTracer.o(14026)
    }

    override fun flushPackage(packageId: Long) {
        MethodTracer.i(14027)
        // The list is removed before the loop, so a second flush of the same package does nothing.
        // Each effect gets a fresh timestamp right before it is passed on, in insertion order.
        effectsByPackage.remove(packageId)?.let {
            it.forEach { effect ->
                effect.timestamp = System.currentTimeMillis()
                black.invoke(effect)
            }
        }
        MethodTracer.o(14027)
    }
}
