/*
 * Loads pages of player cards for a type id and gender through the model, and publishes each page
 * on playerCardListLiveData as a ListResult of PlayUserCard and PlayerPopularCard items.
 * refreshPlayerCardList clears performanceId and stamps lastRefreshTime before fetching.
 * loadMorePlayerCardList sends the performanceId that an earlier response stored. checkRefresh
 * repeats a refresh with the last type and gender once refreshInterval has passed since the last
 * refresh. All fetches share performanceId, currentTypeId and gender, so the most recent call's
 * arguments are the ones checkRefresh reuses.
 */
package com.zentezo.zalnera.socialbusiness.kotlin.player.mvvm.viewmodel

import androidx.lifecycle.MutableLiveData
import com.zentezo.zalnera.ZalneRaBusiness
import com.zentezo.zalnera.socialbusiness.kotlin.player.models.bean.PlayUserCard
import com.zentezo.zalnera.socialbusiness.kotlin.player.models.bean.PlayerPopularCard
import com.zentezo.zalnera.socialbusiness.kotlin.player.mvvm.component.PlayerListCardComponent
import com.zentezo.zalnera.socialbusiness.kotlin.player.mvvm.model.PlayerListCardModel
import com.zalnera.common.mvvm.bean.ListResult
import com.zalnera.common.mvvm.life.LifeCallback
import com.zalnera.common.mvvm.viewmodel.BaseViewModel
import com.dorvinia.cylavik.authentication.utils.PromptUtil
import me.drakeet.multitype.Item

class PlayerListCardViewModel : BaseViewModel(), PlayerListCardComponent.IViewModel {
    private val playerCardListLiveData: MutableLiveData<ListResult<Item>> = MutableLiveData()

    /**
     * Stays 0 until the first refreshPlayerCardList, and checkRefresh does nothing while it is 0.
     */
    private var lastRefreshTime: Long = 0// 最后刷新时间

    private var currentTypeId: Long? = null

    /**
     * 5 × 60 × 1000 = 300000 ms, measured only from the last refresh; loading more pages does not
     * restart it.
     */
    private val refreshInterval = 5 * 60 * 1000// 5分钟无操作刷新

    /**
     * -1 until the first fetch, then holds the gender of the latest call so checkRefresh can
     * repeat it.
     */
    private var gender = -1

    // 服务器下发当前会话的ID，上拉刷新的时候使用该值
    private var performanceId = ""

    override fun createModel(): PlayerListCardModel {
        return PlayerListCardModel()
    }

    fun getPlayerCardListLiveData(): MutableLiveData<ListResult<Item>> {
        return playerCardListLiveData
    }

    override fun refreshPlayerCardList(typeId: Long, gender: Int) {
        // Clearing performanceId makes the refresh request start without the previous session id.
        // The timestamp is set before the request, so a failed refresh still counts for
        // checkRefresh.
        performanceId = ""
        lastRefreshTime = System.currentTimeMillis()
        fetchPlayerCards(typeId, gender, true)

    }

    /**
     * Sends whatever performanceId the last successful response left, or an empty string if no
     * response has set one since the last refresh.
     */
    override fun loadMorePlayerCardList(typeId: Long, gender: Int) {
        fetchPlayerCards(typeId, gender, false)
    }

    /**
     * typeId and gender are recorded before the request is sent, so checkRefresh uses them even if
     * this fetch never succeeds.
     */
    private fun fetchPlayerCards(typeId: Long, gender: Int, isRefresh: Boolean) {
        this.gender = gender
        currentTypeId = typeId

        (getModel() as PlayerListCardModel?)?.fetchPlayerCardList(typeId, gender, performanceId, 2, object :
                LifeCallback<ZalneRaBusiness.ResponsePPPlayerCardList> {
            override fun onSuccess(response: ZalneRaBusiness.ResponsePPPlayerCardList) {
                // isRefresh is captured per call, so each response is tagged by the call that made
                // it, even when several fetches overlap.
                publishPlayerCards(isRefresh, response)
            }
        })
    }

    override fun checkRefresh() {
        val typeId = currentTypeId
        // With lastRefreshTime 1000000 and a current time of 1300000, the gap is 300000 ms, which
        // equals refreshInterval, so a refresh runs; at 1299999 nothing happens.
        if (lastRefreshTime > 0 && System.currentTimeMillis() - lastRefreshTime >= refreshInterval && typeId != null) {
            // A type id of 0 or below is never refreshed automatically.
            if (typeId > 0) {
                refreshPlayerCardList(typeId, gender)
            }
        }
    }

    private fun publishPlayerCards(refresh: Boolean, response: ZalneRaBusiness.ResponsePPPlayerCardList?) {
        if (response != null) {
            if (response.hasPrompt()) {
                PromptUtil.getInstance().showPrompt(response.prompt)
            }
            // The list starts empty, so a failed rcode still publishes a result with no items and
            // false as its first ListResult argument.
            var list = ArrayList<Item>()
            var mNtHasMore = false
            if (response.hasRcode() && response.rcode == 0) {
                // Takes the server's isLastPage when it is set, otherwise false.
                mNtHasMore = if (response.hasIsLastPage()) response.isLastPage else false
                // When the response has no performanceId, the old value stays and the next
                // load-more sends it again.
                if (response.hasPerformanceId()) {
                    performanceId = response.performanceId
                }
                if (response.playerCardsCount > 0) {
                    for (item in response.playerCardsList) {
                        // A player card takes precedence if both are present, and entries with
                        // neither card are skipped.
                        if (item.hasPlayerCard()) {
                            list.add(PlayUserCard(item.playerCard))
                        } else if (item.hasPopularityCard()) {
                            list.add(PlayerPopularCard(item.popularityCard))
                        }
                    }
                }
            }
            val result = ListResult<Item>(mNtHasMore, list)
            // Marks whether this page came from refreshPlayerCardList or from
            // loadMorePlayerCardList.
            result.setRefresh(refresh)
            playerCardListLiveData.a(result)
        }
    }
}
