/*
 * Keeps the leading entries of a card list, serializes them with Gson and writes the JSON to
 * shared storage under a prefix plus exId key; loadData delegates to this save when the database
 * listener runs it.
 */
package com.zentezo.zalnera.live.livehome.mvvm.viewmodel

import com.google.gson.Gson
import com.dorvinia.cylavik.common.base.utils.PPRxDB
import com.dorvinia.cylavik.sdk.platformtools.db.storage.shared.SharedModel
import com.dorvinia.cylavik.sdk.platformtools.db.storage.shared.SharedStorage

/**
 * Stores the leading official cards as JSON under a key per exId.
 */
class OfficialCacheSaver(private val cards: MutableList<Any>,
                         private val viewModel: HomeLiveRoomViewModel,
                         private val exId: String) : PPRxDB.RxSetDBDataListener<Boolean>() {

    override fun loadData(): Boolean {
        return saveOfficialCache()
    }


    fun saveOfficialCache(): Boolean {
        if (cards.isEmpty()) {
            return true
        }
        val cardsTemp = mutableListOf<Any>()

        // The range is inclusive, so refreshTypeRefresh + 1 cards are kept: with a value of 2 and
        // five cards, indices 0, 1 and 2 are stored; with two cards the else branch copies both.
        if (cards.size > viewModel.refreshTypeRefresh) {
            for (i in 0..viewModel.refreshTypeRefresh) {
                cardsTemp.add(cards[i])
            }
        } else {
            cardsTemp.addAll(cards)
        }
        val json = Gson().toJson(cardsTemp)
        var sharedModel = SharedModel()
        sharedModel.key = "pp_offical_card_data$exId"
        sharedModel.value = json
        SharedStorage.getInstance().save(sharedModel)
        return true
    }

}
