/*
 * Shows a seat-user guide for entertainment rooms: a tip view with a bounce and a click effect. It
 * appears after a short delay, only when the current room has an occupied seat and the room
 * service switch is on. Construction inflates the layout and looks up the tip and effect views,
 * and in mode eight it moves them to fixed offsets. onReadySeatGuide posts a weakly held runnable
 * that calls showGuide, which builds and starts the bounce. hideGuide runs on detach, cancels the
 * bounce and removes the pending post. Of the two margin setters, only the left one changes
 * layout.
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
import com.zalnera.base.ext.dp
import com.zalnera.base.ext.setMarginLeft
import com.zalnera.base.ext.setMarginTop
import com.zalnera.common.widget.CommonEffectWalrusView
import com.dorvinia.cylavik.common.base.listeners.live.ICustomLayout
import com.dorvinia.cylavik.common.base.models.bean.CommonEffectInfo
import com.dorvinia.cylavik.common.base.utils.ViewUtils
import com.dorvinia.cylavik.common.base.utils.WeakRunnable
import com.dorvinia.cylavik.livebusiness.R
import com.dorvinia.cylavik.sdk.platformtools.ApplicationContext

class LiveRoomEntertainermentSeatUserGuidView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) :
    FrameLayout(context, attrs),
    ICustomLayout,
    IBaseGudieView {

    /**
     * Assigned once by onReadySeatGuide and never cleared, so it doubles as the guard against
     * scheduling twice.
     */
    private var guideRunnable: SeatGuideTimeRunnable? = null
    private var animator: ObjectAnimator? = null
    /**
     * Delay is in milliseconds before the show attempt. Offset is the bounce height in dp,
     * converted by ViewUtils.dpToPx.
     */
    private val delay = 50L
    private var offset = 12f
    /**
     * These fields are declared above the init block, so their null initializers run before init
     * assigns them. Moved below the block, the initializers would reset the found views to null
     * after lookup.
     */
    private var tipView: PPTipView? = null
    private var effectView: CommonEffectWalrusView? = null

    init {
        init(context, attrs, 0)
    }

    override fun getLayoutId(): Int {
        return R.layout.live_room_enterainment_seat_user_guide_view
    }

    /**
     * Adds the layout's children directly to this FrameLayout, then finds the views by id. Either
     * lookup may yield null, and the null-checked calls below then skip the work.
     */
    override fun init(context: Context, attrs: AttributeSet?, defStyleAttr: Int) {
        MethodTracer.i(2759)
        inflate(context, getLayoutId(), this)
        tipView = findViewById(R.id.ptvSeatGuideBubble)
        effectView = findViewById(R.id.svgaClick)
        adjustGuideMargins()
        effectView?.showEffect(
            CommonEffectInfo(
                "assets://svga/anim_live_seat_guide.svga",
                3
            )
        )
        MethodTracer.o(2759)
    }

    /**
     * Runs only during construction, so the mode is read once, and outside mode eight the layout's
     * own positions stay. Params change only when they are FrameLayout.LayoutParams, and they are
     * assigned back so the views pick up the new margins.
     */
    private fun adjustGuideMargins() {
        MethodTracer.i(2760)
        if (FunModeManager.getInstance().isModeEight()) {
            tipView?.setTipAnchorPosition(1)
            tipView?.setAnchorStartMargin(18f.dp)
            tipView?.let {
                it.layoutParams = it.layoutParams?.apply {
                    if (this is FrameLayout.LayoutParams) {
                        setMarginTop(41f.dp)
                    }
                }
            }

            effectView?.let {
                it.layoutParams = it.layoutParams?.apply {
                    if (this is FrameLayout.LayoutParams) {
                        setMarginTop(104f.dp)
                        setMarginLeft(17f.dp)
                    }
                }
            }
        }
        MethodTracer.o(2760)
    }

    /**
     * Detaching stops the bounce and removes a pending show, so the delayed runnable cannot reveal
     * the tip afterwards.
     */
    override fun onDetachedFromWindow() {
        MethodTracer.i(2761)
        super.onDetachedFromWindow()
        hideGuide()
        MethodTracer.o(2761)
    }

    /**
     * Posts the show step only on the first call. Later calls do nothing because guideRunnable is
     * never reset.
     */
    override fun onReadySeatGuide() {
        MethodTracer.i(2762)
        if (guideRunnable == null) {
            guideRunnable = SeatGuideTimeRunnable(this)
            postDelayed(guideRunnable, delay)
        }
        MethodTracer.o(2762)
    }

    /**
     * Shows the guide once the delay has passed, holding the view only weakly.
     */
    class SeatGuideTimeRunnable(target: LiveRoomEntertainermentSeatUserGuidView?) :
        WeakRunnable<LiveRoomEntertainermentSeatUserGuidView>(target) {

        override fun onReferentReady(referent: LiveRoomEntertainermentSeatUserGuidView) {
            MethodTracer.i(2758)
            runWithTarget(referent)
            MethodTracer.o(2758)
        }

        fun runWithTarget(target: LiveRoomEntertainermentSeatUserGuidView) {
            MethodTracer.i(2757)
            target.showGuide()
            MethodTracer.o(2757)
        }
    }

    /**
     * The current live id must have an occupied seat and the room service switch must be on. If
     * either fails, or tipView is null, nothing changes and no animator is built.
     */
    private fun showGuide() {
        MethodTracer.i(2764)
        if (FunModeManager.getInstance().hasOccupiedSeat(LivePlayerHelper.getInstance().getLiveId())
            && LiveConfigDataManager.getInstance().roomServiceSwitch
        ) {
            tipView?.let {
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
        MethodTracer.o(2764)
    }

    /**
     * Both branches build the same translationY animator: 0, up by the converted offset, then back
     * to 0. The else branch first cancels the old animator so two never drive the tip at once. The
     * animator is only started by showGuide.
     */
    private fun createBounceAnimator(targetView: View) {
        MethodTracer.i(2766)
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
        MethodTracer.o(2766)
    }

    /**
     * Only a running animator is cancelled and stripped of listeners. The reference is dropped in
     * all cases.
     */
    private fun cancelAnimation() {
        MethodTracer.i(2767)
        animator?.apply {
            if (isRunning) {
                removeAllListeners()
                cancel()
            }
        }
        animator = null
        MethodTracer.o(2767)
    }

    /**
     * Each step checks for null, so this works before anything was scheduled. The tip is set to
     * GONE even if it was never shown.
     */
    private fun hideGuide() {
        MethodTracer.i(2765)
        cancelAnimation()
        guideRunnable?.let {
            removeCallbacks(it)
        }
        tipView?.visibility = View.GONE
        MethodTracer.o(2765)
    }

    /**
     * Edits the tip's FrameLayout params in place without assigning them back, so the margin
     * applies on the next layout pass. Params of any other type are left alone.
     */
    override fun setViewLeftMargin(leftMargin: Int) {
        MethodTracer.i(2763)
        super.setViewLeftMargin(leftMargin)
        (tipView?.layoutParams as? FrameLayout.LayoutParams)?.leftMargin = leftMargin
        MethodTracer.o(2763)
    }


    /**
     * The interface default is empty, so only tracing happens here.
     */
    override fun setViewTopMargin(topMargin: Int) {
        MethodTracer.i(2768)
        super.setViewTopMargin(topMargin)
        MethodTracer.o(2768)
    }
}
