/*
 * Shows a small tooltip bubble announcing new messages; tapping it hides the bubble and opens the
 * live-room conversation screen. show pops it in with a scale-and-fade animation, at most once
 * every 30 seconds, and schedules an automatic hide 5 seconds later through hideRunnable. hide and
 * detaching both cancel the animation and set the view GONE, and detaching also drops the pending
 * hide.
 */
package com.zentezo.zalnera.live.component.common.widget

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.FrameLayout
import com.zentezo.zalnera.standard.tooltip.widget.PPTipView
import com.dorvinia.cylavik.common.base.router.ModuleServiceUtil
import com.dorvinia.cylavik.common.base.utils.PPResUtil
import com.dorvinia.cylavik.common.base.utils.ViewUtils
import com.dorvinia.cylavik.livebusiness.R

class LiveMessageNewTipView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {
    private var animatorSet: AnimatorSet? = null
    /**
     * Time of the last successful show; starting at 0 lets the first show pass the interval check.
     */
    private var lastShownTime: Long = 0
    private val minShowIntervalMillis = 30 * 1000
    private var pivotY = 0f
    private var pivotX = 0f
    /**
     * Lazy, so the same Runnable instance is posted in show and removed on detach; removeCallbacks
     * only matches that instance.
     */
    private val hideRunnable by lazy {
        Runnable {
            hide()
        }
    }

    init {
        initView()
    }

    private fun initView() {
        val tipView = PPTipView(context)
        val content = PPResUtil.getString4(R.string.live_user_guide_new_message)
        tipView.setContent(content)
        tipView.setTipUIType(1)
        tipView.setContentColor(PPResUtil.getColor2(R.color.nb_black_90))
        tipView.setTipAnchorPosition(33)
        // -2 is WRAP_CONTENT for both width and height.
        addView(tipView, -2, -2)
        // Starts hidden, because show only acts while the view is GONE.
        visibility = GONE
        setOnClickListener {
            hide()
            ModuleServiceUtil.SocialService.socialModuleService?.startLiveRoomConversationActivity(
                context
            )
        }
        // Scale pivot sits 32dp across and 38dp down, so the bubble grows out of that point.
        pivotY = ViewUtils.dpToPx(38f).toFloat()
        pivotX = ViewUtils.dpToPx(32f).toFloat()
    }

    private fun getShowAnim(): AnimatorSet? {
        // Cancels any running set first so two show animations never drive the same properties.
        animatorSet?.cancel()
        animatorSet = AnimatorSet()
        // The fallbacks to the horizontal centre and the bottom edge apply only when the dp
        // conversion in initView produced 0.
        if (pivotX == 0f) {
            pivotX = (width / 2).toFloat()
        }
        if (pivotY == 0f) {
            pivotY = height.toFloat()
        }
        setPivotX(pivotX)
        setPivotY(pivotY)
        val animator: ObjectAnimator =
            ObjectAnimator.ofFloat(this, "scaleX", 0.0f, 1.0f)
        val animator2: ObjectAnimator =
            ObjectAnimator.ofFloat(this, "scaleY", 0.0f, 1.0f)
        val animatorAlpha = ObjectAnimator.ofFloat(
            this, "alpha",
            0.0f, 1.0f
        )
        animatorSet?.apply {
            play(animatorAlpha).with(animator).with(animator2)
            setInterpolator(AccelerateDecelerateInterpolator())
            setDuration(600)
        }
        return animatorSet

    }

    fun hide() {
        // Hides at once without a reverse animation; a still-posted hideRunnable later finds the
        // view GONE and does nothing.
        if (isAttachedToWindow && visibility == VISIBLE) {
            animatorSet?.cancel()
            visibility = GONE
        }
    }

    fun show() {
        if (!isAttachedToWindow) return
        // Example: shown at 0 s and auto-hidden at 5 s, a call at 20 s is ignored, while a call at
        // 31 s shows the bubble again.
        if (System.currentTimeMillis() - lastShownTime > minShowIntervalMillis && visibility == GONE) {
            visibility = VISIBLE
            getShowAnim()?.start()
            lastShownTime = System.currentTimeMillis()
            postDelayed(hideRunnable, 5 * 1000L)
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        animatorSet?.apply {
            cancel()
        }
        animatorSet = null
        removeCallbacks(hideRunnable)
        // Setting GONE here lets a later show after reattachment pass its visibility check.
        visibility = GONE
    }
}
