/*
 * Hosts a mini game during a voice call and hands itself to the view model as both its game-info
 * provider and its buried-point provider. loadGame keeps weak references to a FragmentManager and
 * an exit view. The load callback, onGameViewReady, onGameSwitched and reset use that manager to
 * show or hide this fragment. Load, switch and process results go to the voice-call buried-point
 * service, and game sound follows the call's speaker state.
 */
package com.zalnera.voicecall.ui.fragment

import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentManager
import com.zalnera.base.ext.setVisible
import com.zalnera.component.ui.dialog.showCommonConfirmDialog
import com.zalnera.minigame.bean.MiniGameInfo
import com.zalnera.minigame.mvvm.contract.IMiniGameBuriedPointProvider
import com.zalnera.minigame.mvvm.contract.IMiniGameInfoProvider
import com.zalnera.minigame.ui.fragment.MiniGameFragment
import com.zalnera.minigame.uitls.MiniGameMutexHelper
import com.zalnera.voicecall.biz.VoiceCallManager
import com.zalnera.voicecall.buriedPoint.VoiceCallBuriedPointServiceProvider
import com.zalnera.voicecall.log.VoiceCallLogServiceProvider
import java.lang.ref.WeakReference

/**
 * 迷你游戏Fragment
 */
class VoiceCallMiniGameFragment : MiniGameFragment(), IMiniGameInfoProvider,
    IMiniGameBuriedPointProvider {

    // 小游戏来源类型
    private val gameType = 1

    /**
     * Both references are weak, so this fragment does not keep the manager or the exit view alive;
     * once either is gone, show, hide and the exit listener are skipped by the null-safe calls.
     */
    private var fragmentManagerRef: WeakReference<FragmentManager?>? = null
    private var gameExitViewRef: WeakReference<View?>? = null

    /**
     * The exit view stored here is the one onStubInflated attaches its close listener to, so it
     * has to be set before that callback runs.
     */
    fun loadGame(
        gameData: MiniGameInfo,
        fragmentManager: FragmentManager?,
        gameExitView: View?
    ) {
        fragmentManagerRef = WeakReference(fragmentManager)
        gameExitViewRef = WeakReference(gameExitView)
        // When loading completes, setVisible is applied to the exit view only if the view model
        // reports manager permission, and a hidden fragment is shown; runCatching swallows any
        // exception from the transaction.
        loadGame(gameData) {
            if (viewModel.hasManagerPermission()) {
                gameExitViewRef?.get()?.setVisible()
            }
            if (isHidden) {
                fragmentManagerRef?.get()?.runCatching {
                    // Show当前Fragment
                    beginTransaction().show(this@VoiceCallMiniGameFragment)
                        .commitAllowingStateLoss()
                }
            }
        }
    }

    override fun canShowGame(): Boolean {
        // A game may be shown only while the fragment is resumed.
        return isResumed
    }

    override fun shouldPlaySound(): Boolean {
        // This is read at each call, so sound turns on and off with the call's speaker.
        return VoiceCallManager.isSpeakerOn
    }

    override val sourceType: Int
        get() = gameType

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // This runs after super.onCreate, so viewModel is used only once the base creation has
        // run.
        viewModel.setProvider(this)
        viewModel.setBuriedPointProvider(this)
    }

    override fun onResume() {
        super.onResume()
        // Each resume gives the base class a chance to restore a game.
        checkRecoverGameIfNeed()
    }

    override fun onGameSwitchResult(isSuccess: Boolean, beforeGameInfo: MiniGameInfo?, gameInfo: MiniGameInfo) {
        super.onGameSwitchResult(isSuccess, beforeGameInfo, gameInfo)
        VoiceCallLogServiceProvider.get().getLogService()
            .i("切换游戏结果：$isSuccess, beforeGame: ${beforeGameInfo?.getName()}, afterGame: ${gameInfo.getName()}")
        // A switch is reported as an open result keyed by the previous game's name (empty when
        // there was none), with the flag true and the new game's name.
        VoiceCallBuriedPointServiceProvider
            .get()
            .getMiniGameBuriedPointService()
            .reportGameOpenResult(beforeGameInfo?.getName() ?: "", isSuccess, true, gameInfo.getName())
    }

    override fun onGameViewReady() {
        super.onGameViewReady()
        // The fragment is shown only if it is still hidden, through the manager saved by loadGame;
        // commitAllowingStateLoss lets the commit go through even after state has been saved.
        if (isHidden) {
            // Show当前Fragment
            fragmentManagerRef?.get()?.beginTransaction()?.show(this)?.commitAllowingStateLoss()
        }
    }

    override fun onGameSwitched() {
        super.onGameSwitched()
        // After a switch, the fragment hides itself if it is visible.
        if (!isHidden) {
            // Hide当前Fragment
            fragmentManagerRef?.get()?.beginTransaction()?.hide(this)
                ?.commitAllowingStateLoss()
        }
    }

    override fun onStubInflated(mainView: View) {
        super.onStubInflated(mainView)
        // When a game is current, a click asks for confirmation and closes that game through the
        // view model on confirm; with no current game, the click does nothing.
        gameExitViewRef?.get()?.setOnClickListener {
            currentGame?.let { game ->
                showCommonConfirmDialog(
                    getString(com.zalnera.minigame.R.string.base_dialog_tips_title),
                    getString(com.zalnera.minigame.R.string.minigame_close_tips),
                    {
                        viewModel.closeGame(game)
                    }
                )
            }
        }
    }

    override fun onGameLoaded(isSuccess: Boolean) {
        super.onGameLoaded(isSuccess)
        // Only successful loads with a current game are reported, with isGamePlaying = false; the
        // isGamePlaying = true report comes from reportMiniGameProcessExposure.
        if (isSuccess && currentGame != null) {
            currentGame?.let { gameInfo ->
                VoiceCallBuriedPointServiceProvider
                    .get()
                    .getMiniGameBuriedPointService()
                    .reportGameLaunch(
                        gameInfo.gameId,
                        gameInfo.gameRoomId,
                        isGamePlaying = false,
                        recordId = gameInfo.recordId
                    )
            }
        }
    }

    /**
     * This fragment always reports itself as host, and isReleaseNotEscape is always false.
     */
    override val isHost: Boolean
        get() = true

    override val isReleaseNotEscape: Boolean
        get() = false

    override fun reportMiniGameProcessExposure(gameInfo: MiniGameInfo) {
        VoiceCallBuriedPointServiceProvider
            .get()
            .getMiniGameBuriedPointService()
            .reportGameLaunch(
                gameInfo.gameId,
                gameInfo.gameRoomId,
                isGamePlaying = true,
                recordId = gameInfo.recordId
            )
    }

    /**
     * Unlike the launch reports, recordId and recordTime here come from the parameters rather than
     * from gameInfo.
     */
    override fun reportMiniGameProcessTimeResultBack(
        gameInfo: MiniGameInfo,
        recordId: Long,
        recordTime: Long
    ) {
        VoiceCallBuriedPointServiceProvider
            .get()
            .getMiniGameBuriedPointService()
            .reportSmallGameExposure(
                gameInfo.gameId,
                gameInfo.gameRoomId,
                recordId,
                recordTime
            )
    }

    /**
     * Both wolf report callbacks are empty here.
     */
    override fun reportWolfChannelList(gameInfo: MiniGameInfo) {}

    override fun reportWolfCurrentBoardUserInfo(
        gameInfo: MiniGameInfo,
        roleId: Int,
        playersRoleId: String
    ) {
    }

    /**
     * 恢复初始状态
     */
    fun reset() {
        // The order is hide if visible, then release the mutex for sourceType 1, then reset the
        // game state.
        if (!isHidden) {
            // Hide当前Fragment
            fragmentManagerRef?.get()?.beginTransaction()?.hide(this)?.commitAllowingStateLoss()
        }
        MiniGameMutexHelper.release(sourceType)
        resetGameState()
    }
}
