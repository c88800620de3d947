/*
 * Hosts a mini game during a voice call, stacking comments, a user info bar, the game fragment at
 * fgMiniGame and the bottom bar. showGame makes the container visible and reloads the background
 * only when the game info changes. It then gives the fragment the game, the FragmentManager and
 * the bottom bar's exit view. The enabled flag only goes one way: deactivate, which also runs on
 * detach, clears it and resets the view. After that, showGame is ignored for this instance.
 * refreshState pushes mute and speaker state to the bottom bar, the user bar and the fragment's
 * sound.
 */
package com.zalnera.voicecall.ui.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.zalnera.base.ext.click
import com.zalnera.base.ext.getString
import com.zalnera.base.ext.quickVisible
import com.zalnera.component.ui.dialog.showConfirmDialog
import com.zalnera.minigame.bean.MiniGameInfo
import com.zalnera.voicecall.R
import com.zalnera.voicecall.bean.VoiceCallMiniGameCommentInfo
import com.zalnera.voicecall.biz.VoiceCallManager
import com.zalnera.voicecall.buriedPoint.VoiceCallBuriedPointServiceProvider
import com.zalnera.voicecall.databinding.VoicecallViewMiniGameContainerBinding
import com.zalnera.voicecall.ui.contract.IVoiceCallBottomOperationListener
import com.zalnera.voicecall.ui.fragment.VoiceCallMiniGameFragment
import com.dorvinia.cylavik.common.base.models.bean.SimpleUser
import com.dorvinia.cylavik.library.LZImageLoader

/**
 * 连麦小游戏容器，包含：消息组件 + 用户信息栏 + 游戏画布 + 底部操作栏
 */

class VoiceCallMiniGameContainerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {

    private val binding: VoicecallViewMiniGameContainerBinding =
        VoicecallViewMiniGameContainerBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Set to false only by deactivate and never set back to true in this class.
     */
    private var enabled = true
    /**
     * Minimize and report callbacks stay null until set, and taps do nothing while they are null.
     */
    private var onVoiceCallMinCallback: (() -> Unit)? = null
    private var onVoiceCallReportCallback: (() -> Unit)? = null
    /**
     * The last game shown, compared in showGame to decide whether to reload the background.
     */
    private var gameInfo: MiniGameInfo? = null

    init {
        initListeners()
    }

    private fun initListeners() {
        binding.tvVoiceCallMin.click {
            // Minimizing needs confirmation, and only a FragmentActivity context can show the
            // dialog.
            context?.let { ctx ->
                if (ctx is FragmentActivity) {
                    ctx.showConfirmDialog(
                        content = getString(R.string.voicecall_mini_game_minimize_confirm_tip),
                        onConfirmClick = {
                            onVoiceCallMinCallback?.invoke()
                        }
                    )
                }
            }
        }

        binding.btnReport.click {
            onVoiceCallReportCallback?.invoke()
        }

        // Tracking is skipped while no game has been shown, because gameInfo is still null.
        binding.mgBottomContainer.setOnSwitchGameCallback {
            // 埋点：切换游戏
            gameInfo?.let { game ->
                VoiceCallBuriedPointServiceProvider.get()
                    .getMiniGameBuriedPointService()
                    .reportSwitchGameClick(game.getName())
            }
        }
    }

    /**
     * Returns null for any context that is not a FragmentActivity, and callers then skip their
     * fragment work.
     */
    private fun getFragmentManager(): FragmentManager? {
        return (context as? FragmentActivity)?.supportFragmentManager
    }

    private fun getMiniGameFragment(): VoiceCallMiniGameFragment? {
        // Returns null if the slot is empty or holds another fragment type, so reset, loadGame and
        // updateGameSound are silently skipped.
        return (getFragmentManager()?.findFragmentById(R.id.fgMiniGame) as? VoiceCallMiniGameFragment)
    }

    private fun loadBackground(configBg: String) {
        // The view tag caches the last URL. If a new game has the same background as the previous
        // one, the method returns here without reloading.
        if (binding.ivMiniGameBg.tag == configBg) {
            return
        }
        // An empty URL hides the image, but the load call still runs and the tag is still stored.
        binding.ivMiniGameBg.quickVisible(configBg.isNotEmpty())
        LZImageLoader.getInstance().displayImage(configBg, binding.ivMiniGameBg)
        binding.ivMiniGameBg.tag = configBg
    }

    fun updateComments(miniGameComments: List<VoiceCallMiniGameCommentInfo>) {
        binding.mgComments.setComments(miniGameComments)
    }

    /**
     * Hides the container without touching enabled, so a later showGame can show it again.
     */
    fun resetView() {
        getMiniGameFragment()?.reset()
        this.quickVisible(false)
    }

    fun showGame(gameData: MiniGameInfo) {
        if (!enabled) {
            return
        }
        if (this.visibility != VISIBLE) {
            this.visibility = VISIBLE
        }

        // Equality check, so showing the same game info again skips the background step.
        if (this.gameInfo != gameData) {
            loadBackground(gameData.getConfigBg())
        }

        this.gameInfo = gameData
        // loadGame runs on every call, including repeats of the same game.
        getMiniGameFragment()?.loadGame(
            gameData,
            getFragmentManager(),
            binding.mgBottomContainer.getGameExitView()
        )
    }

    fun deactivate() {
        // Permanent for this instance, so every later showGame returns at once.
        enabled = false
        resetView()
    }

    fun setUserInfo(targetUserInfo: SimpleUser?, myUserInfo: SimpleUser?) {
        binding.mgUserInfo.setUserInfo(targetUserInfo, myUserInfo)
    }

    fun setFollowListeners(
        onAvatarClick: ((Long) -> Unit)?,
        onFollowClick: ((Long, Boolean) -> Unit)?
    ) {
        // Null user ids are dropped, and the follow callback always receives true whatever flag
        // the user bar passes.
        binding.mgUserInfo.setOnClickListeners(
            { userId -> userId?.let { onAvatarClick?.invoke(it) } },
            { userId, _ -> userId?.let { onFollowClick?.invoke(it, true) } }
        )
    }

    fun setDuration(duration: String) {
        binding.mgUserInfo.setDuration(duration)
    }

    fun refreshState() {
        binding.mgBottomContainer.refreshIcons()
        // The user bar's mute marker is shown exactly when the mic is muted.
        binding.mgUserInfo.setMuteStateVisible(VoiceCallManager.micMuted)
        getMiniGameFragment()?.updateGameSound()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Detaching deactivates the view for good, so it will not show games if it is attached
        // again.
        deactivate()
    }

    fun setFollowState(isFollow: Boolean) {
        binding.mgUserInfo.setFollowState(isFollow)
    }

    fun setOnVoiceCallBottomOperationListener(listener: IVoiceCallBottomOperationListener) {
        // The listener is not kept here; it goes straight to the bottom bar.
        binding.mgBottomContainer.setOnVoiceCallBottomOperationListener(listener)
    }

    fun setOnVoiceCallMin(onVoiceCallMin: () -> Unit) {
        onVoiceCallMinCallback = onVoiceCallMin
    }

    fun setOnVoiceCallReport(onVoiceCallReport: () -> Unit) {
        onVoiceCallReportCallback = onVoiceCallReport
    }
}
