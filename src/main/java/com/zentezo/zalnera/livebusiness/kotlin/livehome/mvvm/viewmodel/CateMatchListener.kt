/*
 * Restores the cached category match info from shared storage into the view model. getData
 * deserialises the stored JSON as LiveHomeCateMatchInfo and posts a non-null result to
 * getCateMatchInfoLiveData, while the PPRxDB callbacks pass nothing further on.
 */
package com.zentezo.zalnera.livebusiness.kotlin.livehome.mvvm.viewmodel

import com.google.gson.Gson
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.livebusiness.kotlin.bean.LiveHomeCateMatchInfo
import com.zalnera.base.ext.isNotNull
import com.dorvinia.cylavik.common.base.utils.PPRxDB
import com.dorvinia.cylavik.sdk.platformtools.db.storage.shared.SharedStorage

/**
 * 分类匹配卡片缓存读取回调
 */
internal class CateMatchListener(private val suffix: String, private val viewModel: HomeLiveRoomViewModel) : PPRxDB.RxGetDBDataListener<LiveHomeCateMatchInfo> {
    override fun getData(): LiveHomeCateMatchInfo? {
        MethodTracer.i(106361)
        // A missing entry or a null value skips parsing, and nothing is posted.
        val modelStorage = SharedStorage.getInstance().get("pp_cate_match_card_data$suffix")
        val result = modelStorage?.value?.let {
            val matchInfo = Gson().fromJson(it, LiveHomeCateMatchInfo::class.java)
            if (isNotNull(matchInfo)) {
                // postValue lets getData run off the main thread, and LiveData hands the value to
                // observers on the main thread.
                viewModel.getCateMatchInfoLiveData().postValue(matchInfo)
            }
            // getData always returns null because this block yields null.
            null
        }
        MethodTracer.o(106361)
        return result
    }

    override fun onFail() {

    }

    override fun onSucceed(data: LiveHomeCateMatchInfo?) {
        MethodTracer.i(106363)
        onCachedMatchInfo(data)
        MethodTracer.o(106363)
    }

    private fun onCachedMatchInfo(matchInfo: LiveHomeCateMatchInfo?) {

    }
}
