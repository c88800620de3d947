/*
 * Serializes a category match info with Gson and writes it to shared storage under a key made of a
 * fixed prefix plus the exId, so each exId keeps its own entry; loadData delegates to the save
 * when the database listener runs it.
 */
package com.zentezo.zalnera.live.livehome.mvvm.viewmodel

import com.google.gson.Gson
import com.zentezo.zalnera.live.livehome.bean.LiveHomeCateMatchInfo
import com.dorvinia.cylavik.common.base.utils.PPRxDB
import com.dorvinia.cylavik.sdk.platformtools.db.storage.shared.SharedModel
import com.dorvinia.cylavik.sdk.platformtools.db.storage.shared.SharedStorage

/**
 * Stores the category match info as JSON under a key per exId; an empty card list is not stored.
 */
class CateMatchCacheSaver(private val cateMatchCardsInfo: LiveHomeCateMatchInfo, private val exId: String) :
    PPRxDB.RxSetDBDataListener<Boolean>() {

    override fun loadData(): Boolean {
        return saveCateMatchCache()
    }


    fun saveCateMatchCache(): Boolean {
        // Only a non-null empty list skips the write; a null datas is still serialized, and both
        // paths report true.
        if (cateMatchCardsInfo.datas?.isEmpty() == true) {
            return true
        }
        val json = Gson().toJson(cateMatchCardsInfo)
        var sharedModel = SharedModel()
        sharedModel.key = "pp_cate_match_card_data$exId"
        sharedModel.value = json
        SharedStorage.getInstance().save(sharedModel)
        return true
    }
    
}
