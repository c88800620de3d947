/*
 * A FrameLayout inflates a layout holding a PPTipView bubble and an SVGA click view. When
 * FunModeManager reports mode eight, adjustLayout moves them once, at construction.
 * onReadySeatGuide posts a SeatGuideTimeRunnable once per instance. About 50 ms later it reaches
 * showGuide through onGuideTimeout. showGuide shows the bubble only when the user holds a seat in
 * the current live room and the room service switch is on. It then bounces the bubble forever with
 * a 1000 ms translationY loop. Detaching cancels the animator, removes the pending post and sets
 * the bubble GONE. setViewLeftMargin also copies the margin onto the bubble's own layout params.
 */
package com.zentezo.zalnera.livebusiness.kotlin.live.view

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.live.service.roomSeat.manager.FunModeManager
import com.zentezo.zalnera.standard.tooltip.widget.PPTipView
import com.opensource.svgaplayer.SVGAImageView
import com.zalnera.base.ext.dp
import com.zalnera.base.ext.setMarginLeft
import com.zalnera.base.ext.setMarginTop
import com.dorvinia.cylavik.common.base.listeners.live.ICustomLayout
import com.dorvinia.cylavik.common.base.utils.ViewUtils
import com.dorvinia.cylavik.common.base.utils.WeakRunnable
import com.dorvinia.cylavik.livebusiness.R
import com.zentezo.zalnera.live.service.common.manager.LiveConfigDataManager
import com.dorvinia.cylavik.livebusiness.liveplayer.LivePlayerHelper
import com.dorvinia.cylavik.sdk.platformtools.ApplicationContext

/**
 * 座位的导航
 */
class LiveRoomEntertainermentSeatUserGuidView : FrameLayout, ICustomLayout, IBaseGudieView  {

    /**
     * Both are looked up in init and are null if the ids are absent, so every use goes through a
     * safe call.
     */
    private var tipView: PPTipView? = null
    private var clickView: SVGAImageView? = null
    /**
     * Never cleared after creation, so only the first onReadySeatGuide call schedules anything.
     */
    private var guideRunnable: SeatGuideTimeRunnable? = null
    private var animator: ObjectAnimator? = null
    /**
     * Milliseconds between onReadySeatGuide and showGuide.
     */
    private val guideDelay = 50L
    /**
     * Converted from dp to pixels with the application context before it is used as the upward
     * offset.
     */
    private var bounceDistance: Float = 12.0f

    constructor(context: Context) : super(context) {
        init(context, null, 0)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(context, attrs, 0)
    }

    /**
     * Both branches leave a fresh animator with keyframes 0, -12 dp, 0 on targetView; the else
     * branch cancels the old one first. Starting it is left to showGuide.
     */
    private fun startBounceAnimation(targetView: View) {
        MethodTracer.i(105466)
        if (animator==null){
            animator = ObjectAnimator.ofFloat(
                targetView,
                "translationY",
                0f,
                -ViewUtils.dpToPx(ApplicationContext.getAppContext(), bounceDistance).toFloat(),
                0f
            )
        }else{
            animator?.cancel()
            animator = null
            animator = ObjectAnimator.ofFloat(
                targetView,
                "translationY",
                0f,
                -ViewUtils.dpToPx(ApplicationContext.getAppContext(), bounceDistance).toFloat(),
                0f
            )
        }
        MethodTracer.o(105466)
    }

    private fun showGuide() {
        MethodTracer.i(105464)
        if (FunModeManager.getInstance().hasOccupiedSeat(LivePlayerHelper.getInstance().getLiveId())
            && LiveConfigDataManager.getInstance().roomServiceSwitch
        ) {
            // If tipView is null nothing happens; this@run is the tip view itself, which becomes
            // the bounce target.
            tipView?.run {
                visibility = View.VISIBLE
                startBounceAnimation(this@run)
                // A one-second loop, repeated forever at constant speed until cancelAnimator
                // clears it.
                animator?.apply {
                    duration = 1000
                    repeatCount = ValueAnimator.INFINITE
                    interpolator = LinearInterpolator()
                    start()
                }
            }
        }
        MethodTracer.o(105464)
    }

    /**
     * Cancels only a running animator, dropping its listeners first; the reference is cleared
     * regardless.
     */
    private fun cancelAnimator() {
        MethodTracer.i(105467)
        animator?.apply {
            if (isRunning) {
                removeAllListeners()
                cancel()
            }
        }
        animator = null

        MethodTracer.o(105467)
    }

    private fun hideGuide() {
        MethodTracer.i(105465)
        cancelAnimator()
        // Removing the post prevents showGuide from firing after detach; the field stays set, so
        // no new post follows.
        guideRunnable?.let {
            removeCallbacks(it)
        }
        tipView?.visibility = View.GONE
        MethodTracer.o(105465)
    }

    /**
     * Runs once from init, so the mode is read at construction only. In mode eight, the tip anchor
     * is set to position 1 with an 18 dp start margin, the tip sits 41 dp down, and the click view
     * sits at 104 dp top and 17 dp left.
     */
    private fun adjustLayout() {
        MethodTracer.i(105460)
        if (FunModeManager.getInstance().isModeEight()){
            tipView?.setTipAnchorPosition(1)
            tipView?.setAnchorStartMargin(18.0f.dp)
            // Reassigning layoutParams applies the margin change; params that are not
            // FrameLayout.LayoutParams are left untouched.
            tipView?.layoutParams = tipView?.layoutParams?.apply {
                if (this is LayoutParams) {
                    this.setMarginTop(41.0f.dp)
                }
            }
            clickView?.layoutParams = clickView?.layoutParams?.apply {
                if (this is LayoutParams) {
                    this.setMarginTop(104.0f.dp)
                    this.setMarginLeft(17.0f.dp)
                }
            }
        }
        MethodTracer.o(105460)
    }

    override fun getLayoutId(): Int = R.layout.live_room_enterainment_seat_user_guide_view

    override fun init(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) {
        MethodTracer.i(105459)
        // With this as the root, the inflated views are attached as children, so the lookups below
        // can find them.
        View.inflate(context, getLayoutId(), this)
        tipView = findViewById(R.id.ptvSeatGuideBubble)
        clickView = findViewById(R.id.svgaClick)
        // Must follow the lookups; if called earlier, tipView and clickView are still null and
        // nothing moves.
        adjustLayout()
        MethodTracer.o(105459)
    }

    override fun onDetachedFromWindow() {
        MethodTracer.i(105461)
        super.onDetachedFromWindow()
        hideGuide()
        MethodTracer.o(105461)
    }

    /**
     * The null check makes repeated calls harmless.
     */
    override fun onReadySeatGuide() {
        MethodTracer.i(105462)
        if (guideRunnable == null) {
            guideRunnable = SeatGuideTimeRunnable(this)
            guideRunnable?.let {
                postDelayed(it, guideDelay)
            }
        }
        MethodTracer.o(105462)
    }

    override fun setViewLeftMargin(leftMargin: Int) {
        MethodTracer.i(105463)
        // After the default handling, the same left margin goes directly onto the tip view's
        // FrameLayout params. Its layoutParams are not reassigned, so the new margin takes effect
        // on the next layout pass.
        super<IBaseGudieView>.setViewLeftMargin(leftMargin)
        (tipView?.layoutParams as? LayoutParams)?.leftMargin=leftMargin
        MethodTracer.o(105463)
    }

    /**
     * Delegates only; unlike the left margin, nothing is copied to the tip view.
     */
    override fun setViewTopMargin(topMargin: Int) {
        MethodTracer.i(105468)
        super<IBaseGudieView>.setViewTopMargin(topMargin)
        MethodTracer.o(105468)
    }

    /**
     * Hands the view to WeakRunnable; when onReferentReady delivers it, the call chain runGuide →
     * onGuideTimeout → showGuide runs.
     */
    class SeatGuideTimeRunnable(target: LiveRoomEntertainermentSeatUserGuidView?) : WeakRunnable<LiveRoomEntertainermentSeatUserGuidView>(target) {
        override fun onReferentReady(target: LiveRoomEntertainermentSeatUserGuidView) {
            MethodTracer.i(105448)
            runGuide(target)
            MethodTracer.o(105448)
        }

        private fun runGuide(target: LiveRoomEntertainermentSeatUserGuidView) {
            MethodTracer.i(105447)
            onGuideTimeout(target)
            MethodTracer.o(105447)
        }
    }

    companion object {
        /**
         * Private to the companion yet callable from the nested runnable, because both belong to
         * the same outer class.
         */
        @JvmStatic
        private fun onGuideTimeout(thisRef: LiveRoomEntertainermentSeatUserGuidView) {
            MethodTracer.i(105469)
            thisRef.showGuide()
            MethodTracer.o(105469)
        }
    }

}
