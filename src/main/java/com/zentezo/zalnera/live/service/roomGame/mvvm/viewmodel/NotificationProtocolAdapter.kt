/*
 * Translates game SDK notifications into LiveMiniGameViewModel state and actions. Player state
 * changes update the model's playerStatusMap and playerPositionMap, recompute the current user's
 * LiveMiniGameMyStatus and send user_in or user_out events. Game state changes toggle isGaming,
 * manage the idle job and publish gameStatusLiveData. Clicks, server calls and keyed game
 * callbacks go to model methods, mostly carrying the dataJson string. LiveData is written by
 * casting to MutableLiveData, so the model must expose mutable instances.
 */
package com.zentezo.zalnera.live.service.roomGame.mvvm.viewmodel

import android.graphics.RectF

import androidx.lifecycle.MutableLiveData

import com.zentezo.itnet.lthrift.service.ITResponse
import com.zentezo.zalnera.live.component.roomGame.seal.SimpleNotificationProtocol
import com.zentezo.zalnera.live.service.common.log.LiveRoomLogServiceProvider
import com.zentezo.zalnera.live.service.roomGame.bean.LiveMiniGameMyStatus
import com.zentezo.seal.protocol.SealNotificationProtocol
import com.zalnera.base.utils.LoginUserInfoUtil
import com.dorvinia.cylavik.livebusiness.common.base.events.LiveUserHeadClickEvent

import kotlin.Pair

import org.greenrobot.eventbus.EventBus

class NotificationProtocolAdapter(private val model: LiveMiniGameViewModel) :
    SealNotificationProtocol {
    private val simpleProtocol = SimpleNotificationProtocol()
    override fun onPlayerStateChange(userId: String?, playerStatus: String?, dataJson: String?) {
        // A null userId is ignored, and a null status counts as idle.
        userId ?: return
        val status = playerStatus ?: "SEAL_PLAYER_STATUS_IDLE"
        LiveRoomLogServiceProvider.miniGame.i("onPlayerStateChange userId=$userId, status=$playerStatus")
        var isNewUser = false
        if (status == "SEAL_PLAYER_STATUS_IDLE") {
            // isNewUser marks a membership change: in this branch it is set only when a status
            // entry was actually removed.
            if (model.playerStatusMap.remove(userId) != null) {
                isNewUser = true
            }
            // A stored avatar position leads to userId paired with a null RectF being posted on
            // avatarRectLiveData.
            model.playerPositionMap.remove(userId)?.let {
                (model.avatarRectLiveData as MutableLiveData<Pair<String, RectF?>>).value = userId to null
                LiveRoomLogServiceProvider.miniGame.i("通知用户${userId}头像移除")
            }
        } else {
            // A non-idle status counts as new only when the user had no entry; a repeated status
            // just overwrites it.
            isNewUser = !model.playerStatusMap.contains(userId)
            model.playerStatusMap[userId] = status
        }
        // 处理当前用户状态
        val currentUseId = LoginUserInfoUtil.getUserId().toString()
        // The current user's status is recomputed after every notification, whichever user it
        // concerns, and defaults to idle when absent.
        val currentUserStatus = model.playerStatusMap[currentUseId] ?: "SEAL_PLAYER_STATUS_IDLE"
        model.updateMyStatus(
            LiveMiniGameMyStatus(currentUserStatus, model.isAllReady, model.hasSeatAvailable)
        )
        // An event is sent only when membership changed for the current user. For example, a first
        // JOINED sends user_in, a repeated JOINED sends nothing, and a non-joined status such as
        // READY sends nothing either.
        if (isNewUser && userId == currentUseId) {
            if (currentUserStatus == "SEAL_PLAYER_STATUS_JOINED") {
                model.sendGameEvent("user_in", "")
            } else if (currentUserStatus == "SEAL_PLAYER_STATUS_IDLE") {
                model.sendGameEvent("user_out", "")
            }
        }
    }

    override fun invokeServerTarget(
        eventName: String,
        channel: String,
        env: Int,
        appId: String,
        gameId: String,
        dataJson: String,
        completion: (ITResponse<String>) -> Unit
    ) {
        // Forwarded as a game event with the SDK's completion; channel, env, appId and gameId are
        // not used.
        model.sendGameEvent(eventName, dataJson, completion = completion)
    }

    override fun onClickEvent(clickEventName: String, result: Map<String, Any?>) {
        // Replay calls changeMiniGamePop and then prepareGame; keep-observe calls only
        // changeMiniGamePop; unknown names are ignored.
        when (clickEventName) {
            "EVENT_REPLAY_CLICK" -> {
                model.changeMiniGamePop()
                model.prepareGame()
            }

            "EVENT_KEEP_OBSERVE_CLICK" -> model.changeMiniGamePop()
            "EVENT_AVATAR_CLICK" -> {
                (result["uid"] as? String)?.let {
                    // runCatching absorbs a NumberFormatException from a non-numeric uid, so such
                    // a click posts nothing.
                    runCatching {
                        EventBus.getDefault().post(LiveUserHeadClickEvent(it.toLong(), 6))
                    }
                }
            }
        }
    }

    override fun onGameStateChange(gameStatus: String?, dataJson: String?) {
        gameStatus ?: return
        val oldGameStatus = model.gameStatusLiveData.value
        // 游戏由进行中回到空闲时，清理本局信息
        if (gameStatus == "SEAL_GAME_STATUS_IDLE" && model.isGaming) {
            model.reportExposure()
            model.gameInfo?.clearByIdle()
            model.isGaming = false
            // 未标记 SKIP_IDLE_HOLD 时进入空闲处理并结束
            if (dataJson != "SKIP_IDLE_HOLD") {
                model.startPendingIdle()
                return
            }
        }
        if (gameStatus == "SEAL_GAME_STATUS_PLAYING") {
            // PLAYING marks the round active and restarts the record timer each time it arrives,
            // even if it repeats.
            model.isGaming = true
            model.gameInfo?.mGameRecordTime?.startPointTime()
            model.reportRecordExposure()
        }
        // 结算状态下，指定游戏不取消空闲任务
        if (gameStatus == "SEAL_GAME_STATUS_SETTLE") {
            // Every other state cancels the idle job; SETTLE cancels it for all games except one
            // gameId, whose idle job keeps running through settlement.
            if (model.gameInfo?.gameId != 1866330051351728130L) {
                model.cancelIdleJob()
            }
        } else {
            model.cancelIdleJob()
        }
        // 状态变化时更新并记录
        if (gameStatus != oldGameStatus) {
            (model.gameStatusLiveData as MutableLiveData<String>).value = gameStatus
            LiveRoomLogServiceProvider.miniGame.i("当前游戏状态：$gameStatus")
        }
    }

    override fun onGameCallBack(methodName: String?, channel: String?, results: Map<String, Any?>?) {
        // 仅处理游戏状态与玩家状态回调中携带的 state 事件
        if (methodName == "onGameStateChange" || methodName == "onPlayerStateChange") {
            // Only these two method names are inspected. The state key picks a parser, and
            // dataJson is passed as a String, or as null if it has another type.
            when (results?.get("state")) {
                "mg_common_game_player_icon_position" -> model.parsePlayerPosition(results?.get("dataJson") as? String)
                "mg_common_key_word_to_hit" -> model.parseKeyword(results?.get("dataJson") as? String)
                "mg_common_self_turn_status" -> model.parseTurn(results?.get("dataJson") as? String)
                "mg_common_public_message" -> model.gameInfo?.gameId?.let {
                    // Public messages are parsed only for one specific gameId; other games drop
                    // them.
                    if (it == 1461228410184400899L) {
                        model.parseCommonMsg(results?.get("dataJson") as? String)
                    }
                }

                "mg_common_game_rule" -> model.gameInfo?.gameId?.let {
                    // Game rules are parsed only for one specific gameId; other games drop them.
                    if (it == 1739914495960793090L) {
                        model.parseMode(results?.get("dataJson") as? String)
                    }
                }

                "mg_common_player_playing" -> {
                    // This parser also receives the userId taken from results.
                    model.parseRoundId(results?.get("userId") as? String, results?.get("dataJson") as? String)
                }

                "mg_common_alert" -> {
                    model.parseAlert(results?.get("dataJson") as? String)
                }

                "mg_common_game_load_config_ui_result" -> {
                    LiveRoomLogServiceProvider.miniGame.i("ui_custom_config_result data=${results?.get("dataJson")}")
                }

                "mg_common_game_ui_custom_config" -> {
                    LiveRoomLogServiceProvider.miniGame.i("收到ui_custom_config")
                    // A UI custom config state triggers a skin config request, while the
                    // load-result state above is only logged.
                    model.requestSkinConfig()
                }
            }
        }
    }
}
