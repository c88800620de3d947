/*
 * Runs the interactive-play network requests through idlFetch against a lazily created repository
 * and hands the results to the UI through LiveData or caller callbacks. Every response handler
 * first shows any prompt text the server sent, whatever the result code. It then branches on the
 * code: 0 with data publishes the real result, and other codes or errors publish an empty list,
 * null or false. The play-way list request fills several holders from one response and wraps the
 * call in showLoading/stopLoading.
 */
package com.dorvinia.cylavik.livebusiness.interactiveplay.mvvm.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.dordalio.protocol.interact.model.InteractReqOrder
import com.zalnera.common.mvvm.v2.viewmodel.BaseV2ViewModel
import com.dorvinia.cylavik.authentication.utils.PromptUtil
import com.zentezo.zalnera.live.service.roomInteractivePlay.bean.LiveGamePlayCardEntranceInfo
import com.zentezo.zalnera.live.service.roomInteractivePlay.bean.LiveInteractivePlayWay
import com.zentezo.zalnera.live.service.roomInteractivePlay.bean.LiveInteractiveSong
import com.zentezo.zalnera.live.service.roomInteractivePlay.bean.LiveInteractiveSongResult
import com.dorvinia.cylavik.livebusiness.interactiveplay.mvvm.repository.LiveInteractivePlayRepository
import com.dorvinia.cylavik.livebusiness.interactiveplay.mvvm.viewmodel.bean.LiveInteractiveEntranceResult
import com.dorvinia.cylavik.livebusiness.interactiveplay.service.LiveInteractiveTranslateService

class LiveInteractivePlayViewModel : BaseV2ViewModel() {

    /**
     * Built on the first request, so creating the ViewModel does not create the repository.
     */
    private val mRepository by lazy {
        LiveInteractivePlayRepository()
    }

    private val playWayListLiveData = MutableLiveData<List<LiveInteractivePlayWay>>()
    private val songResultLiveData = MutableLiveData<LiveInteractiveSongResult>()

    /**
     * Starts as an empty string, so observers never get null before the list request completes.
     */
    private val rankConfigLiveData = MutableLiveData<String>("")

    private val playCardEntranceLiveData = MutableLiveData<LiveGamePlayCardEntranceInfo>()
    /**
     * Holds the checked play way only when the auth check granted the role; null covers denial, a
     * non-zero code and a network error.
     */
    private val playWayLiveData = MutableLiveData<LiveInteractivePlayWay>()

    /**
     * 商店的链接
     */
    private var shopAction = ""

    /**
     * requestInteractPlayWayList overwrites this with the response's shopAction, or with "" when
     * the response has none.
     */
    fun setShopAction(value: String){
        shopAction = value
    }

    fun getShopAction(): String = shopAction

    fun getPlayWayLiveData(): LiveData<LiveInteractivePlayWay> {
        return playWayLiveData
    }

    fun getPlayCardEntranceLiveData(): LiveData<LiveGamePlayCardEntranceInfo> {
        return playCardEntranceLiveData
    }

    /**
     * This getter and the next two return the mutable type, so callers can also write these
     * holders.
     */
    fun getPlayWayListLiveData(): MutableLiveData<List<LiveInteractivePlayWay>> {
        return playWayListLiveData
    }

    fun getSongResultLiveData(): MutableLiveData<LiveInteractiveSongResult> {
        return songResultLiveData
    }

    fun getRankConfigLiveData(): MutableLiveData<String> {
        return rankConfigLiveData
    }

    /**
     * A null playWayId is sent as 0. The result goes only to playWayLiveData, so observers should
     * treat null as "not allowed".
     */
    fun requestGameAuthCheck(
            liveId: Long,
            playWayData: LiveInteractivePlayWay
    ) {
        idlFetch(
                onRequest = {
                    mRepository.checkSmallGameAuth(
                            liveId,
                            playWayData.playWayId ?: 0
                    )
                },
                onResponse = { response ->
                    response.data?.prompt?.let {
                        // The prompt is shown before the code check, so it also appears for failed
                        // checks.
                        PromptUtil.getInstance().showPrompt(it)
                    }
                    when (response.code) {
                        0 -> {
                            // The play way is published only when ownRole is exactly true; a null
                            // ownRole counts as false.
                            playWayLiveData.value = if (response.data?.ownRole == true) {
                                playWayData
                            } else {
                                null
                            }
                        }
                        else -> playWayLiveData.value = null
                    }
                },
                onError = { error ->
                    playWayLiveData.value = null
                }
        )
    }

    /**
     * This is the callback variant of the auth check. A null gameId is sent as 0. A null callBack
     * still sends the request and still shows any prompt.
     */
    fun requestGameAuthCheck(
            liveId: Long,
            gameId: Long?, callBack: ((Boolean) -> Unit)?
    ) {
        idlFetch(
                onRequest = {
                    mRepository.checkSmallGameAuth(
                            liveId,
                            gameId ?: 0
                    )
                },
                onResponse = { response ->
                    response.data?.prompt?.let {
                        PromptUtil.getInstance().showPrompt(it)
                    }
                    when (response.code) {
                        0 -> {
                            // ownRole null becomes false, so the callback always gets a non-null
                            // Boolean.
                            callBack?.invoke(response.data?.ownRole ?: false)
                        }
                        else -> callBack?.invoke(false)
                    }
                },
                onError = {
                    callBack?.invoke(false)
                }
        )
    }

    /**
     * Success is judged by data.rcode, not by response.code. Null data makes null == 0 false, so
     * the callback gets false.
     */
    fun requestInteractOrder(
            playWayId: Long,
            liveId: Long,
            orderList: List<InteractReqOrder>,
            callBack: ((Boolean) -> Unit)?
    ) {
        idlFetch(
                onRequest = {
                    mRepository.sendInteractOrder(
                            playWayId,
                            liveId,
                            orderList
                    )
                },
                onResponse = { response ->
                    response.data?.prompt?.let {
                        PromptUtil.getInstance().showPrompt(it)
                    }
                    callBack?.invoke(response.data?.rcode == 0)
                },
                onError = {
                    callBack?.invoke(false)
                },
                onComplete = {
                }
        )
    }


    fun requestInteractPlayWayEntrance(
            anchorUserId: Long,
            liveId: Long,
            callBack: ((LiveInteractiveEntranceResult) -> Unit)?
    ) {
        idlFetch(
                onRequest = {
                    mRepository.getInteractPlayWayEntrance(anchorUserId, liveId)
                },
                onResponse = { response ->
                    response.data?.prompt?.let {
                        PromptUtil.getInstance().showPrompt(it)
                    }
                    when (response.code) {
                        0 -> {
                            response.data?.apply {
                                // When display or support8Mic is missing, it defaults to false.
                                callBack?.invoke(LiveInteractiveEntranceResult(display
                                        ?: false, support8Mic ?: false))
                            }
                        }
                    }
                },
                onError = {
                    callBack?.invoke(LiveInteractiveEntranceResult(false, false))
                },
                onComplete = {
                }
        )
    }

    fun requestInteractPlayWayList(anchorUserId: Long) {
        // This loading state is closed by stopLoading in onComplete below.
        showLoading("")

        idlFetch(
                onRequest = {
                    mRepository.getInteractPlayWayList(anchorUserId)
                },
                onResponse = { response ->
                    response.data?.prompt?.let {
                        PromptUtil.getInstance().showPrompt(it)
                    }
                    when (response.code) {
                        0 -> {
                            // When code is 0 but data is null, no holder is updated and observers
                            // keep the previous list.
                            response.data?.apply {
                                playWayListLiveData.value =
                                        LiveInteractiveTranslateService.translatePlayWays(playWayList)
                                // A missing rankConfigJson resets the config to "" instead of
                                // keeping an old value.
                                rankConfigLiveData.value = rankConfigJson ?: ""
                                // Inside apply, a bare shopAction would resolve to the response
                                // field, so the ViewModel receiver is named explicitly to reach
                                // its setter.
                                this@LiveInteractivePlayViewModel.setShopAction(this.shopAction ?:"")
                                playCardEntranceLiveData.value = LiveGamePlayCardEntranceInfo.from(playCardInfo)
                            }
                        }
                        else -> playWayListLiveData.value = listOf()
                    }
                },
                onError = {
                    playWayListLiveData.value = listOf()
                },
                onComplete = {
                    stopLoading()
                }
        )
    }

    /**
     * Each outcome publishes a result tagged with the requested userId, so observers can tell
     * which user's sheet arrived.
     */
    fun requestInteractSongSheet(userId: Long) {
        idlFetch(
                onRequest = {
                    mRepository.getSongSheet(userId)
                },
                onResponse = { response ->
                    response.data?.prompt?.let {
                        PromptUtil.getInstance().showPrompt(it)
                    }
                    when (response.code) {
                        0 -> {
                            response.data?.apply {
                                // The userId is passed to the translation as well as stored on the
                                // result.
                                val list: List<LiveInteractiveSong> =
                                        LiveInteractiveTranslateService.translateSongs(userId, songSheet)
                                // toMutableList creates a new mutable list from the translated
                                // songs for the result.
                                songResultLiveData.value =
                                        LiveInteractiveSongResult(userId, list.toMutableList())
                            }
                        }
                        else -> songResultLiveData.value = LiveInteractiveSongResult(userId, mutableListOf())
                    }
                },
                onError = {
                    songResultLiveData.value = LiveInteractiveSongResult(userId, mutableListOf())
                },
                onComplete = {

                }
        )
    }
}
