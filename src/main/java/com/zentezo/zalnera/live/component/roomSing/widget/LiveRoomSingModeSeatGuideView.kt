/*
 * Shows a seat guide overlay made of a tip bubble and an SVGA effect on a finger view, both placed
 * below the status bar. A host calls onReadySeatGuide, which posts SeatGuideTimeRunnable once
 * after 50 ms. The runnable calls startGuide, which acts only when the current user holds a seat
 * in the current live room and the room service switch is on. In that case it makes the bubble
 * visible and bounces it up and down without end. Detaching from the window stops the bounce,
 * removes any pending post and hides the bubble.
 */
package com.zentezo.zalnera.live.component.roomSing.widget

import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.live.component.common.widget.guide.IBaseGudieView
import com.zentezo.zalnera.live.service.common.manager.LiveConfigDataManager
import com.zentezo.zalnera.live.service.common.utils.LivePlayerHelper
import com.zentezo.zalnera.live.service.roomSeat.manager.FunModeManager
import com.dorvinia.cylavik.common.base.listeners.live.ICustomLayout
import com.dorvinia.cylavik.common.base.models.bean.CommonEffectInfo
import com.dorvinia.cylavik.common.base.utils.CommonStatusBarUtil
import com.dorvinia.cylavik.common.base.utils.PPResUtil
import com.dorvinia.cylavik.common.base.utils.ViewUtils
import com.dorvinia.cylavik.common.base.utils.WeakRunnable
import com.dorvinia.cylavik.livebusiness.R
import com.dorvinia.cylavik.livebusiness.databinding.LiveRoomSingModeSeatUserGuideViewBinding
import com.dorvinia.cylavik.sdk.platformtools.ApplicationContext

class LiveRoomSingModeSeatGuideView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) :
    FrameLayout(context, attrs, defStyleAttr), ICustomLayout, IBaseGudieView {
    /**
     * Assigned inside init(), which the init block calls during construction, so it is set before
     * any other method runs.
     */
    private lateinit var binding: LiveRoomSingModeSeatUserGuideViewBinding

    private val delayMillis = 50L // ms
    /**
     * Peak height of the bounce in dp, converted to pixels each time an animator is built.
     */
    private var bounceDp = 12f // 可调: 跳动高度

    /**
     * Kotlin runs initializers in declaration order, so animator and guideTimer below are set to
     * null after this block runs; any value init() gave them would be overwritten.
     */
    init {
        init(context, attrs, defStyleAttr)
    }

    private var animator: ObjectAnimator? = null
    private var guideTimer: SeatGuideTimeRunnable? = null


    /**
     * Builds, without starting, a translationY animator that goes from 0 to -bounceDp in pixels
     * and back to 0, so each cycle rises and returns. Any earlier animator is cancelled first.
     */
    private fun createBounceAnimator(targetView: View) {
        MethodTracer.i(8574)
        animator?.cancel()
        val upDistance = -ViewUtils.dpToPx(
            ApplicationContext.getAppContext(),
            bounceDp
        )
        animator = ObjectAnimator.ofFloat(
            targetView,
            "translationY",
            0f,
            upDistance.toFloat(),
            0f
        )
        MethodTracer.o(8574)
    }

    private fun startGuide() {
        MethodTracer.i(8572)
        if (FunModeManager.getInstance().hasOccupiedSeat(
                LivePlayerHelper.getInstance().liveId
            ) && LiveConfigDataManager.getInstance().roomServiceSwitch
        ) {
            binding.bubbleView.visibility = VISIBLE
            createBounceAnimator(binding.bubbleView)
            // A duration of 1000 ms with a repeat count of -1 (ObjectAnimator.INFINITE) loops the
            // bounce until stopAnimator cancels it.
            animator?.apply {
                setDuration(1000)
                setRepeatCount(-1)
                setInterpolator(LinearInterpolator())
                start()
            }
        }
        MethodTracer.o(8572)
    }

    private fun stopAnimator() {
        MethodTracer.i(8575)
        animator?.takeIf { it.isRunning }?.apply {
            removeAllListeners()
            cancel()
        }
        animator = null
        MethodTracer.o(8575)
    }

    private fun hideGuide() {
        MethodTracer.i(8573)
        stopAnimator()
        // Removing the posted runnable keeps startGuide from firing after the view has been
        // detached.
        guideTimer?.let { removeCallbacks(it) }
        binding.bubbleView.visibility = GONE
        MethodTracer.o(8573)
    }

    override fun getLayoutId(): Int {
        return R.layout.live_room_sing_mode_seat_user_guide_view
    }

    override fun init(context: Context, attrs: AttributeSet?, defStyleAttr: Int) {
        MethodTracer.i(8568)
        binding = LiveRoomSingModeSeatUserGuideViewBinding.bind(inflate(context, layoutId, this))
        (binding.bubbleView.layoutParams as? FrameLayout.LayoutParams)?.let {
            it.topMargin =
                CommonStatusBarUtil.getStatusBarHeight(ApplicationContext.getAppContext()) + ViewUtils.dpToPx(156f) // 添加状态栏的高度
            binding.bubbleView.layoutParams = it
        }
        (binding.svgaFinger.layoutParams as? FrameLayout.LayoutParams)?.let {
            it.topMargin =
                CommonStatusBarUtil.getStatusBarHeight(ApplicationContext.getAppContext()) + ViewUtils.dpToPx(254f) // 添加状态栏的高度
            binding.svgaFinger.layoutParams = it
        }
        binding.svgaFinger.showEffect(
            CommonEffectInfo(
                "assets://svga/anim_live_seat_guide.svga",
                3
            )
        )
        // Puts the arrow on the left side of the tip text, 26dp in from its edge.
        binding.bubbleView.setContentArrowSide(
            PPResUtil.getString4(R.string.live_user_guide_entermain_seat_tip),
            true
        )
        MethodTracer.o(8568)

    }

    override fun onDetachedFromWindow() {
        MethodTracer.i(8569)
        super.onDetachedFromWindow()
        hideGuide()
        MethodTracer.o(8569)
    }


    override fun onReadySeatGuide() {
        MethodTracer.i(8570)
        // guideTimer is never reset to null, so only the first call on a view instance posts the
        // guide; later calls do nothing.
        if (guideTimer == null) {
            guideTimer = SeatGuideTimeRunnable(this)
            guideTimer?.let { postDelayed(it, delayMillis) }
        }
        MethodTracer.o(8570)
    }

    override fun setViewLeftMargin(leftMargin: Int) {
        MethodTracer.i(8571)
        super.setViewLeftMargin(leftMargin)
        (binding.bubbleView.layoutParams as FrameLayout.LayoutParams).leftMargin = leftMargin
        MethodTracer.o(8571)
    }

    override fun setViewTopMargin(topMargin: Int) {
        MethodTracer.i(8576)
        super.setViewTopMargin(topMargin)
        MethodTracer.o(8576)
    }

    class SeatGuideTimeRunnable(target: LiveRoomSingModeSeatGuideView?) :
        WeakRunnable<LiveRoomSingModeSeatGuideView?>(target) {
        /**
         * Forwards the referent to runOnTarget, which starts the guide on it.
         */
        override fun onReferentReady(referent: LiveRoomSingModeSeatGuideView?) {
            MethodTracer.i(8567)
            runOnTarget(referent as LiveRoomSingModeSeatGuideView)
            MethodTracer.o(8567)
        }

        fun runOnTarget(target: LiveRoomSingModeSeatGuideView) {
            MethodTracer.i(8566)
            target.startGuide()
            MethodTracer.o(8566)
        }
    }
}
