/*
 * Reads the cached LiveHomeCateMatchInfo that is stored as JSON in SharedStorage under a key built
 * from suffix. It posts the value to the view model's onMatchCardFirstResult from inside getData,
 * not through the listener's result.
 */
package com.zentezo.zalnera.live.livehome.mvvm.viewmodel

import com.google.gson.Gson
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.live.livehome.bean.LiveHomeCateMatchInfo
import com.zalnera.base.ext.isNotNull
import com.dorvinia.cylavik.common.base.utils.PPRxDB
import com.dorvinia.cylavik.sdk.platformtools.db.storage.shared.SharedStorage

class CateMatchCacheDbListener(
    private val suffix: String,
    private val viewModel: HomeLiveRoomViewModel
) : PPRxDB.RxGetDBDataListener<Any?> {

    override fun getData(): Any? {
        MethodTracer.i(9813)

        val cached = loadCachedInfo()

        MethodTracer.o(9813)

        return cached
    }

    // Posts the cached info to the view model; the listener itself yields no data
    private fun loadCachedInfo(): LiveHomeCateMatchInfo? {
        MethodTracer.i(9812)
        // The key is the fixed prefix followed by suffix, so a suffix of "_a" reads
        // "pp_cate_match_card_data_a". A missing entry or a null value skips both parsing and
        // posting.
        val json = SharedStorage.getInstance().query("pp_cate_match_card_data" + suffix)?.value
        if (json != null) {
            // Gson maps the JSON straight onto the class. Malformed JSON throws here uncaught, and
            // a null result is not posted.
            val info: LiveHomeCateMatchInfo? = Gson().fromJson(json, LiveHomeCateMatchInfo::class.java)
            if (info.isNotNull()) {
                viewModel.onMatchCardFirstResult.postValue(info)
            }
        }
        MethodTracer.o(9812)
        return null
    }

    override fun onSucceed(data: Any?) {
        MethodTracer.i(9814)

        val cached = data as LiveHomeCateMatchInfo?

        applyCachedInfo(cached)

        MethodTracer.o(9814)
    }

    private fun applyCachedInfo(data: LiveHomeCateMatchInfo?) {

    }

    override fun onFail() {

    }

}
