/*
 * Holds a tooltip that can bounce up and down while the current user holds a seat and the room
 * service switch is on. showTip checks both conditions, shows the tip and starts an infinite
 * vertical bounce built by startBounceAnimation. hideTip cancels a running animation, removes any
 * pending post and hides the tip, and detaching from the window calls it. Unlike the seat guide
 * views, this class takes part only through ICustomLayout and has no margin setters.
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

class LiveRoomServicePanelUserGuidView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : FrameLayout(context, attrs), ICustomLayout {

    private var tipView: PPTipView? = null
    /**
     * hideTip removes this runnable from the view's queue whenever it has been set.
     */
    private var timeRunnable: SeatGuideTimeRunnable? = null
    /**
     * Keeps the last built animator; cancelAnimator stops it but keeps the reference, so the next
     * startBounceAnimation call cancels and replaces it.
     */
    private var animator: ObjectAnimator? = null
    private val delayMillis = 50L
    /**
     * Bounce height in dp, converted to pixels each time an animator is built.
     */
    private var bounceHeight = 12f

    init {
        // tipView must be found here, before any show or hide call can reach it.
        init(context, attrs, 0)
    }


    override fun getLayoutId(): Int {
        return R.layout.live_room_service_user_guide_view
    }


    override fun init(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) {
        MethodTracer.i(105545)
        inflate(context, layoutId, this)
        tipView = findViewById(R.id.ptvSeatGuideBubble)
        MethodTracer.o(105545)
    }

    override fun onDetachedFromWindow() {
        MethodTracer.i(105546)
        super.onDetachedFromWindow()
        // Stops the endless animation and hides the tip when the view leaves the window.
        hideTip()
        MethodTracer.o(105546)
    }


    /**
     * 创建上下弹跳动画
     */
    private fun startBounceAnimation(targetView: View) {
        MethodTracer.i(105550)
        if (animator == null) {
            // translationY runs 0 → -h → 0; on a screen where 12 dp is 36 px, the tip rises 36 px
            // and returns.
            animator = ObjectAnimator.ofFloat(
                targetView,
                "translationY",
                0f,
                -ViewUtils.dpToPx(ApplicationContext.getAppContext(), bounceHeight).toFloat(),
                0f
            )
        } else {
            // The previous animator is cancelled before being replaced so that only one animator
            // moves the tip.
            animator!!.cancel()
            animator = ObjectAnimator.ofFloat(
                targetView,
                "translationY",
                0f,
                -ViewUtils.dpToPx(ApplicationContext.getAppContext(), bounceHeight).toFloat(),
                0f
            )
        }
        MethodTracer.o(105550)
    }

    /**
     * 显示提示
     */
    private fun showTip() {
        MethodTracer.i(105548)
        // Both the seat check for the current liveId and the room service switch must pass;
        // otherwise the tip keeps the visibility set by its layout.
        if (FunModeManager.getInstance().hasOccupiedSeat(LivePlayerHelper.getInstance().liveId)&& LiveConfigDataManager.getInstance().roomServiceSwitch) {
            tipView?.apply {
                visibility = View.VISIBLE
                startBounceAnimation(this)
                // startBounceAnimation has just assigned animator, so these !! reads are non-null.
                // One 1000 ms linear cycle repeats without end until cancelled.
                animator!!.duration = 1000
                animator!!.repeatCount = ValueAnimator.INFINITE
                animator!!.interpolator = LinearInterpolator()
                animator!!.start()
            }
        }
        MethodTracer.o(105548)
    }

    private fun cancelAnimator() {
        MethodTracer.i(105551)
        animator?.apply {
            // Listeners are removed and the animator cancelled only while it runs; a stopped
            // animator is left as it is.
            if (isRunning) {
                removeAllListeners()
                cancel()
            }
        }
        MethodTracer.o(105551)
    }

    /**
     * 隐藏提示
     */
    private fun hideTip() {
        MethodTracer.i(105549)
        cancelAnimator()
        timeRunnable?.let {
            removeCallbacks(it)
        }
        tipView?.visibility = View.GONE
        MethodTracer.o(105549)
    }


    /**
     *  延迟触发显示提示
     */
    class SeatGuideTimeRunnable(target: LiveRoomServicePanelUserGuidView?) :
        WeakRunnable<LiveRoomServicePanelUserGuidView>(target) {
        /**
         * Runs when the posted runnable fires and calls showTip on the view handed to
         * WeakRunnable.
         */
        override fun onReferentReady(target: LiveRoomServicePanelUserGuidView) {
            MethodTracer.i(105542)
            target.showTip()
            MethodTracer.o(105542)
        }
    }


}
