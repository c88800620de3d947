/*
 * Shows a central announcement panel in one of three layouts: the opening title, the round
 * countdown, or the no-grab result. The layout is chosen from the bound view model's phase mode.
 * bind registers property callbacks that post back to this view. From there, refreshView rebuilds
 * the whole panel, or updateSeconds rewrites only the seconds label. refreshView hides all groups,
 * fills the one for the current mode, and plays the entrance animation only when the phase
 * changes. It then shows or hides the whole view without a fade. show and hide share animState
 * with the fade helpers, which lets show interrupt a running fade-out. unbindViewModel, which also
 * runs on detach, removes the callbacks and stops the sound player.
 */
package com.zentezo.bizarch.dolphin.roundui.interaction.view

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.animation.OvershootInterpolator
import android.widget.FrameLayout
import androidx.core.view.isVisible
import com.zentezo.bizarch.dolphin.base.utils.DLog
import com.zentezo.bizarch.dolphin.commonui.protocol.IDolphinView
import com.zentezo.bizarch.dolphin.commonui.protocol.IDolphinViewModel
import com.zentezo.bizarch.dolphin.roundui.R
import com.zentezo.bizarch.dolphin.roundui.databinding.ViewDolphinRoundPhaseAnnounceBinding
import com.zentezo.bizarch.dolphin.roundui.enums.DolphinRoundUIPhaseAnnounceMode
import com.zentezo.bizarch.dolphin.roundui.interaction.DolphinRoundViewAnimState
import com.zentezo.bizarch.dolphin.roundui.interaction.fadeInRoundView
import com.zentezo.bizarch.dolphin.roundui.interaction.viewmodel.DolphinRoundPhaseAnnounceViewModel
import com.zentezo.bizarch.dolphin.roundui.style.StyleUtil
import com.zentezo.bizarch.dolphin.roundui.util.DolphinRoundSystemSoundPlayer
import com.zentezo.component.tekiapm.tracer.block.MethodTracer

/**
 * DolphinRoundPhaseAnnounceView - 统一的中部阶段广播组件。
 *
 * 负责节目开始、本轮抢答、轮间无人抢答等中部展示态（布局切换、文案、倒计时与淡入淡出动画）。
 *
 * 无人抢答时播放的音效路径由 viewModel.subtitle 提供。
 *
 */
class DolphinRoundPhaseAnnounceView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), IDolphinView<IDolphinViewModel> {

    /**
     * Null while unbound. Both refresh paths return early on null, so callbacks that were posted
     * before unbinding then do nothing.
     */
    private var viewModel: DolphinRoundPhaseAnnounceViewModel? = null
    /**
     * The noGrabVisible value that the no-grab sound last played for. It is null until the first
     * NO_GRAB refresh, so that first refresh plays the sound whatever the value.
     */
    private var lastTrigger: Boolean? = null

    private val binding: ViewDolphinRoundPhaseAnnounceBinding =
        ViewDolphinRoundPhaseAnnounceBinding.inflate(LayoutInflater.from(context), this)
    private val soundPlayer = DolphinRoundSystemSoundPlayer(context)

    // 显隐动画状态
    private var animState = DolphinRoundViewAnimState.NONE

    // 上次显示的阶段标识，用于避免同一阶段重复触发动画
    private var lastPhaseIndex = -1

    /**
     * post defers the work to the view's message queue, so view updates never run inside the
     * property setter. Each property change queues its own full refresh.
     */
    private val refreshObserver = object : androidx.databinding.Observable.OnPropertyChangedCallback() {
        override fun onPropertyChanged(sender: androidx.databinding.Observable?, propertyId: Int) {
            MethodTracer.i(60686)
            this@DolphinRoundPhaseAnnounceView.post { refreshFromCallback() }
            MethodTracer.o(60686)
        }
    }

    /**
     * Only roundNumber uses this observer. A per-second tick therefore rewrites just the seconds
     * label and never replays the entrance animation or the sound.
     */
    private val remainingSecondsObserver = object : androidx.databinding.Observable.OnPropertyChangedCallback() {
        override fun onPropertyChanged(sender: androidx.databinding.Observable?, propertyId: Int) {
            MethodTracer.i(60719)
            this@DolphinRoundPhaseAnnounceView.post { updateSecondsFromCallback() }
            MethodTracer.o(60719)
        }
    }

    private fun resetState() {
    }

    /**
     * Rebuilds the panel from the view model's current values and derives a phase index: 0
     * opening, 1 round intro, 2 no grab, -1 any other mode. That index drives both the entrance
     * animation and the overall visibility.
     */
    private fun refreshView() {
        MethodTracer.i(60773)
        val vm = viewModel ?: run {
            MethodTracer.o(60773)
            return
        }
        val phaseMode = vm.phaseMode.get()
        // Hiding every group first leaves exactly one visible afterwards, or none when the mode
        // matches no branch.
        binding.openingGroup.isVisible = false
        binding.countdownGroup.isVisible = false
        binding.noGrabGroup.isVisible = false
        var phaseIndex = -1
        when (phaseMode) {
            DolphinRoundUIPhaseAnnounceMode.OPENING -> {
                binding.openingGroup.isVisible = true
                StyleUtil.applyImage(binding.openingTitle, vm.openingTitleImageRes)
                // 节目开始即触发淡入动画
                phaseIndex = 0
            }
            DolphinRoundUIPhaseAnnounceMode.ROUND_INTRO -> {
                binding.countdownGroup.isVisible = true
                binding.roundPrefixText.text = context.getString(R.string.roundui_center_countdown_prefix)
                // A null countdown shows "0" here rather than clearing the big number.
                val seconds = vm.countdownSeconds.get() ?: 0
                binding.roundNumberText.text = seconds.toString()
                binding.roundSuffixText.text = context.getString(R.string.roundui_center_countdown_suffix)
                with(StyleUtil) {
                    applyTextStyle(binding.roundPrefixText, vm.roundAffixTextStyle)
                    applyTextStyle(binding.roundNumberText, vm.roundNumberTextStyle)
                    applyTextStyle(binding.roundSuffixText, vm.roundAffixTextStyle)
                    // Only an explicit true picks the grab label; null or false picks the respond
                    // label.
                    val phaseLabelRes = if (vm.introVisible.get() == true) vm.grabPhaseLabelImageRes else vm.respondPhaseLabelImageRes
                    applyImage(binding.phaseLabel, phaseLabelRes)
                    // roundNumber is shown as seconds: for example 8 becomes "8s", while 0, a
                    // negative value or null shows nothing. updateSeconds applies the same rule on
                    // each tick.
                    val secondsText = vm.roundNumber.get() ?: 0
                    binding.seconds.text = if (secondsText > 0) "${secondsText}s" else ""
                    applyTextStyle(binding.seconds, vm.roundIntroSecondsTextStyle)
                }
                // 轮次介绍倒计时也触发淡入动画
                phaseIndex = 1
            }
            DolphinRoundUIPhaseAnnounceMode.NO_GRAB -> {
                binding.noGrabGroup.isVisible = true
                val seconds = vm.roundNumber.get() ?: 0
                with(StyleUtil) {
                    applyImage(binding.resultNone, vm.noGrabTitleImageRes)
                    binding.noGrabSeconds.text = if (seconds > 0) "${seconds}s" else ""
                    applyTextStyle(binding.noGrabNextSong, vm.noGrabNextSongTextStyle)
                    applyTextStyle(binding.noGrabSeconds, vm.noGrabSecondsTextStyle)
                }
                // Runs on every NO_GRAB refresh, including those caused by unrelated property
                // changes. The method itself filters out repeats.
                playNoneResultSound(vm)
                // 无人抢答也触发淡入动画
                phaseIndex = 2
            }
            else -> {
            }
        }

        // 按阶段调整提示区位置
        val params = binding.noGrabGroup.layoutParams as LayoutParams
        // Gravity and margin are reset in every mode, so the 35dp end offset used for NO_GRAB does
        // not carry over to the next phase.
        if (phaseMode == DolphinRoundUIPhaseAnnounceMode.NO_GRAB) {
            params.gravity = Gravity.END
            params.marginEnd = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                35f,
                resources.displayMetrics
            ).toInt()
        } else {
            params.gravity = Gravity.CENTER_HORIZONTAL
            params.marginEnd = 0
        }
        // Setting the params back again is what makes the view apply the changed gravity and
        // margin.
        binding.noGrabGroup.layoutParams = params

        // 当阶段切换时触发淡入动画
        if (phaseIndex != lastPhaseIndex && phaseIndex >= 0) {
            lastPhaseIndex = phaseIndex
            val targetView = when (phaseIndex) {
                0 -> binding.openingGroup
                1 -> binding.countdownGroup
                2 -> binding.noGrabGroup
                else -> null
            }
            targetView?.let { animateIn(it) }
        }

        // 同步整体显隐
        val shouldShow = vm.grabVisible.get() ?: true
        if (shouldShow && phaseIndex >= 0) {
            if (visibility != View.VISIBLE) {
                // Shows without a fade; the child group's entrance animation started above carries
                // the visual transition.
                show(animate = false)
            }
        } else {
            lastPhaseIndex = -1 // 重置以便下次页面出现时正常触发
            hide(animate = false)
        }
        MethodTracer.o(60773)
    }

    /**
     * Takes the seconds text from roundNumber and writes it to whichever group is visible. The
     * countdown group is checked first, and nothing is written when neither is visible.
     */
    private fun updateSeconds() {
        MethodTracer.i(60776)
        val vm = viewModel ?: run {
            MethodTracer.o(60776)
            return
        }
        val seconds = vm.roundNumber.get() ?: 0
        val secondsText = if (seconds > 0) "${seconds}s" else ""
        if (binding.countdownGroup.isVisible) {
            binding.seconds.text = secondsText
        } else if (binding.noGrabGroup.isVisible) {
            binding.noGrabSeconds.text = secondsText
        }
        MethodTracer.o(60776)
    }

    override fun bindViewModel(model: IDolphinViewModel) {
        MethodTracer.i(60784)
        // The cast throws for any other view model type.
        bind(model as DolphinRoundPhaseAnnounceViewModel)
        MethodTracer.o(60784)
    }

    fun bind(viewModel: DolphinRoundPhaseAnnounceViewModel) {
        MethodTracer.i(60770)
        // Dropping the previous view model first keeps the shared observers from staying
        // registered on two models at once.
        unbindViewModel()
        DLog.i(TAG, DLog.format(message = "bind phase announce viewModel"))
        viewModel.applyStyles(context)
        this.viewModel = viewModel
        resetState()
        viewModel.grabVisible.addOnPropertyChangedCallback(refreshObserver)
        viewModel.phaseMode.addOnPropertyChangedCallback(refreshObserver)
        viewModel.countdownSeconds.addOnPropertyChangedCallback(refreshObserver)
        viewModel.introVisible.addOnPropertyChangedCallback(refreshObserver)
        viewModel.roundNumber.addOnPropertyChangedCallback(remainingSecondsObserver)
        viewModel.subtitle.addOnPropertyChangedCallback(refreshObserver)
        viewModel.noGrabVisible.addOnPropertyChangedCallback(refreshObserver)
        // Renders synchronously so the panel matches the new model before any callback arrives.
        refreshView()
        MethodTracer.o(60770)
    }

    /**
     * 隐藏界面。
     *
     * @param animate 是否带淡出动画
     */
    fun hide(animate: Boolean = true) {
        MethodTracer.i(60778)
        // A GONE or INVISIBLE view is left untouched, even by a call with animate set to false.
        if (visibility != View.VISIBLE) {
            MethodTracer.o(60778)
            return
        }
        if (animate) {
            animState = DolphinRoundViewAnimState.HIDE
            fadeOut(200)
        } else {
            // Cancelling skips the pending end action of a running fade, so a fade already under
            // way cannot later change visibility or animState.
            animate().cancel()
            visibility = View.GONE
            // Alpha is restored because a fade-out leaves it at 0, and later non-animated shows
            // rely on it being opaque.
            alpha = 1f
            animState = DolphinRoundViewAnimState.NONE
        }
        MethodTracer.o(60778)
    }

    /**
     * 显示界面。
     *
     * @param animate 是否带淡入动画
     */
    fun show(animate: Boolean = true) {
        MethodTracer.i(60777)
        // This call does nothing when the view is already VISIBLE, except while a fade-out is in
        // progress: that fade is replaced by this show.
        if (visibility == View.VISIBLE && animState != DolphinRoundViewAnimState.HIDE) {
            MethodTracer.o(60777)
            return
        }
        if (animate) {
            animState = DolphinRoundViewAnimState.SHOW
            fadeIn(250)
        } else {
            // Cancelling here drops any pending fade-out end action, which would otherwise set
            // GONE after this show.
            animate().cancel()
            visibility = View.VISIBLE
            alpha = 1f
            animState = DolphinRoundViewAnimState.NONE
        }
        MethodTracer.o(60777)
    }

    /** 阶段切换时的入场动画：轻微放大 + 上移 + 渐显 */
    private fun animateIn(view: View) {
        MethodTracer.i(60774)
        // 初始状态：缩小、透明、偏移
        view.scaleX = 0.95f
        view.scaleY = 0.95f
        view.alpha = 0f
        // Starts 20dp below the final position and slides up to zero.
        view.translationY = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, 20f, resources.displayMetrics
        )
        // 动画：弹性放大 + 上移到位 + 渐显
        view.animate()
            .cancel()

        // OvershootInterpolator with tension 1.5 carries the values slightly past their targets
        // before settling, which gives the small bounce.
        view.animate()
            .scaleX(1f)
            .scaleY(1f)
            .alpha(1f)
            .translationY(0f)
            .setDuration(200)
            .setInterpolator(OvershootInterpolator(1.5f))
            .start()
        MethodTracer.o(60774)
    }

    private fun fadeIn(durationMs: Long) {
        MethodTracer.i(60779)
        fadeInRoundView(durationMs)
        // Attaches onFadeInEnd to the view's property animator so animState returns to NONE when
        // the fade finishes.
        animate().withEndAction { onFadeInEnd() }
        MethodTracer.o(60779)
    }

    private fun fadeOut(durationMs: Long) {
        MethodTracer.i(60780)
        // Stops any running fade-in before fading alpha to 0. Alpha stays at 0 after the fade;
        // only a later non-animated show restores it.
        animate().cancel()
        animate().alpha(0f).setDuration(durationMs).withEndAction { onFadeOutEnd() }.start()
        MethodTracer.o(60780)
    }

    private fun onFadeInEnd() {
        MethodTracer.i(60782)
        animState = DolphinRoundViewAnimState.NONE
        MethodTracer.o(60782)
    }

    private fun onFadeOutEnd() {
        MethodTracer.i(60783)
        // GONE is set only when the fade completes, which is why show treats a VISIBLE view in
        // HIDE state as still showable.
        visibility = View.GONE
        animState = DolphinRoundViewAnimState.NONE
        MethodTracer.o(60783)
    }

    override fun onDetachedFromWindow() {
        MethodTracer.i(60772)
        super.onDetachedFromWindow()
        // Removes the callbacks so the view model does not keep reaching this detached view.
        unbindViewModel()
        soundPlayer.release()
        MethodTracer.o(60772)
    }

    /** 释放绑定并解绑回调。 */
    override fun unbindViewModel() {
        MethodTracer.i(60771)
        DLog.i(TAG, DLog.format(message = "unbind phase announce viewModel"))
        viewModel?.let { vm ->
            vm.grabVisible.removeOnPropertyChangedCallback(refreshObserver)
            vm.phaseMode.removeOnPropertyChangedCallback(refreshObserver)
            vm.countdownSeconds.removeOnPropertyChangedCallback(refreshObserver)
            vm.introVisible.removeOnPropertyChangedCallback(refreshObserver)
            vm.roundNumber.removeOnPropertyChangedCallback(remainingSecondsObserver)
            vm.subtitle.removeOnPropertyChangedCallback(refreshObserver)
            vm.noGrabVisible.removeOnPropertyChangedCallback(refreshObserver)
        }
        // Stops any sound still playing when the panel loses its model.
        soundPlayer.stop()
        viewModel = null
        MethodTracer.o(60771)
    }

    private fun refreshFromCallback() {
        MethodTracer.i(60785)
        refreshView()
        MethodTracer.o(60785)
    }

    private fun updateSecondsFromCallback() {
        MethodTracer.i(60786)
        updateSeconds()
        MethodTracer.o(60786)
    }

    private fun playNoneResultSound(vm: DolphinRoundPhaseAnnounceViewModel) {
        MethodTracer.i(60775)
        val trigger = vm.noGrabVisible.get() ?: false
        // Plays once per change of noGrabVisible. For example, the first refresh (null to false)
        // plays, a second refresh with false is skipped, and a switch to true plays again.
        if (lastTrigger == trigger) {
            DLog.i(
                TAG,
                DLog.format(message = "skip none result sound, replay trigger consumed", metadata = mapOf("trigger" to trigger))
            )
            MethodTracer.o(60775)
            return
        }
        lastTrigger = trigger

        // The subtitle property carries the audio path, which can be null.
        val audioPath = vm.subtitle.get()
        DLog.i(
            TAG,
            DLog.format(message = "play none result sound", metadata = mapOf("path" to (audioPath ?: ""), "trigger" to trigger))
        )
        soundPlayer.play(audioPath)
        MethodTracer.o(60775)
    }

    companion object {
        private const val TAG = "DolphinRoundPhaseAnnounceView"
    }
}
