/*
 * Turns a category match cards response into LiveHomeCateMatchInfo values on the view model. With
 * a zero rcode, a first load publishes the full card list to onMatchCardFirstResult and sends a
 * preview of up to four cards to updateCateMatchCache. Later loads publish to
 * onMatchCardUpdateNumResult instead. Any other outcome sets onMatchCardErrorResult. A null exId
 * falls back to "" in every info and cache call.
 */
package com.zentezo.zalnera.live.livehome.mvvm.viewmodel

import com.zentezo.zalnera.ZalneRaBusiness
import com.zentezo.zalnera.live.livehome.bean.LiveHomeCateMatchCard
import com.zentezo.zalnera.live.livehome.bean.LiveHomeCateMatchInfo

/**
 * Publishes the category match cards of a response; on the first load the first four are also cached.
 */
@Suppress("NOTHING_TO_INLINE")
internal inline fun updatePPCateMatchCards(
    viewModel: HomeLiveRoomViewModel,
    isFirst: Boolean,
    exId: String?,
    pPResponseCateMatchCards: ZalneRaBusiness.ResponsePPCateMatchCards.Builder
) {
    // A missing rcode counts as failure, just like a nonzero one.
    if (pPResponseCateMatchCards.hasRcode() && pPResponseCateMatchCards.rcode == 0) {
        if (isFirst) {
            val cardsFirst = ArrayList<LiveHomeCateMatchCard>()
            // Preview cards carry only id, title and background image; the icon is null, the
            // online count is 0, and the type is left to the constructor default.
            val cardsFirstPreview = ArrayList<LiveHomeCateMatchCard>()
            // For six cards, all six go to the full list and indices 0 to 3 go to the preview;
            // with three cards the preview holds all three.
            pPResponseCateMatchCards.cateMatchCardsList.forEachIndexed { index, card ->
                cardsFirst.add(
                    LiveHomeCateMatchCard(
                        card.cateId,
                        card.title,
                        card.bgImgUrl,
                        card.iconUrl,
                        card.onLineCount,
                        card.type
                    )
                )
                // 首页保留四个
                if (index < 4) {
                    cardsFirstPreview.add(
                        LiveHomeCateMatchCard(
                            card.cateId,
                            card.title,
                            card.bgImgUrl,
                            null,
                            0,
                        )
                    )
                }
            }
            viewModel.onMatchCardFirstResult.value =
                LiveHomeCateMatchInfo(pPResponseCateMatchCards.cardType, cardsFirst, exId ?: "")


            // 缓存四个显示位
            val cateMatchCardsFirstPreview = LiveHomeCateMatchInfo(
                pPResponseCateMatchCards.cardType,
                cardsFirstPreview,
                exId ?: ""
            )
            viewModel.updateCateMatchCache(cateMatchCardsFirstPreview, exId ?: "")

        } else {
            // Update cards keep the icon and online count but omit the type, so the constructor
            // default applies.
            val cards = ArrayList<LiveHomeCateMatchCard>()
            pPResponseCateMatchCards.cateMatchCardsList.forEach { card ->
                cards.add(
                    LiveHomeCateMatchCard(
                        card.cateId,
                        card.title,
                        card.bgImgUrl,
                        card.iconUrl,
                        card.onLineCount,
                    )
                )
            }
            viewModel.onMatchCardUpdateNumResult.value =
                LiveHomeCateMatchInfo(pPResponseCateMatchCards.cardType, cards, exId ?: "")
        }
    } else {
        viewModel.onMatchCardErrorResult.value = true
    }
}
