/*
 * Reads the cached LiveMediaCard list that is stored as JSON in SharedStorage under a key built
 * from suffix. It posts the list to the view model's onLiveMediaCardListCacheResult from inside
 * getData, not through the listener's result.
 */
package com.zentezo.zalnera.live.livehome.mvvm.viewmodel

import com.google.gson.Gson
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.live.livehome.bean.LiveMediaCard
import com.zalnera.base.ext.isNotNull
import com.dorvinia.cylavik.common.base.utils.PPRxDB
import com.dorvinia.cylavik.sdk.platformtools.db.storage.shared.SharedStorage

class CacheListDbListener(
    private val suffix: String,
    private val viewModel: HomeLiveRoomViewModel
) : PPRxDB.RxGetDBDataListener<Any?> {

    override fun getData(): Any? {
        MethodTracer.i(9810)

        val cached = loadCachedList()

        MethodTracer.o(9810)

        return cached
    }

    // Posts the cached list to the view model; the listener itself yields no data
    private fun loadCachedList(): List<LiveMediaCard>? {
        MethodTracer.i(9809)
        // The key is the fixed prefix followed by suffix, so a suffix of "_a" reads
        // "pp_main_card_data_a". A missing entry or a null value leaves json null, and nothing is
        // posted.
        val json = SharedStorage.getInstance().query("pp_main_card_data" + suffix)?.value
        if (json != null) {
            // LiveMediaCardListToken carries the generic element type, so Gson builds
            // LiveMediaCard objects. Malformed JSON throws from fromJson and is not caught here.
            val cacheList: List<LiveMediaCard>? = Gson().fromJson(json, LiveMediaCardListToken().type)
            if (cacheList.isNotNull()) {
                viewModel.onLiveMediaCardListCacheResult.postValue(cacheList)
            }
        }
        MethodTracer.o(9809)
        return null
    }

    override fun onSucceed(data: Any?) {
        MethodTracer.i(9811)

        val cached = data as List<LiveMediaCard>?

        applyCachedList(cached)

        MethodTracer.o(9811)
    }

    private fun applyCachedList(data: List<LiveMediaCard>?) {

    }

    override fun onFail() {

    }

}
