/*
 * Bottom control bar for the mini-game mode of a voice call, with mute, speaker, hang-up and
 * switch-game buttons plus an exit-game view that is handed to the game fragment. Mute, speaker
 * and hang-up taps go to a single listener set through setOnVoiceCallBottomOperationListener, so
 * they do nothing until it is set. Hang-up reaches the listener only after a confirm dialog. Icons
 * are not changed by taps: they read VoiceCallManager state only when refreshIcons is called.
 */
package com.zalnera.voicecall.ui.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import com.zalnera.base.ext.click
import com.zalnera.base.ext.getString
import com.zalnera.component.ui.dialog.showConfirmDialog
import com.zalnera.voicecall.R
import com.zalnera.voicecall.biz.VoiceCallManager
import com.zalnera.voicecall.databinding.VoicecallViewMiniGameBottomOperationBinding
import com.zalnera.voicecall.ui.contract.IVoiceCallBottomOperationListener
import com.zalnera.voicecall.ui.dialog.VoiceCallMiniGameListDialog

class VoiceCallMiniGameBottomOperationView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {

    private val binding: VoicecallViewMiniGameBottomOperationBinding =
        VoicecallViewMiniGameBottomOperationBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Null until set, and taps on the forwarding buttons are dropped while it is null.
     */
    private var listener: IVoiceCallBottomOperationListener? = null

    /**
     * Optional hook run before the game list dialog opens; the container uses it for tracking.
     */
    private var switchGameCallback: (() -> Unit)? = null

    init {
        initListeners()
    }

    private fun initListeners() {
        binding.ivMute.click(800L) {
            listener?.onMuteBtnClick(it)
        }
        binding.ivSpeaker.click(800L) {
            listener?.onSpeakerBtnClick(it)
        }
        binding.tvHangUp.click(800L) {
            // When the context is not a FragmentActivity, no dialog is shown and the listener is
            // never told.
            context?.let { ctx ->
                if (ctx is FragmentActivity) {
                    // The listener gets tvHangUp directly because the confirm callback runs later,
                    // outside the click lambda.
                    ctx.showConfirmDialog(
                        content = getString(R.string.voicecall_mini_game_hang_up_confirm_tip),
                        onConfirmClick = {
                            listener?.onHangupBtnClick(binding.tvHangUp)
                        }
                    )
                }
            }
        }
        // Unlike the other buttons, this one is registered without the 800L argument.
        binding.ivSwitchGame.click {
            // Runs first, even when no dialog can be shown because the context is not a
            // FragmentActivity.
            switchGameCallback?.invoke()
            context?.let { ctx ->
                if (ctx is FragmentActivity) {
                    val fragmentManager = ctx.supportFragmentManager
                    VoiceCallMiniGameListDialog.show(
                        fragmentManager,
                        1,
                        VoiceCallManager.callId,
                        1
                    )
                }
            }
        }
    }

    private fun updateMuteIcon() {
        binding.ivMute.setImageResource(
            if (VoiceCallManager.micMuted) R.drawable.icon_mic_mute
            else R.drawable.icon_mic
        )
    }

    private fun updateSpeakerIcon() {
        binding.ivSpeaker.setImageResource(
            if (VoiceCallManager.isSpeakerOn) R.drawable.icon_hands_free
            else R.drawable.icon_hands_free_close
        )
    }

    /**
     * Call this after mute or speaker state changes, since the click handlers leave the icons as
     * they are.
     */
    fun refreshIcons() {
        updateMuteIcon()
        updateSpeakerIcon()
    }

    /**
     * 获取"退出游戏"按钮视图，用于传给小游戏fragment
     */
    fun getGameExitView(): View {
        // No click handler is set here; the container passes this view to the game fragment in
        // showGame.
        return binding.ivFinishGame
    }

    /**
     * 设置切换游戏回调
     */
    fun setOnSwitchGameCallback(callback: (() -> Unit)?) {
        // Passing null removes the hook.
        switchGameCallback = callback
    }

    fun setOnVoiceCallBottomOperationListener(listener: IVoiceCallBottomOperationListener) {
        this.listener = listener
    }

}
