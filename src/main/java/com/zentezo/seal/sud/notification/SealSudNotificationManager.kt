/*
 * Bridges the SUD game SDK's ISudFSMMG callbacks to the host app held in SealContext: it turns the
 * SDK's raw state strings and JSON payloads into SEAL game statuses, player statuses, click
 * events, RTC requests, in-game orders and token refreshes. onGameStateChange tries click mapping
 * first, then game-status mapping, then a few specific states, and the first match ends handling.
 * onPlayerStateChange first tries the special states in convertOtherPlayerState, then the per-user
 * status tracking in convertPlayerState, whose converter state is shared with
 * dispatchPlayerStateChange and cleared by reset. Most handlers answer the SDK through
 * ISudFSMStateHandle and then forward the raw event to the host through sendGameCallBack and
 * SealRdsUtils.
 */
package com.zentezo.seal.sud.notification

import android.text.TextUtils
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.seal.SealContext
import com.zentezo.seal.extensions.fromJsonOrNull
import com.zentezo.seal.extensions.logD
import com.zentezo.seal.extensions.logE
import com.zentezo.seal.extensions.logI
import com.zentezo.seal.extensions.toJsonOrEmpty
import com.zentezo.seal.extensions.toJsonString
import com.zentezo.seal.manager.SealNotificationManager
import com.zentezo.seal.model.SealRoundInfo
import com.zentezo.seal.network.SealNetwork
import com.zentezo.seal.protocol.SealNotificationProtocol
import com.zentezo.seal.report.SealRdsUtils
import com.zentezo.seal.report.SealTracker
import com.zentezo.seal.sud.state.SudGIPMGState.MGCommonGameCreateOrder
import com.zentezo.seal.sud.state.SudGIPMGState.MGCommonPlayerIn
import com.zentezo.seal.sud.state.SudGIPMGState.MGCommonPlayerPlaying
import com.zentezo.seal.sud.state.SudGIPMGState.MGCommonPlayerReady
import com.zentezo.seal.sud.state.SudGIPMGState.MGCommonSelfHeadphone
import com.zentezo.seal.sud.state.SudGIPMGState.MGCommonSelfMicrophone
import com.zentezo.seal.sud.utils.ISudFSMStateHandleUtils
import com.zentezo.seal.utils.PlayerStatusConverter
import com.zentezo.seal.utils.SealErrorException
import fm.ocean.seal.protocol.request.CreateGameInnerOrderParam
import fm.ocean.seal.protocol.request.RequestCreateGameInnerOrder
import fm.ocean.seal.protocol.request.RequestRefreshGameToken
import org.json.JSONException
import org.json.JSONObject
import tech.renlefen.gip.core.ISudFSMMG
import tech.renlefen.gip.core.ISudFSMStateHandle
import tech.renlefen.gip.core.ISudFSTAPP
import tech.renlefen.gip.core.ISudListenerNotifyStateChange
import kotlin.Pair
import kotlin.collections.mapOf

/**
 * @description 集中处理 SUD SDK 的 ISudFSMMG 回调
 */
class SealSudNotificationManager(private val sealContext: SealContext) : ISudFSMMG {


    /**
     * Created on first use. The same converter instance keeps each user's status across callbacks
     * for convertPlayerState and dispatchPlayerStateChange until reset() clears it.
     */
    private val playerStatusConverterLazy = lazy { PlayerStatusConverter() }
    private val mPlayerStatusConverter: PlayerStatusConverter by playerStatusConverterLazy

    /**
     * Read again from sealContext on every access, so it follows any replacement of sealInfo or
     * gameParams. It is null when any link in the chain is missing, and callers then skip the
     * notification through their safe calls.
     */
    private val notificationProtocol: SealNotificationProtocol?
        get() {
            MethodTracer.i(123832)
            val notificationProtocol = sealContext.sealInfo?.gameParams?.notificationDelegate
            MethodTracer.o(123832)
            return notificationProtocol
        }

    /**
     * Resolved fresh on each access, like notificationProtocol; null skips host callbacks and
     * status reports.
     */
    private val notificationManager: SealNotificationManager?
        get() {
            MethodTracer.i(123833)
            val notificationManager = sealContext.sealInfo?.notificationManager
            MethodTracer.o(123833)
            return notificationManager
        }


    /**
     * 特殊的用户状态名称，不需要再修改用户状态枚举的
     */
    private fun convertOtherPlayerState(
        userId: String, state: String, dataJson: String
    ): Boolean {
        // Handles player states that bypass the status converter. Returning true tells
        // onPlayerStateChange the state was consumed here; false lets it go on to
        // convertPlayerState.
        MethodTracer.i(123849)
        when {
            state == MG_COMMON_SELF_CLICK_BTN_AVATAR -> {
                try {
                    // optString yields an empty string when "uid" is absent, and bad JSON is
                    // caught and reported instead of thrown, so an avatar click never escapes this
                    // method.
                    val uid = JSONObject(dataJson).optString("uid")
                    notificationProtocol?.onClickEvent(
                        "EVENT_AVATAR_CLICK",
                        mapOf("uid" to uid)
                    )
                } catch (e: Exception) {
                    logE(SUD_NOTIFY_TAG, e)
                    SealRdsUtils.report("EVENT_SEAL_CATCH_BLOCK_ERROR") {
                        SealRdsUtils.appendError(
                            this, -1, SealErrorException(
                                "state=$state dataJson=$dataJson",
                                e,
                                "异常捕获"
                            )
                        )
                    }
                }
            }

            state == MG_COMMON_PLAYER_CAPTAIN -> {
                //设置房主
                val isCaptain = JSONObject(dataJson).getBoolean("isCaptain")
                // Host timing is only closed when the local user is the one made captain; captain
                // changes for other users are consumed without effect.
                if (isCaptain && TextUtils.equals(userId, sealContext.userId)) {
                    SealTracker.addOrUpdateTimeList(arrayOf(SUPPORT_SEAL_FUNC_SET_HOST_COST), endTime = System.currentTimeMillis())
                }
            }

            else -> {
                MethodTracer.o(123849)
                return false
            }
        }
        MethodTracer.o(123849)
        return true
    }

    /**
     * 转换用户状态，并通知状态变更
     */
    private fun convertPlayerState(uid: String, state: String, dataJson: String?): String? {
        // Each SDK state maps to a signed code, positive when the flag is set and negative when it
        // is cleared: in is 1, ready is 2, playing is 4. updateStatus returns the status that
        // results for that uid. Null comes back for other states or JSON that does not parse, and
        // onPlayerStateChange then dispatches nothing. For example, mg_common_player_ready with
        // {"isReady":true} calls updateStatus(uid, 2). If that yields "SEAL_PLAYER_STATUS_READY",
        // the status is reported, and only when uid is the local user.
        MethodTracer.i(123847)
        var playerStatus: String? = null
        when (state) {
            MG_COMMON_PLAYER_PLAYING -> {
                val isPlaying = fromJsonOrNull<MGCommonPlayerPlaying>(dataJson)
                if (isPlaying != null) {
                    playerStatus = mPlayerStatusConverter.updateStatus(
                        uid,
                        if (isPlaying.isPlaying) 4 else -4
                    )
                    if (isPlaying.isPlaying) {
                        // Stored so that a later in-game order can carry this round id while the
                        // local player is PLAYING.
                        sealContext.sealInfo?.gameParams?.gameRoundId = isPlaying.gameRoundId
                        // Missing appId or trackingId are saved as empty strings rather than
                        // skipping the record.
                        SealTracker.saveRoundInfo(
                            SealRoundInfo(
                                sealContext.appId ?: "",
                                isPlaying.gameRoundId,
                                sealContext.sealInfo?.gameParams?.trackingId ?: ""
                            )
                        )
                        //具体用户状态变更通知
                        if (playerStatus == "SEAL_PLAYER_STATUS_PLAYING") {
                            notifyPlayerStatus(uid, playerStatus)
                        }
                    }
                }
            }

            MG_COMMON_PLAYER_IN -> {
                val isIn = fromJsonOrNull<MGCommonPlayerIn>(dataJson)
                if (isIn != null) {
                    playerStatus = mPlayerStatusConverter.updateStatus(
                        uid,
                        if (isIn.isIn) 1 else -1
                    )
                    // An IDLE result is reported only for a kick (reason 1) aimed at the local
                    // user. The check uses kickUID rather than uid, which is why it calls
                    // reportPlayerStatus directly instead of notifyPlayerStatus.
                    if (playerStatus == "SEAL_PLAYER_STATUS_IDLE") {
                        //公频踢人了，被踢的用户无法再次进入公频，需要上报用户的状态为 Idle
                        val isSelf =
                            (isIn.reason == 1 && TextUtils.equals(isIn.kickUID, sealContext.userId))
                        if (isSelf) {
                            notificationManager?.reportPlayerStatus("SEAL_PLAYER_STATUS_IDLE")
                        }
                    } else if (isIn.isIn && playerStatus == "SEAL_PLAYER_STATUS_JOINED") {
                        //具体用户状态变更通知
                        notifyPlayerStatus(uid, playerStatus)
                    }
                }
            }

            MG_COMMON_PLAYER_READY -> {
                val isReady = fromJsonOrNull<MGCommonPlayerReady>(dataJson)
                if (isReady != null) {
                    playerStatus = mPlayerStatusConverter.updateStatus(
                        uid,
                        if (isReady.isReady) 2 else -2
                    )
                    // Only a transition into ready that the converter accepts as READY is
                    // reported; un-readying still updates the converter and is dispatched by the
                    // caller.
                    if (isReady.isReady && playerStatus == "SEAL_PLAYER_STATUS_READY") {
                        //具体用户状态变更通知
                        notifyPlayerStatus(uid, playerStatus)
                    }
                }
            }

            else -> {
            }
        }
        MethodTracer.o(123847)
        return playerStatus
    }

    /**
     * 点击事件状态类型转换
     */
    private fun convertSelfClickState(state: String): String? {
        // Only the two settle-screen buttons map to click events. Null tells onGameStateChange
        // that the state is not a click, so it tries the game-status mapping next.
        MethodTracer.i(123844)
        val clickEvent = when (state) {
            MG_COMMON_SELF_CLICK_SETTLE_CLOSE_BTN -> "EVENT_KEEP_OBSERVE_CLICK"
            MG_COMMON_SELF_CLICK_SETTLE_AGAIN_BTN -> "EVENT_REPLAY_CLICK"
            else -> null
        }

        MethodTracer.o(123844)
        return clickEvent
    }

    /**
     * 输出 SUD GS 转换后的 Game 状态
     */
    private fun convertSudGameStatus(state: String, dataJson: String): String? {
        // Null means no SEAL game status should be set. That happens for unrelated states, for
        // JSON that fails to parse, and for gameState 1 while already PLAYING. For example,
        // {"gameState":2} gives PLAYING, and {"gameState":1} during play gives null, so the status
        // is not moved back to LOADING.
        MethodTracer.i(123850)
        var gameStatus: String? = null
        when {
            state == MG_COMMON_GAME_SETTLE -> {
                // Settling closes the end-game timing measurement before the status is returned.
                SealTracker.addOrUpdateTimeList(arrayOf(SUPPORT_SEAL_FUNC_END_GAME_COST), endTime = System.currentTimeMillis())
                gameStatus = "SEAL_GAME_STATUS_SETTLE"
            }

            state == MG_COMMON_GAME_STATE -> {
                try {
                    val json = JSONObject(dataJson)
                    // optInt returns 0 when "gameState" is missing, so such a payload falls to the
                    // else branch and yields IDLE.
                    val gameState = json.optInt("gameState")
                    when (gameState) {
                        1 -> {
                            if (TextUtils.equals(
                                    sealContext.sealInfo?.gameStatus,
                                    "SEAL_GAME_STATUS_PLAYING"
                                )
                            ) {
                                //已在游戏中，不更新状态
                            } else {
                                gameStatus = "SEAL_GAME_STATUS_LOADING"
                            }
                        }

                        2 -> {
                            gameStatus = "SEAL_GAME_STATUS_PLAYING"
                        }

                        else -> {
                            gameStatus = "SEAL_GAME_STATUS_IDLE"
                        }
                    }
                } catch (e: JSONException) {
                    logE(SUD_NOTIFY_TAG, e)
                    SealRdsUtils.report("EVENT_SEAL_CATCH_BLOCK_ERROR") {
                        SealRdsUtils.appendError(
                            this, -1, SealErrorException(
                                "state=$state dataJson=$dataJson",
                                e,
                                "异常捕获"
                            )
                        )
                    }
                }
            }
        }
        MethodTracer.o(123850)
        return gameStatus
    }

    /**
     * 获取游戏容器所在的屏幕坐标和角度区域的信息
     */
    private fun buildGameViewInfo(): String {
        // Builds the reply for onGetGameViewInfo. view_size is added only when gameView is
        // present, and view_game_rect only when edgeInsets is present. Otherwise the reply carries
        // just ret_code 0 and ret_msg "success".
        MethodTracer.i(123835)
        val result = JSONObject()
        result.put("ret_code", 0) // 成功的返回码
        result.put("ret_msg", "success") // 成功的返回消息

        //游戏UI视图宽高
        sealContext.sealInfo?.gameParams?.gameView?.let {
            val viewSize = JSONObject()
            viewSize.put("width", it.width)
            viewSize.put("height", it.height)
            result.put("view_size", viewSize)
        }

        //游戏UI视图 padding
        sealContext.sealInfo?.gameParams?.edgeInsets?.let {
            val viewGameRect = JSONObject()
            viewGameRect.put("top", it.top)
            viewGameRect.put("left", it.left)
            viewGameRect.put("bottom", it.bottom)
            viewGameRect.put("right", it.right)
            result.put("view_game_rect", viewGameRect)
        }

        val gameViewInfo = result.toString()
        MethodTracer.o(123835)
        return gameViewInfo
    }

    /**
     * 创建游戏内订单结果回调
     * @param code 创建游戏内订单返回码
     * @param errorMsg 游戏内订单错误信息
     */
    private fun notifyCreateGameInnerOrderResult(code: Int, errorMsg: String) {
        // Tells the game whether the order succeeded, tells the host, and reports. The game
        // receives result 1 only for code 0, so a cancel (1001) or any server error code reaches
        // it as 0.
        MethodTracer.i(123843)
        logI(
            tag = SUD_NOTIFY_TAG,
            msg = "notifyCreateGameInnerOrderResult, code:$code, errorMsg: $errorMsg "
        )
        // When extraData is not an ISudFSTAPP, the game is not notified, but the host callback and
        // the report below still run.
        val ntfApp = sealContext.sealInfo?.extraData as? ISudFSTAPP
        ntfApp?.notifyStateChange(
            "app_common_game_create_order_result",
            mapOf("result" to if (code == 0) 1 else 0).toJsonOrEmpty(),
            object : ISudListenerNotifyStateChange {
                override fun onSuccess(retJsonStr: String?) {
                    MethodTracer.i(123208)
                    logI(
                        tag = SUD_NOTIFY_TAG,
                        msg = "app_common_game_create_order_result success --> $retJsonStr"
                    )
                    MethodTracer.o(123208)
                }

                override fun onFailure(errorCode: Int, errMsg: String?) {
                    MethodTracer.i(123209)
                    logE(
                        tag = SUD_NOTIFY_TAG,
                        msg = "app_common_game_create_order_result error --> $errMsg",
                    )
                    MethodTracer.o(123209)
                }
            }
        )
        //非用户取消时回调创建结果
        if (ACTION_CANCEL != code) {
            notificationManager?.sendGameCallBack(
                "onGameCreateInnerOrderResult",
                "code" to code,
                "errorMsg" to errorMsg
            )
        }
        SealRdsUtils.report("onGameCreateInnerOrderResult", "code:$code, errorMsg:$errorMsg")
        MethodTracer.o(123843)
    }

    /**
     * 用户状态变更
     */
    private fun dispatchPlayerStateChange(uid: String, playerStatus: String, dataJson: String) {
        // Refreshes the map of all players from the converter's non-idle statuses.
        // sealInfo.playerStatus is written only for the local user, and order creation later reads
        // it to decide whether to send a round id. The delegate is told about every user's change.
        MethodTracer.i(123846)
        sealContext.sealInfo?.let {
            it.allPlayerStatusMap = mPlayerStatusConverter.getNonIdleStatuses()
            if (sealContext.userId == uid) {
                it.playerStatus = playerStatus
            }
            it.gameParams?.notificationDelegate?.onPlayerStateChange(
                uid, playerStatus,
                dataJson
            )
        }
        logI(
            tag = SUD_NOTIFY_TAG,
            msg = "onPlayerStateChange userId=$uid,sealPlayerStatus=$playerStatus",
        )
        MethodTracer.o(123846)
    }

    /**
     * 刷新业务登录的 token
     */
    private fun refreshGameToken(handle: ISudFSMStateHandle, ntfApp: ISudFSTAPP?) {
        // The SDK handle is answered asynchronously inside the network callbacks, not before this
        // method returns. Missing appId, channel or gameId are sent as empty strings.
        MethodTracer.i(123851)
        val request = RequestRefreshGameToken(
            sealContext.appId ?: "",
            sealContext.sealInfo?.gameParams?.channel ?: "",
            sealContext.sealInfo?.gameParams?.gameId ?: ""
        )
        SealNetwork.refreshGameToken(request, { result ->
            result.data?.channelToken?.let {
                // The new token is stored first so that updateCode passes the game the value just
                // received.
                sealContext.sealInfo?.gameToken = it.token
                ntfApp?.updateCode(sealContext.sealInfo?.gameToken, null)
                handle.success("{}")
            } ?: ISudFSMStateHandleUtils.replyFail(handle)
        }, { code, e ->
            ISudFSMStateHandleUtils.replyFail(handle)
            SealRdsUtils.report("EVENT_SEAL_GET_GAME_TOKEN_FAILED") {
                SealRdsUtils.appendError(
                    this, code, SealErrorException(
                        "sud刷新登录的token失败", e, "刷新Token问题"
                    )
                )
            }
            //游戏业务登录失败
            SealTracker.trackEvent(
                "EVENT_SUPPORT_SEAL_GAME_LOGIN_FAIL",
                mapOf(
                    "appId" to sealContext.appId,
                    "gameId" to sealContext.sealInfo?.gameParams?.channelGameId,
                    "sealGameId" to sealContext.sealInfo?.gameParams?.gameId,
                    "errorCode" to e.message
                )
            )
        })
        MethodTracer.o(123851)
    }

    /**
     * 通知用户执行新状态
     */
    private fun notifyPlayerStatus(uid: String, playerStatus: String?) {
        // Only the local user's status is pushed to the host; a null status is sent as an empty
        // string.
        MethodTracer.i(123848)
        if (TextUtils.equals(uid, sealContext.userId)) {
            notificationManager?.reportPlayerStatus(playerStatus.orEmpty())
        }
        MethodTracer.o(123848)
    }

    /**
     * 重置
     */
    fun reset() {
        // Clears every tracked per-user status. sealInfo.allPlayerStatusMap is not recomputed here
        // and keeps its last value until the next dispatched player change.
        MethodTracer.i(123852)
        mPlayerStatusConverter.clear()
        MethodTracer.o(123852)
    }

    //region callback
    override fun onGameStateChange(
        iSudFSMStateHandle: ISudFSMStateHandle, state: String, dataJson: String
    ) {
        // finish answers the SDK, forwards the raw state and dataJson to the host, reports, and
        // closes the trace. Every exit from the try block goes through it.
        MethodTracer.i(123842)
        fun finish(success: Boolean) {
            if (success) {
                ISudFSMStateHandleUtils.replySuccess(iSudFSMStateHandle)
            } else {
                ISudFSMStateHandleUtils.replyFail(iSudFSMStateHandle)
            }
            notificationManager?.sendGameCallBack(
                "onGameStateChange",
                Pair("dataJson", dataJson),
                Pair("state", state)
            )
            SealRdsUtils.report("onGameStateChange", "state:$state, dataJson:$dataJson")
            MethodTracer.o(123842)
        }

        try {
            // Without sealInfo the SDK still gets a success reply, but no conversion happens.
            val sealInfo = sealContext.sealInfo ?: return finish(true)

            val clickEvent = convertSelfClickState(state)
            if (clickEvent != null) {
                notificationProtocol?.onClickEvent(clickEvent, mapOf())
                logI(
                    tag = SUD_NOTIFY_TAG,
                    msg = "onClickEvent clickEvent=$clickEvent",
                )
                return finish(true)
            }

            val sealGameStatus = convertSudGameStatus(state, dataJson)
            if (sealGameStatus != null) {
                sealInfo.gameStatus = sealGameStatus
                notificationProtocol?.onGameStateChange(
                    sealGameStatus,
                    dataJson
                )
                logI(
                    tag = SUD_NOTIFY_TAG,
                    msg = "onGameStateChange sealGameStatus=$sealGameStatus",
                )
                // Settlement also notifies onGameSettled, but only when a non-empty channel is
                // configured.
                if (sealGameStatus == "SEAL_GAME_STATUS_SETTLE") {
                    sealInfo.gameParams?.channel?.let { channel ->
                        if (channel.isNotEmpty()) {
                            sealInfo.gameParams?.notificationDelegate?.onGameSettled(
                                channel,
                                dataJson
                            )
                            SealRdsUtils.report("onGameSettled", "dataJson:$dataJson")
                        }
                    }
                }
                return finish(true)
            }

            when (state) {
                MG_COMMON_SELF_HEADPHONE -> {
                    val headphone = fromJsonOrNull<MGCommonSelfHeadphone>(dataJson)
                        ?: return finish(false)
                    // A null protocol gives a null result, so finish(false) sends a fail reply;
                    // only an explicit true succeeds.
                    val success = notificationProtocol?.onGamePullAllOtherRTC(headphone.isOn)
                    SealRdsUtils.report(
                        "onGamePullAllOtherRTC",
                        mapOf("pull" to headphone.isOn, "result" to success).toJsonString()
                    )
                    return finish(success == true)
                }

                MG_COMMON_SELF_MICROPHONE -> {
                    val microphone = fromJsonOrNull<MGCommonSelfMicrophone>(dataJson)
                        ?: return finish(false)
                    // let runs even when the protocol is null; it is then null and the reply
                    // becomes a fail.
                    notificationProtocol?.onGamePushSelfRTC(microphone.isOn).let {
                        SealRdsUtils.report(
                            "onGamePushSelfRTC",
                            mapOf("push" to microphone.isOn, "result" to it).toJsonString()
                        )
                        return finish(it == true)
                    }
                }

                // The SDK is answered with success at once, before the user confirms or the server
                // responds. The real outcome arrives later through
                // notifyCreateGameInnerOrderResult. A payload that does not parse creates no order
                // but still replies success.
                MG_COMMON_GAME_CREATE_ORDER -> {
                    val orderData = fromJsonOrNull<MGCommonGameCreateOrder>(dataJson)

                    orderData?.let { order ->
                        notificationProtocol?.onPreCreateInnerOrder("sud", dataJson) {
                            // A false from onPreCreateInnerOrder means the user declined, which is
                            // reported with ACTION_CANCEL, and no request is sent.
                            if (!it) {
                                // 取消
                                notifyCreateGameInnerOrderResult(
                                    ACTION_CANCEL,
                                    "用户取消"
                                )
                                return@onPreCreateInnerOrder
                            }
                            val gameCode: String
                            val groupId: String
                            val channel: String
                            val gameRoundId: String
                            val extData: String
                            val gameParams = sealContext.sealInfo?.gameParams
                            if (gameParams != null) {
                                gameCode = gameParams.channelGameId ?: ""
                                groupId = gameParams.groupId ?: ""
                                channel = gameParams.channel ?: ""
                                // The round id is sent only while the local player is PLAYING;
                                // otherwise it is an empty string.
                                gameRoundId =
                                    if (sealContext.sealInfo?.playerStatus != "SEAL_PLAYER_STATUS_PLAYING") {
                                        ""
                                    } else {
                                        gameParams.gameRoundId ?: ""
                                    }
                                extData = mapOf(
                                    "gameName" to (gameParams.gameName ?: "")
                                ).toJsonOrEmpty()
                            } else {
                                gameCode = ""
                                groupId = ""
                                channel = ""
                                gameRoundId = ""
                                extData = ""
                            }

                            val appId = sealContext.appId ?: ""
                            // The value passed in the timeStamp position comes from the header
                            // provider's sealToken, or is empty when there is no provider.
                            val timeStamp = sealContext.sealITHeaderProvider?.sealToken ?: ""
                            val traceIdMD5 = SealTracker.createTraceIdMD5()

                            val param = CreateGameInnerOrderParam(
                                appId, timeStamp, order.fromUid, order.toUid, channel,
                                order.value, gameCode,
                                order.cmd, gameRoundId, groupId,
                                order.payload, extData, traceIdMD5
                            )
                            val request = RequestCreateGameInnerOrder(param)
                            logI(
                                tag = SUD_NOTIFY_TAG,
                                msg = "createGameInnerOrder, param:${request.param.toJsonString()} "
                            )
                            // Both paths go through notifyCreateGameInnerOrderResult. On success
                            // the server's code is passed on, so a non-zero server code still
                            // counts as a failure for the game.
                            SealNetwork.createGameInnerOrder(request, {
                                notifyCreateGameInnerOrderResult(it.code, it.msg.orEmpty())
                            }, { code, e ->
                                notifyCreateGameInnerOrderResult(code, e.message ?: "")
                            })
                        }
                    }
                    return finish(true)
                }
            }

            finish(true)
            return
        } catch (e: Throwable) {
            // The SDK gets a success reply even when handling throws, and then the exception is
            // rethrown to the caller.
            finish(true)
            throw e
        }
    }

    override fun onGetGameViewInfo(
        iSudFSMStateHandle: ISudFSMStateHandle,
        dataJson: String,
    ) {
        // The built view info goes back as the success payload. A JSONException is logged and
        // reported instead of propagating.
        MethodTracer.i(123840)
        try {
            val gameViewInfo = buildGameViewInfo()
            logI(SUD_NOTIFY_TAG, "notifyGameViewInfo:$gameViewInfo")
            iSudFSMStateHandle.success(gameViewInfo)
        } catch (e: JSONException) {
            logE(SUD_NOTIFY_TAG, e)
            SealRdsUtils.report("EVENT_SEAL_CATCH_BLOCK_ERROR") {
                SealRdsUtils.appendError(
                    this, -1, SealErrorException(
                        "onGetGameViewInfo, dataJson=$dataJson",
                        e,
                        "异常捕获"
                    )
                )
            }
        }

        // The report is made whether or not building the view info succeeded.
        SealRdsUtils.report("onGetGameViewInfo", "dataJson=$dataJson")
        MethodTracer.o(123840)
    }

    override fun onGetGameCfg(
        iSudFSMStateHandle: ISudFSMStateHandle, dataJson: String
    ) {
        MethodTracer.i(123841)
        // Kotlin's toString on a nullable value yields the text "null" when gameConfig or any link
        // before it is null, and that text is what the SDK receives.
        val channelConfig = sealContext.sealInfo?.gameParams?.gameConfig.toString()
        iSudFSMStateHandle.success(channelConfig)
        SealRdsUtils.report("onGetGameCfg", "sud游戏配置 channelConfig:$channelConfig")
        MethodTracer.o(123841)
    }

    override fun onGameLoadingProgress(stage: Int, retCode: Int, progress: Int) {
    }

    override fun onGameStarted() {
        // Closes the game-load timing. handleLoadGameSuccess runs only when sealInfo, extraData
        // and gameView are all present; the host callback and report run regardless.
        MethodTracer.i(123837)
        SealTracker.addOrUpdateTimeList(arrayOf(SUPPORT_SEAL_GAME_LOAD_COST), endTime = System.currentTimeMillis())
        sealContext.sealInfo?.let { sealInfo ->
            sealInfo.extraData?.let { extData ->
                sealInfo.gameParams?.gameView?.let { view ->
                    sealContext.handleLoadGameSuccess(view, extData)
                }
            }
        }
        notificationManager?.sendGameCallBack("onGameStarted")
        SealRdsUtils.report("onGameStarted")
        MethodTracer.o(123837)
    }

    override fun onGameDestroyed() {
        MethodTracer.i(123838)
        notificationManager?.sendGameCallBack("onGameDestroyed")
        SealRdsUtils.report("onGameDestroyed")
        MethodTracer.o(123838)
    }

    override fun onGameLog(log: String) {
        MethodTracer.i(123836)
        logD(msg = log)
        MethodTracer.o(123836)
    }

    override fun onExpireCode(
        iSudFSMStateHandle: ISudFSMStateHandle, dataJson: String
    ) {
        // The SDK handle is answered later by refreshGameToken's network callbacks. A
        // non-ISudFSTAPP extraData only skips pushing the new token into the game.
        MethodTracer.i(123839)
        val ntfApp = sealContext.sealInfo?.extraData as? ISudFSTAPP
        refreshGameToken(iSudFSMStateHandle, ntfApp)
        SealRdsUtils.report("onExpireCode")
        MethodTracer.o(123839)
    }

    override fun onPlayerStateChange(
        iSudFSMStateHandle: ISudFSMStateHandle, userId: String,
        state: String, dataJson: String
    ) {
        // The finally block sends a fixed success reply and forwards the raw event, even after the
        // early return for special states or an exception, which still propagates.
        MethodTracer.i(123845)
        try {
            if (convertOtherPlayerState(userId, state, dataJson)) {
                return
            }

            // Only states that convertPlayerState maps to a status are dispatched; unrelated
            // states and unparsable payloads end here.
            convertPlayerState(userId, state, dataJson)?.let {
                // 通知到所有用户状态（包括自己）变更
                dispatchPlayerStateChange(userId, it, dataJson)
            }
        } finally {
            iSudFSMStateHandle.success("{\"ret_code\": 0, \"ret_msg\": \"success\"}")
            notificationManager?.sendGameCallBack(
                "onPlayerStateChange",
                Pair("userId", userId),
                Pair("dataJson", dataJson),
                Pair("state", state)
            )
            SealRdsUtils.report("onPlayerStateChange", "state:$state, uid:$userId, dataJson:$dataJson")
            MethodTracer.o(123845)
        }
    }

    //endregion

    companion object {
        /**
         * Log tag shared by every log call in this class.
         */
        private const val SUD_NOTIFY_TAG = "SudMGP_Notify"

        // 用户取消创建订单时的返回码
        private const val ACTION_CANCEL = 1001

        /**
         * SDK state names compared verbatim against the state argument; an unmatched name falls
         * through to the default branches.
         */
        private const val MG_COMMON_SELF_CLICK_BTN_AVATAR = "mg_common_self_click_game_player_icon"
        private const val MG_COMMON_PLAYER_CAPTAIN = "mg_common_player_captain"
        private const val MG_COMMON_PLAYER_PLAYING = "mg_common_player_playing"
        private const val MG_COMMON_PLAYER_IN = "mg_common_player_in"
        private const val MG_COMMON_PLAYER_READY = "mg_common_player_ready"
        private const val MG_COMMON_SELF_CLICK_SETTLE_CLOSE_BTN = "mg_common_self_click_game_settle_close_btn"
        private const val MG_COMMON_SELF_CLICK_SETTLE_AGAIN_BTN = "mg_common_self_click_game_settle_again_btn"
        private const val MG_COMMON_GAME_SETTLE = "mg_common_game_settle"
        private const val MG_COMMON_GAME_STATE = "mg_common_game_state"
        private const val MG_COMMON_SELF_HEADPHONE = "mg_common_self_headphone"
        private const val MG_COMMON_SELF_MICROPHONE = "mg_common_self_microphone"
        private const val MG_COMMON_GAME_CREATE_ORDER = "mg_common_game_create_order"

        /**
         * Timing event keys passed to SealTracker.addOrUpdateTimeList, which closes each
         * measurement with the current time.
         */
        private const val SUPPORT_SEAL_FUNC_SET_HOST_COST = "EVENT_SUPPORT_SEAL_FUNC_SET_HOST_COST"
        private const val SUPPORT_SEAL_FUNC_END_GAME_COST = "EVENT_SUPPORT_SEAL_FUNC_END_GAME_COST"
        private const val SUPPORT_SEAL_GAME_LOAD_COST = "EVENT_SUPPORT_SEAL_GAME_LOAD_COST"
    }
}
