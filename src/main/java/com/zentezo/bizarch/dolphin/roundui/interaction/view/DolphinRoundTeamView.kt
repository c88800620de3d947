/*
 * Shows one team's animated PAG background with a row of overlapping seat avatars, driven by a
 * DolphinRoundTeamViewModel. Binding registers three property callbacks on the view model, and
 * each one posts a UI-thread refresh of the seat row, the background resource or the alpha.
 * normalFlag picks the normal or highlighted background, and a true highlightFlag dims the whole
 * view to 0.3 alpha. showView and hideView fade the view while sliding it horizontally, and
 * animState lets a show interrupt a running hide. Detaching from the window unbinds and stops the
 * effect, so a reattached view must be bound again.
 */
package com.zentezo.bizarch.dolphin.roundui.interaction.view

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.view.animation.OvershootInterpolator
import android.widget.FrameLayout
import androidx.databinding.Observable
import com.zentezo.bizarch.dolphin.base.utils.DLog
import com.zentezo.bizarch.dolphin.commonui.effectplayer.DolphinEffectPlayer
import com.zentezo.bizarch.dolphin.commonui.protocol.IDolphinView
import com.zentezo.bizarch.dolphin.commonui.protocol.IDolphinViewModel
import com.zentezo.bizarch.dolphin.roundui.databinding.ViewDolphinRoundTeamBinding
import com.zentezo.bizarch.dolphin.roundui.enums.DolphinRoundUITeamType
import com.zentezo.bizarch.dolphin.roundui.interaction.DolphinRoundViewAnimState
import com.zentezo.bizarch.dolphin.roundui.interaction.viewmodel.DolphinRoundTeamSeatViewModel
import com.zentezo.bizarch.dolphin.roundui.interaction.viewmodel.DolphinRoundTeamViewModel
import com.zentezo.bizarch.dolphin.roundui.util.PagUtil

/**
 * 小队视图。
 * 展示单个阵营的底图和麦位头像。
 */
class DolphinRoundTeamView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr), IDolphinView<IDolphinViewModel> {

    /**
     * Assigned in init, after effectPlayer has been built by its property initializer.
     */
    private val binding: ViewDolphinRoundTeamBinding

    /**
     * Null while unbound; every refresh and layout method then returns early or uses defaults.
     */
    private var viewModel: DolphinRoundTeamViewModel? = null
    /**
     * HIDE only between hideWithAnimation starting and its end action; showView reads it to decide
     * whether to proceed.
     */
    private var animState: DolphinRoundViewAnimState = DolphinRoundViewAnimState.NONE

    /**
     * Fills the whole view and is inserted in init as the bottom child.
     */
    private val effectPlayer: DolphinEffectPlayer = DolphinEffectPlayer(context).apply {
        layoutParams = LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.MATCH_PARENT
        )
    }

    init {
        // Passing this as the parent attaches the inflated layout directly as a child of this
        // FrameLayout.
        binding = ViewDolphinRoundTeamBinding.inflate(LayoutInflater.from(context), this)
        // Index 0 makes the effect draw beneath the inflated avatar content.
        addView(effectPlayer, 0)
    }

    /**
     * 队数据变化时重新刷新座位区域。
     */
    private val seatsObserver = object : Observable.OnPropertyChangedCallback() {
        override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
            // post queues the work on the view's message queue, so the UI is touched on the main
            // thread after the callback returns.
            post { updateSeats() }
        }
    }

    /**
     * 高亮态变化时，重新选择对应的底图资源。
     */
    private val isHighlightedObserver = object : Observable.OnPropertyChangedCallback() {
        override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
            post { applyHighlightState() }
        }
    }

    /**
     * 整体变暗透明度变化时，同步更新当前队的 dim alpha。
     */
    private val isDimmedObserver = object : Observable.OnPropertyChangedCallback() {
        override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
            post { applyDimmedAlpha() }
        }
    }

    /**
     * 绑定小队 ViewModel。
     */
    internal fun bindTeamViewModel(viewModel: DolphinRoundTeamViewModel) {
        // Detaches callbacks from any previous view model and stops its effect before the new one
        // is stored.
        unbindViewModel()
        DLog.i(TAG, DLog.format(
            message = "bind team viewModel",
            metadata = mapOf("side" to viewModel.teamSide)
        ))
        // Runs before refreshSeats because layoutSeats reads borderStyle from the view model.
        viewModel.applyBorderStyle(context)
        this.viewModel = viewModel
        resetBindingState()
        // normalFlag drives the background choice and highlightFlag drives the 0.3 dimming,
        // despite the observer names.
        viewModel.observableValue.addOnPropertyChangedCallback(seatsObserver)
        viewModel.normalFlag.addOnPropertyChangedCallback(isHighlightedObserver)
        viewModel.highlightFlag.addOnPropertyChangedCallback(isDimmedObserver)
        refreshSeats()
        refreshState()
    }

    /**
     * 兼容通用绑定入口。
     */
    override fun bindViewModel(viewModel: IDolphinViewModel) {
        // The unchecked cast throws ClassCastException for any other view model type.
        bindTeamViewModel(viewModel as DolphinRoundTeamViewModel)
    }

    /**
     * 解绑前清除监听，避免旧页面继续收到状态通知。
     */
    override fun unbindViewModel() {
        DLog.i(TAG, DLog.format(message = "unbind team viewModel"))
        viewModel?.observableValue?.removeOnPropertyChangedCallback(seatsObserver)
        viewModel?.normalFlag?.removeOnPropertyChangedCallback(isHighlightedObserver)
        viewModel?.highlightFlag?.removeOnPropertyChangedCallback(isDimmedObserver)
        // The effect stops even when no view model was bound.
        stopEffect()
        viewModel = null
    }

    private fun resetBindingState() {
    }

    // 按高亮态播放对应的 PAG 底图，并同步透明度。
    private fun applyHighlightState() {
        val currentViewModel = viewModel ?: return
        // A null normalFlag counts as true, so the normal background is chosen.
        val resId = selectEffectName(currentViewModel, currentViewModel.normalFlag.get() ?: true)
        // Alpha is only synced when PagUtil.play returns true; otherwise the previous alpha stays.
        if (PagUtil.play(effectPlayer, resId)) {
            setAlpha(if (currentViewModel.highlightFlag.get() == true) 0.3f else 1.0f)
        }
    }

    // 按变暗状态更新整体透明度。
    private fun applyDimmedAlpha() {
        viewModel ?: return
        setAlpha(if (viewModel?.highlightFlag?.get() == true) 0.3f else 1.0f)
    }

    // 用最新的麦位列表重新布局头像。
    private fun updateSeats() {
        val currentViewModel = viewModel ?: return
        // A null seat list leaves the avatars from the last layout in place.
        val seats = currentViewModel.observableValue.get() ?: return
        layoutSeats(seats)
    }

    // 根据阵营和高亮态选择对应的 PAG 资源。
    private fun selectEffectName(
        viewModel: DolphinRoundTeamViewModel,
        isNormalFlag: Boolean,
    ): String = when (viewModel.teamSide) {
        // UNKNOWN shares team A's resources, while the slide animations treat it like team B
        // because they test for TEAM_A only.
        DolphinRoundUITeamType.TEAM_A, DolphinRoundUITeamType.UNKNOWN -> {
            if (!isNormalFlag) viewModel.bgPagHighlightedTeamA else viewModel.bgPagNormalTeamA
        }
        DolphinRoundUITeamType.TEAM_B -> {
            if (!isNormalFlag) viewModel.bgPagHighlightedTeamB else viewModel.bgPagNormalTeamB
        }
    }

    /**
     * 显示视图（可带动画）
     */
    fun showView(withAnimation: Boolean) {
        // While a hide animation runs, visibility is still VISIBLE, so that case does not return
        // and the hide animation is cancelled below.
        if (visibility == View.VISIBLE && animState != DolphinRoundViewAnimState.HIDE) return

        // Starts the background before the view becomes visible.
        refreshState()
        if (withAnimation) {
            animState = DolphinRoundViewAnimState.SHOW
            showWithAnimation(250)
        } else {
            // Cancelling a ViewPropertyAnimator skips its withEndAction, so a pending hide will
            // not later set GONE.
            animate().cancel()
            visibility = View.VISIBLE
            setAlpha(1f)
            setTranslationX(0f)
            animState = DolphinRoundViewAnimState.NONE
        }
    }

    /**
     * 隐藏视图（可带动画）
     */
    fun hideView(withAnimation: Boolean) {
        // A view that is mid-show is VISIBLE, so it can be hidden at once.
        if (visibility != View.VISIBLE) return

        if (withAnimation) {
            animState = DolphinRoundViewAnimState.HIDE
            hideWithAnimation(200)
        } else {
            animate().cancel()
            // Stops the effect here because the hide end action, which normally does it, will not
            // run.
            stopEffect()
            visibility = View.GONE
            setAlpha(1f)
            setTranslationX(0f)
            animState = DolphinRoundViewAnimState.NONE
        }
    }

    /**
     * View 被移出窗口时解绑数据，避免残留监听影响其他页面。
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // After this the view has no model; showView then only changes visibility and plays
        // nothing.
        unbindViewModel()
    }

    // 按当前高亮态播放底图，并同步整体透明度。
    private fun refreshState() {
        val currentViewModel = viewModel ?: return
        val resId = selectEffectName(currentViewModel, currentViewModel.normalFlag.get() ?: true)
        if (PagUtil.play(effectPlayer, resId)) {
            setAlpha(if (currentViewModel.highlightFlag.get() == true) 0.3f else 1.0f)
        }
    }

    // 刷新麦位头像。
    private fun refreshSeats() {
        updateSeats()
    }

    /**
     * 显示动画
     */
    private fun showWithAnimation(drawableDuration: Long) {
        // Stops a running hide so that its end action cannot hide the view after the show starts.
        animate().cancel()

        val isTeamA = viewModel?.teamSide == DolphinRoundUITeamType.TEAM_A
        val slideOffset = dpToPx(125f).toFloat()

        setAlpha(0f)
        // Team A starts 125dp to the left and the other sides 125dp to the right, e.g. -343px at
        // density 2.75.
        setTranslationX(if (isTeamA) -slideOffset else slideOffset)
        setVisibility(View.VISIBLE)

        // The fade ends at the dimmed level, so a highlighted team finishes at 0.3 instead of 1.
        val target = viewModel?.highlightFlag?.get() == true
        val targetAlpha = if (target) 0.3f else 1f

        animate()
            .alpha(targetAlpha)
            .translationX(0f)
            .setDuration(drawableDuration)
            .setInterpolator(DecelerateInterpolator())
            .withEndAction { onShowAnimationEnd() }
            .start()
    }

    /**
     * 隐藏动画
     */
    private fun hideWithAnimation(drawableDuration: Long) {
        animate().cancel()

        val isTeamA = viewModel?.teamSide == DolphinRoundUITeamType.TEAM_A
        val slideOffset = dpToPx(125f).toFloat()

        // Slides only half the show offset outward, with an overshoot tension of 1.5, while fading
        // to 0.
        animate()
            .alpha(0f)
            .translationX(if (isTeamA) -slideOffset / 2 else slideOffset / 2)
            .setDuration(drawableDuration)
            .setInterpolator(OvershootInterpolator(1.5f))
            .withEndAction { onHideAnimationEnd() }
            .start()
    }

    /**
     * 显示动画结束
     */
    private fun onShowAnimationEnd() {
        animState = DolphinRoundViewAnimState.NONE
    }

    /**
     * 隐藏动画结束
     */
    private fun onHideAnimationEnd() {
        // visibility is set to GONE only here, after the fade has completed.
        visibility = View.GONE
        stopEffect()
        animState = DolphinRoundViewAnimState.NONE
    }

    private fun layoutSeats(seats: List<DolphinRoundTeamSeatViewModel>) {
        val viewModel = viewModel
        val isTeamA = viewModel?.teamSide == DolphinRoundUITeamType.TEAM_A
        val container = binding.avatarsContainer
        container.removeAllViews()
        val overlapPx = dpToPx(100f)
        val avatarPx = dpToPx(28f)
        val offsetPx = dpToPx(24f)
        val borderStyle = viewModel?.borderStyle
        val maxIndex = seats.size - 1
        // Total span of the overlapped row; with 3 seats at density 1 this is 2*24+28 = 76px, and
        // an empty list gives 4px.
        val contentWidth = maxIndex * offsetPx + avatarPx
        val startXPx = dpToPx(17f)
        container.layoutParams = (container.layoutParams as LayoutParams).apply {
            gravity = (if (isTeamA) Gravity.START else Gravity.END) or Gravity.TOP
            if (isTeamA) {
                leftMargin = startXPx
                rightMargin = 0
            } else {
                leftMargin = 0
                rightMargin = startXPx
            }
        }
        // 倒序添加，使靠前的麦位头像叠在上面。
        seats.reversed().forEachIndexed { renderIndex, seatViewModel ->
            val slotIndex = maxIndex - renderIndex
            // Centres the row in a 100dp band; at density 1 with 3 seats, (100-76)/2 = 12, so the
            // seats sit at 12, 36 and 60px.
            val seatX = (overlapPx - contentWidth) / 2 + slotIndex * offsetPx
            val avatarView = DolphinRoundTeamSeatView(context).apply {
                layoutParams = LayoutParams(avatarPx, avatarPx).apply {
                    leftMargin = seatX
                }
                setBorderStyle(borderStyle)
                bind(seatViewModel)
            }
            // Appending each view while walking the list in reverse leaves the children in reverse
            // seat order, so the first seat is drawn last. With an empty list nothing is added, so the
            // container is simply cleared.
            container.addView(avatarView)
        }
    }

    // dp 按屏幕密度换算为像素。
    private fun dpToPx(dp: Float): Int {
        // toInt truncates, so 125dp at density 2.75 gives 343px rather than 344.
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            dp,
            resources.displayMetrics
        ).toInt()
    }

    private fun stopEffect() {
        // Called on unbind and at every hide path, so a hidden or unbound team does not keep
        // playing.
        PagUtil.stop(effectPlayer)
    }

    companion object {
        private const val TAG = "DolphinRoundTeamView"
    }
}
