/*
 * Runs one embedded mini game for a room and turns its callbacks into state the UI can observe.
 * loadGame hands the game parameters to SealManager and keeps the returned SealCallManager. Status
 * callbacks from gameStatusListener, and bridge events collected in observeGameCallback, update
 * the player maps, the gameInfo fields and the LiveData exposed through the getters. Outward
 * requests such as self-RTC toggles go through an unlimited Channel read as miniGameEventFlow,
 * while server operations go through MiniGameRepository. In init, autoJoinState and
 * hostRefreshState are combined so an auto-join is tried only once the game has loaded or reported
 * ready. release and destroyGame undo loadGame, and until loadGame succeeds every SealCallManager
 * call here is skipped by its null-safe access.
 */
package com.zalnera.minigame.mvvm.viewmodel

import android.app.Activity
import android.graphics.RectF
import android.os.Bundle
import android.os.SystemClock
import android.view.TextureView
import android.view.ViewGroup
import android.webkit.ValueCallback
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.itnet.lthrift.service.ITResponse
import com.zentezo.itnet.lthrift.service.MethodCallback
import com.zentezo.seal.SealManager
import com.zentezo.seal.callback.ISealCallback
import com.zentezo.seal.extensions.toJsonString
import com.zentezo.seal.listener.OnSealGameStatusChange
import com.zentezo.seal.manager.SealCallManager
import com.zentezo.seal.model.SealGameDataModel
import com.dordalio.protocol.interact.response.ResponseGetSmallGameDecorate
import com.dordalio.protocol.interact.response.ResponsePrepareSmallGame
import com.dordalio.protocol.interact.response.ResponseSmallGameOperation
import com.zalnera.base.utils.AppRunStatusListenerDelegate
import com.zalnera.common.mvvm.v2.viewmodel.BaseV2ViewModel
import com.zalnera.base.utils.LoginUserInfoUtil
import com.zalnera.minigame.R
import com.zalnera.minigame.bean.MiniGameHitMsg
import com.zalnera.minigame.bean.MiniGameIconPosition
import com.zalnera.minigame.bean.MiniGameInfo
import com.zalnera.minigame.bean.MiniGameMyStatus
import com.zalnera.minigame.common.log.MiniGameLogServiceProvider
import com.zalnera.minigame.common.rds.MiniGameRdsUtil
import com.zalnera.minigame.event.MiniGameEvent
import com.zalnera.minigame.event.MiniGameStartedEvent
import com.zalnera.minigame.event.MiniGameStatusChangeEvent
import com.zalnera.minigame.gamecallback.MiniGameCallbackBridge
import com.zalnera.minigame.gamecallback.MiniGameCallbackEvent
import com.zalnera.minigame.gamecallback.MiniGameContext
import com.zalnera.minigame.gamecallback.WerewolfMicButtonPositionType
import com.zalnera.minigame.mvvm.contract.IMiniGameBuriedPointProvider
import com.zalnera.minigame.mvvm.contract.IMiniGameInfoProvider
import com.zalnera.minigame.mvvm.contract.IMiniGameViewModel
import com.zalnera.minigame.mvvm.livedata.WerewolvesMicLiveData
import com.zalnera.minigame.mvvm.repository.MiniGameRepository
import com.zalnera.minigame.seal.SealHelper
import com.zalnera.pay.PaymentCenter
import com.dorvinia.cylavik.common.base.router.ModuleServiceUtil
import com.dorvinia.cylavik.common.base.utils.PermissionUtil
import com.dorvinia.cylavik.common.base.utils.ShowUtils
import com.dorvinia.cylavik.common.managers.ActivityTaskManager
import com.dorvinia.cylavik.permission.LzPermission
import com.dorvinia.cylavik.sdk.platformtools.ApplicationContext
import java.lang.ref.WeakReference
import java.util.concurrent.ConcurrentHashMap
import kotlin.random.Random
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.onFailure
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import okhttp3.internal.toLongOrDefault
import org.json.JSONObject

/**
 * Read-only LiveData is exposed through the getters, but this class writes to it by casting back
 * to MutableLiveData. Most fields are created as MutableLiveData. _myStatus comes from
 * repository.getLiveData, and the plain `as` casts on it throw ClassCastException if that value is
 * not mutable. Each method that opens with MethodTracer.i(id) calls MethodTracer.o with the same
 * id before every return, so an early return added later must do the same.
 */
@Suppress("DuplicatedCode")
class MiniGameViewModel(gameRepository: MiniGameRepository) :
    BaseV2ViewModel(), IMiniGameViewModel {

    /**
     * Null until LoadGameListener.onSuccess stores it, and set back to null in release.
     * isGameLoaded checks this field, so a game whose load is still pending or has failed counts
     * as not loaded.
     */
    internal var sealCallManager: SealCallManager? = null
    /**
     * Assigned at the start of loadGame, before the load has succeeded, and cleared at the end of
     * release. Code that reads it can therefore see a game that is still loading.
     */
    var gameInfo: MiniGameInfo? = null
        private set
    /**
     * Points to the first TextureView that findGameView finds after a successful load. A weak
     * reference keeps the view hierarchy from being held here. uploadGameImgReview reads its
     * bitmap, and gets null once the view is gone.
     */
    private var textureViewRef: WeakReference<TextureView>? = null

    /**
     * The settle fallback started by pendingIdle. It is cancelled and nulled by cancelIdleJob,
     * which runs on idle, in backToLobby, in checkNeedShowSettle and in release.
     */
    var idleJob: Job? = null
    /**
     * True only while the last game status delivered to onGameStateChange was
     * SEAL_GAME_STATUS_PLAYING. destroyGame resets it.
     */
    var gameInProgress = false

    /**
     * Built in observeGameCallback and nulled in cancelGameCallbackJob. The bridge's lambda reads
     * this field each time it is called, so it always sees the current context, or null.
     */
    var gameContext: MiniGameContext? = null

    var lastEventTime = 0L
    /**
     * SystemClock.elapsedRealtime of the last auto-join that the init flow actually started.
     */
    var autoJoinTime = 0L

    /**
     * 仓库
     */
    private val repository: MiniGameRepository = gameRepository

    /**
     * Holds the roundId from the latest RoundIdChanged event. destroyGame, with a full reset, sets
     * it back to "".
     */
    var lastSource = ""
    /**
     * Set by setBuriedPointProvider and cleared in onCleared. Each report call goes through ?., so
     * while it is null reports are silently skipped.
     */
    private var buriedPointProvider: IMiniGameBuriedPointProvider? = null
    /**
     * Set by setProvider and cleared in onCleared. Its isHost drives hasManagerPermission, and its
     * isReleaseNotEscape controls release. With no provider, both are taken as false.
     */
    private var infoProvider: IMiniGameInfoProvider? = null

    var isShowGameLackOfTimeDialog = false

    /**
     * 缓存当前游戏的玩家状态
     */
    internal val playerStatus: HashMap<String, String> by lazy { hashMapOf<String, String>() }
    /**
     * Concurrent map handed by reference to each MiniGameContext in observeGameCallback. This
     * class only reads it (seat checks, reviewFakeArtist) and clears it when the game leaves
     * PLAYING or is destroyed.
     */
    private val playerSeats: ConcurrentHashMap<String, Any> by lazy { ConcurrentHashMap<String, Any>() }
    /**
     * Last known icon position per uid. handleCallbackEvent uses it to drop IconPositionChanged
     * events that repeat the same position.
     */
    internal val playerPosition: HashMap<String, Any> by lazy { hashMapOf<String, Any>() }
    /**
     * Stays -1 until setSource is called. Source 0 enables the invite entrance and image review, 0
     * or 1 enables the mall, and 1 forces auto-join in loadGame. observeGameCallback copies the
     * current value into MiniGameContext, so set it before loadGame.
     */
    internal var source: Int = -1

    /**
     * Created lazily and records that it was created. onCleared can then close it without forcing
     * it into existence just to close it.
     */
    internal val gameCallbackBridge: MiniGameCallbackBridge by lazy {
        MethodTracer.i(43706)
        callbackBridgeInitialized = true
        MiniGameCallbackBridge { gameContext }.also { MethodTracer.o(43706) }
    }
    /**
     * Written only inside the gameCallbackBridge initializer, and read only by onCleared.
     */
    private var callbackBridgeInitialized = false

    /**
     * 我的状态
     */
    private val _myStatus: LiveData<MiniGameMyStatus> = repository.getLiveData<MiniGameMyStatus>("miniGameMyStatus")

    /**
     * 游戏状态
     */
    private val _gameStatusLiveData: LiveData<String> = MutableLiveData<String>()

    /**
     * 游戏图标位置
     */
    private val _iconPositionLiveData: LiveData<MiniGameIconPosition> = MutableLiveData<MiniGameIconPosition>()

    /**
     * 游戏提醒
     */
    private val _gamAlertLivedata: LiveData<Boolean> = MutableLiveData<Boolean>()

    /**
     * 游戏装饰品消息
     */
    private val _gameDecorationBgParse: LiveData<String> = MutableLiveData<String>()

    /**
     * 是否展示游戏商城
     */
    private val _showPPMallLiveData: LiveData<Boolean> = MutableLiveData<Boolean>()

    /**
     * 是否展示邀请玩游戏入口
     */
    private val _showInvitePlayEntrance: LiveData<Boolean> = MutableLiveData<Boolean>()

    /** SooFun：从游戏中回到空闲后抑制邀请入口，重新开始游戏时解除。 */
    internal var sooFunInvitePlaySuppressed = false

    /**
     * mini game 向外
     */
    private val eventChannel = Channel<MiniGameEvent>(Channel.UNLIMITED)
    /**
     * receiveAsFlow hands each event to just one collector, so several collectors would split the
     * events between them. With UNLIMITED capacity, trySend fails only once the channel is closed.
     */
    private val miniGameEventFlow: Flow<MiniGameEvent> = eventChannel.receiveAsFlow()

    /**
     * 狼人杀自己麦克风
     */
    val werewolvesMicLiveData = WerewolvesMicLiveData()

    /**
     * 是否自动加入
     *
     */
    private val autoJoinState = MutableStateFlow(false)

    /**
     * 是否刷新主持人
     *
     */
    val hostRefreshState = MutableStateFlow(false)

    /**
     * App运行状态变更监听器（懒加载）
     */
    private val runStatusListener by lazy {
        // Registered in loadGame and removed in release. Moving the app to the foreground calls
        // onGameResume, and moving it to the background calls onGamePause.
        MethodTracer.i(43718)
        object : AppRunStatusListenerDelegate.OnRunStatusListener {
            override fun onAppForeground() {
                onGameResume()
            }

            override fun onAppBackground() {
                onGamePause()
            }
        }.also { MethodTracer.o(43718) }
    }


    /**
     * Lazily built listener passed back through getGameStatusListener. Each callback that touches
     * state launches on Dispatchers.Main.immediate, which runs inline when already on the main
     * thread and posts to it otherwise. onGameReady is the exception and runs on the caller's
     * thread.
     */
    private val gameStatusListener by lazy {
        MethodTracer.i(43734)
        object : OnSealGameStatusChange {
            override fun onGameParse(
                timeMs: Long,
                style: String?,
                optType: Int,
                data: SealGameDataModel
            ) {
            }

            override fun onGameStateChange(
                newStatus: String,
                oldStatus: String
            ) {
                viewModelScope.launch(Dispatchers.Main.immediate) {
                    // Leaving PLAYING, into any status, wipes all three player maps, so the next
                    // round starts with an empty roster.
                    gameInProgress = newStatus == "SEAL_GAME_STATUS_PLAYING"
                    if (newStatus != "SEAL_GAME_STATUS_PLAYING") {
                        playerSeats.clear()
                        playerStatus.clear()
                        playerPosition.clear()
                    }
                    // Must run before the status value is published and before
                    // refreshInvitePlayEntranceVisibility runs, because that refresh reads both
                    // the new status and the suppression flag.
                    updateSooFunInvitePlaySuppressedForGameStatus(newStatus, oldStatus)
                    (_gameStatusLiveData as? MutableLiveData<String>)?.value = newStatus
                    refreshInvitePlayEntranceVisibility()
                    // IDLE cancels any pending settle fallback. SETTLE starts a 20-second timer
                    // that forces a return to the lobby if nothing moves the game on.
                    if (newStatus == "SEAL_GAME_STATUS_IDLE") {
                        cancelIdleJob()
                    } else if (newStatus == "SEAL_GAME_STATUS_SETTLE") {
                        pendingIdle()
                    }
                }
            }

            override fun onGamePlayerReady(timeMs: Long, playerId: String) {
                viewModelScope.launch(Dispatchers.Main.immediate) {
                    // Records the ready state per uid, which canStartGame counts, and posts status
                    // change code 1 for the current source.
                    playerStatus[playerId] = "SEAL_PLAYER_STATUS_READY"
                    MiniGameLogServiceProvider.get().miniGameLog.i("玩家:$playerId 准备")
                    MiniGameStatusChangeEvent.post(source, 1)
                }
            }

            override fun onGamePlayerCancelReady(timeMs: Long, playerId: String) {
                viewModelScope.launch(Dispatchers.Main.immediate) {
                    // Keeps the uid in playerStatus with a cancel-ready value instead of removing
                    // it, so canJoinSeats still counts the player as taking a seat.
                    playerStatus[playerId] = "SEAL_PLAYER_STATUS_CANCEL_READY"
                    MiniGameLogServiceProvider.get().miniGameLog.i("玩家$playerId 取消准备")
                    MiniGameStatusChangeEvent.post(source, 2)
                }
            }

            override fun onGamePlayerStatusChange(
                timeMs: Long,
                playerId: String,
                oldStatus: String,
                newStatus: String?
            ) {
                viewModelScope.launch(Dispatchers.Main.immediate) {
                    // A null new status is stored as SEAL_PLAYER_STATUS_IDLE. isMe compares
                    // against the logged-in user id turned into a String.
                    playerStatus[playerId] = newStatus ?: "SEAL_PLAYER_STATUS_IDLE"
                    val isMe = playerId == LoginUserInfoUtil.getUserId().toString()
                    // When the local user leaves the playing state, werewolf self-RTC is turned
                    // off, and the local user's play time is reported.
                    if (oldStatus == "SEAL_PLAYER_STATUS_PLAYING") {
                        if (isMe && isWerewolfGameAndPlaying()) {
                            sendMiniGameEvent(MiniGameEvent.PushSelfRtc(false))
                        }
                        if (isMe) {
                            checkRecordIdAndReportTime()
                        }
                    }
                    // Entering PLAYING in a werewolf game turns the local user's RTC on. This
                    // check does not look at the game status, unlike the turn-off path, which
                    // needs isWerewolfGameAndPlaying.
                    if (newStatus == "SEAL_PLAYER_STATUS_PLAYING" && isMe && gameInfo?.isWerewolfGame() == true) {
                        sendMiniGameEvent(MiniGameEvent.PushSelfRtc(true))
                    }
                }
            }

            // Runs on the caller's thread without a main-thread hop. When the game can start,
            // exposure is reported first and then startServerGame is called. That report only
            // fires if gameInProgress is already true.
            override fun onGameReady(timeMs: Long, canStart: Boolean, readyInfo: Bundle) {
                if (canStart) {
                    checkRecordIdAndReportExposure()
                    startGame()
                }
            }
        }.also { MethodTracer.o(43734) }
    }

    init {
        // Each time hostRefreshState becomes true, the current host flag is pushed to the game
        // again. It becomes true after a load succeeds and on each GameReady event.
        hostRefreshState.onEach {
            if (it) {
                refreshHost()
            }
        }.launchIn(viewModelScope)
        // The join fires only when both flags are true. compareAndSet turns autoJoinState back to
        // false, so one setAutoJoin(true) yields at most one try. Example: loadGame with
        // focusStart sets autoJoin to true, onSuccess sets hostRefresh to true, combine emits
        // true, the flag drops to false and tryJoinGame runs. The next combined value, false, is
        // filtered out.
        combine(autoJoinState, hostRefreshState) { autoJoin, hostRefresh -> autoJoin && hostRefresh }
            .filter { it }
            .onEach {
                if (autoJoinState.compareAndSet(true, false)) {
                    if (tryJoinGame()) {
                        autoJoinTime = SystemClock.elapsedRealtime()
                    }
                }
            }.launchIn(viewModelScope)
    }

    /**
     * Safe to call with no job pending. It just cancels, nulls and logs.
     */
    internal fun cancelIdleJob() {
        MethodTracer.i(43834)
        idleJob?.cancel()
        idleJob = null
        MiniGameLogServiceProvider.get().miniGameLog.i("cancelIdleJob")
        MethodTracer.o(43834)
    }

    /**
     * 游戏是否已加载。
     */
    val isGameLoaded: Boolean
        get() = sealCallManager != null

    /**
     * On failure, a ConfirmCreateOrder event has its block called with false, so whoever waits on
     * the order confirmation still gets an answer. Any other event that fails is only logged.
     */
    internal fun sendMiniGameEvent(event: MiniGameEvent) {
        MethodTracer.i(43812)
        eventChannel.trySend(event)
            .onFailure {
                MiniGameLogServiceProvider.get().miniGameLog.e(it, "sendMiniGameEvent failed event=$event")
                when (event) {
                    is MiniGameEvent.ConfirmCreateOrder -> {
                        event.invokeBlock.invoke(false)
                    }
                    else -> {}
                }
            }
        MethodTracer.o(43812)
    }

    /**
     * Sets two named sound channels on the game and ignores the results. Does nothing before the
     * game has loaded.
     */
    fun setGameSound(bgmOpen: Boolean, effectOpen: Boolean) {
        MethodTracer.i(43851)
        val completion: (Any?) -> Unit = { }
        sealCallManager?.setSoundEffect("bgMusic", bgmOpen, completion)
        sealCallManager?.setSoundEffect("actionEffect", effectOpen, completion)
        MiniGameLogServiceProvider.get().miniGameLog.i("设置游戏声音 bgmOpen = $bgmOpen, effectOpen = $effectOpen")
        MethodTracer.o(43851)
    }

    /**
     * Sends game action 2016 with a collapseStatus payload. The callers here pass 0 from
     * onGameCollapse, 3 from onGameExpand, 4 from onGamePause and 5 from onGameResume.
     */
    private fun updateCollapseStatus(status: Int) {
        MethodTracer.i(43871)
        sealCallManager?.invokeMethod(
            "gameActionUpdate",
            2016,
            mapOf("collapseStatus" to status).toJsonString()
        )
        MethodTracer.o(43871)
    }

    private fun setShowInvitePlayEntrance(show: Boolean) {
        MethodTracer.i(43828)
        (_showInvitePlayEntrance as MutableLiveData<Boolean>).value = show
        MethodTracer.o(43828)
    }

    /**
     * Applies only to SooFun games. Going from PLAYING to IDLE suppresses the invite entrance, and
     * entering PLAYING lifts that. backToLobby passes "SKIP_IDLE_HOLD" as the old status, so a
     * forced idle does not set the suppression.
     */
    internal fun updateSooFunInvitePlaySuppressedForGameStatus(newStatus: String, oldStatus: String) {
        MethodTracer.i(43829)
        if (gameInfo?.isSooFun() == true) {
            if (newStatus == "SEAL_GAME_STATUS_IDLE" && oldStatus == "SEAL_GAME_STATUS_PLAYING") {
                sooFunInvitePlaySuppressed = true
            } else if (newStatus == "SEAL_GAME_STATUS_PLAYING") {
                sooFunInvitePlaySuppressed = false
            }
        }
        MethodTracer.o(43829)
    }

    /**
     * The entrance shows only when every guard passes: source is 0, room invites are enabled, the
     * user is host, and the status is IDLE or LOADING. For SooFun, the entrance also must not be
     * suppressed. Example: source 0, invites on, host, status LOADING, SooFun suppressed gives
     * false.
     */
    fun refreshInvitePlayEntranceVisibility() {
        MethodTracer.i(43830)
        if (source != 0) {
            setShowInvitePlayEntrance(false)
            MethodTracer.o(43830)
            return
        }
        val info = gameInfo
        if (info?.roomGameInviteEnabled != true) {
            setShowInvitePlayEntrance(false)
            MethodTracer.o(43830)
            return
        }
        if (!hasManagerPermission()) {
            setShowInvitePlayEntrance(false)
            MethodTracer.o(43830)
            return
        }
        // A status not yet received counts as IDLE, so before the first status callback the
        // entrance can show.
        val status = _gameStatusLiveData.value ?: "SEAL_GAME_STATUS_IDLE"
        val active = (
                status == "SEAL_GAME_STATUS_IDLE" ||
                        status == "SEAL_GAME_STATUS_LOADING"
                )
        var show = active
        if (show && info.isSooFun() && sooFunInvitePlaySuppressed) {
            show = false
        }
        setShowInvitePlayEntrance(show)
        MethodTracer.o(43830)
    }

    /**
     * Only SooFun games get sound changes from pause and resume. Other games keep their sound as
     * it is.
     */
    private fun applySoundSettings(bgmOpen: Boolean, effectOpen: Boolean) {
        MethodTracer.i(43818)
        if (gameInfo?.isSooFun() == true) {
            setGameSound(bgmOpen, effectOpen)
        }
        MethodTracer.o(43818)
    }

    /**
     * The mall is shown only when isOpen is true and source is 0 or 1. Any other source publishes
     * false even when isOpen is true.
     */
    internal fun showGameMall(isOpen: Boolean) {
        MethodTracer.i(43866)
        var isCondition = false
        if (isOpen) {
            if (source == 0 || source == 1) {
                isCondition = true
            }
        }
        (_showPPMallLiveData as MutableLiveData<Boolean>).value = isCondition
        MethodTracer.o(43866)
    }

    internal fun resetGameDecorationBg() {
        MethodTracer.i(43868)
        (_gameDecorationBgParse as? MutableLiveData<String?>)?.value = null
        MethodTracer.o(43868)
    }

    /**
     * Compares the new status with the current value using !=, so observers get nothing, and
     * nothing is logged, when an equal status arrives. A null argument clears the value.
     */
    internal fun notifyMyStatus(myStatus: MiniGameMyStatus?) {
        MethodTracer.i(43823)
        if (_myStatus.value != myStatus) {
            (_myStatus as MutableLiveData<MiniGameMyStatus>).value = myStatus
            MiniGameLogServiceProvider.get().miniGameLog.i("通知用户本人状态改变 status=$myStatus")
        }
        MethodTracer.o(43823)
    }

    /**
     * The server-side leave requests read gameInfo and _myStatus, so they must run before gameInfo
     * is nulled at the end. When isReleaseNotEscape is true, those requests are skipped. Example:
     * status READY for gameId 131 calls cancelJoinGame and then sends user_out. Status PLAYING
     * sends biz_game_end and then user_out.
     */
    private fun release() {
        MethodTracer.i(43831)
        if (gameInfo != null) {
            val isReleaseNotEscape = infoProvider?.isReleaseNotEscape ?: false
            MiniGameLogServiceProvider.get().miniGameLog.i("开始清空游戏数据 gameId:${gameInfo?.gameId} isReleaseNotEscape:$isReleaseNotEscape")
            val uid = LoginUserInfoUtil.getUserId().toString()
            if (uid.isNotEmpty() && !isReleaseNotEscape) {
                val status = _myStatus.value?.status
                if (status != null) {
                    if (status == "SEAL_PLAYER_STATUS_PLAYING") {
                        requestGameEnd(uid)
                    } else if (isJoinedGame()) {
                        if (gameInfo?.gameId == 131L) {
                            sealCallManager?.cancelJoinGame()
                        }
                    }
                    if (status != "SEAL_PLAYER_STATUS_IDLE") {
                        requestUserOut()
                    }
                }
            }
            // Reports exposure time before the game is destroyed, while gameInfo still holds the
            // record.
            checkRecordIdAndReportTime()
            SealManager.destroyGame()
        }
        // Runs whether or not a game was set, so calling release twice only repeats these harmless
        // cleanups.
        AppRunStatusListenerDelegate.instance.removeListener(runStatusListener)
        cancelIdleJob()
        cancelGameCallbackJob()
        textureViewRef?.clear()
        textureViewRef = null
        sealCallManager = null
        gameInfo = null
        MethodTracer.o(43831)
    }

    /**
     * With onlyRelease, only the game and its jobs are torn down, and the published LiveData and
     * player maps keep their last values. Without it, every observable is also reset, and events
     * saying the game stopped are posted with status change code 3.
     */
    override fun destroyGame(onlyRelease: Boolean) {
        MethodTracer.i(43825)
        release()
        // Cleared so the next loaded game must report loaded or ready again before host refresh
        // and auto-join fire.
        hostRefreshState.value = false
        if (!onlyRelease) {
            playerStatus.clear()
            playerPosition.clear()
            playerSeats.clear()
            gameInProgress = false
            lastSource = ""
            (_gameDecorationBgParse as MutableLiveData<String?>).value = null
            (_myStatus as MutableLiveData<MiniGameMyStatus>).value = null
            (_gamAlertLivedata as MutableLiveData<Boolean>).value = null
            (_gameStatusLiveData as MutableLiveData<String>).value = null
            (_iconPositionLiveData as MutableLiveData<MiniGameIconPosition>).value = null
            (_showPPMallLiveData as MutableLiveData<Boolean>).value = false
            werewolvesMicLiveData.reset()
            sooFunInvitePlaySuppressed = false
            setShowInvitePlayEntrance(false)
            sendLiveRoomGameChangeEvent()
            MiniGameStatusChangeEvent.post(getSource(), 3)
        }
        MethodTracer.o(43825)
    }

    /**
     * Cancelling the collector and nulling gameContext means bridge events arriving after this are
     * not handled here.
     */
    private fun cancelGameCallbackJob() {
        MethodTracer.i(43870)
        gameCallbackJob?.cancel()
        gameCallbackJob = null
        gameContext = null
        MethodTracer.o(43870)
    }

    private var gameCallbackJob: Job? = null
    /**
     * Cancels any earlier collector first, so only one collects at a time. The fresh
     * MiniGameContext captures the current source and the shared playerSeats map. Events are
     * handled on the main thread in arrival order.
     */
    private fun observeGameCallback(info: MiniGameInfo) {
        MethodTracer.i(43872)
        cancelGameCallbackJob()
        gameCallbackJob = viewModelScope.launch(Dispatchers.Main.immediate) {
            gameContext = MiniGameContext(info, source, playerSeats)
            gameCallbackBridge.callbackEventFlow.collect { bean ->
                MiniGameLogServiceProvider.get().miniGameLog.d("observeCallback $gameInfo->$bean")
                handleCallbackEvent(bean)
            }
        }
        MethodTracer.o(43872)
    }

    /**
     * 收集小游戏回调事件 [MiniGameCallbackEvent]，并据此更新 ViewModel 的 LiveData / 成员状态。
     */
    private fun handleCallbackEvent(event: MiniGameCallbackEvent) {
        MethodTracer.i(43736)
        when (event) {
            // ── UI config 变更：重新拉取 UI 配置 ──
            MiniGameCallbackEvent.UIConfigChanged -> {
                // Fetches the decoration config again. requestUIConfigAndSetting ignores this
                // while an earlier fetch is still pending.
                requestUIConfigAndSetting("custom_config")
            }

            // ── 一轮结束 ──
            MiniGameCallbackEvent.RoundsOver -> {
                MiniGameLogServiceProvider.get().miniGameLog.i("一轮游戏结束")
                // At the end of each round, seats are copied into gameInfo, and the drawing may be
                // uploaded for review.
                reviewFakeArtist()
            }

            // ── 游戏 ready ──
            MiniGameCallbackEvent.GameReady -> {
                // Triggers refreshHost, and an auto-join try if autoJoinState is set.
                hostRefreshState.value = true
            }

            // Dismissing the SooFun settle screen lifts the invite suppression at once, without
            // waiting for the next PLAYING.
            MiniGameCallbackEvent.SooFunSettleDismiss -> {
                sooFunInvitePlaySuppressed = false
                refreshInvitePlayEntranceVisibility()
            }

            // ── 某个用户的头像位置发生变化：更新 playerPosition 表，并按是否在座位中下发到 iconPositionLiveData ──
            is MiniGameCallbackEvent.IconPositionChanged -> run {
                // playerPosition is updated even when the timestamp check below rejects the event.
                // A later event with the same position is then dropped here and never reaches the
                // LiveData.
                if (playerPosition[event.uid] != event.position) {
                    playerPosition[event.uid] = event.position

                    val iconPositionData = _iconPositionLiveData as MutableLiveData<MiniGameIconPosition>
                    val isSeatedInGame = playerSeats.containsKey(event.uid)
                    // Events no newer than the published baseTime are ignored. Example: a
                    // published baseTime of 500 and an event timestamp of 400 leave the LiveData
                    // unchanged. A missing value counts as 0.
                    if (event.timestamp > (iconPositionData.value?.baseTime ?: 0L)) {
                        // A player not in playerSeats gets an entry with only uid and baseTime,
                        // which carries no position.
                        iconPositionData.setValue(
                            if (isSeatedInGame) MiniGameIconPosition(event.uid, event.position, event.timestamp)
                            else MiniGameIconPosition(event.uid, baseTime = event.timestamp)
                        )
                    }
                    MiniGameLogServiceProvider.get().miniGameLog.i("玩家[${event.uid}]头像发生变化：${event.position}, isIn:$isSeatedInGame")
                }
            }

            // ── 回合切换：游戏皮肤未就绪时触发 UI config 拉取 ──
            is MiniGameCallbackEvent.GameTurnChanged -> run {
                // A turn change re-fetches decorations only while the skin is not marked ready.
                // onReceiveValue sets that flag, and so does an empty decorate response.
                if (event.turn && gameInfo?.mGameSkinReady != true) {
                    requestUIConfigAndSetting("isTurn")
                }
            }

            // ── 最大玩家数变更：重新计算 canShowJoin ──
            is MiniGameCallbackEvent.GameMaxPlayerChanged -> run {
                // Does nothing until a status has been published. Otherwise it republishes a copy
                // whose canShowJoin reflects canJoinSeats.
                val currentStatus = _myStatus.value ?: return@run
                notifyMyStatus(currentStatus.copy(canShowJoin = canJoinSeats()))
            }

            // ── 轮次 roundId 变化：记录 lastSource ──
            is MiniGameCallbackEvent.RoundIdChanged -> run {
                lastSource = event.roundId
            }

            is MiniGameCallbackEvent.AlertChanged -> run {
                // For one gameId only, and only when the local user holds the turn, the drawing is
                // uploaded for review before the alert flag is posted.
                if (event.visible) {
                    if (gameInfo?.gameId == 1461228410184400899L && gameInfo?.mGameTurnUid == "${LoginUserInfoUtil.getUserId()}") {
                        uploadGameImgReview()
                    }
                }
                (_gamAlertLivedata as MutableLiveData<Boolean>).postValue(event.visible)
            }
            is MiniGameCallbackEvent.WerewolfRoleChanged -> run {
                // The night flag is set for every role change. The board report is limited to one
                // gameId, a positive recordId and a local user who has joined.
                werewolvesMicLiveData.setNightFlag(event.roleId)
                gameInfo?.takeIf { it.gameId == 1472142747708284929L && it.recordId > 0 && isJoinedGame() }
                    ?.let { buriedPointProvider?.reportWolfCurrentBoardUserInfo(it, event.roleId, event.playersRoleId) }
            }
            is MiniGameCallbackEvent.WerewolfDayNightChanged -> run {
                werewolvesMicLiveData.setPhase(event.day)
            }
            is MiniGameCallbackEvent.WerewolfMicButtonPositionChanged -> run {
                // GIVEUP locks the night mic and DONE locks the day mic, while other types lock
                // nothing. The button position is forwarded outward for every type.
                when(event.type){
                    WerewolfMicButtonPositionType.GIVEUP -> werewolvesMicLiveData.setNightLocked(true)
                    WerewolfMicButtonPositionType.DONE -> werewolvesMicLiveData.setDayLocked(true)
                    else -> {}
                }
                sendMiniGameEvent(MiniGameEvent.WerewolfMicButtonPosition(event.position))
            }
            is MiniGameCallbackEvent.PlayerInChanged -> run {
                // A player leaving is published as a MiniGameIconPosition carrying only the uid.
                // Player entries produce no value here.
                if (!event.playerIn) {
                    (_iconPositionLiveData as MutableLiveData<MiniGameIconPosition>).setValue(MiniGameIconPosition(event.uid))
                    MiniGameLogServiceProvider.get().miniGameLog.i("isIn 通知用户${event.uid}头像移除")
                }
            }
            else -> {}
        }
        MethodTracer.o(43736)
    }

    /**
     * Only seat values that are Int are kept when copying into gameInfo. Other value types are
     * dropped. The upload runs only for fake-artist games when the local user holds the turn.
     */
    private fun reviewFakeArtist() {
        MethodTracer.i(43816)
        gameInfo?.mPlayerSeats = playerSeats.filterValues { it is Int }.mapValues { it.value as Int }
        if (gameInfo?.isFakeArtist() == true) {
            if (LoginUserInfoUtil.getUserId().toString() == gameInfo?.mGameTurnUid) {
                uploadGameImgReview()
            }
        }
        MethodTracer.o(43816)
    }


    /**
     * Only source 0 is supported. The bitmap is read from the TextureView on the calling thread
     * and uploaded on Dispatchers.IO. If the view is gone or has no bitmap, the upload is skipped
     * without a log.
     */
    private fun uploadGameImgReview() {
        MethodTracer.i(43862)
        if (source == 0) {
            val bitmap = textureViewRef?.get()?.bitmap
            if (bitmap != null) {
                MiniGameLogServiceProvider.get().miniGameLog.i("${gameInfo?.gameName ?: ""}图片审核开始上传图片，extraJson = ${gameInfo?.getGameReviewExtraJson()}")
                viewModelScope.launch(Dispatchers.IO) {
                    val miniGameInfo = gameInfo
                    val url = uploadBitmap(miniGameInfo?.getGameReviewExtraJson(), bitmap)
                    if (url.isNotEmpty()) {
                        MiniGameLogServiceProvider.get().miniGameLog.i("${gameInfo?.gameName ?: ""}图片审核上传图片完成")
                    } else {
                        MiniGameLogServiceProvider.get().miniGameLog.e("${gameInfo?.gameName ?: ""}图片审核上传图片失败！")
                    }
                }
            }
        } else {
            MiniGameLogServiceProvider.get().miniGameLog.e("source: $source，不支持${gameInfo?.gameName ?: ""}图片审核！")
        }
        MethodTracer.o(43862)
    }

    /**
     * Depth-first search through the children in index order. It returns the first TextureView
     * found, or null when there is none.
     */
    private fun findGameView(root: ViewGroup): TextureView? {
        MethodTracer.i(43861)
        val childCount = root.childCount
        for (index in 0 until childCount) {
            when (val child = root.getChildAt(index)) {
                is TextureView -> {
                    MiniGameLogServiceProvider.get().miniGameLog.i("${gameInfo?.gameName ?: ""}图片审核->找到View")
                    MethodTracer.o(43861)
                    return child
                }
                is ViewGroup -> {
                    val view = findGameView(child)
                    if (view != null) {
                        MethodTracer.o(43861)
                        return view
                    }
                }
            }
        }
        MethodTracer.o(43861)
        return null
    }

    /**
     * Guards against overlapping decoration fetches. Both callbacks reset it. A call made while a
     * fetch is pending is dropped, not queued.
     */
    private var decorateRequesting = false
    internal fun requestUIConfigAndSetting(source: String) {
        MethodTracer.i(43814)
        val info = gameInfo ?: run {
            MethodTracer.o(43814)
            return
        }
        if (decorateRequesting) {
            MethodTracer.o(43814)
            return
        }
        decorateRequesting = true
        val gameStatus = playerStatus
        val playerIds = ArrayList<Long>(gameStatus.size)
        // Player ids come from the playerStatus keys, and a key that is not numeric becomes 0.
        // Example: keys "101" and "x" give [101, 0]. With no players the list is empty.
        for ((key, _) in gameStatus) {
            playerIds.add(key.toLongOrDefault(0L))
        }
        repository.getSmallGameDecorate2(info.gameId, playerIds,
            object : MethodCallback<ITResponse<ResponseGetSmallGameDecorate>> {
                override fun onError(e: Exception) {
                    MethodTracer.i(43767)
                    decorateRequesting = false
                    MiniGameLogServiceProvider.get().miniGameLog
                        .e(e, "requestSmallGameDecorate error playerIds=$playerIds")
                    MiniGameRdsUtil.postSkinFailEvent(info.gameId, this@MiniGameViewModel.source, info.gameRoomId, 1001)
                    MethodTracer.o(43767)
                }

                override fun onSuccess(response: ITResponse<ResponseGetSmallGameDecorate>) {
                    MethodTracer.i(43768)
                    decorateRequesting = false
                    val decorateJson = response.data?.decorateJson
                    MiniGameLogServiceProvider.get().miniGameLog
                        .i("requestSmallGameDecorate playerIds=$playerIds,source=${source}, result=$decorateJson")
                    // A missing or empty decorate payload marks the skin ready, because there is
                    // nothing to apply. GameTurnChanged then stops asking for it.
                    if (decorateJson.isNullOrEmpty()) {
                        info.mGameSkinReady = true
                        MethodTracer.o(43768)
                        return
                    }
                    // The background is published for the UI before the config is pushed into the
                    // game, whatever the game answers.
                    parseDecorationBg(decorateJson)
                    sealCallManager?.invokeMethod(
                        "notifyStateChange",
                        "app_common_game_ui_custom_config",
                        decorateJson,
                        object : ValueCallback<Int> {
                            override fun onReceiveValue(code: Int) {
                                // Any code other than 0 marks the skin ready. A 0 leaves it not
                                // ready, so the next turn change fetches again.
                                info.mGameSkinReady = code != 0
                                MiniGameLogServiceProvider.get().miniGameLog
                                    .i("小游戏装饰：playerIds=$playerIds,source=${source}, result=$decorateJson, code=$code")
                            }
                        }
                    )
                    MethodTracer.o(43768)
                }

            })
        MethodTracer.o(43814)
    }

    /**
     * Maps a result code to a toast. 0 means processing, with an empty message for werewolf games.
     * 2 means duplicate purchase, and 3 means not enough coins and opens the cashier after the
     * toast. Null or any other code means failure.
     */
    internal fun showSudInnerOrderTips(gameInfo: MiniGameInfo, code: Int?, errMsg: String?) {
        MethodTracer.i(43809)
        val sb = StringBuilder()
        val ctx = ApplicationContext.getAppContext()
        when (code) {
            0 -> {
                val tips = if (gameInfo.isWerewolfGame()) {
                    ""
                } else {
                    "处理中，请稍后在游戏中确认"
                }
                sb.append(tips)
            }
            2 -> sb.append("重复购买")
            3 -> sb.append("金币不足，请前往充值")
            else -> sb.append("操作失败")
        }
        ShowUtils.showToast(ctx, sb.toString())
        if (code == 3) {
            PaymentCenter.startCashier()
        }
        MiniGameLogServiceProvider.get().miniGameLog.i("sud gameName:${gameInfo.gameName} --> inner code=$code, errorMsg=$errMsg")
        MethodTracer.o(43809)
    }

    /**
     * Returns the single lazy listener instance. backToLobby uses it to fake a state change
     * locally.
     */
    private fun getGameStatusListener(): OnSealGameStatusChange = gameStatusListener.also {
        MethodTracer.i(43808)
        MethodTracer.o(43808)
    }

    /**
     * Sud games are paused and SooFun games get collapse status 0. A pending join or ready is
     * cancelled afterwards for any game, even when gameInfo is null.
     */
    fun onGameCollapse() {
        MethodTracer.i(43856)
        gameInfo?.let {
            if (it.isSud()) {
                sealCallManager?.pauseGame()
            }
            if (it.isSooFun()) {
                updateCollapseStatus(0)
            }
        }
        cancelJoinGame()
        MethodTracer.o(43856)
    }

    /**
     * Reverses onGameCollapse for Sud and SooFun, but does not rejoin the seat that was cancelled
     * on collapse.
     */
    fun onGameExpand() {
        MethodTracer.i(43858)
        gameInfo?.let {
            if (it.isSud()) {
                sealCallManager?.continueGame()
            }
            if (it.isSooFun()) {
                updateCollapseStatus(3)
            }
        }
        MethodTracer.o(43858)
    }

    /**
     * Pauses, mutes SooFun sound and sends collapse status 4. In a werewolf game in PLAYING it
     * also asks for the local RTC to be turned off.
     */
    internal fun onGamePause() {
        MethodTracer.i(43855)
        sealCallManager?.pauseGame()
        applySoundSettings(bgmOpen = false, effectOpen = false)
        updateCollapseStatus(4)
        if (isWerewolfGameAndPlaying()) {
            sendMiniGameEvent(MiniGameEvent.PushSelfRtc(false))
        }
        MethodTracer.o(43855)
    }

    private fun checkNeedReview(): Boolean {
        MethodTracer.i(43817)
        val isReview = gameInfo?.gameId == 1461228410184400899L || gameInfo?.gameId == 1947917839040417793L
        MethodTracer.o(43817)
        return isReview
    }

    /**
     * Sound comes back from the gameBGMOpened and gameEffectOpened flags, and only for SooFun. The
     * RTC turned off in onGamePause is not turned back on here.
     */
    internal fun onGameResume() {
        MethodTracer.i(43857)
        sealCallManager?.continueGame()
        applySoundSettings(bgmOpen = gameInfo?.gameBGMOpened == true, effectOpen = gameInfo?.gameEffectOpened == true)
        updateCollapseStatus(5)
        MethodTracer.o(43857)
    }

    /**
     * Only UMO games get a background. Other games publish null. When gameInfo is null, the guard
     * lets it through but the inner let is skipped, so "" is published. Path read: players.<local
     * uid>.background. JSON that fails to parse is caught and also publishes "".
     */
    private fun parseDecorationBg(body: String) {
        MethodTracer.i(43815)
        val info = gameInfo
        if (info != null && !info.isUMO()) {
            (_gameDecorationBgParse as? MutableLiveData<String?>)?.value = null
            MethodTracer.o(43815)
            return
        }
        var dress = ""
        kotlin.runCatching {
            gameInfo?.let {
                val playerObject =
                    JSONObject(body).optJSONObject("players")
                        ?.optJSONObject(LoginUserInfoUtil.getUserId().toString())
                playerObject?.optString("background", "")?.let { background -> dress = background }
            }
        }
        (_gameDecorationBgParse as? MutableLiveData<String?>)?.value = dress
        MethodTracer.o(43815)
    }


    /**
     * Only prepares the game on the server through idlFetch and does not load it. onCallback gets
     * true with a copied MiniGameInfo when gameInfo is present. A missing gameInfo or a request
     * error gives false and null.
     */
    fun startGame(optUserId: Long, gameId: Long, source: Int, sourceBizId: Long, anchorUserId: Long?, onCallback: ((Boolean, MiniGameInfo?) -> Unit)) {
        MethodTracer.i(43822)
        idlFetch(
            onRequest = { repository.prepareSmallGame2(optUserId, gameId, sourceBizId, source, anchorUserId) },
            onResponse = {
                MiniGameLogServiceProvider.get().miniGameLog.i("requestPrepareSmallGame -> result = $it")
                val data = it.data?.gameInfo
                if (data != null) {
                    onCallback(true, MiniGameInfo.copyFrom(data, true))
                } else {
                    onCallback(false, null)
                }
            },
            onError = {
                MiniGameLogServiceProvider.get().miniGameLog.e("requestPrepareSmallGame error $it")
                onCallback(false, null)
            })
        MethodTracer.o(43822)
    }

    /**
     * gameInfo is set and the run-status listener added before the load finishes, and release
     * undoes both. The role is 1 for a host and 3 otherwise. On success the manager and the
     * TextureView are kept, block(true, "") runs, and hostRefreshState becomes true. On failure
     * only block(false, errMsg) runs and nothing is rolled back.
     */
    fun loadGame(
        activity: Activity,
        container: ViewGroup,
        info: MiniGameInfo,
        contentRect: RectF,
        block: (Boolean, String) -> Unit
    ) {
        MethodTracer.i(43824)
        this.gameInfo = info
        // release() takes it away again
        AppRunStatusListenerDelegate.instance.addListener(runStatusListener)
        val gameParams = SealHelper.buildGameParams(info.gameId, info.gameRoomId, MiniGameSealNotificationProtocol(this))
        gameParams.role = if (hasManagerPermission()) 1 else 3
        gameParams.edgeInsets = contentRect
        gameParams.gameConfig = info.getSudConfigJson()
        gameParams.channel = info.channel
        gameParams.shouldShowLoadingGameBackground = info.shouldShowLoadingGameBg()
        gameParams.disableAudioFocus = true
        gameParams.gameName = info.gameName
        SealManager.loadGame(
            activity,
            gameParams,
            container,
            object : ISealCallback.LoadGameListener {
                override fun onFail(errCode: Int, errMsg: String) {
                    block(false, errMsg)
                    MiniGameLogServiceProvider.get().miniGameLog.e("加载游戏失败 gameName=${info.gameName}, errCode=$errCode, errMsg=$errMsg")
                }

                override fun onSuccess(manager: SealCallManager?) {
                    sealCallManager = manager
                    findGameView(container)?.let { textureViewRef = WeakReference(it) }
                    block(true, "")
                    hostRefreshState.value = true
                }
            })
        // These steps run right after SealManager.loadGame returns, without waiting for the load
        // result. That is how callback collection and auto-join are armed before the game reports
        // in.
        sendLiveRoomGameChangeEvent(true)
        MiniGameStatusChangeEvent.post(getSource(), 1)
        MiniGameLogServiceProvider.get().miniGameLog.i("开始加载游戏 gameInfo=$info")
        observeGameCallback(info)
        // Reads the source field, not a parameter, so setSource must come first for source 1 to
        // force auto-join.
        if (info.focusStart || source == 1) {
            autoJoinState.value = true
        }
        MethodTracer.o(43824)
    }

    /**
     * Call before loadGame. Both observeGameCallback and the auto-join check read this value at
     * load time.
     */
    fun setSource(source: Int) {
        this.source = source
    }

    fun getSource() = source

    fun getMyStatusLiveData(): LiveData<MiniGameMyStatus> {
        return _myStatus
    }

    fun getGamAlertLiveData(): LiveData<Boolean> {
        return _gamAlertLivedata
    }

    fun getGameDecorationBgParseLiveData(): LiveData<String> {
        return _gameDecorationBgParse
    }

    fun getGameStatusLiveData(): LiveData<String> {
        return _gameStatusLiveData
    }

    /**
     * The day mic value from WerewolvesMicLiveData. getShowWerewolvesMicData returns the night
     * value.
     */
    fun getShowWerewolvesDayMicData(): LiveData<Int> {
        MethodTracer.i(43804)
        return werewolvesMicLiveData.dayLiveData.also { MethodTracer.o(43804) }
    }

    fun getShowWerewolvesMicData(): LiveData<Int> {
        MethodTracer.i(43803)
        return werewolvesMicLiveData.nightLiveData.also { MethodTracer.o(43803) }
    }

    fun getIconPositionLiveData(): LiveData<MiniGameIconPosition> {
        return _iconPositionLiveData
    }

    fun getShowPPMallLiveData(): LiveData<Boolean> {
        return _showPPMallLiveData
    }

    fun getShowInvitePlayEntranceLiveData(): LiveData<Boolean> {
        return _showInvitePlayEntrance
    }

    /**
     * Meant for a single collector. With more than one, each event reaches only one of them.
     */
    fun getMiniGameEventFlow(): Flow<MiniGameEvent> {
        return miniGameEventFlow
    }

    fun setBuriedPointProvider(provider: IMiniGameBuriedPointProvider) {
        MethodTracer.i(43810)
        this.buriedPointProvider = provider
        MethodTracer.o(43810)
    }

    fun setProvider(provider: IMiniGameInfoProvider) {
        MethodTracer.i(43811)
        this.infoProvider = provider
        MethodTracer.o(43811)
    }

    /**
     * Does not call release or destroyGame, so a loaded game must be torn down with destroyGame
     * before this ViewModel is cleared. Closes the bridge only if it was ever created.
     */
    override fun onCleared() {
        MethodTracer.i(43869)
        super.onCleared()
        infoProvider = null
        buriedPointProvider = null
        if (callbackBridgeInitialized) {
            gameCallbackBridge.close()
        }
        MethodTracer.o(43869)
    }

    /**
     * Restarts the 20-second settle timer. Calling it twice keeps only the second timer. When the
     * timer fires, backToLobby forces the local state to idle.
     */
    internal fun pendingIdle() {
        MethodTracer.i(43819)
        cancelIdleJob()
        idleJob = viewModelScope.launch(Dispatchers.Main) {
            delay(20000L)
            backToLobby()
            MiniGameLogServiceProvider.get().miniGameLog.i("结算超时，兜底返回大厅")
        }
        MiniGameLogServiceProvider.get().miniGameLog.i("pendingIdle")
        MethodTracer.o(43819)
    }

    /**
     * Runs only with a keyword set, a game in progress, and a sender other than the turn holder
     * whose status is PLAYING. isHit needs the sender to be the local user and a case-insensitive
     * match. Example: keyword "apple" and the local user sending "APPLE" give true. Other players'
     * messages are still forwarded with false.
     */
    fun checkMsgHit(msgInfo: MiniGameHitMsg) {
        MethodTracer.i(43846)
        val gameKeyword = gameInfo?.mGameKeyword ?: run {
            MethodTracer.o(43846)
            return
        }
        if (gameInProgress && gameKeyword.isNotEmpty()) {
            if (gameInfo?.mGameTurnUid != msgInfo.uid.toString() && playerStatus[msgInfo.uid.toString()] == "SEAL_PLAYER_STATUS_PLAYING") {
                val isHit = msgInfo.uid == LoginUserInfoUtil.getUserId() && msgInfo.content.equals(gameKeyword, true)
                // Formatted as "name：content", or just the content when the name is missing. It is
                // sent to the game as text.
                val msg = if (msgInfo.name.isNullOrEmpty()) msgInfo.content else msgInfo.name + "：" + msgInfo.content
                MiniGameLogServiceProvider.get().miniGameLog.i("checkMsgHit Keyword=$gameKeyword, msg=$msg, isHit=$isHit, uid=${msgInfo.uid}")
                val reqJson = JSONObject()
                kotlin.runCatching {
                    reqJson.put("isHit", isHit)
                    reqJson.put("keyWord", gameKeyword)
                    reqJson.put("text", msg)
                    sealCallManager?.invokeMethod(
                        "notifyStateChange",
                        "app_common_self_text_hit",
                        reqJson.toString(),
                        object : ValueCallback<Any> {
                            override fun onReceiveValue(result: Any) {
                                MiniGameLogServiceProvider.get().miniGameLog.d("app_common_self_text_hit Succeed:$result")
                            }
                        }
                    )
                }
            }
        }
        MethodTracer.o(43846)
    }

    /**
     * True only for a werewolf game whose published status is PLAYING. A null status gives false.
     */
    fun isWerewolfGameAndPlaying(): Boolean {
        MethodTracer.i(43859)
        val res = isWerewolfGame() && _gameStatusLiveData.value == "SEAL_GAME_STATUS_PLAYING"
        MethodTracer.o(43859)
        return res
    }

    /**
     * Runs block only when a game is loaded and the status is SETTLE, and it cancels the settle
     * fallback first so the screen is not pulled back to the lobby.
     */
    fun checkNeedShowSettle(block: () -> Unit) {
        MethodTracer.i(43848)
        val isSettle = isGameLoaded && "SEAL_GAME_STATUS_SETTLE" == _gameStatusLiveData.value
        if (isSettle) {
            cancelIdleJob()
            block()
        }
        MiniGameLogServiceProvider.get().miniGameLog.i("显示结算：$isSettle")
        MethodTracer.o(43848)
    }

    /**
     * Inside sealCallManager?.run the calls resolve to SealCallManager's own cancelPrepare and
     * cancelJoinGame, not to this class's methods of the same names, so nothing recurses. A READY
     * player is un-readied before leaving the seat.
     */
    fun cancelJoinGame() {
        MethodTracer.i(43838)
        sealCallManager?.run {
            if (_myStatus.value?.status == "SEAL_PLAYER_STATUS_READY") {
                cancelPrepare()
            }
            cancelJoinGame()
        }
        MiniGameLogServiceProvider.get().miniGameLog.d("cancelJoinGame")
        MethodTracer.o(43838)
    }

    fun cancelPrepare() {
        MethodTracer.i(43840)
        sealCallManager?.cancelPrepare()
        MiniGameLogServiceProvider.get().miniGameLog.d("cancelPrepare")
        MethodTracer.o(43840)
    }

    /**
     * Reports only after an exposure has been recorded, which means exposureRecordId is above 0.
     * With no gameInfo nothing happens.
     */
    internal fun checkRecordIdAndReportTime() {
        MethodTracer.i(43865)
        val info = gameInfo ?: run {
            MethodTracer.o(43865)
            return
        }
        info.mGameRecordTime.run {
            if (exposureRecordId > 0L) {
                val time = getRecordTime()
                buriedPointProvider?.reportMiniGameProcessTimeResultBack(info, exposureRecordId, time)
                MiniGameLogServiceProvider.get().miniGameLog.i("上报游戏中曝光时长，exposureRecordId=$exposureRecordId，recordTime=$time")
            }
        }
        MethodTracer.o(43865)
    }

    /**
     * Reports once per recordId. Example: recordId 42 with exposureRecordId 0 reports and stores
     * 42, and later calls skip until recordId changes. Werewolf games also report the channel list
     * when the user is host. Nothing is reported unless gameInProgress is true.
     */
    fun checkRecordIdAndReportExposure() {
        MethodTracer.i(43864)
        if (gameInfo == null) {
            MethodTracer.o(43864)
            return
        }
        if (gameInProgress && gameInfo!!.recordId > 0 && gameInfo!!.mGameRecordTime.exposureRecordId != gameInfo!!.recordId) {
            buriedPointProvider?.reportMiniGameProcessExposure(gameInfo!!)
            gameInfo!!.mGameRecordTime.exposureRecordId = gameInfo!!.recordId
            MiniGameLogServiceProvider.get().miniGameLog.i("上报游戏中曝光，recordId=${gameInfo!!.recordId}")
            if (gameInfo!!.isWerewolfGame() && hasManagerPermission()) {
                buriedPointProvider?.reportWolfChannelList(gameInfo!!)
            }
        }
        MethodTracer.o(43864)
    }

    /**
     * The default gameInfo is read when the call is made. With none, the request is skipped.
     * onCallback runs only on success, and errors are only logged.
     */
    internal fun requestSmallGameOperation(eventName: String, dataJson: String, gameInfo: MiniGameInfo? = this.gameInfo,
        onCallback: ((ITResponse<*>) -> Unit)? = null) {
        MethodTracer.i(43820)
        val info = gameInfo ?: run {
            MethodTracer.o(43820)
            return
        }
        idlFetch(onRequest = {
            val appSmId = ModuleServiceUtil.HostService.hostModuleService.getAppSmId()
            repository.sendSmallGameOperation(eventName, info.gameId, dataJson, appSmId, info.gameRoomId, source)
        }, onResponse = {
            MiniGameLogServiceProvider.get().miniGameLog.d("requestSmallGameOperation Succeed $eventName <---> ${it.data}")
            onCallback?.invoke(it)
        }, onError = {
            MiniGameLogServiceProvider.get().miniGameLog.e("requestSmallGameOperation Error $eventName error ：$it")
        })
        MethodTracer.o(43820)
    }

    /**
     * gameRoomId falls back to "", but then requestSmallGameOperation finds no gameInfo and sends
     * nothing.
     */
    fun kickOut(uid: String) {
        MethodTracer.i(43845)
        val gameRoomId = gameInfo?.gameRoomId?.toString() ?: ""
        requestSmallGameOperation("biz_user_kick", mapOf("room_id" to gameRoomId, "uid" to uid, "is_cancel_ready" to true).toJsonString())
        MiniGameLogServiceProvider.get().miniGameLog.i("kickOut uid:$uid, gameRoomId:${gameInfo?.gameRoomId}")
        MethodTracer.o(43845)
    }

    /**
     * A max of -1, including when gameInfo is missing, means no limit. Example: max 6 with 6 uids
     * in playerStatus gives false. Every uid seen counts, whatever its status, until the map is
     * cleared.
     */
    internal fun canJoinSeats(): Boolean {
        MethodTracer.i(43849)
        val maxSeatNum = gameInfo?.gameMaxPlayNum ?: -1
        MiniGameLogServiceProvider.get().miniGameLog.i("游戏最大席位：$maxSeatNum, 当前玩家数量：${playerStatus.size}")
        val canJoin = maxSeatNum == -1 || playerStatus.size < maxSeatNum
        MethodTracer.o(43849)
        return canJoin
    }

    /**
     * True only when every uid in playerStatus is READY and there are at least 2. Example: 3 of 3
     * ready gives true, 1 of 1 gives false, and an empty map gives false.
     */
    internal fun canStartGame(): Boolean {
        MethodTracer.i(43850)
        val readyCount = if (playerStatus.isEmpty()) 0 else playerStatus.count { it.value == "SEAL_PLAYER_STATUS_READY" }
        val isCanStart = readyCount == playerStatus.size && readyCount >= 2
        MiniGameLogServiceProvider.get().miniGameLog.i("是否暂时【开始】:$isCanStart, 准备用户数量：$readyCount, 坐席人数：${playerStatus.size}")
        MethodTracer.o(43850)
        return isCanStart
    }

    /**
     * Reads hide_mode with an initial value of true, and a null value means no join. Returns true
     * whenever joinGame is called, even for werewolf games where the permission may then be
     * refused.
     */
    internal fun tryJoinGame(): Boolean {
        MethodTracer.i(43874)
        val hideMode = repository.getLiveDataWithInitialValue("hide_mode", true).value as Boolean? ?: run {
            MethodTracer.o(43874)
            return false
        }
        if (!hideMode && getGameStatus() != "SEAL_GAME_STATUS_PLAYING" && !isJoinedGame()) {
            joinGame()
            MethodTracer.o(43874)
            return true
        }
        MethodTracer.o(43874)
        return false
    }

    /**
     * The seat index is 0 for channel "luk" and -1 otherwise. Werewolf games must get the record
     * permission before joining.
     */
    fun joinGame() {
        MethodTracer.i(43837)
        if (isWerewolfGame()) {
            requestRecordPermissionAndJoin()
        } else {
            sealCallManager?.joinGame(mapOf("seatIndex" to if (gameInfo?.channel == "luk") 0 else -1))
        }
        MiniGameLogServiceProvider.get().miniGameLog.d("joinGame")
        MethodTracer.o(43837)
    }

    /**
     * Needs a live top activity. With none, nothing happens and nothing is logged. A refusal is
     * only logged, and the user stays out of a seat.
     */
    private fun requestRecordPermissionAndJoin() {
        MethodTracer.i(43867)
        ActivityTaskManager.instance.findTopAliveActivity()?.let { activity ->
            LzPermission.with(activity).runtime().overOnce().permission(PermissionUtil.PermissionEnum.RECORD.permission)
                .onGranted {
                    sealCallManager?.joinGame(mapOf("seatIndex" to if (gameInfo?.channel == "luk") 0 else -1))
                }.onDenied {
                    MiniGameLogServiceProvider.get().miniGameLog.i("狼人杀游戏，用户没有赋予录音权限,不自动加入坐席")
                }.start()
        }
        MethodTracer.o(43867)
    }

    /**
     * Asks the game server side to start through the manager. Nothing here checks canStartGame
     * first.
     */
    fun startGame() {
        MethodTracer.i(43841)
        sealCallManager?.startServerGame()
        MiniGameLogServiceProvider.get().miniGameLog.d("startGame")
        MethodTracer.o(43841)
    }

    fun prepare() {
        MethodTracer.i(43839)
        sealCallManager?.prepareGame()
        MiniGameLogServiceProvider.get().miniGameLog.d("prepare")
        MethodTracer.o(43839)
    }

    /**
     * Tells the game to return to the lobby. When the local state still looks non-idle, it also
     * fakes an IDLE transition through the listener, which clears the player maps and publishes
     * IDLE. Since && binds tighter than ||, SETTLE always forces it. PLAYING with gameInProgress
     * true does not.
     */
    fun backToLobby() {
        MethodTracer.i(43847)
        cancelIdleJob()
        sealCallManager?.invokeMethod(
            "notifyStateChange",
            "app_common_game_back_lobby",
            "{}",
            object : ValueCallback<Any> {
                override fun onReceiveValue(result: Any?) {
                    MiniGameLogServiceProvider.get().miniGameLog.d("app_common_game_back_lobby Succeed")
                }
            })
        if (!gameInProgress && "SEAL_GAME_STATUS_IDLE" != _gameStatusLiveData.value || "SEAL_GAME_STATUS_SETTLE" == _gameStatusLiveData.value) {
            getGameStatusListener().onGameStateChange("SEAL_GAME_STATUS_IDLE", "SKIP_IDLE_HOLD")
        }
        MiniGameLogServiceProvider.get().miniGameLog.i("backToLobby，游戏是否进行中:$gameInProgress, 游戏状态：${_gameStatusLiveData.value}")
        MethodTracer.o(43847)
    }

    /**
     * Any status other than null, IDLE or SETTLE counts as a live game. Then exitGame is called
     * and onQuitGameCallback(true) follows at once. Otherwise game_close is sent, and the callback
     * gets the server's success or failure. onHideGameCallback runs first on both paths, and
     * loading stops on both.
     */
    fun quitGame(gameInfo: MiniGameInfo, onHideGameCallback: (() -> Unit)? = null, onQuitGameCallback: ((Boolean) -> Unit)? = null) {
        MethodTracer.i(43843)
        showLoading("")
        val status = _gameStatusLiveData.value
        val isNotIdle = status != null && status != "SEAL_GAME_STATUS_IDLE" && status != "SEAL_GAME_STATUS_SETTLE"
        if (isNotIdle) {
            sealCallManager?.exitGame()
            MiniGameLogServiceProvider.get().miniGameLog.i("结束游戏非空闲，解散游戏，走结算")
        }
        viewModelScope.launch {
            onHideGameCallback?.invoke()
            if (!isNotIdle) {
                repository.sendSmallGameOperationWithCallback("game_close", 0, "", "", gameInfo.gameRoomId, source, object : MethodCallback<ITResponse<ResponseSmallGameOperation>> {
                    override fun onSuccess(p0: ITResponse<ResponseSmallGameOperation>) {
                        MiniGameLogServiceProvider.get().miniGameLog.i("退出游戏 result = $p0")
                        viewModelScope.launch(Dispatchers.Main) {
                            stopLoading()
                            onQuitGameCallback?.invoke(true)
                        }
                    }

                    override fun onError(p0: Exception) {
                        MiniGameLogServiceProvider.get().miniGameLog.i("退出游戏 error = ${p0.message}")
                        viewModelScope.launch(Dispatchers.Main) {
                            stopLoading()
                            onQuitGameCallback?.invoke(false)
                        }
                    }

                })
            } else {
                stopLoading()
                MiniGameLogServiceProvider.get().miniGameLog.i("退出游戏，走结算...")
                onQuitGameCallback?.invoke(true)
            }
        }
        MethodTracer.o(43843)
    }

    /**
     * SETTLE only shows a toast and returns. Any other live status exits the game. IDLE or null
     * sends biz_game_close with an empty uid and shows loading until the server answers.
     */
    fun closeGame(info: MiniGameInfo) {
        MethodTracer.i(43842)
        val status = _gameStatusLiveData.value
        if (status != null && status != "SEAL_GAME_STATUS_IDLE") {
            if (status == "SEAL_GAME_STATUS_SETTLE") {
                ShowUtils.showToastRes(ApplicationContext.getAppContext(), R.string.minigame_end_error_tip)
                MethodTracer.o(43842)
                return
            }
            sealCallManager?.exitGame()
            MiniGameLogServiceProvider.get().miniGameLog.i("结束游戏非空闲，解散游戏，走结算")
        } else {
            showLoading("")
            val appSmId = ModuleServiceUtil.HostService.hostModuleService.getAppSmId()
            repository.sendSmallGameOperationWithCallback(
                "biz_game_close", info.gameId,
                mapOf("room_id" to "${info.gameRoomId}", "uid" to "").toJsonString(),
                appSmId, info.gameRoomId, source,
                object : MethodCallback<ITResponse<ResponseSmallGameOperation>> {
                    override fun onSuccess(p0: ITResponse<ResponseSmallGameOperation>) {
                        MiniGameLogServiceProvider.get().miniGameLog.d("requestSmallGameOperation Succeed biz_game_close <---> ${p0.data}")
                        viewModelScope.launch(Dispatchers.Main) {
                            stopLoading()
                        }
                    }

                    override fun onError(p0: Exception) {
                        MiniGameLogServiceProvider.get().miniGameLog.e("requestSmallGameOperation Error biz_game_close error ：$p0")
                        viewModelScope.launch(Dispatchers.Main) {
                            stopLoading()
                        }
                    }
                })
            MiniGameLogServiceProvider.get().miniGameLog.i("结束游戏，关闭游戏")
        }
        MethodTracer.o(43842)
    }

    /**
     * Sends biz_game_end for the given uid. The result is only logged, and nothing waits for it.
     */
    fun requestGameEnd(myUid: String) {
        MethodTracer.i(43832)
        val info = gameInfo ?: run {
            MethodTracer.o(43832)
            return
        }
        val dataJson = mapOf("room_id" to "${info.gameRoomId}", "uid" to myUid).toJsonString()
        val appSmId = ModuleServiceUtil.HostService.hostModuleService.getAppSmId()
        repository.sendSmallGameOperationWithCallback("biz_game_end", info.gameId, dataJson, appSmId, info.gameRoomId, source, object : MethodCallback<ITResponse<ResponseSmallGameOperation>> {
            override fun onSuccess(p0: ITResponse<ResponseSmallGameOperation>) {
                MiniGameLogServiceProvider.get().miniGameLog.i("requestGameEnd ${p0.toString()}")
            }

            override fun onError(p0: Exception) {
                MiniGameLogServiceProvider.get().miniGameLog.e("requestGameEnd error ${p0.toString()}")
            }
        })
        MethodTracer.o(43832)
    }

    /**
     * Sends user_out for the current game. Does nothing when gameInfo is null, and the result is
     * only logged.
     */
    private fun requestUserOut() {
        MethodTracer.i(43833)
        gameInfo?.run {
            repository.sendSmallGameOperationWithCallback("user_out", this.gameId, "", ModuleServiceUtil.HostService.hostModuleService.getAppSmId(), this.gameRoomId, source, object : MethodCallback<ITResponse<ResponseSmallGameOperation>> {
                override fun onSuccess(p0: ITResponse<ResponseSmallGameOperation>) {
                    MiniGameLogServiceProvider.get().miniGameLog.i("requestUserOut ${p0.toString()}")
                }

                override fun onError(p0: Exception) {
                    MiniGameLogServiceProvider.get().miniGameLog.e("requestUserOut error ${p0.toString()}")
                }
            })
        }
        MethodTracer.o(43833)
    }

    /**
     *  判断是否是房主
     */
    fun hasManagerPermission(): Boolean {
        MethodTracer.i(43813)
        return (infoProvider?.isHost ?: false).also {
            MethodTracer.o(43813)
        }
    }

    /**
     * Passes "" as the first argument together with the host flag. Nothing happens before the game
     * has loaded.
     */
    fun refreshHost() {
        MethodTracer.i(43863)
        sealCallManager?.setHost("", hasManagerPermission())
        MethodTracer.o(43863)
    }

    /**
     * Posts the started or stopped flag for the current source. loadGame passes true and
     * destroyGame uses the default, false.
     */
    fun sendLiveRoomGameChangeEvent(isMiniGameStarted: Boolean = false) {
        MethodTracer.i(43835)
        MiniGameStartedEvent.post(source, isMiniGameStarted)
        MiniGameLogServiceProvider.get().miniGameLog.i("sendLiveRoomGameChangeEvent isMiniGameStarted=$isMiniGameStarted")
        MethodTracer.o(43835)
    }

    /**
     * A status not yet received reads as IDLE.
     */
    override fun getGameStatus(): String {
        MethodTracer.i(43801)
        return (_gameStatusLiveData.value ?: "SEAL_GAME_STATUS_IDLE").also { MethodTracer.o(43801) }
    }

    override fun getMyStatus(): String {
        MethodTracer.i(43802)
        return (_myStatus.value?.status ?: "SEAL_PLAYER_STATUS_IDLE").also { MethodTracer.o(43802) }
    }

    override fun getGameReportUrl(): String {
        MethodTracer.i(43826)
        return (gameInfo?.getGameReportUrl() ?: "").also { MethodTracer.o(43826) }
    }

    override fun getGameId(): Long {
        MethodTracer.i(43827)
        return (gameInfo?.gameId ?: 0L).also { MethodTracer.o(43827) }
    }

    fun isGamePlaying(): Boolean {
        MethodTracer.i(43854)
        return (getGameStatus() == "SEAL_GAME_STATUS_PLAYING").also { MethodTracer.o(43854) }
    }

    /**
     * Any published status other than IDLE counts as joined, including READY, CANCEL_READY and
     * PLAYING. No status at all gives false.
     */
    override fun isJoinedGame(): Boolean {
        MethodTracer.i(43852)
        val status = _myStatus.value?.status ?: return false.also { MethodTracer.o(43852) }
        return (status != "SEAL_PLAYER_STATUS_IDLE").also { MethodTracer.o(43852) }
    }

    fun isJoinedGameAndPlaying(): Boolean {
        MethodTracer.i(43853)
        val status = _myStatus.value?.status ?: return false.also { MethodTracer.o(43853) }
        return (status == "SEAL_PLAYER_STATUS_PLAYING").also { MethodTracer.o(43853) }
    }

    override fun isWerewolfGame(): Boolean {
        MethodTracer.i(43860)
        return (gameInfo?.isWerewolfGame() ?: false).also { MethodTracer.o(43860) }
    }

    /**
     * Setting true while hostRefreshState is already true triggers an immediate single join try
     * through the init flow.
     */
    fun setAutoJoin(autoJoin: Boolean) {
        MethodTracer.i(43806)
        autoJoinState.value = autoJoin
        MethodTracer.o(43806)
    }

    fun getAutoJoin(): Boolean {
        MethodTracer.i(43805)
        return autoJoinState.value.also { MethodTracer.o(43805) }
    }

    /**
     * Sends an aiPlayers payload with one player, marked ready, to the game. The userId comes from
     * Random, so each call adds a different id.
     */
    fun onAddRot() {
        MethodTracer.i(43873)
        sealCallManager?.invokeMethod(
            "notifyStateChange",
            "app_common_game_add_ai_players", """
                            {
                            	"aiPlayers": [{
                            		"userId": "${Random.Default.nextLong()}",
                            		"avatar": "https://gimg2.baidu.com/image_search/src=http%3A%2F%2Fc-ssl.duitang.com%2Fuploads%2Fblog%2F202107%2F09%2F20210709142454_dc8dc.thumb.1000_0.jpeg&refer=http%3A%2F%2Fc-ssl.duitang.com&app=2002&size=f9999,10000&q=a80&n=0&g=0n&fmt=auto?sec=1658385129&t=1f78e33b40766dea68c92cd164fa21ac",
                            		"name": "我是机器人",
                            		"gender": "male"
                            	}],
                            	"isReady": 1
                            }
                        """.trimIndent(), object : ValueCallback<String> {
                override fun onReceiveValue(value: String) {
                    MiniGameLogServiceProvider.get().miniGameLog.e("addRot result:$value ")
                }
            }
        )
        MethodTracer.o(43873)
    }

    companion object
}
