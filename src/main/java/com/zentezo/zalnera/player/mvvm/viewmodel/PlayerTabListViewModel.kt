/*
 * Loads one tab's player cards page by page and publishes each page as a ListResult of ItemBean
 * items. requestPlayerTabCardList clears the paging cursor performanceId on refresh and then
 * fetches, and each successful response that carries a cursor stores it for the next call.
 * doListCardResponse maps card types 0, 1 and 3 to a player card, a popularity card and a media
 * ad. It skips any other type and any card that lacks its payload. A non-zero rcode still posts an
 * empty page, while only refresh failures set onPlayerTabListError.
 */
package com.zentezo.zalnera.player.mvvm.viewmodel

import androidx.lifecycle.MutableLiveData

import com.zentezo.zalnera.ZalneRaBusiness
import com.zentezo.zalnera.player.bean.PlayerPopularCard
import com.zentezo.zalnera.player.bean.PlayerUserCard
import com.zentezo.zalnera.player.mvvm.component.PlayerTabListComponent
import com.zentezo.zalnera.player.mvvm.repository.PlayerTabListRepository
import com.zalnera.base.model.beans.ad.MediaAd
import com.zalnera.base.model.beans.ad.MediaAdItem
import com.zalnera.common.mvvm.model.ListResult
import com.zalnera.common.mvvm.life.NetResultCallback
import com.zalnera.common.mvvm.viewmodel.BaseViewModel
import com.dorvinia.cylavik.authentication.utils.PromptUtil
import com.dorvinia.cylavik.common.base.views.multiadapter.ItemBean
import com.dorvinia.cylavik.lzlogan.Logz

/**
 * label列表页的vm
 */
class PlayerTabListViewModel : BaseViewModel<PlayerTabListRepository>(), PlayerTabListComponent.IViewModel {
    /**
     * Gets every parsed page, including empty ones, and each value carries the refresh flag of the
     * request that produced it.
     */
    val onTabPlayerUserList = MutableLiveData<ListResult<ItemBean>>()

    var onPlayerTabListError = MutableLiveData<Boolean>()
    private var playerTag = "PlayerListTag"
    /**
     * The paging cursor is cleared on refresh and replaced only by a successful response that has
     * one, so a response without it keeps the old cursor.
     */
    private var performanceId = ""

    override fun createRepository(): PlayerTabListRepository {
        return PlayerTabListRepository()
    }


    override fun requestPlayerTabCardList(
        isRefresh: Boolean,
        tabId: Long,
        gender: Int
    ) {
        // Clearing the cursor before the fetch makes a refresh start without the position of
        // earlier pages.
        if (isRefresh) {
            performanceId = ""
        }
        fetchPlayerTabCardList(isRefresh, tabId, gender)
    }


    private fun fetchPlayerTabCardList(
        isRefresh: Boolean,
        tabId: Long,
        gender: Int
    ) {
        repository?.let {
            it.fetchTabPlayerList(
                tabId,
                gender,
                performanceId,
                object : NetResultCallback<ZalneRaBusiness.ResponsePPGetTabPlayers>() {
                    override fun onResult(result: ZalneRaBusiness.ResponsePPGetTabPlayers) {
                        Logz.tag(playerTag).i("fetchTabPlayerList response")
                        doListCardResponse(isRefresh, result)
                    }

                    override fun handleError(e: Throwable) {
                        super.handleError(e)
                        Logz.tag(playerTag).i("fetchTabPlayerList response error")
                        // Errors while loading more pages set no flag, so only refresh failures
                        // reach observers.
                        if (isRefresh) {
                            onPlayerTabListError.value = true
                        }
                    }
                })
        }

    }

    private fun doListCardResponse(
        isRefresh: Boolean,
        responsePlayers: ZalneRaBusiness.ResponsePPGetTabPlayers?
    ) {
        responsePlayers?.let {
            // This check only guards the log line, and the rcode is checked again below before any
            // data is used.
            if (responsePlayers?.hasRcode() == true) {
                Logz.tag(playerTag)
                    .i("fetchTabPlayerList doListCardResponse rsp code = ${responsePlayers.rcode}, data player count = ${responsePlayers.playersCount}")
            }

            // The prompt is shown whatever the rcode, even when the page is rejected.
            if (it.hasPrompt()) {
                PromptUtil.getInstance().showPrompt(it.prompt)
            }
            // It defaults to 0 when absent and is passed into every PlayerUserCard on this page.
            var actionType = 0
            if (it.hasActionType()) {
                actionType = it.actionType
            }
            val list: ArrayList<ItemBean> = ArrayList()
            var isLastPage = false
            if (it.hasRcode() && it.rcode == 0) {
                // A missing isLastPage field counts as not last, so paging can go on.
                isLastPage = if (it.hasIsLastPage()) {
                    it.isLastPage
                } else {
                    false
                }

                // A successful response without a cursor keeps the previous one.
                if (it.hasPerformanceId()) {
                    performanceId = it.performanceId
                }

                if (it.playersCount > 0) {
                    Logz.tag(PlayerTabListViewModel::class.java.simpleName)
                        .d("doListCardResponse playerCardsCount=${it.playersCount}")
                    for (card in it.playersList) {
                        // Type 2 and any unlisted value fall through without adding an item.
                        when (card.type) {
                            0 -> {
                                // 大v卡片
                                if (card.hasPlayerCard()) {
                                    list.add(PlayerUserCard(card.playerCard, actionType))
                                }
                            }
                            1 -> {
                                // 人气榜卡片
                                if (card.hasPopularityCard()) {
                                    val popularityCard =
                                        PlayerPopularCard(card.popularityCard)
                                    list.add(popularityCard)
                                }
                            }
                            3 -> {
                                if (card.hasAd()) {
                                    // The ad payload is parsed into a MediaAd and then wrapped as
                                    // a list item.
                                    val adItem =
                                        MediaAdItem.create(MediaAd.parse(card.ad))
                                    list.add(adItem)
                                }
                            }
                        }

                    }
                }
            }
            // Built even when the rcode is non-zero, which gives an empty list with isLastPage
            // false.
            val userList = ListResult(isLastPage, list)
            userList.setRefresh(isRefresh)
            Logz.tag(playerTag)
                .i("fetchTabPlayerList doListCardResponse rsp start post onTabPlayerUserList value")
            // postValue allows this to run off the main thread, and the value is set later on it.
            onTabPlayerUserList.postValue(userList)
        }

    }

}
