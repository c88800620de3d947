/*
 * Shows exactly three scorer seats over a long or short background image, an action button and a
 * bouncing guide bubble, all driven by a bound DolphinRoundScorerSeatsViewModel. Binding applies
 * the model's styles, installs the bubble background, registers one shared observer on five
 * observable fields and renders once. Each later change posts renderState, which picks the mode
 * from role and occupied count and then updates background, seats, button and bubble in that
 * order. Cached image resources and the bottom padding flag persist across renders so that
 * repeated renders skip redundant work. Unbinding or detaching removes the observers and stops the
 * animation.
 */
package com.zentezo.bizarch.dolphin.roundui.scorerseats

import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.util.SizeF
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.FrameLayout

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.databinding.Observable

import com.zentezo.bizarch.dolphin.base.utils.DLog
import com.zentezo.bizarch.dolphin.commonui.protocol.IDolphinView
import com.zentezo.bizarch.dolphin.commonui.protocol.IDolphinViewModel
import com.zentezo.bizarch.dolphin.commonui.style.DolphinBackgroundStyle
import com.zentezo.bizarch.dolphin.commonui.style.DolphinImageRes
import com.zentezo.bizarch.dolphin.roundui.R
import com.zentezo.bizarch.dolphin.roundui.databinding.ViewDolphinRoundScorerSeatsBinding
import com.zentezo.bizarch.dolphin.roundui.enums.DolphinRoundUISeatRole
import com.zentezo.bizarch.dolphin.roundui.style.StyleUtil

class DolphinRoundScorerSeatsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), IDolphinView<IDolphinViewModel> {

    companion object {
        /**
         * Tag for the DLog lines written on bind and unbind.
         */
        private const val TAG = "DolphinRoundScorerSeatsView"
    }

    // ===== 视图绑定 =====

    private val binding: ViewDolphinRoundScorerSeatsBinding =
        ViewDolphinRoundScorerSeatsBinding.inflate(LayoutInflater.from(context), this)

    // ===== 私有成员 =====

    private var viewModel: DolphinRoundScorerSeatsViewModel? = null

    // ===== 回调 =====

    var onJoinJudgeClick: (() -> Unit)? = null
    /**
     * Only one of the join and leave callbacks fires per click; which one depends on whether the
     * guide bubble mode was active at the last render.
     */
    var onLeaveJudgeClick: (() -> Unit)? = null
    /**
     * Receives the model for the tapped slot, which for a slot past the end of the seats list is a
     * fresh placeholder built with a null avatar URL.
     */
    var onScorerSeatItemClick: ((DolphinRoundScorerSeatItemViewModel) -> Unit)? = null

    // ===== 属性观察者 =====

    private val refreshObserver = object : Observable.OnPropertyChangedCallback() {
        override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
            // Rendering is deferred to the view's message queue, so a setter that notifies off the
            // main thread still renders on it. Every change posts its own render, and nothing
            // merges them.
            post { renderState() }
        }
    }

    // ===== 初始化 =====

    init {
        // With clipping off, children can draw outside their bounds.
        setClipChildren(false)
        setClipToPadding(false)
    }

    private fun clearState() {
    }

    /** dp 转 px */
    private fun dpToPx(dp: Float): Float =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, resources.displayMetrics)

    /**
     * 状态渲染
     */
    private fun renderState() {
        val vm = viewModel ?: return
        // A null list counts as empty, which still yields three placeholder seats in renderSeats.
        val seats: List<DolphinRoundScorerSeatItemViewModel> = vm.seats.get() ?: emptyList()
        val role = vm.role.get()
        val occupiedCount = seats.count { it.isOccupied }

        // Example: an AUDIENCE role with two occupied seats shows the bubble, the long background
        // and the header text. With three occupied seats the bubble mode ends and, unless the role
        // is SCORER, the short background is used.
        val showGuideBubble = role == DolphinRoundUISeatRole.AUDIENCE && occupiedCount < 3
        val showActionButton = role == DolphinRoundUISeatRole.SCORER
        val showLongScorerSeatsBackground = showGuideBubble || showActionButton
        val buttonText = if (showGuideBubble) {
            vm.headerText.get() ?: context.getString(R.string.roundui_scorer_seats_join)
        } else {
            vm.footerText.get() ?: context.getString(R.string.roundui_scorer_seats_leave)
        }
        // A non-null visibility value overrides the computed bubble mode, so the bubble can show
        // or hide independently of role and occupancy.
        val isVisible = vm.visibility.get() ?: showGuideBubble

        updateBackgroundImage(showLongScorerSeatsBackground)
        renderSeats(seats)
        // The long background flag, not showActionButton, is passed as the button's visibility, so
        // the button also appears in the audience bubble mode.
        updateActionButton(showLongScorerSeatsBackground, buttonText, showGuideBubble, vm)
        updateGuideBubble(isVisible, vm)
    }

    private var seatBgImageRes: DolphinImageRes? = null
    private var actionBtnImageRes: DolphinImageRes? = null

    /**
     * 更新背景图（含长/短款切换 + 固定尺寸）
     */
    private fun updateBackgroundImage(showLongScorerSeatsBackground: Boolean) {
        val vm = viewModel ?: return
        val imgRes = if (showLongScorerSeatsBackground) vm.backgroundImage else vm.backgroundShortImage
        // Width is 175dp for the long background and 123dp for the short one. The height is always
        // 72dp.
        val targetWidthDp = if (showLongScorerSeatsBackground) 175f else 123f
        val lp = binding.bgImage.layoutParams
        // The image is reapplied when the resource differs from the cached one, by equals, or when
        // the pixel width no longer matches. Example: at density 3, the long width is 525px.
        val needUpdateRes = imgRes != seatBgImageRes || lp == null || lp.width != dpToPx(targetWidthDp).toInt()
        if (needUpdateRes) {
            seatBgImageRes = imgRes
            StyleUtil.applyImage(binding.bgImage, imgRes)
            val newLp = binding.bgImage.layoutParams
            newLp.width = dpToPx(targetWidthDp).toInt()
            newLp.height = dpToPx(72f).toInt()
            binding.bgImage.layoutParams = newLp
        }
    }

    /**
     * Tracks whether this view's bottom padding was raised to the animation offset, so it is
     * raised once and reset once.
     */
    private var bottomPaddingApplied = false

    private fun updateGuideBubble(isVisible: Boolean, vm: DolphinRoundScorerSeatsViewModel) {
        // guideText is not observed, so a change to it only shows on the next render triggered by
        // another field.
        val guideText = vm.guideText ?: context.getString(R.string.roundui_scorer_seats_guide)

        if (isVisible) {
            binding.guideBubble.isVisible = true
            binding.guideBubble.text = guideText
            StyleUtil.applyTextStyle(binding.guideBubble, vm.guideTextStyle)
            val hp = dpToPx(14f).toInt()
            val vp = dpToPx(8f).toInt()
            // The top padding becomes 16dp, which is 8dp plus the 8dp arrow height used by
            // BubbleDrawable, so the text sits below the arrow. The bottom padding is 8dp.
            val vpBottom = vp + dpToPx(8f).toInt()
            // Padding is set only when it differs, which avoids a relayout on every render.
            if (binding.guideBubble.paddingLeft != hp || binding.guideBubble.paddingTop != vpBottom ||
                binding.guideBubble.paddingRight != hp || binding.guideBubble.paddingBottom != vp
            ) {
                binding.guideBubble.setPadding(hp, vpBottom, hp, vp)
            }
            // A render while the bubble is already showing does not restart the bounce, because
            // start returns early when the animator is running.
            startGuideBubbleAnimation()
        } else {
            stopGuideBubbleAnimation()
            binding.guideBubble.isVisible = false
        }
    }

    private var guideAnimator: ObjectAnimator? = null

    private fun stopGuideBubbleAnimation() {
        guideAnimator?.cancel()
        guideAnimator = null
        // Translation is reset so a cancelled bounce does not leave the bubble displaced.
        binding.guideBubble.translationY = 0f
        binding.guideBubble.setLayerType(View.LAYER_TYPE_NONE, null)
        if (bottomPaddingApplied) {
            // Bottom padding is restored to 0, not to any value it held before the animation.
            setPadding(paddingLeft, paddingTop, paddingRight, 0)
            bottomPaddingApplied = false
        }
    }

    private fun startGuideBubbleAnimation() {
        if (guideAnimator?.isRunning == true) {
            return
        }

        // The offset is 10dp, for example 27.5px at density 2.75. The padding then truncates it to
        // 27px.
        val offsetPx = dpToPx(10f)
        val bubbleView: View = binding.guideBubble
        // 扩展底部 padding 以容纳动画偏移量
        if (!bottomPaddingApplied) {
            // The extra bottom padding leaves room inside this view for the bubble's downward
            // travel.
            setPadding(paddingLeft, paddingTop, paddingRight, offsetPx.toInt())
            bottomPaddingApplied = true
        }
        // A hardware layer is kept only while animating. stopGuideBubbleAnimation removes it.
        bubbleView.setLayerType(View.LAYER_TYPE_HARDWARE, null)

        // Moves from 0 down to the offset and back, one second per leg, until it is cancelled.
        guideAnimator = ObjectAnimator.ofFloat(bubbleView, View.TRANSLATION_Y, 0f, offsetPx).apply {
            repeatCount = ObjectAnimator.INFINITE
            repeatMode = ObjectAnimator.REVERSE
            interpolator = AccelerateDecelerateInterpolator()
            duration = 1000L
            start()
        }
    }

    private fun updateActionButton(
        showActionButton: Boolean,
        buttonText: String,
        showGuideBubble: Boolean,
        vm: DolphinRoundScorerSeatsViewModel
    ) {
        binding.actionButton.isVisible = showActionButton
        // The text is set even when the button is hidden.
        binding.actionButton.text = buttonText
        if (showActionButton) {
            // 仅当背景图变化时重新设置 background
            val imgRes = vm.actionButtonBackgroundImage
            // The cache is updated even when getDrawable returns null, and the previous background
            // then stays.
            if (imgRes != actionBtnImageRes) {
                actionBtnImageRes = imgRes
                ContextCompat.getDrawable(context, imgRes.resID)?.let {
                    binding.actionButton.background = it
                }
            }
            StyleUtil.applyTextStyle(binding.actionButton, vm.actionBtnTextStyle)
            // The listener captures showGuideBubble from this render and is replaced on every
            // render.
            binding.actionButton.setOnClickListener {
                if (showGuideBubble) onJoinJudgeClick?.invoke()
                else onLeaveJudgeClick?.invoke()
            }
        } else {
            binding.actionButton.setOnClickListener(null)
        }
    }

    /**
     * Draws a rounded body with a small arrow centred on its top edge. The arrow occupies the top
     * arrowHeight of the bounds and the body fills the rest.
     */
    private class BubbleDrawable(
        private val backgroundStyle: DolphinBackgroundStyle,
        private val cornerRadius: Float,
        private val arrowWidth: Float,
        private val arrowHeight: Float
    ) : Drawable() {
        private val fillPaint = Paint(Paint.ANTI_ALIAS_FLAG)
        private val bubblePath = Path()
        private val bodyRect = RectF()
        private val arcRect = RectF()

        override fun onBoundsChange(bounds: Rect) {
            super.onBoundsChange(bounds)
            // The paint shader is rebuilt for the new bounds size, so fills based on the style
            // track the drawable's size.
            StyleUtil.applyShaderToPaint(
                fillPaint,
                SizeF(bounds.width().toFloat(), bounds.height().toFloat()),
                backgroundStyle
            )
        }

        override fun draw(canvas: Canvas) {
            val w = bounds.width().toFloat()
            val totalHeight = bounds.height().toFloat()
            // Nothing is drawn when there is no width or no room below the arrow.
            if (w <= 0 || totalHeight <= arrowHeight) return

            val bodyTop = arrowHeight
            bodyRect.set(0f, bodyTop, w, totalHeight)
            // The corner radius is capped at half the body height. With the 50dp radius set at
            // bind, a 40dp-tall body gets r = 20dp, which gives round ends.
            val r = cornerRadius.coerceAtMost(bodyRect.height() / 2f)
            val arrowCenterX = w / 2f
            val arrowLeft = arrowCenterX - arrowWidth / 2f
            val arrowRight = arrowLeft + arrowWidth

            bubblePath.reset()

            // ===== 顶部居中的小箭头 =====
            // 两侧斜边终点的 y 坐标
            val arrowTopY = bodyRect.top - arrowHeight * 0.625f
            // 箭头顶部圆角的控制点 y 坐标
            val qCtrlY = bodyRect.top - arrowHeight * 0.875f

            // 从左侧角(不含圆角区域)开始
            bubblePath.moveTo(bodyRect.left + r, bodyRect.top)
            bubblePath.lineTo(arrowLeft, bodyRect.top)
            // 左斜边：矩形顶 -> 箭头顶部
            bubblePath.lineTo(arrowLeft + arrowWidth * 0.35833335f, arrowTopY)
            // 箭头顶部圆角：从左斜边终点 -> 右斜边起点
            bubblePath.quadTo(arrowCenterX, qCtrlY, arrowLeft + arrowWidth * 0.64166665f, arrowTopY)
            // 右斜边：箭头顶部 -> 矩形顶
            bubblePath.lineTo(arrowRight, bodyRect.top)
            // 右侧角(不含圆角区域)
            bubblePath.lineTo(bodyRect.right - r, bodyRect.top)
            // The arc box spans the full body height and is 2r wide, so the ends are true
            // semicircles only when r equals half the height. Otherwise they are half ellipses.
            // This arc sweeps clockwise from top to bottom.
            arcRect.set(bodyRect.right - 2 * r, bodyRect.top, bodyRect.right, bodyRect.bottom)
            bubblePath.arcTo(arcRect, -90f, 180f)
            bubblePath.lineTo(bodyRect.left + r, bodyRect.bottom)
            arcRect.set(bodyRect.left, bodyRect.top, bodyRect.left + 2 * r, bodyRect.bottom)
            // Sweeps from the bottom to the top on the left side. close then returns to the
            // starting point after the left corner.
            bubblePath.arcTo(arcRect, 90f, 180f)
            bubblePath.close()

            canvas.drawPath(bubblePath, fillPaint)
        }

        override fun setAlpha(alpha: Int) {
            fillPaint.alpha = alpha
        }

        override fun setColorFilter(colorFilter: android.graphics.ColorFilter?) {
            fillPaint.colorFilter = colorFilter
        }

        @Deprecated("Deprecated in Java")
        override fun getOpacity(): Int = android.graphics.PixelFormat.TRANSLUCENT
    }

    // ===== 席位渲染 =====

    private fun renderSeats(items: List<DolphinRoundScorerSeatItemViewModel>) {
        // Every render discards the seat views and builds new ones.
        val vm = viewModel ?: return
        binding.seatsContainer.removeAllViews()
        val emptyBorder = StyleUtil.colorOrDefault(
            vm.emptySeatBorderColor,
            ContextCompat.getColor(context, R.color.roundui_scorer_empty_seat_border)
        )
        val emptyBg = StyleUtil.colorOrDefault(
            vm.emptySeatBgColor,
            ContextCompat.getColor(context, R.color.roundui_scorer_empty_seat_bg)
        )
        val density = dpToPx(1f)
        // Always exactly three slots. Seats past the third are ignored, and missing ones become
        // placeholders.
        for (i in 0 until 3) {
            val seatItemViewModel = items.getOrNull(i) ?: DolphinRoundScorerSeatItemViewModel(avatarURL = null)
            val itemView = DolphinRoundScorerSeatItemView(
                context,
                emptyBorder,
                emptyBg,
                vm.avatarBorderStyle,
                vm.addIconImage,
                density
            )
            // Each seat is 24dp square, with a 2dp gap before every seat except the first.
            val size = dpToPx(24f).toInt()
            val lp = FrameLayout.LayoutParams(size, size)
            // 第一个之后的席位间距 2dp
            if (i > 0) lp.leftMargin = dpToPx(2f).toInt()
            itemView.updateSeat(seatItemViewModel)
            itemView.setOnClickListener {
                // The click listener captures this slot's model, placeholder included.
                onScorerSeatItemClick?.invoke(seatItemViewModel)
            }
            binding.seatsContainer.addView(itemView, lp)
        }
    }

    // ===== 外部接口 =====

    override fun bindViewModel(viewModel: IDolphinViewModel) {
        // Any model of another type makes this cast throw.
        bindScorerSeatsViewModel(viewModel as DolphinRoundScorerSeatsViewModel)
    }

    fun bindScorerSeatsViewModel(viewModel: DolphinRoundScorerSeatsViewModel) {
        // Unbinding first removes the observer from the previous model, so it cannot post renders
        // into this view.
        unbindViewModel()
        DLog.i(TAG, DLog.format(message = "bind scorer seats viewModel"))
        // Styles are applied before the model is stored and rendered, so renderState reads styled
        // values.
        viewModel.applyStyles(context)
        this.viewModel = viewModel
        clearState()
        // 设置气泡背景（通过 BubbleDrawable 绘制带顶部小箭头的圆角矩形）
        binding.guideBubble.background = BubbleDrawable(
            backgroundStyle = viewModel.guideBackgroundStyle,
            cornerRadius = dpToPx(50f),
            arrowWidth = dpToPx(16f),
            arrowHeight = dpToPx(8f)
        )
        // 注册属性观察者（仅属性变化时自动刷新）
        viewModel.seats.addOnPropertyChangedCallback(refreshObserver)
        viewModel.role.addOnPropertyChangedCallback(refreshObserver)
        viewModel.visibility.addOnPropertyChangedCallback(refreshObserver)
        viewModel.headerText.addOnPropertyChangedCallback(refreshObserver)
        viewModel.footerText.addOnPropertyChangedCallback(refreshObserver)
        // The first render runs directly, because the callbacks only fire on later changes.
        renderState()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // After detaching, no further updates appear until bindScorerSeatsViewModel is called
        // again.
        stopGuideBubbleAnimation()
        unbindViewModel()
    }

    override fun unbindViewModel() {
        DLog.i(TAG, DLog.format(message = "unbind scorer seats viewModel"))
        viewModel?.let {
            it.seats.removeOnPropertyChangedCallback(refreshObserver)
            it.role.removeOnPropertyChangedCallback(refreshObserver)
            it.visibility.removeOnPropertyChangedCallback(refreshObserver)
            it.headerText.removeOnPropertyChangedCallback(refreshObserver)
            it.footerText.removeOnPropertyChangedCallback(refreshObserver)
        }
        // Stopping also resets the bubble's translation, layer and this view's bottom padding.
        // Calling it twice is harmless because every step checks or resets state.
        stopGuideBubbleAnimation()
        viewModel = null
    }

    object CircleOutlineProvider : android.view.ViewOutlineProvider() {
        override fun getOutline(view: View, outline: android.graphics.Outline) {
            // The outline is an oval filling the view's current width and height.
            outline.setOval(0, 0, view.width, view.height)
        }
    }

    /**
     * Paints a filled circle with a stroked ring, which marks an empty seat.
     */
    class EmptySeatDrawable(
        private val borderColor: Int,
        private val bgColor: Int,
        private val borderWidthPx: Float
    ) : android.graphics.drawable.Drawable() {

        private val bgPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.FILL
            color = bgColor
        }

        private val borderPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.STROKE
            color = borderColor
            strokeWidth = borderWidthPx
        }

        override fun draw(canvas: Canvas) {
            // The circle is inset by half the stroke width so that the stroke stays inside the
            // bounds. Example: with 72px bounds and a 3px border, the radius is 34.5 and the
            // ring's outer edge reaches 36.
            val inset = borderWidthPx / 2
            val rect = RectF(
                inset, inset,
                bounds.width() - inset, bounds.height() - inset
            )
            // The radius comes from the width only, so non-square bounds still get a circle sized
            // by width.
            val radius = rect.width() / 2f
            canvas.drawCircle(rect.centerX(), rect.centerY(), radius, bgPaint)
            canvas.drawCircle(rect.centerX(), rect.centerY(), radius, borderPaint)
        }

        /**
         * Alpha is applied to both paints so that fill and ring fade together.
         */
        override fun setAlpha(alpha: Int) {
            bgPaint.alpha = alpha
            borderPaint.alpha = alpha
        }

        override fun setColorFilter(colorFilter: android.graphics.ColorFilter?) {
            bgPaint.colorFilter = colorFilter
            borderPaint.colorFilter = colorFilter
        }

        @Deprecated("Deprecated in Java")
        override fun getOpacity(): Int = android.graphics.PixelFormat.TRANSLUCENT
    }

}
