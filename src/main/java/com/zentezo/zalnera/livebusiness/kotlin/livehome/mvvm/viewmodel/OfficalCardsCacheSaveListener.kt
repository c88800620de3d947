/*
 * Caches the leading official cards for one tab as JSON in shared storage. The number of cards
 * kept depends on the view model's `loadMoreRefreshType`. An empty list writes nothing but still
 * reports success.
 */
package com.zentezo.zalnera.livebusiness.kotlin.livehome.mvvm.viewmodel

import com.google.gson.Gson
import com.zentezo.zalnera.live.livehome.bean.LiveHomeOfficalCardInfo
import com.dorvinia.cylavik.common.base.utils.PPRxDB
import com.dorvinia.cylavik.sdk.platformtools.db.storage.shared.SharedModel
import com.dorvinia.cylavik.sdk.platformtools.db.storage.shared.SharedStorage

class OfficalCardsCacheSaveListener(
    private val cards: MutableList<LiveHomeOfficalCardInfo>,
    private val model: HomeLiveRoomViewModel,
    private val tabId: String
) : PPRxDB.RxSetDBDataListener() {

    override fun setData(): Any {
        return saveCards() ?: false
    }

    fun saveCards(): Boolean? {
        if (cards.isEmpty()) {
            return true
        }
        val list = mutableListOf<LiveHomeOfficalCardInfo>()
        // The range `0..loadMoreRefreshType` is inclusive, so with `loadMoreRefreshType` 3 and ten
        // cards, indices 0 to 3 (four cards) are kept. If the list is no longer than that value,
        // every card is kept.
        if (cards.size > model.loadMoreRefreshType) {
            for (it in 0..model.loadMoreRefreshType) {
                list.add(cards[it])
            }
        } else {
            list.addAll(cards)
        }

        val officeLiveSharedModel = SharedModel()
        officeLiveSharedModel.field = "pp_offical_card_data$tabId"
        val value = Gson().toJson(list)
        officeLiveSharedModel.value = value
        SharedStorage.getInstance().addValue(officeLiveSharedModel)
        return true
    }
}
