/*
 * Holds one process-wide, in-memory list of WallGift items and reorders it in place. replaceGifts
 * clears all state through reset before copying in the new items. The two sort methods reorder the
 * list, set sorted, and post that same mutable list to the LiveData. getGifts hands out the
 * backing list itself, so callers see later sorts and resets.
 */
package com.zentezo.zalnera.user.profile.manager

import androidx.lifecycle.MutableLiveData
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.user.profile.bean.WallGift

object GiftWallCacheManager {

    private val gifts = arrayListOf<WallGift>()
    private val giftWallLiveData = MutableLiveData<List<WallGift>>()

    private var cursor = 0
    private var sorted = false

    private var dirty = false

    /**
     * Most valuable first; ties on value fall back to ascending serverOrder, then descending count,
     * giving a stable display order.
     */
    @JvmField
    val VALUE_DESCEND_ORDER: Comparator<WallGift> =
        compareByDescending<WallGift> { it.giftValue }.thenBy { it.serverOrder }.thenByDescending { it.giftCount }

    fun replaceGifts(gifts: List<WallGift>) {
        MethodTracer.i(31671)
        reset()
        this.gifts.addAll(gifts)
        MethodTracer.o(31671)
    }

    fun sortGiftWallByValueDescend() {
        MethodTracer.i(31672);
        gifts.sortWith(VALUE_DESCEND_ORDER)
        sorted = true
        // postValue delivers later on the main thread, and it delivers the list object itself, so
        // a later reset or replace changes what observers hold.
        giftWallLiveData.postValue(gifts)
        MethodTracer.o(31672);
    }

    fun sortGiftWallByCountDescend() {
        MethodTracer.i(31673);
        // Counts tie-break on ascending serverOrder: two gifts with count 3 and serverOrder 2 and
        // 1 end up in the order 1, then 2.
        gifts.sortWith(
            compareByDescending<WallGift> { it.giftCount }.thenBy { it.serverOrder }
                .thenByDescending { it.giftValue })
        sorted = true
        giftWallLiveData.postValue(gifts)
        MethodTracer.o(31673);
    }


    fun getGifts(): List<WallGift> = gifts


    fun reset() {
        MethodTracer.i(31675);
        cursor = 0
        sorted = false
        dirty = false
        gifts.clear()
        MethodTracer.o(31675);
    }

}
