/*
 * Hosts a live-room mini-game panel: updateRoomGameContainer takes new game data, inflates the
 * stub, lays out buttons for that game and loads it through LiveMiniGameViewModel once SealHelper
 * reports init status 0 and the user is logged in. LiveData observers set up in initObserver turn
 * the view model's game status, player status, flag and avatar rects into button, kick-panel and
 * settlement-dialog state. EventBus subscribers pass record ids, role changes, hit messages, rank
 * data and push events back to the view model. gameInfo is the shared state: resetGameState clears
 * it along with the buttons, dialogs, gift-effect blocking and the loaded game, and most handlers
 * return early while it is null or the stub is not inflated.
 */
package com.zentezo.zalnera.live.component.roomGame.fragment

import android.content.Context
import android.graphics.RectF
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import com.zentezo.zalnera.live.component.roomGame.dialog.LiveMiniGameSettleDialog
import com.zentezo.zalnera.live.component.roomGame.seal.SealHelper
import com.zentezo.zalnera.live.component.roomGame.widget.GameBtnType
import com.zentezo.zalnera.live.component.roomGame.widget.ILiveRoomGameParentContainer
import com.zentezo.zalnera.live.component.roomGame.widget.ILiveRoomGameView
import com.zentezo.zalnera.live.service.common.log.LiveRoomLogServiceProvider
import com.zentezo.zalnera.live.service.roomGame.bean.ILiveRoomGameData
import com.zentezo.zalnera.live.service.roomGame.bean.LiveMiniGameInfo
import com.zentezo.zalnera.live.service.roomGame.bean.LiveMiniGameMyStatus
import com.zentezo.zalnera.live.service.roomGame.bean.LiveMiniGameRankInfo
import com.zentezo.zalnera.live.service.roomGame.event.LiveMinGameRecordIdEvent
import com.zentezo.zalnera.live.service.roomGame.event.LiveMinGameShowReportEvent
import com.zentezo.zalnera.live.service.roomGame.event.LiveMiniGamePushEvent
import com.zentezo.zalnera.live.service.roomGame.event.LiveMiniGameRankDataEvent
import com.zentezo.zalnera.live.service.roomGame.mvvm.viewmodel.LiveMiniGameViewModel
import com.zentezo.zalnera.live.service.roomToolbar.event.LiveUserRoleUpdateEvent
import com.zentezo.zalnera.livebusiness.kotlin.giftdispatch.viewmodel.LiveGiftDispatcherViewModel
import com.zentezo.spider.ui.dialog.SpiderUiDialog
import com.zalnera.base.ext.dp2px
import com.zalnera.base.ext.getResString
import com.zalnera.base.ext.gone
import com.zalnera.base.ext.invisible
import com.zalnera.base.ext.visible
import com.zalnera.base.model.beans.MusicBean
import com.zalnera.base.utils.LoginUserInfoUtil
import com.zalnera.common.utils.ActionJumpUtils
import com.zalnera.common.utils.MusicMediaListener
import com.zalnera.component.ui.dialog.showCommonDialog
import com.dorvinia.cylavik.common.base.models.db.UserStorage
import com.dorvinia.cylavik.common.base.router.ModuleServiceUtil
import com.dorvinia.cylavik.common.base.router.provider.voicecall.IVoiceMatchModuleService
import com.dorvinia.cylavik.common.base.utils.ShowUtils
import com.dorvinia.cylavik.common.base.utils.ViewUtils
import com.dorvinia.cylavik.commonbusiness.base.views.fragment.BaseStubContainerFragment
import com.dorvinia.cylavik.livebusiness.R
import com.dorvinia.cylavik.livebusiness.common.base.events.LiveMiniGameHitMsgEvent
import com.dorvinia.cylavik.livebusiness.common.managers.LiveDataManager
import com.dorvinia.cylavik.livebusiness.common.models.bean.LiveMiniGameHitMsg
import com.dorvinia.cylavik.livebusiness.databinding.LiveFragmentSealGameBinding
import com.dorvinia.cylavik.livebusiness.liveplayer.LivePlayerHelper
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject

/**
 * 游戏面板Fragment
 */
class LiveRoomMiniGameFragment : BaseStubContainerFragment(), ILiveRoomGameView {
    /**
     * Both offsets are converted with dp2px once. tryLoadGame uses them for the game's margin
     * rect, and updateGameLayout uses gameBottomOffset as the option panel's bottom margin, so the
     * two stay aligned.
     */
    companion object {
        /** 游戏显示上下边距 */
        private val gameTopOffset = dp2px(120)
        private val gameBottomOffset = dp2px(160)
    }

    /** 布局及操作 */
    private var binding: LiveFragmentSealGameBinding? = null
    // 原始游戏信息
    private var gameInfo: LiveMiniGameInfo? = null
    /**
     * Set to true just before viewModel.loadGame and back to false in its callback or in
     * resetGameState. It stops the several observers that call tryLoadGame from starting a second
     * load.
     */
    private var isLoading = false
    // 是否聚焦开始
    private var isFocusStart = false
    /** 当前游戏容器高度 */
    override var gameContentHeight: Int = 0
        /**
         * Set in tryLoadGame to screen height minus the top margin (status bar + 120dp) minus the
         * bottom margin (160dp, plus 15dp for isSpecialGame). Example: a 2400px screen at density
         * 3 with an 80px status bar gives 2400 - (80+360) - 480 = 1480.
         */
        private set

    /** 游戏容器 */
    private var parentContainer: ILiveRoomGameParentContainer? = null
    /** 退出游戏按钮 */
    private var exitView: View? = null
    /** 结算弹窗 */
    private var settleDialog: LiveMiniGameSettleDialog? = null
    /** 更新游戏弹框 */
    private var updateTipDialog: SpiderUiDialog? = null

    /** MVVM游戏 */
    private val viewModel: LiveMiniGameViewModel by lazy {
        // Scoped to this fragment. bindViewModel runs once, on the first access of this property.
        ViewModelProvider(this).get(LiveMiniGameViewModel::class.java).also { bindViewModel(it) }
    }

    override fun getLayoutId(): Int = R.layout.live_fragment_seal_game

    /**
     * The SDK is initialized at attach, so its init status may already be 0 by the time game data
     * arrives and updateRoomGameContainer can load straight away.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // 初始化SealSdk
        SealHelper.instance.initSdk(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered for the fragment's whole life. Each subscriber therefore checks isInflated
        // and gameInfo itself.
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
        // The voice and music listeners are added only in initObserver, which runs from
        // onInflated, so they are removed only when the stub was inflated.
        if (isInflated()) {
            ModuleServiceUtil.VoiceCallService.voiceCallService.removeOnVoiceCallListener(voiceListener)
            ModuleServiceUtil.MusicService.musicService.removeOnMediaListener(musicMediaListener)
        }
        // This runs after super.onDestroy. resetGameState returns early when nothing was inflated
        // or no game is set.
        resetGameState()
    }

    /**
     * Hides the fragment through the container's fragment manager. commitAllowingStateLoss lets
     * this run after state has been saved. It then hides the exit button and clears all game
     * state.
     */
    override fun reset(container: ILiveRoomGameParentContainer) {
        // 隐藏Fragment并重置数据
        if (!isHidden) {
            ILiveRoomGameParentContainer.findFragmentManager(container)?.beginTransaction()?.hide(this)?.commitAllowingStateLoss()
        }
        exitView?.gone()
        resetGameState()
    }

    override fun onInflated(mainView: View) {
        // binding must be assigned before initObserver, because the observers read it. The exit
        // button comes from parentContainer, which updateRoomGameContainer sets before
        // inflateStub.
        val binding = LiveFragmentSealGameBinding.bind(mainView)
        binding.gameOptionBtn.gameBtnBlock = ::onGameBtnPressed
        binding.gameStartBtn.gameBtnBlock = ::onGameBtnPressed
        // Kicking a player always goes through a confirmation dialog before viewModel.kickOut.
        binding.kickContainer.kickEventBlock = { uid ->
            showConfirmDialog("提示", getString(R.string.live_mini_game_kick_tips)) {
                viewModel.kickOut(uid)
            }
        }
        this.binding = binding
        // 初始化事件
        initObserver()
        // 退出按钮
        parentContainer?.let {
            // miniGameExit may be null. In that case exitView stays null and every later
            // visibility call on it is skipped.
            this.exitView = it.miniGameExit?.apply {
                setOnClickListener(::onExitClicked)
            }
        }
    }

    override fun updateRoomGameContainer(gameData: ILiveRoomGameData, container: ILiveRoomGameParentContainer) {
        // isFocusStart is stored for any game data, even when the method returns early below.
        isFocusStart = gameData.isFocusStart
        // Data that is not a LiveMiniGameInfo is ignored. Data equal to the current game (by ==,
        // i.e. equals) is also ignored, so the same game is not reset and reloaded.
        if (gameData !is LiveMiniGameInfo || this.gameInfo == gameData) {
            return
        }
        // 重置页面
        resetGameState()
        // 更新游戏数据
        this.gameInfo = gameData
        this.parentContainer = container
        // parentContainer is assigned first because onInflated reads it for the exit button.
        inflateStub()
        // 按钮ID处理
        updateGameLayout(gameData)
        // 更新场次
        updateRecordTimeResumed()
        // 在Hidden情况下设置展示
        if (isHidden) {
            ILiveRoomGameParentContainer.findFragmentManager(container)?.beginTransaction()?.show(this)?.commitAllowingStateLoss()
        }
        // 权限控制
        if (viewModel.hasPermission()) {
            exitView?.visible()
        }
        // SDK初始化完成则加载游戏，否则初始化SDK
        if (SealHelper.instance.initStatus.value == 0) {
            tryLoadGame()
        } else {
            SealHelper.instance.initSdk(requireContext())
        }
    }

    /**
     * Only games for which isSudChannel is true get the shared kick, option and tips controls. For
     * gameId 1866330051351728130 the panel margin is gameBottomOffset minus 15dp. The tips margin
     * is 30dp for gameId 1739914495960793090 and 12dp for every other game. Both of these ids get
     * the round kick icon.
     */
    private fun updateGameLayout(gameData: LiveMiniGameInfo) {
        binding?.let { view ->
            view.gameOptionBtn.gameId = gameData.gameId
            view.gameStartBtn.gameId = gameData.gameId
            if (SealHelper.instance.isSudChannel(gameData)) {
                // 根据游戏Id调整踢人图标和边距
                view.kickContainer.roundIcon = gameData.gameId == 1739914495960793090 || gameData.gameId == 1866330051351728130
                (view.gameOptionPanel.layoutParams as? ViewGroup.MarginLayoutParams)?.let { params ->
                    params.bottomMargin = gameBottomOffset
                    if (gameData.gameId == 1866330051351728130L) {
                        params.bottomMargin -= dp2px(15)
                    }
                    view.gameOptionPanel.layoutParams = params
                }
                (view.gameTips.layoutParams as? ViewGroup.MarginLayoutParams)?.let {
                    it.bottomMargin = if (gameData.gameId == 1739914495960793090) {
                        dp2px(30)
                    } else {
                        dp2px(12)
                    }
                    view.gameTips.layoutParams = it
                }
            } else {
                // 隐藏公用按钮
                view.kickContainer.gone()
                // invisible, not gone, so the panel keeps its space in the layout.
                view.gameOptionPanel.invisible()
                view.gameTips.gone()
            }
        }
    }

    /**
     * 初始化数据监听
     */
    private fun initObserver() {
        // Either the token or the init status can arrive last, so both observers try to load.
        // tryLoadGame itself guards against a second load.
        SealHelper.instance.sealTokenLiveData.observe(this) {
            // 判定初始化完成
            if (it.isNotEmpty() && SealHelper.instance.initStatus.value == 0) {
                tryLoadGame()
            }
        }
        // Status -1 shows an error toast only when a game is waiting to load.
        SealHelper.instance.initStatus.observe(this) {
            when (it) {
                0 -> {
                    tryLoadGame()
                }
                -1 -> {
                    if (gameInfo != null) {
                        ShowUtils.showToastRes(context, R.string.live_game_load_error_tip)
                    }
                }
            }
        }
        // Null values are ignored. Non-null ones re-render the join, leave and prepare buttons.
        viewModel.myStatusLiveData.observe(this) {
            if (it != null) {
                updateMyStatus(it)
            }
        }
        viewModel.gameFlagLiveData.observe(this) {
            if (it != null) {
                // 处理踢人按钮Tips
                updateKickContainer()
            }
        }
        // The report event is true only while the status is PLAYING and the gameId is
        // 1461228410184400899. If binding is null, the method returns before posting.
        viewModel.gameStatusLiveData.observe(this) { status ->
            if (status != null) {
                // 处理踢人按钮Tips
                updateKickContainer()
                // 处理其余控件状态
                val binding = binding ?: return@observe
                EventBus.getDefault().post(
                    LiveMinGameShowReportEvent(status == "SEAL_GAME_STATUS_PLAYING" && gameInfo?.gameId == 1461228410184400899)
                )
                // Games for which isSudChannel is false keep their panel and tips unchanged
                // whatever the status.
                if (gameInfo?.let { SealHelper.instance.isSudChannel(it) } == true) {
                    when (status) {
                        "SEAL_GAME_STATUS_IDLE" -> {
                            binding.gameOptionPanel.visible()
                            if (isSpecialGame()) {
                                binding.gameTips.visible()
                            } else {
                                binding.gameTips.gone()
                            }
                            // Dismissing also clears gameInfo.miniGameRankInfo, so a later
                            // non-idle status will not reopen the old results.
                            dismissSettleDialog()
                        }
                        else -> {
                            // Any status other than IDLE hides the controls. If rank data is
                            // stored, it asks the view model to show the settlement, passing the
                            // dialog as a callback.
                            binding.gameOptionPanel.invisible()
                            binding.gameTips.gone()
                            gameInfo?.miniGameRankInfo?.let { gameRankInfo ->
                                viewModel.showSettlement {
                                    showSettleDialog(gameRankInfo)
                                }
                            }
                        }
                    }
                }
            }
        }
        // The pair holds a uid and a rect. Empty uids and the current user are skipped, and only
        // users with permission get kick positions.
        viewModel.avatarRectLiveData.observe(this) {
            it?.let { pair ->
                val uid = pair.first
                if (uid.isNotEmpty() && uid != LoginUserInfoUtil.getUserId().toString()) {
                    if (viewModel.hasPermission()) {
                        binding?.kickContainer?.setKickPosition(uid, pair.second)
                    }
                }
            }
        }
        // These are removed again in onDestroy, and only when the stub was inflated.
        ModuleServiceUtil.VoiceCallService.voiceCallService.addOnVoiceCallListener(voiceListener)
        ModuleServiceUtil.MusicService.musicService.addOnMediaListener(musicMediaListener)
    }

    /**
     * 游戏操作按钮相应
     */
    private fun onGameBtnPressed(type: GameBtnType) {
        // Any other button type is ignored.
        when (type) {
            GameBtnType.JoinBtn -> viewModel.joinGame()
            GameBtnType.LeaveBtn -> viewModel.leaveGame()
            GameBtnType.PrepareBtn -> viewModel.prepareGame()
            GameBtnType.UnpreparedBtn -> viewModel.cancelPrepare()
            GameBtnType.PlayBtn -> viewModel.startGame()
            else -> {}
        }
    }

    /**
     * 退出按钮相应
     */
    private fun onExitClicked(view: View) {
        // Without a current game, the click does nothing and no dialog is shown.
        val gameInfo = gameInfo ?: return
        // 显示退出游戏弹窗
        showConfirmDialog("提示", getString(R.string.live_mini_game_close_tips)) {
            confirmCloseGame(gameInfo)
        }
    }

    /**
     * 发送关闭游戏请求
     */
    private fun confirmCloseGame(gameInfo: LiveMiniGameInfo) {
        viewModel.closeGame(gameInfo)
    }

    /**
     * 踢出类型栏控制
     */
    private fun updateKickContainer() {
        // Shown only when the flag is not true (null counts as not true), the game status is IDLE
        // and the game is on the sud channel. In every other case it is hidden.
        val container = binding?.kickContainer ?: return
        if (viewModel.gameFlagLiveData.value != true && viewModel.gameStatusLiveData.value == "SEAL_GAME_STATUS_IDLE" && gameInfo?.let { SealHelper.instance.isSudChannel(it) } == true) {
            container.visible()
        } else {
            container.gone()
        }
    }

    /**
     * 个人状态相应
     */
    private fun updateMyStatus(myStatus: LiveMiniGameMyStatus) {
        // Local copies allow smart casts of the mutable fields.
        val gameInfo = gameInfo
        val binding = binding
        if (gameInfo != null && SealHelper.instance.isSudChannel(gameInfo) && binding != null) {
            // A user with permission gets PlayBtn first. When their status is JOINED, it is
            // replaced by PrepareBtn below. Users without permission have the start button hidden,
            // though JOINED still binds PrepareBtn on it.
            if (viewModel.hasPermission()) {
                binding.gameStartBtn.bindBtnType(GameBtnType.PlayBtn)
            } else {
                binding.gameStartBtn.gone()
            }
            // READY changes only the option button. Any other status leaves both buttons as they
            // were set above.
            when (myStatus.status) {
                "SEAL_PLAYER_STATUS_IDLE" -> {
                    if (myStatus.canShowJoin) {
                        binding.gameOptionBtn.bindBtnType(GameBtnType.JoinBtn)
                    } else {
                        binding.gameOptionBtn.gone()
                    }

                }
                "SEAL_PLAYER_STATUS_JOINED" -> {
                    binding.gameOptionBtn.bindBtnType(GameBtnType.LeaveBtn)
                    binding.gameStartBtn.bindBtnType(GameBtnType.PrepareBtn)
                }
                "SEAL_PLAYER_STATUS_READY" -> {
                    binding.gameOptionBtn.bindBtnType(GameBtnType.UnpreparedBtn)
                }
            }
        }
        // This runs even without a game or binding. Gift effects are blocked for every status
        // except IDLE.
        context?.let {
            if (myStatus.status == "SEAL_PLAYER_STATUS_IDLE") {
                LiveGiftDispatcherViewModel.obtain(it)?.setIsReject(false)
                LiveRoomLogServiceProvider.logger().i("离开游戏座位，恢复播放礼物特效")
            } else {
                LiveGiftDispatcherViewModel.obtain(it)?.setIsReject(true)
                LiveRoomLogServiceProvider.logger().i("在游戏座位上，拦截礼物特效播放")
            }
        }
    }

    /**
     * 同步场次计时的前台状态
     */
    private fun updateRecordTimeResumed() {
        // The record timer follows isResumed. It is called on resume, on stop (where isResumed is
        // already false) and when a new game is set.
        gameInfo?.mGameRecordTime?.setResumed(isResumed)
    }

    /**
     * 重置玩法状态
     */
    private fun resetGameState() {
        // With no inflated stub or no game there is nothing to undo, so destroyGame is also
        // skipped.
        if (!isInflated()) return
        if (gameInfo == null) return
        // 清空数据
        gameInfo = null
        parentContainer = null
        // 按钮重置
        binding?.apply {
            gameOptionBtn.gameId = 0
            gameOptionBtn.gone()
            gameStartBtn.gameId = 0
            gameStartBtn.gone()
            kickContainer.removeAllViews()
            gameTips.gone()
        }
        context?.let {
            LiveGiftDispatcherViewModel.obtain(it)?.setIsReject(false)
        }
        // The field is cleared before dismiss, and runCatching swallows any failure from dismiss.
        updateTipDialog?.run {
            updateTipDialog = null
            runCatching { dismiss() }
        }
        dismissSettleDialog()
        // 重置游戏数据
        LiveDataManager.getInstance().setMiniGameId(0)
        // 通知停止游戏展示
        EventBus.getDefault().post(LiveMinGameShowReportEvent(false))
        viewModel.destroyGame()
        // Cleared last, so the next game can load even if a load was still pending.
        isLoading = false
    }

    /**
     * 游戏根布局
     */
    override fun getGameRootView(): View? {
        return binding?.root
    }

    /**
     * 关闭结算
     */
    private fun dismissSettleDialog() {
        // A dismiss failure is swallowed. The rank data is cleared as well, so the status observer
        // will not show it again.
        settleDialog?.run {
            runCatching { dismiss() }
        }
        settleDialog = null
        gameInfo?.miniGameRankInfo = null
    }

    private fun showSettleDialog(data: List<LiveMiniGameRankInfo>) {
        // The dialog is created once and reused. Its callback resets the settle state, calls
        // prepareGame when the user picks another round, and then dismisses it.
        if (settleDialog == null) {
            settleDialog = LiveMiniGameSettleDialog().apply {
                setResultCallback { needReady ->
                    viewModel.resetSettleState()
                    if (needReady) {
                        viewModel.prepareGame()
                    }
                    dismissSettleDialog()
                    LiveRoomLogServiceProvider.logger().i("结算弹框关闭，是否【再来一局】:${needReady}")
                }
            }
        }

        settleDialog?.apply {
            // Fragment.setArguments throws after state is saved. In that case an existing bundle
            // is still updated in place, but a new bundle is not attached.
            val bundle = arguments ?: Bundle()
            bundle.putParcelableArrayList("key_data", ArrayList(data))
            bundle.putBoolean("key_is_player", viewModel.isJoinedGame())
            if (!isStateSaved) {
                arguments = bundle
            }
            // Called on every settlement, whether the dialog is new or reused.
            show(this@LiveRoomMiniGameFragment.childFragmentManager, "LiveMiniGameSettleDialog")
        }
    }

    /**
     * 游戏加载入口
     */
    private fun tryLoadGame() {
        // Activity非空（游戏页面可用）
        val validActivity = activity ?: return
        // View非空（游戏页面可用）
        val containerView = binding ?: return
        // 原始数据非空（游戏可用）
        val gameInfo = gameInfo ?: return
        // 游戏正在加载/加载完毕或未登录时不再加载
        if (isLoading || viewModel.isGameLoaded() || !LoginUserInfoUtil.isLoggedIn()) {
            // Returns when a load is running, the game is already loaded or the user is logged
            // out. isLoading is left unchanged.
            LiveRoomLogServiceProvider.logger().i(
                "tryLoadGame return Loading=$isLoading, Loaded=${viewModel.isGameLoaded()}, isLogin=${LoginUserInfoUtil.isLoggedIn()}"
            )
            return
        }
        // 不支持当前游戏时提示升级
        if (!SealHelper.instance.isSealChannel(gameInfo)) {
            // show update dialog
            if (updateTipDialog == null) {
                updateTipDialog = activity?.showCommonDialog(
                    "提示",
                    getResString(R.string.live_game_update_tip),
                    true,
                    "确定",
                    null,
                    {}
                )
            }
            return
        }
        // Set before the async load, so observer calls that arrive in the meantime return early.
        isLoading = true

        val playerView = containerView.container
        // 上下偏移设置
        val marginRect = RectF().apply {
            // Top is the status bar height plus gameTopOffset. Bottom is gameBottomOffset, plus
            // 15dp for isSpecialGame.
            top = (ViewUtils.getStatusBarHeight(context) + gameTopOffset).toFloat()
            bottom = (gameBottomOffset + (if (isSpecialGame()) dp2px(15) else 0)).toFloat()
        }

        // 游戏展示区域高度
        gameContentHeight = (ViewUtils.getScreenHeight(validActivity) - marginRect.top - marginRect.bottom).toInt()

        // The callback always clears isLoading and shows any error message. It records the mini
        // game id only on success.
        viewModel.loadGame(validActivity, playerView, gameInfo, marginRect) { success, errorMsg ->
            isLoading = false
            if (errorMsg.isNotEmpty()) {
                ShowUtils.showToast(validActivity, errorMsg)
            }
            // 权限判断
            if (viewModel.hasPermission()) {
                exitView?.visible()
            }
            if (success) {
                LiveDataManager.getInstance().setMiniGameId(gameInfo.gameId)
            }
        }
    }

    /**
     * 需要额外底部边距的游戏
     */
    private fun isSpecialGame(): Boolean {
        // True only for gameIds 1468180338417074177 and 1739914495960793090. These get extra
        // bottom margin and show the tips when the game is idle.
        return gameInfo?.gameId == 1468180338417074177 || gameInfo?.gameId == 1739914495960793090
    }

    /**
     * 监听场次ID更新
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @Suppress("unused")
    fun onLiveMinGameRecordIdEvent(event: LiveMinGameRecordIdEvent) {
        // recordId is changed in place only when it differs, and the view model is then told about
        // the new id.
        val gameInfo = gameInfo ?: return
        if (isInflated() && gameInfo.recordId != event.recordId) {
            LiveRoomLogServiceProvider.logger().d("更新场次ID：${event.recordId}")
            gameInfo.recordId = event.recordId
            viewModel.onRecordIdChanged()
        }
    }

    /**
     * 监听用户角色更新
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @Suppress("unused")
    fun onLiveUserRoleUpdateEvent(event: LiveUserRoleUpdateEvent) {
        LiveRoomLogServiceProvider.logger().i("onLiveUserRoleUpdateEvent")
        if (!isInflated()) return
        gameInfo ?: return
        val kickView = viewModel
        val exitView = exitView
        // The exit button follows the permission check. The player's status is then re-rendered,
        // because updateMyStatus also decides the start button from permission.
        if (kickView.hasPermission()) {
            exitView?.visible()
        } else {
            exitView?.gone()
        }
        // 更新按钮展示
        viewModel.myStatusLiveData.value?.let {
            updateMyStatus(it)
        }
        kickView.sendPermissionState()

    }

    /**
     * 游戏命中消息回调
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @Suppress("unused")
    fun onLiveMiniGameHitMsgEvent(event: LiveMiniGameHitMsgEvent) {
        LiveRoomLogServiceProvider.logger().i("onLiveMiniGameHitMsgEvent")
        if (!isInflated()) return
        val gameInfo = gameInfo ?: return
        // 限定游戏
        if (gameInfo.gameId != 1461228410184400899) {
            return
        }

        (event.data as List<LiveMiniGameHitMsg>?)?.forEach {
            viewModel.checkMsgHit(it)
        }
    }

    /**
     * 游戏结算数据回调
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @Suppress("unused")
    fun onLiveMiniGameRankDataEvent(event: LiveMiniGameRankDataEvent) {
        LiveRoomLogServiceProvider.logger().i("onLiveMiniGameRankDataEvent")
        if (!isInflated()) return
        // Null or empty rank lists are ignored.
        val rank = event.data as List<LiveMiniGameRankInfo>?
        if (rank.isNullOrEmpty()) return
        // 限定游戏
        if (gameInfo?.gameId != 1866330051351728130) {
            return
        }
        gameInfo?.miniGameRankInfo = rank
        viewModel.showSettlement {
            showSettleDialog(rank)
        }
    }

    /**
     * 游戏时长推送回调
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @Suppress("unused")
    fun onLiveMiniGamePushEvent(event: LiveMiniGamePushEvent) {
        LiveRoomLogServiceProvider.logger().i("收到小游戏推送事件：${event.type}")
        // Events for other live ids are ignored. Type 1 is the only type handled.
        if (event.liveId == LivePlayerHelper.getInstance().getLiveId()) {
            when (event.type) {
                // 游戏时长不足提醒
                1 -> {
                    // The jump is skipped when the view model reports the user as ready. Otherwise
                    // the action is read from the JSON content and opened. Empty content or an
                    // empty action does nothing, and a parse failure is only logged.
                    if (!viewModel.isReady()) {
                        LiveRoomLogServiceProvider.logger().i("推送-显示游戏时长不足弹窗")
                        if (event.content.isNotEmpty()) {
                            runCatching {
                                JSONObject(event.content).optString("action").takeIf { it.isNotEmpty() }?.let { action ->
                                    context?.let {
                                        ActionJumpUtils.jumpAction(it, action)
                                    }
                                }
                            }.onFailure {
                                LiveRoomLogServiceProvider.logger().e("推送-游戏时长不足弹窗action解析失败！")
                            }
                        }

                    } else {
                        LiveRoomLogServiceProvider.logger().i("推送-游戏时长不足弹窗被拦截")
                    }
                }
            }
        }
    }

    /**
     * 发送当前用户的命中消息
     */
    fun sendHitMessage(msgStr: String) {
        // Handled only while inflated and only for gameId 1461228410184400899. The user name may
        // be null when the user is not in storage.
        if (isInflated()) {
            val gameInfo = gameInfo ?: return
            if (gameInfo.gameId == 1461228410184400899) {
                val userId = LoginUserInfoUtil.getUserId()
                val user = UserStorage.getInstance().getUser(userId)
                viewModel.checkMsgHit(
                    LiveMiniGameHitMsg(user?.name, userId, msgStr)
                )
            }
        }
    }

    /**
     * 游戏配置背景，无游戏时为空串
     */
    fun getGameConfigBg(): String {
        // Returns an empty string when no game is set.
        return gameInfo?.configBg ?: ""
    }

    /**
     * 是否聚焦开始
     */
    fun isFocusStartGame(): Boolean {
        // Returns false until the stub is inflated, whatever the last game data said.
        return isInflated() && isFocusStart
    }

    /**
     * 当前用户是否已加入游戏
     */
    fun isJoinedGame(): Boolean {
        // Returns false until inflated, so the view model is not consulted before then.
        return isInflated() && viewModel.isJoinedGame()
    }

    override fun onResume() {
        super.onResume()
        // Tells the record timer the fragment is now resumed.
        updateRecordTimeResumed()
    }

    override fun onStop() {
        super.onStop()
        // By onStop isResumed is false, so the record timer is paused.
        updateRecordTimeResumed()
    }

    /**
     * Joining a voice channel mutes the game. Leaving it unmutes the game and calls
     * pauseAndResumeGame. A failed channel creation changes nothing.
     */
    private val voiceListener: IVoiceMatchModuleService.IVoiceCallListener by lazy {
        object : IVoiceMatchModuleService.IVoiceCallListener {
            override fun onJoinChannel() {
                viewModel.setGameSound(false)
            }

            override fun onLeaveChannel(endCallState: Int) {
                viewModel.setGameSound(true)
                viewModel.pauseAndResumeGame()
            }

            override fun onCreateChannelFailed(rCode: Int) {

            }
        }
    }
    /**
     * Media state 2 unmutes the game and calls pauseAndResumeGame, but only when no voice call is
     * running. Every other state mutes the game.
     */
    private val musicMediaListener: MusicMediaListener by lazy {
        object : MusicMediaListener() {
            override fun onMediaStateChanged(state: Int, musicBean: MusicBean?) {
                if (state == 2) {
                    if (!ModuleServiceUtil.VoiceCallService.voiceCallService.isCalling()) {
                        // 音乐播放状态变化时同步游戏声音
                        viewModel.setGameSound(true)
                        viewModel.pauseAndResumeGame()
                    }
                } else {
                    viewModel.setGameSound(false)
                }
            }
        }
    }
}
