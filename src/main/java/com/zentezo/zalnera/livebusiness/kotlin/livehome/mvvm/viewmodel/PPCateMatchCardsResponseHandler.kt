/*
 * Turns a card-match response into `LiveHomeCateMatchInfo` values and publishes them on the view
 * model's live data. A first load feeds one live data and also hands a reduced copy to
 * `cacheCateMatchFor`. Any later load feeds a second live data, and a failed response flags an
 * error.
 */
package com.zentezo.zalnera.livebusiness.kotlin.livehome.mvvm.viewmodel

import com.zentezo.zalnera.ZalneRaBusiness
import com.zentezo.zalnera.livebusiness.kotlin.bean.LiveHomeCateMatchCard
import com.zentezo.zalnera.livebusiness.kotlin.bean.LiveHomeCateMatchInfo

object PPCateMatchCardsResponseHandler {

    fun handle(
        model: HomeLiveRoomViewModel,
        responsePPCateMatchCards: ZalneRaBusiness.ResponsePPCateMatchCards.Builder,
        isFirst: Boolean,
        exId: String?
    ) {

        // A missing `rcode` counts as failure, just like a non-zero one.
        if (responsePPCateMatchCards.hasRcode() && responsePPCateMatchCards.rcode == 0) {
            if (isFirst) {
                // `showList` holds every card for display, and `cacheList` holds a trimmed copy of
                // at most four cards for the cache.
                val cacheList = ArrayList<LiveHomeCateMatchCard>()
                val showList = ArrayList<LiveHomeCateMatchCard>()
                responsePPCateMatchCards.build().cateMatchCardsOrBuilderList.forEach { card ->
                    showList.add(
                        LiveHomeCateMatchCard(
                            card.cateId,
                            card.title,
                            card.bgImgUrl,
                            card.iconUrl,
                            card.onLineCount,
                            card.type
                        )
                    )
                    // only the first four cards are kept for the cache
                    if (cacheList.size < 4) {
                        // The cached copy keeps only id, title and background image, with a null
                        // icon and zero online count. The type argument is not passed.
                        cacheList.add(LiveHomeCateMatchCard(card.cateId, card.title, card.bgImgUrl, null, 0))
                    }
                }
                // A null `exId` becomes an empty string in both the shown info and the cached
                // info.
                model.cateMatchLiveData.value = LiveHomeCateMatchInfo(responsePPCateMatchCards.cardType, showList, exId ?: "")
                val info = LiveHomeCateMatchInfo(responsePPCateMatchCards.cardType, cacheList, exId ?: "")

                cacheCateMatchFor(model, info, exId ?: "")
            } else {
                // Later loads build cards without the `type` argument and post to
                // `cateMatchCardLiveData` rather than `cateMatchLiveData`.
                val cardList = ArrayList<LiveHomeCateMatchCard>()
                responsePPCateMatchCards.build().cateMatchCardsOrBuilderList.forEach { card ->
                    cardList.add(
                        LiveHomeCateMatchCard(
                            card.cateId,
                            card.title,
                            card.bgImgUrl,
                            card.iconUrl,
                            card.onLineCount
                        )
                    )
                }
                model.cateMatchCardLiveData.value = LiveHomeCateMatchInfo(responsePPCateMatchCards.cardType, cardList, exId ?: "")
            }
        } else {
            // Reached when `rcode` is absent or non-zero, for first and later loads alike.
            model.cateMatchErrorLiveData.value = true
        }
    }
}
