/*
 * Receives Soofun game SDK callbacks and turns them into host notifications, report events and SDK
 * commands. Seat, playing-state and start/end callbacks update shared caches (seatList,
 * playingStateMap, gameStarted), and updatePlayerStatuses rebuilds every player's status from
 * them. It stores the non-idle statuses on sealInfo and notifies only statuses that differ from
 * the previous pass. Kick, seat and pre-start callbacks pass the host delegate a lambda that makes
 * the matching SDK call. RTC callbacks compare against rtcUserMap so only changed pull and push
 * states are reported, and resetState clears every cache.
 */
package com.zentezo.seal.soofun.notification

import com.zentezo.seal.SealContext
import com.zentezo.seal.extensions.logI
import com.zentezo.seal.extensions.toJsonOrEmpty
import com.zentezo.seal.extensions.toJsonString
import com.zentezo.seal.report.SealRdsUtils
import com.zentezo.seal.report.SealTracker
import com.zentezo.seal.soofun.sdk.SoofunGameNotificationDelegate
import com.zentezo.seal.soofun.sdk.SoofunGameSDK
import com.zentezo.seal.soofun.sdk.bean.GameKickInfo
import com.zentezo.seal.soofun.sdk.bean.GamePlayingStateList
import com.zentezo.seal.soofun.sdk.bean.GameRTCControlInfo
import com.zentezo.seal.soofun.sdk.bean.GameRebornAuthInfo
import com.zentezo.seal.soofun.sdk.bean.GameSeatInfo
import com.zentezo.seal.soofun.sdk.bean.GameSeatList
import com.zentezo.seal.utils.SealErrorException

/**
 * Soofun 游戏回调管理器
 * 处理 Soofun 游戏的各种回调事件
 */
class SealSoofunNotificationManager(private val sealContext: SealContext) :
    SoofunGameNotificationDelegate {

    companion object

    // 游戏是否已开始
    private var gameStarted = false

    // 座位列表（本地缓存）
    private var seatList: List<GameSeatInfo> = emptyList()

    // 玩家状态映射（本地缓存），key=用户id，value=玩家状态
    private var playerStatusMap: Map<String, String> = emptyMap()

    // 玩家游戏状态映射（本地缓存），key=用户id，value=游玩状态（0=游戏中, 其他=未游戏）
    private var playingStateMap: Map<String, Int> = emptyMap()

    // RTC 控制用户映射（本地缓存），key=用户id，value=用户信息
    private var rtcUserMap: Map<String, GameRTCControlInfo.User> = emptyMap()

    /**
     * 更新所有玩家状态
     * 根据座位列表、游戏状态、玩家游戏状态，计算并通知每个玩家的状态变化
     *
     * @param newSeatList 新的座位列表
     */
    private fun updatePlayerStatuses(newSeatList: List<GameSeatInfo>) {
        // 计算新的玩家状态映射
        val newPlayerStatusMap = hashMapOf<String, String>()
        // A previous seat entry counts as leaving when no element of newSeatList equals it.
        // Matching depends on GameSeatInfo equality, so a user whose entry changed can land here
        // too.
        val leaveList = mutableListOf<GameSeatInfo>()
        for (item in seatList) {
            if (!newSeatList.contains(item)) {
                leaveList.add(item)
            }
        }
        // Leavers are marked IDLE before the loop below runs. A user who is still present (for
        // example with prepareStatus going from 0 to 1) is then overwritten with the real status,
        // so this order must stay.
        leaveList.forEach {
            newPlayerStatusMap[it.userId] = "SEAL_PLAYER_STATUS_IDLE"
        }
        newSeatList.forEach {
            // prepareStatus 1 during a started game gives PLAYING only when playingStateMap holds
            // 0 for the user; a missing or non-zero state gives READY. With the game not started,
            // 1 gives READY and 0 gives JOINED. Any other value gives the user no entry, so they
            // are neither notified nor listed.
            if (it.prepareStatus == 1 && gameStarted) {
                val state = playingStateMap[it.userId]
                if (state != null && state == 0) {
                    // 游戏中状态
                    newPlayerStatusMap[it.userId] = "SEAL_PLAYER_STATUS_PLAYING"
                } else {
                    // 游戏已开始，但该用户未加入游戏，强制进入准备状态
                    newPlayerStatusMap[it.userId] = "SEAL_PLAYER_STATUS_READY"
                }
            } else if (it.prepareStatus == 1) {
                newPlayerStatusMap[it.userId] = "SEAL_PLAYER_STATUS_READY"
            } else if (it.prepareStatus == 0) {
                newPlayerStatusMap[it.userId] = "SEAL_PLAYER_STATUS_JOINED"
            }
        }

        // The IDLE entries are only leavers, so allPlayerStatusMap holds just the users currently
        // seated with a known status. When sealInfo is null this step is skipped, but the diff
        // below still runs.
        sealContext.sealInfo?.let { sealInfo ->
            val allPlayerStatus = newPlayerStatusMap
                .filterValues {
                    it != "SEAL_PLAYER_STATUS_IDLE"
                }
            sealInfo.allPlayerStatusMap = allPlayerStatus
        }

        // 对比并仅通知发生变化的状态
        val diffStatusMap = mutableMapOf<String, String>()
        // Each entry is compared with the cached map from the last pass. Example: a user was
        // JOINED and leaves, so IDLE is notified once. On the next pass they are absent from both
        // lists, so nothing repeats.
        newPlayerStatusMap.filter {
            playerStatusMap[it.key] != it.value
        }.forEach {
            diffStatusMap[it.key] = it.value
        }
        // Notifications go out before playerStatusMap is replaced. A delegate that reads this
        // manager's cache during a callback still sees the old statuses.
        diffStatusMap.forEach { (uid, sealPlayerStatus) ->
            notifyPlayerStatus(uid, sealPlayerStatus)
        }

        // 缓存新的状态映射
        playerStatusMap = newPlayerStatusMap
    }

    /**
     * 通知玩家状态变化
     *
     * @param uid 用户id
     * @param playerStatus SealPlayerStatus 类型的状态字符串
     */
    private fun notifyPlayerStatus(uid: String, playerStatus: String) {
        // With no sealInfo, neither the own status nor the delegate is updated, yet the log line
        // is still written.
        sealContext.sealInfo?.let { sealInfo ->
            if (sealContext.userId == uid) {
                // The local user's status is also mirrored into sealInfo, so it can be read
                // without waiting for a callback.
                sealInfo.playerStatus = playerStatus
            }
            // 通知游戏回调
            sealInfo.gameParams?.notificationDelegate?.onPlayerStateChange(uid, playerStatus, null)
        }
        logI("SoofunMod_Notify", "userId=$uid, sealPlayerStatus=$playerStatus")
    }

    /**
     * 重置状态
     */
    fun resetState() {
        // After a reset the next recomputation diffs against empty maps. Every seated user is
        // therefore notified again. Values already written to sealInfo are left untouched.
        playerStatusMap = emptyMap()
        playingStateMap = emptyMap()
        rtcUserMap = emptyMap()
        seatList = emptyList()
        gameStarted = false
    }

    /**
     * 游戏行为变化回调
     *
     * @param type 行为类型
     * @param params 行为参数
     */
    override fun onGameActionChanged(type: Int, params: String?) {
        // The SDK's raw params string is forwarded unparsed as dataJson.
        sealContext.sealInfo?.notificationManager?.sendGameCallBack(
            "onSoofunGameSendGameAction",
            "type" to type,
            "dataJson" to params,
        )
        SealRdsUtils.report("onGameActionChanged", "type:$type, params:$params")
    }

    /**
     * 游戏销毁回调
     */
    override fun onGameDestroyed() {
        sealContext.sealInfo?.notificationManager?.sendGameCallBack("onGameDestroyed")
        SealRdsUtils.report("onGameDestroyed")
    }

    /**
     * 游戏结束回调
     *
     * 更新游戏状态为 IDLE，并刷新所有玩家状态
     *
     * @param params 结束参数
     */
    override fun onGameEnd(params: String?) {
        // gameStarted is cleared before recomputing, so prepared players fall back from PLAYING to
        // READY. If sealInfo is null the whole block, including the flag change, is skipped.
        sealContext.sealInfo?.let { sealInfo ->
            gameStarted = false
            sealInfo.gameStatus = "SEAL_GAME_STATUS_IDLE"
            sealInfo.gameParams?.notificationDelegate?.onGameStateChange(sealInfo.gameStatus, params)
            // The cached seatList is reused, so no one is treated as leaving; only playing-related
            // statuses can change.
            updatePlayerStatuses(seatList)
            SealRdsUtils.report("onGameEnd", "sealGameStatus:${sealInfo.gameStatus}, params:$params")
        }
    }

    /**
     * 游戏失败回调
     *
     * 触发加载游戏错误处理
     *
     * @param params 失败参数
     */
    override fun onGameFailure(params: String?) {
        // Failure goes through the shared load-error handler with the SDK's params appended to the
        // message.
        sealContext.handleLoadGameError.invoke(
            400002,
            SealErrorException(
                "onGameFailure()，soofun加载游戏失败->${params.orEmpty()}",
                reason = "厂商问题"
            )
        )
        SealRdsUtils.report("onGameFailure")
    }

    /**
     * 游戏加载完成回调
     *
     * 添加加载耗时埋点，设置游戏视图，发送游戏开始回调和状态变化通知
     *
     * @param params 加载完成参数
     */
    override fun onGameLoaded(params: String?) {
        // Only the end time of the load-cost event is recorded here.
        SealTracker.addOrUpdateTimeList(
            arrayOf("EVENT_SUPPORT_SEAL_GAME_LOAD_COST"),
            endTime = System.currentTimeMillis()
        )
        // The success handler runs only when a game view exists, but onGameStarted and the state
        // change are sent either way. The status sent is whatever gameStatus currently holds.
        sealContext.sealInfo?.let { sealInfo ->
            sealInfo.gameParams?.gameView?.let {
                sealContext.handleLoadGameSuccess.invoke(
                    it,
                    SoofunGameSDK
                )
            }
            sealInfo.notificationManager.sendGameCallBack("onGameStarted")
            sealInfo.gameParams?.notificationDelegate?.onGameStateChange(sealInfo.gameStatus, null)
        }
        SealRdsUtils.report("onGameLoaded", "params:$params")
    }

    /**
     * 踢人操作回调
     *
     * 执行踢人前回调
     *
     * @param params 游戏踢人信息
     */
    override fun onGameOptKick(params: GameKickInfo?) {
        // A null or empty target returns before anything is reported.
        val kickUid = params?.userId
        if (kickUid.isNullOrEmpty()) return
        val notificationDelegate = sealContext.sealInfo?.gameParams?.notificationDelegate
        // The kick only happens if the delegate invokes the lambda. The local user id, or an empty
        // string, is sent as the operator.
        notificationDelegate?.onPreOptKickUser(kickUid) {
            SoofunGameSDK.kickUser(sealContext.userId.orEmpty(), kickUid)
        }
        SealRdsUtils.report("onGameOptKick", "kickUid:$kickUid")
    }

    /**
     * 入座操作回调
     *
     * 执行入座或离座前回调
     *
     * @param params 游戏位置信息
     */
    override fun onGameOptSeat(params: GameSeatInfo?) {
        // Only seat operations by the local user are handled. Others return without a report.
        if (params == null || params.userId.isEmpty() || params.userId != sealContext.userId) return
        val notificationDelegate = sealContext.sealInfo?.gameParams?.notificationDelegate
        // optType 0 joins and 1 cancels. Any other value is only reported.
        if (params.optType == 0) {
            notificationDelegate?.onPreOptJoinGame(params.userId, params.seat) {
                // 坐下
                SoofunGameSDK.sendSeatUp(params.userId, params.seat)
            }
        } else if (params.optType == 1) {
            notificationDelegate?.onPreOptCancelJoinGame(params.userId, params.seat) {
                // 站起
                SoofunGameSDK.sendSeatDown(params.userId)
            }
        }
        SealRdsUtils.report("onGameOptSeat", "params:${params.toJsonOrEmpty()}")
    }

    /**
     * 游玩状态变化回调
     *
     * 更新各玩家的游玩状态，并重新计算所有玩家状态
     *
     * @param params 游玩状态列表
     */
    override fun onGamePlayingStateChange(params: GamePlayingStateList?) {
        // 更新玩家游玩状态映射
        hashMapOf<String, Int>().apply {
            // The map is replaced as a whole, so users missing from the list lose their state and
            // count as not playing. Null params clear it entirely.
            params?.users?.forEach {
                this[it.userId] = it.state
            }
            playingStateMap = this
        }
        // Seats are unchanged, so this pass can only switch prepared players between READY and
        // PLAYING.
        updatePlayerStatuses(seatList)
        SealRdsUtils.report("onGamePlayingStateChange", "params:${params.toJsonOrEmpty()}")
    }

    /**
     * 游戏开启前回调
     *
     * 执行开启游戏前回调
     *
     * @param uid 用户id
     */
    override fun onGamePreStart(uid: String?) {
        if (uid == null) return
        // The user-info request is sent only if the delegate invokes the lambda.
        sealContext.sealInfo?.gameParams?.notificationDelegate?.onPreOptStartGame(uid) {
            // 发送请求用户信息
            SoofunGameSDK.sendUserInfoRequest(uid)
        }
        SealRdsUtils.report("onGamePreStart", "uid:$uid")
    }

    /**
     * RTC 控制回调
     *
     * 处理其他用户拉流和自身推流的 RTC 控制
     *
     * @param params RTC 控制信息
     */
    override fun onGameRTCControl(params: GameRTCControlInfo?) {
        // 判断是否拉流【其他人】
        val users = params?.users ?: return
        // Returning here skips the rtcUserMap update, so the next callback diffs against the older
        // cache.
        val notificationDelegate = sealContext.sealInfo?.gameParams?.notificationDelegate
            ?: return
        // Users who are new or whose useSpeaker changed are pulled, including the local user.
        // Example: the cache has a with useSpeaker true, and the new list has a false and b true,
        // so both a and b are reported.
        val needPullList = users.filter {
            val user = rtcUserMap[it.userId]
            user == null || user.useSpeaker != it.useSpeaker
        }
        needPullList.forEach {
            notificationDelegate.onGamePullOtherRTC(it.userId, it.useSpeaker)
            SealRdsUtils.report("onGamePullOtherRTC", mapOf("uid" to it.userId, "pull" to it.useSpeaker).toJsonString())
        }
        // 判断是否推流【自己】
        val selfUser = users.find {
            // Push is reported when the local user is first seen or their microphone value
            // changed. The cache is then rebuilt from this list alone, so users missing from it
            // are reported again when they reappear.
            it.userId == sealContext.userId && (rtcUserMap[it.userId] == null || rtcUserMap[it.userId]!!.microphone != it.microphone)
        }
        if (selfUser != null) {
            notificationDelegate.onGamePushSelfRTC(selfUser.microphone)
            SealRdsUtils.report("onGamePushSelfRTC", mapOf("push" to selfUser.microphone).toJsonString())
        }
        // 更新用户映射
        rtcUserMap = users.associateBy { it.userId }
    }

    /**
     * 充值回调
     *
     * 发送游戏充值回调
     *
     * @param params 充值信息
     */
    override fun onGameRecharge(params: String?) {
        sealContext.sealInfo?.notificationManager?.sendGameCallBack(
            "onSoofunGameRecharge",
            "dataJson" to params
        )
        SealRdsUtils.report("onGameRecharge", "params:$params")
    }

    /**
     * 座位列表变化回调
     *
     * 获取新的座位列表，并更新玩家状态
     *
     * @param params 座位列表信息
     */
    override fun onGameSeatChanged(params: GameSeatList?) {
        // Null params count as an empty list, so every previously seated user becomes IDLE.
        val newSeatList = params?.seats ?: emptyList()
        updatePlayerStatuses(newSeatList)
        // Assigned only after the update, because updatePlayerStatuses reads the old seatList to
        // find leavers.
        seatList = newSeatList
    }

    /**
     * 游戏结算回调
     *
     * 根据频道信息通知游戏结算事件
     *
     * @param params 结算参数
     */
    override fun onGameSettled(params: String?) {
        sealContext.sealInfo?.let { sealInfo ->
            val channel = sealInfo.gameParams?.channel
            // This return exits onGameSettled itself. An empty channel means no callback and no
            // report.
            if (channel.isNullOrEmpty()) return
            sealInfo.gameParams?.notificationDelegate?.onGameSettled(channel, params)
            SealRdsUtils.report("onGameSettled", "dataJson:$params")
        }
    }

    /**
     * 游戏开始回调
     *
     * 更新游戏状态为 PLAYING，并刷新所有玩家状态
     *
     * @param params 开始参数
     */
    override fun onGameStarted(params: String?) {
        // gameStarted is set before recomputing, so prepared players with playing state 0 turn
        // PLAYING in this same pass.
        sealContext.sealInfo?.let { sealInfo ->
            gameStarted = true
            sealInfo.gameStatus = "SEAL_GAME_STATUS_PLAYING"
            sealInfo.gameParams?.notificationDelegate?.onGameStateChange(sealInfo.gameStatus, params)
            updatePlayerStatuses(seatList)
            SealRdsUtils.report("onGameStarted", "sealGameStatus:${sealInfo.gameStatus}, params:$params")
        }
    }

    /**
     * 用户点击回调
     *
     * 触发头像点击事件回调
     *
     * @param uid 被点击的用户 id
     */
    override fun onGameUsrClick(uid: String?) {
        // uid is passed through even when null.
        sealContext.sealInfo?.gameParams?.notificationDelegate?.onClickEvent(
            "EVENT_AVATAR_CLICK",
            mapOf("uid" to uid)
        )
        SealRdsUtils.report("onGameUsrClick", "uid:$uid")
    }

    /**
     * 复活授权回调
     *
     * 处理主播信息后发送游戏复活指令
     *
     * @param params 复活授权信息
     */
    override fun onRebornAuth(params: GameRebornAuthInfo?) {
        // A null params defaults deductionType to 0. A missing room data source gives an empty
        // hostName.
        val type = params?.deductionType ?: 0
        val hostName = sealContext.sealLiveRoomInfoDataSource?.hostName().orEmpty()
        // expansion is serialized on its own first, then placed as a value inside the outer
        // payload sent with the game action.
        val expansion = mapOf(
            "hostName" to hostName
        ).toJsonOrEmpty()
        // 发送游戏复活指令
        SoofunGameSDK.gameActionUpdate(
            2020,
            mapOf(
                "expansion" to expansion,
                "deductionType" to type
            ).toJsonOrEmpty()
        )
        SealRdsUtils.report("onRebornAuth", "params:$params")
    }
}
