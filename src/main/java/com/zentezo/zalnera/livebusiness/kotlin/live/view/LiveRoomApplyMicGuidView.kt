/*
 * A FrameLayout inflates a bubble with a seat-application tip and bounces it endlessly.
 * onReadySeatGuide posts a SeatGuideTimeRunnable once per instance. About 50 ms later that
 * runnable reaches showGuide through the companion's onGuideTimeout. showGuide makes the bubble
 * visible only when the user holds a seat in the current live room and the room service switch is
 * on. The bounce is a 1000 ms translationY loop from 0 up by bounceDistance dp and back. Detaching
 * cancels the animator, removes the pending runnable and hides the bubble.
 */
package com.zentezo.zalnera.livebusiness.kotlin.live.view

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.live.component.roomSing.widget.CommonGuideBubbleView
import com.zentezo.zalnera.live.service.roomSeat.manager.FunModeManager
import com.dorvinia.cylavik.common.base.listeners.live.ICustomLayout
import com.dorvinia.cylavik.common.base.utils.PPResUtil
import com.dorvinia.cylavik.common.base.utils.ViewUtils
import com.dorvinia.cylavik.common.base.utils.WeakRunnable
import com.dorvinia.cylavik.livebusiness.R
import com.dorvinia.cylavik.livebusiness.databinding.LiveRoomApplyMicGuideViewBinding
import com.zentezo.zalnera.live.service.common.manager.LiveConfigDataManager
import com.dorvinia.cylavik.livebusiness.liveplayer.LivePlayerHelper
import com.dorvinia.cylavik.sdk.platformtools.ApplicationContext

class LiveRoomApplyMicGuidView : FrameLayout, ICustomLayout, IBaseGudieView {

	/**
	 * Assigned in init, which both constructors call, so every later access finds it set.
	 */
	private lateinit var vb: LiveRoomApplyMicGuideViewBinding
	/**
	 * Never reset to null, so onReadySeatGuide posts at most once per view instance, even after
	 * hideGuide removes the pending post.
	 */
	private var guideRunnable: SeatGuideTimeRunnable? = null
	private var animator: ObjectAnimator? = null
	private val guideDelay = 50L
	private var bounceDistance: Float = 12.0f

	constructor(context: Context) : super(context) {
		init(context, null, 0)
	}

	constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
		init(context, attrs, 0)
	}

	/**
	 * Only builds the animator; showGuide sets duration, repeat and interpolator and starts it.
	 * The keyframes 0, -12 dp, 0 move the view up and back, because negative translationY is
	 * upward.
	 */
	private fun startBounceAnimation(targetView: View) {
		MethodTracer.i(105442)
		animator?.cancel()
		animator = ObjectAnimator.ofFloat(
			targetView,
			"translationY",
			0f,
			-ViewUtils.dpToPx(ApplicationContext.getAppContext(), bounceDistance).toFloat(),
			0f
		)
		MethodTracer.o(105442)
	}

	private fun showGuide() {
		MethodTracer.i(105440)
		// Both checks must hold; otherwise the bubble keeps its layout visibility and no animator
		// is created.
		if (FunModeManager.getInstance().hasOccupiedSeat(LivePlayerHelper.getInstance().getLiveId())
			&& LiveConfigDataManager.getInstance().roomServiceSwitch
		) {
			val targetView: CommonGuideBubbleView = vb.bubbleView
			targetView.visibility = View.VISIBLE
			startBounceAnimation(targetView)
			// One full up-and-back cycle every 1000 ms at constant speed, repeated until
			// cancelAnimator runs.
			animator?.apply {
				duration = 1000
				repeatCount = ValueAnimator.INFINITE
				interpolator = LinearInterpolator()
				start()
			}
		}
		MethodTracer.o(105440)
	}

	/**
	 * Cancels only a running animator, dropping its listeners first; the reference is cleared
	 * either way.
	 */
	private fun cancelAnimator() {
		MethodTracer.i(105443)
		animator?.apply {
			if (isRunning) {
				removeAllListeners()
				cancel()
			}
		}
		animator = null

		MethodTracer.o(105443)
	}

	private fun hideGuide() {
		MethodTracer.i(105441)
		cancelAnimator()
		// Removes the posted runnable so showGuide cannot fire after detach; the field stays set,
		// so no repost happens.
		guideRunnable?.let {
			removeCallbacks(it)
		}
		vb.bubbleView.visibility = View.GONE
		MethodTracer.o(105441)
	}

	override fun getLayoutId(): Int = R.layout.live_room_apply_mic_guide_view

	override fun init(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) {
		MethodTracer.i(105437)
		// attachToParent is true, so the inflated layout becomes a child of this view.
		vb = LiveRoomApplyMicGuideViewBinding.inflate(LayoutInflater.from(context), this, true)
		vb.bubbleView.setContentArrowSide(PPResUtil.getString4(R.string.live_user_apply_seat_tip), true)
		MethodTracer.o(105437)
	}

	override fun onDetachedFromWindow() {
		MethodTracer.i(105438)
		super.onDetachedFromWindow()
		hideGuide()
		MethodTracer.o(105438)
	}

	/**
	 * The null check makes repeated calls harmless; only the first schedules the guide.
	 */
	override fun onReadySeatGuide() {
		MethodTracer.i(105439)
		if (guideRunnable == null) {
			guideRunnable = SeatGuideTimeRunnable(this)
			guideRunnable?.let {
				postDelayed(it, guideDelay)
			}
		}
		MethodTracer.o(105439)
	}

	override fun setViewLeftMargin(leftMargin: Int) {
		MethodTracer.i(105444)
		// Delegates to IBaseGudieView's default implementation with no extra handling here.
		super<IBaseGudieView>.setViewLeftMargin(leftMargin)
		MethodTracer.o(105444)
	}

	override fun setViewTopMargin(topMargin: Int) {
		MethodTracer.i(105445)
		super<IBaseGudieView>.setViewTopMargin(topMargin)
		MethodTracer.o(105445)
	}

	/**
	 * Hands the view to WeakRunnable; when onReferentReady delivers it, runGuide calls
	 * onGuideTimeout, which calls showGuide.
	 */
	class SeatGuideTimeRunnable(target: LiveRoomApplyMicGuidView?) : WeakRunnable<LiveRoomApplyMicGuidView>(target) {
		override fun onReferentReady(target: LiveRoomApplyMicGuidView) {
			MethodTracer.i(105430)
			runGuide(target)
			MethodTracer.o(105430)
		}

		private fun runGuide(target: LiveRoomApplyMicGuidView) {
			MethodTracer.i(105429)
			onGuideTimeout(target)
			MethodTracer.o(105429)
		}
	}

	companion object {
		/**
		 * Private to the companion but reachable from the nested runnable, because both sit in the
		 * same outer class.
		 */
		@JvmStatic
		private fun onGuideTimeout(thisRef: LiveRoomApplyMicGuidView) {
			MethodTracer.i(105446)
			thisRef.showGuide()
			MethodTracer.o(105446)
		}
	}

}
