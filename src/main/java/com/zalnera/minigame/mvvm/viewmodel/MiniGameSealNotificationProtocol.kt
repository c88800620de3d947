/*
 * Bridges callbacks from the seal game SDK into MiniGameViewModel, so that each
 * SealNotificationProtocol method reads or changes view-model state, posts events or forwards a
 * request. onGameStateChange and onPlayerStateChange keep the view model's in-progress flag, its
 * player status and position maps and its status LiveData in step, and they report user_in or
 * user_out for the local user. Clicks, game callbacks and RTC requests become view-model calls or
 * MiniGameEvent messages. Pre-operation hooks either delegate to SimpleNotificationProtocol or,
 * for orders, throttle and validate before asking for confirmation. Each method pairs
 * MethodTracer.i and MethodTracer.o with the same id on every exit path.
 */
package com.zalnera.minigame.mvvm.viewmodel

import android.os.SystemClock
import androidx.lifecycle.MutableLiveData
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.itnet.lthrift.service.ITResponse
import com.zentezo.seal.protocol.SealNotificationProtocol
import com.zalnera.common.utils.ActionJumpUtils
import com.zalnera.base.utils.LoginUserInfoUtil
import com.zalnera.minigame.bean.MiniGameIconPosition
import com.zalnera.minigame.bean.MiniGameMyStatus
import com.zalnera.minigame.common.log.MiniGameLogServiceProvider
import com.zalnera.minigame.event.MiniGameAvatarClickEvent
import com.zalnera.minigame.event.MiniGameEvent
import com.zalnera.minigame.event.MiniGameStatusChangeEvent
import com.zalnera.minigame.seal.SimpleNotificationProtocol
import com.dorvinia.cylavik.sdk.platformtools.ApplicationContext
import kotlinx.coroutines.Job
import org.json.JSONObject

/**
 * Holds no game state of its own apart from the delegate below; every decision reads or writes
 * fields on the supplied view model.
 */
class MiniGameSealNotificationProtocol(private val model: MiniGameViewModel) : SealNotificationProtocol {

    /**
     * Receives the cancel-join, join and kick pre-operation hooks unchanged.
     */
    private val simpleProtocol = SimpleNotificationProtocol()

    override fun invokeServerTarget(
        eventName: String,
        channel: String,
        env: Int,
        appId: String,
        gameId: String,
        dataJson: String,
        completion: (ITResponse<String>) -> Unit,
    ) {
        MethodTracer.i(43732)
        // Only eventName and dataJson are forwarded, and only code and msg are copied into the
        // response handed to completion.
        model.requestSmallGameOperation(eventName, dataJson) { response ->
            completion(ITResponse<String>().apply {
                code = response.code
                msg = response.msg
            })
        }
        MethodTracer.o(43732)
    }

    override fun onClickEvent(
        clickEventName: String,
        result: Map<String, Any?>
    ) {
        MethodTracer.i(43733)
        when (clickEventName) {
            "EVENT_REPLAY_CLICK" -> {
                // 重新开启WebGame
                model.backToLobby()
                // backToLobby runs before prepare, so the replay starts from the lobby state.
                model.prepare()
            }

            "EVENT_KEEP_OBSERVE_CLICK" -> {
                // 回到大厅
                model.backToLobby()
            }

            "EVENT_AVATAR_CLICK" -> {
                // 点击SeatView的头像事件
                (result["uid"] as? String)?.apply {
                    // A uid that is not numeric, such as "abc", makes toLong throw; runCatching
                    // swallows it and no event is posted. A uid that is not a String is skipped by
                    // the safe cast.
                    runCatching {
                        MiniGameAvatarClickEvent.post(model.getSource(), this.toLong())
                    }
                }
            }
        }
        MethodTracer.o(43733)
    }

    override fun onGameCallBack(
        methodName: String?,
        channel: String?,
        results: Map<String, Any?>?
    ) {
        MethodTracer.i(43731)
        // A callback without a method name, or one that arrives while gameInfo is null, is dropped
        // before any dispatch, including the queueing in the else branch.
        if (methodName == null) {
            MethodTracer.o(43731)
            return
        }
        // 游戏信息为空，就不做处理啦
        val gameInfo = model.gameInfo
        if (gameInfo == null) {
            MethodTracer.o(43731)
            return
        }
        when (methodName) {
            "openPlatformPage" -> {
                val shopAction = gameInfo.shopAction
                if (!shopAction.isNullOrEmpty()) {
                    ActionJumpUtils.openActionWithoutParameter(ApplicationContext.getAppContext(), shopAction, "")
                }
            }

            "onGameCreateInnerOrderResult" -> {
                // The safe cast gives null when code is absent or is not an Int, for example when
                // it arrives as a Long.
                val code: Int? = results.orEmpty()["code"] as? Int
                val errorMsg: String? = results.orEmpty()["errorMsg"] as? String
                model.showSudInnerOrderTips(gameInfo, code, errorMsg)
            }

            "onGameStarted" -> {
                // 游戏开始，空闲任务还在执行时先回到大厅
                val job: Job? = model.idleJob
                // An idle job that is still active means the lobby wait has not finished, so the
                // start forces the return to the lobby first.
                if (job != null && job.isActive) {
                    model.backToLobby()
                }
                // 检查是否可以加入游戏
                if (model.gameInfo != null && !model.gameInfo!!.isSooFun()) {
                    // While hostRefreshState is false, a game start only sets it to true, and
                    // joining waits for a later start.
                    if (model.hostRefreshState.value) {
                        // The join happens only within 2000 ms of autoJoinTime. For example, with
                        // autoJoinTime = 10000 and now = 11500, the difference is 1500 and
                        // tryJoinGame runs. Resetting autoJoinTime to 0 afterwards makes the
                        // difference huge, so later starts do not join again.
                        if (SystemClock.elapsedRealtime() - model.autoJoinTime < 2000) {
                            // 只做一次tryJoinGame
                            model.tryJoinGame()
                            model.autoJoinTime = 0
                        }
                    } else {
                        model.hostRefreshState.value = true
                    }
                }
            }

            else -> {
                // Method names not handled above are passed to the bridge together with their
                // channel and results.
                model.gameCallbackBridge.enqueue(methodName, channel, results)
            }
        }
        MethodTracer.o(43731)
    }

    override fun onGamePullAllOtherRTC(pull: Boolean): Boolean {
        MethodTracer.i(43725)
        model.sendMiniGameEvent(MiniGameEvent.PullOtherRtc(pull = pull))
        MethodTracer.o(43725)
        return true
    }

    override fun onGamePullOtherRTC(uid: String?, pull: Boolean): Boolean {
        MethodTracer.i(43723)
        // A null or blank uid sends no event and returns false; otherwise the event is sent and
        // true is returned.
        val result = if (uid.isNullOrBlank()) {
            false
        } else {
            model.sendMiniGameEvent(MiniGameEvent.PullOtherRtc(uid = uid, pull = pull))
            true
        }
        MethodTracer.o(43723)
        return result
    }

    override fun onGamePushSelfRTC(push: Boolean): Boolean {
        MethodTracer.i(43724)
        model.sendMiniGameEvent(MiniGameEvent.PushSelfRtc(push))
        // 狼人杀游戏同步自己的推流状态
        if (model.getGameId() == 1472142747708284929L) {
            model.werewolvesMicLiveData.setAllActive(push)
        }
        MethodTracer.o(43724)
        return true
    }

    override fun onGameSettled(channel: String, dataJson: String?) {
        MethodTracer.i(43729)
        val gameInfo = model.gameInfo
        if (gameInfo == null) {
            MethodTracer.o(43729)
            return
        }
        // For SooFun games, settlement suppresses the invite entrance and recomputes its
        // visibility at once.
        if (gameInfo.isSooFun()) {
            // soofun 结算后隐藏邀约入口
            model.sooFunInvitePlaySuppressed = true
            model.refreshInvitePlayEntranceVisibility()
        }
        MethodTracer.o(43729)
    }

    override fun onGameStateChange(gameStatus: String?, dataJson: String?) {
        MethodTracer.i(43727)
        if (gameStatus == null) {
            MethodTracer.o(43727)
            return
        }
        if (model.gameInfo == null) {
            MethodTracer.o(43727)
            return
        }
        val curGameStatus = model.getGameStatusLiveData().value

        MiniGameLogServiceProvider.get().miniGameLog.d(
            "onGameStateChange= " +
                "oldStatus=$curGameStatus mGamePlaying=${model.gameInProgress}"
        )

        // An idle status counts only while a game is in progress; it reports time, clears the
        // round and pauses every mic entry.
        if (gameStatus == "SEAL_GAME_STATUS_IDLE" && model.gameInProgress) {
            model.checkRecordIdAndReportTime()
            // 游戏中接受到了空闲状态，清理当前对局数据
            model.gameInfo?.clearByIdle()
            // 重置当前游戏中的状态
            model.gameInProgress = false
            model.werewolvesMicLiveData.setAllPaused(true)
            // Non-SooFun games enter pendingIdle and return early, which skips idle-job
            // cancellation and the status LiveData update. A dataJson of "SKIP_IDLE_HOLD" or game
            // id 99 lets processing continue. If gameInfo became null, the comparison with false
            // fails and processing also continues.
            if (dataJson != "SKIP_IDLE_HOLD" && model.getGameId() != 99L) {
                if (model.gameInfo?.isSooFun() == false) {
                    // 非SooFun游戏进入空闲等待
                    model.pendingIdle()
                    MethodTracer.o(43727)
                    return
                }
            }
        }

        // 检查是否是游戏开始
        if (gameStatus == "SEAL_GAME_STATUS_PLAYING") {
            model.gameInProgress = true
            model.werewolvesMicLiveData.setAllPaused(false)
            model.gameInfo?.mGameRecordTime?.startPointTime()
            // Both this game id and UMO games request UI config with the same tag.
            if (model.gameInfo?.gameId == 1676069429630722049L) {
                model.requestUIConfigAndSetting("start_playing")
            } else if (model.gameInfo?.isUMO() == true) {
                model.requestUIConfigAndSetting("start_playing")
            }
            model.checkRecordIdAndReportExposure()
            MiniGameStatusChangeEvent.post(model.getSource(), gameStatus = 2)
        }

        // The idle job is cancelled for every status except SETTLE of this one game id.
        if (gameStatus != "SEAL_GAME_STATUS_SETTLE"
            || model.gameInfo?.gameId != 1866330051351728130L
        ) {
            // 除该游戏的结算状态外，都需要取消空闲任务
            model.cancelIdleJob()
        }
        // Side effects below run only on an actual status change, so a repeated status does not
        // reset the mall or the background.
        if (gameStatus != curGameStatus) {
            // 当前的游戏状态切换
            MiniGameLogServiceProvider.get().miniGameLog.i("当前游戏状态：$gameStatus")

            // 处理PP商城的显示和隐藏
            model.showGameMall(gameStatus != "SEAL_GAME_STATUS_PLAYING" && model.gameInfo?.showPPMall() == true)

            if (gameStatus != "SEAL_GAME_STATUS_PLAYING") {
                // 恢复当前游戏的默认背景或者视频
                model.resetGameDecorationBg()
            }
            (model.getGameStatusLiveData() as MutableLiveData<String>).value = gameStatus
        }
        // 同步soofun小游戏入口的suppress开关
        model.updateSooFunInvitePlaySuppressedForGameStatus(gameStatus, curGameStatus ?: "")
        // Invite visibility is refreshed on every non-early-return call, even when the status did
        // not change.
        model.refreshInvitePlayEntranceVisibility()

        MethodTracer.o(43727)
    }

    override fun onPlayerStateChange(
        userId: String?,
        playerStatus: String?,
        dataJson: String?
    ) {
        MethodTracer.i(43726)
        if (userId == null) {
            MethodTracer.o(43726)
            return
        }
        // A null status is treated as idle.
        val curPlayerStatus = playerStatus ?: "SEAL_PLAYER_STATUS_IDLE"

        MiniGameLogServiceProvider.get().miniGameLog.i(
            "onPlayerStateChange userId=$userId, status=$playerStatus"
        )

        var isFirstIn = true
        // For idle, isFirstIn ends up true only if the user had a stored status that is now
        // removed. A user already absent yields false, so no user_out is reported twice.
        if (curPlayerStatus == "SEAL_PLAYER_STATUS_IDLE") {
            // 当前如果进入空闲状态就需要擦除当前的状态
            if (model.playerStatus.remove(userId) == null) {
                isFirstIn = false
            }
            if (model.playerPosition.remove(userId) != null) {
                // 通知当前用户的位置已经移除啦
                (model.getIconPositionLiveData() as MutableLiveData<MiniGameIconPosition>).apply {
                    // A MiniGameIconPosition built from the uid alone signals that the avatar
                    // should be removed.
                    this.value = MiniGameIconPosition(userId)
                }
                MiniGameLogServiceProvider.get().miniGameLog.i("通知用户${userId}头像移除")
            }
        } else {
            // 非IDLE状态时判断该用户是否首次进入游戏
            isFirstIn = !model.playerStatus.containsKey(userId)
            model.playerStatus[userId] = curPlayerStatus
        }
        val selfUid = LoginUserInfoUtil.getUserId().toString()
        val myStatus = model.playerStatus[selfUid] ?: "SEAL_PLAYER_STATUS_IDLE"
        model.notifyMyStatus(
            MiniGameMyStatus(
                myStatus,
                model.canStartGame(),
                model.canJoinSeats()
            )
        )
        // 自己的状态变化时上报进入或退出游戏
        if (isFirstIn && userId == selfUid) {
            // If gameInfo is null, the comparison with false fails, so the READY rule applies, as
            // for SooFun.
            if (if (model.gameInfo?.isSooFun() == false) {
                    myStatus == "SEAL_PLAYER_STATUS_JOINED"
                } else {
                    myStatus == "SEAL_PLAYER_STATUS_READY"
                }
            ) {
                model.requestSmallGameOperation("user_in", "")
            } else if (myStatus == "SEAL_PLAYER_STATUS_IDLE") {
                model.requestSmallGameOperation("user_out", "")
            }
        }
        MethodTracer.o(43726)
    }

    override fun onPreCreateInnerOrder(channel: String, dataJson: String, invokeBlock: (Boolean) -> Unit) {
        MethodTracer.i(43730)
        // 防止重复创建订单
        val time = SystemClock.elapsedRealtime()
        // Requests within 800 ms of the last accepted one are refused. For example, a request at
        // 10500 after one at 10000 gives a difference of 500, so invokeBlock(false) is called.
        if (time - model.lastEventTime <= 800) {
            // 800毫秒内不可重复点击
            invokeBlock(false)
            MethodTracer.o(43730)
            return
        }
        // A missing or non-integer "value" field lands in onFailure.
        runCatching { JSONObject(dataJson).getInt("value") }
            .onFailure {
                // json解析失败则取消
                invokeBlock(false)
                MiniGameLogServiceProvider.get().miniGameLog.e(
                    it,
                    "order failed dataJson=$dataJson"
                )
            }.onSuccess { coin ->
                if (coin > 0) {
                    model.sendMiniGameEvent(MiniGameEvent.ConfirmCreateOrder(coin, invokeBlock))
                } else {
                    invokeBlock(false)
                    MiniGameLogServiceProvider.get().miniGameLog.e(
                        "order failed coin=$coin"
                    )
                }
                // The throttle window restarts only after a successful parse, including when coin
                // <= 0; a parse failure leaves lastEventTime unchanged.
                model.lastEventTime = time
            }
        MethodTracer.o(43730)
    }

    override fun onPreOptCancelJoinGame(uid: String, seatIndex: Int, invokeBlock: () -> Unit) {
        MethodTracer.i(43720)
        simpleProtocol.onPreOptCancelJoinGame(uid, seatIndex, invokeBlock)
        MethodTracer.o(43720)
    }

    override fun onPreOptJoinGame(uid: String, seatIndex: Int, invokeBlock: () -> Unit) {
        MethodTracer.i(43721)
        simpleProtocol.onPreOptJoinGame(uid, seatIndex, invokeBlock)
        MethodTracer.o(43721)
    }

    override fun onPreOptKickUser(uid: String, invokeBlock: () -> Unit) {
        MethodTracer.i(43722)
        simpleProtocol.onPreOptKickUser(uid, invokeBlock)
        MethodTracer.o(43722)
    }

    override fun onPreOptStartGame(uid: String, invokeBlock: () -> Unit) {
        MethodTracer.i(43728)
        // soofun游戏直接开始
        if (model.gameInfo?.channel == "soofun") {
            model.startGame()
        }
        MethodTracer.o(43728)
    }
}
