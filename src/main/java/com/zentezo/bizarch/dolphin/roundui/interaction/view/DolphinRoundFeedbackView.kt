/*
 * A feedback panel that shows a round score, a short-lived "perfect" bubble, or a muted hint,
 * driven by a bound view model's observable fields. bindFeedbackViewModel attaches callbacks to
 * the score text, perfect and muted fields, which post refreshUi to the view's queue, and a
 * callback on collapsed, which resets the animations at once. refreshUi picks the muted, perfect
 * or plain-score layout. The perfect layout runs a chained sequence: the bubble slides in, holds,
 * then hands over to the score slide-in while it fades, and finally calls clearPerfect on the view
 * model. The flags isBubbleShown, isScoreAnimating and hideRunnable are shared across that
 * sequence, and resetState clears them before every rebind, layout switch, show and hide. show and
 * hide toggle the whole view with an optional slide and fade, tracked in animState.
 */
package com.zentezo.bizarch.dolphin.roundui.interaction.view

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.animation.DecelerateInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.databinding.Observable
import com.zentezo.bizarch.dolphin.base.utils.DLog
import com.zentezo.bizarch.dolphin.commonui.protocol.IDolphinView
import com.zentezo.bizarch.dolphin.commonui.protocol.IDolphinViewModel
import com.zentezo.bizarch.dolphin.commonui.widget.DolphinTextView
import com.zentezo.bizarch.dolphin.roundui.R
import com.zentezo.bizarch.dolphin.roundui.interaction.DolphinRoundViewAnimState
import com.zentezo.bizarch.dolphin.roundui.interaction.viewmodel.DolphinRoundFeedbackViewModel
import com.zentezo.bizarch.dolphin.roundui.style.StyleUtil
import com.zentezo.component.tekiapm.tracer.block.MethodTracer

class DolphinRoundFeedbackView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), IDolphinView<IDolphinViewModel> {

    /**
     * The cast is unchecked, so a model of any other type throws ClassCastException here.
     */
    override fun bindViewModel(model: IDolphinViewModel) {
        MethodTracer.i(59912)
        bindFeedbackViewModel(model as DolphinRoundFeedbackViewModel)
        MethodTracer.o(59912)
    }

    /**
     * Stops running animations and the pending bubble handover, then removes the callbacks so the
     * view model's observables stop referring to this view.
     */
    override fun onDetachedFromWindow() {
        MethodTracer.i(59890)
        super.onDetachedFromWindow()
        resetState()
        unbindViewModel()
        MethodTracer.o(59890)
    }

    /**
     * Unbinding first keeps callbacks from ever being registered on two models at once; the final
     * refreshUi renders the current values synchronously instead of waiting for the first change.
     */
    fun bindFeedbackViewModel(viewModel: DolphinRoundFeedbackViewModel) {
        MethodTracer.i(59888)
        unbindViewModel()
        DLog.i(TAG, DLog.format(message = "bind feedback viewModel"))
        viewModel.applyContext(context)
        this.viewModel = viewModel
        prepareBinding()
        viewModel.scoreText.addOnPropertyChangedCallback(refreshObserver)
        viewModel.perfect.addOnPropertyChangedCallback(refreshObserver)
        viewModel.muted.addOnPropertyChangedCallback(refreshObserver)
        // collapsed uses resetObserver, which acts on the calling thread without posting, unlike
        // the three fields above.
        viewModel.collapsed.addOnPropertyChangedCallback(resetObserver)
        refreshUi()
        MethodTracer.o(59888)
    }

    /**
     * Also valid with nothing bound: callback removal is skipped, but resetState still runs.
     */
    override fun unbindViewModel() {
        MethodTracer.i(59889)
        DLog.i(TAG, DLog.format(message = "unbind feedback viewModel"))
        viewModel?.let { current ->
            current.scoreText.removeOnPropertyChangedCallback(refreshObserver)
            current.perfect.removeOnPropertyChangedCallback(refreshObserver)
            current.muted.removeOnPropertyChangedCallback(refreshObserver)
            current.collapsed.removeOnPropertyChangedCallback(resetObserver)
        }
        resetState()
        viewModel = null
        MethodTracer.o(59889)
    }

    private var viewModel: DolphinRoundFeedbackViewModel? = null

    // Nothing to prepare before the observers are attached.
    private fun prepareBinding() {
    }

    /**
     * True from the start of animatePerfectIn until the bubble's fade-out ends; showPerfect reads
     * it to decide whether to fade an existing bubble out first.
     */
    private var isBubbleShown = false
    /**
     * Set while the score slide-in runs and cleared only when its second step ends or resetState
     * runs.
     */
    private var isScoreAnimating = false
    /**
     * The delayed handover posted on perfectText, kept so that resetState can remove it before it
     * fires.
     */
    private var hideRunnable: Runnable? = null

    /**
     * SHOW or HIDE while an animated show or hide is running, NONE otherwise; show() checks it for
     * HIDE.
     */
    private var animState = DolphinRoundViewAnimState.NONE

    /**
     * Holds every child, stacked, in an 80 by 38 dp box at the bottom start; clipChildren is off
     * so the 1.2x scale and slide offsets of the texts can draw past the box edges.
     */
    private val container: FrameLayout = FrameLayout(context).apply {
        layoutParams = LayoutParams(dpToPx(80f), dpToPx(38f)).apply {
            gravity = Gravity.START or Gravity.BOTTOM
        }
        clipChildren = false
    }

    /**
     * Sits at the same 8/4 dp spot as perfectText and micLayout, so only one of them is meant to
     * be visible at a time; it stays hidden until refreshUi or animateScoreIn shows it.
     */
    private val scoreContainer: FrameLayout = FrameLayout(context).apply {
        layoutParams = LayoutParams(
            LayoutParams.WRAP_CONTENT,
            LayoutParams.WRAP_CONTENT
        ).apply {
            gravity = Gravity.START or Gravity.TOP
            topMargin = dpToPx(4f)
            leftMargin = dpToPx(8f)
        }
        clipChildren = false
        visibility = GONE
    }

    private val perfectText: DolphinTextView = DolphinTextView(context).apply {
        layoutParams = LayoutParams(
            LayoutParams.WRAP_CONTENT,
            LayoutParams.WRAP_CONTENT
        ).apply {
            gravity = Gravity.START or Gravity.TOP
            topMargin = dpToPx(4f)
            leftMargin = dpToPx(8f)
        }
        includeFontPadding = false
        visibility = GONE
    }

    private val scoreText: DolphinTextView = DolphinTextView(context).apply {
        layoutParams = LayoutParams(
            LayoutParams.WRAP_CONTENT,
            LayoutParams.WRAP_CONTENT
        )
        includeFontPadding = false
    }

    /**
     * Shares the 20 dp slot with mutedText; refreshUi shows exactly one of the two.
     */
    private val labelText: DolphinTextView = DolphinTextView(context).apply {
        layoutParams = LayoutParams(
            LayoutParams.WRAP_CONTENT,
            LayoutParams.WRAP_CONTENT
        ).apply {
            gravity = Gravity.START or Gravity.TOP
            topMargin = dpToPx(20f)
            leftMargin = dpToPx(8f)
        }
        text = context.getString(R.string.roundui_feedback_label)
        includeFontPadding = false
    }

    /**
     * Fixed 14 dp tall, with bottom gravity so the 12 dp icon and the text line up on their bottom
     * edges.
     */
    private val micLayout: LinearLayout = LinearLayout(context).apply {
        orientation = LinearLayout.HORIZONTAL
        gravity = Gravity.BOTTOM
        layoutParams = LayoutParams(
            LayoutParams.WRAP_CONTENT,
            dpToPx(14f)
        ).apply {
            gravity = Gravity.START or Gravity.TOP
            topMargin = dpToPx(4f)
            leftMargin = dpToPx(8f)
        }
        visibility = GONE
    }

    private val muteIcon: ImageView = ImageView(context).apply {
        layoutParams = LinearLayout.LayoutParams(dpToPx(12f), dpToPx(12f))
        setImageResource(R.drawable.roundui_feedback_mutehinticon)
    }

    private val openMicText: DolphinTextView = DolphinTextView(context).apply {
        layoutParams = LinearLayout.LayoutParams(
            LayoutParams.WRAP_CONTENT,
            LayoutParams.WRAP_CONTENT
        ).apply {
            leftMargin = dpToPx(2f)
        }
        text = context.getString(R.string.roundui_feedback_open_mic)
        includeFontPadding = false
    }

    private val mutedText: DolphinTextView = DolphinTextView(context).apply {
        layoutParams = LayoutParams(
            LayoutParams.WRAP_CONTENT,
            LayoutParams.WRAP_CONTENT
        ).apply {
            gravity = Gravity.START or Gravity.TOP
            topMargin = dpToPx(20f)
            leftMargin = dpToPx(8f)
        }
        text = context.getString(R.string.roundui_feedback_muted)
        visibility = GONE
        includeFontPadding = false
    }

    /**
     * Posting defers refreshUi to the UI thread's queue, so a change made on any thread is
     * rendered on the main thread, and each change schedules its own refresh.
     */
    private val refreshObserver = object : Observable.OnPropertyChangedCallback() {
        override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
            MethodTracer.i(59784)
            post { refreshUi() }
            MethodTracer.o(59784)
        }
    }

    /**
     * Returns both texts to rest: it cancels their animators, hides the bubble and restores alpha,
     * scale and translation; scoreContainer visibility is left as it is.
     */
    private val resetObserver = object : Observable.OnPropertyChangedCallback() {
        override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
            MethodTracer.i(59794)
            resetState()
            perfectText.animate().cancel()
            perfectText.visibility = GONE
            perfectText.alpha = 1f
            perfectText.scaleX = 1f
            perfectText.scaleY = 1f
            perfectText.translationX = 0f
            scoreText.animate().cancel()
            isScoreAnimating = false
            scoreText.translationX = 0f
            scoreText.alpha = 1f
            scoreText.scaleX = 1f
            scoreText.scaleY = 1f
            MethodTracer.o(59794)
        }
    }

    /**
     * Runs after the property initializers above it, so every child already exists; the order of
     * addView sets drawing order, with later children drawn on top.
     */
    init {
        scoreContainer.addView(scoreText)
        micLayout.addView(muteIcon)
        micLayout.addView(openMicText)

        container.addView(perfectText)
        container.addView(scoreContainer)
        container.addView(labelText)
        container.addView(micLayout)
        container.addView(mutedText)

        addView(container)
    }

    /**
     * A cancelled ViewPropertyAnimator skips its withEndAction, so the flags that those end
     * actions would reset are cleared here by hand; alpha, scale and visibility are left for
     * callers to restore.
     */
    private fun resetState() {
        MethodTracer.i(59895)
        perfectText.animate().cancel()
        scoreText.animate().cancel()
        hideRunnable?.let { perfectText.removeCallbacks(it) }
        hideRunnable = null
        isBubbleShown = false
        isScoreAnimating = false
        MethodTracer.o(59895)
    }

    /**
     * Trace: the text starts 50 dp to the left and transparent, then over 150 ms it slides to 0,
     * fades in and grows to 1.2x, then shrinks back to 1x over 50 ms; only then does
     * isScoreAnimating go false.
     */
    private fun animateScoreIn() {
        MethodTracer.i(59894)
        isScoreAnimating = true
        scoreContainer.visibility = VISIBLE
        val offset = -dpToPx(50f).toFloat()
        scoreText.alpha = 0f
        scoreText.scaleX = 1f
        scoreText.scaleY = 1f
        scoreText.translationX = offset
        scoreText.animate()
            .alpha(1f)
            .scaleX(1.2f)
            .scaleY(1.2f)
            .translationX(0f)
            .setDuration(150)
            .withEndAction {
                scoreText.animate()
                    .scaleX(1f)
                    .scaleY(1f)
                    .setDuration(50)
                    .withEndAction { isScoreAnimating = false }
                    .start()
            }
            .start()
        MethodTracer.o(59894)
    }

    /**
     * Timeline: 150 ms slide-in at 1.2x, 50 ms settle to 1x, a 300 ms hold, then the score
     * slide-in starts alongside a 300 ms bubble fade, so clearPerfect runs about 800 ms after the
     * start; the score is made transparent so it cannot show under the bubble.
     */
    private fun animatePerfectIn() {
        MethodTracer.i(59893)
        isBubbleShown = true
        perfectText.visibility = VISIBLE
        val offset = -dpToPx(50f).toFloat()
        scoreText.alpha = 0f
        perfectText.alpha = 0f
        perfectText.scaleX = 1f
        perfectText.scaleY = 1f
        perfectText.translationX = offset
        perfectText.animate()
            .alpha(1f)
            .scaleX(1.2f)
            .scaleY(1.2f)
            .translationX(0f)
            .setDuration(150)
            .withEndAction {
                perfectText.animate()
                    .scaleX(1f)
                    .scaleY(1f)
                    .setDuration(50)
                    .withEndAction {
                        // Stored in hideRunnable so that a new perfect or a reset during the 300
                        // ms hold removes it before it runs.
                        val runnable = Runnable {
                            animateScoreIn()
                            perfectText.animate()
                                .alpha(0f)
                                .setDuration(300)
                                .withEndAction {
                                    isBubbleShown = false
                                    perfectText.visibility = GONE
                                    perfectText.alpha = 1f
                                    perfectText.scaleX = 1f
                                    perfectText.scaleY = 1f
                                    perfectText.translationX = 0f
                                    // Runs only after the bubble is gone and its transforms are
                                    // back at rest, so the view is settled before the view model
                                    // is told.
                                    viewModel?.clearPerfect()
                                }
                                .start()
                        }
                        hideRunnable = runnable
                        perfectText.postDelayed(runnable, 300)
                    }
                    .start()
            }
            .start()
        MethodTracer.o(59893)
    }

    /**
     * Without a bound view model this does nothing; otherwise the panel background is reapplied on
     * every refresh.
     */
    private fun refreshUi() {
        MethodTracer.i(59891)
        val currentViewModel = viewModel ?: run {
            MethodTracer.o(59891)
            return
        }

        StyleUtil.applyBackground(container, currentViewModel.panelBgImageRes)
        // Muted outranks both perfect and score: it stops any running sequence and hides both
        // before showing the mic hint and muted label.
        if (currentViewModel.muted.get() == true) {
            resetState()
            perfectText.visibility = GONE
            scoreContainer.visibility = GONE
            labelText.visibility = GONE
            micLayout.visibility = VISIBLE
            mutedText.visibility = VISIBLE
            StyleUtil.applyTextStyle(openMicText, currentViewModel.muteWarningTextStyle)
            StyleUtil.applyTextStyle(mutedText, currentViewModel.muteSubLabelTextStyle)
        } else {
            micLayout.visibility = GONE
            mutedText.visibility = GONE
            labelText.visibility = VISIBLE
            StyleUtil.applyTextStyle(labelText, currentViewModel.labelTextStyle)

            val placeholder = context.getString(R.string.roundui_feedback_score_placeholder)
            // A null or empty score falls back to the placeholder string.
            val text = currentViewModel.scoreText.get().takeIf { !it.isNullOrEmpty() } ?: placeholder
            val isPerfect = currentViewModel.perfect.get() == true
            // While perfect is showing, the score text stays transparent until the bubble
            // sequence hands over to animateScoreIn().
            scoreText.text = text
            StyleUtil.applyTextStyle(scoreText, currentViewModel.scoreFillTextStyle)

            // A non-perfect refresh ends any running bubble sequence, then shows the score at full
            // opacity with its transforms at rest.
            if (!isPerfect) {
                resetState()
                perfectText.visibility = GONE
                if (!isScoreAnimating) {
                    scoreText.translationX = 0f
                    scoreText.alpha = 1f
                    scoreText.scaleX = 1f
                    scoreText.scaleY = 1f
                }
                scoreContainer.visibility = VISIBLE
            } else {
                // Every refresh while perfect is true restarts the bubble through showPerfect,
                // including refreshes triggered by score text changes.
                perfectText.text = context.getString(R.string.roundui_feedback_perfect)
                StyleUtil.applyTextStyle(perfectText, currentViewModel.scoreFillTextStyle)
                showPerfect()
            }
        }
        MethodTracer.o(59891)
    }

    /**
     * The flag is read before resetState clears it: if a bubble was showing, it fades out over 100
     * ms and then restarts; otherwise the bubble starts at once.
     */
    fun showPerfect() {
        MethodTracer.i(59892)
        val bubbleShown = isBubbleShown
        resetState()
        if (bubbleShown) {
            perfectText.animate()
                .alpha(0f)
                .setDuration(100)
                .withEndAction {
                    animatePerfectIn()
                }
                .start()
        } else {
            animatePerfectIn()
        }
        MethodTracer.o(59892)
    }

    /**
     * Does nothing unless the view is VISIBLE. Animated, it runs a 200 ms hide; immediate, it
     * cancels both animators, goes GONE and puts alpha back to 1 for the next show.
     */
    fun hide(anim: Boolean) {
        MethodTracer.i(59897)
        if (visibility != VISIBLE) {
            MethodTracer.o(59897)
            return
        }
        if (anim) {
            animState = DolphinRoundViewAnimState.HIDE
            animateHide(200)
        } else {
            animate().cancel()
            container.animate().cancel()
            resetState()
            visibility = GONE
            alpha = 1f
            animState = DolphinRoundViewAnimState.NONE
        }
        MethodTracer.o(59897)
    }

    fun show(anim: Boolean) {
        MethodTracer.i(59896)
        // An animated hide keeps visibility VISIBLE until its fade ends, so show() called during
        // that fade goes on and replaces the hide.
        if (visibility == VISIBLE && animState != DolphinRoundViewAnimState.HIDE) {
            MethodTracer.o(59896)
            return
        }
        // Animated, the whole view fades in over 250 ms while the container slides in over its own
        // 500 ms.
        if (anim) {
            animState = DolphinRoundViewAnimState.SHOW
            animateShow(250)
        } else {
            animate().cancel()
            container.animate().cancel()
            resetState()
            visibility = VISIBLE
            alpha = 1f
            container.alpha = 1f
            container.translationX = 0f
            animState = DolphinRoundViewAnimState.NONE
        }
        MethodTracer.o(59896)
    }

    /**
     * Truncates toward zero, for example 38 dp at density 2.75 gives 104.5, which becomes 104 px.
     */
    private fun dpToPx(dp: Float): Int {
        MethodTracer.i(59902)
        val value = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            dp,
            resources.displayMetrics
        ).toInt()
        MethodTracer.o(59902)
        return value
    }

    /**
     * Trace: the view's alpha goes from 0 to 1 over the given duration, while the container starts
     * 80 dp to the left and transparent and slides in over a fixed 500 ms with deceleration;
     * animState returns to NONE only when that slide ends.
     */
    private fun animateShow(duration: Long) {
        MethodTracer.i(59898)
        resetState()
        perfectText.animate().cancel()
        animate().cancel()
        alpha = 0f
        visibility = VISIBLE
        val offset = dpToPx(80f).toFloat()
        container.translationX = -offset
        container.alpha = 0f
        animate().alpha(1f).setDuration(duration).start()
        container.animate()
            .translationX(0f)
            .alpha(1f)
            .setDuration(500)
            .setInterpolator(DecelerateInterpolator())
            .withEndAction {
                animState = DolphinRoundViewAnimState.NONE
            }
            .start()
        MethodTracer.o(59898)
    }

    /**
     * The container and the view fade over the same duration, but only the view's end action sets
     * GONE and NONE; the container is left 80 dp to the left and transparent, which is the state
     * animateShow starts from.
     */
    private fun animateHide(duration: Long) {
        MethodTracer.i(59899)
        resetState()
        perfectText.animate().cancel()
        scoreText.animate().cancel()
        animate().cancel()
        container.animate().cancel()
        val offset = dpToPx(80f).toFloat()
        container.animate()
            .alpha(0f)
            .translationX(-offset)
            .setDuration(duration)
            .setInterpolator(DecelerateInterpolator())
            .start()
        animate()
            .alpha(0f)
            .setDuration(duration)
            .withEndAction {
                visibility = GONE
                animState = DolphinRoundViewAnimState.NONE
            }
            .start()
        MethodTracer.o(59899)
    }

    companion object {
        /**
         * Log tag passed to DLog.
         */
        private const val TAG = "DolphinRoundFeedbackView"
    }
}
