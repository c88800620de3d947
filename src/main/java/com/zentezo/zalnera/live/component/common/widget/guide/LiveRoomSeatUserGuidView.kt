/*
 * Seat guide that shows a bouncing tip bubble and a looping finger effect to a user who has taken
 * a seat. init inflates the layout, finds the bubble and the effect view, and starts the effect at
 * once. onReadySeatGuide schedules a SeatGuideTimeRunnable on this view 50 ms later. That runnable
 * calls showGuide, which checks the seat and room-service conditions, makes the bubble visible and
 * starts an endlessly repeating bounce. Detaching from the window runs hideGuide, which stops the
 * animation, drops the pending runnable and hides the bubble.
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

class LiveRoomSeatUserGuidView : FrameLayout, ICustomLayout, IBaseGudieView {

    private var tipView: PPTipView? = null
    private var effectView: CommonEffectWalrusView? = null
    /**
     * Set once by onReadySeatGuide and never cleared, so the guide is scheduled at most once per
     * view instance, even after hideGuide.
     */
    private var guideRunnable: SeatGuideTimeRunnable? = null
    private val delayMillis: Long = 50

    /**
     * Bounce height in dp, converted to pixels each time an animator is built.
     */
    private var bubbleOffset = 12.toFloat()
    /**
     * Only one animator is kept. startBubbleAnimation replaces it and cancelAnimator clears it.
     */
    private var animator: ObjectAnimator? = null


    // Builds a fresh up-and-down bounce animation for the bubble
    private fun startBubbleAnimation(targetView: View) {
        MethodTracer.i(2805)
        // An existing animator is cancelled before it is replaced, so two animators never drive
        // translationY on the bubble at once. Example: at density 2 the values run 0, -24 px, 0.
        animator.run {
            if (this == null) {
                animator = ObjectAnimator.ofFloat(
                    targetView, "translationY", 0f,
                    -ViewUtils.dpToPx(ApplicationContext.getAppContext(), bubbleOffset).toFloat(), 0f
                )
            } else {
                cancel()
                animator = null
                animator = ObjectAnimator.ofFloat(
                    targetView, "translationY", 0f,
                    -ViewUtils.dpToPx(ApplicationContext.getAppContext(), bubbleOffset).toFloat(), 0f
                )
            }
        }
        MethodTracer.o(2805)
    }

    private fun showGuide() {
        MethodTracer.i(2803)
        // The seat check for the current live id and roomServiceSwitch must both hold. Otherwise
        // the bubble keeps the visibility the layout gave it and no animation starts.
        if (FunModeManager.getInstance()
                .hasOccupiedSeat(LivePlayerHelper.getInstance().liveId)
            && LiveConfigDataManager.getInstance().roomServiceSwitch
        ) {
            tipView?.run {
                visibility = android.view.View.VISIBLE
                startBubbleAnimation(this)
                animator?.run {
                    // One 1000 ms cycle covers the whole path from 0 to the peak and back to 0. It
                    // repeats with INFINITE until cancelAnimator stops it.
                    this.duration = 1000
                    this.repeatCount = ObjectAnimator.INFINITE
                    this.interpolator = LinearInterpolator()
                    start()
                }
            }
        }
        MethodTracer.o(2803)
    }

    private fun cancelAnimator() {
        MethodTracer.i(2806)
        animator?.run {
            // Listeners are removed and cancel is called only while the animator runs. The field
            // is nulled in every case, so the next show builds a new animator.
            if (isRunning) {
                removeAllListeners()
                cancel()
            }
        }
        animator = null
        MethodTracer.o(2806)
    }

    private fun hideGuide() {
        MethodTracer.i(2804)
        cancelAnimator()
        // Removes the runnable if it has not run yet, so showGuide cannot restart the animation
        // after the guide was hidden.
        guideRunnable?.let { removeCallbacks(it) }
        tipView?.run {
            visibility = android.view.View.GONE
        }
        MethodTracer.o(2804)
    }

    constructor(context: Context) : super(context) {
        init(context, null, 0)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(context, attrs, 0)
    }

    override fun getLayoutId(): Int = R.layout.live_room_seat_user_guide_view

    override fun init(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) {
        MethodTracer.i(2800)
        View.inflate(context, getLayoutId(), this)
        tipView = findViewById(R.id.ptvSeatGuideBubble)
        effectView = findViewById(R.id.svgaFinger)
        effectView?.run {
            showEffect(CommonEffectInfo("assets://svga/anim_live_seat_guide.svga", 3))
        }
        MethodTracer.o(2800)
    }

    class SeatGuideTimeRunnable(target: LiveRoomSeatUserGuidView?) :
        WeakRunnable<LiveRoomSeatUserGuidView>(target) {
        override fun onReferentReady(target: LiveRoomSeatUserGuidView) {
            MethodTracer.i(2798)
            target.showGuide()
            MethodTracer.o(2798)
        }
    }

    override fun onDetachedFromWindow() {
        MethodTracer.i(2801)
        super.onDetachedFromWindow()
        hideGuide()
        MethodTracer.o(2801)
    }


    override fun onReadySeatGuide() {
        MethodTracer.i(2802)
        if (guideRunnable == null) {
            guideRunnable = SeatGuideTimeRunnable(this)
            postDelayed(guideRunnable, delayMillis)
        }
        MethodTracer.o(2802)
    }

    override fun setViewLeftMargin(leftMargin: Int) {
        MethodTracer.i(2807)
        super<IBaseGudieView>.setViewLeftMargin(leftMargin)
        MethodTracer.o(2807)
    }

    override fun setViewTopMargin(topMargin: Int) {
        MethodTracer.i(2808)
        super<IBaseGudieView>.setViewTopMargin(topMargin)
        MethodTracer.o(2808)
    }
}
