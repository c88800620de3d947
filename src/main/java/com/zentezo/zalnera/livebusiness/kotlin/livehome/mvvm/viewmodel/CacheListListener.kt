/*
 * Reads the cached home media card list from shared storage and hands it to the view model.
 * getData parses the stored JSON with CacheListTypeToken and posts any non-null list to
 * getMediaCardListLiveData, while the PPRxDB callbacks pass nothing further on.
 */
package com.zentezo.zalnera.livebusiness.kotlin.livehome.mvvm.viewmodel

import com.google.gson.Gson
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.live.livehome.bean.LiveMediaCard
import com.zalnera.base.ext.isNotNull
import com.dorvinia.cylavik.common.base.utils.PPRxDB
import com.dorvinia.cylavik.sdk.platformtools.db.storage.shared.SharedStorage

/**
 * 卡片缓存列表读取回调
 */
internal class CacheListListener(private val suffix: String, private val viewModel: HomeLiveRoomViewModel) : PPRxDB.RxGetDBDataListener<List<LiveMediaCard>> {
    override fun getData(): List<LiveMediaCard>? {
        MethodTracer.i(106358)
        // The suffix forms part of the storage key, so different suffixes read different cache
        // entries.
        val modelStorage = SharedStorage.getInstance().get("pp_main_card_data$suffix")
        val result = modelStorage?.value?.let {
            val list = Gson().fromJson<List<LiveMediaCard>>(it, CacheListTypeToken().type)
            if (isNotNull(list)) {
                viewModel.getMediaCardListLiveData().postValue(list)
            }
            // The let block ends in null, so getData returns null on every path and the posted
            // list is its only output.
            null
        }
        MethodTracer.o(106358)
        return result
    }

    override fun onFail() {

    }

    override fun onSucceed(data: List<LiveMediaCard>?) {
        MethodTracer.i(106360)
        onCachedList(data)
        MethodTracer.o(106360)
    }

    private fun onCachedList(list: List<LiveMediaCard>?) {

    }
}
