/*
 * A FrameLayout wraps a single PPTipView tooltip and stays GONE until show() is called. show()
 * then fades and scales it in from a fixed pivot over 600 ms and schedules hideRunnable to hide it
 * 5 seconds later. A new show is refused within 30 seconds of the previous one. Tapping the view
 * hides it and asks the social module service to open the live room conversation screen. show(),
 * hide() and detaching all work through the same showAnimator, visibility and hideRunnable, and
 * detaching resets the view to GONE.
 */
package com.zentezo.zalnera.livebusiness.kotlin.live.view

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.FrameLayout
import com.zentezo.component.tekiapm.cobra.click.CobraClickReport
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.standard.tooltip.widget.PPTipView
import com.dorvinia.cylavik.common.base.router.ModuleServiceUtil
import com.dorvinia.cylavik.common.base.utils.PPResUtil
import com.dorvinia.cylavik.common.base.utils.ViewUtils
import com.dorvinia.cylavik.livebusiness.R

class LiveMessageNewTipView : FrameLayout {

    private var showAnimator: AnimatorSet? = null
    private var lastShowTime: Long = 0
    /**
     * Milliseconds (30 * 1000 = 30000), compared in show() against the time elapsed since
     * lastShowTime.
     */
    private val minShowInterval = 30 * 1000
    /**
     * Holds the scale origin: set to fixed dp values in initView, and replaced by a size-based
     * fallback in getShowAnim only if still 0.
     */
    private var pivotX = 0.0f
    private var pivotY = 0.0f

    /**
     * One shared instance, so the removeCallbacks in onDetachedFromWindow can cancel exactly what
     * show() posted.
     */
    private val hideRunnable = Runnable { onHideTimeout(this) }

    /**
     * With no primary constructor, this runs after whichever super constructor is called, so
     * context is ready for initView.
     */
    init {
        initView()
    }

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int)
            : super(context, attrs, defStyleAttr)

    private fun initView() {
        MethodTracer.i(105416)
        val tooltipView = PPTipView(context)
        tooltipView.setContent(PPResUtil.getString4(R.string.live_user_guide_new_message))
        tooltipView.setTipUIType(1)
        tooltipView.setContentColor(PPResUtil.getColor2(R.color.nb_black_90))
        tooltipView.setTipAnchorPosition(33)
        addView(tooltipView, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
        // Starting GONE is required, because show() only proceeds from GONE.
        visibility = View.GONE
        setOnClickListener {
            onTipClicked(this, it)
        }
        // Scaling grows from 32 dp across and 38 dp down inside this view, not from its centre.
        pivotY = ViewUtils.dpToPx(38.0f).toFloat()
        pivotX = ViewUtils.dpToPx(32.0f).toFloat()
        MethodTracer.o(105416)
    }

    /**
     * Cancels any previous set and builds a new one each call, running alpha, scaleX and scaleY
     * together from 0 to 1 in 600 ms; if a pivot is still 0 it falls back to half the width or the
     * full height.
     */
    private fun getShowAnim(): AnimatorSet? {
        MethodTracer.i(105419)
        showAnimator?.cancel()
        showAnimator = AnimatorSet()
        if (pivotX == 0.0f) {
            pivotX = (width / 2).toFloat()
        }
        if (pivotY == 0.0f) {
            pivotY = height.toFloat()
        }
        setPivotX(pivotX)
        setPivotY(pivotY)
        val scaleX = ObjectAnimator.ofFloat(this, "scaleX", 0f, 1f)
        val scaleY = ObjectAnimator.ofFloat(this, "scaleY", 0f, 1f)
        val alpha = ObjectAnimator.ofFloat(this, "alpha", 0f, 1f)
        showAnimator?.play(alpha)?.with(scaleX)?.with(scaleY)
        showAnimator?.interpolator = AccelerateDecelerateInterpolator()
        showAnimator?.duration = 600
        MethodTracer.o(105419)
        return showAnimator
    }

    fun hide() {
        MethodTracer.i(105418)
        // Acts only when attached and visible, so the delayed hideRunnable firing after a
        // click-hide or a detach does nothing.
        if (isAttachedToWindow && visibility == View.VISIBLE) {
            showAnimator?.cancel()
            visibility = View.GONE
        }
        MethodTracer.o(105418)
    }

    fun show() {
        MethodTracer.i(105417)
        // lastShowTime starts at 0, so the first call passes; after a show at t=0, a call at
        // t=20000 fails (20000 > 30000 is false) and one at t=30001 passes.
        if (isAttachedToWindow && System.currentTimeMillis() - lastShowTime > minShowInterval && visibility == View.GONE) {
            visibility = View.VISIBLE
            getShowAnim()?.start()
            lastShowTime = System.currentTimeMillis()
            // Auto-hide after 5000 ms via the shared hideRunnable.
            postDelayed(hideRunnable, 5 * 1000L)
        }
        MethodTracer.o(105417)
    }

    /**
     * Cancels and drops the animator, removes the pending hide and forces GONE, so a later show
     * after reattaching can pass its GONE check.
     */
    override fun onDetachedFromWindow() {
        MethodTracer.i(105415)
        super.onDetachedFromWindow()
        showAnimator?.cancel()
        showAnimator = null
        removeCallbacks(hideRunnable)
        visibility = View.GONE
        MethodTracer.o(105415)
    }

    companion object {
        /**
         * Starts the click trace, hides the tip, opens the conversation only if
         * socialModuleService is non-null, then reports the click.
         */
        @JvmStatic
        private fun onTipClicked(thisRef: LiveMessageNewTipView, view: View) {
            MethodTracer.i(105421)
            CobraClickReport.startTrace(view)
            thisRef.hide()
            ModuleServiceUtil.SocialService.socialModuleService?.startLiveRoomConversationActivity(thisRef.context)
            CobraClickReport.reportSafely(0)
            MethodTracer.o(105421)
        }


        /**
         * Timeout target for hideRunnable; it defers to hide(), which ignores detached or already
         * hidden views.
         */
        @JvmStatic
        private fun onHideTimeout(thisRef: LiveMessageNewTipView) {
            MethodTracer.i(105420)
            thisRef.hide()
            MethodTracer.o(105420)
        }
    }
}
