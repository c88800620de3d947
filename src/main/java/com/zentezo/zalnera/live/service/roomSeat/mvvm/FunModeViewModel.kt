/*
 * Keeps one live room's fun-mode state and publishes it to the UI as LiveData and flows. That
 * state covers seats, the mode switch, team war, game data, vote and screen-casting status,
 * cross-room PK and hide-game mode. Snapshots arrive three ways: from the "TaskFun" polling task
 * collected in onStartLogic, from LiveFunDataEvent pushes, and from play-way polling in
 * playWayRepository. Poll snapshots go through parseLiveFunData, which drops data for another room
 * and anything not newer than lastFunDataTimestamp. Mode changes go through saveFunModeInfo, which
 * writes the FunModeManager singletons, and then applyFunSwitch, which starts or stops polling and
 * publishes the switch. setLiveId must be called first, because while currentLiveId is 0 pushes
 * are ignored and game-mode recovery is only queued.
 */
package com.zentezo.zalnera.live.service.roomSeat.mvvm

import android.content.Context

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope

import com.zentezo.ktv.bean.KTVPlayStateBean
import com.zentezo.ktv.mvvm.repository.KTVShareRepository
import com.zentezo.zalnera.live.component.roomPk.utils.LivePkLog
import com.zentezo.zalnera.live.component.roomPk.utils.LiveStatusPauseRdsUtils
import com.zentezo.zalnera.live.component.roomSeat.event.FunDataDirtyEvent
import com.zentezo.zalnera.live.component.roomSeat.event.FunDataInitiativeEvent
import com.zentezo.zalnera.live.component.roomSeat.event.LiveFunDataEvent
import com.zentezo.zalnera.live.component.roomSeat.event.LiveFunModeChangedEvent
import com.zentezo.zalnera.live.component.roomSeat.event.LiveFunMySeatStateEvent
import com.zentezo.zalnera.live.component.roomSeat.event.LiveFunSeatSitChangeEvent
import com.zentezo.zalnera.live.component.roomSeat.event.LiveFunSeatsUpdateEvent
import com.zentezo.zalnera.live.component.roomSeat.event.LiveFunTeamWarEvent
import com.zentezo.zalnera.live.component.roomSeat.event.LiveModeChangeEvent
import com.zentezo.zalnera.live.component.roomSeat.seatStyle.SeatStyle
import com.zentezo.zalnera.live.component.roomSeat.ui.dialog.LiveNewUserApplyMicHelper
import com.zentezo.zalnera.live.component.roomSeat.ui.flow.UiEvent
import com.zentezo.zalnera.live.component.roomSeat.ui.flow.UiState
import com.zentezo.zalnera.livebusiness.kotlin.utils.LiveCobuber
import com.zentezo.zalnera.live.service.common.buriedPoint.LiveReportUtil
import com.zentezo.zalnera.live.service.common.buriedPoint.WheatDurationTask
import com.zentezo.zalnera.live.service.common.contract.LiveVmComponent
import com.zentezo.zalnera.live.service.common.engine.LiveEngineManager
import com.zentezo.zalnera.live.service.common.log.LiveRoomLogServiceProvider
import com.zentezo.zalnera.live.service.common.manager.PermissionManager
import com.zentezo.zalnera.live.service.common.mvvm.respository.LiveShareDataRepository
import com.zentezo.zalnera.live.service.common.utils.FunModeTypeCenter
import com.zentezo.zalnera.live.service.common.utils.LivePlayerHelper
import com.zentezo.zalnera.live.service.roomChat.manager.LiveChatGameGuideManager
import com.zentezo.zalnera.live.service.roomGame.bean.ILiveRoomGameData
import com.zentezo.zalnera.live.service.roomGame.bean.LiveMiniGameInfo
import com.zentezo.zalnera.live.service.roomGame.bean.LivePalaceIntrigueInfo
import com.zentezo.zalnera.live.service.roomGame.event.LivePalaceIntrigueInfoChangeEvent
import com.zentezo.zalnera.live.service.roomInteractivePlay.event.LiveGameStartEvent
import com.zentezo.zalnera.live.service.roomMask.event.LiveMaskPlayWayFinishEvent
import com.zentezo.zalnera.live.service.roomMask.manager.LiveMaskPlayWayManager
import com.zentezo.zalnera.live.service.roomPk.LivePKHelper
import com.zentezo.zalnera.live.service.roomPk.bean.LiveCrossRoomPKInfo
import com.zentezo.zalnera.live.service.roomPk.bean.LivePKInfo
import com.zentezo.zalnera.live.service.roomPk.bean.LivePlayWayPollingData
import com.zentezo.zalnera.live.service.roomPk.bean.mergePlayWayState
import com.zentezo.zalnera.live.service.roomPk.manager.LiveCrossRoomPKManager
import com.zentezo.zalnera.live.service.roomPk.repository.LivePlayWayPollingRepository
import com.zentezo.zalnera.live.service.roomSeat.bean.LiveFunData
import com.zentezo.zalnera.live.service.roomSeat.bean.LiveFunModePollingData
import com.zentezo.zalnera.live.service.roomSeat.bean.LiveFunSeat
import com.zentezo.zalnera.live.service.roomSeat.bean.LiveFunSwitch
import com.zentezo.zalnera.live.service.roomSeat.bean.LiveFunTeamWar
import com.zentezo.zalnera.live.service.roomSeat.bean.TeamWarResultUserInfo
import com.zentezo.zalnera.live.service.roomSeat.datestore.LiveRoomSeatDataStoreServiceProvider
import com.zentezo.zalnera.live.service.roomSeat.manager.FunModeManager
import com.zentezo.zalnera.live.service.roomSeat.manager.LivePalaceEffectManager
import com.zentezo.zalnera.live.service.roomSeat.mvvm.repository.FunModeRepository
import com.zentezo.zalnera.live.service.roomSing.event.LiveSingStageInfoEvent
import com.zentezo.zalnera.live.service.roomSing.manager.LiveSingSeatManager
import com.zentezo.zalnera.live.service.roomToolbar.event.LiveFunLikeMomentEvent
import com.zentezo.zalnera.live.service.roomToolbar.event.LiveFunListChangeEvent
import com.zentezo.zalnera.live.service.roomToolbar.manager.LiveModeManager
import com.zentezo.zalnera.live.service.roomVote.event.LiveVoteToolInfoEvent
import com.zalnera.common.bean.CallChannel
import com.zalnera.common.mvvm.PPViewModelProviders
import com.zalnera.common.mvvm.v2.viewmodel.BaseV2ViewModel
import com.zalnera.base.utils.LoginUserInfoUtil
import com.zalnera.minigame.event.MinGameRecordIdEvent
import com.zalnera.minigame.bean.MiniGameMyStatus
import com.zalnera.minigame.mvvm.repository.MiniGameRepository
import com.dorvinia.cylavik.audio.BaseSceneType
import com.dorvinia.cylavik.lzlogan.Logz
import com.dorvinia.cylavik.protocol.LZLiveBusinessPtlbuf

import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import kotlin.math.min

/**
 * FunModeViewModel - 玩法模式ViewModel
 *
 * 处理玩法轮询数据、坐席、玩法开关、公演、游戏及隐藏游戏模式等逻辑
 */
class FunModeViewModel(
    private val shareRepository: LiveShareDataRepository,
    private val gameRepository: MiniGameRepository,
    private val ktvShareRepository: KTVShareRepository,
    private val playWayRepository: LivePlayWayPollingRepository,
) : BaseV2ViewModel(), LiveVmComponent.ILiveFunModeLogic {

    /**
     * Looks up the activity-scoped instance for the given context through PPViewModelProviders and
     * hands it back typed as the interface, so callers depend only on ILiveFunModeLogic.
     */
    companion object {
        fun get(context: Context): LiveVmComponent.ILiveFunModeLogic? =
            PPViewModelProviders.withActivityOf(context, FunModeViewModel::class.java)
    }

    /**
     * Source of the one-shot polling, mode-switch and team-war-result requests made by this view
     * model; created on first use.
     */
    internal val funModeRepository by lazy { FunModeRepository() }
    /** 首次处理轮询结果前为 true */
    private var ktvEnterLoaded = true
    /**
     * The first read of this property registers the "TaskFun" task, which runs FunModePollingTask
     * against this instance. That read can come from onStartLogic, onRequestLiveFunDataInitiative
     * or onCleared. Because it is lazy, the task is added at most once per view model.
     */
    private val mPollingManager by lazy {
        shareRepository.getFlowPollingManager().apply {
            addTask("TaskFun", 2, true) {
                FunModePollingTask(this@FunModeViewModel).invoke(this)
            }
        }
    }
    /**
     * Holds a recovery request made while no room id was set; setLiveId replays it once
     * currentLiveId becomes non-zero.
     */
    private var pendingGameModeRecover = false

    /**
     * The coroutine collecting TaskFun results. onStartLogic only starts a new one when this is
     * null or no longer active, so repeated starts never stack collectors.
     */
    private var funPollingJob: Job? = null
    private val callChannelData = MutableLiveData<CallChannel>()
    private val voteStatusData = MutableLiveData<Int>()
    private val screenCastingStatusData = MutableLiveData<Int>()
    private val funSeatsData = MutableLiveData<List<LiveFunSeat>>()
    private val funSwitchData = MutableLiveData<LiveFunSwitch>()
    private val crossRoomPkData = MutableLiveData<LiveCrossRoomPKInfo>()
    private val funTeamWarData = MutableLiveData<LiveFunTeamWar>()
    private val _gameDataLiveData = MutableLiveData<ILiveRoomGameData>()
    /**
     * Shared through gameRepository under "hide_mode" with an initial value of true, meaning hide
     * mode is on. It is cast to MutableLiveData because this class writes it, and clearDataPolling
     * puts it back to true.
     */
    @Suppress("UNCHECKED_CAST")
    private val switchGameHideModeData =
        gameRepository.getLiveDataWithInitialValue("hide_mode", true) as MutableLiveData<Boolean>
    /**
     * Recomputes the hide-game UI state whenever game data, the hide-mode flag or the user's own
     * mini-game status changes. As a MediatorLiveData, it only listens to its sources while it has
     * an active observer. Its sources attach on the first read, which comes from
     * gameHideEnableLiveData or checkHideGameGuide.
     */
    private val _gameHideEnableLiveData by lazy {
        MediatorLiveData(UiState.HideGameState()).apply {
            // 游戏数据变化
            addSource(_gameDataLiveData, GameDataHideUpdater(this)::invoke)
            // 隐藏模式开关变化
            addSource(switchGameHideModeData, GameHideModeUpdater(this)::invoke)
            // 自己的小游戏状态变化
            addSource(gameRepository.getLiveData<MiniGameMyStatus>("miniGameMyStatus"), GameStatusUpdater(this)::invoke)
        }
    }
    /**
     * With no replay and one extra slot that drops the oldest entry, tryEmit never fails or
     * suspends. If a collector lags, only the newest pending event survives; for example, a
     * show-tips event followed by a hide-tips event leaves just the hide. Events emitted while
     * nothing collects are lost.
     */
    private val _uiEventFlow = MutableSharedFlow<UiEvent>(
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )

    /** 当前直播间 id */
    @Volatile
    internal var currentLiveId = 0L
        private set
    /**
     * Timestamp of the newest snapshot applied by parseLiveFunData, and also the cut-off for vote
     * pushes. Resetting it to 0 (on clear or after a mode switch) lets the next snapshot through
     * whatever its timestamp.
     */
    internal var lastFunDataTimestamp = 0L
        private set
    /**
     * Last seen userState and state of the current user's seat, kept so that reporting and
     * LiveFunListChangeEvent fire only when these values change.
     */
    private var mySeatUserState = 0
    private var mySeatState = 0

    /** 公演状态 */
    private var teamWarState = 0
    /** 游戏玩家列表，按 modifyTime 去重 */
    private val gamePlayerListFlow = MutableStateFlow<List<Long>>(emptyList())
    /**
     * Starts at -1 so the first snapshot publishes its player list, unless that snapshot also
     * reports -1.
     */
    private var playerListModifyTime = -1L
    /**
     * Null until the first snapshot runs processGameData; afterwards it holds that snapshot's
     * gameStatusByServer.
     */
    private val _gameStatusByServer by lazy { MutableStateFlow<Int?>(null) }
    /**
     * The pending or running hide-game guide timer; kept so that a newer checkHideGameGuide call
     * or onCleared can cancel it.
     */
    private var hideGameGuideJob: Job? = null

    init {
        EventBus.getDefault().register(this)
        // The combine below runs on two StateFlows, so it starts at once with their current
        // values. It re-evaluates only when the player list or the server status actually changes
        // to a different value. Repeated identical polls therefore do not call
        // setGameModeRecover(true) again.
        observePlayWayPollingData()
        // 自己在游戏玩家列表中且服务端游戏进行中时，恢复游戏模式
        combine(gamePlayerListFlow, _gameStatusByServer) { playerList, gameStatus ->
            playerList.contains(LoginUserInfoUtil.getUserId()) && gameStatus == 1
        }
            .filter { it }
            .onEach { setGameModeRecover(true) }
            .launchIn(viewModelScope)
    }

    val callChannelLiveData: LiveData<CallChannel> get() = callChannelData
    val voteStatusLiveData: LiveData<Int> get() = voteStatusData
    val screenCastingStatusLiveData: LiveData<Int> get() = screenCastingStatusData
    val crossRoomPKInfoLiveData: LiveData<LiveCrossRoomPKInfo> get() = crossRoomPkData
    val funSeatsLiveData: LiveData<List<LiveFunSeat>> get() = funSeatsData
    val gameDataLiveData: LiveData<ILiveRoomGameData> get() = _gameDataLiveData
    val funSwitchLiveData: LiveData<LiveFunSwitch> get() = funSwitchData
    val funTeamWarLiveData: LiveData<LiveFunTeamWar> get() = funTeamWarData
    val switchGameHideModeLiveData: LiveData<Boolean> get() = switchGameHideModeData
    val gameHideEnableLiveData: LiveData<UiState.HideGameState> get() = _gameHideEnableLiveData
    val uiEventFlow: Flow<UiEvent> get() = _uiEventFlow
    val gamePlayerListLiveData: StateFlow<List<Long>> get() = gamePlayerListFlow
    val gameStatusByServer: StateFlow<Int?> get() = _gameStatusByServer

    /**
     * Collection runs in the owner's lifecycleScope, so it lasts until the owner is destroyed and
     * is not paused while the owner is stopped.
     */
    fun collectUIEvent(owner: LifecycleOwner, block: (UiEvent) -> Unit) {
        uiEventFlow.onEach { block(it) }
            .launchIn(owner.lifecycleScope)
    }

    /**
     * 订阅轮询任务 TaskFun 的结果
     */
    override fun onStartLogic() {
        // A job that has finished or was cancelled counts as absent, so a collector is restarted
        // after onStopLogic or after an earlier failure.
        if (funPollingJob == null || (funPollingJob?.isActive == false)) {
            funPollingJob = mPollingManager.observeTask("TaskFun")
                .onEach { taskData ->
                    val pollingData = taskData.data as? LiveFunModePollingData
                    if (pollingData != null) {
                        // Poll data is applied with fromPush false, before the call-channel
                        // response.
                        pollingData.funData?.let { parseLiveFunData(it, false) }
                        parsePollResponse(pollingData.response)
                        // Cleared only after the first poll has been parsed, so that first poll's
                        // KTV info, and any push before it, is marked isEnterLoaded = true.
                        ktvEnterLoaded = false
                    }
                }
                .launchIn(viewModelScope)
        }
    }

    /**
     * Resets all per-room state, including currentLiveId, so setLiveId can start clean. Each
     * LiveData is written only when it differs from its cleared value, which keeps observers from
     * being notified for nothing. funSwitchData, _gameStatusByServer and pendingGameModeRecover
     * are not touched here.
     */
    override fun clearDataPolling() {
        lastFunDataTimestamp = 0
        currentLiveId = 0
        mySeatUserState = 0
        mySeatState = 0
        teamWarState = 0
        playerListModifyTime = -1
        ktvEnterLoaded = true
        if ((voteStatusData.value ?: 0) != 0) voteStatusData.value = 0
        // The cleared screen-casting value is -1, which differs from the 0 that parsePollResponse
        // writes when the field is missing.
        if ((screenCastingStatusData.value ?: -1) != -1) screenCastingStatusData.value = -1
        if (funSeatsData.value.orEmpty().isNotEmpty()) funSeatsData.value = emptyList()
        LiveCrossRoomPKManager.clearPkInfo()
        if (crossRoomPkData.value != null) crossRoomPkData.value = null
        if (gamePlayerListFlow.value.isNotEmpty()) gamePlayerListFlow.value = emptyList()
        if (_gameDataLiveData.value != null) _gameDataLiveData.value = null
        if (funTeamWarData.value != null) funTeamWarData.value = null
        // The KTV state is shared with other screens through ktvShareRepository, so it is nulled
        // here rather than kept per view model.
        val ktvInfoData = ktvShareRepository.getLiveData<KTVPlayStateBean?>("share_ktv_info")
        if (ktvInfoData.value != null) ktvInfoData.value = null
        if (switchGameHideModeData.value == false) {
            switchGameHideModeData.value = true
            LiveRoomLogServiceProvider.hideMode.i("clearDataPolling --> 恢复默认")
        }
        LiveMaskPlayWayManager.reset()
    }

    /**
     * Only stops collecting results; the TaskFun task stays registered on the polling manager
     * until onCleared cancels it.
     */
    override fun onStopLogic() {
        funPollingJob?.cancel()
        funPollingJob = null
    }

    /**
     * The same id is a no-op. On a change, the old room is cleared first, because clearDataPolling
     * also zeroes currentLiveId. The new id is set next, and then any recovery queued while the id
     * was 0 is replayed.
     */
    override fun setLiveId(liveId: Long) {
        if (liveId != currentLiveId) {
            clearDataPolling()
            currentLiveId = liveId
            setGameModeRecover(pendingGameModeRecover)
        }
    }

    /**
     * One poll of the room's fun mode data from the timestamp on, for FunModePresenter; the
     * callback runs on the main thread with the response, or null when the call failed.
     */
    fun requestFunModePolling(
        liveId: Long,
        timestamp: Long,
        callback: (LZLiveBusinessPtlbuf.ResponseLiveFunModePolling?) -> Unit
    ) {
        // Runs in viewModelScope, so the callback is dropped if the view model is cleared before
        // the request finishes.
        viewModelScope.launch {
            callback(funModeRepository.fetchRequestLiveFunDataSync(liveId, timestamp, null))
        }
    }

    /**
     * Asks the server to turn the room's fun mode of [funModeType] on (operation 1) or off
     * (operation 2), for FunModePresenter; the callback runs on the main thread with the response,
     * or null when the call failed.
     */
    fun requestFunModeSwitch(
        liveId: Long,
        funModeType: Int,
        operation: Int,
        callback: (LZLiveBusinessPtlbuf.ResponseLiveFunModeSwitch?) -> Unit
    ) {
        // Like requestFunModePolling, the callback never runs once viewModelScope has been
        // cancelled.
        viewModelScope.launch {
            callback(funModeRepository.requestFunModeSwitch(liveId, funModeType, operation))
        }
    }

    /**
     * An unset flag counts as false, so toggling from an unknown state turns hide mode on.
     */
    fun switchGameHideMode(): Boolean = switchGameHideMode(!(switchGameHideModeData.value ?: false), "")

    /**
     * With no room id the request is only stored; a false value also cancels any queued recovery.
     * With a room id, true leaves hide mode and clears the queue, while false only logs.
     */
    fun setGameModeRecover(isRecover: Boolean) {
        if (currentLiveId == 0L) pendingGameModeRecover = isRecover
        else if (isRecover) {
            switchGameHideMode(false, "恢复游戏模式")
            pendingGameModeRecover = false
        }
        LiveRoomLogServiceProvider.hideMode.i("HideModeRecover --> isRecover=$isRecover")
    }

    /**
     * Returns the requested mode in both branches; asking for the current mode changes nothing.
     * The switch is copied before it is edited so the instance held by funSwitchData stays
     * unchanged, and applyFunSwitch can compare against it. For example, a current switch with
     * isFunMode true and type 8, asked to hide, is saved and applied as type 0. Leaving hide mode
     * while game data is LiveMiniGameInfo sets type 8.
     */
    fun switchGameHideMode(hideMode: Boolean, reason: String = ""): Boolean {
        if (switchGameHideModeData.value == hideMode) {
            LiveRoomLogServiceProvider.hideMode.i("switchGameHideMode --> reject=当前模式没有发生改变，hideMode=$hideMode ,reason=$reason")
            return hideMode
        }
        // 切换玩法模式
        val fun0 = funSwitchData.value?.copy()
        if (fun0 != null) {
            /// 准备设置的模式是隐藏玩法，当前是游戏模式，则把 funType 改为没有玩法
            if (hideMode && fun0.isFunMode && fun0.funModeType == 8)
                fun0.funModeType = 0
            /// 准备切换为游戏
            if (!hideMode && _gameDataLiveData.value is LiveMiniGameInfo) {
                fun0.funModeType = 8
            }
            // checkHideMode is false because switchGameHideModeData still holds the old mode until
            // the write below; the type change is already made explicitly above.
            saveFunModeInfo(fun0, false)
            applyFunSwitch(fun0, false)
        }
        // Written even when funSwitchData is null, so the flag changes without any mode switch
        // being applied.
        switchGameHideModeData.value = hideMode
        LiveRoomLogServiceProvider.hideMode.i("switchGameHideMode --> hideMode=$hideMode ,reason=$reason")
        return hideMode
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFunDataDirtyEvent(event: FunDataDirtyEvent) {
        if (currentLiveId != 0L) {
            // Only restarts collection when it is not running; this does not force an immediate
            // poll.
            onStartLogic()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRequestLiveFunDataInitiative(event: FunDataInitiativeEvent) {
        // Requests an immediate TaskFun run, but only while collection is active, so the result
        // has somewhere to go.
        if (currentLiveId != 0L && funPollingJob?.isActive == true) {
            mPollingManager.triggerTask("TaskFun")
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLiveFunModeChangedEvent(event: LiveFunModeChangedEvent) {
        val funSwitch = event.data ?: return
        val liveId = funSwitch.liveId
        // Pushes for another room, or for room id 0, are ignored.
        if (liveId != 0L && liveId == currentLiveId) {
            if (!LiveModeManager.isInitialized && !funSwitch.isSlideRoomHandleClose) {
                LiveRoomLogServiceProvider.funSeat
                    .i("onLiveFunModeChangedEvent --> LiveMode未初始化，先 onStartLogic 拉完整 funData, funModeType=${funSwitch.funModeType}")
                // Before LiveModeManager is set up, the push is not applied. A full poll is
                // started instead, so mode and switch arrive together.
                onStartLogic()
                return
            }
            if (LiveModeManager.isInitialized || funSwitch.isSlideRoomHandleClose) {
                // The push's switch is merged with play-way data in playWayRepository; the event's
                // own switch is the fallback when no merge result exists.
                playWayRepository.setFunSwitch(funSwitch, currentLiveId)
                val fun0 = playWayRepository.getMergedFunSwitch() ?: funSwitch
                saveFunModeInfo(fun0)
                if (applyFunSwitch(fun0)) {
                    // After a real switch, the timestamp is reset so the next snapshot is applied
                    // even if it is not newer, refreshing seats and game data for the new mode.
                    lastFunDataTimestamp = 0L
                    LiveRoomLogServiceProvider.funSeat
                        .i("onLiveFunModeChangedEvent --> hadSwitch ,funModeType=${funSwitch.funModeType}")
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLiveGameStartEvent(event: LiveGameStartEvent) {
        // Applies only while a fun mode is on and the type is not already 8; it does not check the
        // event's room id.
        val fun0 = funSwitchData.value?.copy()
        if (fun0 != null && fun0.isFunMode && fun0.funModeType != 8) {
            fun0.funModeType = 8
            // checkHideMode is false so type 8 is not turned back into 0 while hide mode is still
            // on; the switchGameHideMode(false) call below then turns hide mode off.
            saveFunModeInfo(fun0, false)
            applyFunSwitch(fun0)
            // Game data is set before leaving hide mode, because switchGameHideMode reads it to
            // choose the mode type.
            _gameDataLiveData.value = event.gameInfo
            switchGameHideMode(false, "开启游戏")
        }
        LiveRoomLogServiceProvider.funSeat.i("收到主播开启游戏 --> gameId=${event.gameInfo.gameId}")
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLiveVoteToolInfoEvent(event: LiveVoteToolInfoEvent) {
        val info = event.pushInfo ?: return
        if (info.liveId != currentLiveId) {
            Logz.tag("tag_live_vote_tool")
                .w("非当前直播间！current liveId = $currentLiveId, push liveId = ${info.liveId}")
            return
        }
        // The push wins only when its timestamp is strictly newer than the last applied snapshot.
        // It does not move lastFunDataTimestamp, and the next poll response overwrites
        // voteStatusData anyway.
        if (info.voteDataTimeStamp > lastFunDataTimestamp) {
            voteStatusData.value = info.voteStatus
        } else {
            Logz.tag("tag_live_vote_tool")
                .w("事件已过期，current TimeStamp = $lastFunDataTimestamp,push TimeStamp = ${info.voteDataTimeStamp}")
        }
    }

    fun checkHideGameGuide() {
        // Continues only while the data store's isHideGameGuide returns true; saveHideGameGuided
        // calls dismissHideGameGuide on the same store.
        if (!LiveRoomSeatDataStoreServiceProvider.get().isHideGameGuide()) return
        // Cancels an earlier timer so only one guide sequence is ever pending.
        hideGameGuideJob?.let {
            it.cancel()
            LiveRoomLogServiceProvider.hideMode.i("hideGame guide cancel")
            hideGameGuideJob = null
        }
        // Reading the value creates the lazy mediator. Without an active observer, that value may
        // still be its initial state.
        if (_gameHideEnableLiveData.value?.isGameVisible() == true) {
            LiveRoomLogServiceProvider.hideMode.i("hideGame guide enable")
            // 等待 10 秒后再决定是否展示引导
            hideGameGuideJob = viewModelScope.launch {
                // The timeline is: wait 10 s, show the tips, keep them for 5 s, then hide them, so
                // the whole sequence lasts about 15 s after this call.
                delay(10000L)
                // 延迟后检查：用户是否在等待期间已看过引导或手动打开了隐藏模式
                if (!LiveRoomSeatDataStoreServiceProvider.get().isHideGameGuide()) return@launch
                if (switchGameHideModeData.value == true) return@launch
                // 更新 UI 展示引导提示
                _uiEventFlow.tryEmit(UiEvent.UpdateHideGameTips(true))
                LiveRoomLogServiceProvider.hideMode.i("hideGame guide show")
                // 引导展示 5 秒
                try {
                    delay(5000L)
                } finally {
                    // The hide event is emitted even if the coroutine is cancelled during the 5 s wait.
                    _uiEventFlow.tryEmit(UiEvent.UpdateHideGameTips(false))
                    LiveRoomLogServiceProvider.hideMode.i("hideGame guide close")
                }
            }
        }
    }

    fun saveHideGameGuided() {
        // A timer already waiting sees this change at its 10 s check and does not show the tips.
        LiveRoomSeatDataStoreServiceProvider.get().dismissHideGameGuide()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLiveFunDataEvent(event: LiveFunDataEvent) {
        // Pushes with no data are dropped; the rest are handled by LiveFunDataEventHandler in a
        // coroutine on viewModelScope.
        event.data ?: return
        LiveRoomLogServiceProvider.funSeat.d("收到坐席轮训数据推送")
        viewModelScope.launch {
            LiveFunDataEventHandler(event, this@FunModeViewModel).handle()
        }
    }

    internal fun parseLiveFunData(funData: LiveFunData, fromPush: Boolean) {
        LiveRoomLogServiceProvider.funSeat.d("parseLiveFunData, from: $lastFunDataTimestamp, to: ${funData.timestamp}, fromPush=$fromPush")
        // Snapshots for any room other than currentLiveId are ignored, including every snapshot
        // while no room is set.
        if (currentLiveId != funData.liveId) {
            return
        }

        //处理游戏相关逻辑
        processGameData(funData)

        // 仅当时间戳变化时才更新数据，避免重复UI刷新
        if (funData.timestamp <= lastFunDataTimestamp) {
            return
        }
        // 更新时间戳
        lastFunDataTimestamp = funData.timestamp

        // Both values are read before applyFunDataSettings resets or starts the mask play way and
        // rewrites the like-moment flag, so the before and after states can be compared.
        val maskModelBefore = LiveMaskPlayWayManager.isMaskActive()
        val likeMomentStartedBefore = FunModeManager.getInstance().isLikeMomentStarted()
        // 保存 funSwitch
        playWayRepository.setFunSwitch(funData.funSwitch, currentLiveId)
        // The mode is updated before the switch is applied, so a mode change forces applyFunSwitch
        // to publish even an equal switch.
        val liveModelChanged = LiveModeManager.updateMode(funData.liveModelId)
        // The merged switch replaces the snapshot's own, so everything below sees play-way data
        // too.
        funData.funSwitch = playWayRepository.getMergedFunSwitch() ?: funData.funSwitch

        applyFunDataSettings(funData)
        funData.funSwitch?.let { applyFunSwitch(it, liveModelChanged) }

        // 直播模式变化通知
        if (liveModelChanged) {
            EventBus.getDefault().post(LiveModeChangeEvent(LiveModeManager.getCurrentMode()))
        }
        // The finish event is posted only on the change from active mask to no mask info.
        if (funData.maskInfoBean == null && maskModelBefore) {
            Logz.tag("tag_live_mask_play_way").d("通知蒙面玩法结束！")
            EventBus.getDefault().post(LiveMaskPlayWayFinishEvent())
        }

        // 游戏数据发生变化时更新
        if (_gameDataLiveData.value != funData.gameData) {
            _gameDataLiveData.value = funData.gameData
            LiveRoomLogServiceProvider.funSeat
                .i("gameData gameType--> ${funData.gameData?.roomGameType()}")
        }

        // 处理公演
        funData.liveFunTeamWar?.let { teamWar ->
            if (teamWarState == 1 && teamWar.state == 2) {
                handleLiveFunModeTeamWarResult(funData.liveId)
                teamWar.hasStateChanged = true
            }
            if ((teamWarState != 1) && (teamWar.state == 1)) {
                teamWar.hasStateChanged = true
            }
            // 更新 liveData
            funTeamWarData.value = teamWar
            EventBus.getDefault().post(LiveFunTeamWarEvent(teamWar))
            teamWarState = teamWar.state
            LiveRoomLogServiceProvider.funSeat
                .i("liveFunTeamWar --> state=${teamWar.state} ,hasStateChanged=${teamWar.hasStateChanged}")
        }

        // 处理关注点赞关联用户
        funData.likeMoment?.let { likeMomentData ->
            EventBus.getDefault().post(LiveFunLikeMomentEvent(likeMomentData).apply {
                // The checked flag (the result page opens for it) is set only when like moment was started before this
                // snapshot and is now in state 2.
                checked = likeMomentStartedBefore && likeMomentData.likeMomentState == 2
            })
            // Each seat gets the result whose userId matches its own, or null. When there are no
            // results, the seats are left as they were.
            likeMomentData.likeMomentResults?.associateBy { it.userId }?.let { likeMomentResultMap ->
                funData.seats.forEach { seat ->
                    seat.likeMoment = likeMomentResultMap[seat.userId]
                }
            }
        }
        // 处理 KTV 信息
        ktvShareRepository.getLiveData<KTVPlayStateBean?>("share_ktv_info").value = funData.ktvInfos?.also { it.isEnterLoaded = ktvEnterLoaded }
        // 处理座位样式
        applySeatStyles(funData.seats)
        // 处理座位信息
        val newState = funData.seats?.let { updateSeats(funData.liveId, it) }
        // 处理玩法模式埋点
        reportFunModeStatus(funData.liveId, newState)
    }

    private fun parsePollResponse(response: LZLiveBusinessPtlbuf.ResponseLiveFunModePolling) {
        // Without a call channel, the whole response is skipped, including PK, sing stage, vote
        // and screen-casting updates.
        if (!response.hasCallChannel()) return
        val channel = CallChannel(response.callChannel)
        channel.scene = if (LiveModeManager.isRadio) BaseSceneType.media else BaseSceneType.entertainment
        // The channel is handed to the engine and published only when the engine asks for a switch
        // or has not joined any channel yet.
        if (LiveEngineManager.needSwitchChannel(channel) || !LiveEngineManager.hasJoinedChannel()) {
            LiveEngineManager.setLiveCallChannel(channel)
            callChannelData.value = channel
        }
        FunModeManager.getInstance().setMicGuideState(
            if (response.hasNewUserMicGuideFlag()) response.newUserMicGuideFlag else -1
        )
        // Poll PK data is ignored while the current PK comes from the play way. Otherwise, a newer
        // updateTime replaces slot 1, and a response without pkInfos clears it.
        if (!LiveCrossRoomPKManager.isCurrentPkInPlayWay()) {
            if (response.hasPkInfos()) {
                response.pkInfos?.let { pkInfos ->
                    if (pkInfos.updateTime > LivePKHelper.getUpdateTime(1)) {
                        val pkInfo = LivePKInfo.parsePbPkInfo(pkInfos)
                        LivePkLog.i2("轮询启动的 pkInfo = $pkInfo")
                        LivePKHelper.setPkInfo(1, pkInfo)
                    }
                }
            } else {
                LivePKHelper.setPkInfo(1, null)
            }
        }
        if (response.hasSingStageInfo()) {
            val timestamp = response.singStageInfo.timestamp
            Logz.tag("tag_live_sing_stage").i("structPPSingStageInfo from polling. timeStamp = $timestamp")
            EventBus.getDefault().post(LiveSingStageInfoEvent(response.singStageInfo, timestamp))
        }
        // Missing vote or screen-casting fields count as 0, so an absent field turns a status off.
        val voteStatus = if (response.hasVoteStatus()) response.voteStatus else 0
        voteStatusData.value = voteStatus
        LiveRoomLogServiceProvider.funSeat.i("voteStatus --> $voteStatus")
        val screenCastingStatus = if (response.hasScreenCastingStatus()) response.screenCastingStatus else 0
        LiveChatGameGuideManager.get().setScreenCasting(screenCastingStatus == 1)
        screenCastingStatusData.value = screenCastingStatus
        LiveRoomLogServiceProvider.funSeat.i("screenCastingStatus --> $screenCastingStatus")
    }

    private fun applyFunDataSettings(newInfo: LiveFunData) {
        // FunModeManager caches the snapshot by room id only while fun mode is on, and drops it
        // otherwise.
        if (newInfo.funSwitch?.isFunMode == true) {
            FunModeManager.getInstance().putLiveFunData(newInfo.liveId, newInfo)
        } else {
            FunModeManager.getInstance().removeLiveFunData(newInfo.liveId)
        }
        // 保存模式配置
        newInfo.funSwitch?.let { saveFunModeInfo(it) }
        // Mini-game mode is only ever switched off here, never on.
        if (newInfo.funSwitch?.isMiniGameMode() != true) {
            LivePlayerHelper.getInstance().setMiniGameMode(false)
        }
        // 更新语音类型
        if (PermissionManager.getInstance().getRoomPermissions().hasRole(LivePlayerHelper.getInstance().getLiveId(), 1)) {
            LiveEngineManager.setVoiceType(newInfo.liveFunNjData?.voiceType ?: 0)
        }
        // 公演是否在进行中
        FunModeManager.getInstance().setTeamWarRunning(newInfo.liveFunTeamWar != null && newInfo.liveFunTeamWar?.state == 1)
        // 更新宫廷游戏活动状态
        (newInfo.gameData as? LivePalaceIntrigueInfo)?.let { gameData ->
            if (gameData.gameStatus == 1) {
                FunModeManager.getInstance().setPalaceGameEndTime(gameData.gameEndTime)
                FunModeManager.getInstance().setPalaceGameId(gameData.gameId ?: 0L)
            } else {
                FunModeManager.getInstance().setPalaceGameEndTime(0L)
                FunModeManager.getInstance().setPalaceGameId(0L)
            }
        }
        FunModeManager.getInstance().setLikeMomentStarted(newInfo.likeMoment?.likeMomentState == 1)
        // 蒙面玩法
        if (newInfo.maskInfoBean != null) {
            LiveMaskPlayWayManager.startMaskPlayWay(newInfo.seats, newInfo.maskInfoBean)
        } else {
            LiveMaskPlayWayManager.reset()
        }
        // LiveNewUserApplyMicHelper is told the room is showing only when the snapshot has at
        // least one seat.
        if (newInfo.seats.isNullOrEmpty().not()) {
            LiveNewUserApplyMicHelper.onLiveShow(newInfo.liveId)
        }
    }

    internal fun dispatchPlayWayPollingData(pollingData: LivePlayWayPollingData?) {
        // Data is ignored while no room is set, or when it belongs to another room. Null polling
        // data is still merged with the current switch flow.
        if (currentLiveId == 0L || (pollingData != null && pollingData.liveId != currentLiveId)) return
        val playWayState = mergePlayWayState(playWayRepository.getFunSwitchFlow().value, pollingData)
        // The switch is re-applied only when its type differs from the published one. The
        // cross-room PK below is written every time, null included.
        if (funSwitchData.value?.funModeType != playWayState.funSwitch?.funModeType) {
            (playWayState.funSwitch)?.let { fun0 ->
                // 直接使用原始数据，不深拷贝
                saveFunModeInfo(fun0)
                applyFunSwitch(fun0, false)
            }
        }
        // 跨房 PK
        LiveCrossRoomPKManager.setCurrentPkInfo(playWayState.crossRoomPk)
        crossRoomPkData.value = playWayState.crossRoomPk
    }

    private fun observePlayWayPollingData() {
        playWayRepository.observePlayWayPollingData(viewModelScope) { dispatchPlayWayPollingData(it) }
    }

    private fun notifySeatSitChanges(oldList: List<LiveFunSeat>, newList: List<LiveFunSeat>) {
        // Seats are paired by list position up to the shorter list, and a pair is skipped when the
        // positions hold different seat numbers. For example, seat 3 going from user 42 to user 0
        // posts a leave event for 42. Going from 42 to 57 is logged, but posts no event.
        for (index in 0 until min(oldList.size, newList.size)) {
            val oldSeat = oldList.getOrNull(index) ?: continue
            val newSeat = newList.getOrNull(index) ?: continue
            if (oldSeat.seat != newSeat.seat) continue
            if (oldSeat.state != newSeat.state || oldSeat.userId != newSeat.userId) {
                LiveRoomLogServiceProvider.funSeat.i(
                    "当前坐席 :%d,状态发生变化，最新状态为:%d",
                    newSeat.seat,
                    newSeat.state,
                )
                if (oldSeat.userId > 0 && newSeat.userId <= 0) {
                    LiveRoomLogServiceProvider.funSeat.i(
                        "坐席：%d,之前用户已经下麦，用户id为；%s",
                        oldSeat.seat,
                        oldSeat.userId,
                    )
                    EventBus.getDefault().post(
                        LiveFunSeatSitChangeEvent(
                            newSeat.seat,
                            oldSeat.userId,
                            false,
                        )
                    )
                } else if (oldSeat.userId <= 0 && newSeat.userId > 0) {
                    LiveRoomLogServiceProvider.funSeat.i(
                        "坐席：%d,用户已经上麦麦，用户id为；%s",
                        newSeat.seat,
                        newSeat.userId,
                    )
                    EventBus.getDefault().post(
                        LiveFunSeatSitChangeEvent(
                            newSeat.seat,
                            newSeat.userId,
                            true,
                        )
                    )
                }
            }

        }
    }

    /**
     * Returns the current user's seat state. The result is 1 when that user holds no seat, and 0
     * when no user is logged in; in the 0 case no seat events are posted at all. The seat list is
     * published before any of this is checked.
     */
    private fun updateSeats(liveId: Long, newSeats: List<LiveFunSeat>): Int {
        // 保存旧的坐席数据，用于对比是否有变化
        val oldSimpleSeats = funSeatsData.value
        //仅更新坐席数据
        funSeatsData.value = newSeats
        val currentUserId = LoginUserInfoUtil.getUserId()
        if (currentUserId > 0) {
            var selfState = 1
            // Sentinel posted in LiveFunMySeatStateEvent when the current user holds no seat.
            var targetSeatIndex = -10086
            newSeats.forEachIndexed { index, seat ->
                if (seat.userId == currentUserId) {
                    targetSeatIndex = seat.seat
                    selfState = seat.state
                    val currentUserState = seat.userState
                    if (currentUserState != mySeatUserState) {
                        mySeatUserState = currentUserState
                        LiveStatusPauseRdsUtils.reportSeatLeaving(currentUserState, index)
                    }
                    WheatDurationTask.startTask(seat.seat)
                }
            }
            // LiveFunListChangeEvent fires only on a change; the two events below are posted for
            // every applied snapshot.
            if (selfState != mySeatState) {
                mySeatState = selfState
                EventBus.getDefault().post(LiveFunListChangeEvent(true))
                LiveRoomLogServiceProvider.funSeat.i("LiveFunListChange --> mySeatState=$selfState")
            }
            EventBus.getDefault()
                .post(LiveFunMySeatStateEvent(selfState, liveId, targetSeatIndex))

            EventBus.getDefault().post(LiveFunSeatsUpdateEvent(newSeats, liveId))
            LiveRoomLogServiceProvider.funSeat
                .i("onFunDataSuccess $lastFunDataTimestamp ---> liveId=$liveId update seats")

            // Right after a clear the old list is empty, so the first snapshot of a room posts no
            // sit-change events.
            if (!oldSimpleSeats.isNullOrEmpty() && newSeats.isNotEmpty()) {
                notifySeatSitChanges(oldSimpleSeats, newSeats)
            }
            return selfState
        }

        return 0
    }

    /**
     * Expects the KTV LiveData to already hold this snapshot's info; only a singType of exactly
     * "CHORUS" keeps the chorus styles.
     */
    private fun applySeatStyles(seats: List<LiveFunSeat>) {
        val ktv = ktvShareRepository.getLiveData<KTVPlayStateBean?>("share_ktv_info").value
        // 如果数据不存在，或者演唱模式不是“合唱(CHORUS)”，直接重置并返回
        if (ktv?.singType != "CHORUS") {
            resetSeatStyles(seats)
            return
        }
        syncKtvSeatStyles(seats, ktv)
    }

    private fun resetSeatStyles(seats: List<LiveFunSeat>?) {
        seats?.forEach { seat ->
            if (seat.seatStyle != SeatStyle.NORMAL) {
                seat.seatStyle = SeatStyle.NORMAL
            }
        }
    }

    /**
     * With an empty singList, each seat takes a style by its position. Otherwise, singers share
     * one style chosen by the singer count and everyone else gets CHORUS_BOTTOM. For example, 2
     * singers among 8 seats gives those 2 seats styleForSingerCount(2) and the other 6
     * CHORUS_BOTTOM.
     */
    private fun syncKtvSeatStyles(seats: List<LiveFunSeat>?, ktvData: KTVPlayStateBean?) {
        if (ktvData == null || seats == null) return
        // 获取当前合唱中的用户 ID 列表
        val singingUserIds = ktvData.singList.map { it.userId }
        if (singingUserIds.isEmpty()) {
            // 🔴 合唱中，但合唱用户还没加入
            seats.forEachIndexed { index, liveFunSeat ->
                liveFunSeat.seatStyle = LiveSingSeatManager.styleForIndex(index)
            }
        } else {
            // 🟢 有合唱用户的情况
            val singingSet = singingUserIds.toSet()
            val count = singingUserIds.size
            val style = LiveSingSeatManager.styleForSingerCount(count)

            seats.forEach { seat ->
                seat.seatStyle = if (singingSet.contains(seat.userId)) {
                    style
                } else {
                    SeatStyle.CHORUS_BOTTOM
                }
            }
        }

    }

    /**
     * Returns true only when it published. A switch equal to the current one, with no mode change,
     * returns false and leaves polling untouched. Otherwise, fun mode on starts TaskFun collection
     * and off stops it, and this happens before the new switch is published.
     */
    private fun applyFunSwitch(fun0: LiveFunSwitch, hasModeChanged: Boolean = false): Boolean {
        // 检查是否需要更新 UI
        val shouldUpdate = hasModeChanged || funSwitchData.value != fun0

        if (!shouldUpdate) return false
        if (fun0.isFunMode) onStartLogic() else onStopLogic()

        // 更新 LiveData
        funSwitchData.value = fun0

        LiveRoomLogServiceProvider.funSeat
            .i("funSwitch funModeType --> ${fun0.funModeType}")
        return true
    }

    private fun processGameData(funData: LiveFunData) {
        // A record-id event is posted only for a positive recordId.
        if (funData.funSwitch?.funModeType == 8) {
            (funData.gameData as? LiveMiniGameInfo)?.let {
                if (it.recordId > 0) {
                    EventBus.getDefault().post(MinGameRecordIdEvent(0, it.recordId))
                }
            }
        } else if (funData.funSwitch?.funModeType == 7) {
            (funData.gameData as? LivePalaceIntrigueInfo)?.let { gameData ->
                gameData.eventListList?.let { palaceEventList ->
                    Logz.tag("LivePalaceIntrigueTag_effect")
                        .d("轮训事件 size=${palaceEventList.size}")
                    LivePalaceEffectManager.receiveEvents(funData.liveId, palaceEventList)
                }
                // lastFunDataTimestamp is only updated after this method returns, so the palace
                // info event is posted only when this snapshot's timestamp is newer than the one
                // already applied, that is, for new data.
                if (funData.timestamp > lastFunDataTimestamp)
                    LivePalaceIntrigueInfoChangeEvent.post(gameData)
            }
        }
        // 判断 游戏 playerList 时间
        if (funData.playerListModifyTime != playerListModifyTime) {
            gamePlayerListFlow.value = funData.miniGamePlayerList ?: emptyList()
            playerListModifyTime = funData.playerListModifyTime
            LiveRoomLogServiceProvider.funSeat.i("playerList --> modifyTime=$playerListModifyTime")
        }
        // 同步游戏 gameStatusByServer
        _gameStatusByServer.value = funData.gameStatusByServer
    }

    private fun reportFunModeStatus(liveId: Long, newState: Int?) {
        // Mic reports run only while FunModeManager says fun mode is on, and only for states 1, 4
        // and 3; a null or any other state reports nothing. The live mode is reported in every
        // case.
        if (FunModeManager.getInstance().isFunModeOn()) {
            when (newState) {
                1 -> {
                    LiveReportUtil.recordGuestOnMic()
                    LiveReportUtil.recordMicOpen()
                }

                4 -> LiveReportUtil.recordGuestOnMic()

                3 -> {
                    LiveReportUtil.recordMicClose()
                    LiveReportUtil.recordGuestOffMic()
                }
            }
        }
        LiveCobuber.reportLiveMode(LiveModeManager.getCurrentMode().value, liveId)
    }

    private fun handleLiveFunModeTeamWarResult(liveId: Long) {
        // A win event is emitted only when the result has a winning team type; users that
        // TeamWarResultUserInfo.from maps to null are dropped.
        fetch(funModeRepository.fetchTeamWarResult(liveId), { builder ->
            val result = builder.build()
            if (result != null && result.hasWinTeamType()) {
                _uiEventFlow.tryEmit(
                    UiEvent.UpdateWinInfo(
                        result.winTeamType,
                        result.winUsersList?.mapNotNull { user ->
                            TeamWarResultUserInfo.from(user)
                        } ?: emptyList()
                    )
                )
            }
        })
    }

    /**
     * Changes fun0 in place, so the caller's object carries the adjusted type afterwards. Turning
     * fun mode off calls exitFunMode instead of writing type, unique id and FunModeTypeCenter.
     */
    private fun saveFunModeInfo(fun0: LiveFunSwitch, checkHideMode: Boolean = true) {
        // 隐藏模式下把游戏玩法改为无玩法
        if (checkHideMode &&
            (switchGameHideModeData.value == true) &&
            fun0.isFunMode && fun0.funModeType == 8
        ) {
            fun0.funModeType = 0
        }

        FunModeManager.getInstance().setFunModeOn(fun0.isFunMode)
        if (fun0.isFunMode) {
            FunModeManager.getInstance().setFunModeType(fun0.funModeType)
            FunModeManager.getInstance().setFunUniqueId(fun0.uniqueId.toLong())
            FunModeTypeCenter.get().setFunMode(fun0.funModeType)
        } else {
            FunModeManager.getInstance().exitFunMode()
        }
        LiveRoomLogServiceProvider.hideMode
            .i("saveInfo --> isFunMode=${fun0.isFunMode} ,funModeType=${fun0.funModeType}")
    }

    /**
     * Cancelling the guide job while its tips are showing still runs its finally block, which
     * emits the hide event.
     */
    override fun onCleared() {
        super.onCleared()
        EventBus.getDefault().unregister(this)
        mPollingManager.cancelTasks("TaskFun")
        clearDataPolling()
        hideGameGuideJob?.cancel()
        hideGameGuideJob = null
    }

    /**
     * Clears room state and stops collection. Unlike onCleared, it leaves the EventBus
     * registration and the registered TaskFun task in place.
     */
    override fun onDestroy() {
        clearDataPolling()
        onStopLogic()
        LiveRoomLogServiceProvider.funSeat.i("funMode vm onDestroy.")
    }

}
