/*
 * Bridges the CFGameSDK lifecycle, business and RTC callbacks into the seal layer. Each callback
 * reads the current sealInfo from the shared SealContext, reports the event through SealRdsUtils,
 * and forwards it to the host's notificationDelegate or to sealInfo's notificationManager. Raw
 * game and player state strings are mapped to SEAL_* status strings, with player transitions
 * tracked by a lazily created PlayerStatusConverter, and the results are written onto sealInfo
 * before delegates hear of them. Delegate dispatch runs in a main-thread coroutine scope, and
 * dispose clears the converter and cancels that scope.
 */
package com.zentezo.seal.luk.notification

import android.text.TextUtils
import android.view.View
import com.misalia.gamelibrary.CFGameSDK
import com.zentezo.seal.SealContext
import com.zentezo.seal.extensions.fromJsonOrNull
import com.zentezo.seal.extensions.logE
import com.zentezo.seal.extensions.logI
import com.zentezo.seal.extensions.toJsonString
import com.zentezo.seal.luk.bean.LukSdkState
import com.zentezo.seal.report.SealRdsUtils
import com.zentezo.seal.report.SealTracker
import com.zentezo.seal.utils.PlayerStatusConverter
import com.zentezo.seal.utils.SealErrorException
import kotlin.math.min
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import org.json.JSONException
import org.json.JSONObject

class SealLukNotificationManager(private val sealContext: SealContext) : CFGameSDK.ICFGameLifecycle, CFGameSDK.ICFBizCallback, CFGameSDK.ICFRTCCallback {
    companion object {
        private const val LOG_TAG = "LukMod_Notify"
    }

    /**
     * Dispatchers.Main.immediate runs a launch inline when the caller is already on the main
     * thread and posts it otherwise. With SupervisorJob, an exception thrown by one delegate call
     * is only logged by the handler and does not cancel the other launches.
     */
    private val scope by lazy {
        val handler = CoroutineExceptionHandler { _, throwable -> logE(LOG_TAG, throwable) }
        CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate + handler)
    }

    private val playerStatusConverter by lazy { PlayerStatusConverter() }

    override fun onGameDidFinishLoad() {
        // Closes the load-cost timing entry with the finish time before any delegate work is
        // scheduled.
        SealTracker.addOrUpdateTimeList(arrayOf("EVENT_SUPPORT_SEAL_GAME_LOAD_COST"), endTime = System.currentTimeMillis())
        val sealInfo = sealContext.sealInfo
        if (sealInfo != null) {
            // handleLoadGameSuccess runs only when both extraData and gameView exist, but
            // onGameStarted is sent in every case where sealInfo is present.
            scope.launch {
                val extras = sealInfo.extraData
                if (extras != null) {
                    val gameView = sealInfo.gameParams?.gameView
                    if (gameView != null) {
                        sealContext.handleLoadGameSuccess.invoke(gameView, extras)
                    }
                }
                sealInfo.notificationManager.sendGameCallBack("onGameStarted")
            }
        }
        SealRdsUtils.report("onGameDidFinishLoad")
    }

    override fun onGameLoadFail() {
        scope.launch {
            val errCode = 300002
            val errException = SealErrorException("onGameLoadFail(), Luk加载游戏失败", reason = "厂商问题")
            sealContext.handleLoadGameError.invoke(errCode, errException)
        }
        SealRdsUtils.report("onGameLoadFail")
    }

    override fun onGameOver() {
        SealRdsUtils.report("onGameOver")
    }

    override fun onGamePrepare(uid: String?) {
        SealRdsUtils.report("onGamePrepare", "uid=$uid")
    }

    override fun onCancelPrepare(uid: String?) {
        SealRdsUtils.report("onCancelPrepare", "uid:$uid")
    }

    /**
     * Every join request is allowed; the uid and seat are only reported.
     */
    override fun onPreJoinGame(uid: String?, seatIndex: Int): Boolean {
        SealRdsUtils.report("onPreJoinGame", "uid=$uid, seatIndex=$seatIndex")
        return true
    }

    override fun onSeatAvatarTouch(uid: String?, seatIndex: Int) {
        val sealInfo = sealContext.sealInfo ?: return
        scope.launch {
            sealInfo.gameParams?.notificationDelegate?.onClickEvent("EVENT_AVATAR_CLICK", mapOf("uid" to uid, "seatIndex" to seatIndex))
        }
        SealRdsUtils.report("onSeatAvatarTouch", "uid:$uid, seatIndex:$seatIndex, clickEvent=EVENT_AVATAR_CLICK")
    }

    override fun onGameStateChangeState(state: String?, dataJson: String?) {
        // The click mapping is computed before the null check; a null state matches neither settle
        // button, so the method still returns early below.
        val nonclickEvent = when (state) {
            "cf_game_call_game_click_game_settle_again_btn" -> "EVENT_REPLAY_CLICK"
            "cf_game_call_game_click_game_settle_close_btn" -> "EVENT_KEEP_OBSERVE_CLICK"
            else -> null
        }
        if (state == null) return
        val sealInfo = sealContext.sealInfo ?: return
        // The finally block makes sure the raw onGameStateChange callback and its report go out
        // even if the conversion or the status assignment throws, as long as state and sealInfo
        // were non-null.
        try {
            // 处理游戏状态消息
            if (nonclickEvent == null) {
                // A null dataJson becomes an empty string, which JSONObject cannot parse. So a
                // cf_game_call_game_state without data is reported as a catch-block error and
                // yields no status.
                val gameStatus = convertGameStatus(state, dataJson ?: "")
                if (gameStatus != null) {
                    // The status is stored synchronously before the delegate launch, so the next
                    // convertGameStatus call already sees PLAYING when it checks whether to ignore
                    // a loading state.
                    sealInfo.gameStatus = gameStatus
                    scope.launch {
                        sealInfo.gameParams?.notificationDelegate?.onGameStateChange(gameStatus, dataJson)
                    }
                    logI(LOG_TAG, "sealGameStatus=$gameStatus")
                    // 结算状态时，透传onGameSettled事件
                    if (gameStatus == "SEAL_GAME_STATUS_SETTLE") {
                        scope.launch {
                            sealInfo.gameParams?.let { params ->
                                val channel = params.channel
                                // onGameSettled needs a non-empty channel; without one the host
                                // only receives the generic state change.
                                if (!channel.isNullOrEmpty()) {
                                    params.notificationDelegate?.onGameSettled(channel, dataJson)
                                    SealRdsUtils.report("onGameSettled", "dataJson:$dataJson")
                                }
                            }
                        }
                    }
                }
                // 处理点击事件
            } else {
                scope.launch {
                    sealInfo.gameParams?.notificationDelegate?.onClickEvent(nonclickEvent, emptyMap())
                }
                logI(LOG_TAG, "clickEvent=$nonclickEvent")
            }
        } finally {
            scope.launch { sealInfo.notificationManager.sendGameCallBack("onGameStateChange", "dataJson" to dataJson, "state" to state) }
            SealRdsUtils.report("onGameStateChange", "state:$state, dataJson:$dataJson")
        }
    }

    override fun onPlayerStateChangeState(state: String?, uid: String?, dataJson: String?) {
        if (state == null) return
        // Falls back to the local user id when the SDK gives no uid; if both are null, nothing is
        // converted, sent or reported.
        val realUid = uid ?: sealContext.userId ?: return
        // Without dataJson no status conversion happens, but the raw onPlayerStateChange callback
        // is still sent.
        if (dataJson != null) {
            convertPlayerState(realUid, state, dataJson)?.let {
                notifyPlayerStatus(realUid, it, dataJson)
            }
        }
        scope.launch {
            val sealInfo = sealContext.sealInfo
            sealInfo?.notificationManager?.sendGameCallBack("onPlayerStateChange", "userId" to realUid, "dataJson" to dataJson, "state" to state)
        }
        SealRdsUtils.report("onPlayerStateChange", "state:$state, uid:$realUid, dataJson:$dataJson")
    }

    override fun onGamePurchaseResult(code: Int, orderId: String?) {
        SealRdsUtils.report("onGamePurchaseResult", "code=$code, orderId=$orderId")
    }

    override fun onGameScreenShotBaseData(data1: String?, data2: String?) {
        SealRdsUtils.report("onGameScreenShotBaseData")
    }

    override fun onGameEffectSoundStopPlay(sound_id: Int): Int {
        SealRdsUtils.report("onGameEffectSoundStopPlay", "soundId=$sound_id")
        return 0
    }

    override fun onGameMusicStopPlay(music_id: Int): Int {
        SealRdsUtils.report("onGameMusicStopPlay", "musicId=$music_id")
        return 0
    }

    override fun onGetCurrentRoomId(): String {
        // With no gameParams the game gets an empty room id and no fade-in is attempted.
        val gameParams = sealContext.sealInfo?.gameParams ?: return ""
        val roomId = gameParams.groupId ?: ""
        // The room-id query is also used as the point to fade the game view in.
        alphaToGameView(gameParams.gameView)
        SealRdsUtils.report("onGetCurrentRoomId", "roomId=$roomId")
        return roomId
    }

    override fun onIsRoomOwner(): Boolean {
        // Only role 1 counts as owner; missing params give false.
        val isRoomOwner = sealContext.sealInfo?.gameParams?.role == 1
        SealRdsUtils.report("onIsRoomOwner", "isRoomOwner=$isRoomOwner")
        return isRoomOwner
    }

    override fun onWindowSafeArea(): CFGameSDK.CFRect {
        // 供游戏参考的安全布局区域
        val gameParams = sealContext.sealInfo?.gameParams ?: return CFGameSDK.CFRect(0, 0, 0, 0, 1f)
        val edgeInsets = gameParams.edgeInsets
        // 按安全区域计算游戏视图的缩放比例
        val adjustScale = gameParams.gameView?.let {
            // Guards the division before the view has been measured; a zero size falls back to a
            // scale of 1.
            if (it.width == 0 || it.height == 0) return@let 1f
            min(
                (it.width - edgeInsets.left - edgeInsets.right) / it.width,
                (it.height - edgeInsets.top - edgeInsets.bottom) / it.height
            )
        } ?: 1f
        // toInt truncates the insets toward zero, while the scale keeps its fractional value.
        val cfRect = CFGameSDK.CFRect(edgeInsets.left.toInt(), edgeInsets.top.toInt(), edgeInsets.right.toInt(), edgeInsets.bottom.toInt(), adjustScale)
        SealRdsUtils.report("onWindowSafeArea", "cfRectJson=${cfRect.toJsonString()}")
        return cfRect
    }

    override fun onOpenChargePage() {
        scope.launch {
            val sealInfo = sealContext.sealInfo
            sealInfo?.notificationManager?.sendGameCallBack(
                "onOpenChargePage"
            )
            SealRdsUtils.report("onOpenChargePage")
        }
    }

    override fun openPlatformPage(path: String?, data: String?) {
        scope.launch {
            val sealInfo = sealContext.sealInfo
            sealInfo?.notificationManager?.sendGameCallBack(
                "openPlatformPage",
                "path" to path,
                "data" to data
            )
            SealRdsUtils.report("openPlatformPage", "path=$path, data=$data")
        }
    }

    override fun onCFGamePushSelfRTC(push: Boolean): Boolean {
        val notificationDelegate = sealContext.sealInfo?.gameParams?.notificationDelegate
        // Without a delegate the push request is refused with false and no report is made; the
        // pull handler below behaves the same way.
        if (notificationDelegate != null) {
            val result = notificationDelegate.onGamePushSelfRTC(push)
            SealRdsUtils.report("onCFGamePushSelfRTC", mapOf("push" to push, "result" to result).toJsonString())
            return result
        }
        return false
    }

    override fun onCFGamePullOtherRTC(uid: String?, pull: Boolean): Boolean {
        val notificationDelegate = sealContext.sealInfo?.gameParams?.notificationDelegate
        if (notificationDelegate != null) {
            val result = notificationDelegate.onGamePullOtherRTC(uid, pull)
            SealRdsUtils.report("onCFGamePullOtherRTC", mapOf("uid" to uid, "pull" to pull, "result" to result).toJsonString())
            return result
        }
        return false
    }

    override fun onGamePageClose() {
        scope.launch {
            val sealInfo = sealContext.sealInfo
            sealInfo?.notificationManager?.sendGameCallBack("onGamePageClose")
            SealRdsUtils.report("onGamePageClose")
        }
    }

    private fun convertGameStatus(state: String, dataJson: String?): String? {
        // Only two SDK states produce a game status; any other state string returns null, so the
        // caller stores nothing and skips the delegate.
        return when (state) {
            "cf_game_call_game_state" -> {
                val gameState = try {
                    // optInt gives 0 when the key is missing or not numeric. So {"gameState":2}
                    // maps to PLAYING, while {} maps to 0 and falls through to IDLE.
                    JSONObject(dataJson).optInt("gameState")
                } catch (e: JSONException) {
                    // 解析失败时上报异常埋点
                    logE(LOG_TAG, e)
                    SealRdsUtils.report("EVENT_SEAL_CATCH_BLOCK_ERROR") {
                        val description = "convertGameStatus, dataJson=$dataJson"
                        SealRdsUtils.appendError(this, -1, SealErrorException(description, e, "异常捕获"))
                    }
                    null
                }
                when (gameState) {
                    null -> null
                    /** 已处于游戏中时，忽略加载状态 */
                    1 -> {
                        val sealInfo = sealContext.sealInfo
                        if (!TextUtils.equals(sealInfo?.gameStatus, "SEAL_GAME_STATUS_PLAYING")) "SEAL_GAME_STATUS_LOADING" else null
                    }
                    2 -> "SEAL_GAME_STATUS_PLAYING"
                    else -> "SEAL_GAME_STATUS_IDLE"
                }
            }
            "cf_game_call_game_settle" -> {
                // Settlement closes the end-game timing entry at the moment it is detected.
                SealTracker.addOrUpdateTimeList(arrayOf("EVENT_SUPPORT_SEAL_FUNC_END_GAME_COST"), endTime = System.currentTimeMillis())
                "SEAL_GAME_STATUS_SETTLE"
            }
            else -> null
        }
    }

    private fun convertPlayerState(uid: String, state: String, dataJson: String?): String? {
        // Each branch turns the SDK flag into a positive or negative expected code (1, 2 or 4) and
        // lets playerStatusConverter decide the resulting status. If the JSON does not parse, or
        // the state is unknown, the method returns null and nothing is notified.
        when (state) {
            "cf_game_call_player_in" -> {
                val playerParam = fromJsonOrNull<LukSdkState.CommonPlayerIn>(dataJson)
                if (playerParam != null) {
                    val expectStatus = if (playerParam.isIn) 1 else -1
                    val playerStatus = playerStatusConverter.updateStatus(uid, expectStatus)
                    // 进入成功时同步本人玩家状态
                    if (playerParam.isIn && playerStatus == "SEAL_PLAYER_STATUS_JOINED") {
                        syncPlayerStatus(uid, playerStatus)
                    }
                    return playerStatus
                }
            }
            "cf_game_call_player_ready" -> {
                val playerParam = fromJsonOrNull<LukSdkState.CommonPlayerReady>(dataJson)
                if (playerParam != null) {
                    val expectStatus = if (playerParam.isReady) 2 else -2
                    val playerStatus = playerStatusConverter.updateStatus(uid, expectStatus)
                    // 准备成功时同步本人玩家状态
                    if (playerParam.isReady && playerStatus == "SEAL_PLAYER_STATUS_READY") {
                        syncPlayerStatus(uid, playerStatus)
                    }
                    return playerStatus
                }
            }
            "cf_game_call_player_state" -> {
                val playerParam = fromJsonOrNull<LukSdkState.CommonPlayerPlaying>(dataJson)
                if (playerParam != null) {
                    // A playing code requires both isPlaying and state == 1; isPlaying with any
                    // other state sends -4.
                    val expectStatus = if (playerParam.isPlaying && playerParam.state == 1) 4 else -4
                    val playerStatus = playerStatusConverter.updateStatus(uid, expectStatus)
                    // 开始游戏时同步本人玩家状态
                    if (playerParam.isPlaying && playerStatus == "SEAL_PLAYER_STATUS_PLAYING") {
                        syncPlayerStatus(uid, playerStatus)
                    }
                    return playerStatus
                }
            }
        }
        return null
    }

    private fun syncPlayerStatus(uid: String, playerStatus: String) {
        // Only the local user's status is pushed to notificationManager; other players reach the
        // host only through notifyPlayerStatus.
        if (TextUtils.equals(uid, sealContext.userId)) sealContext.sealInfo?.notificationManager?.reportPlayerStatus(playerStatus)
    }

    fun dispose() {
        // Clearing the converter drops all tracked player statuses; after the scope is cancelled,
        // coroutines launched from it stop.
        playerStatusConverter.clear()
        scope.cancel()
    }

    private fun notifyPlayerStatus(uid: String, playerStatus: String, dataJson: String?) {
        sealContext.sealInfo?.apply {
            // allPlayerStatusMap is replaced with a fresh snapshot from the converter on every
            // change, while the single playerStatus field is updated only for the local user.
            allPlayerStatusMap = playerStatusConverter.getNonIdleStatuses()
            if (sealContext.userId == uid) this.playerStatus = playerStatus
            scope.launch { gameParams?.notificationDelegate?.onPlayerStateChange(uid, playerStatus, dataJson) }
        }
        logI(LOG_TAG, "userId=$uid, sealPlayerStatus=$playerStatus")
    }

    override fun onGameMusicStartPlay(music_id: Int, music_url: String?, repeatable: Boolean): Int {
        // Both start-play callbacks delegate to the public report functions, which only report and
        // return 0.
        return reportMusicStartPlay(music_id, music_url, repeatable)
    }

    override fun onGameEffectSoundStartPlay(sound_id: Int, sound_url: String?, repeatable: Boolean): Int {
        return reportEffectSoundStartPlay(sound_id, sound_url, repeatable)
    }

    fun reportMusicStartPlay(music_id: Int, music_url: String?, repeatable: Boolean): Int {
        SealRdsUtils.report("onGameMusicStartPlay", "musicId=$music_id, musicUrl=$music_url, isLoop=$repeatable")
        return 0
    }

    fun reportEffectSoundStartPlay(sound_id: Int, sound_url: String?, repeatable: Boolean): Int {
        SealRdsUtils.report("onGameEffectSoundStartPlay", "soundId=$sound_id, soundUrl=$sound_url, isLoop=$repeatable")
        return 0
    }

    /**
     * 首次渲染完成后将游戏视图淡入显示
     */
    private fun alphaToGameView(gameView: View?) {
        gameView ?: return
        scope.launch {
            // 首次渲染完成标志位
            if ((gameView.getTag(2130706433) as? Boolean) == true) {
                gameView.animate().cancel()
                gameView.animate().alpha(1f).setDuration(300).start()
                gameView.setTag(2130706433, false)
            }
        }
    }
}
