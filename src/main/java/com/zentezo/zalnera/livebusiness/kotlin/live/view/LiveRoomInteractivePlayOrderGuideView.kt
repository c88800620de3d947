/*
 * Shows a bouncing guide bubble shortly after the seat guide becomes ready, but only while the
 * current user holds a seat in the live room and the room service switch is on. onReadySeatGuide
 * posts a one-shot delayed runnable on this view. When it fires, showBubble checks both
 * conditions, makes the bubble visible and starts an endlessly repeating up-and-down translation
 * built by startBounceAnimation. Detaching from the window runs hideBubble, which stops the
 * animation, drops any pending runnable and hides the bubble. The animator and the runnable are
 * the state these steps share.
 */
package com.zentezo.zalnera.livebusiness.kotlin.live.view

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.live.service.roomSeat.manager.FunModeManager
import com.dorvinia.cylavik.common.base.listeners.live.ICustomLayout
import com.dorvinia.cylavik.common.base.utils.ViewUtils
import com.dorvinia.cylavik.common.base.utils.WeakRunnable
import com.dorvinia.cylavik.livebusiness.R
import com.zentezo.zalnera.live.service.common.manager.LiveConfigDataManager
import com.dorvinia.cylavik.livebusiness.liveplayer.LivePlayerHelper
import com.dorvinia.cylavik.sdk.platformtools.ApplicationContext

class LiveRoomInteractivePlayOrderGuideView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : FrameLayout(context, attrs), ICustomLayout, IBaseGudieView {

    private var bubbleView: TextView? = null
    /**
     * Created once by onReadySeatGuide and never cleared, so the bubble is scheduled at most once
     * per view instance; hideBubble also uses it to remove a post that has not run yet.
     */
    private var timeRunnable: InteractivePlayGuideTimeRunnable? = null
    /**
     * Rebuilt by every startBounceAnimation call and set back to null by cancelAnimator;
     * showBubble configures and starts it right after it is built.
     */
    private var animator: ObjectAnimator? = null
    private var containerLayout: ConstraintLayout? = null
    /**
     * Wait in milliseconds between the ready signal and the seat and switch check.
     */
    private val delayMillis = 50L
    /**
     * Bounce height in dp; it is converted to pixels each time an animator is built.
     */
    private var bounceHeight = 12f

    init {
        // Inflation runs here, so bubbleView and containerLayout are looked up before any other
        // method can read them.
        init(context, attrs, 0)
    }


    override fun getLayoutId(): Int {
        return R.layout.live_room_interactive_play_order_guide_view
    }


    override fun init(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) {
        MethodTracer.i(105478)
        inflate(context, layoutId, this)
        bubbleView = findViewById(R.id.interact_play_guide_bubble)
        containerLayout = findViewById(R.id.interactive_guide_container)
        MethodTracer.o(105478)
    }

    override fun onDetachedFromWindow() {
        MethodTracer.i(105485)
        super.onDetachedFromWindow()
        // Stops the infinite animation and removes the pending post so that neither outlives the
        // view's time in the window.
        hideBubble()
        MethodTracer.o(105485)
    }

    /**
     * 座位引导就绪后，延迟显示引导气泡
     */
    override fun onReadySeatGuide() {
        MethodTracer.i(105479)
        // This guard keeps repeated ready signals from posting more than one runnable.
        if (timeRunnable == null) {
            timeRunnable = InteractivePlayGuideTimeRunnable(this)
            postDelayed(timeRunnable, delayMillis)
        }
        MethodTracer.o(105479)
    }

    override fun setViewLeftMargin(leftMargin: Int) {
        MethodTracer.i(105481)
        super<IBaseGudieView>.setViewLeftMargin(leftMargin)
        (bubbleView?.layoutParams as? FrameLayout.LayoutParams)?.let {
            it.leftMargin = leftMargin
        }
        MethodTracer.o(105481)
    }

    override fun setViewTopMargin(topMargin: Int) {
        MethodTracer.i(105488)
        super<IBaseGudieView>.setViewTopMargin(topMargin)
        MethodTracer.o(105488)
    }

    /**
     * 创建上下弹跳动画
     */
    private fun startBounceAnimation(targetView: TextView) {
        MethodTracer.i(105483)
        if (animator == null) {
            // The keyframes 0, -h, 0 lift the view by h pixels and bring it back; on a screen
            // where 12 dp is 36 px, translationY goes 0 → -36 → 0.
            animator = ObjectAnimator.ofFloat(
                targetView,
                "translationY",
                0f,
                -ViewUtils.dpToPx(ApplicationContext.getAppContext(), bounceHeight).toFloat(),
                0f
            )
        } else {
            // The previous animator is cancelled before it is replaced, so two animators never
            // drive translationY at once.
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
        MethodTracer.o(105483)
    }

    /**
     * 显示引导气泡
     */
    private fun showBubble() {
        MethodTracer.i(105480)
        // Both the seat check for the current liveId and the room service switch must pass;
        // otherwise nothing changes and the bubble keeps the visibility set by its layout.
        if (FunModeManager.getInstance().hasOccupiedSeat(LivePlayerHelper.getInstance().liveId)&&LiveConfigDataManager.getInstance().roomServiceSwitch) {
            bubbleView?.apply {
                visibility = View.VISIBLE
                startBounceAnimation(this)
                // startBounceAnimation has just assigned animator, so these !! reads never see
                // null. Each cycle lasts 1000 ms, the linear interpolator keeps the speed
                // constant, and INFINITE repeats until cancelAnimator runs.
                animator!!.duration = 1000
                animator!!.repeatCount = ValueAnimator.INFINITE
                animator!!.interpolator = LinearInterpolator()
                animator!!.start()
            }
        }
        MethodTracer.o(105480)
    }

    private fun cancelAnimator() {
        MethodTracer.i(105487)
        animator?.apply {
            // Listeners are removed and cancel is called only while the animator runs; the
            // reference is cleared either way.
            if (isRunning) {
                removeAllListeners()
                cancel()
            }
        }
        animator = null
        MethodTracer.o(105487)
    }

    /**
     * 隐藏气泡
     */
    private fun hideBubble() {
        MethodTracer.i(105486)
        cancelAnimator()
        timeRunnable?.let {
            removeCallbacks(it)
        }
        bubbleView?.visibility = View.GONE
        MethodTracer.o(105486)
    }


    /**
     *  延迟触发显示引导气泡
     */
    class InteractivePlayGuideTimeRunnable(target: LiveRoomInteractivePlayOrderGuideView?) :
        WeakRunnable<LiveRoomInteractivePlayOrderGuideView>(target) {
        /**
         * Runs when the posted runnable fires and calls showBubble on the view handed to
         * WeakRunnable.
         */
        override fun onReferentReady(target: LiveRoomInteractivePlayOrderGuideView) {
            MethodTracer.i(105474)
            target.showBubble()
            MethodTracer.o(105474)
        }
    }


}
