/*
 * Holds the screen state for a live room's interactive play features: the play-way list and
 * entrance, song sheets, game permission checks and order submission. Each request method passes a
 * repository call to idlFetch as its request step and shows any prompt carried in the response. It
 * then either writes the outcome into a LiveData or hands it to a callback supplied by the caller.
 * A response counts as success when code is zero, or when rcode is zero for orders. Failures and
 * errors fall back to empty lists, false or null, and only the play-way list request drives the
 * loading indicator.
 */
package com.zentezo.zalnera.live.service.roomInteractivePlay.mvvm.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.live.service.roomInteractivePlay.bean.LiveGamePlayCardEntranceInfo
import com.zentezo.zalnera.live.service.roomInteractivePlay.bean.LiveInteractivePlayWay
import com.zentezo.zalnera.live.service.roomInteractivePlay.bean.LiveInteractiveSongResult
import com.zentezo.zalnera.live.service.roomInteractivePlay.mvvm.repository.LiveInteractivePlayRepository
import com.zentezo.zalnera.live.service.roomInteractivePlay.mvvm.viewmodel.bean.LiveInteractiveEntranceResult
import com.zentezo.zalnera.live.service.roomInteractivePlay.service.LiveInteractiveTranslateService
import com.dordalio.protocol.interact.model.InteractReqOrder
import com.zalnera.common.mvvm.v2.viewmodel.BaseV2ViewModel
import com.dorvinia.cylavik.authentication.utils.PromptUtil

class LiveInteractivePlayViewModel : BaseV2ViewModel() {

    /**
     * The repository is created on first use, through the lazy delegate that mRepository reads.
     */
    private val repositoryLazy = lazy { LiveInteractivePlayRepository() }
    private val mRepository by repositoryLazy

    /**
     * Set by the play-way list request; an empty list means the load failed or raised an error.
     */
    val mInteractPlayWayLiveData = MutableLiveData<List<LiveInteractivePlayWay>>()
    val mInteractSongsLiveData = MutableLiveData<LiveInteractiveSongResult>()
    /**
     * Starts as an empty string and is set back to one when the response carries no rank config.
     */
    val mRankConfigJson = MutableLiveData<String>("")
    /**
     * Written only by requestInteractPlayWayList; outside readers see it through the read-only
     * view below.
     */
    private val mGamePlayCardEntranceLiveData = MutableLiveData<LiveGamePlayCardEntranceInfo?>()
    val gamePlayCardEntranceLiveData: LiveData<LiveGamePlayCardEntranceInfo?>
        get() = mGamePlayCardEntranceLiveData

    /**
     * Holds an empty string at start and after a failed list load, so observers can treat empty as
     * no action.
     */
    val miniGameBattlePassActionLiveData = MutableLiveData<String>("")
    /**
     * Plain field, not observable. Each successful play-way list load refreshes it, and a failed
     * load leaves its old value in place.
     */
    var decorationAction : String = ""

     /**
      * 小游戏游戏前必须校验一下
      */
     fun requestGameAuthCheck(liveId: Long, playWayData: LiveInteractivePlayWay) {
         MethodTracer.i(14879)
         // A null playWayId is sent as game id 0. The verdict goes to mGameAuthCheckLiveData: the
         // play way itself when ownRole is true, and null for denial, a non-zero code or an error.
         this.idlFetch({
             mRepository.checkSmallGameAuth(liveId = liveId, gameId = playWayData.playWayId ?: 0L)
         }, {
             it.data?.prompt?.let { p -> PromptUtil.getInstance().showIdlPrompt(p) }
             if (it.code == 0) {
                 mGameAuthCheckLiveData.value = if (it.data?.ownRole == true) {
                     playWayData
                 } else {
                     null
                 }
             } else {
                 mGameAuthCheckLiveData.value = null
             }
         }, {
             mGameAuthCheckLiveData.value = null
         })
         MethodTracer.o(14879)
     }

    /**
     * Declared below the method that writes it, but Kotlin runs property initializers during
     * construction, so it exists before any request can run.
     */
    private val mGameAuthCheckLiveData = MutableLiveData<LiveInteractivePlayWay?>()
    val gameAuthCheckLiveData: LiveData<LiveInteractivePlayWay?>
        get() = mGameAuthCheckLiveData
    /**
     * Sends the order list for a play way and reports success to callBack. Success means the
     * response data has rcode 0; missing data, a missing rcode or an error all give false. The
     * outer code field is not checked here.
     */
    fun requestInteractOrder(
        playWayId: Long,
        liveId: Long,
        orderList: List<InteractReqOrder>,
        callBack: ((Boolean) -> Unit)?
    ) {
        MethodTracer.i(14878)
        idlFetch(
            onRequest = {
                mRepository.submitInteractOrder(
                    playWayId = playWayId,
                    liveId = liveId,
                    orderList = orderList,
                )
            },
            onResponse = {
                it.data?.prompt?.let { p ->
                    PromptUtil.getInstance().showIdlPrompt(p)
                }
                callBack?.let { cb ->
                    cb.invoke(it.data?.rcode?.let { rc -> rc == 0 } ?: false)
                }
            },
            onError = {
                callBack?.invoke(false)
            },
            onComplete = {
            }
        )
        MethodTracer.o(14878)
    }

    /**
     * Reports whether the entrance is displayed and the support8Mic flag; either flag defaults to
     * false when absent, and an error reports both as false. When code is non-zero or data is
     * null, callBack is not invoked.
     */
    fun requestInteractPlayWayEntrance(
        anchorUserId: Long,
        liveId: Long,
        callBack: ((LiveInteractiveEntranceResult) -> Unit)?
    ) {
        MethodTracer.i(14875)
        idlFetch(
            onRequest = {
                mRepository.fetchPlayWayEntrance(anchorUserId, liveId)
            },
            onResponse = {
                it.data?.prompt?.let { p ->
                    PromptUtil.getInstance().showIdlPrompt(p)
                }
                if (it.code == 0) {
                    it.data?.let { r ->
                        callBack?.invoke(
                            LiveInteractiveEntranceResult(
                                r.display ?: false,
                                r.support8Mic ?: false
                            )
                        )
                    }
                }
            },
            onError = {
                callBack?.invoke(
                    LiveInteractiveEntranceResult(
                        false,
                        false
                    )
                )
            },
            onComplete = {
            }
        )
        MethodTracer.o(14875)
    }

    fun requestInteractPlayWayList(anchorUserId: Long) {
        MethodTracer.i(14876)
        // Loading starts before the request and is stopped in onComplete.
        showLoading("")
        idlFetch(
            onRequest = {
                mRepository.fetchPlayWayList(
                    anchorUserId = anchorUserId
                )
            },
            onResponse = {
                it.data?.prompt?.let { p ->
                    PromptUtil.getInstance().showIdlPrompt(p)
                }
                if (it.code == 0) {
                    // On success every observable and decorationAction is refreshed from the same
                    // response, with missing strings replaced by empty ones.
                    it.data?.let { r ->
                        mInteractPlayWayLiveData.value =
                            LiveInteractiveTranslateService.translatePlayWays(r.playWayList)

                        mRankConfigJson.value = r.rankConfigJson ?: ""
                        decorationAction = r.shopAction ?: ""

                         mGamePlayCardEntranceLiveData.value = LiveGamePlayCardEntranceInfo.from(r.playCardInfo)

                        miniGameBattlePassActionLiveData.value = r.smallGameBattlePassAction ?: ""
                    }
                } else {
                    // A non-zero code clears only the list and the battle pass action;
                    // mRankConfigJson, decorationAction and the play card entrance keep their
                    // previous values.
                    mInteractPlayWayLiveData.value = emptyList()
                    miniGameBattlePassActionLiveData.value = ""
                }
            },
            onError = {
                mInteractPlayWayLiveData.value = emptyList()
                miniGameBattlePassActionLiveData.value = ""
            },
            onComplete = {
                stopLoading()
            }
        )
        MethodTracer.o(14876)
    }

    /**
     * Every result this method posts carries the requested userId, so observers can match it to
     * the request. For example, asking for user 42 posts LiveInteractiveSongResult(42, ...), with
     * an empty list on a non-zero code or an error.
     */
    fun requestInteractSongSheet(userId: Long) {
        MethodTracer.i(14877)
        idlFetch(
            onRequest = {
                mRepository.fetchSongSheet(
                    userId = userId
                )
            },
            onResponse = {
                it.data?.prompt?.let { p ->
                    PromptUtil.getInstance().showIdlPrompt(p)
                }
                if (it.code == 0) {
                    it.data?.let { r ->
                        val targetUserId = userId
                        mInteractSongsLiveData.value = LiveInteractiveSongResult(
                            targetUserId,
                            LiveInteractiveTranslateService.translateSongs(targetUserId, r.songSheet)
                        )
                    }
                } else {
                    mInteractSongsLiveData.value = LiveInteractiveSongResult(userId, mutableListOf())
                }
            },
            onError = {
                mInteractSongsLiveData.value = LiveInteractiveSongResult(userId, mutableListOf())
            },
            onComplete = {
            }
        )
        MethodTracer.o(14877)
    }



    /**
     * 小游戏游戏前必须校验一下
     */
    fun requestGameAuthCheck(liveId: Long, gameId: Long?, applyGameUserId: Long?, callBack: ((Boolean) -> Unit)?) {
        MethodTracer.i(14880)
        // Overload that returns the verdict to a callback and also sends applyGameUserId; a null
        // gameId becomes 0. The callback gets true only when code is 0 and ownRole is true.
        this.idlFetch(
            onRequest = {
                mRepository.checkSmallGameAuth(liveId = liveId, gameId = gameId ?: 0L, applyGameUserId)
            },
            onResponse = {
                it.data?.prompt?.let { p -> PromptUtil.getInstance().showIdlPrompt(p) }
                if (it.code == 0) {
                    callBack?.invoke(it.data?.ownRole == true)
                } else {
                    callBack?.invoke(false)
                }
            },
            onError = {
                callBack?.invoke(false)
            }
        )
        MethodTracer.o(14880)
    }
}
