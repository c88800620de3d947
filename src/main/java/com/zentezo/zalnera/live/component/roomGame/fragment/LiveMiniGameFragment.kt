/*
 * Embeds a live room's mini game on top of the shared mini-game fragment, and also acts as that
 * fragment's info and tracking provider. Fun-mode LiveData drives the game: new game data loads or
 * resets it, the hide-mode flag collapses or expands it, and server game status clears invite
 * popups. EventBus handlers take room pushes, role changes and a sticky auto-join request, and
 * they drop events that belong to another liveId. The hide-mode flag (isGameHidden) controls what
 * is shown, sound, settle dialogs and report-entry posts. The parent container is only reachable
 * between onAttach and onDestroy. Werewolf games add a mic button, a record permission request and
 * RTC push/pull routing through LiveMinGameWolfHelper2.
 */
package com.zentezo.zalnera.live.component.roomGame.fragment

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.zentezo.zalnera.live.component.roomGame.bean.LiveGameInviteConfirmData
import com.zentezo.zalnera.live.component.roomGame.bean.LiveGameInviteRefuseData
import com.zentezo.zalnera.live.component.roomGame.widget.ILiveGameProxyFragment
import com.zentezo.zalnera.live.component.roomGame.widget.ILiveMiniGameParentContainer
import com.zentezo.zalnera.live.service.common.buriedPoint.LiveBuriedPointServiceProvider
import com.zentezo.zalnera.live.service.common.log.LiveRoomLogServiceProvider
import com.zentezo.zalnera.live.service.common.manager.LiveConfigDataManager
import com.zentezo.zalnera.live.service.common.manager.LiveDataManager
import com.zentezo.zalnera.live.service.common.manager.MyselfPermissions
import com.zentezo.zalnera.live.service.common.popuptask.LiveMiniGameInvitePopupTask
import com.zentezo.zalnera.live.service.common.utils.LivePlayerHelper
import com.zentezo.zalnera.live.service.roomGame.bean.ILiveRoomGameData
import com.zentezo.zalnera.live.service.roomGame.bean.LiveMiniGameInfo
import com.zentezo.zalnera.live.service.roomGame.event.LiveMinGameAutoJoinGameEvent
import com.zentezo.zalnera.live.service.roomGame.event.LiveMinGameShowReportEvent
import com.zentezo.zalnera.live.service.roomGame.event.LiveMiniGamePushEvent
import com.zentezo.zalnera.live.service.roomGame.manager.LiveMinGameWolfHelper2
import com.zentezo.zalnera.live.service.roomGame.manager.LiveSmallGamePropActionGate
import com.zentezo.zalnera.live.service.roomGift.mvvm.LiveGiftDispatcherViewModel
import com.zentezo.zalnera.live.service.roomSeat.bean.LiveFunSwitch
import com.zentezo.zalnera.live.service.roomSeat.manager.FunModeManager
import com.zentezo.zalnera.live.service.roomSeat.mvvm.FunModeViewModel
import com.zentezo.zalnera.live.service.roomToolbar.event.LiveUserRoleUpdateEvent
import com.zalnera.base.dialogmanager.PopupTaskManager
import com.zalnera.base.ext.getDp
import com.zalnera.base.ext.click
import com.zalnera.base.ext.setGone
import com.zalnera.base.ext.setInVisible
import com.zalnera.base.ext.setVisible
import com.zalnera.base.mutex.PPAudioSceneType
import com.zalnera.base.utils.LtGsonUtil
import com.zalnera.base.utils.ZalneRaStateUtils
import com.zalnera.common.utils.ActionJumpUtils
import com.zalnera.base.utils.LoginUserInfoUtil
import com.zalnera.component.ui.dialog.showCommonConfirmDialog
import com.zalnera.minigame.bean.MiniGameInfo
import com.zalnera.minigame.bean.MiniGameMyStatus
import com.zalnera.minigame.bean.MiniGameRankInfo
import com.zalnera.minigame.common.log.MiniGameLogServiceProvider
import com.zalnera.minigame.event.MiniGameEvent
import com.zalnera.minigame.mvvm.contract.IMiniGameBuriedPointProvider
import com.zalnera.minigame.mvvm.contract.IMiniGameInfoProvider
import com.zalnera.minigame.ui.fragment.MiniGameFragment
import com.zalnera.minigame.uitls.MiniGameMutexHelper
import com.dorvinia.cylavik.common.base.events.AddRotEvent
import com.dorvinia.cylavik.common.base.utils.PermissionUtil
import com.dorvinia.cylavik.common.base.utils.ShowUtils
import com.dorvinia.cylavik.livebusiness.R
import com.dorvinia.cylavik.permission.LzPermission
import com.dorvinia.cylavik.sdk.platformtools.ApplicationContext
import java.lang.ref.WeakReference
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject

class LiveMiniGameFragment :
    MiniGameFragment(),
    IMiniGameInfoProvider,
    ILiveGameProxyFragment,
    IMiniGameBuriedPointProvider {
    /**
     * Returned as sourceType, which reset() passes to MiniGameMutexHelper.release. This class
     * never assigns it, so it holds the declared 0.
     */
    private var gameSourceType: Int = 0
    /**
     * Set in onAttach, so any read before attach throws UninitializedPropertyAccessException. It
     * may wrap null when neither the parent fragment nor the context implements the container
     * interface.
     */
    private lateinit var mLiveRoomGameParentContainer: WeakReference<ILiveMiniGameParentContainer?>
    /**
     * Activity-scoped, so the same FunModeViewModel instance is shared with other fragments of the
     * activity. The lazy delegate delays requireActivity() until first use, which must come after
     * attach.
     */
    private val funModeVmLazy =
        lazy {
            ViewModelProvider(requireActivity()).get(FunModeViewModel::class.java)
        }

    /**
     * True if either the night mic or the day mic is shown. It controls the mic button's
     * visibility, and it decides whether push callbacks defer to the button state.
     */
    private fun isWerewolfMicShown(): Boolean = viewModel.werewolvesMicLiveData.isNightMicShown() || viewModel.werewolvesMicLiveData.isDayMicShown()

    private val funModeViewModel: FunModeViewModel by funModeVmLazy

    /**
     * Null when no container was found or when the referent has been collected, so every caller
     * goes through safe calls.
     */
    private val parentContainer: ILiveMiniGameParentContainer? get() = mLiveRoomGameParentContainer.get()

    private val parentExitView: View? get() = parentContainer?.getMiniGameExit()

    /**
     * A null LiveData value counts as expanded; only an explicit true hides the game.
     */
    private val isGameHidden: Boolean get() = funModeViewModel.switchGameHideModeLiveData.value == true

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLiveMiniGamePushEvent(event: LiveMiniGamePushEvent) {
        LiveRoomLogServiceProvider.miniGame.i("收到小游戏推送事件：${event.type}")
        if (event.liveId != LivePlayerHelper.getInstance().liveId) return
        if (1 == event.type) {
            if (!viewModel.isShowGameLackOfTimeDialog) {
                LiveRoomLogServiceProvider.miniGame.i("推送-显示游戏时长不足弹窗")
                if (event.extra.isNotEmpty()) {
                    try {
                        // optString returns an empty string for a missing key, so the isNotEmpty
                        // check below skips the jump. Malformed JSON throws and is only logged.
                        val action = JSONObject(event.extra).optString("action")
                        if (action.isNotEmpty()) context?.let { c -> ActionJumpUtils.openActionWithParams(c, action) }
                    } catch (e: Throwable) {
                        LiveRoomLogServiceProvider.miniGame.e("推送-游戏时长不足弹窗action解析失败！")
                    }
                }
            } else {
                LiveRoomLogServiceProvider.miniGame.i("推送-游戏时长不足弹窗被拦截")
            }
        } else {
            if (event.extra.isEmpty()) {
                LiveRoomLogServiceProvider.miniGame.e("推送 extra空 -> type:${event.type}, LiveId:${event.liveId}")
                return
            }
            when (event.type) {
                3 -> showGameInvitePopup(event.extra)
                4 -> showGameRefuseToast(event.extra)
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLiveUserRoleUpdateEvent(event: LiveUserRoleUpdateEvent) { // 玩家角色变化更新事件
        LiveRoomLogServiceProvider.miniGame.i("onLiveUserRoleUpdateEvent")
        // Does nothing until the stub is inflated and a game is loaded. Exit visibility is
        // refreshed only while expanded, because collapseGame keeps the exit view gone.
        if (isStubInflated() && currentGame != null) {
            if (!isGameHidden) {
                if (viewModel.hasManagerPermission()) {
                    parentExitView?.setVisible()
                } else {
                    parentExitView?.setGone()
                }
            }
            // Re-applies the current seat status so gift-effect rejection and the hidden-mode seat
            // check follow the new role.
            viewModel.getMyStatusLiveData().value?.let { updatePlayerButtons(it) }
            viewModel.refreshHost()
            updateKickContainerVisibility()
            viewModel.refreshInvitePlayEntranceVisibility()
        }
    }

    /**
     * Sticky: the live module posts it when it opens the room (startWithAutoJoinMiniGame), before
     * this fragment registers; once taken for this room it is removed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun onGameMatchAutoJoinGameEvent(event: LiveMinGameAutoJoinGameEvent) {
        if (event.liveId != LivePlayerHelper.getInstance().liveId) return
        // Removing the sticky event makes it act only once. An event for another room is returned
        // above and stays sticky.
        EventBus.getDefault().removeStickyEvent(event)
        funModeViewModel.switchGameHideMode(false, "邀请主播") // 先取消收起状态
        // Example: a status of "SEAL_GAME_STATUS_PLAYING", or a user who has already joined, gives
        // canJoin=false. The game is still expanded, but auto-join is not set.
        val canJoin = viewModel.getGameStatusLiveData().value != "SEAL_GAME_STATUS_PLAYING" && !viewModel.isJoinedGame()
        if (canJoin) viewModel.setAutoJoin(true)
        LiveRoomLogServiceProvider.miniGame.i("LiveMinGameAutoJoinGameEvent --> canJoin=$canJoin")
    }

    private fun showGameInvitePopup(extra: String) {
        // Gives up when there is no game info, when the server status is 2, or when extra does not
        // parse. It only queues a popup when the invite's gameId matches the loaded game.
        val game = viewModel.gameInfo ?: return
        if (funModeViewModel.gameStatusByServer.value == 2) {
            MiniGameLogServiceProvider.get().miniGameInvitePlay.i("游戏已经开始，不展示邀请弹框")
            return
        }
        // The as? cast turns a null or mismatched parse result into an early return.
        val data: LiveGameInviteConfirmData = LtGsonUtil.fromJson(extra, LiveGameInviteConfirmData::class.java) as? LiveGameInviteConfirmData ?: return
        if (game.gameId == data.gameId) {
            // Only the popup currently on screen is checked for being an invite. Queued invite
            // tasks are removed later by removeGameInvitePopup.
            val iLiveMiniGameInvitePopupTask = PopupTaskManager.getCurrentPopup()
            if (iLiveMiniGameInvitePopupTask is LiveMiniGameInvitePopupTask) {
                return
            }
            PopupTaskManager.addPopupTask(LiveMiniGameInvitePopupTask(LivePlayerHelper.getInstance().liveId, data))
        }
    }

    private fun showGameRefuseToast(extra: String) {
        val game = viewModel.gameInfo ?: return
        val data: LiveGameInviteRefuseData = LtGsonUtil.fromJson(extra, LiveGameInviteRefuseData::class.java) as? LiveGameInviteRefuseData ?: return
        // activity?.isDestroyed != true also holds when activity is null. The toast uses the
        // application context, so it does not need the activity.
        if (game.gameId == data.gameId && activity?.isDestroyed != true) {
            ShowUtils.showConfigToast(ApplicationContext.getAppContext(), data.content)
        }
    }

    private fun removeGameInvitePopup(action: Int) {
        // Drops queued invite tasks first, then hands the action to the invite that is showing.
        // Callers pass 1 on game reset and 2 when the server status turns 2.
        PopupTaskManager.removeWaitTasksOfClass(LiveMiniGameInvitePopupTask::class.java)
        val iLiveMiniGameInvitePopupTask = PopupTaskManager.getCurrentPopup()
        if (iLiveMiniGameInvitePopupTask is LiveMiniGameInvitePopupTask) {
            iLiveMiniGameInvitePopupTask.handleAction(action)
        }
    }

    /**
     * 获取游戏ID
     */
    private fun resolveGameId(): Long? {
        // Prefers the fun-mode game data's id when it is a LiveMiniGameInfo, falls back to
        // currentGame, and returns null when neither exists.
        val gameData = funModeViewModel.gameDataLiveData.value
        return if (gameData is LiveMiniGameInfo) {
            gameData.gameId
        } else {
            currentGame?.gameId
        }
    }

    private fun tryShowSmallGameProp(gameInfo: MiniGameInfo?) {
        // Looks up a per-game config entry by game id; a null id is also passed to containsKey.
        // The condition lambda only passes in mode eight, while expanded, and while the resolved
        // game id still equals this one.
        val gameConfigs = LiveConfigDataManager.getInstance().configMap
        // 没有游戏信息时取当前游戏ID
        val gameId = gameInfo?.gameId ?: resolveGameId()
        if (null != gameConfigs && gameConfigs.containsKey(gameId)) {
            LiveSmallGamePropActionGate.tryEnqueue(gameConfigs[gameId] as? String, gameId) {
                FunModeManager.getInstance().isModeEight() && !isGameHidden && resolveGameId() == gameId
            }
        }
    }

    override val sourceType: Int
        get() = gameSourceType

    /**
     * The view is hidden only after the stub has been inflated. Earlier calls do only the base
     * work.
     */
    override fun onGameSwitched() {
        super.onGameSwitched()
        if (isStubInflated()) {
            getView()?.setInVisible() // 隐藏
        }
    }

    override fun getGameContentHeight(): Int = containerHeight

    /**
     * On success, records the game id through setLastPollLiveId, tracks panel exposure with false
     * (reportMiniGameProcessExposure uses true) and tries the small-game prop. The exit view is
     * shown only while expanded and only for managers.
     */
    override fun onGameLoaded(isSuccess: Boolean) {
        super.onGameLoaded(isSuccess)
        if (isSuccess) {
            currentGame?.let { g ->
                LiveDataManager.getInstance().setLastPollLiveId(g.gameId)
                LiveBuriedPointServiceProvider.get().getRoomGameBuriedPoint().trackGamePanelStatus(g.gameId, g.gameRoomId, false, g.recordId) // 游戏曝光点
                tryShowSmallGameProp(g)
            }
            if (!isGameHidden) {
                if (viewModel.hasManagerPermission()) {
                    parentExitView?.setVisible()
                }
            }
        }
    }

    override fun onGameStatusChanged(gameStatus: String) {
        super.onGameStatusChanged(gameStatus)
        if (viewModel.isWerewolfGame()) { // 狼人杀游戏状态变化
            // The werewolf helper receives every status change together with the join state and
            // the game id.
            LiveMinGameWolfHelper2.onGameStatusChanged(gameStatus, viewModel.isJoinedGame(), viewModel.getGameId())
        }
        // The report entry follows the game state only while the game is expanded; collapseGame
        // and onGameStateReset post false themselves.
        if (!isGameHidden) {
            // Example: "SEAL_GAME_STATUS_PLAYING" with needGameReport() true posts true. Any other
            // status posts false. While collapsed, nothing is posted here.
            val isWerewolf = "SEAL_GAME_STATUS_PLAYING" == gameStatus && currentGame?.needGameReport() == true
            EventBus.getDefault().post(LiveMinGameShowReportEvent(isWerewolf))
        }
    }

    override fun shouldPlaySound(): Boolean {
        // Hidden non-werewolf games are muted; werewolf games keep their sound while hidden.
        if (isGameHidden && !viewModel.isWerewolfGame()) {
            LiveRoomLogServiceProvider.miniGame.i("setGameSound --> hideMode")
            return false
        }
        return true
    }

    override fun onAudioSceneChanged(sceneType: PPAudioSceneType) {
        super.onAudioSceneChanged(sceneType)
        // Switching to VoiceCall while joined in a werewolf game that is playing requests game end
        // with the user's own id.
        if (sceneType == PPAudioSceneType.VoiceCall) {
            if (currentGame?.isWerewolfGame() == true && viewModel.isJoinedGameAndPlaying()) {
                viewModel.requestGameEnd(LoginUserInfoUtil.getUserId().toString())
                MiniGameLogServiceProvider.get().miniGameWerewolf.i("onPPAudioSceneChanged --> 接通1v1通话时，正在参与狼人杀游戏，触发逃跑")
            }
        }
    }

    override fun onPrepareGame() {
        super.onPrepareGame()
        // While hidden, the view is not shown here. expandGame shows it once hide mode turns off.
        if (!isGameHidden) {
            onGameViewReady()
        }
        LiveRoomLogServiceProvider.miniGame.i("onRecoverGameFinished --> hideMode=$isGameHidden")
    }

    override fun showSettleDialog(data: List<MiniGameRankInfo>) {
        // While hidden, the ranking data is dropped rather than kept for later.
        if (!isGameHidden) {
            super.showSettleDialog(data)
        }
        LiveRoomLogServiceProvider.miniGame.i("showSettleDialog --> hideMode=$isGameHidden")
    }

    override fun onGameStateReset() {
        // After the base reset: gift effects play again, the poll id is cleared to 0, the player
        // is marked as not in the room, the report entry is hidden, hide mode is switched on, and
        // invite popups are removed with action 1.
        super.onGameStateReset()
        getContext()?.let {
            LiveGiftDispatcherViewModel.get(it)?.setIsReject(false)
        }
        LiveDataManager.getInstance().setLastPollLiveId(0)
        LivePlayerHelper.getInstance().isInRoom = false
        EventBus.getDefault().post(LiveMinGameShowReportEvent(false))
        funModeViewModel.switchGameHideMode(true, "销毁游戏重置") // 收起游戏
        removeGameInvitePopup(1)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAddRot(event: AddRotEvent) {
        viewModel.onAddRot()
    }

    /**
     * Runs when game data is null, when fun mode turns off, or when the current mode is not eight
     * and the game is not hidden. It hides the view and the exit button, releases the mutex for
     * sourceType and clears isInRoom before resetting the game state.
     */
    override fun reset() {
        onGameSwitched()
        parentExitView?.setGone()
        MiniGameMutexHelper.release(sourceType)
        LivePlayerHelper.getInstance().isInRoom = false
        resetGameState()
    }

    override fun resetGameState() {
        // Checked before super.resetGameState(), so the werewolf-and-playing test reads the state
        // from before the reset.
        if (viewModel.isWerewolfGameAndPlaying()) {
            LiveMinGameWolfHelper2.resetGameState()
        }
        super.resetGameState()
    }

    override fun onGameViewReady() {
        super.onGameViewReady()
        // Before inflation there is no game view to show, so only the base work runs.
        if (isStubInflated()) {
            view?.setVisible()
        }
    }

    /**
     * The reverse of collapseGame. The report entry comes back only if the game is playing and
     * needs a report, and sound is re-evaluated through shouldPlaySound.
     */
    private fun expandGame() {
        onGameViewReady()
        if (viewModel.hasManagerPermission()) {
            parentExitView?.setVisible()
        }
        if (viewModel.isGamePlaying() && currentGame?.needGameReport() == true) {
            EventBus.getDefault().post(LiveMinGameShowReportEvent(true))
        }
        updateGameSound()
        viewModel.onGameExpand()
        LiveRoomLogServiceProvider.miniGame.i("miniGame expand --> gameId=${currentGame?.gameId}")
    }

    private fun collapseGame() {
        // Reuses onGameSwitched to hide the view. It then hides the exit view, clears the report
        // entry for games that need one, refreshes sound and notifies the view model of the room
        // game change.
        onGameSwitched()
        parentExitView?.setGone()
        if (currentGame?.needGameReport() == true) {
            EventBus.getDefault().post(LiveMinGameShowReportEvent(false))
        }
        updateGameSound()
        viewModel.sendLiveRoomGameChangeEvent()
        viewModel.onGameCollapse()
        LiveRoomLogServiceProvider.miniGame.i("miniGame collapse --> gameId=${currentGame?.gameId}")
    }

    /**
     * The background picture of the game shown (its decoration background), null without one.
     */
    fun getBackgroundUrl(): String? = viewModel.getGameDecorationBgParseLiveData().value

    override fun canShowGame(): Boolean {
        // The game is shown only while the fragment is resumed.
        return isResumed // 可见状态显示游戏
    }

    /**
     *  加载游戏，并按收起状态刷新游戏容器
     */
    private fun updateRoomGameContainer(gameData: ILiveRoomGameData) {
        // Game data of any other type is ignored. The loadGame callback shows or hides the view
        // according to the hide flag. A werewolf game forces expanded mode, and leaving
        // full-screen turns on auto-join.
        if (gameData is LiveMiniGameInfo) {
            loadGame(gameData) {
                if (!isGameHidden) {
                    if (viewModel.hasManagerPermission()) {
                        parentExitView?.setVisible()
                    }
                    onGameViewReady()
                } else {
                    onGameSwitched()
                }
            }
            if (isGameHidden && gameData.isWerewolfGame()) {
                // 狼人杀游戏取消收起状态
                funModeViewModel.switchGameHideMode(false, "狼人杀游戏")
            }
            if (LivePlayerHelper.getInstance().isFullScreen) {
                LivePlayerHelper.getInstance().isFullScreen = false
                viewModel.setAutoJoin(true)
            }
        }
    }

    override fun onStubInflated(mainView: View) {
        super.onStubInflated(mainView)
        // The confirm dialog closes the game captured at click time. Nothing happens when no game
        // is loaded.
        parentExitView?.click {
            currentGame?.let { info ->
                showCommonConfirmDialog(
                    "提示",
                    getString(R.string.minigame_close_tips),
                    {
                        viewModel.closeGame(info)
                    }
                )
            }
        }
        binding?.let { b ->
            b.micButton?.let { werewolfMicBtn ->
                val refreshWerewolfMicBtn = {
                    val show = isWerewolfMicShown()
                    if (show) {
                        // Each refresh that shows the button resets it to selected. Whenever
                        // either mic LiveData emits again, a user's earlier off choice is replaced
                        // by selected.
                        werewolfMicBtn.isSelected = true
                        werewolfMicBtn.setVisible()
                    } else {
                        werewolfMicBtn.setGone()
                    }
                    MiniGameLogServiceProvider.get().miniGameWerewolf.i("显示开闭麦按钮 show=$show, night=${viewModel.getShowWerewolvesMicData().value}, day=${viewModel.getShowWerewolvesDayMicData().value}")
                }
                // Both the night and the day mic sources call the same refresh, so the button
                // follows whichever of the two is shown.
                viewModel.getShowWerewolvesMicData().observe(this) {
                    refreshWerewolfMicBtn()
                }
                viewModel.getShowWerewolvesDayMicData().observe(this) {
                    refreshWerewolfMicBtn()
                }
                werewolfMicBtn.click {
                    // Toggles the selection and sends the new push state to the werewolf helper
                    // before storing it on the button.
                    val selected = !werewolfMicBtn.isSelected
                    LiveMinGameWolfHelper2.onSelfPushChanged(selected, viewModel.isJoinedGame())
                    werewolfMicBtn.isSelected = selected
                    MiniGameLogServiceProvider.get().miniGameWerewolf.i("用户操作开闭麦 selected=$selected")
                }
            }
        }
    }

    /**
     * True while ZalneRaStateUtils reports the live room as being in mini state.
     */
    override val isReleaseNotEscape: Boolean get() = ZalneRaStateUtils.isLiveRoomMiniState()

    /**
     * Role type 6 or role type 1 counts as host.
     */
    override val isHost: Boolean get() = MyselfPermissions.hasRoleType6() || MyselfPermissions.hasRoleType1()

    override fun reportMiniGameProcessExposure(gameInfo: MiniGameInfo) {
        // Tracks panel status with true; onGameLoaded tracks the same panel with false.
        LiveBuriedPointServiceProvider.get().getRoomGameBuriedPoint().trackGamePanelStatus(gameInfo.gameId, gameInfo.gameRoomId, true, gameInfo.recordId)
    }

    override fun reportMiniGameProcessTimeResultBack(gameInfo: MiniGameInfo, recordId: Long, recordTime: Long) {
        LiveBuriedPointServiceProvider.get().getRoomGameBuriedPoint().trackMiniGameExposureDuration(gameInfo.gameRoomId, gameInfo.gameId, recordId, recordTime)
    }

    override fun reportWolfChannelList(gameInfo: MiniGameInfo) {
        LiveMinGameWolfHelper2.reportWolfChannelList(gameInfo)
    }

    override fun reportWolfCurrentBoardUserInfo(gameInfo: MiniGameInfo, roleId: Int, playersRoleId: String) {
        LiveMinGameWolfHelper2.reportWolfCurrentBoardUserInfo(gameInfo, roleId, playersRoleId)
    }

    private fun onRecordPermissionDenied(permissions: List<String?>) {
        // For the game with this fixed id, before it is playing, the user only leaves the seat. In
        // every other case, game end is requested with the user's own id.
        MiniGameLogServiceProvider.get().miniGameWerewolf.i("onGameRtc---> 用户赋予录音权限，没有权限")
        // 该游戏未开始时只离开座位，否则结束游戏
        if (viewModel.getGameId() == 1472142747708284929L && !viewModel.isGamePlaying()) {
            viewModel.cancelJoinGame()
        } else {
            viewModel.requestGameEnd(LoginUserInfoUtil.getUserId().toString())
        }
        ShowUtils.showConfigToast(ApplicationContext.getAppContext(), "参与狼人杀游戏需要录音权限")
    }

    override fun onMyStatusChanged(myStatus: MiniGameMyStatus) {
        super.onMyStatusChanged(myStatus)
        // Only werewolf games go on. A JOINED status asks for the record permission through the
        // overOnce chain, and a denial is sent to onRecordPermissionDenied.
        if (!viewModel.isWerewolfGame()) return
        if ("SEAL_PLAYER_STATUS_JOINED" == myStatus.status) { // 狼人杀加入游戏，需要录音权限
            activity?.let {
                LzPermission.with(it).runtime().overOnce().permission(PermissionUtil.PermissionEnum.RECORD.permission).onDenied { onRecordPermissionDenied(it) }.start()
            }
        }
    }

    override fun onMiniGameEvent(event: MiniGameEvent) {
        when (event) {
            is MiniGameEvent.PullOtherRtc -> { // 狼人杀拉流回调
                val uid = event.uid
                // A null or blank uid applies the pull state to all remote streams; otherwise only
                // that user's stream is changed.
                if (uid.isNullOrBlank()) {
                    LiveMinGameWolfHelper2.pullAllRemoteStream(event.pull, viewModel.isJoinedGame())
                } else {
                    LiveMinGameWolfHelper2.onOtherUserPullChanged(uid, event.pull, viewModel.isJoinedGame())
                }
            }

            is MiniGameEvent.PushSelfRtc -> { // 狼人杀推流回调
                val state = event.push
                // When push turns on while the mic button is shown, the button's selection wins.
                // Example: push=true with the button deselected tells the helper false. A missing
                // button counts as selected.
                val showWolfMicButton = isWerewolfMicShown() // 有开闭麦按钮，用按钮的状态去同步推流状态
                if (state && showWolfMicButton) {
                    val selected = binding?.micButton?.isSelected ?: true
                    LiveMinGameWolfHelper2.onSelfPushChanged(selected, viewModel.isJoinedGame())
                    MiniGameLogServiceProvider.get().miniGameWerewolf.i("收到厂商RTC回调打开push，使用按钮状态恢复 push=$selected")
                } else {
                    LiveMinGameWolfHelper2.onSelfPushChanged(state, viewModel.isJoinedGame())
                }
            }

            is MiniGameEvent.WerewolfMicButtonPosition -> {
                val params = binding?.micButton?.layoutParams as? ViewGroup.MarginLayoutParams
                params?.let { p ->
                    p.leftMargin = event.position.left
                    // Places the button under the reported rect. Example: top 100 and height 40
                    // give a topMargin of 140 plus getDp(10), with the rect's width and height.
                    p.topMargin = event.position.top + event.position.height() + getDp(10)
                    p.width = event.position.width()
                    p.height = event.position.height()
                    binding?.micButton?.layoutParams = p
                }
            }

            else -> {
                super.onMiniGameEvent(event)
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A parent fragment that implements the container wins over an activity context that
        // implements it.
        mLiveRoomGameParentContainer = if (parentFragment is ILiveMiniGameParentContainer) WeakReference(parentFragment as ILiveMiniGameParentContainer) else if (context is ILiveMiniGameParentContainer) WeakReference(context) else WeakReference(null)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registers this fragment as the view model's info and tracking provider before any view
        // is created.
        viewModel.setProvider(this)
        viewModel.setBuriedPointProvider(this)
    }

    override fun onResume() {
        super.onResume()
        // Runs the recovery check on Dispatchers.Default on every resume. lifecycleScope cancels
        // it when the fragment is destroyed.
        lifecycleScope.launch(Dispatchers.Default) {
            checkRecoverGameIfNeed()
        }
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        // Data loads only in mode eight or while hidden. Example: data present, mode not eight and
        // not hidden leads to reset().
        funModeViewModel.gameDataLiveData.observe(viewLifecycleOwner) { gData ->
            if (gData != null && (FunModeManager.getInstance().isModeEight() || isGameHidden)) {
                updateRoomGameContainer(gData)
            } else {
                reset() // 游戏数据为null时重置
            }
        }
        funModeViewModel.funSwitchLiveData.observe(viewLifecycleOwner) { lfs: LiveFunSwitch ->
            if (!lfs.isFunMode) {
                reset()
            }
        }
        funModeViewModel.switchGameHideModeLiveData.observe(viewLifecycleOwner) { hide ->
            currentGame ?: return@observe
            if (hide) {
                collapseGame() // 收起游戏
            } else {
                expandGame() // 展开游戏
            }
        }
        // Collected on the view lifecycle scope, so collection stops when the view is destroyed. A
        // value of 2 removes both queued and showing invite popups with action 2.
        funModeViewModel.gameStatusByServer
            .onEach {
                // 游戏已开始，移除邀请弹窗
                if (it == 2) {
                    removeGameInvitePopup(2)
                }
            }.launchIn(viewLifecycleOwner.lifecycleScope)
    }

    override fun updatePlayerButtons(myStatus: MiniGameMyStatus) {
        super.updatePlayerButtons(myStatus)

        // 在游戏座位上时拦截礼物特效
        context?.let { c ->
            if (myStatus.status == "SEAL_PLAYER_STATUS_IDLE") {
                // Gift effects play only on the idle status; every other status rejects them.
                LiveGiftDispatcherViewModel.get(c)?.setIsReject(false)
                LiveRoomLogServiceProvider.miniGame.i("离开游戏座位，恢复播放礼物特效")
            } else {
                LiveGiftDispatcherViewModel.get(c)?.setIsReject(true)
                LiveRoomLogServiceProvider.miniGame.i("在游戏座位上，拦截礼物特效播放")
            }
        }
        // isInRoom is true only for the PLAYING status, not for JOINED.
        LivePlayerHelper.getInstance().isInRoom = myStatus.status == "SEAL_PLAYER_STATUS_PLAYING"

        // 如果是游戏收起态加游戏，触发离开游戏
        if (true == funModeViewModel.switchGameHideModeLiveData.value && myStatus.status != "SEAL_PLAYER_STATUS_IDLE") {
            viewModel.cancelJoinGame()
            LiveRoomLogServiceProvider.miniGame.i("收起状态下加入游戏，触发离开座位")
        }
    }

    override fun onDestroy() {
        // Clears the weak reference before the base destroy, so parentContainer returns null from
        // here on.
        mLiveRoomGameParentContainer.clear()
        super.onDestroy()
    }
}
