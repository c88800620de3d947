/*
 * Shows a running duration counter beside three pulsing wave views, and removes itself when a
 * LiveMaskPlayWayFinishEvent arrives on the default EventBus. The start time given to newInstance
 * is read back in onCreateFragment, which computes the span already elapsed and subscribes to the
 * bus. initView then starts the staggered animations and a repeating task that advances and
 * displays that span. onDestroyView stops the task, cancels the animations and unsubscribes, so
 * the counter and waves run only while the view exists.
 */
package com.zentezo.zalnera.live.component.roomMask.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.live.service.common.utils.LiveCommonRepeatTask
import com.zentezo.zalnera.live.service.roomMask.event.LiveMaskPlayWayFinishEvent
import com.zalnera.base.ext.setVisible
import com.zalnera.common.mvvm.v2.view.BaseViewBindingFragment
import com.zalnera.common.utils.LaunchTimer
import com.dorvinia.cylavik.common.base.utils.TimeTransUtils
import com.dorvinia.cylavik.livebusiness.R
import com.dorvinia.cylavik.livebusiness.databinding.LiveFragmentMaskTimingBinding
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class LiveMaskTimingFragment : BaseViewBindingFragment<LiveFragmentMaskTimingBinding>(
    LiveFragmentMaskTimingBinding::inflate
) {
    companion object {
        private const val KEY_MASK_START_TIME = "key_mask_start_time"

        /**
         * Stores the start time in the arguments Bundle so it survives fragment re-creation;
         * onCreateFragment reads it back under the same key.
         */
        fun newInstance(startTime: Long): LiveMaskTimingFragment {
            MethodTracer.i(5828)
            val fragment = LiveMaskTimingFragment()
            val args = Bundle().apply {
                putLong(KEY_MASK_START_TIME, startTime)
            }
            fragment.arguments = args
            MethodTracer.o(5828)
            return fragment
        }
    }

    private var repeatTask: LiveCommonRepeatTask? = null
    private var firstAnimation: Animation? = null
    private var secondAnimation: Animation? = null
    private var thirdAnimation: Animation? = null
    /**
     * Milliseconds shown by the counter, seeded from server time in onCreateFragment and grown on
     * each tick of repeatTask.
     */
    private var elapsedMillis: Long = 0L

    private fun startTiming() {
        MethodTracer.i(5833)
        // Stops any earlier task first, so a repeated call does not leave two tasks both adding to
        // elapsedMillis.
        repeatTask?.stop()
        repeatTask = LiveCommonRepeatTask(this)
        repeatTask?.start {
            MethodTracer.i(5829)
            // Each tick adds the task's interval multiplied by 1000, so the display advances by a
            // fixed step rather than rereading the server clock.
            elapsedMillis += (repeatTask?.interval ?: 0L) * 1000L
            binding.tvMaskTiming.text = TimeTransUtils.formatDuration(elapsedMillis)
            MethodTracer.o(5829)
        }
        MethodTracer.o(5833)
    }

    private fun startAnimations() {
        MethodTracer.i(5834)
        // Returns early when the first animation already exists and is initialized, so a second
        // call does not restart the waves; stopAnimations nulls the fields, which lets a later
        // call build them again.
        if (firstAnimation?.isInitialized == true) {
            MethodTracer.o(5834)
            return
        }
        firstAnimation = createAnimation()
        secondAnimation = createAnimation()
        thirdAnimation = createAnimation()

        binding.viewMaskDurationWave.run {
            setVisible()
            animation = firstAnimation
        }
        binding.viewMaskDurationWave1.run {
            setVisible()
            animation = secondAnimation
        }
        binding.viewMaskDurationWave2.run {
            setVisible()
            animation = thirdAnimation
        }
        firstAnimation?.startNow()
        // Delays the second and third waves by 300 and 600 ms on the same animation clock, so the
        // three views pulse one after another rather than together.
        secondAnimation?.startTime = AnimationUtils.currentAnimationTimeMillis() + 300L
        thirdAnimation?.startTime = AnimationUtils.currentAnimationTimeMillis() + 600L
        MethodTracer.o(5834)
    }

    private fun stopAnimations() {
        MethodTracer.i(5835)
        firstAnimation?.cancel()
        secondAnimation?.cancel()
        thirdAnimation?.cancel()
        firstAnimation = null
        secondAnimation = null
        thirdAnimation = null

        binding.viewMaskDurationWave.clearAnimation()
        binding.viewMaskDurationWave1.clearAnimation()
        binding.viewMaskDurationWave2.clearAnimation()
        MethodTracer.o(5835)
    }

    private fun createAnimation(): Animation {
        MethodTracer.i(5836)
        val animation = AnimationUtils.loadAnimation(context, R.anim.scale_zoom_team_war)
        // INFINITE repeat keeps each wave pulsing until stopAnimations cancels it.
        animation.repeatCount = Animation.INFINITE
        MethodTracer.o(5836)
        return animation
    }

    override fun initView(view: View) {
        MethodTracer.i(5832)
        super.initView(view)
        startAnimations()
        startTiming()
        MethodTracer.o(5832)
    }

    override fun onCreateFragment(savedInstanceState: Bundle?) {
        MethodTracer.i(5831)
        super.onCreateFragment(savedInstanceState)
        // A missing argument falls back to 0L. Example: server time 10_000 and start 4_000 give
        // 6_000 ms, while a start later than server time is clamped to 0.
        val startAt = arguments?.getLong(KEY_MASK_START_TIME, 0L) ?: 0L
        elapsedMillis = (LaunchTimer.getCurrentServerTime() - startAt).coerceAtLeast(0L)
        // The isRegistered check avoids the exception EventBus throws when the same subscriber
        // registers twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        MethodTracer.o(5831)
    }

    override fun onDestroyView() {
        MethodTracer.i(5839)
        // Stops ticking before the view is torn down, so no later tick writes to the binding.
        repeatTask?.stop()
        stopAnimations()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        super.onDestroyView()
        MethodTracer.o(5839)
    }

    @Subscribe
    fun onLiveMaskPlayWayFinishEvent(event: LiveMaskPlayWayFinishEvent) {
        MethodTracer.i(5837)
        closeFragment()
        MethodTracer.o(5837)
    }

    @SuppressLint("CommitTransaction")
    private fun closeFragment() {
        MethodTracer.i(5838)
        // runCatching swallows failures such as parentFragmentManager throwing once the fragment
        // is detached; commitAllowingStateLoss lets the slide-out removal go ahead even after the
        // host has saved its state.
        runCatching {
            parentFragmentManager.beginTransaction()
                .setCustomAnimations(R.anim.translate_in, R.anim.translate_out)
                .remove(this)
                .commitAllowingStateLoss()
        }
        MethodTracer.o(5838)
    }
}
