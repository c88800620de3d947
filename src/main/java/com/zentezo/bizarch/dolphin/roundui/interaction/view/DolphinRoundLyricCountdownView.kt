/*
 * Draws a row of white dots as a countdown, and each second a clip edge sweeping from the left
 * hides one more dot. A bound view model's observable countdown drives setCountdown. A change from
 * zero or below to a positive value starts a linear animator and flags an entry bounce, which the
 * next draw plays. A change back to zero or below stops the animator. show and hide fade the whole
 * view separately and record the fade in animState, so a show can reverse a running hide.
 * Unbinding, including on detach, removes the callback and resets all countdown state.
 */
package com.zentezo.bizarch.dolphin.roundui.interaction.view

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.view.animation.LinearInterpolator
import android.view.animation.OvershootInterpolator
import androidx.core.content.ContextCompat
import androidx.databinding.Observable
import com.zentezo.bizarch.dolphin.commonui.protocol.IDolphinView
import com.zentezo.bizarch.dolphin.commonui.protocol.IDolphinViewModel
import com.zentezo.bizarch.dolphin.roundui.R
import com.zentezo.bizarch.dolphin.roundui.interaction.DolphinRoundViewAnimState
import com.zentezo.bizarch.dolphin.roundui.interaction.fadeInRoundView
import com.zentezo.bizarch.dolphin.roundui.interaction.fadeOutRoundView
import com.zentezo.bizarch.dolphin.roundui.interaction.viewmodel.DolphinRoundLyricCountdownViewModel

class DolphinRoundLyricCountdownView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr), IDolphinView<IDolphinViewModel> {

    private var viewModel: DolphinRoundLyricCountdownViewModel? = null

    // 当前倒计时秒数
    private var countdown: Int = 0

    // 是否进入阶段
    private var entryPending = false // 入场动画挂起标记

    // 倒计时动画执行器
    private var countdownAnimator: ValueAnimator? = null

    // 倒计时开始时的总点数
    private var dotCount: Int = 0

    // 每个小点的尺寸与间距
    private val dotRadius by lazy { dpToPx(2.5f).toFloat() }
    private val dotSpacing by lazy { dpToPx(5f).toFloat() }

    // 动画状态
    private var animState = DolphinRoundViewAnimState.NONE

    // 动画进度 1.0 -> 0.0（左侧裁剪）
    private var progress: Float = 1f

    // 画笔（白色）
    private val dotPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = ContextCompat.getColor(context, R.color.roundui_white)
        style = Paint.Style.FILL
    }

    /**
     * 绑定 ViewModel
     */
    override fun bindViewModel(viewModel: IDolphinViewModel) {
        // The Kotlin cast throws ClassCastException for any view model of another type.
        bindCountdownViewModel(viewModel as DolphinRoundLyricCountdownViewModel)
    }

    fun bindCountdownViewModel(viewModel: DolphinRoundLyricCountdownViewModel) {
        // Unbinding first resets countdown to 0, so the setCountdown below treats any positive
        // starting value as a change from hidden and starts the dots.
        unbindViewModel()
        this.viewModel = viewModel
        clearState()
        // 监听数据变化
        viewModel.countdown.addOnPropertyChangedCallback(refreshCallback)
        // 初始化数据
        setCountdown(viewModel.countdown.get() ?: 0)
    }

    override fun unbindViewModel() {
        // 解绑
        viewModel?.countdown?.removeOnPropertyChangedCallback(refreshCallback)
        viewModel = null

        // 重置视图状态
        countdown = 0
        entryPending = false
        stopCountdown()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        unbindViewModel()
    }

    /**
     * Reads the bound view model again instead of the sender; once unbound it yields 0, which
     * clears the dots.
     */
    private val refreshCallback =  object : Observable.OnPropertyChangedCallback() {
        override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
            setCountdown(viewModel?.countdown?.get() ?: 0)
        }
    }

    /**
     * 动态更新倒计时数值
     */
    private fun setCountdown(value: Int) {
        // An equal value returns here without restarting anything. A change between two positive
        // values, such as 5 to 3, only stores the number and redraws, while dotCount and the
        // running animator keep the first total.
        if (countdown == value) return
        val oldValue = countdown
        val newValue = value
        countdown = value
        val oldVisible = oldValue > 0 // 老值大于0才算可见
        val newVisible = newValue > 0 // 新值大于0才算可见
        // 检测是否应该播放入场动画
        if (newVisible && !oldVisible) {
            // 从隐藏到显示：播放入场动画
            entryPending = true // 标记挂起
            startCountdown(newValue)
        } else if (!newVisible && oldVisible) {
            // 从显示到隐藏：停止倒计时
            stopCountdown()
        }
        // 重绘
        invalidate()
    }

    /**
     * Starts 10dp lower and fully transparent, then rises over 350ms; the 1.5 overshoot carries it
     * slightly past its resting place before it settles.
     */
    private fun playEntryAnimation() {
        // 取消可能存在的动画
        animate().cancel()
        // 初始状态 下移
        translationY = dpToPx(10f).toFloat()
        alpha = 0f
        // 执行入场动画：从下往上弹入
        animate()
            .translationY(0f)
            .alpha(1f)
            .setDuration(350L)
            .setInterpolator(OvershootInterpolator(1.5f)) // 弹性效果
            .start()
    }

    /**
     * 启动倒计时消失动画
     */
    private fun startCountdown(totalSeconds: Int) {
        // 取消旧动画
        countdownAnimator?.cancel()
        // 设置初始值为还没有消失的点数
        dotCount = totalSeconds
        progress = 1f
        // 创建倒计时动画
        val animator = ValueAnimator.ofFloat(1f, 0f)
        // A count of 5 gives 5000ms, so progress falls by 0.2, one dot's share, each second.
        animator.duration = totalSeconds * 1000L // 1000ms为一个点消失
        animator.interpolator = LinearInterpolator() // 匀速变化
        animator.addUpdateListener {
            (it.animatedValue as Float).also { value ->
                progress = value
                invalidate()
            }
        }
        animator.start()
        countdownAnimator = animator
    }

    /**
     * 停止倒计时
     */
    private fun stopCountdown() {
        // Setting dotCount to 0 makes onDraw return before drawing, so no dots remain after a
        // stop.
        countdownAnimator?.cancel()
        countdownAnimator = null
        dotCount = 0
        progress = 1f
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // 在 onDraw 时执行入场动画，确保 view 已经布局
        if (entryPending) {
            // The flag is cleared before the animation starts, so the bounce plays once per change
            // from hidden to visible.
            entryPending = false
            playEntryAnimation()
        }

        // 如果没有点数，不绘制
        if (dotCount <= 0) return

        // 总宽度计算 (点直径 * 点数 + 间距 * (点数 - 1))
        val dotDiameter = dotRadius * 2
        val itemSpan = dotDiameter + dotSpacing
        // dpToPx truncates to whole pixels. At a density of 1, the radius is 2px, the diameter
        // 4px, the spacing 5px and itemSpan 9px, so 3 dots span 3*4 + 2*5 = 22px.
        val totalWidth = dotCount * dotDiameter + (dotCount - 1) * dotSpacing

        // 起始绘制位置（水平居中）
        val startX = (width - totalWidth) / 2f + dotRadius
        val centerY = height / 2f

        // 裁剪逻辑
        // 已经消失的宽度 = 总点数 * 单个占位宽度 * (1 - 进度)
        // 剩余可见区域的左边界 = 起始位置 - 点半径 - 间距 + 消失的宽度
        val clipLeft =
            startX - dotRadius - dotSpacing + (dotCount * itemSpan * (1f - progress))

        // 应用裁剪画板
        canvas.save()
        // Rect(左, 上, 右, 下)
        canvas.clipRect(clipLeft, 0f, width.toFloat(), height.toFloat())

        // 逐个绘制圆点
        for (index in 0 until dotCount) {
            canvas.drawCircle(index * itemSpan + startX, centerY, dotRadius, dotPaint)
        }
        canvas.restore()
    }

    fun show(animated: Boolean) {
        // Returns when already visible, unless a hide fade is running, so show can interrupt a
        // fade-out.
        if (visibility == VISIBLE && animState != DolphinRoundViewAnimState.HIDE) return
        if (animated) {
            animState = DolphinRoundViewAnimState.SHOW
            fadeIn(250)
        } else {
            animate().cancel()
            visibility = VISIBLE
            alpha = 1f
            animState = DolphinRoundViewAnimState.NONE
        }
    }

    fun hide(animated: Boolean) {
        // Only checks visibility, so a hide during a running fade-in switches straight to a
        // fade-out.
        if (visibility != VISIBLE) return
        if (animated) {
            animState = DolphinRoundViewAnimState.HIDE
            fadeOut(200)
        } else {
            animate().cancel()
            visibility = GONE
            alpha = 1f
            animState = DolphinRoundViewAnimState.NONE
        }
    }

    private fun clearState() {
    }

    private fun fadeIn(duration: Long) {
        fadeInRoundView(duration)
        // The end action is added to the view's shared property animator and puts animState back
        // to NONE when the fade finishes.
        animate().withEndAction { clearFadeInState() }
    }

    private fun fadeOut(duration: Long) {
        fadeOutRoundView(duration)
        animate().withEndAction { clearFadeOutState() }
    }

    private fun clearFadeInState() {
        animState = DolphinRoundViewAnimState.NONE
    }

    private fun clearFadeOutState() {
        animState = DolphinRoundViewAnimState.NONE
    }

    /**
     * toInt() drops the fraction, so 2.5dp at a density of 1.5 gives 3px, not 3.75px.
     */
    private fun dpToPx(dp: Float): Int {
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            dp,
            resources.displayMetrics
        ).toInt()
    }

    companion object
}
