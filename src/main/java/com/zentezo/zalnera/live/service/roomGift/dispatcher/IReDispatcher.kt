/*
 * Buffers gift effects per packageId in a HashMap. flushPackage later removes a package's list and
 * passes each effect, in list order, to the black callback. Subclasses decide how to buffer in
 * addEffect, normally through getOrCreateEffects. removeEffect drops buffered entries by
 * transactionId before a flush.
 */
package com.zentezo.zalnera.live.service.roomGift.dispatcher

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.dorvinia.cylavik.common.base.models.bean.LiveGiftEffect
import com.dorvinia.cylavik.lzlogan.Logz

abstract class IReDispatcher(
    val black: (LiveGiftEffect) -> Unit
) {
    val effectsByPackage: HashMap<Long, ArrayList<LiveGiftEffect>> = HashMap()

    abstract fun addEffect(packageId: Long, effect: LiveGiftEffect)

    /**
     * 判断是是不是存在
     */
    fun containsPackage(packageId: Long): Boolean {
        MethodTracer.i(14014)
        val containsKey = effectsByPackage.containsKey(packageId)
        MethodTracer.o(14014)
        return containsKey
    }

    open fun flushPackage(packageId: Long) {
        MethodTracer.i(14016)
        // Because the list is removed before it is iterated, a package is flushed at most once,
        // and an unknown id does nothing.
        effectsByPackage.remove(packageId)
            ?.forEach {
                black(it)
            }
        MethodTracer.o(14016)
    }

    protected fun getOrCreateEffects(packageId: Long): ArrayList<LiveGiftEffect> {
        MethodTracer.i(14013)
        // getOrPut returns the existing list, so repeated adds for one package share a single
        // list.
        return effectsByPackage.getOrPut(packageId) {
            arrayListOf()
        }.also {
            MethodTracer.o(14013)
        }
    }

    fun removeEffect(packageId: Long, effect: LiveGiftEffect) {
        MethodTracer.i(14015)
        // An unknown package is ignored. An emptied list stays in the map, so containsPackage
        // still returns true for it.
        effectsByPackage[packageId]?.let {
            // Walking backward keeps removeAt from shifting unvisited items. Since i is
            // decremented on read, i + 1 is the index just read. For example, in [A, B, A2] where
            // A2 shares A's transactionId, index 2 and then index 0 are removed, and each removal
            // is logged.
            var i = it.size - 1
            while (i >= 0) {
                val dispatchEffect = it[i--]
                if (dispatchEffect.transactionId == effect.transactionId) {
                    it.removeAt(i + 1)
                    Logz.tag("LiveReDispatcher").e("delDispatchEffect === ${effect.transactionId}")
                }
            }
        }
        MethodTracer.o(14015)
    }
}
