/*
 * Runs two polling flows for a live-room game match and exposes their results as LiveData.
 * startGameMatch disposes any earlier timer and starts an RxJava interval. On each tick it polls
 * either the room-match endpoint (home flow) or the small-game endpoint (game-card flow) through
 * the repository. Both flows share tickCount, which is reset on start and used to recognise the
 * last poll, and each flow stops the timer through stopTimeDown once its result is final. The two
 * accept-invite calls are one-shot requests that set acceptInvite and publish their own results.
 */
package com.zentezo.zalnera.live.service.roomGame.mvvm.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.live.service.common.buriedPoint.LiveBuriedPointServiceProvider
import com.zentezo.zalnera.live.service.common.log.LiveRoomLogServiceProvider
import com.zentezo.zalnera.live.service.common.utils.LivePlayerHelper
import com.zentezo.zalnera.live.service.roomGame.mvvm.repository.LiveRoomGameMatchRepository
import com.zalnera.common.disk.datastore.CommonDataStoreServiceProvider
import com.zalnera.common.mvvm.v2.viewmodel.BaseV2ViewModel
import com.zalnera.common.utils.SingleLiveData
import io.reactivex.Flowable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

class LiveRoomGameMatchViewModel : BaseV2ViewModel() {
    private val repository by lazy { LiveRoomGameMatchRepository() }
    /**
     * Timer of the current match; startGameMatch replaces it, and stopTimeDown and onCleared
     * dispose it.
     */
    private var timerDisposable: Disposable? = null
    /**
     * Match id returned by the server and sent back with the next room-match poll, so later polls
     * continue the same match.
     */
    private var lastMatchId: Long? = null
    /**
     * Set by either accept-invite call and reset only by clearAcceptInvite.
     */
    private var acceptInvite = false

    /**
     * Holds (liveId, type); (0, 0) means no room was found or the request failed.
     */
    private val onMatchResult = MutableLiveData<Pair<Long, Int>>()
    private val userAcceptRoomInviteResult =
        MutableLiveData<Boolean>() // 观众接受房间邀请结果刷新，true=允许设置上麦
    private val roomAcceptRoomInviteResult =
        MutableLiveData<Long>() // 房间主播接受用户的邀请（democratic, manual模式）

    /**
     * Single-shot (actionJson, comeJson) result of the game-card flow; ("", "") means no game was
     * found.
     */
    private val _gameCardMatchLiveData by lazy { SingleLiveData<Pair<String, String>>() }
    /**
     * Set to true on a request error or a non-zero response code.
     */
    private val _gameCardMatchErrorLiveData by lazy { SingleLiveData<Boolean>() }
    private var tabName = ""
    /**
     * Counts the polls issued since the last startGameMatch, for both flows.
     */
    private var tickCount = 0
    /**
     * Seconds between game-card polls.
     */
    private var matchTimeoutSeconds = 3
    /**
     * Number of game-card polls; a miss on the poll that brings tickCount to this value ends the
     * flow.
     */
    private var gameCardTickLimit = 2
    /**
     * Poll count of the current home flow, set by startGameMatch; the response to the poll with
     * this tick number reports a timeout.
     */
    private var homeTickLimit = 0

    fun clearAcceptInvite() {
        acceptInvite = false
    }

    /**
     * 小卡匹配
     */
    private fun gameCardMatch(gameId: Long?, gameName: String?) {
        MethodTracer.i(13550)
        // The response callback compares tickCount as it stands when the response arrives, not as
        // it was when this poll was sent.
        tickCount++
        idlFetch({
            repository.matchSmallGame2(gameId)
        }, { baseResp ->
            var isSuccess = false
            // With the defaults, an empty reply to the 2nd tick posts ("", "") as the final
            // no-match result, while an empty reply to the 1st tick just waits for the next poll.
            if (baseResp.code == 0) {
                val responseMatchSmallGame = baseResp.data
                val actionJson = responseMatchSmallGame?.actionJson ?: ""
                // Success requires a non-empty actionJson; a code-0 reply without one counts only
                // as a miss.
                isSuccess = actionJson.isNotEmpty()
                if (isSuccess) {
                    _gameCardMatchLiveData.value =
                        Pair(actionJson, baseResp.data?.comeJson ?: "")
                    stopTimeDown()
                    // 匹配到游戏
                } else if (tickCount == gameCardTickLimit) {
                    _gameCardMatchLiveData.value = Pair("", "")
                    stopTimeDown()
                }
            } else {
                // A non-zero code ends matching at once instead of waiting for later ticks.
                _gameCardMatchErrorLiveData.value = true
                // 匹配超时停止 或者 报错 不跳转
                stopTimeDown()
            }
            // Runs for hits and misses alike, including misses on non-final ticks.
            LiveBuriedPointServiceProvider.get().getRoomGameBuriedPoint()
                .trackRandomMatchResult(
                    tabName, isSuccess, gameName ?: ""
                )
        }, {
            stopTimeDown()
            // 匹配超时停止 或者 报错 不跳转
            _gameCardMatchErrorLiveData.value = true
            LiveBuriedPointServiceProvider.get().getRoomGameBuriedPoint()
                .trackRandomMatchResult(
                    tabName, false, gameName ?: ""
                )
        })
        MethodTracer.o(13550)
    }

    fun getAcceptInvite(): Boolean {
        return acceptInvite
    }

    fun getGameCardMatchLiveData(): LiveData<Pair<String, String>> {
        MethodTracer.i(13543)
        val liveData = _gameCardMatchLiveData
        MethodTracer.o(13543)
        return liveData
    }

    fun getGameCardMatchErrorLiveData(): LiveData<Boolean> {
        MethodTracer.i(13545)
        val liveData = _gameCardMatchErrorLiveData
        MethodTracer.o(13545)
        return liveData
    }

    /**
     * Returned as MutableLiveData, so callers can also set values on it.
     */
    fun getOnMatchResult(): MutableLiveData<Pair<Long, Int>> = onMatchResult

    fun getRoomAcceptRoomInviteResult() = roomAcceptRoomInviteResult

    fun getUserAcceptRoomInviteResult() = userAcceptRoomInviteResult

    /**
     * 用户匹配房间操作，匹配到房间时回调 liveId
     */
    private fun userMatchRoomOperation(type: Int, matchId: Long?) {
        MethodTracer.i(13549)
        // The tick number is captured before the request, so the timeout check belongs to this
        // poll even if later polls were sent before its response arrives.
        val tick = ++tickCount
        idlFetch({
            repository.operateUserMatchRoom(type, matchId)
        }, { rsp ->
            lastMatchId = rsp.data?.matchId ?: lastMatchId
            if (rsp.code == 0) {
                if ((rsp.data?.liveId ?: 0L) > 0) {
                    // 匹配到房间
                    LiveRoomLogServiceProvider.get().gameInvite.i("liveId=${rsp.data?.liveId},matchId=${rsp.data?.matchId}")
                    stopTimeDown()
                    getOnMatchResult().setValue(
                        Pair(
                            rsp.data?.liveId ?: 0L,
                            rsp.data?.type ?: 0
                        )
                    )
                }
            }
            // For example, with a max time of 5, only the response to tick 5 can post (0, 0), and
            // only when that poll found no room; earlier misses post nothing.
            if (tick == homeTickLimit && (rsp.code != 0 || (rsp.data?.liveId ?: 0L) <= 0)) {
                getOnMatchResult().setValue(Pair(0L, 0)) // 匹配超时
            }
        }, {
            // Any request error ends the match with no room.
            stopTimeDown()
            getOnMatchResult().setValue(Pair(0L, 0))
        })
        MethodTracer.o(13549)
    }

    /**
     * @param fromHome 是否从速玩大厅来
     * @param gameId 小卡匹配游戏id
     * @param gameName 游戏名称
     */
    fun startGameMatch(fromHome: Boolean, gameId: Long? = null, gameName: String? = null) {
        MethodTracer.i(13546)
        // From home, the number of one-second polls is the stored maximum match time. For a game card, it is
        // the fixed tick limit.
        var matchCount =
            if (fromHome) CommonDataStoreServiceProvider.acDataConfig.getGameMatchMaxTime() else gameCardTickLimit
        homeTickLimit = matchCount
        // Home polls first after 2 s and then every second; game card polls first after 1 s and
        // then every matchTimeoutSeconds. With the defaults the card polls at 1 s and 4 s, and
        // home with a max time of 5 polls at 2, 3, 4, 5 and 6 s.
        val initialDelay = if (fromHome) 2L else 1L
        val period = if (!fromHome) matchTimeoutSeconds.toLong() else 1L
        tickCount = 0
        // Disposing the old timer keeps two matches from polling at once and sharing tickCount.
        timerDisposable?.dispose()
        timerDisposable = Flowable.intervalRange(0L, matchCount.toLong(), initialDelay, period, TimeUnit.SECONDS)
            .observeOn(Schedulers.io()).doOnNext {
                if (fromHome) {
                    userMatchRoomOperation(1, lastMatchId)
                } else {
                    // 小卡匹配
                    gameCardMatch(gameId, gameName)
                }
            }.doOnComplete {
                // For the home flow the final poll's response reports the timeout, so completion
                // posts (0, 0) only when no poll was made. The game-card flow reports its own
                // outcome from its ticks instead.
                if (fromHome && matchCount <= 0) {
                    // With zero polls, intervalRange completes without emitting, so this is the
                    // only place a home timeout is reported in that case.
                    onMatchResult.postValue(Pair(0L, 0)) // 匹配超时
                }
            }.subscribe()
        MethodTracer.o(13546)
    }

    fun stopGameMatch() {
        MethodTracer.i(13548)
        stopTimeDown()
        MethodTracer.o(13548)
    }

    private fun stopTimeDown() {
        MethodTracer.i(13554)
        // Disposing only stops future ticks; tickCount and lastMatchId keep their values.
        if (null != timerDisposable && !timerDisposable!!.isDisposed) {
            timerDisposable?.dispose()
        }
        MethodTracer.o(13554)
    }

    override fun onCleared() {
        MethodTracer.i(13555)
        super.onCleared()
        // Stops polling when the ViewModel is cleared.
        stopTimeDown()
        MethodTracer.o(13555)
    }

    /**
     * 房间主播接受用户的邀请（democratic, manual模式）
     */
    fun roomAcceptRoomInvite(userId: Long, matchId: Long?) {
        MethodTracer.i(13553)
        acceptInvite = true
        // The room id comes from the current player, not from the caller.
        val liveId = LivePlayerHelper.getInstance().liveId
        LiveRoomLogServiceProvider.get().gameInvite.i("gameInvite 房间主播接受邀请 userId=$userId , matchId=$matchId liveId= $liveId")
        idlFetch({
            repository.acceptRoomInvite(userId, matchId, liveId)
        }, {
            // Publishes the gameId from the response, or 0 when it is missing; the response code
            // is not checked here.
            getRoomAcceptRoomInviteResult().setValue(it.data?.gameId ?: 0L)
        }, {
            getRoomAcceptRoomInviteResult().setValue(0L)
        })
        MethodTracer.o(13553)
    }

    fun setTabName(tabName: String) {
        MethodTracer.i(13551)
        this.tabName = tabName
        MethodTracer.o(13551)
    }

    /**
     * 用户接受主播加入房间的逻辑，允许用户上麦
     */
    fun userAcceptRoomInvite(liveId: Long, matchId: Long) {
        MethodTracer.i(13552)
        acceptInvite = true
        LiveRoomLogServiceProvider.get().gameInvite.i("gameInvite 用户接受邀请 liveId=$liveId , matchId=$matchId")
        idlFetch({
            repository.acceptUserRoomInvite(liveId, matchId)
        }, {
            // True only for code 0; a request error also yields false.
            getUserAcceptRoomInviteResult().setValue(it.code == 0)
        }, {
            getUserAcceptRoomInviteResult().setValue(false)
        })
        MethodTracer.o(13552)
    }
}
