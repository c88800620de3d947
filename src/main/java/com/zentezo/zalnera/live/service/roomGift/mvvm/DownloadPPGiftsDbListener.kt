/*
 * Acts as a PPRxDB data listener: getData queries the effect gift products of the given type from
 * LiveGiftProductStorage and passes them to BasicEffectConfigManager for download, and onSucceed
 * forwards the resulting Boolean to onResult.
 */
package com.zentezo.zalnera.live.service.roomGift.mvvm

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.live.service.roomGift.db.LiveGiftProductStorage
import com.zalnera.base.gift.BasicEffectConfigManager
import com.dorvinia.cylavik.common.base.utils.PPRxDB

class DownloadPPGiftsDbListener(private val type: Int) : PPRxDB.RxGetDBDataListener<Any?> {

    override fun getData(): Any? {
        MethodTracer.i(14146)
        val boolean = queryAndCacheGifts()
        MethodTracer.o(14146)
        return boolean
    }

    override fun onSucceed(result: Any?) {
        MethodTracer.i(14147)
        // The cast holds because getData returns the Boolean from queryAndCacheGifts.
        onResult(result as Boolean?)
        MethodTracer.o(14147)
    }

    override fun onFail() {}

    fun queryAndCacheGifts(): Boolean {
        MethodTracer.i(14145)
        val giftProducts = LiveGiftProductStorage.getInstance().queryEffectProducts(type)
        val basicEffectConfigManager = BasicEffectConfigManager.get()
        // A null query result throws NullPointerException here.
        basicEffectConfigManager.downloadGifts(giftProducts!!)
        val b = true
        MethodTracer.o(14145)
        return b
    }

    fun onResult(boolean: Boolean?) {
    }
}
