/*
 * Shows a vote countdown overlay: it asks the view model to count toward a time picked by
 * LiveVoteManager.status, and each emitted time string updates the title, the stop button and
 * three looping zoom rings. When the view model reports the end, the fragment stops the rings and
 * removes itself from its parent fragment manager. The stop button opens a confirmation dialog
 * only in statuses 2 and 3, and confirming sends finishVote with the current voteId.
 * refreshCountDownText and the wave methods read vb, so initView must bind it before the first
 * countdown emission arrives.
 */
package com.zentezo.zalnera.live.component.roomVote.fragment

import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.lifecycle.ViewModelProvider
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.live.service.roomVote.manager.LiveVoteManager
import com.zentezo.zalnera.live.service.roomVote.mvvm.LiveVoteCountDownLiveModel
import com.zalnera.base.ext.click
import com.zalnera.base.ext.quickVisible
import com.zalnera.base.ext.setGone
import com.zalnera.base.ext.setVisible
import com.zalnera.common.mvvm.v2.view.VmV2BaseFragment
import com.zalnera.common.mvvm.v2.viewmodel.BaseV2ViewModel
import com.zalnera.component.ui.dialog.showConfirmDialog
import com.dorvinia.cylavik.livebusiness.R
import com.dorvinia.cylavik.livebusiness.databinding.LiveFragmentLiveVoteCountDownBinding

class LiveVoteCountDownFragment : VmV2BaseFragment<LiveVoteCountDownLiveModel>() {

    private val layoutId = R.layout.live_fragment_live_vote_count_down

    /**
     * lateinit, so any method that touches vb throws if it runs before initView binds it.
     */
    private lateinit var vb: LiveFragmentLiveVoteCountDownBinding

    /**
     * Null while no rings run; startWaveAnimations uses only this first animation to decide
     * whether to rebuild all three.
     */
    private var waveAnimation: Animation? = null
    private var waveAnimation2: Animation? = null
    private var waveAnimation3: Animation? = null

    /**
     * Scoped to this fragment through ViewModelProvider(this) and created on the first read of
     * viewModel.
     */
    private val viewModelLazy = lazy {
        MethodTracer.i(9208)
        val model = ViewModelProvider(this).get(LiveVoteCountDownLiveModel::class.java)
        MethodTracer.o(9208)
        model
    }

    companion object {
        fun newInstance(): LiveVoteCountDownFragment {
            MethodTracer.i(9196)
            val fragment = LiveVoteCountDownFragment()
            MethodTracer.o(9196)
            return fragment
        }
    }

    /**
     * Each call loads a new instance, so the three rings get independent start times; the INFINITE
     * repeat keeps them pulsing until stopWaveAnimations cancels them.
     */
    private fun createZoomAnimation(): Animation {
        MethodTracer.i(9216)
        val animation = AnimationUtils.loadAnimation(context, R.anim.scale_zoom_team_war)
        animation.repeatCount = Animation.INFINITE
        MethodTracer.o(9216)
        return animation
    }

    /**
     * Runs on every countdown tick. Status 1 hides the stop button, and 2 and 3 show it; any other
     * status hides it and blanks the title. The time string is shown exactly as emitted.
     */
    private fun refreshCountDownText(time: String) {
        MethodTracer.i(9219)
        startWaveAnimations()
        vb.countDownTitle.text = when (LiveVoteManager.status) {
            1 -> {
                vb.stopButton.setGone()
                "阵营选择倒计时"
            }
            2 -> {
                vb.stopButton.setVisible()
                "投票倒计时"
            }
            3 -> {
                vb.stopButton.setVisible()
                "惩罚倒计时"
            }
            else -> {
                vb.stopButton.setGone()
                ""
            }
        }
        vb.countDownTime.text = time
        MethodTracer.o(9219)
    }

    /**
     * Returns early once the first animation exists and is initialized, so ticks after that do not
     * restart the rings. After stopWaveAnimations nulls the fields, the next call builds and
     * starts a new set.
     */
    private fun startWaveAnimations() {
        MethodTracer.i(9215)
        if (waveAnimation?.isInitialized == true) {
            MethodTracer.o(9215)
            return
        }
        waveAnimation = createZoomAnimation()
        waveAnimation2 = createZoomAnimation()
        waveAnimation3 = createZoomAnimation()

        vb.durationWaveBack.setVisible()
        vb.durationWaveBack1.setVisible()
        vb.durationWaveBack2.setVisible()

        vb.durationWaveBack.animation = waveAnimation
        vb.durationWaveBack1.animation = waveAnimation2
        vb.durationWaveBack2.animation = waveAnimation3

        waveAnimation?.startNow()
        // The three waves are staggered by startTime: the first starts now, the others 300 and
        // 600 ms later on the animation clock, so the rings pulse one after another instead of together.
        waveAnimation2?.startTime = AnimationUtils.currentAnimationTimeMillis() + 300
        waveAnimation3?.startTime = AnimationUtils.currentAnimationTimeMillis() + 600
        MethodTracer.o(9215)
    }

    /**
     * Can run twice, from dismiss and then onDestroyView; the null-safe cancels make the second
     * pass only clear the views again.
     */
    private fun stopWaveAnimations() {
        MethodTracer.i(9217)
        waveAnimation?.cancel()
        waveAnimation2?.cancel()
        waveAnimation3?.cancel()
        waveAnimation = null
        waveAnimation2 = null
        waveAnimation3 = null
        vb.durationWaveBack.clearAnimation()
        vb.durationWaveBack1.clearAnimation()
        vb.durationWaveBack2.clearAnimation()
        MethodTracer.o(9217)
    }

    private fun dismiss() {
        // The rings are stopped first so they do not keep running on a view being removed.
        MethodTracer.i(9214)
        stopWaveAnimations()
        // runCatching swallows any exception from the transaction, for example when no fragment
        // manager is attached; the fragment then simply stays.
        runCatching {
            parentFragmentManager
                .beginTransaction()
                .setCustomAnimations(R.anim.translate_in, R.anim.translate_out)
                .remove(this)
                .commitAllowingStateLoss()
        }
        MethodTracer.o(9214)
    }

    /**
     * Target per status: 1 uses startTime, 2 uses endTime and 3 uses statusTime; any other status
     * passes 0L.
     */
    private fun startVoteCountDown() {
        MethodTracer.i(9213)
        viewModel.startCountDown(
            when (LiveVoteManager.status) {
                1 -> LiveVoteManager.startTime
                2 -> LiveVoteManager.endTime
                3 -> LiveVoteManager.statusTime
                else -> 0L
            }
        )
        MethodTracer.o(9213)
    }

    override fun setupContent() {
        MethodTracer.i(9211)
        startVoteCountDown()
        MethodTracer.o(9211)
    }

    override fun initObserver() {
        MethodTracer.i(9218)
        viewModel.countDownInfoLiveData.observe(this) { time ->
            MethodTracer.i(9197)
            refreshCountDownText(time)
            MethodTracer.o(9197)
        }
        viewModel.endStatusLiveData.observe(this) { isEnd ->
            MethodTracer.i(9199)
            // Only true dismisses; false emissions do nothing.
            if (isEnd) {
                dismiss()
            }
            MethodTracer.o(9199)
        }
        MethodTracer.o(9218)
    }

    override fun initView(view: View) {
        MethodTracer.i(9212)
        vb = LiveFragmentLiveVoteCountDownBinding.bind(view)
        // Initial visibility uses the same rule as refreshCountDownText: shown only for status 2
        // or 3.
        vb.stopButton.quickVisible(LiveVoteManager.status == 2 || LiveVoteManager.status == 3)
        vb.stopButton.click {
            MethodTracer.i(9203)
            // Status is read at click time, so the message follows the current phase. Status 1 or
            // any other value gives an empty message, and then no dialog is shown.
            val message = when (LiveVoteManager.status) {
                2 -> "退出后，当前的投票进度将不予保留。"
                3 -> "提前结束惩罚，结束后，投票结果将不再展示，惩罚效果不再持续。"
                else -> ""
            }
            if (message.isNotEmpty()) {
                activity?.showConfirmDialog(
                    title = "确认提前结束？",
                    content = message,
                    confirmTitle = "确认",
                    cancelTitle = "取消",
                    onConfirmClick = {
                        MethodTracer.i(9201)
                        viewModel.finishVote(LiveVoteManager.voteId)
                        MethodTracer.o(9201)
                    }
                )
            }
            MethodTracer.o(9203)
        }
        MethodTracer.o(9212)
    }

    override fun onDestroyView() {
        MethodTracer.i(9220)
        super.onDestroyView()
        // The animations repeat without end, so they are cancelled here when the view goes away.
        stopWaveAnimations()
        MethodTracer.o(9220)
    }

    override fun getLayoutResId(): Int {
        return layoutId
    }

    /**
     * Hands the base class the same lazily created model that the rest of the fragment uses.
     */
    override fun getViewModel(): BaseV2ViewModel {
        MethodTracer.i(9221)
        val model = viewModel
        MethodTracer.o(9221)
        return model
    }

    protected val viewModel: LiveVoteCountDownLiveModel by viewModelLazy
}
