/*
 * Hosts one mini game at a time inside a lazily inflated stub layout, wiring the layout's buttons,
 * kick icons, mall entry and invite entry to MiniGameViewModel and turning its LiveData back into
 * view visibility. A game arrives through loadGame, either called directly, from a
 * MiniGameStartEvent or from checkRecoverGameIfNeed; it passes through
 * MiniGameMutexHelper.switchScene, resets the previous game, inflates the stub, applies per-game
 * layout and calls tryLoadGame once SealHelper reports init state 0. currentGame, isLoading and
 * _binding are shared state that most paths check first, and resetGameState clears them and
 * destroys the game in the view model. Each EventBus handler except the mutex one returns early
 * unless its event's source equals sourceType, and the mutex handler resets only when the event's
 * sourceType matches. Subclasses supply sourceType and canShowGame and may override the open
 * hooks.
 */
package com.zalnera.minigame.ui.fragment

import android.content.Context
import android.graphics.RectF
import android.graphics.Typeface
import android.os.Bundle
import android.text.Spannable
import android.text.style.StyleSpan
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.zentezo.component.tekiapm.cobra.click.CobraClickReport
import com.zentezo.spider.ui.dialog.SpiderUiDialog
import com.zalnera.base.mutex.PPAudioSceneManager
import com.zalnera.base.mutex.PPAudioSceneType
import com.zalnera.common.glide.GlideUtils
import com.zalnera.common.utils.ActionJumpUtils
import com.zalnera.base.utils.LoginUserInfoUtil
import com.zalnera.minigame.R
import com.zalnera.minigame.bean.MiniGameHitMsg
import com.zalnera.minigame.bean.MiniGameInfo
import com.zalnera.minigame.bean.MiniGameMyStatus
import com.zalnera.minigame.bean.MiniGameRankInfo
import com.zalnera.minigame.buriedPoint.MiniGameBuriedPointServiceProvider
import com.zalnera.minigame.common.log.MiniGameLogServiceProvider
import com.zalnera.minigame.databinding.MinigameFragmentSealGameBinding
import com.zalnera.minigame.event.MinGameRecordIdEvent
import com.zalnera.minigame.event.MiniGameEvent
import com.zalnera.minigame.event.MiniGameHitMsgEvent
import com.zalnera.minigame.event.MiniGameRankDataEvent
import com.zalnera.minigame.event.MiniGameStartEvent
import com.zalnera.minigame.event.MiniGameSwitchGameEvent
import com.zalnera.minigame.mvvm.viewmodel.MiniGameViewModel
import com.zalnera.minigame.seal.SealHelper
import com.zalnera.minigame.ui.dialog.MiniGameInvitePlayDialogFragment
import com.zalnera.minigame.ui.dialog.MiniGameSettleDialog
import com.zalnera.minigame.ui.widget.GameBtnType
import com.zalnera.minigame.uitls.MiniGameMutexEvent
import com.zalnera.minigame.uitls.MiniGameMutexHelper
import com.dorvinia.cylavik.common.base.models.db.UserStorage
import com.dorvinia.cylavik.common.base.utils.ShowUtils
import com.dorvinia.cylavik.common.base.utils.TextUtils
import com.dorvinia.cylavik.common.base.utils.ViewUtils
import com.dorvinia.cylavik.commonbusiness.base.utils.SpanUtil
import com.dorvinia.cylavik.commonbusiness.base.views.fragment.BaseStubContainerFragment
import com.dorvinia.cylavik.library.LZImageLoader
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import com.zalnera.base.ext.getDp
import com.zalnera.base.ext.getString
import com.zalnera.base.ext.quickVisible
import com.zalnera.base.ext.setGone
import com.zalnera.base.ext.setInVisible
import com.zalnera.base.ext.setVisible
import com.zalnera.base.ext.click
import com.zalnera.base.ext.toastShort
import com.zalnera.component.ui.dialog.showCommonConfirmDialog
import com.zalnera.component.ui.dialog.showCommonDialog
import com.zalnera.component.ui.dialog.showConfirmDialog
import java.util.ArrayList
import java.util.HashSet
import kotlinx.coroutines.flow.collect

/**
 * Subclasses fix sourceType, which keys the view model source, mutex scene, sound scene matching
 * and event filtering.
 */
abstract class MiniGameFragment : BaseStubContainerFragment() {
    
    companion object {
        /**
         * Pixel values converted from dp once; the top offsets are added to the status bar height
         * to form the top inset passed to viewModel.loadGame.
         */
        private val defaultTopOffset = 120.getDp()
        private val sooFunTopOffset = 180.getDp()
        /**
         * Shared bottom reserve: the game's bottom inset, the option panel's bottom margin, and
         * the base of the mall's bottom margin in the special layout.
         */
        private val bottomPanelHeight = 160.getDp()
        private val maxPanelHeight = 230.getDp()
    }
    
    /**
     * Null until onStubInflated runs, so every caller must tolerate a missing layout.
     */
    protected val binding: MinigameFragmentSealGameBinding? get() = _binding
    private var _binding: MinigameFragmentSealGameBinding? = null
    
    /**
     * Built on first access, which also binds the view model and sets its source, so sourceType
     * must already be valid when viewModel is first touched.
     */
    internal val viewModel by lazy {
        ViewModelProvider(this).get(MiniGameViewModel::class.java).also {
            it.bindViewModel()
            it.setSource(sourceType)
        }
    }
    
    /**
     * Null means no game is attached; loadGame compares a new game against it with !=, so an equal
     * MiniGameInfo is not loaded twice.
     */
    protected var currentGame: MiniGameInfo? = null
    
    abstract val sourceType: Int
    
    /**
     * Combined with the scene check in updateGameSound; overriding it to false keeps game sound
     * off even in the matching scene.
     */
    protected open fun shouldPlaySound(): Boolean {
        return true
    }
    
    internal open fun onPrepareGame() {}
    
    protected open fun onGameViewReady() {}

    protected open fun onGameSwitched() {}

    open fun onMyStatusChanged(myStatus: MiniGameMyStatus) {}
    
    protected open fun onGameStatusChanged(gameStatus: String) {}
    
    protected open fun onGameLoaded(isSuccess: Boolean) {}

    protected open fun onGameSwitchResult(isSuccess: Boolean, beforeGameInfo: MiniGameInfo?, gameInfo: MiniGameInfo) {}
    
    internal abstract fun canShowGame(): Boolean
    
    /**
     * Only acts for Sud games. The start button first reflects manager permission (play, or
     * hidden), then the player status may rebind it, so a joined manager sees PrepareBtn instead
     * of PlayBtn; unknown statuses leave both buttons as they were.
     */
    protected open fun updatePlayerButtons(myStatus: MiniGameMyStatus) {
        if (currentGame?.isSud() == true) {
            _binding?.apply {
                if (viewModel.hasManagerPermission()) {
                    startButton.bindButton(GameBtnType.PlayBtn)
                } else {
                    startButton.setGone()
                }
                when (myStatus.status) {
                    "SEAL_PLAYER_STATUS_IDLE" -> {
                        // An idle player is offered joining only when the status says canShowJoin;
                        // otherwise the option button is hidden.
                        if (myStatus.canShowJoin) {
                            optionButton.bindButton(GameBtnType.JoinBtn)
                        } else {
                            optionButton.setGone()
                        }
                    }
                    
                    "SEAL_PLAYER_STATUS_JOINED" -> {
                        optionButton.bindButton(GameBtnType.LeaveBtn)
                        startButton.bindButton(GameBtnType.PrepareBtn)
                    }
                    
                    "SEAL_PLAYER_STATUS_READY" -> {
                        optionButton.bindButton(GameBtnType.UnpreparedBtn)
                    }
                    
                    else -> {
                    }
                }
            }
        }
    }
    
    override fun getStubLayoutRes(): Int {
        return R.layout.minigame_fragment_seal_game
    }
    
    /**
     * Called when the stub is inflated; _binding is assigned before initObservers because the
     * observers read it.
     */
    override fun onStubInflated(mainView: View) {
        val binding = MinigameFragmentSealGameBinding.bind(mainView)
        binding.optionButton.setGameBtnBlock { btnType ->
            handleButtonClick(btnType)
        }
        binding.startButton.setGameBtnBlock { btnType ->
            handleButtonClick(btnType)
        }
        // Kicking a player asks for confirmation first; only the confirm action calls kickOut with
        // that uid.
        binding.kickContainer.setKickEventBlock { uid ->
            showCommonConfirmDialog(
                getString(R.string.base_dialog_tips_title),
                getString(R.string.minigame_kick_tips),
                {
                    viewModel.kickOut(uid)
                }
            )
        }
        _binding = binding
        
        initObservers()
    }
    
    /**
     * Maps each button type to one view model call; any other type is ignored.
     */
    internal fun handleButtonClick(btnType: GameBtnType) {
        when (btnType) {
            GameBtnType.JoinBtn -> viewModel.joinGame()
            GameBtnType.LeaveBtn -> viewModel.cancelJoinGame()
            GameBtnType.PrepareBtn -> viewModel.prepare()
            GameBtnType.UnpreparedBtn -> viewModel.cancelPrepare()
            GameBtnType.PlayBtn -> viewModel.startGame()
            else -> {}
        }
    }
    
    /**
     * Registers all observers with this fragment as the owner, except the audio scene observer,
     * which is registered forever and removed in onDestroy.
     */
    private fun initObservers() {
        // Header data and init state can both trigger loading; tryLoadGame's own guards on
        // isLoading and isGameLoaded stop a second load when both fire.
        SealHelper.getHeaderData()?.observe(this) {
            if ((it as? String).isNullOrEmpty().not() && SealHelper.getInitState().value == 0) {
                tryLoadGame()
            }
        }
        // State 0 means the SDK is ready; -1 shows an error toast only when a game is waiting to
        // load; other states are ignored.
        SealHelper.getInitState().observe(this) { state ->
            when (state) {
                0 -> {
                    tryLoadGame()
                }
                
                -1 -> {
                    if (currentGame != null) {
                        ShowUtils.showToastRes(context, R.string.minigame_load_error_tip)
                    }
                }
            }
        }
        viewModel.getMyStatusLiveData().observe(this) { myStatus ->
            if (myStatus == null) return@observe
            updatePlayerButtons(myStatus)
            onMyStatusChanged(myStatus)
        }
        // The alert flag affects both the kick container and the option panel, so both are
        // recomputed together.
        viewModel.getGamAlertLiveData().observe(this) { showAlert ->
            if (showAlert == null) return@observe
            updateKickContainerVisibility()
            updateAlertVisibility()
        }
        viewModel.getShowPPMallLiveData().observe(this) { showMall ->
            binding?.mallContainer?.quickVisible(showMall)
        }
        // Exposure is tracked only when the entrance goes from GONE to shown, and at most once per
        // recordId via itemInviteExposure, so repeated emissions of true do not report again.
        viewModel.getShowInvitePlayEntranceLiveData().observe(this) {
            binding?.invitePlayEntrance?.run {
                val show = it == true
                if (show && visibility == View.GONE) {
                    currentGame?.let {
                        val itemSet = itemInviteExposure
                        if (itemSet.contains(it.recordId).not()) {
                            MiniGameBuriedPointServiceProvider.get().gameInvitePlayService
                                .trackLiveEntryExposure(it.gameRoomId, it.gameId)
                            itemSet.add(it.recordId)
                        }
                    }
                }
                this.quickVisible(show)
            }
        }
        // Kick visibility is refreshed first because it depends on the new status; the subclass
        // hook runs before the Sud-specific panel handling.
        viewModel.getGameStatusLiveData().observe(this) { gameStatus ->
            if (gameStatus == null) return@observe
            updateKickContainerVisibility()
            binding?.apply {
                onGameStatusChanged(gameStatus)
                if (currentGame?.isSud() == true) {
                    // In IDLE the option panel is shown, tips appear only for isSpecialGame, and
                    // any settle dialog is dismissed, which also clears the stored rank info.
                    if (gameStatus == "SEAL_GAME_STATUS_IDLE") {
                        optionPanel.setVisible()
                        if (!isSpecialGame) {
                            gameTips.setGone()
                        } else {
                            gameTips.setVisible()
                        }
                        dismissSettleDialog()
                    } else {
                        // Outside IDLE the panel goes invisible rather than gone, keeping its
                        // layout space; a settle dialog is offered only when rank info was stored
                        // and checkNeedShowSettle runs its block.
                        optionPanel.setInVisible()
                        gameTips.setGone()
                        currentGame?.miniGameRankInfo?.let {
                            viewModel.checkNeedShowSettle {
                                showSettleDialog(it)
                            }
                        }
                    }
                }
            }
        }
        viewModel.getIconPositionLiveData().observe(this, Observer { iconPosition ->
            if (iconPosition == null) return@Observer
            val (uid, pos) = iconPosition
            // Empty uids and the logged-in user's own uid are skipped, so no kick icon is added
            // for oneself.
            if (uid.isEmpty() || uid == LoginUserInfoUtil.getUserId().toString()) return@Observer
            binding?.kickContainer?.addKickIcon(uid, pos)
        })
        // A blank URL cancels any pending load and clears the image, so a previous game's
        // background does not linger.
        viewModel.getGameDecorationBgParseLiveData().observe(this, Observer {
            binding?.decorationBackground?.let { imageView ->
                if (!it.isNullOrBlank()) {
                    LZImageLoader.getInstance().displayImage(it, imageView)
                } else {
                    LZImageLoader.getInstance().clearTask(imageView)
                    imageView.setImageDrawable(null)
                }
            }
        })
        
        // The click tracks the entry click for the current game when one exists, then opens the
        // invite dialog in any case.
        _binding?.invitePlayEntrance?.click(800L) {
            currentGame?.run {
                MiniGameBuriedPointServiceProvider.get().gameInvitePlayService
                    .trackInviteEntryClick(this.gameRoomId, this.gameId)
            }
            MiniGameInvitePlayDialogFragment.show(childFragmentManager)
        }
        
        // Re-evaluates game sound on every scene change; the subclass hook runs only for a
        // non-null scene.
        audioSceneObserver = Observer {
            updateGameSound()
            it?.let { sceneType -> onAudioSceneChanged(sceneType) }
        }
        // observeForever is not bound to the lifecycle, so onDestroy must remove this observer; it
        // checks isInitialized because the stub may never have been inflated.
        PPAudioSceneManager.sceneLiveData.observeForever(audioSceneObserver)
        
        // The flow is collected in lifecycleScope, so collection stops when the fragment is
        // destroyed.
        lifecycleScope.launch {
            viewModel.getMiniGameEventFlow().collect {
                onMiniGameEvent(it)
            }
        }
    }
    
    /**
     * The base handles only ConfirmCreateOrder; an override that skips super loses the purchase
     * confirmation.
     */
    internal open fun onMiniGameEvent(event: MiniGameEvent) {
        if (event is MiniGameEvent.ConfirmCreateOrder) {
            showOrderConfirmDialog(event)
        }
    }
    
    private lateinit var audioSceneObserver: Observer<PPAudioSceneType?>
    
    open fun onAudioSceneChanged(sceneType: PPAudioSceneType) {}
    
    /**
     * Returns silently when detached. The content is the coin image followed by the bold coin
     * amount; the dialog is not cancelable, so the event's block receives true or false through
     * the two buttons.
     */
    private fun showOrderConfirmDialog(event: MiniGameEvent.ConfirmCreateOrder) {
        val context = context ?: return
        val spanText = SpanUtil.SpanBuilder()
            .appendImage(context, R.drawable.minigame_ic_coin)
            .appendSpan(
                " ${event.coin}", StyleSpan(Typeface.BOLD), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            .getText()
        showCommonDialog(
            title = "是否确认购买?",
            content = spanText,
            onConfirmClick = {
                event.invokeBlock(true)
            },
            onCancelClick = {
                event.invokeBlock(false)
            },
            cancelable = false
        )
    }
    
    /**
     * Starts or stops the spinner's rotation together with its visibility so a hidden spinner does
     * not keep animating.
     */
    private fun setLoadingVisible(visible: Boolean) {
        _binding?.loadingView?.apply {
            quickVisible(visible)
            if (!visible) {
                stopRotation()
            } else {
                startRotation()
            }
        }
    }
    
    /**
     * Checked against a fixed set of game ids; it decides whether tips show in IDLE and adds 15dp
     * to the bottom inset in tryLoadGame.
     */
    private val isSpecialGame: Boolean
        get() = (currentGame?.gameId == 1468180338417074177L
                || currentGame?.gameId == 1739914495960793090L
                || currentGame?.gameId == 1947922061064572929L)
    
    /**
     * Selects the alternative layout: the mall moves to the bottom end, the invite entrance is
     * placed before it, and the game gets the larger top offset.
     */
    private val MiniGameInfo.isSpecialLayoutGame: Boolean
        get() = (gameId == 99L)
    
    /**
     * A constraint set to -1 is unset, so exactly one horizontal link to the mall is kept: before
     * it in the special layout, after it otherwise.
     */
    private fun updateInvitePlayEntrance(gameInfo: MiniGameInfo) {
        _binding?.let { binding ->
            (binding.invitePlayEntrance.layoutParams as ConstraintLayout.LayoutParams).run {
                if (gameInfo.isSpecialLayoutGame) {
                    startToEnd = -1
                    endToStart = binding.mallContainer.id
                } else {
                    startToEnd = binding.mallContainer.id
                    endToStart = -1
                }
                // Reassigning the same params object makes the view pick up the changed
                // constraints.
                binding.invitePlayEntrance.layoutParams = this
            }
        }
    }
    
    /**
     * Asks the mutex helper to restore this scene's game; any restored game goes through the
     * normal loadGame path with an empty callback.
     */
    protected fun checkRecoverGameIfNeed() {
        
        MiniGameMutexHelper.recoverScene(sourceType) { gameInfo ->
            loadGame(gameInfo) { }
        }
    }
    
    /**
     * Scenes map to 0, 1 or 2 and anything else, including null, to -1; sound is on only when that
     * number equals sourceType and shouldPlaySound is true. For example VoiceCall gives 1, so only
     * a fragment with sourceType 1 plays sound there.
     */
    fun updateGameSound() {
        val currentSceneType = when (PPAudioSceneManager.sceneLiveData.value) {
            PPAudioSceneType.LiveAnchor -> 0
            PPAudioSceneType.LiveWatch -> 0
            PPAudioSceneType.VoiceCall -> 1
            PPAudioSceneType.FeedPreview -> 2
            else -> -1
        }
        val openBackgroundMusic = currentSceneType == sourceType && shouldPlaySound()
        viewModel.setGameSound(openBackgroundMusic, openBackgroundMusic)
    }
    
    /**
     * The kick container shows only when there is no alert, the user has manager permission, the
     * game status is IDLE and the game is Sud; every other combination hides it.
     */
    fun updateKickContainerVisibility() {
        _binding?.kickContainer?.apply {
            if (viewModel.getGamAlertLiveData().value == true) {
                setGone()
            } else if (viewModel.hasManagerPermission() && viewModel.getGameStatusLiveData().value == "SEAL_GAME_STATUS_IDLE") {
                if (currentGame?.isSud() == true) {
                    setVisible()
                } else {
                    setGone()
                }
            } else {
                setGone()
            }
        }
    }
    
    /**
     * Only three kinds of game react, and only in IDLE, where the option panel is hidden while the
     * alert is true.
     */
    private fun updateAlertVisibility() {
        val game = currentGame ?: return
        _binding?.run {
            val alertContainer = optionPanel
            if (game.isZhaoChaTGDGame() || game.isFakeArtist() || game.isGhost()) {
                if (viewModel.getGameStatusLiveData().value == "SEAL_GAME_STATUS_IDLE") {
                    alertContainer.quickVisible(viewModel.getGamAlertLiveData().value != true)
                }
            }
        }
    }
    
    /**
     * Keeps the game's record timer in step with whether the fragment is resumed; called on
     * resume, on stop and after a game is applied.
     */
    private fun updateRecordResumed() {
        currentGame?.mGameRecordTime?.setResumed(this@MiniGameFragment.isResumed)
    }
    
    /**
     * Top offset is status bar plus 162dp for source 1, plus 119dp for source 0 in the special
     * layout, otherwise plus 127dp. With a 24dp status bar and source 0 on a normal game the mall
     * sits 151dp from the top.
     */
    private fun updateMallContainer(gameInfo: MiniGameInfo) {
        val mallTopOffset = if (viewModel.getSource() == 1) {
            (ViewUtils.getStatusBarHeight(context) + 162.getDp())
        } else if (viewModel.getSource() == 0 && gameInfo.isSpecialLayoutGame) {
            (ViewUtils.getStatusBarHeight(context) + 119.getDp())
        } else {
            (ViewUtils.getStatusBarHeight(context) + 127.getDp())
        }
        _binding?.mallContainer?.let { mallContainer ->
            (mallContainer.layoutParams as ConstraintLayout.LayoutParams).run {
                // Special layout anchors the mall to the parent's bottom end (0 is the parent id)
                // with a bottom margin of 160dp minus 42dp, i.e. 118dp, and clears the top and
                // start links.
                if (gameInfo.isSpecialLayoutGame) {
                    startToStart = -1
                    topToTop = -1
                    endToEnd = 0
                    bottomToBottom = 0
                    bottomMargin = bottomPanelHeight - 42.getDp()
                    marginEnd = 12.getDp()
                    marginStart = 0.getDp()
                    topMargin = 0.getDp()
                } else {
                    // Normal layout anchors to the parent's top start with the computed top
                    // offset; the start margin is 12dp for source 0 and 16dp for any other source.
                    endToEnd = -1
                    bottomToBottom = -1
                    startToStart = 0
                    topToTop = 0
                    bottomMargin = 0.getDp()
                    marginEnd = 0.getDp()
                    marginStart = if (viewModel.getSource() == 0) {
                        12.getDp()
                    } else {
                        16.getDp()
                    }
                    topMargin = mallTopOffset
                }
                mallContainer.layoutParams = this
            }
        }

        _binding?.invitePlayEntrance?.let { entrance ->
            (entrance.layoutParams as ConstraintLayout.LayoutParams).run {
                // goneTopMargin applies when the view the entrance is constrained to is gone, so a
                // hidden mall does not pull the entrance to the top edge.
                goneTopMargin = (if (gameInfo.isSpecialLayoutGame) 0.getDp() else mallTopOffset)
                entrance.layoutParams = this
            }
        }
        
        // A missing shopAction is passed as an empty string; the click is wrapped in start and
        // report calls of the click tracer.
        _binding?.mallContainer?.setOnClickListener {
            CobraClickReport.startTrace(it)
            ActionJumpUtils.openActionWithoutParameter(requireActivity(), gameInfo.shopAction ?: "", "")
            CobraClickReport.reportSafely(0)
        }
        
        // The icon is only loaded when a URL is present, so an empty URL leaves whatever image the
        // view already had.
        _binding?.icon?.let {
            val iconUrl = gameInfo.shopIcon ?: ""
            if (!TextUtils.isEmptyOrNull(iconUrl)) {
                GlideUtils.loadWithDefault(
                    it.context,
                    gameInfo.shopIcon ?: "",
                    it
                )
            }
            
        }
        _binding?.mallNameText?.text = gameInfo.shopName
    }
    
    /**
     * Does nothing unless the stub is inflated and a game is attached. currentGame is cleared
     * first, then views, buttons, dialogs and the view model's game are torn down, and isLoading
     * is released so a later tryLoadGame can run.
     */
    protected open fun resetGameState() {
        val game = currentGame
        if (isStubInflated() && game != null) {
            currentGame = null
            _binding?.apply {
                optionButton.gameId = 0
                optionButton.btnConfig = emptyMap()
                optionButton.setGone()
                startButton.gameId = 0
                startButton.btnConfig = emptyMap()
                startButton.setGone()
                kickContainer.removeAllViews()
                gameTips.setGone()
                mallContainer.setGone()
                invitePlayEntrance.setGone()
                loadingView.setGone()
                LZImageLoader.getInstance().clearTask(decorationBackground)
                decorationBackground.setImageDrawable(null)
                setLoadingVisible(false)
            }
            
            onGameStateReset()
            // tipDialog is cleared before dismiss inside runCatching, so a failing dismiss still
            // leaves the field null and the next unsupported game can show a new tip.
            tipDialog?.run {
                runCatching {
                    tipDialog = null
                    dismiss()
                }
            }
            dismissSettleDialog()
            viewModel.destroyGame()
            isLoading = false
        }
    }
    
    /**
     * Hook run after the views are cleared but before dialogs are dismissed and the view model's
     * game is destroyed.
     */
    protected open fun onGameStateReset() {
    
    }
    
    val decorationView: AppCompatImageView?
        get() = _binding?.decorationBackground
    
    /**
     * Set while viewModel.loadGame is in flight; tryLoadGame refuses to start a second load while
     * true.
     */
    private var isLoading = false
    /**
     * Height left for the game after the top and bottom insets; computed in tryLoadGame and reset
     * to 0 before a switch reloads.
     */
    protected var containerHeight: Int = 0
        private set
    /**
     * A no-op when the same game is already attached. switchScene receives a lambda that resets
     * state and returns canShowGame, and a lambda that performs the load. Inside it the order
     * matters: reset, set currentGame, inflate the stub so the binding exists, apply layout, run
     * block, then load now or initialise the SDK so the init-state observer loads later.
     */
    fun loadGame(gameData: MiniGameInfo, block: () -> Unit) {
        if (currentGame != gameData) {
            MiniGameMutexHelper.switchScene(sourceType, gameData, {
                resetGameState()
                canShowGame()
            }) {
                MiniGameLogServiceProvider.get().miniGameLog.d("加载游戏: sourceType: ${sourceType}，gameId: ${gameData.gameId}")
                resetGameState()
                currentGame = gameData
                inflateStub()
                applyGameData(gameData)
                updateRecordResumed()
                block.invoke()
                if (SealHelper.getInitState().value == 0) {
                    tryLoadGame()
                } else {
                    context?.let {
                        SealHelper.initSdk(it)
                    }
                }
            }
        }
    }
    
    /**
     * Needs the binding, so it runs after inflateStub. Both buttons receive the game id and one
     * shared config; mall and invite layout use currentGame, which loadGame sets just before.
     */
    private fun applyGameData(gameData: MiniGameInfo) {
        _binding?.let { binding ->
            binding.optionButton.gameId = gameData.gameId
            binding.startButton.gameId = gameData.gameId
            val btnConfig = gameData.getGameBtnConfig()
            binding.optionButton.btnConfig = btnConfig
            binding.startButton.btnConfig = btnConfig
            if (gameData.isSud()) {
                // Sud games pick a kick icon type 1 to 5 from fixed game ids, with 0 for any other
                // id.
                if (gameData.gameId == 1739914495960793090L
                    || gameData.gameId == 1866330051351728130L
                    || gameData.gameId == 1844296850934181889L
                ) {
                    binding.kickContainer.kickOutIconType = 1
                } else if (gameData.gameId == 1676069429630722049L) {
                    binding.kickContainer.kickOutIconType = 2
                } else if (gameData.gameId == 1947917839040417793L) {
                    binding.kickContainer.kickOutIconType = 3
                } else if (gameData.gameId == 1947922061064572929L) {
                    binding.kickContainer.kickOutIconType = 4
                } else if (gameData.gameId == 2033469914201100290L || gameData.gameId == 1472142747708284929L) {
                    binding.kickContainer.kickOutIconType = 5
                } else {
                    binding.kickContainer.kickOutIconType = 0
                }
                (binding.optionPanel.layoutParams as? ViewGroup.MarginLayoutParams)?.run {
                    bottomMargin = bottomPanelHeight
                    if (gameData.gameId == 1866330051351728130L) {
                        bottomMargin -= 15.getDp()
                    }
                    binding.optionPanel.layoutParams = this
                }
                (binding.gameTips.layoutParams as? ViewGroup.MarginLayoutParams)?.run {
                    bottomMargin = if (gameData.gameId == 1739914495960793090L) {
                        30.getDp()
                    } else {
                        12.getDp()
                    }
                    binding.gameTips.layoutParams = this
                }
            } else {
                binding.kickContainer.setGone()
                binding.optionPanel.setInVisible()
                binding.gameTips.setGone()
            }
            
            currentGame?.let {
                updateMallContainer(it)
                updateInvitePlayEntrance(it)
            }
        }
    }
    
    /**
     * quitGame gets a callback for onGameSwitched and one that reports whether the switch may
     * proceed. When it may, startGame is called for the new game and, on its callback, currentGame
     * is replaced directly without resetGameState, isLoading and containerHeight are cleared, and
     * tryLoadGame loads the new game. Otherwise the hook reports failure with currentGame
     * unchanged.
     */
    private fun switchGame(gameInfo: MiniGameInfo) {
        viewModel.quitGame(gameInfo, {
            onGameSwitched()
        }) { isForce ->
            if (isForce) {
                viewModel.startGame(
                    LoginUserInfoUtil.getUserId(),
                    gameInfo.gameId,
                    sourceType,
                    gameInfo.gameRoomId,
                    null
                ) { _, _ ->
                    val beforeGame = currentGame
                    currentGame = gameInfo
                    isLoading = false
                    containerHeight = 0
                    tryLoadGame()
                    // The game held before the switch is passed as the before argument.
                    onGameSwitchResult(true, beforeGame, gameInfo)
                }
            } else {
                onGameSwitchResult(false, currentGame, gameInfo)
            }
        }
    }
    
    
    /**
     * Non-null while the unsupported-channel tip is shown, so repeated load attempts show it only
     * once.
     */
    private var tipDialog: SpiderUiDialog? = null
    /**
     * Returns without effect when detached, before inflation, without a game, while loading, once
     * loaded, or when logged out. An unsupported channel shows the tip and returns before
     * isLoading is set. Otherwise the container is cleared and the game is loaded into it with
     * insets: top is status bar plus 180dp or 120dp, bottom is 160dp plus 15dp for isSpecialGame.
     */
    private fun tryLoadGame() {
        val context = activity ?: return
        val binding = _binding ?: return
        val game = currentGame ?: return
        if (isLoading || viewModel.isGameLoaded || !LoginUserInfoUtil.isLoggedIn()) {
            MiniGameLogServiceProvider.get().miniGameLog.i(
                "tryLoadGame return Loading=$isLoading, Loaded=${viewModel.isGameLoaded}, isLogin=${LoginUserInfoUtil.isLoggedIn()}"
            )
            return
        }
        if (!MiniGameMutexHelper.canAcquire(sourceType)) {
            MiniGameLogServiceProvider.get().miniGameLog.i(
                "tryLoadGame 不是同一个场景"
            )
        }
        if (!game.isSupportChannel()) {
            if (tipDialog == null) {
                tipDialog = activity?.let {
                    it.showConfirmDialog(
                        "提示",
                        R.string.minigame_update_tip.getString(),
                        true,
                        "确定",
                        onConfirmClick = {}
                    )
                }
            }
            return
        }
        isLoading = true
        binding.container.removeAllViews()
        // The spinner is shown only for isSooFun games; the result callback always hides it.
        setLoadingVisible(game.isSooFun())
        
        viewModel.loadGame(context, binding.container, game, RectF().apply {
            top =
                (ViewUtils.getStatusBarHeight(
                    getContext()
                ) + if (game.isSpecialLayoutGame) sooFunTopOffset else defaultTopOffset).toFloat()
            bottom = (bottomPanelHeight + if (isSpecialGame) 15.getDp() else 0).toFloat()
            
        }.also {
            // Example: a 2400px screen at density 3 with a 72px status bar and a normal game gives
            // top 72 + 360 = 432 and bottom 480, so containerHeight is 2400 - 432 - 480 = 1488.
            containerHeight =
                (ViewUtils.getScreenHeight(context) - it.top - it.bottom).toInt()
        }) { success, errorMsg ->
            MiniGameLogServiceProvider.get().miniGameLog.d("加载游戏结果：$success")
            // The result callback clears isLoading and the spinner, shows any non-empty error, and
            // re-evaluates sound now that the game exists.
            isLoading = false
            setLoadingVisible(false)
            if (errorMsg.isNotEmpty()) {
                ShowUtils.showToastIfNotEmpty(context, errorMsg)
            }
            updateGameSound()
            onGameLoaded(success)
        }
    }
    
    
    /**
     * Whether the loaded game is in its playing state (the room asks before letting a player leave).
     */
    fun isGamePlaying(): Boolean = viewModel.isGamePlaying()

    /**
     * Whether a game is loaded into the inflated game view.
     */
    fun isGameShowing(): Boolean = isStubInflated() && currentGame != null

    /**
     * Only one game id checks chat messages; the sender is the logged-in user, whose stored name
     * may be null.
     */
    fun handleChatMsg(msgStr: String) {
        if (!isStubInflated()) return
        currentGame?.let {
            if (it.gameId == 1461228410184400899L) {
                val userId = LoginUserInfoUtil.getUserId()
                val userName = UserStorage.getInstance().getUser(userId)?.name
                viewModel.checkMsgHit(
                    MiniGameHitMsg(userName, userId, msgStr)
                )
            }
        }
    }

    /**
     * Initialising on attach lets the init state reach 0 before any game arrives; loadGame calls
     * initSdk again only when it is not yet 0.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        SealHelper.initSdk(context)
    }
    
    /**
     * Unregisters from EventBus, releases this scene in the mutex helper, removes the forever
     * observer when it exists, then resets the game.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        MiniGameMutexHelper.release(sourceType)
        if (this::audioSceneObserver.isInitialized) {
            PPAudioSceneManager.sceneLiveData.removeObserver(audioSceneObserver)
        }
        resetGameState()
    }
    
    /**
     * Registration is guarded because onViewCreated can run more than once while unregistering
     * happens only in onDestroy.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (!EventBus.getDefault().isRegistered(this@MiniGameFragment)) {
            EventBus.getDefault().register(this@MiniGameFragment)
        }
    }
    
    override fun onResume() {
        super.onResume()
        updateRecordResumed()
    }
    
    override fun onStop() {
        super.onStop()
        updateRecordResumed()
    }
    
    /**
     * Starts loading the event's game through loadGame, which ignores it when it equals the
     * current game.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMiniGameStartEvent(event: MiniGameStartEvent) {
        if (event.source == sourceType) {
            loadGame(event.gameInfo) { }
        }
    }

    /**
     * A game with the current id only shows an in-progress toast. When the user has joined and the
     * game is playing, a confirmation dialog runs switchGame only on confirm; otherwise it
     * switches at once.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMiniGameSwitchGameEvent(event: MiniGameSwitchGameEvent) {
        if (event.source != sourceType) {
            return
        }
        MiniGameLogServiceProvider.get().miniGameLog.i(
            "切换游戏 gameName: ${event.gameInfo.getName()}, source: ${event.source}"
        )
        val newGame = event.gameInfo
        if (currentGame?.gameId == newGame.gameId) {
            "【${newGame.getName()}】 进行中".toastShort()
            return
        }
        if (viewModel.isJoinedGameAndPlaying()) {
            showCommonConfirmDialog(
                getString(R.string.base_dialog_tips_title),
                getString(R.string.minigame_switch_game_tips),
                {
                    switchGame(newGame)
                },
            )
        } else {
            switchGame(newGame)
        }
    }
    
    /**
     * Only list items of type MiniGameHitMsg are checked; a non-list value yields null and nothing
     * happens.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMiniGameHitMsgEvent(event: MiniGameHitMsgEvent) {
        if (event.source != sourceType) {
            return
        }
        MiniGameLogServiceProvider.get().miniGameLog.i(
            "onMiniGameHitMsgEvent"
        )
        if (!isStubInflated()) return
        currentGame?.let {
            if (it.gameId == 1461228410184400899L) {
                val msgList = (event.value as? List<*>)?.filterIsInstance<MiniGameHitMsg>()
                msgList?.forEach { msg ->
                    viewModel.checkMsgHit(msg)
                }
            }
        }
    }
    
    /**
     * Empty or non-list data is ignored. For one game id the rank list is stored on the game, so
     * the IDLE status observer can later see it, and the settle dialog is shown if
     * checkNeedShowSettle runs its block.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMiniGameRankDataEvent(event: MiniGameRankDataEvent) {
        if (event.source != sourceType) {
            return
        }
        MiniGameLogServiceProvider.get().miniGameLog.i(
            "onMiniGameRankDataEvent"
        )
        if (!isStubInflated()) return
        val rankData = (event.value as? List<*>)?.filterIsInstance<MiniGameRankInfo>()
        if (rankData.isNullOrEmpty()) return
        currentGame?.let {
            if (it.gameId == 1866330051351728130L) {
                currentGame?.miniGameRankInfo = rankData
                viewModel.checkNeedShowSettle {
                    showSettleDialog(rankData)
                }
            }
        }
    }
    
    /**
     * Another scene took the game; this fragment resets only when the event names its own
     * sourceType.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLiveMiniGameMutexEvent(event: MiniGameMutexEvent) {
        MiniGameLogServiceProvider.get().miniGameLog.i(
            "游戏存在互斥，即将释放SourceType=${event.sourceType}内的游戏，gameId=${event.info.gameId}"
        )
        if (isStubInflated() && event.sourceType == sourceType) {
            resetGameState()
        }
    }
    
    /**
     * Only a changed recordId is stored, so exposure is re-checked once per new record.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMinGameRecordIdEvent(event: MinGameRecordIdEvent) {
        if (event.source != sourceType) {
            return
        }
        val game = currentGame ?: return
        if (isStubInflated() && game.recordId != event.recordId) {
            MiniGameLogServiceProvider.get().miniGameLog.d(
                 "更新场次ID：${event.recordId}"
            )
            game.recordId = event.recordId
            viewModel.checkRecordIdAndReportExposure()
        }
    }
    
    /**
     * Kept so a single dialog instance is reused; dismissSettleDialog clears it.
     */
    private var settleDialog: MiniGameSettleDialog? = null
    
    /**
     * The dismissal callback returns to the lobby, prepares again when asked, and clears the
     * dialog. Arguments are replaced only while the dialog's state is not saved, because setting
     * fragment arguments after state is saved throws.
     */
    open fun showSettleDialog(data: List<MiniGameRankInfo>) {
        if (settleDialog == null) {
            val dialog = MiniGameSettleDialog()
            dialog.onDismissCallback = { again ->
                viewModel.backToLobby()
                if (again) {
                    viewModel.prepare()
                }
                dismissSettleDialog()
                MiniGameLogServiceProvider.get().miniGameLog.i(
                    "结算弹框关闭，是否【再来一局】:$again"
                )
            }
            settleDialog = dialog
        }
        settleDialog?.let { dialog ->
            val bundle = dialog.arguments ?: Bundle()
            bundle.putParcelableArrayList(
                "key_data", ArrayList(data)
            )
            bundle.putBoolean("key_is_player", viewModel.isJoinedGame())
            if (!dialog.isStateSaved) {
                dialog.arguments = bundle
            }
            dialog.show(childFragmentManager, "MiniGameSettleDialog")
        }
    }
    
    /**
     * Dismissal failures are swallowed. Clearing miniGameRankInfo stops the game status observer
     * from showing the same results again.
     */
    private fun dismissSettleDialog() {
        settleDialog?.run {
            runCatching {
                this.dismiss()
            }
        }
        settleDialog = null
        currentGame?.miniGameRankInfo = null
    }
    
    // 邀请玩entrance
    
    private val itemInviteExposure: HashSet<Long> by lazy { hashSetOf() }

}
