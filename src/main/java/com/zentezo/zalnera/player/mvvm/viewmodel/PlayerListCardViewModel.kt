/*
 * Loads player card lists from a repository for three sources (a list chosen by type id, the
 * personal index page and a single dynamic module) and turns each response into list items
 * published through LiveData. All three share performanceId as a paging cursor: the refresh entry
 * points clear it before fetching, and a successful response replaces it, so later load-more calls
 * send the newest value. Every response goes through handleListResponse, which builds the card
 * list and posts it each time, and posts the user-card list only on refresh. Module fetches use
 * UnitCardCallback, which also hands the module structure to the caller and, on a failed refresh,
 * sets the finish flag.
 */
package com.zentezo.zalnera.player.mvvm.viewmodel

import androidx.lifecycle.MutableLiveData
import com.zentezo.zalnera.ZalneRaBusiness
import com.zentezo.zalnera.player.bean.PlayerDynamicModuleInfo
import com.zentezo.zalnera.player.bean.PlayerPopularCard
import com.zentezo.zalnera.player.bean.PlayerUserCard
import com.zentezo.zalnera.player.mvvm.component.PlayerListCardComponent
import com.zentezo.zalnera.player.mvvm.repository.PlayerListCardRepository
import com.zalnera.base.model.beans.ad.AdBeans
import com.zalnera.base.model.beans.ad.AdConverters
import com.zalnera.common.mvvm.viewmodel.BaseViewModel
import com.dorvinia.cylavik.authentication.utils.PromptUtil
import com.dorvinia.cylavik.common.base.views.multiadapter.ItemBean
import com.dorvinia.cylavik.lzlogan.Logz
import com.zalnera.common.mvvm.callback.ResponseCallback
import com.zalnera.common.mvvm.model.ListResult

class PlayerListCardViewModel : BaseViewModel<PlayerListCardRepository>(),
    PlayerListCardComponent.IViewModel {

    /**
     * Stays null until fetchPlayerCardList runs; checkRefresh skips the reload while it is null or
     * not positive.
     */
    private var typeId: Long? = null

    /**
     * Paging cursor sent with every fetch: empty on a refresh, then taken from each successful
     * response that carries one.
     */
    private var performanceId = ""
    /**
     * 300,000 ms; checkRefresh compares the elapsed time against this.
     */
    private val checkRefreshTime = 5 * 60 * 1000 //5分钟轮训一次
    private var lastLoadTime = 0L //上次加载时间
    /**
     * Last gender passed to a typed or index fetch, reused by checkRefresh.
     */
    private var gender: Int = -1
    private var pageId: Long = -1

    //获取卡片的列表
    var onGetCardsLiveDataResult: MutableLiveData<ListResult<ItemBean>> = MutableLiveData()

    //获取卡片的列表
    val onGetCPlayerUserCardList: MutableLiveData<ListResult<PlayerUserCard>> =
        MutableLiveData()

    //动态模块结束后
    var onPlayerDynamicFinish: MutableLiveData<Boolean> = MutableLiveData()

    override fun createRepository(): PlayerListCardRepository {
        return PlayerListCardRepository()
    }

    //查询当前的状态，判断是否需要拉数据
    override fun checkRefresh() {
        // Needs a positive lastLoadTime and at least five minutes elapsed, e.g. loaded at
        // 1,000,000 and checked at 1,300,000 gives 300,000, which is enough to reload.
        if (lastLoadTime > 0 && System.currentTimeMillis() - lastLoadTime >= checkRefreshTime) {
            typeId?.let {
                if (it > 0) {
                    refreshPlayerCardList(it, gender)
                }
            }
        }
    }

    //查询更多卡片列表
    override fun loadMorePlayerCardList(typeId: Long, genderValue: Int) {
        fetchPlayerCardList(typeId, genderValue, false)
    }

    //查询更多个人首页数据
    override fun loadMoreIndexPlayerCardList(genderValue: Int) {
        fetchIndexPlayerCardList(genderValue, false)
    }

    //更新个人首页卡片列表
    override fun refreshIndexPlayerCardList(genderValue: Int) {
        performanceId = ""
        fetchIndexPlayerCardList(genderValue, true)
    }

    /**
     * Clearing the cursor first makes the server return the first page again.
     */
    override fun refreshPlayerCardList(typeId: Long, genderValue: Int) {
        performanceId = ""
        fetchPlayerCardList(typeId, genderValue, true)
    }

    override fun requestUnitPlayerCardList(
        isRefresh: Boolean,
        pageIdValue: Long,
        genderValue: Int,
        onResult: ((PlayerDynamicModuleInfo?) -> Unit)?
    ) {
        // Only a refresh passes onResult on, so load-more calls never report the module structure.
        if (isRefresh) {
            performanceId = ""
            fetchUnitPlayerCardList(pageIdValue, genderValue, true, onResult)
        } else {
            fetchUnitPlayerCardList(pageIdValue, genderValue, false)
        }
    }


    //查询并更新卡片列表
    private fun fetchPlayerCardList(typeId: Long, genderValue: Int, isRefresh: Boolean) {
        // Stored so checkRefresh can repeat this exact query later.
        this.gender = genderValue
        this.typeId = typeId
        repository?.fetchPlayerCardList(
            typeId,
            gender,
            performanceId,
            2,
            object : ResponseCallback<ZalneRaBusiness.ResponsePPPlayerCardList>() {
                override fun onResponse(response: ZalneRaBusiness.ResponsePPPlayerCardList) {
                    handleListResponse(isRefresh, response)
                }
            })

    }


    //查询并更新个人首页卡片列表
    private fun fetchIndexPlayerCardList(genderValue: Int, isRefresh: Boolean) {
        this.gender = genderValue
        // Leaves typeId unchanged, so checkRefresh keeps following the last typed list, not the
        // index.
        repository?.fetchPlayerCardList(
            gender,
            performanceId,
            2,
            object : ResponseCallback<ZalneRaBusiness.ResponsePPPlayerCardList>() {
                override fun onResponse(response: ZalneRaBusiness.ResponsePPPlayerCardList) {
                    handleListResponse(isRefresh, response)
                }
            })

    }

    //查询并更新单个模块卡片列表
    private fun fetchUnitPlayerCardList(
        pageIdValue: Long,
        genderValue: Int,
        isRefresh: Boolean,
        onResult: ((PlayerDynamicModuleInfo?) -> Unit)? = null
    ) {
        // Gender is not stored here, unlike the other two fetches.
        this.pageId = pageIdValue
        repository?.fetchUnitPlayerCardList(
            pageIdValue,
            genderValue,
            performanceId,
            2,
            UnitCardCallback(onResult, this, isRefresh)
        )
    }


    /**
     * Called from the repository callbacks and from UnitCardCallback; a null response posts
     * nothing.
     */
    private fun handleListResponse(
        isRefresh: Boolean,
        response: ZalneRaBusiness.ResponsePPPlayerCardList?
    ) {
        response?.run {

            // Shows the response's prompt text whenever the response carries a performance id.
            if (hasPerformanceId()) { //提示语
                PromptUtil.getInstance().prompt(prompt)
            }

            // A missing action type becomes 0 and is copied onto every user card built below.
            val type = if (hasActionType()) actionType else 0
            var lastPage = false
            val itemBeans = mutableListOf<ItemBean>()
            val playerUserCardList = mutableListOf<PlayerUserCard>()
            // When rcode is missing or not 0, the code still posts below, with an empty list and
            // lastPage false.
            if (hasRcode() && rcode == 0) {
                if (hasIsLastPage()) {
                    lastPage = isLastPage
                }
                if (hasPerformanceId()) {
                    this@PlayerListCardViewModel.performanceId = performanceId
                }
                if (playerCardsCount > 0) {
                    var card: ZalneRaBusiness.structPPPlayerCard
                    Logz.tag(PlayerListCardViewModel::class.java.simpleName)
                        .d("doListCardResponse playerCardsCount=${playerCardsCount}")
                    for (i in 0 until playerCardsCount) {
                        card = playerCardsList[i]
                        // Type 0 becomes a user card, 1 a popularity card and 3 an ad; any other
                        // type, or a type whose payload is absent, adds nothing.
                        when (card.type) {
                            0 -> {
                                if (card.hasPlayerCard()) {
                                    itemBeans.add(
                                        PlayerUserCard(
                                            card.playerCard,
                                            type
                                        )
                                    )
                                }
                            }
                            1 -> {
                                if (card.hasPopularityCard())
                                   itemBeans.add(PlayerPopularCard(card.popularityCard))
                            }
                            3 -> {
                                if (card.hasAd()) {
                                    itemBeans.add(AdBeans.build(AdConverters.convert(card.ad)))
                                }
                            }
                        }
                    }
                }
                // Filled only on success and published only on refresh.
                cPlayerUserCardListList.forEach {
                    playerUserCardList.add(PlayerUserCard(it))
                }
            }
            // postValue lets this run from whatever thread delivers the response; the refresh flag
            // goes along so observers can tell a reload from an appended page.
            onGetCardsLiveDataResult.postValue(
                ListResult(
                    lastPage,
                    itemBeans
                ).apply { setRefresh(isRefresh) })

            if (isRefresh) {
                onGetCPlayerUserCardList.postValue(
                    ListResult(
                        lastPage,
                        playerUserCardList
                    ).apply { setRefresh(isRefresh) }
                )
            }


        }
    }


    /**
     * Nested class that handles single-module responses; it passes isRefresh on and reaches the
     * view model's private handler through model.
     */
    class UnitCardCallback(
        private val onResult: ((PlayerDynamicModuleInfo?) -> Unit)? = null,
        val model: PlayerListCardViewModel,
        private val isRefresh: Boolean
    ) :
        ResponseCallback<ZalneRaBusiness.ResponsePPPlayerCardList>() {

        override fun onResponse(response: ZalneRaBusiness.ResponsePPPlayerCardList) {
            response.let {
                // onResult runs only on success: the module item is wrapped with 1, or null is
                // passed when the response has no item.
                if (it.hasRcode() && it.rcode == 0) {
                    if (it.hasItem()) { //获取到首页动态模块的结构信息
                        onResult?.invoke(
                            PlayerDynamicModuleInfo(
                                it.item,
                                1
                            )
                        )
                    } else {
                        onResult?.invoke(null)
                    }
                }
            }
            // Runs even when rcode is not 0, so the card list still gets posted.
            model.handleListResponse(isRefresh, response)
        }

        override fun onError(e: Throwable) {
            super.onError(e)
            // Only a failed refresh sets the finish flag; a failed load-more leaves it unchanged.
            if (isRefresh) {
                model.onPlayerDynamicFinish.value = true
            }
        }
    }
}
