/*
 * Holds locally sent gift effects for retry, grouped by package id, and releases them only after
 * an effect arrives whose repeat-effect type is 3. addEffect records that flag from each incoming
 * effect. It also raises the repeat sum of queued effects that share the same realTransactionId,
 * and it drops effects whose transactionId is already queued. flushPackage acts only while the
 * flag is set: it calls the base flush and then clears every package.
 */
package com.zentezo.zalnera.live.service.roomGift.dispatcher

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.live.service.roomGift.utils.LiveDispatchTag
import com.zalnera.base.utils.PPLogUtil
import com.dorvinia.cylavik.common.base.models.bean.LiveGiftEffect
import com.dorvinia.cylavik.lzlogan.Logz

class LocalReDispatcher(black: (LiveGiftEffect) -> Unit) : IReDispatcher(black) {
    /**
     * Reflects only the most recently added effect, so a later effect without type 3 cancels an
     * earlier end signal before flushPackage runs.
     */
    private var continueEnd: Boolean = false

    override fun addEffect(packageId: Long, effect: LiveGiftEffect) {
        MethodTracer.i(14018)
        continueEnd = effect.liveGiftRepeatEffect != null && effect.liveGiftRepeatEffect?.type == 3
        PPLogUtil.logGiftEffect("effectId = ${effect.packageId},mContinueEnd = $continueEnd")
        val list = getOrCreateEffects(packageId)
        Logz.tag("LiveReDispatcher").i("packageId=$packageId mapSize=${effectsByPackage.size}")
        if (!continueEnd) {
            // Sums only grow: a queued sum of 5 with an incoming 8 becomes 8, while an incoming 3
            // leaves it at 5.
            effect.liveGiftRepeatEffect?.sum?.let { sum ->
                list.forEach { effect1 ->
                    if (effect1.realTransactionId == effect.realTransactionId) {
                        effect1.liveGiftRepeatEffect?.apply {
                            if (this.sum < sum) {
                                this.sum = sum
                            }
                        }
                    }
                }
            }
        }

        // A duplicate transactionId is dropped here, but a sum raised above still sticks.
        for (index in list.indices) {
            if (list[index].transactionId == effect.transactionId) {
                MethodTracer.o(14018)
                return
            }
        }
        list.add(effect)
        LiveDispatchTag.logGiftEffect(effect, "LiveReDispatcher", "Local添加下载重试")
        MethodTracer.o(14018)
    }

    override fun flushPackage(packageId: Long) {
        MethodTracer.i(14017)
        Logz.tag("LiveReDispatcher").e("downLoadFinish mContinueEnd=$continueEnd")
        if (continueEnd) {
            super.flushPackage(packageId)
            // Clears all packages, not only packageId.
            effectsByPackage.clear()
        }
        MethodTracer.o(14017)
    }
}
