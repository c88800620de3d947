/*
 * Shows a two-step panel for a room game. Step one offers a two-column grid of durations and a
 * start button. Step two shows a countdown to the game's end, pulsing wave views and a stop
 * button. The first step comes from FunModeManager when the view is set up. Later switches come
 * from LivePalaceGamePanelChangeEvent on the EventBus, which this fragment also posts when a start
 * succeeds. Both layouts are inflated from ViewStubs on first use. Shown-flags make repeated show
 * calls do nothing, and starting/stopping flags block duplicate requests while one is in flight.
 */
package com.zentezo.zalnera.live.component.roomSeat.ui.fragment

import android.os.Bundle
import android.text.format.DateUtils
import android.view.View
import android.view.ViewStub
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ProgressBar
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zentezo.zalnera.live.component.roomSeat.ui.adapter.PalaceIntrigueTimeAdapter
import com.zentezo.zalnera.live.service.roomGame.buriedPoint.LivePalaceBuryPointUtil
import com.zentezo.zalnera.live.service.roomGame.event.LivePalaceGamePanelChangeEvent
import com.zentezo.zalnera.live.service.roomGame.mvvm.viewmodel.LiveRoomPlayWayViewModel
import com.zentezo.zalnera.live.service.roomSeat.manager.FunModeManager
import com.zalnera.base.ext.click
import com.zalnera.base.ext.findView

import com.zalnera.base.ext.gone
import com.zalnera.base.ext.visible
import com.zalnera.base.utils.PPLogUtil
import com.zalnera.common.mvvm.v2.view.VmV2BaseFragment
import com.zalnera.common.mvvm.v2.viewmodel.BaseV2ViewModel
import com.zalnera.common.utils.LaunchTimer
import com.dorvinia.cylavik.common.base.views.activitys.BaseActivity
import com.dorvinia.cylavik.common.base.views.dialogs.CommonDialog
import com.dorvinia.cylavik.authentication.ui.dialogs.SafeDialog
import com.dorvinia.cylavik.common.base.views.widget.stateview.ShapeTextView
import com.dorvinia.cylavik.common.base.views.widget.stateview.ShapeTvTextView
import com.dorvinia.cylavik.livebusiness.R
import com.dorvinia.cylavik.livebusiness.common.managers.LiveJobManager
import java.text.DecimalFormat
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class PalaceIntrigueFragment : VmV2BaseFragment<LiveRoomPlayWayViewModel>(){

    /**
     * ONE is the duration picker and TWO is the running-game panel; step remembers the last target
     * so setStep ignores repeats, separately from the shown flags below.
     */
    private enum class Step {
        ONE,
        TWO
    }

    /**
     * Scoped to this fragment, and also returned from getViewModel so the base class works with
     * the same instance.
     */
    private val viewModel by lazy { ViewModelProvider(this).get(LiveRoomPlayWayViewModel::class.java) }

    /**
     * Null until the first updateStep, so the first setStep call always goes through.
     */
    private var step: Step? = null
    /**
     * The show methods set one of these flags and clear the other; onGameChangeEvent clears
     * stepTwoShown to force step two to refresh.
     */
    private var stepOneShown = false
    private var stepTwoShown = false
    private var liveId = 0L
    /**
     * Set when a request is sent and cleared on its failure, or when the opposite layout is shown.
     */
    private var stopping = false
    private var starting = false

    /**
     * Holds the duration read from the adapter at start, and is sent again with stop requests; the
     * ticking countdown value lives in CountdownTask instead.
     */
    private var remainingTime: Int = 0

    /**
     * Non-null once its ViewStub has been inflated, which also means the child views below were
     * looked up and click handlers attached.
     */
    private var stepOneLayout: View? = null
    private var stepTwoLayout: View? = null

    private var timeList: RecyclerView? = null
    private var startLoading: ProgressBar? = null
    private var backButton: ShapeTextView? = null
    private var startButton: ShapeTvTextView? = null
    private var durationText: TextView? = null

    private var waveView: View? = null
    private var waveView1: View? = null
    private var waveView2: View? = null
    private var waveAnimation : Animation? = null
    private var waveAnimation1 : Animation? = null
    private var waveAnimation2 : Animation? = null

    /**
     * Created once and then re-added to LiveJobManager for each new countdown.
     */
    private var countdownTask: CountdownTask? = null
    private var timeAdapter : PalaceIntrigueTimeAdapter? = null



    override fun getLayoutResId(): Int {
        return R.layout.fragment_palace_intrigue
    }

    override fun getViewModel(): BaseV2ViewModel = viewModel

    override fun initData() {
        super.initData()
        // Falls back to 0 when the fragment was created without arguments.
        liveId = arguments?.getLong(KEY_LIVE_ID, 0L) ?: 0L
    }

    override fun initView(view: View) {
        // EventBus throws if the same subscriber registers twice, so the check matters if initView
        // runs again; the matching unregister is in onDestroyView.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        updateStep()
    }

    override fun setupContent() {

    }

    private fun updateStep() {
        setStep(if (FunModeManager.getInstance().isPalaceGameRunning()) Step.TWO else Step.ONE)
    }

    private fun setStep(target: Step) {
        if (step == target) {
            return
        }
        step = target
        if (target == Step.TWO) {
            showStepTwoLayout()
        } else {
            showStepOneLayout()
        }
    }

    private fun showStepOneLayout() {
        if (stepOneShown) {
            return
        }
        stepOneShown = true
        stepTwoShown = false

        // A ViewStub leaves the hierarchy once inflated, so inflation and lookups happen only the
        // first time this layout is shown.
        if (stepOneLayout == null) {
            stepOneLayout =
                findView<ViewStub>(R.id.live_palace_intrigue_play_one_layout).inflate()

            timeList =
                stepOneLayout?.findViewById(R.id.palace_intrigue_play_time_list)

            startLoading =
                stepOneLayout?.findViewById(R.id.palace_intrigue_play_one_start_loading)

            backButton =
                stepOneLayout?.findViewById(R.id.palace_intrigue_play_one_back)

            startButton =
                stepOneLayout?.findViewById(R.id.palace_intrigue_play_one_start)

            backButton?.click { exitFragment() }
            startButton?.click(1000L) { startPalaceIntrigue() }

            timeList?.let { recyclerView ->
                timeAdapter = PalaceIntrigueTimeAdapter.newDefault()
                recyclerView.adapter = timeAdapter
                // Two-column grid of duration choices.
                recyclerView.layoutManager = GridLayoutManager(recyclerView.context, 2)
                recyclerView.addItemDecoration(object : RecyclerView.ItemDecoration() {})
            }
        }


        // Returning to step one ends any pending stop; hideStepTwoLayout also cancels the
        // countdown and the wave animations, and the reset selection means each start begins from
        // the adapter's default.
        stopping = false
        hideStepTwoLayout()
        timeAdapter?.resetSelection()
        startLoading?.gone()
        stepOneLayout?.visible()
    }

    private fun showStepTwoLayout() {

        if (stepTwoShown) {
            return
        }
        stepTwoShown = true
        stepOneShown = false

        // Server time is compared against the server-provided end time, so the device clock does
        // not shift the countdown.
        val now = LaunchTimer.getCurrentServerTime()
        val endTime = FunModeManager.getInstance().getPalaceGameEndTime()
        // remaining seconds of the running game; anything outside (0, 45 min] falls back to step one
        val remaining = ((endTime - now) / DateUtils.SECOND_IN_MILLIS).toInt()
        // Worked example: 90_500 ms left truncates to 90 s and passes, while the limit is 45 ×
        // 60_000 / 1000 = 2700 s, so 0 or 2701 falls back.
        if (remaining <= 0 || remaining > DateUtils.MINUTE_IN_MILLIS * 45 / DateUtils.SECOND_IN_MILLIS) {
            cancelCountdown()
            // stepOneShown was just cleared above, so this call is not skipped.
            showStepOneLayout()
            return
        }
        startCountdown(remaining)

        if (stepTwoLayout == null) {
            stepTwoLayout =
                findView<ViewStub>(R.id.live_palace_intrigue_play_two_layout).inflate()

            durationText =
                stepTwoLayout?.findViewById(R.id.tv_palace_intrigue_duration_now)

            waveView =
                stepTwoLayout?.findViewById(R.id.palace_intrigue_add_duration_wave_back)

            waveView1 =
                stepTwoLayout?.findViewById(R.id.palace_intrigue_add_duration_wave_back1)

            waveView2 =
                stepTwoLayout?.findViewById(R.id.palace_intrigue_add_duration_wave_back2)


            // Stopping also reports the end event with the current game id.
            stepTwoLayout?.findViewById<ShapeTvTextView>(R.id.palace_intrigue_play_two_stop_play)
                ?.click(1000L) {
                    stopPalaceIntrigue()
                    LivePalaceBuryPointUtil.trackEndGame(FunModeManager.getInstance().getPalaceGameId())
                }
        }
        // A start has taken effect once the running panel is shown, so the guard is released here.
        starting = false
        hideStepOneLayout()
        stepTwoLayout?.visible()
        startWaveAnimations()
        LivePalaceBuryPointUtil.trackGamePanelExposure(FunModeManager.getInstance().getPalaceGameId())
    }

    private fun hideStepOneLayout() {
        stepOneLayout?.gone()
    }

    private fun hideStepTwoLayout() {
        cancelCountdown()
        cancelWaveAnimations()
        stepTwoLayout?.gone()
    }

    //开启等待动效
    private fun startWaveAnimations() {
        // New animations are created on every show; when the fragment has no context they are
        // null, and the views appear without pulsing.
        waveAnimation = createScaleAnimation()
        waveAnimation1 = createScaleAnimation()
        waveAnimation2 = createScaleAnimation()
        waveView?.visible()
        waveView1?.visible()
        waveView2?.visible()
        waveView?.animation = waveAnimation
        waveView1?.animation = waveAnimation1
        waveView2?.animation = waveAnimation2
        waveAnimation?.startNow()
        // The 300 ms and 600 ms offsets stagger the three pulses so they ripple instead of moving
        // together.
        waveView1?.postDelayed(Runnable { waveAnimation1?.startNow() }, 300L)
        waveView2?.postDelayed(Runnable { waveAnimation2?.startNow() }, 600L)
    }

    private fun cancelWaveAnimations() {
        // Cancelling and then clearing the views' animations stops the infinite repeats; the
        // fields are nulled so a later start builds fresh ones.
        waveAnimation?.cancel()
        waveAnimation = null

        waveAnimation1?.cancel()
        waveAnimation1 = null

        waveAnimation2?.cancel()
        waveAnimation2 = null

        waveView?.clearAnimation()
        waveView?.gone()

        waveView1?.clearAnimation()
        waveView1?.gone()

        waveView2?.clearAnimation()
        waveView2?.gone()
    }

    /**
     * Returns null when the fragment is detached; otherwise it loads the scale resource and makes
     * it repeat until cancelled.
     */
    private fun createScaleAnimation(): Animation? {
        if (context == null) {
            return null
        }
        val waveAnimation = AnimationUtils.loadAnimation(context, R.anim.scale_zoom_team_war)
        waveAnimation.repeatCount = Animation.INFINITE
        return waveAnimation
    }

    private fun startPalaceIntrigue() {

        if (starting) {
            return
        }
        starting = true
        startLoading?.visible()

        // If step one was never inflated the adapter is null, and the previous remainingTime is
        // sent.
        timeAdapter?.let { adapter->
            remainingTime = adapter.getSelectedDuration()

        }



        // A successful start posts the panel event with true, which this fragment's own subscriber
        // turns into step two; a failure releases the guard and hides the spinner so the user can
        // retry.
        viewModel.requestPalaceIntrigueOperation(
            liveId,
            remainingTime,
            1,
            onSuccess = {
                EventBus.getDefault().post(LivePalaceGamePanelChangeEvent(true))
            },
            onFailure = {
                starting = false
                startLoading?.gone()
            }
        )
    }

    private fun stopPalaceIntrigue() {
        if (stopping) {
            return
        }
        // With occupied seats the user must confirm first; stopping is set only inside the confirm
        // action, so dismissing the dialog still allows another try.
        if (FunModeManager.getInstance().countActiveSeats(liveId) > 0) {
            if (context != null) {
                val dialog = CommonDialog.createConfirmDialog(
                    context,
                    resources.getString(R.string.warm_tips),
                    resources.getString(R.string.live_team_war_guest_on),
                    resources.getString(R.string.live_fun_yes)
                ) {
                    stopping = true
                    viewModel.requestPalaceIntrigueOperation(
                        liveId,
                        remainingTime,
                        2,
                        FunModeManager.getInstance().getPalaceGameId(),
                        {
                            // On success the countdown stops and the picker returns.
                            cancelCountdown()
                            showStepOneLayout()
                        },
                        {
                            stopping = false
                            PPLogUtil.logTagged("PalaceIntrigueFragment", "stop palace game fail")
                        }
                    )
                }
                SafeDialog(context as BaseActivity, dialog).showSafely()
            }
        } else {
            stopping = true
            viewModel.requestPalaceIntrigueOperation(
                liveId,
                remainingTime,
                2,
                FunModeManager.getInstance().getPalaceGameId(),
                {
                    cancelCountdown()
                    showStepOneLayout()
                },
                {
                    stopping = false
                    PPLogUtil.logTagged("PalaceIntrigueFragment", "stop palace game fail")
                }
            )
        }
    }

    private fun exitFragment() {
        // parentFragmentManager throws when the fragment is not attached, so runCatching swallows
        // that; the result tells the listener the panel is hidden before this fragment removes
        // itself from its parent's child manager.
        runCatching {
            parentFragmentManager.setFragmentResult(KEY_LIVE_PALACE_GAME_REQUEST, Bundle().apply {
                putBoolean(KEY_LIVE_PALACE_FRAGMENT_SHOW, false)
            })
            parentFragment?.childFragmentManager?.beginTransaction()?.remove(this)?.commit()
        }
    }

    /**
     * Keeps its own copy of the remaining seconds and pushes each new value into updateTime; when
     * the owner is gone (target null) nothing is updated. Example: starting from 3 it reports 2,
     * 1, 0, then 0 on each later run.
     */
    private class CountdownTask(fragment: PalaceIntrigueFragment, time: Int)
        : LiveJobManager.WeakRepeatTask<PalaceIntrigueFragment>(fragment, 1L, true, false) {
        private var remainingTime = time
        override fun runWithOwner(target: PalaceIntrigueFragment?) {
            remainingTime--
            if (remainingTime < 0) {
                remainingTime = 0
            }
            target?.updateTime(remainingTime);
        }

        /**
         * Used when startCountdown reuses the task for a new game.
         */
        fun setRemainingTime(time: Int) {
            remainingTime = time
        }
    }

    /**
     * Removes the task from the manager but keeps the instance, so startCountdown can reuse it.
     */
    private fun cancelCountdown() {
        countdownTask?.let {
            LiveJobManager.getInstance().removeTask(it)
        }
    }

    private fun startCountdown(time: Int) {
        if (countdownTask == null) {
            countdownTask = CountdownTask(this, time)
        } else {
            // Removing first keeps the same task from being added twice.
            cancelCountdown()
            countdownTask?.setRemainingTime(time)
        }
        countdownTask?.let {
            LiveJobManager.getInstance().addTask(it)
        }
    }

    private fun updateTime(time: Int) {
        durationText?.text = formatTime(time)
        // At zero the layout returns to step one, whose hideStepTwoLayout removes the countdown
        // task.
        if (time <= 0) {
            showStepOneLayout()
            return
        }
    }

    /**
     * DecimalFormat "#00" pads each part to two digits: 125 gives "02:05", and minutes are not
     * capped, so 3700 gives "61:40".
     */
    private fun formatTime(time: Int): StringBuilder {
        val format = DecimalFormat("#00")
        return StringBuilder().apply {
            append(format.format(time / 60))
            append(":")
            append(format.format(time % 60))
        }
    }

    override fun onDestroyView() {
        // Cancelling before the view goes away keeps the task and animations from touching
        // released views.
        cancelCountdown()
        cancelWaveAnimations()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        super.onDestroyView()
    }

    /**
     * Delivered on the main thread; the countdown is cancelled first in both branches. A false
     * event returns to the picker and releases the start guard. A true event clears stepTwoShown
     * so the remaining time is recomputed and the countdown restarts, even if step two is already
     * visible.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGameChangeEvent(event: LivePalaceGamePanelChangeEvent) {
        cancelCountdown()
        if (!event.isShow) {
            showStepOneLayout()
            starting = false
            return
        }
        stepTwoShown = false
        showStepTwoLayout()
        stopping = false
    }

    companion object {
        private const val KEY_LIVE_ID = "key_live_id"
        private const val KEY_LIVE_PALACE_GAME_REQUEST = "key_palace_game_request"
        private const val KEY_LIVE_PALACE_FRAGMENT_SHOW = "key_palace_fragment_show"

        /**
         * The live id travels in the arguments Bundle so it is read back in initData.
         */
        fun newInstance(liveId: Long): PalaceIntrigueFragment {
            val fragment = PalaceIntrigueFragment()
            val args = Bundle()
            args.putLong(KEY_LIVE_ID, liveId)
            fragment.arguments = args
            return fragment
        }
    }
}
