/*
 * Queues gifts whose effect package is still downloading, grouped by package id, and replays them
 * through the callback when that package finishes. Subclasses decide in addRetryEffect how a new
 * gift merges with queued ones.
 */
package com.zentezo.zalnera.livebusiness.kotlin.giftdispatch.dispatcher

import com.dorvinia.cylavik.common.base.models.bean.LiveGiftEffect
import com.dorvinia.cylavik.lzlogan.Logz

abstract class IReDispatcher(val callback: (LiveGiftEffect) -> Unit) {

    val effectsByPackage: HashMap<Long, ArrayList<LiveGiftEffect>> = hashMapOf()

    abstract fun addRetryEffect(packageId: Long, gift: LiveGiftEffect)

    open fun onDownloadFinish(packageId: Long) {
        // Removing the list first means each finish replays it once, and later retries start a
        // fresh list.
        effectsByPackage.remove(packageId)?.forEach {
            callback(it)
        }
    }

    protected fun getOrCreateList(packageId: Long): ArrayList<LiveGiftEffect> {
        return effectsByPackage[packageId] ?: arrayListOf<LiveGiftEffect>().also {
            effectsByPackage[packageId] = it
        }
    }

    fun containsPackage(packageId: Long): Boolean {
        return effectsByPackage.containsKey(packageId)
    }

    fun removeEffect(packageId: Long, effect: LiveGiftEffect) {
        effectsByPackage[packageId]?.let { effects ->
            for (i in effects.size - 1 downTo 0) {
                if (effects[i].transactionId == effect.transactionId) {
                    effects.removeAt(i)
                    Logz.tag("LiveReDispatcher").e("delDispatchEffect === ${effect.transactionId}")
                }
            }
        }
    }
}
