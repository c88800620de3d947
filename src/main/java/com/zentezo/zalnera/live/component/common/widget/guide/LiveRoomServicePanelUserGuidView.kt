/*
 * Service panel guide with a bouncing tip bubble and a looping finger effect. It does not
 * implement IBaseGudieView, so it has no onReadySeatGuide or margin setters. init inflates the
 * layout, finds the bubble and the effect view, and starts the effect right away. The nested
 * SeatGuideTimeRunnable calls the private showGuide, which shows the bubble and starts an endless
 * bounce only when the user holds a seat and roomServiceSwitch is on. onDetachedFromWindow runs
 * hideGuide to stop the animation, remove any pending runnable and hide the bubble.
 */
package com.zentezo.zalnera.live.component.common.widget.guide

import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.live.service.common.manager.LiveConfigDataManager
import com.zentezo.zalnera.live.service.common.utils.LivePlayerHelper
import com.zentezo.zalnera.live.service.roomSeat.manager.FunModeManager
import com.zentezo.zalnera.standard.tooltip.widget.PPTipView
import com.zalnera.common.widget.CommonEffectWalrusView
import com.dorvinia.cylavik.common.base.listeners.live.ICustomLayout
import com.dorvinia.cylavik.common.base.models.bean.CommonEffectInfo
import com.dorvinia.cylavik.common.base.utils.ViewUtils
import com.dorvinia.cylavik.common.base.utils.WeakRunnable
import com.dorvinia.cylavik.livebusiness.R
import com.dorvinia.cylavik.sdk.platformtools.ApplicationContext

class LiveRoomServicePanelUserGuidView : FrameLayout, ICustomLayout {

    private var tipView: PPTipView? = null
    private var effectView: CommonEffectWalrusView? = null
    private var guideRunnable: SeatGuideTimeRunnable? = null
    private val delayMillis: Long = 50

    private var bubbleOffset = 12.toFloat()
    /**
     * Stays set after cancelAnimator, because that method does not clear the field.
     * startBubbleAnimation therefore cancels any leftover animator before replacing it.
     */
    private var animator: ObjectAnimator? = null


    // Builds a fresh up-and-down bounce animation for the bubble
    private fun startBubbleAnimation(targetView: View) {
        MethodTracer.i(2817)
        // Example: with bubbleOffset 12 and density 3, translationY runs 0, -36 px, 0 within each
        // cycle.
        animator.run {
            if (this == null) {
                animator = ObjectAnimator.ofFloat(
                    targetView, "translationY", 0f,
                    -ViewUtils.dpToPx(ApplicationContext.getAppContext(), bubbleOffset).toFloat(), 0f
                )
            } else {
                cancel()
                animator = ObjectAnimator.ofFloat(
                    targetView, "translationY", 0f,
                    -ViewUtils.dpToPx(ApplicationContext.getAppContext(), bubbleOffset).toFloat(), 0f
                )
            }
        }
        MethodTracer.o(2817)
    }

    private fun showGuide() {
        MethodTracer.i(2815)
        if (FunModeManager.getInstance()
                .hasOccupiedSeat(LivePlayerHelper.getInstance().liveId)
            && LiveConfigDataManager.getInstance().roomServiceSwitch
        ) {
            tipView?.run {
                visibility = android.view.View.VISIBLE
                startBubbleAnimation(this)
                // These settings apply to the animator just built, giving a linear 1000 ms bounce
                // that repeats until it is cancelled.
                animator?.run {
                    this.duration = 1000
                    this.repeatCount = ObjectAnimator.INFINITE
                    this.interpolator = LinearInterpolator()
                    start()
                }
            }
        }
        MethodTracer.o(2815)
    }

    private fun cancelAnimator() {
        MethodTracer.i(2818)
        animator?.run {
            // Only a running animator has its listeners removed and is cancelled. An animator that
            // was never started is left as it is.
            if (isRunning) {
                removeAllListeners()
                cancel()
            }
        }
        MethodTracer.o(2818)
    }

    private fun hideGuide() {
        MethodTracer.i(2816)
        cancelAnimator()
        // Removes the runnable if it is still pending, so it cannot show the bubble again after
        // the guide was hidden.
        guideRunnable?.let { removeCallbacks(it) }
        tipView?.run {
            visibility = android.view.View.GONE
        }
        MethodTracer.o(2816)
    }

    constructor(context: Context) : super(context) {
        init(context, null, 0)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(context, attrs, 0)
    }

    override fun getLayoutId(): Int = R.layout.live_room_service_user_guide_view

    override fun init(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) {
        MethodTracer.i(2812)
        View.inflate(context, getLayoutId(), this)
        tipView = findViewById(R.id.ptvSeatGuideBubble)
        effectView = findViewById(R.id.svgaFinger)
        effectView?.run {
            showEffect(CommonEffectInfo("assets://svga/anim_live_seat_guide.svga", 3))
        }
        MethodTracer.o(2812)
    }

    /**
     * It can call the private showGuide because a nested class shares the outer class's private
     * scope. The view it acts on is the target passed to onReferentReady.
     */
    class SeatGuideTimeRunnable(target: LiveRoomServicePanelUserGuidView?) :
        WeakRunnable<LiveRoomServicePanelUserGuidView>(target) {
        override fun onReferentReady(target: LiveRoomServicePanelUserGuidView) {
            MethodTracer.i(2810)
            target.showGuide()
            MethodTracer.o(2810)
        }
    }

    override fun onDetachedFromWindow() {
        MethodTracer.i(2813)
        super.onDetachedFromWindow()
        hideGuide()
        MethodTracer.o(2813)
    }
}
