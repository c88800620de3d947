/*
 * Shows a bouncing tooltip shortly after the seat guide becomes ready, but only while the current
 * user holds a seat and the room service switch is on. onReadySeatGuide posts a one-shot delayed
 * runnable on this view. When it fires, showTip checks both conditions, makes the tip visible and
 * starts an infinite vertical bounce built by startBounceAnimation. Detaching runs hideTip, which
 * cancels the animation, removes any pending post and hides the tip.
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
import com.dorvinia.cylavik.common.base.listeners.live.ICustomLayout
import com.dorvinia.cylavik.common.base.utils.ViewUtils
import com.dorvinia.cylavik.common.base.utils.WeakRunnable
import com.dorvinia.cylavik.livebusiness.R
import com.zentezo.zalnera.live.service.common.manager.LiveConfigDataManager
import com.dorvinia.cylavik.livebusiness.liveplayer.LivePlayerHelper
import com.dorvinia.cylavik.sdk.platformtools.ApplicationContext

class LiveRoomSeatUserGuidView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : FrameLayout(context, attrs), ICustomLayout, IBaseGudieView {

    private var tipView: PPTipView? = null
    /**
     * Set once and never cleared, so the tip is scheduled at most once per view instance; hideTip
     * also uses it to remove a post that has not run yet.
     */
    private var timeRunnable: SeatGuideTimeRunnable? = null
    /**
     * Rebuilt on every startBounceAnimation call and nulled by cancelAnimator.
     */
    private var animator: ObjectAnimator? = null
    private val delayMillis = 50L
    /**
     * Bounce height in dp, converted to pixels each time an animator is built.
     */
    private var bounceHeight = 12f

    init {
        // tipView must be found here, before showTip or hideTip can reach it.
        init(context, attrs, 0)
    }


    override fun getLayoutId(): Int {
        return R.layout.live_room_seat_user_guide_view
    }


    override fun init(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) {
        MethodTracer.i(105532)
        inflate(context, layoutId, this)
        tipView = findViewById(R.id.ptvSeatGuideBubble)
        MethodTracer.o(105532)
    }

    override fun onDetachedFromWindow() {
        MethodTracer.i(105533)
        super.onDetachedFromWindow()
        // Prevents the infinite animation and the pending post from outliving the view's time in
        // the window.
        hideTip()
        MethodTracer.o(105533)
    }

    /**
     * 座位引导就绪后，延迟显示提示
     */
    override fun onReadySeatGuide() {
        MethodTracer.i(105534)
        // This guard stops repeated ready signals from posting more than one runnable.
        if (timeRunnable == null) {
            timeRunnable = SeatGuideTimeRunnable(this)
            postDelayed(timeRunnable, delayMillis)
        }
        MethodTracer.o(105534)
    }

    override fun setViewLeftMargin(leftMargin: Int) {
        MethodTracer.i(105539)
        super<IBaseGudieView>.setViewLeftMargin(leftMargin)
        MethodTracer.o(105539)
    }

    override fun setViewTopMargin(topMargin: Int) {
        MethodTracer.i(105540)
        super<IBaseGudieView>.setViewTopMargin(topMargin)
        MethodTracer.o(105540)
    }

    /**
     * 创建上下弹跳动画
     */
    private fun startBounceAnimation(targetView: View) {
        MethodTracer.i(105537)
        if (animator == null) {
            // translationY runs 0 → -h → 0; on a screen where 12 dp is 36 px, the tip rises 36 px
            // and comes back.
            animator = ObjectAnimator.ofFloat(
                targetView,
                "translationY",
                0f,
                -ViewUtils.dpToPx(ApplicationContext.getAppContext(), bounceHeight).toFloat(),
                0f
            )
        } else {
            // The old animator is cancelled first so that only one animator moves the tip.
            animator!!.cancel()
            animator = null
            animator = ObjectAnimator.ofFloat(
                targetView,
                "translationY",
                0f,
                -ViewUtils.dpToPx(ApplicationContext.getAppContext(), bounceHeight).toFloat(),
                0f
            )
        }
        MethodTracer.o(105537)
    }

    /**
     * 显示提示
     */
    private fun showTip() {
        MethodTracer.i(105535)
        // Both the seat check for the current liveId and the room service switch must pass;
        // otherwise the tip keeps the visibility set by its layout.
        if (FunModeManager.getInstance().hasOccupiedSeat(LivePlayerHelper.getInstance().liveId)&&LiveConfigDataManager.getInstance().roomServiceSwitch) {
            tipView?.apply {
                visibility = View.VISIBLE
                startBounceAnimation(this)
                // startBounceAnimation has just assigned animator, so these !! reads cannot hit
                // null. One 1000 ms linear cycle repeats until cancelAnimator runs.
                animator!!.duration = 1000
                animator!!.repeatCount = ValueAnimator.INFINITE
                animator!!.interpolator = LinearInterpolator()
                animator!!.start()
            }
        }
        MethodTracer.o(105535)
    }

    private fun cancelAnimator() {
        MethodTracer.i(105538)
        animator?.apply {
            // Listeners are removed and the animator cancelled only while it runs; the reference
            // is cleared either way.
            if (isRunning) {
                removeAllListeners()
                cancel()
            }
        }
        animator = null
        MethodTracer.o(105538)
    }

    /**
     * 隐藏提示
     */
    private fun hideTip() {
        MethodTracer.i(105536)
        cancelAnimator()
        timeRunnable?.let {
            removeCallbacks(it)
        }
        tipView?.visibility = View.GONE
        MethodTracer.o(105536)
    }


    /**
     *  延迟触发显示提示
     */
    class SeatGuideTimeRunnable(target: LiveRoomSeatUserGuidView?) :
        WeakRunnable<LiveRoomSeatUserGuidView>(target) {
        /**
         * Runs when the posted runnable fires and calls showTip on the view handed to
         * WeakRunnable.
         */
        override fun onReferentReady(target: LiveRoomSeatUserGuidView) {
            MethodTracer.i(105522)
            target.showTip()
            MethodTracer.o(105522)
        }
    }


}
