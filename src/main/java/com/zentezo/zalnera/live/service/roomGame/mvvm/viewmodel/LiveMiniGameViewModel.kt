/*
 * Hosts an in-room mini game run by the Seal SDK and keeps the room UI in step with it. loadGame
 * stores the game info, builds launch params (role, insets, config, channel) and hands them to
 * SealManager; once a call manager is present, the user actions (join, prepare, start, cancel,
 * sound, role) are forwarded to it. Incoming game JSON updates gameInfo fields and the per-uid
 * status and avatar maps, which feed four LiveData streams the UI observes, while server
 * operations go through LiveRoomMiniGameRepository. A 20 s idle timer can force a return to the
 * lobby. destroyGame tears everything down and, unless onlyRelease is set, also resets the maps,
 * flags and LiveData.
 */
package com.zentezo.zalnera.live.service.roomGame.mvvm.viewmodel

import android.app.Activity
import android.graphics.RectF
import android.view.TextureView
import android.view.ViewGroup
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.zentezo.itnet.lthrift.service.ITResponse
import com.zentezo.itnet.lthrift.service.MethodCallback
import com.zentezo.zalnera.live.component.roomGame.seal.SealHelper
import com.zentezo.zalnera.live.service.common.buriedPoint.LiveBuriedPointServiceProvider
import com.zentezo.zalnera.live.service.common.log.LiveRoomLogServiceProvider
import com.zentezo.zalnera.live.service.roomGame.bean.LiveMiniGameInfo
import com.zentezo.zalnera.live.service.roomGame.bean.LiveMiniGameMyStatus
import com.zentezo.zalnera.live.service.roomGame.event.LiveInteractGameChangeEvent
import com.zentezo.zalnera.live.service.roomGame.mvvm.repository.LiveRoomMiniGameRepository
import com.zentezo.zalnera.live.service.roomGame.platform.vm.ILiveMiniGameViewModel
import com.zentezo.zalnera.live.service.roomGame.rds.LiveInteractGameRdsUtil
import com.zentezo.seal.SealManager
import com.zentezo.seal.callback.SealCallback
import com.zentezo.seal.extensions.toJsonString
import com.zentezo.seal.manager.SealCallManager
import com.dordalio.protocol.interact.response.ResponseGetSmallGameDecorate
import com.dordalio.protocol.interact.response.ResponseSmallGameOperation
import com.zalnera.base.utils.AppRunStatusListenerDelegate
import com.zalnera.base.utils.LoginUserInfoUtil
import com.zalnera.base.utils.ZalneRaStateUtils
import com.zalnera.common.mvvm.v2.viewmodel.BaseV2ViewModel
import com.dorvinia.cylavik.common.base.router.ModuleServiceUtil
import com.dorvinia.cylavik.common.base.utils.ShowUtils
import com.dorvinia.cylavik.livebusiness.common.base.events.LiveTopContainerChangEvent
import com.dorvinia.cylavik.livebusiness.common.models.bean.LiveMiniGameHitMsg
import com.dorvinia.cylavik.livebusiness.common.permissions.MyselfPermissions
import com.dorvinia.cylavik.livebusiness.liveplayer.LivePlayerHelper
import com.dorvinia.cylavik.sdk.platformtools.ApplicationContext
import java.lang.ref.WeakReference
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.json.JSONObject

/**
 * destroyGame, isJoinedGame, getGameId and getGameReportUrl are the overrides of
 * ILiveMiniGameViewModel; every other public member is called directly on this class.
 */
class LiveMiniGameViewModel : BaseV2ViewModel(), ILiveMiniGameViewModel {

    companion object {
        /**
         * Seat cap applied by parseMode when mode_ex is 2.
         */
        const val PAGE_MAX_PLAY_NUM = 4
        /**
         * pendingIdle waits this long before calling backToLobby; backToLobby, checkShowSettle and
         * clearGameData cancel the wait.
         */
        const val IDLE_TIMEOUT_MS = 20000L  // 20s兜底回到大厅
        /**
         * Compared with the response code in closeGame; requestSmallGameOperation reports -1 for a
         * null response or a failure, so those never match.
         */
        const val STATE_SUCCESS = 0     //返回code=0表示成功
        /**
         * Chosen in loadGame for users without host or manager permission; ROLE_TYPE_PLAYER is
         * used for those with it.
         */
        const val ROLE_TYPE_AUDIENCE = 3
        const val ROLE_TYPE_PLAYER = 1
    }

    /**
     * Every forwarding method calls through ?., so actions are silently dropped while this is
     * null; isGameLoaded reports whether it is set, and clearGameData nulls it.
     */
    private var sealCallManager: SealCallManager? = null
    /**
     * Internal so the helper objects built with this ViewModel can read it; clearGameData nulls
     * it, and most parsers then do nothing.
     */
    internal var gameInfo: LiveMiniGameInfo? = null

    /**
     * Held weakly so the view is not kept alive by the ViewModel; uploadGameImgReview reads its
     * bitmap.
     */
    private var textureRef: WeakReference<TextureView>? = null
    /**
     * Keeps at most one decorate request in flight; both callbacks reset it, so a failed request
     * can be retried.
     */
    private var isSkinRequesting = false
    /**
     * Only one idle timer exists at a time because pendingIdle cancels the previous one before
     * launching.
     */
    private var idleJob: Job? = null
    /**
     * Gates checkMsgHit, reportGameExposure and the lobby fallback in backToLobby;
     * destroyGame(false) resets it.
     */
    private var isGaming = false
    var isReady = false
    /**
     * Sent with the close-game report; destroyGame(false) resets it to "".
     */
    private var sessionId = ""

    /**
     * Maps a uid string to a player status string such as SEAL_PLAYER_STATUS_READY. Its size is
     * the seated count used by hasSeatAvailable and isAllPlayersReady, and its keys are the player
     * ids sent for decorations and the only uids accepted by parsePlayerPosition.
     */
    private val mPlayerStatus by lazy { HashMap<String, String>() }
    /**
     * Last avatar rect per uid, kept so avatarRectLiveData only fires when a position really
     * changes.
     */
    private val mPlayerPosition by lazy { HashMap<String, RectF>() }
    private val mGameRepository by lazy { LiveRoomMiniGameRepository() }
    /**
     * Exposed as read-only LiveData but cast to MutableLiveData for writes; those writes use
     * value, so LiveData requires them on the main thread.
     */
    private val myStatusLiveData: LiveData<LiveMiniGameMyStatus> = MutableLiveData()
    /**
     * Holds game state strings such as SEAL_GAME_STATUS_IDLE or SEAL_GAME_STATUS_SETTLE, which
     * backToLobby, closeGame and checkShowSettle branch on.
     */
    private val gameStatusLiveData: LiveData<String> = MutableLiveData()    //游戏组件状态
    /**
     * Emits the uid together with its new avatar rect.
     */
    private val avatarRectLiveData: LiveData<Pair<String, RectF>> = MutableLiveData()
    private val gameFlagLiveData: LiveData<Boolean> = MutableLiveData()
    /**
     * clearGameData removes this listener from AppRunStatusListenerDelegate.
     */
    private val mRunStatusListener: AppRunStatusListenerDelegate.OnRunStatusListener by lazy {
        RunStatusListener(this)
    }
    private val np by lazy {
        GameStateListener(this)
    }

    /**
     * Parsing runs on the IO dispatcher inside viewModelScope, so it is cancelled when the
     * ViewModel is cleared.
     */
    private fun parseAlert(dataJson: String?) {
        viewModelScope.launch(Dispatchers.IO) {
            ParseAlert(dataJson, this@LiveMiniGameViewModel)
        }
    }

    /**
     * mode_ex 1 caps seats at 2 and 2 caps them at PAGE_MAX_PLAY_NUM; any other value, including a
     * missing key (optInt gives 0), leaves the cap as it is. runCatching swallows malformed JSON.
     * Example: 3 seated with cap 4 gives carSeat true; after mode 1 the cap is 2, and 3 < 2 gives
     * false.
     */
    private fun parseMode(dataJson: String?) {
        dataJson ?: return
        runCatching {
            val data = JSONObject(dataJson)
            val mode = data.optInt("mode_ex")
            when (mode) {
                1 -> {
                    gameInfo?.gameMaxPlayNum = 2
                }
                2 -> {
                    gameInfo?.gameMaxPlayNum = PAGE_MAX_PLAY_NUM
                }
            }
            // 按新的最大人数刷新席位状态
            myStatusLiveData.value?.let {
                updateMyStatus(it.copy(carSeat = hasSeatAvailable()))
            }
        }
    }

    private fun parseCommonMsg(dataJson: String?) {
        viewModelScope.launch(Dispatchers.IO) {
            ParseCommonMsg(dataJson, this@LiveMiniGameViewModel)
        }
    }

    /**
     * A missing "word" stores "", which checkMsgHit treats as having no keyword.
     */
    private fun parseKeyword(dataJson: String?) {
        dataJson ?: return
        runCatching {
            val data = JSONObject(dataJson)
            gameInfo?.let {
                it.mGameKeyword = data.optString("word", "")
                LiveRoomLogServiceProvider.instance()
                    .i("收到游戏关键次信息：${it.mGameKeyword}")
            }
        }
    }

    /**
     * The phrase value is compared with Int literals: 1 takes the zh-CN text, 2 takes the user
     * name, and any other value returns "".
     */
    private fun parsePhrase(obj: JSONObject): String {
        return when (obj["phrase"]) {
            1 -> (obj["text"] as JSONObject).optString("zh-CN", "")
            2 -> (obj["user"] as JSONObject).optString("name", "")
            else -> ""
        }
    }

    /**
     * The four getters expose the private LiveData as read-only streams for the UI.
     */
    fun getGameFlagLiveData(): LiveData<Boolean> {
        return gameFlagLiveData
    }

    fun getGameStatusLiveData(): LiveData<String> {
        return gameStatusLiveData
    }

    fun getAvatarRectLiveData(): LiveData<Pair<String, RectF>> {
        return avatarRectLiveData
    }

    fun getMyStatusLiveData(): LiveData<LiveMiniGameMyStatus> {
        return myStatusLiveData
    }

    @Suppress("UNCHECKED_CAST")
    override fun destroyGame(onlyRelease: Boolean) {
        clearGameData()
        if (!onlyRelease) {
            mPlayerStatus.clear()
            mPlayerPosition.clear()
            isGaming = false
            sessionId = ""
            (myStatusLiveData as MutableLiveData<LiveMiniGameMyStatus?>).value = null
            (gameFlagLiveData as MutableLiveData<Boolean?>).value = null
            (gameStatusLiveData as MutableLiveData<String?>).value = null
            (avatarRectLiveData as MutableLiveData<Pair<String, RectF?>?>).value = null
            sendGameChangeEvent(false)
        }
    }

    /**
     * The uid travels with the JSON into ParseRoundId, which runs on the IO dispatcher.
     */
    private fun parseRoundId(uid: String, dataJson: String?) {
        viewModelScope.launch(Dispatchers.IO) {
            ParseRoundId(dataJson, this@LiveMiniGameViewModel, uid)
        }
    }

    /**
     * Three cases: the current turn owner reports isTurn false, so the turn is cleared; any uid
     * with isTurn true becomes the turn owner; another uid with isTurn false changes nothing.
     * Example: turn "100" plus {uid:"100",isTurn:false} gives "". A new turn also asks for the
     * skin again if it is not ready yet.
     */
    private fun parseTurn(dataJson: String?) {
        dataJson ?: return
        runCatching {
            val data = JSONObject(dataJson)
            val uid = data.optString("uid", "")
            val isTurn = data.optBoolean("isTurn", false)
            gameInfo?.let {
                LiveRoomLogServiceProvider.instance()
                    .d("uid=$uid,isTurn=$isTurn,mGameTurnUid=${it.mGameTurnUid}")
                when {
                    uid == it.mGameTurnUid && !isTurn -> it.mGameTurnUid = ""
                    isTurn -> {
                        it.mGameTurnUid = uid
                        if (!it.mGameSkinReady) {
                            // gameSkin未就绪则重新拉取
                            requestUIConfigAndSetting()
                        }
                    }
                }
                LiveRoomLogServiceProvider.instance()
                    .i("切换玩家回合：${it.mGameTurnUid}")
            }
        }
    }

    /**
     * Restarts the fallback timer. After IDLE_TIMEOUT_MS on the main dispatcher it calls
     * backToLobby.
     */
    private fun pendingIdle() {
        cancelIdleJob()
        idleJob = viewModelScope.launch(Dispatchers.Main) {
            delay(IDLE_TIMEOUT_MS)
            backToLobby()
            LiveRoomLogServiceProvider.instance()
                .i("结算超时，兜底返回大厅")
        }
        LiveRoomLogServiceProvider.instance().i("pendingIdle")
    }

    /**
     * gameInfo defaults to the current game but can be passed explicitly, as closeGame does. With
     * no game it returns without calling the callback. The callback only receives a code: the
     * response's code, or -1 for a null response or an error.
     */
    internal fun requestSmallGameOperation(
        event: String,
        data: String,
        gameInfo: LiveMiniGameInfo? = this.gameInfo,
        callback: ((ITResponse<String>) -> Unit)? = null,
    ) {
        gameInfo ?: return
        call({
            mGameRepository.requestSmallGameOperation(
                event,
                gameInfo.gameId,
                data,
                gameInfo.liveId,
                ModuleServiceUtil.HostService.module.appSmId
            )
        }, { response ->
            callback?.invoke(ITResponse<String>().apply { code = response?.code ?: -1 })
        }, {
            callback?.invoke(ITResponse<String>().apply { code = -1 })
        })
    }

    /**
     * gameInfo is copied to a local so the callbacks work on the game that made the request even
     * after the field is cleared. An empty decorate marks the skin ready without calling the SDK.
     * Otherwise the JSON is pushed to the game as app_common_game_ui_custom_config; an SDK failure
     * is reported as 1002 and a request failure as 1001.
     */
    private fun requestUIConfigAndSetting() {
        val gameInfo = gameInfo ?: return
        if (isSkinRequesting) return
        isSkinRequesting = true
        // Non-numeric uid keys become 0, e.g. keys "123" and "abc" give [123, 0].
        val playerIds = mPlayerStatus.map { it.key.toLongOrNull() ?: 0L }
        mGameRepository.requestSmallGameDecorate(gameInfo.gameId, playerIds, object :
            MethodCallback<ITResponse<ResponseGetSmallGameDecorate>> {
            override fun onSuccess(result: ITResponse<ResponseGetSmallGameDecorate>?) {
                isSkinRequesting = false
                val decorateJson = result?.data?.decorateJson
                LiveRoomLogServiceProvider.instance()
                    .i("requestSmallGameDecorate playerIds=${playerIds}, result=$decorateJson")
                if (decorateJson.isNullOrEmpty()) {
                    gameInfo.mGameSkinReady = true
                    return
                }
                sealCallManager?.call(
                    "notifyStateChange",
                    "app_common_game_ui_custom_config",
                    decorateJson,
                    object : SealCallback {
                        override fun onSuccess(result: Any?) {

                        }

                        override fun onError(errorCode: String?, message: String?, extra: Map<Any?, Any?>?) {
                            LiveRoomLogServiceProvider.instance()
                                .e(
                                    "配置ui自定义界面失败：code=$errorCode,message=$message"
                                )

                            LiveInteractGameRdsUtil.reportGameError(gameInfo.gameId, 1002)
                        }

                    })
            }

            override fun onError(e: Exception?) {
                isSkinRequesting = false
                LiveRoomLogServiceProvider.instance()
                    .e(e, "requestSmallGameDecorate error playerIds=$playerIds")
                LiveInteractGameRdsUtil.reportGameError(gameInfo.gameId, 1001)
            }

        })
    }

    /**
     * The inequality check stops an identical status from re-notifying observers or logging again.
     */
    @Suppress("UNCHECKED_CAST")
    private fun updateMyStatus(myStatus: LiveMiniGameMyStatus) {
        if (myStatusLiveData.value != myStatus) {
            (myStatusLiveData as MutableLiveData<LiveMiniGameMyStatus>).value = myStatus
            LiveRoomLogServiceProvider.instance()
                .i("通知用户本人状态改变 status=$myStatus")
        }
    }

    /**
     * Only seated uids (keys of mPlayerStatus) are accepted, and the return inside the inline
     * runCatching leaves the whole method. x and y are the centre, and a missing field throws,
     * which runCatching swallows. Example: x=100, y=50, width=40, height=20 gives left 80, right
     * 120, top 40, bottom 60.
     */
    @Suppress("UNCHECKED_CAST")
    private fun parsePlayerPosition(dataJson: String?) {
        dataJson ?: return
        runCatching {
            val data = JSONObject(dataJson)
            val uid = data.optString("uid")
            if (uid.isNullOrEmpty()) return
            if (!mPlayerStatus.containsKey(uid)) return
            data.optJSONObject("position")?.let {
                val x = it.getDouble("x") //中心点x
                val y = it.getDouble("y") //中心点y
                val width = it.getDouble("width")
                val height = it.getDouble("height")
                val rect = RectF().apply {
                    left = (x - width * 0.5).toFloat()
                    right = (left + width).toFloat()
                    top = (y - 0.5 * height).toFloat()
                    bottom = (top + height).toFloat()
                }
                //新旧位置不同时触发刷新
                if (mPlayerPosition[uid] != rect) {
                    mPlayerPosition[uid] = rect
                    (avatarRectLiveData as MutableLiveData<Pair<String, RectF>>).value = Pair(uid, rect)
                    LiveRoomLogServiceProvider.instance()
                        .i("玩家[$uid]头像发生变化：$rect")
                }
            }
        }
    }

    /**
     * Depth-first search in child order: a nested group is searched fully before its later
     * siblings, and the first TextureView found is returned.
     */
    private fun findTextureView(viewGroup: ViewGroup): TextureView? {
        for (i in 0 until viewGroup.childCount) {
            when (val child = viewGroup.getChildAt(i)) {
                is TextureView -> {
                    LiveRoomLogServiceProvider.instance()
                        .i("你画我猜图片审核->找到View")
                    return child
                }
                is ViewGroup -> {
                    val textureView = findTextureView(child)
                    if (textureView != null) {
                        return textureView
                    }
                }
            }
        }
        return null
    }

    private fun pauseGame() {
        sealCallManager?.pause()
    }

    private fun resumeGame() {
        sealCallManager?.resume()
    }

    /**
     * TextureView.getBitmap returns null when no surface is available, so no upload happens then
     * or once the weak reference is cleared.
     */
    private fun uploadGameImgReview() {
        //检查图片
        textureRef?.get()?.bitmap?.let {
            LiveRoomLogServiceProvider.instance()
                .i("你画我猜图片审核开始上传图片")
            viewModelScope.launch(Dispatchers.IO) {
                UploadGameImgReview(it, this@LiveMiniGameViewModel)
            }
        }
    }

    /**
     * With no pending timer this only logs.
     */
    private fun cancelIdleJob() {
        idleJob?.cancel()
        idleJob = null
        LiveRoomLogServiceProvider.instance().i("cancelIdleJob")
    }

    /**
     * Order matters: the end/out notifications and reportExposure read gameInfo and
     * sealCallManager, so they run before both are nulled. A PLAYING user outside mini state ends
     * the game, through the SDK for the luk channel and through biz_game_end otherwise; any
     * non-IDLE user is also sent user_out.
     */
    private fun clearGameData() {
        val isMiniState = ZalneRaStateUtils.isMiniState()
        LiveRoomLogServiceProvider.instance()
            .i("开始清空游戏数据 gameId:${gameInfo?.gameId} isMiniState:$isMiniState")
        val myUid = LoginUserInfoUtil.getUserId().toString()
        if (myUid.isNotEmpty()) {
            myStatusLiveData.value?.let {
                it.status?.let { status ->
                    if (!isMiniState && status == "SEAL_PLAYER_STATUS_PLAYING") {
                        //luk渠道的游戏销毁时需主动通知游戏结束
                        if (gameInfo?.channel == "luk") {
                            sealCallManager?.endGame()
                        } else {
                            requestGameEnd(myUid)
                        }
                    }
                    if (status != "SEAL_PLAYER_STATUS_IDLE") {
                        requestUserOut()
                    }
                }
            }
        }
        reportExposure()
        AppRunStatusListenerDelegate.instance().removeRunStatusListener(mRunStatusListener)
        SealManager.release()
        cancelIdleJob()
        textureRef?.clear()
        textureRef = null
        sealCallManager = null
        gameInfo = null
    }

    /**
     * Reports a duration only if reportGameExposure recorded an exposure id (greater than 0) for
     * this game.
     */
    private fun reportExposure() {
        val gameInfo = gameInfo ?: return
        val exposureRecordId = gameInfo.mGameRecordTime.exposureRecordId
        if (exposureRecordId > 0L) {
            val recordTime = gameInfo.mGameRecordTime.recordTime
            LiveBuriedPointServiceProvider.instance().getRoomGameBuriedPoint()
                .reportGameExposureDuration(gameInfo.liveId, gameInfo.gameId, exposureRecordId, recordTime)
            LiveRoomLogServiceProvider.instance()
                .i("上报游戏中曝光时长，exposureRecordId=$exposureRecordId，recordTime=$recordTime")
        }
    }

    /**
     * Fire-and-forget: both callbacks are empty, so the result is ignored.
     */
    private fun requestGameEnd(myUid: String) {
        gameInfo?.let { game ->
            val params = mapOf(
                "room_id" to gameInfo?.liveId.toString(),
                "uid" to myUid
            )
            val data = params.toJsonString()
            mGameRepository.sendSmallGameOperation(
                "biz_game_end",
                game.gameId,
                data,
                game.liveId,
                ModuleServiceUtil.HostService.module.appSmId,
                object : MethodCallback<ITResponse<ResponseSmallGameOperation>> {
                    override fun onSuccess(result: ITResponse<ResponseSmallGameOperation>?) {
                    }

                    override fun onError(e: Exception?) {
                    }
                }
            )
        }
    }

    /**
     * Close report carrying the live category and the current sessionId.
     */
    private fun reportGameInfo(gameInfo: LiveMiniGameInfo) {
        LiveBuriedPointServiceProvider.instance().getRoomGameBuriedPoint()
            .reportCloseGame(gameInfo.liveId, gameInfo.name, LivePlayerHelper.getInstance().categoryDesc, sessionId)
    }

    //玩家退出游戏
    private fun requestUserOut() {
        // Sends an empty data payload; the result is ignored, as in requestGameEnd.
        gameInfo?.let { game ->
            mGameRepository.sendSmallGameOperation(
                "user_out",
                game.gameId,
                "",
                game.liveId,
                ModuleServiceUtil.HostService.module.appSmId,
                object : MethodCallback<ITResponse<ResponseSmallGameOperation>> {
                    override fun onSuccess(result: ITResponse<ResponseSmallGameOperation>?) {
                    }

                    override fun onError(e: Exception?) {
                    }
                }
            )
        }
    }

    /**
     * loadGame posts this with true and destroyGame(false) with false; the top container event is
     * always built with false and marked as coming from the mini game.
     */
    private fun sendGameChangeEvent(isMiniGameStarted: Boolean) {
        //通知直播间小游戏图标显示调整
        EventBus.getDefault().post(LiveInteractGameChangeEvent())

        //通知顶部容器显示调整
        EventBus.getDefault().post(LiveTopContainerChangEvent(false).apply {
            this.fromMiniGame = true
            this.isMiniGameStarted = isMiniGameStarted
        })
        LiveRoomLogServiceProvider.instance()
            .i("sendLiveRoomGameChangeEvent isMiniGameStarted=$isMiniGameStarted")
    }

    /***
     * 判断是否还有空余席位
     */
    private fun hasSeatAvailable(): Boolean {
        // -1 when there is no game info, and the return treats -1 as unlimited. Example: cap 2
        // with 2 seated gives 2 < 2, false.
        val gameMaxPlayNum = gameInfo?.gameMaxPlayNum ?: -1
        LiveRoomLogServiceProvider.instance().i("游戏最大席位：${gameMaxPlayNum}, 当前玩家数量：${mPlayerStatus.size}")
        return gameMaxPlayNum == -1 || mPlayerStatus.size < gameMaxPlayNum
    }

    /**
     * An empty map gives a count of 0. Examples: 3 seated with 2 ready gives false; 2 seated with
     * 2 ready gives true; 1 seated and ready gives false, because at least 2 players are needed.
     */
    private fun isAllPlayersReady(): Boolean {
        val readyCount = if (mPlayerStatus.isEmpty()) 0 else mPlayerStatus.values.count {
            it == "SEAL_PLAYER_STATUS_READY"
        }
        val ready = readyCount == mPlayerStatus.size && readyCount >= 2
        LiveRoomLogServiceProvider.instance().i("是否暂时【开始】:${ready}, 准备用户数量：${readyCount}, 坐席人数：${mPlayerStatus.size}")
        //全部玩家已准备且至少2人
        return readyCount == mPlayerStatus.size && readyCount >= 2
    }

    fun prepare() {
        sealCallManager?.prepare()
        LiveRoomLogServiceProvider.instance().d("prepare")
    }

    /**
     * Re-sends the role from the current host or manager permission, e.g. after permissions
     * change.
     */
    fun updateGameRole() {
        sealCallManager?.updateRole("", hasPermission())
    }

    /**
     * Both sound channels are set to the same state, and the completion result is ignored.
     */
    fun setGameSound(isOpen: Boolean) {
        val completion: (Boolean) -> Unit = { }
        sealCallManager?.setSound("bgMusic", isOpen, completion)
        sealCallManager?.setSound("actionEffect", isOpen, completion)
        LiveRoomLogServiceProvider.instance().i("设置游戏声音 isOpen=$isOpen")
    }

    /**
     * Cancels the timer first so the fallback cannot fire again, then tells the game to return to
     * the lobby.
     */
    fun backToLobby() {
        cancelIdleJob()
        sealCallManager?.call("notifyStateChange", "app_common_game_back_lobby", "{}", object : SealCallback {
            override fun onSuccess(result: Any?) {
            }

            override fun onError(errorCode: String?, message: String?, extra: Map<Any?, Any?>?) {
            }
        })
        // && binds tighter than ||. Examples: not gaming with status null gives true; gaming with
        // SETTLE gives true; gaming with any other status gives false.
        if (!isGaming && "SEAL_GAME_STATUS_IDLE" != gameStatusLiveData.value
            || "SEAL_GAME_STATUS_SETTLE" == gameStatusLiveData.value
        ) {
            np.onGameStateChange("SEAL_GAME_STATUS_IDLE", "SKIP_IDLE_HOLD")
        }
        LiveRoomLogServiceProvider.instance()
            .i("backToLobby，游戏是否进行中:$isGaming, 游戏状态：${gameStatusLiveData.value}")
    }

    fun startGame() {
        sealCallManager?.startGame()
        LiveRoomLogServiceProvider.instance().d("startGame")
    }

    /**
     * A READY user cancels the prepare before leaving; the order is kept inside one let so both
     * use the same manager.
     */
    fun cancelJoinGame() {
        sealCallManager?.let {
            if (myStatusLiveData.value?.status == "SEAL_PLAYER_STATUS_READY") {
                it.cancelPrepare()
            }
            it.cancelJoin()
        }
        LiveRoomLogServiceProvider.instance().d("cancelJoinGame")
    }

    fun cancelPrepare() {
        sealCallManager?.cancelPrepare()
        LiveRoomLogServiceProvider.instance().d("cancelPrepare")
    }

    /**
     * Only acts while gaming with a known keyword, and only for a sender who is PLAYING and not
     * the current turn owner. Other players' messages are still forwarded with isHit false.
     * Example: keyword "apple" and my own message "An APPLE" gives isHit true, because contains
     * ignores case.
     */
    fun checkMsgHit(msgInfo: LiveMiniGameHitMsg) {
        val keyword = gameInfo?.mGameKeyword ?: return
        if (isGaming && keyword.isNotEmpty()) {
            if (gameInfo?.mGameTurnUid != msgInfo.uid.toString()
                && mPlayerStatus[msgInfo.uid.toString()] == "SEAL_PLAYER_STATUS_PLAYING"
            ) {
                val isHit = msgInfo.uid == LoginUserInfoUtil.getUserId()
                        && msgInfo.content.contains(keyword, true)
                // A named sender is shown as "name：content".
                val content = if (msgInfo.name.isNullOrEmpty()) {
                    msgInfo.content
                } else {
                    "${msgInfo.name}：${msgInfo.content}"
                }
                LiveRoomLogServiceProvider.instance()
                    .i("checkMsgHit Keyword=$keyword, msg=$content, isHit=$isHit, uid=${msgInfo.uid}")
                val json = JSONObject()
                runCatching {
                    json.put("isHit", isHit)
                    json.put("keyWord", keyword)
                    json.put("text", content)
                    sealCallManager?.call(
                        "notifyStateChange",
                        "app_common_self_text_hit",
                        json.toString(),
                        object : SealCallback {
                            override fun onSuccess(result: Any?) {
                            }

                            override fun onError(errorCode: String?, message: String?, extra: Map<Any?, Any?>?) {
                            }
                        })
                }
            }
        }
    }

    /**
     * The block runs only when the game is loaded and in SETTLE; the idle timer is cancelled first
     * so the fallback does not leave settlement while it is shown.
     */
    fun checkShowSettle(block: () -> Unit) {
        val isShow = isGameLoaded() && "SEAL_GAME_STATUS_SETTLE" == gameStatusLiveData.value
        if (isShow) {
            cancelIdleJob()
            block.invoke()
        }
        LiveRoomLogServiceProvider.instance().i("显示结算：$isShow")
    }

    /**
     * Reports once per recordId: storing it in exposureRecordId blocks repeats and lets
     * reportExposure later send the duration.
     */
    fun reportGameExposure() {
        val gameInfo = gameInfo ?: return
        if (isGaming && gameInfo.recordId > 0L && gameInfo.mGameRecordTime.exposureRecordId != gameInfo.recordId) {
            LiveBuriedPointServiceProvider.instance().getRoomGameBuriedPoint()
                .reportGameExposure(gameInfo.liveId, gameInfo.gameId, gameInfo.recordId)
            gameInfo.mGameRecordTime.exposureRecordId = gameInfo.recordId
            LiveRoomLogServiceProvider.instance()
                .i("上报游戏中曝光，recordId=${gameInfo.recordId}")
        }
    }

    /**
     * A running game (non-null, non-IDLE status) is dismissed through the SDK and reported at
     * once, but in SETTLE it only shows a toast and returns. A null or IDLE status asks the server
     * to close the game with an empty uid, and it is reported only when the code equals
     * STATE_SUCCESS.
     */
    fun closeGame(info: LiveMiniGameInfo) {
        val status = gameStatusLiveData.value
        if (status != null && status != "SEAL_GAME_STATUS_IDLE") {
            if (status == "SEAL_GAME_STATUS_SETTLE") {
                ShowUtils.showToast(
                    ApplicationContext.getAppContext(),
                    com.dorvinia.cylavik.livebusiness.R.string.live_game_end_error_tip
                )
                return
            }
            sealCallManager?.dismissGame()
            reportGameInfo(info)
            LiveRoomLogServiceProvider.instance()
                .i("结束游戏非空闲，解散游戏，走结算")
        } else {
            showLoading("")
            // info is passed explicitly so the request does not depend on this.gameInfo; because
            // info is non-null, the callback always runs and stopLoading is always reached.
            requestSmallGameOperation(
                "biz_game_close",
                mapOf("room_id" to info.liveId, "uid" to "").toJsonString(),
                info
            ) {
                stopLoading()
                if (it.code == STATE_SUCCESS) {
                    reportGameInfo(info)
                }
            }
            LiveRoomLogServiceProvider.instance().i("结束游戏，关闭游戏")
        }
    }

    /**
     * The null check happens only before pausing; resumeGame calls through ?., so if the manager
     * is cleared during the 1000 ms delay, the resume does nothing.
     */
    fun gamePauseAndResume() {
        if (sealCallManager != null) {
            pauseGame()
            viewModelScope.launch(Dispatchers.Main) {
                delay(1000L)
                resumeGame()
            }
        }
    }

    /**
     * No published status counts as not joined; any status other than IDLE (READY, PLAYING, …)
     * counts as joined.
     */
    override fun isJoinedGame(): Boolean {
        val status = myStatusLiveData.value?.status ?: return false
        return status != "SEAL_PLAYER_STATUS_IDLE"
    }

    fun joinGame() {
        // The luk channel asks for seatIndex 0 and every other channel for -1.
        sealCallManager?.joinGame(mapOf("seatIndex" to if (gameInfo?.channel == "luk") 0 else -1))
        LiveRoomLogServiceProvider.instance().d("joinGame")
    }

    /**
     * With no game, liveId becomes "null" here, but requestSmallGameOperation then returns without
     * sending.
     */
    fun kickOut(uid: String) {
        val params = mapOf(
            "room_id" to gameInfo?.liveId.toString(),
            "uid" to uid,
            "is_cancel_ready" to true
        )
        requestSmallGameOperation("biz_user_kick", params.toJsonString())
        LiveRoomLogServiceProvider.instance().i("kickOut uid:$uid")
    }

    /**
     * gameInfo is stored first so the listener and parsers see the new game during loading. The
     * role comes from host or manager permission, and the change event with true is posted right
     * away, before the load result reaches block.
     */
    fun loadGame(
        activity: Activity,
        container: ViewGroup,
        info: LiveMiniGameInfo,
        contentRect: RectF,
        block: (Boolean, String) -> Unit
    ) {
        gameInfo = info
        val params = SealHelper.createGameParams(info.gameId, np)
        params.role = if (hasPermission()) ROLE_TYPE_PLAYER else ROLE_TYPE_AUDIENCE
        params.edgeInsets = contentRect
        params.gameConfig = info.sudConfigJson
        params.channel = info.channel
        params.shouldShowLoadingGameBackground = info.shouldShowLoadingGameBg()
        SealManager.loadGame(activity, params, container, LoadGameListener(block, this, info, container))
        sendGameChangeEvent(true)
        LiveRoomLogServiceProvider.instance().i("开始加载游戏 gameInfo=$info")
    }

    /**
     * "0" when no game is set.
     */
    override fun getGameId(): String {
        return (gameInfo?.gameId ?: 0L).toString()
    }

    /**
     * "" when no game is set.
     */
    override fun getGameReportUrl(): String {
        return gameInfo?.gameReportUrl ?: ""
    }

    fun hasPermission(): Boolean {
        return MyselfPermissions.isHost() || MyselfPermissions.isManager()
    }

    /**
     * Loaded means only that a call manager is present.
     */
    fun isGameLoaded(): Boolean {
        return sealCallManager != null
    }

}
