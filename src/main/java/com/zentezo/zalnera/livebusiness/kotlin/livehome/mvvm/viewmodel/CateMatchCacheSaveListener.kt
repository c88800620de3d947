/*
 * Writes a card-match result into shared storage as JSON under a per-tab key, for use as a
 * storage-write task; an empty card list skips the write, but a null list is still saved.
 */
package com.zentezo.zalnera.livebusiness.kotlin.livehome.mvvm.viewmodel

import com.google.gson.Gson
import com.zentezo.zalnera.livebusiness.kotlin.bean.LiveHomeCateMatchInfo
import com.dorvinia.cylavik.common.base.utils.PPRxDB
import com.dorvinia.cylavik.sdk.platformtools.db.storage.shared.SharedModel
import com.dorvinia.cylavik.sdk.platformtools.db.storage.shared.SharedStorage

class CateMatchCacheSaveListener(
    private val info: LiveHomeCateMatchInfo, private val tabId: String
) : PPRxDB.RxSetDBDataListener() {
    override fun setData(): Any {
        return saveCateMatch() ?: false
    }

    fun saveCateMatch(): Boolean? {
        if (info.datas?.isEmpty() == true) {
            return true
        }
        val model = SharedModel()
        model.field = "pp_cate_match_card_data$tabId"
        val value = Gson().toJson(info)
        model.value = value
        SharedStorage.getInstance().addValue(model)
        return true
    }
}
