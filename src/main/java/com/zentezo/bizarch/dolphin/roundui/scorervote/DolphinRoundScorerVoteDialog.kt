/*
 * Shows a bottom-anchored scoring vote panel with a title, a seconds countdown and a row of score
 * tiles, all drawn from a DolphinRoundScorerVoteDialogViewModel. Binding registers two callbacks
 * on the model's remainingSeconds. One posts a full redraw to the main thread; the other restarts
 * or stops the local CountDownTimer when other code writes the value. The timer writes each tick
 * back into remainingSeconds with tickInProgress set, so its own writes only cause redraws.
 * Rebinding, unbinding or detaching from the window first cancels the timer and removes both
 * callbacks.
 */
package com.zentezo.bizarch.dolphin.roundui.scorervote

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.Shader
import android.graphics.drawable.Drawable
import android.os.CountDownTimer
import android.os.SystemClock
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout

import androidx.core.content.ContextCompat
import androidx.databinding.Observable

import com.zentezo.bizarch.dolphin.commonui.protocol.IDolphinView
import com.zentezo.bizarch.dolphin.commonui.protocol.IDolphinViewModel
import com.zentezo.bizarch.dolphin.commonui.widget.DolphinTextView
import com.zentezo.bizarch.dolphin.roundui.R
import com.zentezo.bizarch.dolphin.roundui.style.StyleUtil
import com.zentezo.component.tekiapm.tracer.block.MethodTracer

import kotlin.jvm.JvmOverloads
import kotlin.math.abs

/**
 * 打分投票弹窗 View。
 * - 标题：文言与样式来自 ViewModel，样式通过 StyleUtil 应用
 * - 倒计时：CountDownTimer 驱动，剩余秒数写回 ViewModel；解绑或从窗口移除时停止
 * - 打分控件区：按 ViewModel 的列表生成 [DolphinRoundScorerVoteScoreItemView]
 *
 * 打分控件的点击通过 [onScoreSelected] 抛给宿主。
 */
class DolphinRoundScorerVoteDialog @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), IDolphinView<IDolphinViewModel> {

    /** 点击打分控件时的回调。 */
    var onScoreSelected: ((DolphinRoundScorerVoteScoreItemViewModel) -> Unit)? = null

    /**
     * 倒计时到 0 时回调。
     * - 只在“本轮从 >0 刷到 0”时触发一次。
     */
    var onCountdownFinish: (() -> Unit)? = null

    /**
     * Set only between bindDialogViewModel and unbindViewModel; refreshes, ticks and observers all
     * do nothing while it is null, so a redraw posted just before an unbind is harmless.
     */
    private var viewModel: DolphinRoundScorerVoteDialogViewModel? = null

    /** 正在执行 ViewModel.set 的递归守卫 */
    private var tickInProgress = false

    /** 倒计时开始时刻（elapsedRealtime）与总时长，用于估算当前剩余秒数 */
    private var countdownStartTime: Long = 0
    /**
     * Both are zero while no timer runs; startCountdown sets them and stopCountdown clears them.
     */
    private var countdownDurationMillis: Long = 0
    /**
     * At most one timer exists, because startCountdown cancels the previous one first; onFinish
     * nulls it, so getCurrentRemainingSeconds reports 0 afterwards.
     */
    private var countdownTimer: CountDownTimer? = null

    /** 上一次看到的 remainingSeconds（用于检测 0 边界触发 onCountdownFinish) */
    private var displayedSeconds: Int = -1

    // ===================== 布局子控件 =====================
    private val backgroundLayer: FrameLayout
    private val titleView: DolphinTextView
    private val countdownView: DolphinTextView
    private val scoreContainer: LinearLayout

    // ===================== 状态变化 Callback（持有引用便于解绑） =====================
    /** remainingSeconds 变化时在主线程整体刷新 UI。 */
    private val refreshObserver = object : Observable.OnPropertyChangedCallback() {
        override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
            MethodTracer.i(80829)
            // Posting defers the redraw to the main looper, so it reads whatever remainingSeconds
            // holds when it runs rather than the value that caused this callback.
            post { requestRefresh() }
            MethodTracer.o(80829)
        }
    }

    /**
     * 单独监听 remainingSeconds：
     * - 正在 tick 中（[tickInProgress]=true）直接跳过，防递归
     * - 外部改值且与当前剩余秒数相差超过 2 秒 → 立即重启 CountDownTimer
     */
    private val countdownTriggerObserver = object : Observable.OnPropertyChangedCallback() {
        override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
            MethodTracer.i(80758)
            if (tickInProgress) {
                MethodTracer.o(80758)
                return
            }
            val vm = viewModel ?: run {
                MethodTracer.o(80758)
                return
            }
            // A null value counts as 0 and so stops the timer.
            val enteredSeconds = vm.remainingSeconds.get() ?: 0
            if (enteredSeconds > 0) {
                // With no running timer any positive write starts a countdown.
                val currentEffectiveSeconds = getCurrentRemainingSeconds()
                // Tolerance example: the timer estimates 10 s and another caller writes 11, a gap
                // of 1, so the timer keeps running and its next tick overwrites 11; a write of 20
                // gives a gap of 10 and restarts the countdown from 20.
                if (countdownTimer == null || abs(enteredSeconds - currentEffectiveSeconds) > 2) {
                    startCountdown(enteredSeconds)
                }
            } else {
                // Any write of 0 or less from outside the timer cancels it; the countdown text is
                // hidden separately through refreshObserver.
                stopCountdown()
            }
            MethodTracer.o(80758)
        }
    }

    init {
        // A clickable root consumes touches on its empty areas instead of passing them to views
        // underneath, and clipChildren = false lets children draw past their bounds.
        setBackgroundColor(Color.TRANSPARENT)
        isClickable = true
        clipChildren = false

        // ===== 1. 背景容器（内部 layout_gravity=bottom 永远贴底）=====
        backgroundLayer = FrameLayout(context).apply {
            // The top text and the score row are placed inside this 535 dp layer with top margins,
            // so their offsets are measured from its top edge, not from the dialog's top.
            layoutParams = LayoutParams(
                LayoutParams.MATCH_PARENT,
                dpToPx(535f)
            ).apply {
                gravity = Gravity.BOTTOM
            }
            background = VerticalGradientDrawable(
                ContextCompat.getColor(context, R.color.roundui_scorer_vote_bg_gradient_top),
                ContextCompat.getColor(context, R.color.roundui_scorer_vote_bg_gradient_bottom)
            )
        }
        addView(backgroundLayer)

        // ===== 1.5 顶部文字容器 =====
        val topContent = LinearLayout(context).apply {
            layoutParams = LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT
            ).apply {
                gravity = Gravity.CENTER_HORIZONTAL or Gravity.TOP
                topMargin = dpToPx(217f)
            }
            orientation = LinearLayout.VERTICAL
            setGravity(Gravity.CENTER_HORIZONTAL)
        }
        backgroundLayer.addView(topContent)

        // ===== 2. 标题 =====
        titleView = DolphinTextView(context).apply {
            layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            ).apply {
                gravity = Gravity.CENTER_HORIZONTAL
            }
        }
        topContent.addView(titleView)

        // ===== 3. 倒计时 =====
        countdownView = DolphinTextView(context).apply {
            layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            ).apply {
                gravity = Gravity.CENTER_HORIZONTAL
                topMargin = dpToPx(4f)
            }
            // 行高 22sp、字号 16sp：通过 lineSpacingExtra 补足两者之差。
            val lineHeightPx = spToPx(22f).toInt()
            val fontSizePx = spToPx(16f).toInt()
            // The extra spacing is 22 sp minus 16 sp, each truncated to whole pixels first; at a
            // scaled density of 3 that is 66 minus 48 = 18 px.
            setLineSpacing((lineHeightPx - fontSizePx).toFloat(), 1.0f)
        }
        topContent.addView(countdownView)

        // ===== 4. 打分控件区 =====
        scoreContainer = LinearLayout(context).apply {
            layoutParams = LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT
            ).apply {
                gravity = Gravity.CENTER_HORIZONTAL or Gravity.TOP
                // The score row starts 79 dp below where the title block starts (296 dp versus 217
                // dp).
                topMargin = dpToPx(296f)
            }
            orientation = LinearLayout.HORIZONTAL
            setGravity(Gravity.CENTER_HORIZONTAL)
        }
        backgroundLayer.addView(scoreContainer)
    }

    private fun resetState() {
    }

    private fun getCurrentRemainingSeconds(): Int {
        // Estimates the timer's remaining seconds from elapsed real time, rounded to the nearest
        // second: 4,600 ms left gives (4,600 + 500) / 1000 = 5, and 4,400 ms gives 4.
        MethodTracer.i(81291)
        if (countdownTimer == null) {
            MethodTracer.o(81291)
            return 0
        }
        val elapsed = SystemClock.elapsedRealtime() - countdownStartTime
        val remaining = countdownDurationMillis - elapsed
        val result = if (remaining > 0) ((remaining + 500) / 1000).toInt() else 0
        MethodTracer.o(81291)
        return result
    }

    private fun dpToPx(dp: Float): Int {
        MethodTracer.i(81296)
        // The result is truncated toward zero, so fractional pixels are dropped.
        val result = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, resources.displayMetrics).toInt()
        MethodTracer.o(81296)
        return result
    }

    private fun spToPx(sp: Float): Float {
        MethodTracer.i(81297)
        val result = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, resources.displayMetrics)
        MethodTracer.o(81297)
        return result
    }

    // ===================== 刷新 =====================

    private fun requestRefresh() {
        MethodTracer.i(81300)
        refreshFromViewModel()
        MethodTracer.o(81300)
    }

    private fun refreshFromViewModel() {
        MethodTracer.i(81292)
        val vm = viewModel ?: run {
            MethodTracer.o(81292)
            return
        }
        // Title, countdown and score tiles are all redrawn together on every call, and a call
        // happens on each timer tick.
        val seconds = vm.remainingSeconds.get() ?: 0
        updateTitle(vm)
        updateCountdownText(seconds, vm)
        updateScoreItems(vm)
        MethodTracer.o(81292)
    }

    private fun updateTitle(vm: DolphinRoundScorerVoteDialogViewModel) {
        MethodTracer.i(81293)
        val text = vm.titleText ?: context.getString(R.string.roundui_scorer_vote_title)
        titleView.text = text
        StyleUtil.applyTextStyle(titleView, vm.titleTextStyle)
        MethodTracer.o(81293)
    }

    private fun updateCountdownText(seconds: Int, vm: DolphinRoundScorerVoteDialogViewModel) {
        MethodTracer.i(81294)
        if (seconds > 0) {
            // Storing a positive value arms the one-time onCountdownFinish call in the branch
            // below.
            displayedSeconds = seconds
            countdownView.visibility = View.VISIBLE
            countdownView.text = context.getString(
                R.string.roundui_scorer_vote_countdown_format,
                seconds
            )
            StyleUtil.applyTextStyle(countdownView, vm.countdownTextStyle)
        } else {
            countdownView.visibility = View.GONE
            // 从 >0 刷到 0 的过渡才触发，避免首次绑定时（displayedSeconds==-1）误触发。
            if (displayedSeconds > 0) {
                // Setting displayedSeconds to 0 before invoking the callback means later refreshes
                // at 0 skip this branch; only a new positive value arms it again.
                displayedSeconds = 0
                onCountdownFinish?.invoke()
            }
        }
        MethodTracer.o(81294)
    }

    private fun updateScoreItems(vm: DolphinRoundScorerVoteDialogViewModel) {
        MethodTracer.i(81295)
        // 每次整组重建打分控件。
        val items = vm.scoreItems ?: emptyList()
        // Tiles are recreated on every refresh, including each one-second tick, so no tile keeps
        // state of its own between refreshes.
        scoreContainer.removeAllViews()
        items.forEachIndexed { index, item ->
            val tile = DolphinRoundScorerVoteScoreItemView(context).apply {
                layoutParams = LinearLayout.LayoutParams(
                    dpToPx(109f),
                    dpToPx(175f)
                ).apply {
                    // The 8 dp gap goes only between tiles, so three tiles take 3 × 109 + 2 × 8 =
                    // 343 dp of width.
                    if (index > 0) marginStart = dpToPx(8f)
                }
                // The dialog's onScoreSelected is read when the tile is clicked, not when it is
                // built, so reassigning it later still reaches existing tiles.
                onScoreSelected = { selected -> this@DolphinRoundScorerVoteDialog.onScoreSelected?.invoke(selected) }
                bind(item)
            }
            scoreContainer.addView(tile)
        }
        MethodTracer.o(81295)
    }

    override fun bindViewModel(viewModel: IDolphinViewModel) {
        MethodTracer.i(81298)
        // The cast throws ClassCastException for any other view model type.
        bindDialogViewModel(viewModel as DolphinRoundScorerVoteDialogViewModel)
        MethodTracer.o(81298)
    }

    fun bindDialogViewModel(viewModel: DolphinRoundScorerVoteDialogViewModel) {
        MethodTracer.i(81286)
        // Unbinding first cancels any running timer and removes the callbacks from a previous
        // model, so two models never drive this view at once.
        unbindViewModel()

        // 解析文字样式中的资源引用。
        viewModel.applyTextStyles(context)

        this.viewModel = viewModel
        resetState()
        displayedSeconds = -1

        // Callbacks are registered before the first refresh so that later writes are seen; the
        // initial values are then drawn synchronously rather than posted.
        viewModel.remainingSeconds.addOnPropertyChangedCallback(refreshObserver)
        viewModel.remainingSeconds.addOnPropertyChangedCallback(countdownTriggerObserver)

        refreshFromViewModel()

        // 初始绑定也要启动倒计时
        val initialSeconds = viewModel.remainingSeconds.get() ?: 0
        if (initialSeconds > 0) {
            // The timer is started here directly because registering a callback does not replay
            // the value already in remainingSeconds.
            startCountdown(initialSeconds)
        }
        MethodTracer.o(81286)
    }

    // ===================== 内部 =====================

    /**
     * 启动本地 1s 倒计时：
     * - 每 1000ms 把剩余秒数写回 ViewModel，结束时写 0
     * - 先置 [tickInProgress]=true → 写 ViewModel → 置 false，
     *   让 [countdownTriggerObserver] 在该窗口内跳过，防递归
     */
    fun startCountdown(totalSeconds: Int) {
        // A call with 0 or less only cancels the previous timer. Each tick writes
        // millisUntilFinished / 1000, which rounds down: 9,990 ms left is written as 9.
        MethodTracer.i(81289)
        stopCountdown()
        if (totalSeconds <= 0) {
            MethodTracer.o(81289)
            return
        }
        val durationMillis = totalSeconds * 1000L
        // The start time and duration feed getCurrentRemainingSeconds, which
        // countdownTriggerObserver uses to decide whether an outside write is close enough to
        // ignore.
        countdownStartTime = SystemClock.elapsedRealtime()
        countdownDurationMillis = durationMillis

        countdownTimer = object : CountDownTimer(durationMillis, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                MethodTracer.i(81010)
                tickInProgress = true
                // The observers run synchronously inside set, so tickInProgress is still true
                // while they run; refreshObserver still posts a redraw.
                viewModel?.remainingSeconds?.set((millisUntilFinished / 1000).toInt())
                tickInProgress = false
                MethodTracer.o(81010)
            }

            override fun onFinish() {
                MethodTracer.i(81011)
                tickInProgress = true
                viewModel?.remainingSeconds?.set(0)
                tickInProgress = false
                // Cleared after the 0 write, so getCurrentRemainingSeconds returns 0 from then on
                // and the next positive outside write starts a new timer.
                countdownTimer = null
                MethodTracer.o(81011)
            }
        }.start()
        MethodTracer.o(81289)
    }

    fun stopCountdown() {
        // This leaves remainingSeconds untouched, so the view model keeps its last value after the
        // timer stops.
        MethodTracer.i(81290)
        countdownTimer?.cancel()
        countdownTimer = null
        countdownStartTime = 0
        countdownDurationMillis = 0
        MethodTracer.o(81290)
    }

    // ===================== 生命周期 =====================

    override fun onDetachedFromWindow() {
        MethodTracer.i(81288)
        // After a detach the view stays unbound; it needs another bindDialogViewModel call before
        // it shows data again.
        super.onDetachedFromWindow()
        unbindViewModel()
        MethodTracer.o(81288)
    }

    override fun unbindViewModel() {
        MethodTracer.i(81287)
        stopCountdown()
        viewModel?.let {
            // Removal works only with the same callback instances that were added, which is why
            // both observers are kept in fields.
            it.remainingSeconds.removeOnPropertyChangedCallback(refreshObserver)
            it.remainingSeconds.removeOnPropertyChangedCallback(countdownTriggerObserver)
        }
        viewModel = null
        MethodTracer.o(81287)
    }

    companion object

    /** 纵向两色渐变背景 Drawable。 */
    private class VerticalGradientDrawable(
        private val startColor: Int,
        private val endColor: Int
    ) : Drawable() {
        /**
         * The shader is rebuilt from the current bounds on every draw, so the gradient follows
         * size changes.
         */
        private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

        override fun draw(canvas: Canvas) {
            MethodTracer.i(80753)
            val h = bounds.height().toFloat()
            // Empty bounds draw nothing.
            if (h <= 0) {
                MethodTracer.o(80753)
                return
            }

            // The colour blends from startColor at the top to endColor at 41.53% of the height,
            // and CLAMP fills everything below with endColor; in the 535 dp layer the blend ends
            // about 222 dp down.
            val shader = LinearGradient(
                0f, 0f, 0f, h,
                intArrayOf(startColor, endColor),
                floatArrayOf(0f, 0.4153f),
                Shader.TileMode.CLAMP
            )
            paint.shader = shader
            canvas.drawRect(bounds, paint)
            MethodTracer.o(80753)
        }

        override fun setAlpha(alpha: Int) {
            MethodTracer.i(80754)
            paint.alpha = alpha
            MethodTracer.o(80754)
        }

        override fun setColorFilter(colorFilter: ColorFilter?) {
            MethodTracer.i(80755)
            paint.colorFilter = colorFilter
            MethodTracer.o(80755)
        }

        /**
         * Reported as translucent because the paint alpha and the gradient colours can let content
         * behind show through.
         */
        @Suppress("OVERRIDE_DEPRECATION")
        override fun getOpacity(): Int = PixelFormat.TRANSLUCENT
    }
}
