/*
 * Queues gift effects for retry per package id, keeping at most one entry per transactionId in
 * each package list.
 */
package com.zentezo.zalnera.live.service.roomGift.dispatcher

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.live.service.roomGift.utils.LiveDispatchTag
import com.dorvinia.cylavik.common.base.models.bean.LiveGiftEffect
import com.dorvinia.cylavik.lzlogan.Logz

class MainReDispatcher(black: (LiveGiftEffect) -> Unit) : IReDispatcher(black) {
    override fun addEffect(packageId: Long, effect: LiveGiftEffect) {
        MethodTracer.i(14020)
        val list = getOrCreateEffects(packageId)
        // A repeated transactionId replaces the old entry at the same index, so queue order is
        // kept while the data becomes the newest copy. Nothing is merged, unlike the sum handling
        // in LocalReDispatcher.
        for (index in list.indices) {
            if (list[index].transactionId == effect.transactionId) {
                list[index] = effect
                Logz.tag("LiveReDispatcher").e("fillDispatcherDatas===remove=add=${effect.transactionId}")
                MethodTracer.o(14020)
                return
            }
        }
        list.add(effect)
        LiveDispatchTag.logGiftEffect(effect, "LiveReDispatcher", "Main添加下载重试")
        MethodTracer.o(14020)
    }
}
