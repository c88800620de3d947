/*
 * Shows a round countdown panel with the remaining seconds and a stage label, and fades itself in
 * and out. bindViewModel stores the model, registers two property callbacks and renders once;
 * after that, each callback posts a refresh of its own text. show and hide change visibility
 * either at once or through slide-and-fade animations. animState records which animation is still
 * running, so show can tell a fade-out from a settled visible panel. Detaching from the window
 * unbinds the model.
 */
package com.zentezo.bizarch.dolphin.roundui.interaction.view

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.animation.OvershootInterpolator
import android.widget.FrameLayout

import androidx.databinding.Observable

import com.zentezo.bizarch.dolphin.base.utils.DLog
import com.zentezo.bizarch.dolphin.commonui.protocol.IDolphinView
import com.zentezo.bizarch.dolphin.roundui.databinding.ViewDolphinRoundCountdownBinding
import com.zentezo.bizarch.dolphin.roundui.enums.DolphinRoundUIGrabRespondType
import com.zentezo.bizarch.dolphin.roundui.interaction.DolphinRoundViewAnimState
import com.zentezo.bizarch.dolphin.roundui.interaction.viewmodel.DolphinRoundCountdownViewModel
import com.zentezo.bizarch.dolphin.roundui.style.StyleUtil
import com.zentezo.component.tekiapm.tracer.block.MethodTracer

internal class DolphinRoundCountdownView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), IDolphinView<DolphinRoundCountdownViewModel> {

    companion object {
        private const val TAG = "DolphinRoundCountdownView"
    }

    /**
     * Inflating with this as the parent attaches the layout's views to this FrameLayout during
     * construction.
     */
    private val binding: ViewDolphinRoundCountdownBinding =
        ViewDolphinRoundCountdownBinding.inflate(LayoutInflater.from(context), this)

    private var viewModel: DolphinRoundCountdownViewModel? = null
    /**
     * SHOW or HIDE only while a fade is running; fade end actions and immediate show or hide set
     * it back to NONE.
     */
    private var animState: DolphinRoundViewAnimState = DolphinRoundViewAnimState.NONE

    /** 仅倒计时秒数变化需要刷新倒计时显示。 */
    private val remainingSecondsObserver = object : Observable.OnPropertyChangedCallback() {
        override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
            MethodTracer.i(59690)
            // post runs the refresh on the view's UI thread, so a change raised from another
            // thread never touches views directly.
            post {
                MethodTracer.i(59691)
                updateCountdownText()
                MethodTracer.o(59691)
            }
            MethodTracer.o(59690)
        }
    }

    /** 抢答类型变化时刷新阶段标签。 */
    private val grabRespondTypeObserver = object : Observable.OnPropertyChangedCallback() {
        override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
            MethodTracer.i(59674)
            post {
                MethodTracer.i(59675)
                updateStageLabel()
                MethodTracer.o(59675)
            }
            MethodTracer.o(59674)
        }
    }

    override fun bindViewModel(viewModel: DolphinRoundCountdownViewModel) {
        MethodTracer.i(59699)
        // Unbinding first removes the callbacks from any earlier model, so rebinding, even to the
        // same model, never registers them twice.
        unbindViewModel()
        DLog.i(TAG, DLog.format(message = "bind countdown viewModel"))
        viewModel.applyContext(context)
        this.viewModel = viewModel
        onViewModelBound()
        viewModel.countdown.addOnPropertyChangedCallback(remainingSecondsObserver)
        // This observer is registered on stageLabel, so stage label changes are what refresh the
        // label.
        viewModel.stageLabel.addOnPropertyChangedCallback(grabRespondTypeObserver)
        // Callbacks fire only on later changes, so this synchronous refresh renders the values
        // already in the model.
        refreshViews()
        MethodTracer.o(59699)
    }

    override fun unbindViewModel() {
        MethodTracer.i(59700)
        DLog.i(TAG, DLog.format(message = "unbind countdown viewModel"))
        viewModel?.let {
            it.countdown.removeOnPropertyChangedCallback(remainingSecondsObserver)
            it.stageLabel.removeOnPropertyChangedCallback(grabRespondTypeObserver)
        }
        viewModel = null
        MethodTracer.o(59700)
    }

    override fun onDetachedFromWindow() {
        MethodTracer.i(59701)
        super.onDetachedFromWindow()
        // After detaching, the model no longer holds this view through its callbacks;
        // bindViewModel must be called again to resume updates.
        unbindViewModel()
        MethodTracer.o(59701)
    }

    private fun refreshViews() {
        MethodTracer.i(59702)
        updateStageLabel()
        updateCountdownText()
        MethodTracer.o(59702)
    }

    private fun updateStageLabel() {
        MethodTracer.i(59703)
        // With no bound model this does nothing, but the early return still closes the trace.
        val viewModel = viewModel ?: run {
            MethodTracer.o(59703)
            return
        }
        binding.stageLabelText.text =
            DolphinRoundUIGrabRespondType.labelOf(context, viewModel.stageLabel.get())
        StyleUtil.applyTextStyle(binding.stageLabelText, viewModel.stageLabelTextStyle)
        MethodTracer.o(59703)
    }

    private fun updateCountdownText() {
        MethodTracer.i(59704)
        val viewModel = viewModel ?: run {
            MethodTracer.o(59704)
            return
        }
        // A null count is treated as 0. For example, 5 shows "5s" with the countdown style, while
        // 0 or a negative value clears the text and collapses the view with GONE.
        val seconds = viewModel.countdown.get() ?: 0
        if (seconds > 0) {
            binding.countdownText.text = "${seconds}s"
            binding.countdownText.visibility = View.VISIBLE
            StyleUtil.applyTextStyle(binding.countdownText, viewModel.countdownTextStyle)
        } else {
            binding.countdownText.text = ""
            binding.countdownText.visibility = View.GONE
        }
        MethodTracer.o(59704)
    }

    /** 显示倒计时面板，可选择是否执行动画。 */
    fun show(animate: Boolean) {
        MethodTracer.i(59705)
        // Already visible means nothing to do, except while a fade-out is still running, since
        // visibility stays VISIBLE until its end action.
        if (visibility == View.VISIBLE && animState != DolphinRoundViewAnimState.HIDE) {
            MethodTracer.o(59705)
            return
        }
        // If a fade-out is running, fadeIn cancels it and restarts from alpha 0 below the resting
        // position.
        if (animate) {
            animState = DolphinRoundViewAnimState.SHOW
            fadeIn(250L)
        } else {
            // Cancelling stops a running fade before its end action can set GONE, then clears any
            // alpha or offset a partial animation left behind.
            animate().cancel()
            visibility = View.VISIBLE
            alpha = 1f
            translationY = 0f
            animState = DolphinRoundViewAnimState.NONE
        }
        MethodTracer.o(59705)
    }

    /** 隐藏倒计时面板，可选择是否执行动画。 */
    fun hide(animate: Boolean) {
        MethodTracer.i(59706)
        // During a fade-in the view is already VISIBLE, so hide interrupts it; a repeated animated
        // hide restarts the fade-out from the current alpha.
        if (visibility != View.VISIBLE) {
            MethodTracer.o(59706)
            return
        }
        if (animate) {
            animState = DolphinRoundViewAnimState.HIDE
            fadeOut(200L)
        } else {
            animate().cancel()
            visibility = View.GONE
            alpha = 1f
            animState = DolphinRoundViewAnimState.NONE
        }
        MethodTracer.o(59706)
    }

    /** 进场动画：淡入 + 从下方滑入。 */
    private fun fadeIn(durationMs: Long) {
        MethodTracer.i(59707)
        animate().cancel()
        alpha = 0f
        // Starts 20dp below rest, converted with the display density; at density 3.0 that is 60px.
        // The overshoot lets the slide pass its target slightly before it settles.
        translationY = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20f, resources.displayMetrics)
        visibility = View.VISIBLE
        animate()
            .alpha(1f)
            .translationY(0f)
            .setDuration(durationMs)
            .setInterpolator(OvershootInterpolator(1.5f))
            .withEndAction {
                MethodTracer.i(59710)
                // An animation stopped by animate().cancel() skips this end action, so the caller
                // that cancels it has to set animState itself.
                animState = DolphinRoundViewAnimState.NONE
                MethodTracer.o(59710)
            }
            .start()
        MethodTracer.o(59707)
    }

    /** 退场动画：淡出 + 向上滑出。 */
    private fun fadeOut(durationMs: Long) {
        MethodTracer.i(59708)
        animate().cancel()
        // Ends 20dp above rest with alpha 0; fadeIn resets both values before the next entry.
        val targetTranslationY = -TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20f, resources.displayMetrics)
        animate()
            .alpha(0f)
            .translationY(targetTranslationY)
            .setDuration(durationMs)
            .setInterpolator(OvershootInterpolator(1.5f))
            .withEndAction {
                MethodTracer.i(59711)
                visibility = View.GONE
                animState = DolphinRoundViewAnimState.NONE
                MethodTracer.o(59711)
            }
            .start()
        MethodTracer.o(59708)
    }

    /**
     * Called by bindViewModel after the model is stored and before any observer is added.
     */
    private fun onViewModelBound() {
    }
}
