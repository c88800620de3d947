package com.zentezo.bizarch.dolphin.roundui.grabrespond

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.zentezo.bizarch.dolphin.commonui.style.DolphinImageRes
import com.zentezo.bizarch.dolphin.commonui.utils.image.DolphinImageLoadOptions
import com.zentezo.bizarch.dolphin.commonui.utils.image.DolphinImageLoader
import com.zentezo.bizarch.dolphin.roundui.enums.DolphinRoundUIGrabRespondType
import com.zentezo.bizarch.dolphin.roundui.enums.DolphinRoundUITeamType

/**
 * The grab or respond button of a round PK (written from its caller, the grab/respond dialog): it
 * shows the button image of the bound view model's mode and team, reports taps, and reports once
 * when the view model's countdown, having run, reaches zero.
 */
class DolphinRoundGrabRespondButtonView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    private var viewModel: DolphinRoundGrabRespondButtonViewModel? = null
    private var onClick: (() -> Unit)? = null
    private var onCountdownEnd: (() -> Unit)? = null
    private var countdownStarted = false
    private val refresh: () -> Unit = { render() }

    init {
        setOnClickListener { onClick?.invoke() }
    }

    fun setOnClick(block: () -> Unit) {
        onClick = block
    }

    fun setOnCountdownEnd(block: () -> Unit) {
        onCountdownEnd = block
    }

    fun bindGrabViewModel(viewModel: DolphinRoundGrabRespondButtonViewModel) {
        this.viewModel?.removeListener(refresh)
        this.viewModel = viewModel
        countdownStarted = false
        viewModel.prepareStyles(context)
        viewModel.addListener(refresh)
        render()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        viewModel?.removeListener(refresh)
    }

    private fun render() {
        val vm = viewModel ?: return
        val teamB = vm.teamSide.get() == DolphinRoundUITeamType.TEAM_B
        // UNKNOWN falls back to team A, as the quick gift button does.
        val image = when (vm.mode.get()) {
            DolphinRoundUIGrabRespondType.RESPOND -> if (teamB) vm.teamBRespondButtonImageRes else vm.teamARespondButtonImageRes
            else -> if (teamB) vm.teamBGrabButtonImageRes else vm.teamAGrabButtonImageRes
        }
        showImage(image)
        val remaining = vm.remainingSeconds.get() ?: 0
        if (remaining > 0) {
            countdownStarted = true
        } else if (countdownStarted) {
            countdownStarted = false
            onCountdownEnd?.invoke()
        }
    }

    private fun showImage(image: DolphinImageRes) {
        if (image.hasResId()) {
            setImageResource(image.resID)
        } else {
            image.url?.let { DolphinImageLoader.loadImage(this, it, DolphinImageLoadOptions()) }
        }
    }
}
