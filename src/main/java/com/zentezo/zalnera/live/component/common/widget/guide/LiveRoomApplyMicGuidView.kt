/*
 * Shows a seat-application tip bubble with a looping finger effect and a vertical bounce. The
 * bubble appears only after a short delay, and only when the current live room has an occupied
 * seat and the room service switch is on. onReadySeatGuide posts a weakly held
 * SeatGuideTimeRunnable, which calls showGuide. showGuide builds the animator through
 * createBounceAnimator and starts it. The animator and the pending runnable are shared state, and
 * hideGuide tears both down when the view leaves the window.
 */
package com.zentezo.zalnera.live.component.common.widget.guide

import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.live.service.common.manager.LiveConfigDataManager
import com.zentezo.zalnera.live.service.common.utils.LivePlayerHelper
import com.zentezo.zalnera.live.service.roomSeat.manager.FunModeManager
import com.dorvinia.cylavik.common.base.listeners.live.ICustomLayout
import com.dorvinia.cylavik.common.base.models.bean.CommonEffectInfo
import com.dorvinia.cylavik.common.base.utils.PPResUtil
import com.dorvinia.cylavik.common.base.utils.ViewUtils
import com.dorvinia.cylavik.common.base.utils.WeakRunnable
import com.dorvinia.cylavik.livebusiness.R
import com.dorvinia.cylavik.livebusiness.databinding.LiveRoomApplyMicGuideViewBinding
import com.dorvinia.cylavik.sdk.platformtools.ApplicationContext

class LiveRoomApplyMicGuidView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs),
    ICustomLayout,
    IBaseGudieView {

    /**
     * Set once by onReadySeatGuide and never cleared, so it also acts as the guard that keeps the
     * guide from being scheduled twice.
     */
    private var guideRunnable: SeatGuideTimeRunnable? = null
    /**
     * Assigned in init, which the init block runs during construction, so it is ready before any
     * other method can use it.
     */
    private lateinit var binding: LiveRoomApplyMicGuideViewBinding
    private var animator: ObjectAnimator? = null
    /**
     * Milliseconds between onReadySeatGuide and the attempt to show the guide.
     */
    private val delay = 50L
    /**
     * Bounce height in dp. It is passed through ViewUtils.dpToPx and negated so the bubble moves
     * upward.
     */
    private var offset = 12f

    init {
        init(context, attrs, 0)
    }

    override fun getLayoutId(): Int {
        return R.layout.live_room_apply_mic_guide_view
    }

    /**
     * Inflates the binding attached to this view, puts the apply-seat string into the bubble and
     * starts the finger effect from the bundled SVGA asset. The bounce is not started here.
     */
    override fun init(context: Context, attrs: AttributeSet?, defStyleAttr: Int) {
        MethodTracer.i(2747)
        binding = LiveRoomApplyMicGuideViewBinding.inflate(LayoutInflater.from(context), this, true)

        binding.bubbleView.setContentArrowSide(
            PPResUtil.getString4(R.string.live_user_apply_seat_tip),
            true
        )

        binding.svgaFinger.showEffect(
            CommonEffectInfo(
                "assets://svga/anim_live_seat_guide.svga",
                3
            )
        )
        MethodTracer.o(2747)
    }

    /**
     * Leaving the window stops the bounce and removes any still-pending show, so the delayed
     * runnable cannot reveal the bubble on a detached view.
     */
    override fun onDetachedFromWindow() {
        MethodTracer.i(2748)
        super.onDetachedFromWindow()
        hideGuide()
        MethodTracer.o(2748)
    }

    /**
     * Cancels any previous animator, then replaces it with one that moves the target up by offset
     * and back. The caller sets duration and repeat and starts it. With values 0, -h, 0 and a
     * linear interpolator over 1000 ms, the peak -h falls at 500 ms.
     */
    private fun createBounceAnimator(targetView: View) {
        MethodTracer.i(2752)
        animator?.cancel()
        animator = ObjectAnimator.ofFloat(
            targetView,
            "translationY",
            0f,
            -ViewUtils.dpToPx(ApplicationContext.getAppContext(), offset).toFloat(),
            0f
        )
        MethodTracer.o(2752)
    }

    /**
     * Posts the show step on this view's handler only on the first call. Later calls do nothing
     * because guideRunnable stays set, even after hideGuide removes the post.
     */
    override fun onReadySeatGuide() {
        MethodTracer.i(2749)
        if (guideRunnable == null) {
            guideRunnable = SeatGuideTimeRunnable(this)
            postDelayed(guideRunnable, delay)
        }
        MethodTracer.o(2749)
    }

    /**
     * Shows the guide once the delay has passed, holding the view only weakly.
     */
    class SeatGuideTimeRunnable(target: LiveRoomApplyMicGuidView?) :
        WeakRunnable<LiveRoomApplyMicGuidView>(target) {

        override fun onReferentReady(referent: LiveRoomApplyMicGuidView) {
            MethodTracer.i(2746)
            runWithTarget(referent)
            MethodTracer.o(2746)
        }

        fun runWithTarget(target: LiveRoomApplyMicGuidView) {
            MethodTracer.i(2745)
            target.showGuide()
            MethodTracer.o(2745)
        }

    }

    /**
     * Both the seat check for the current live id and the room service switch must hold. If either
     * fails, the bubble is left as it is and no animator is created. Otherwise the bounce repeats
     * until cancelAnimation stops it.
     */
    private fun showGuide() {
        MethodTracer.i(2750)
        if (FunModeManager.getInstance().hasOccupiedSeat(LivePlayerHelper.getInstance().getLiveId())
            && LiveConfigDataManager.getInstance().roomServiceSwitch
        ) {
            binding.bubbleView.let {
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
        MethodTracer.o(2750)
    }

    /**
     * Cancels only a running animator, removing its listeners first, then drops the reference
     * either way so the next createBounceAnimator starts fresh.
     */
    private fun cancelAnimation() {
        MethodTracer.i(2753)
        animator?.apply {
            if (isRunning) {
                removeAllListeners()
                cancel()
            }
        }
        animator = null
        MethodTracer.o(2753)
    }

    /**
     * Each step checks for null first, so this works when nothing was scheduled. The bubble is set
     * to GONE in every case.
     */
    private fun hideGuide() {
        MethodTracer.i(2751)
        cancelAnimation()
        guideRunnable?.let {
            removeCallbacks(it)
        }
        binding.bubbleView.visibility = View.GONE
        MethodTracer.o(2751)
    }

    /**
     * The interface default is empty, so this override only adds tracing and changes no margin.
     */
    override fun setViewLeftMargin(leftMargin: Int) {
        MethodTracer.i(2754)
        super.setViewLeftMargin(leftMargin)
        MethodTracer.o(2754)
    }

    override fun setViewTopMargin(topMargin: Int) {
        MethodTracer.i(2755)
        super.setViewTopMargin(topMargin)
        MethodTracer.o(2755)
    }
}
