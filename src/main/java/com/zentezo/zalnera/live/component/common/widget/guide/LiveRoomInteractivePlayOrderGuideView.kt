/*
 * Shows the interactive play order guide: a text bubble with a bounce and a finger effect. It
 * appears after a short delay, only when the current live room has an occupied seat and the room
 * service switch is on. onReadySeatGuide posts a weakly held InteractivePlayGuideTimeRunnable,
 * which calls showGuide to make the bubble visible and start an endless bounce. The animator and
 * the pending runnable are the shared state. hideGuide runs when the view leaves the window,
 * cancels the animator and removes the runnable.
 */
package com.zentezo.zalnera.live.component.common.widget.guide

import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.live.service.common.manager.LiveConfigDataManager
import com.zentezo.zalnera.live.service.common.utils.LivePlayerHelper
import com.zentezo.zalnera.live.service.roomSeat.manager.FunModeManager
import com.zalnera.common.widget.CommonEffectWalrusView
import com.dorvinia.cylavik.common.base.listeners.live.ICustomLayout
import com.dorvinia.cylavik.common.base.models.bean.CommonEffectInfo
import com.dorvinia.cylavik.common.base.utils.ViewUtils
import com.dorvinia.cylavik.common.base.utils.WeakRunnable
import com.dorvinia.cylavik.livebusiness.R
import com.dorvinia.cylavik.sdk.platformtools.ApplicationContext

class LiveRoomInteractivePlayOrderGuideView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : FrameLayout(context, attrs), ICustomLayout, IBaseGudieView {

    /**
     * Set once by onReadySeatGuide and never cleared, so it blocks any second scheduling.
     */
    private var guideRunnable: InteractivePlayGuideTimeRunnable? = null
    private var animator: ObjectAnimator? = null
    private var container: ConstraintLayout? = null
    /**
     * Delay is in milliseconds. Offset is the bounce height in dp before ViewUtils.dpToPx.
     */
    private val delay = 50L
    private var offset = 12f
    /**
     * Declared above the init block, so the null initializers run first and the views found in
     * init are not overwritten.
     */
    private var bubbleView: TextView? = null
    private var fingerView: CommonEffectWalrusView? = null

    init {
        init(context, attrs, 0)
    }

    /**
     * Inflates the layout into this view, finds the bubble, container and finger by id, and starts
     * the finger effect from the bundled SVGA asset. The bubble is neither shown nor animated
     * here.
     */
    override fun init(context: Context, attrs: AttributeSet?, defStyleAttr: Int) {
        MethodTracer.i(2772)
        inflate(context, getLayoutId(), this)
        bubbleView = findViewById(R.id.interact_play_guide_bubble)
        container = findViewById(R.id.interactive_guide_container)
        fingerView = findViewById(R.id.svgaFinger)

        fingerView?.showEffect(
            CommonEffectInfo(
                "assets://svga/anim_live_seat_guide.svga",
                3
            )
        )
        MethodTracer.o(2772)
    }

    /**
     * Detaching cancels the bounce and the pending show, so the runnable cannot make the bubble
     * visible later.
     */
    override fun onDetachedFromWindow() {
        MethodTracer.i(2777)
        super.onDetachedFromWindow()
        hideGuide()
        MethodTracer.o(2777)
    }

    /**
     * Only the first call posts the show step. Afterwards guideRunnable stays non-null and further
     * calls are ignored.
     */
    override fun onReadySeatGuide() {
        MethodTracer.i(2773)
        if (guideRunnable == null) {
            guideRunnable = InteractivePlayGuideTimeRunnable(this)
            postDelayed(guideRunnable, delay)
        }
        MethodTracer.o(2773)
    }

    override fun getLayoutId(): Int {
        return R.layout.live_room_interactive_play_order_guide_view
    }

    /**
     * Changes the bubble's FrameLayout params in place, without assigning them back. The margin
     * takes effect at the next layout pass, and params of another type are ignored.
     */
    override fun setViewLeftMargin(leftMargin: Int) {
        MethodTracer.i(2775)
        super.setViewLeftMargin(leftMargin)
        (bubbleView?.layoutParams as? FrameLayout.LayoutParams)?.leftMargin = leftMargin
        MethodTracer.o(2775)
    }

    /**
     * The interface default is empty, so this override only traces.
     */
    override fun setViewTopMargin(topMargin: Int) {
        MethodTracer.i(2780)
        super.setViewTopMargin(topMargin)
        MethodTracer.o(2780)
    }

    /**
     * Shows the guide once the delay has passed, holding the view only weakly.
     */
    class InteractivePlayGuideTimeRunnable(target: LiveRoomInteractivePlayOrderGuideView?) :
        WeakRunnable<LiveRoomInteractivePlayOrderGuideView>(target) {

        override fun onReferentReady(referent: LiveRoomInteractivePlayOrderGuideView) {
            MethodTracer.i(2771)
            runWithTarget(referent)
            MethodTracer.o(2771)
        }

        fun runWithTarget(target: LiveRoomInteractivePlayOrderGuideView) {
            MethodTracer.i(2770)
            target.showGuide()
            MethodTracer.o(2770)
        }
    }

    /**
     * Builds a translationY animator from 0 up by the converted offset and back, cancelling an
     * existing one first. Under the 1000 ms linear setup from showGuide, the peak at the middle
     * value falls at 500 ms.
     */
    private fun createBounceAnimator(targetView: TextView) {
        MethodTracer.i(2776)
        if (animator == null) {
            animator = ObjectAnimator.ofFloat(
                targetView,
                "translationY",
                0f,
                -ViewUtils.dpToPx(ApplicationContext.getAppContext(), offset).toFloat(),
                0f
            )
        } else {
            animator?.let {
                it.cancel()
            }
            animator = null
            animator = ObjectAnimator.ofFloat(
                targetView,
                "translationY",
                0f,
                -ViewUtils.dpToPx(ApplicationContext.getAppContext(), offset).toFloat(),
                0f
            )
        }
        MethodTracer.o(2776)
    }

    /**
     * A running animator loses its listeners and is cancelled. The reference is cleared whether or
     * not it was running.
     */
    private fun cancelAnimation() {
        MethodTracer.i(2779)
        animator?.apply {
            if (isRunning) {
                removeAllListeners()
                cancel()
            }
        }
        animator = null
        MethodTracer.o(2779)
    }

    /**
     * Requires an occupied seat for the current live id and the room service switch. Otherwise, or
     * with a null bubble, nothing is shown or animated.
     */
    private fun showGuide() {
        MethodTracer.i(2774)
        if (FunModeManager.getInstance().hasOccupiedSeat(LivePlayerHelper.getInstance().getLiveId())
            && LiveConfigDataManager.getInstance().roomServiceSwitch
        ) {
            bubbleView?.let {
                it.visibility = View.VISIBLE
                createBounceAnimator(it)
                animator?.apply {
                    duration = 1000
                    repeatCount = ObjectAnimator.INFINITE
                    interpolator = LinearInterpolator()
                    start()
                }
            }
        }
        MethodTracer.o(2774)
    }

    /**
     * Every step tolerates null, so this works even if the guide was never scheduled. The bubble
     * ends up GONE either way.
     */
    private fun hideGuide() {
        MethodTracer.i(2778)
        cancelAnimation()
        guideRunnable?.let {
            removeCallbacks(it)
        }
        bubbleView?.visibility = View.GONE
        MethodTracer.o(2778)
    }
}
