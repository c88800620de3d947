/*
 * Shows a round's score as three labeled detail columns plus a separate total in the top-right
 * corner, and animates them in two stages. Binding a view model adds an observer on its total
 * value; the first change, or a nonzero total at bind time, starts the entrance, and later changes
 * only refresh the text. The entrance runs bind or observer, then refreshFromModel,
 * startEntranceAnimation and the reveal animator, whose normal end calls updateTotalScore, which
 * posts startTotalSlideAnimation. There the columns shrink toward their top-right corner and move
 * left and down while the total slides in from the right. The fields viewModel, the two animators
 * and animationStarted are shared state; unbinding or an animated hide cancels the animators and
 * clears animationStarted so the entrance can run again.
 */
package com.zentezo.bizarch.dolphin.roundui.interaction.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import android.widget.FrameLayout
import android.widget.LinearLayout

import androidx.databinding.Observable

import com.zentezo.bizarch.dolphin.base.utils.DLog
import com.zentezo.bizarch.dolphin.commonui.protocol.IDolphinView
import com.zentezo.bizarch.dolphin.commonui.protocol.IDolphinViewModel
import com.zentezo.bizarch.dolphin.commonui.widget.DolphinTextView
import com.zentezo.bizarch.dolphin.roundui.R
import com.zentezo.bizarch.dolphin.roundui.interaction.DolphinRoundViewAnimState
import com.zentezo.bizarch.dolphin.roundui.interaction.fadeInRoundView
import com.zentezo.bizarch.dolphin.roundui.interaction.fadeOutRoundView
import com.zentezo.bizarch.dolphin.roundui.interaction.viewmodel.DolphinRoundScoreBreakdownViewModel
import com.zentezo.bizarch.dolphin.roundui.style.StyleUtil
import com.zentezo.component.tekiapm.tracer.block.MethodTracer

/**
 * Fits the generic IDolphinView contract, but every bind goes through bindScoreViewModel, so the
 * model must be a DolphinRoundScoreBreakdownViewModel.
 */
class DolphinRoundScoreBreakdownView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), IDolphinView<IDolphinViewModel> {

    // 单个评分列：容器、标签和分数。
    private data class ScoreColumn(
        val container: LinearLayout,
        val labelView: DolphinTextView,
        val scoreView: DolphinTextView
    )

    /**
     * Its text comes from a string resource once, at construction; refreshFromModel later changes
     * only its size and style.
     */
    private val totalLabel = DolphinTextView(context).apply {
        includeFontPadding = false
        text = context.getString(R.string.roundui_total_score)
    }
    /**
     * Shows totalLabelValue from the model; maxLines 1 and 8dp of bottom padding match the score
     * views built in createColumn.
     */
    private val totalScore = DolphinTextView(context).apply {
        includeFontPadding = false
        maxLines = 1
        setPadding(
            paddingLeft,
            paddingTop,
            paddingRight,
            dpToPx(8f)
        )
    }
    // 右上角总分容器。
    private val totalContainer = LinearLayout(context).apply {
        // Stacks the label above the score, both start-aligned, with a 6dp gap between them.
        orientation = LinearLayout.VERTICAL
        clipChildren = false
        addView(totalLabel, LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        ).apply { gravity = Gravity.START })
        addView(totalScore, LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        ).apply {
            gravity = Gravity.START
            topMargin = dpToPx(6f)
        })
    }

    /**
     * Property initializers run in declaration order, so the columns must exist before
     * columnsContainer below adds their containers.
     */
    private val singColumn = createColumn()
    private val popularityColumn = createColumn()
    private val scorerColumn = createColumn()

    /**
     * Used only to apply the same label and score styles to all three columns in one loop.
     */
    private val columns = listOf(
        singColumn,
        popularityColumn,
        scorerColumn
    )

    /**
     * Bottom gravity lines the columns up along their bottoms inside the fixed 54dp height; the
     * second and third columns sit 16dp after the one before.
     */
    private val columnsContainer = LinearLayout(context).apply {
        orientation = LinearLayout.HORIZONTAL
        gravity = Gravity.BOTTOM
        clipChildren = false
        addView(singColumn.container)
        addView(
            popularityColumn.container,
            LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            ).apply {
                leftMargin = dpToPx(16f)
            }
        )
        addView(
            scorerColumn.container,
            LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            ).apply {
                leftMargin = dpToPx(16f)
            }
        )
    }

    private var viewModel: DolphinRoundScoreBreakdownViewModel? = null
    private var revealAnimator: ValueAnimator? = null
    private var slideAnimator: ValueAnimator? = null
    /**
     * Ensures the entrance starts at most once per binding; cleared by unbindViewModel and
     * hideWithFade.
     */
    private var animationStarted = false
    /**
     * SHOW or HIDE while a fade is running and NONE otherwise; show() reads it to allow showing
     * again during a fade-out.
     */
    private var animState = DolphinRoundViewAnimState.NONE

    /**
     * Property callbacks may fire off the main thread, so the work is posted to this view.
     * viewModel is checked again inside the post because the view may have been unbound in the
     * meantime.
     */
    private val refreshObserver = object : Observable.OnPropertyChangedCallback() {
        override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
            MethodTracer.i(61521)
            post {
                MethodTracer.i(61522)
                val model = viewModel ?: run {
                    MethodTracer.o(61522)
                    return@post
                }
                // Text is refreshed on every change, even after the entrance has started.
                refreshFromModel(model)
                if (animationStarted) {
                    MethodTracer.o(61522)
                    return@post
                }
                animationStarted = true
                startEntranceAnimation()
                MethodTracer.o(61522)
            }
            MethodTracer.o(61521)
        }
    }

    /**
     * Both containers are anchored top-end with a 40dp top margin, the columns 24dp and the total
     * 27dp from the right edge, so they overlap until the slide moves the columns aside.
     */
    init {
        clipChildren = false
        addView(
            columnsContainer,
            LayoutParams(
                LayoutParams.WRAP_CONTENT,
                dpToPx(54f)
            ).apply {
                gravity = Gravity.TOP or Gravity.END
                topMargin = dpToPx(40f)
                rightMargin = dpToPx(24f)
            }
        )
        // 总分容器同样对齐右上角。
        addView(
            totalContainer,
            LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT
            ).apply {
                gravity = Gravity.TOP or Gravity.END
                topMargin = dpToPx(40f)
                rightMargin = dpToPx(27f)
            }
        )
        // The columns stay invisible until the reveal animator brings alpha from 0 to 1.
        columnsContainer.alpha = 0f
    }

    /**
     * 绑定总分面板的 ViewModel；总分不为 0 时直接播放入场动画。
     */
    fun bindScoreViewModel(viewModel: DolphinRoundScoreBreakdownViewModel) {
        MethodTracer.i(61706)
        // Detaches the observer from any earlier model and stops its animations before the new
        // model is stored.
        unbindViewModel()
        DLog.i(TAG, DLog.format(message = "bind score breakdown viewModel"))
        // Styles are applied before any refresh, because refreshFromModel reads the model's style
        // objects.
        viewModel.applyStyles(context)
        this.viewModel = viewModel
        onViewModelAttached()
        // Only totalLabelValue is observed, so a change to a detail value alone does not refresh
        // the view.
        viewModel.totalLabelValue.addOnPropertyChangedCallback(refreshObserver)
        // A nonzero total is treated as already available, so the entrance starts immediately
        // instead of waiting for a change callback. animationStarted is set on this path, so a
        // later change only refreshes the text.
        if (viewModel.totalLabelValue.get() != 0) {
            animationStarted = true
            // Posted rather than called directly; startEntranceAnimation reads the stored model
            // and refreshes the text itself before animating.
            post {
                MethodTracer.i(61723)
                startEntranceAnimation()
                MethodTracer.o(61723)
            }
        }
        MethodTracer.o(61706)
    }

    /**
     * 通用 bindViewModel 入口，转换为总分面板 ViewModel 后绑定。
     */
    override fun bindViewModel(viewModel: IDolphinViewModel) {
        MethodTracer.i(61729)
        // The unchecked cast throws ClassCastException for any other IDolphinViewModel type.
        bindScoreViewModel(viewModel as DolphinRoundScoreBreakdownViewModel)
        MethodTracer.o(61729)
    }

    /**
     * 解绑 ViewModel 监听并停止动画。
     */
    override fun unbindViewModel() {
        MethodTracer.i(61707)
        DLog.i(TAG, DLog.format(message = "unbind score breakdown viewModel"))
        // Cancelling before clearing viewModel stops queued frames or end callbacks from working
        // against the outgoing model.
        cancelAnimators()
        // Cleared so that the next bind or change can play the entrance again.
        animationStarted = false
        viewModel?.totalLabelValue?.removeOnPropertyChangedCallback(refreshObserver)
        viewModel = null
        MethodTracer.o(61707)
    }

    /**
     * View 从窗口移除时清理绑定和动画。
     */
    override fun onDetachedFromWindow() {
        MethodTracer.i(61713)
        super.onDetachedFromWindow()
        cancelAnimators()
        // Unbinding here removes the observer, so a detached view no longer receives model
        // changes.
        unbindViewModel()
        MethodTracer.o(61713)
    }

    /**
     * show 同时处理无动画直接显示和带淡入动画的显示。
     */
    fun show(animate: Boolean) {
        MethodTracer.i(61708)
        // Showing an already visible view is a no-op unless it is fading out, which also keeps a
        // running fade-in from restarting.
        if (visibility == View.VISIBLE && animState != DolphinRoundViewAnimState.HIDE) {
            MethodTracer.o(61708)
            return
        }
        if (animate) {
            animState = DolphinRoundViewAnimState.SHOW
            // animState stays SHOW until onShowFadeEnd runs after a 250ms fade.
            showWithFade(250)
        } else {
            // Cancels any running fade so it cannot keep changing alpha after this immediate show.
            animate().cancel()
            visibility = View.VISIBLE
            alpha = 1f
            animState = DolphinRoundViewAnimState.NONE
        }
        MethodTracer.o(61708)
    }

    /**
     * hide 同时处理无动画直接隐藏和带淡出动画的隐藏。
     */
    fun hide(animate: Boolean) {
        MethodTracer.i(61709)
        // GONE or INVISIBLE views are left as they are; a view that is still fading in is VISIBLE
        // and can be hidden.
        if (visibility != View.VISIBLE) {
            MethodTracer.o(61709)
            return
        }
        if (animate) {
            animState = DolphinRoundViewAnimState.HIDE
            // A 200ms fade; hideWithFade also stops the entrance animators.
            hideWithFade(animationDuration = 200L)
        } else {
            animate().cancel()
            visibility = View.GONE
            // Alpha is restored to 1 so a later non-animated show does not leave the view
            // transparent.
            alpha = 1f
            animState = DolphinRoundViewAnimState.NONE
        }
        MethodTracer.o(61709)
    }

    /**
     * 将 ViewModel 中的最新文字、颜色和字号写入 TextView。
     */
    private fun refreshFromModel(viewModel: DolphinRoundScoreBreakdownViewModel) {
        MethodTracer.i(61719)
        // Sizes missing from the styles fall back to 12sp for detail labels and 30sp for detail
        // scores.
        val detailLabelSizeSp = viewModel.detailLabelStyle.sizeSp ?: 12
        val detailScoreSizeSp = viewModel.detailScoreStyle.sizeSp ?: 30

        // The sing column shows detailScoreValue, popularity shows detailLabelValue and the scorer
        // column shows totalScoreValue; a null value is shown as 0.
        fillColumn(
            column = singColumn,
            label = context.getString(R.string.roundui_score_breakdown_sing),
            score = viewModel.detailScoreValue.get() ?: 0,
            labelSizeSp = detailLabelSizeSp,
            scoreSizeSp = detailScoreSizeSp
        )
        fillColumn(
            column = popularityColumn,
            label = context.getString(R.string.roundui_score_breakdown_popularity),
            score = viewModel.detailLabelValue.get() ?: 0,
            labelSizeSp = detailLabelSizeSp,
            scoreSizeSp = detailScoreSizeSp
        )
        fillColumn(
            column = scorerColumn,
            label = context.getString(R.string.roundui_scorer_label),
            score = viewModel.totalScoreValue.get() ?: 0,
            labelSizeSp = detailLabelSizeSp,
            scoreSizeSp = detailScoreSizeSp
        )
        // The corner total shows totalLabelValue, null as 0; its label and score fall back to 12sp
        // and 32sp.
        totalScore.text = (viewModel.totalLabelValue.get() ?: 0).toString()
        val totalLabelSizeSp = viewModel.totalLabelStyle.sizeSp ?: 12
        val totalScoreSizeSp = viewModel.totalScoreStyle.sizeSp ?: 32
        totalLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, totalLabelSizeSp.toFloat())
        totalScore.setTextSize(TypedValue.COMPLEX_UNIT_SP, totalScoreSizeSp.toFloat())

        // Sizes are already set above in sp; the styles are copied with sizeSp cleared, so size is
        // left out of what applyTextStyle receives.
        val detailLabelStyle = viewModel.detailLabelStyle.copy(sizeSp = null)
        val detailScoreStyle = viewModel.detailScoreStyle.copy(sizeSp = null)
        val styleUtil = StyleUtil
        columns.forEach {
            styleUtil.applyTextStyle(it.labelView, detailLabelStyle)
            styleUtil.applyTextStyle(it.scoreView, detailScoreStyle)
        }
        styleUtil.applyTextStyle(totalScore, viewModel.totalScoreStyle.copy(sizeSp = null))
        styleUtil.applyTextStyle(totalLabel, viewModel.totalLabelStyle.copy(sizeSp = null))
        MethodTracer.o(61719)
    }

    /**
     * 填充评分列的标签和分数文本及字号。
     */
    private fun fillColumn(
        column: ScoreColumn,
        label: String,
        score: Int,
        labelSizeSp: Int,
        scoreSizeSp: Int
    ) {
        MethodTracer.i(61720)
        // The score appears as its plain decimal text, for example 85 becomes "85".
        column.labelView.text = label
        column.labelView.setTextSize(TypedValue.COMPLEX_UNIT_SP, labelSizeSp.toFloat())
        column.scoreView.text = score.toString()
        column.scoreView.setTextSize(TypedValue.COMPLEX_UNIT_SP, scoreSizeSp.toFloat())
        MethodTracer.o(61720)
    }

    private fun onViewModelAttached() {
        // no-op
    }

    /**
     * 创建单个评分列，上方标签、下方分数，左对齐。
     */
    private fun createColumn(): ScoreColumn {
        // Runs from property initializers during construction, using the context and resources
        // passed to the constructor.
        MethodTracer.i(61718)
        val labelView = DolphinTextView(context).apply {
            includeFontPadding = false
        }
        val scoreView = DolphinTextView(context).apply {
            includeFontPadding = false
            maxLines = 1
            setPadding(
                paddingLeft,
                paddingTop,
                paddingRight,
                dpToPx(8f)
            )
        }
        val container = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.START
            clipChildren = false
            addView(
                labelView,
                LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
            )
            addView(
                scoreView,
                LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
            )
        }
        val column = ScoreColumn(container, labelView, scoreView)
        MethodTracer.o(61718)
        return column
    }

    /**
     * 取消入场动画和合并动画。
     */
    private fun cancelAnimators() {
        MethodTracer.i(61714)
        // Cancelling the reveal animator calls onAnimationCancel before onAnimationEnd; the
        // completed flag set there keeps the slide stage from starting.
        revealAnimator?.cancel()
        // Fields are cleared so a later cancel does not reach finished animators.
        revealAnimator = null
        slideAnimator?.cancel()
        slideAnimator = null
        MethodTracer.o(61714)
    }

    /**
     * 第一步：整组评分 0.8s 透明度 + 上移归位并渐显。
     * 第二步：补齐右上角总分后，同时驱动合并容器的移动与缩小和总分独立的滑入。
     */
    private fun startEntranceAnimation() {
        MethodTracer.i(61715)
        // Without a bound model nothing animates and the columns keep their current alpha.
        val model = viewModel ?: run {
            MethodTracer.o(61715)
            return
        }
        cancelAnimators()
        // The text is refreshed first, so the widths measured later in startTotalSlideAnimation
        // match what is shown.
        refreshFromModel(model)
        // 中间评分无逐列动画，直接准备好透明的合并容器。
        resetViews()
        columnsContainer.alpha = 0f
        // The columns start 40dp below their resting place, for example 80px on a density 2.0
        // screen.
        columnsContainer.translationY = dpToPx(40f).toFloat()
        totalContainer.alpha = 0f
        // The total is hidden with no offset; the slide stage sets its starting position.
        totalContainer.translationX = 0f

        // An 800ms decelerating run from 0 to 1; its normal end moves on to the slide stage.
        revealAnimator = ValueAnimator.ofFloat(0f, 1f).apply {
            duration = 800L
            interpolator = DecelerateInterpolator()
            addUpdateListener { updateEntranceFrame(it) }
            addListener(object : AnimatorListenerAdapter() {
                private var completed = false

                override fun onAnimationEnd(animation: Animator) {
                    MethodTracer.i(61571)
                    if (!completed) {
                        updateTotalScore()
                    }
                    MethodTracer.o(61571)
                }

                override fun onAnimationCancel(animation: Animator) {
                    MethodTracer.i(61570)
                    completed = true
                    MethodTracer.o(61570)
                }
            })
            start()
        }
        MethodTracer.o(61715)
    }

    /**
     * 应用入场动画的一帧。
     */
    private fun updateEntranceFrame(animator: ValueAnimator) {
        MethodTracer.i(61726)
        // For progress 0.5 the columns are half opaque and sit lerp(40, 0, 0.5) = 20dp low,
        // rounded down to whole pixels by dpToPx.
        val progress = animator.animatedValue as Float
        columnsContainer.alpha = progress
        columnsContainer.translationY = dpToPx(
            lerp(
                start = 40f,
                end = 0f,
                progress = progress
            )
        ).toFloat()
        MethodTracer.o(61726)
    }

    /**
     * 将右上角总分切换到最终显示，再以总分为锚点启动合并动画。
     */
    private fun updateTotalScore() {
        MethodTracer.i(61716)
        val model = viewModel ?: run {
            MethodTracer.o(61716)
            return
        }
        // Reads the total again so a change that arrived during the reveal is shown.
        totalScore.text = (model.totalLabelValue.get() ?: 0).toString()
        // 等布局完成后才能拿到容器宽度。
        post {
            startTotalSlideAnimation()
        }
        MethodTracer.o(61716)
    }

    /**
     * 同时启动：
     * 1. 总分从右侧滑入到最终位置；
     * 2. 合并容器以右上角为锚点平移，并缩小到 0.6 倍。
     */
    private fun startTotalSlideAnimation() {
        MethodTracer.i(61728)
        val totalWidth = totalContainer.width
        // If either container has not been laid out, the slide is skipped: the columns stay in
        // place and the total stays at alpha 0.
        if (totalWidth <= 0 || columnsContainer.width <= 0) {
            MethodTracer.o(61728)
            return
        }

        // A pivot at the top-right corner keeps that corner fixed while the columns scale down.
        columnsContainer.pivotX = columnsContainer.width.toFloat()
        columnsContainer.pivotY = 0f

        // 负值向左、正值向下。
        val targetContainerTx = -(dpToPx(24f) + totalWidth).toFloat()
        val targetContainerTy = dpToPx(21f).toFloat()
        // Example at density 2 with totalWidth 100px: the columns move by -(48 + 100) = -148px and
        // 42px, and the total starts 54 + 100 = 154px to the right, just past this view's right
        // edge.
        val totalStartTx = dpToPx(27f) + totalWidth

        totalContainer.translationX = totalStartTx.toFloat()
        totalContainer.alpha = 0f

        slideAnimator = ValueAnimator.ofFloat(0f, 1f).apply {
            // Starts 300ms after the reveal ends and runs 500ms, so both stages take about 1.6s
            // plus the posted delays.
            startDelay = 300L
            duration = 500L
            interpolator = DecelerateInterpolator()
            addUpdateListener {
                updateTotalSlideFrame(
                    totalWidth = totalWidth,
                    targetContainerTx = targetContainerTx,
                    targetContainerTy = targetContainerTy,
                    animator = it
                )
            }
            start()
        }
        MethodTracer.o(61728)
    }

    /**
     * 应用合并动画的一帧。
     */
    private fun updateTotalSlideFrame(
        totalWidth: Int,
        targetContainerTx: Float,
        targetContainerTy: Float,
        animator: ValueAnimator
    ) {
        MethodTracer.i(61727)
        val transitionProgress = animator.animatedValue as Float
        applyTransitionFrame(
            progress = transitionProgress,
            totalWidth = totalWidth,
            targetContainerTx = targetContainerTx,
            targetContainerTy = targetContainerTy
        )
        MethodTracer.o(61727)
    }

    /**
     * 应用同步动画过程中的一帧状态。
     */
    private fun applyTransitionFrame(
        progress: Float,
        totalWidth: Int,
        targetContainerTx: Float,
        targetContainerTy: Float
    ) {
        MethodTracer.i(61717)
        // At progress 1 the columns reach the target offset, 0.6 scale and 0.7 alpha, while the
        // total reaches offset 0 and full opacity.
        columnsContainer.translationX = lerp(0f, targetContainerTx, progress)
        columnsContainer.translationY = lerp(0f, targetContainerTy, progress)
        columnsContainer.scaleX = lerp(1f, 0.6f, progress)
        columnsContainer.scaleY = lerp(1f, 0.6f, progress)
        columnsContainer.alpha = lerp(1f, 0.7f, progress)

        // Recomputes the same starting offset that startTotalSlideAnimation set, so the first
        // frame does not jump.
        totalContainer.translationX = lerp(
            start = (totalWidth + dpToPx(27f)).toFloat(),
            end = 0f,
            progress = progress
        )
        totalContainer.alpha = progress
        MethodTracer.o(61717)
    }

    /**
     * Linear interpolation, for example lerp(1, 0.6, 0.5) = 0.8.
     */
    private fun lerp(start: Float, end: Float, progress: Float): Float {
        return start + (end - start) * progress
    }

    private fun showWithFade(animationDuration: Long) {
        MethodTracer.i(61710)
        fadeInRoundView(durationMs = animationDuration)
        // The end action puts animState back to NONE once the fade completes.
        animate().withEndAction { onShowFadeEnd() }
        MethodTracer.o(61710)
    }

    private fun hideWithFade(animationDuration: Long) {
        MethodTracer.i(61711)
        cancelAnimators()
        // Cleared so the next totalLabelValue change plays the entrance again.
        animationStarted = false
        fadeOutRoundView(durationMs = animationDuration)
        animate().withEndAction { onHideFadeEnd() }
        MethodTracer.o(61711)
    }

    private fun onShowFadeEnd() {
        MethodTracer.i(61724)
        animState = DolphinRoundViewAnimState.NONE
        MethodTracer.o(61724)
    }

    private fun onHideFadeEnd() {
        MethodTracer.i(61725)
        animState = DolphinRoundViewAnimState.NONE
        MethodTracer.o(61725)
    }

    /**
     * Clears the scale and offsets left by an earlier slide stage; startTotalSlideAnimation later
     * replaces the centered pivot.
     */
    private fun resetViews() {
        MethodTracer.i(61721)
        columnsContainer.apply {
            scaleX = 1f
            scaleY = 1f
            translationX = 0f
            translationY = 0f
            // Before layout, width and height are 0, so the pivot sits at 0,0 until the view is
            // measured.
            pivotX = width / 2f
            pivotY = height / 2f
        }
        totalContainer.apply {
            translationX = 0f
            translationY = 0f
        }
        MethodTracer.o(61721)
    }

    /**
     * Truncates toward zero, for example 27dp at density 2.625 is 70.875px and becomes 70.
     */
    private fun dpToPx(dp: Float): Int {
        MethodTracer.i(61722)
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            dp,
            resources.displayMetrics
        ).toInt().also {
            MethodTracer.o(61722)
        }
    }

    companion object {
        /**
         * Tag used for the bind and unbind log lines.
         */
        private const val TAG = "DolphinRoundScoreBreakdownView"
    }
}
