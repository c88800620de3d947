/*
 * Shows a bottom dialog that lets the user grab or answer a round in a PK singing round, depending
 * on the "type" argument, and drives a countdown on the shared button view. initData binds the
 * button to a local button view model, starts the countdown and watches the round's LiveData,
 * while initListeners wires the close, press and countdown-end callbacks. The dialog closes when
 * the user taps close or the button, when the button's countdown ends, or when the round leaves
 * the matching count status. It also closes when the view model's remaining seconds reach 0. The
 * round view model is shared state read by every one of these paths.
 */
package com.zentezo.zalnera.live.component.roomSing.fragment

import android.os.Bundle
import android.view.Gravity
import android.view.View
import com.zentezo.bizarch.dolphin.round.enums.DolphinRoundStatus
import com.zentezo.bizarch.dolphin.roundui.enums.DolphinRoundUIGrabRespondType
import com.zentezo.bizarch.dolphin.roundui.enums.DolphinRoundUITeamType
import com.zentezo.bizarch.dolphin.roundui.grabrespond.DolphinRoundGrabRespondButtonViewModel
import com.zentezo.component.basetool.common.ApplicationUtils
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.live.service.common.utils.LivePlayerHelper
import com.zalnera.base.ext.click
import com.zalnera.base.widgets.BaseDialogFragment
import com.zalnera.dolphin.buriedPoint.PPDolphinBuriedPointServiceProvider
import com.zalnera.dolphin.mvvm.PPDolphinRoundPKViewModel
import com.dorvinia.cylavik.common.base.utils.ShowUtils
import com.dorvinia.cylavik.common.base.utils.SoftKeyboardUtil
import com.dorvinia.cylavik.common.base.utils.ViewUtils
import com.dorvinia.cylavik.livebusiness.R
import com.dorvinia.cylavik.livebusiness.databinding.LiveFragmentRoundPkGrabRespondBinding
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

class LiveRoundPkGrabRespondDialogFragment : BaseDialogFragment() {

    companion object {

        /**
         * Puts the mode and the team side's ordinal in the arguments. The round view model goes
         * only into a field, so a fragment re-created from its arguments alone has it null, and
         * every call made through it is skipped.
         */
        @JvmStatic
        fun newInstance(type: Int, teamSide: DolphinRoundUITeamType, roundPkVm: PPDolphinRoundPKViewModel?) : LiveRoundPkGrabRespondDialogFragment {
            MethodTracer.i(8450)
            val fragment = LiveRoundPkGrabRespondDialogFragment()
            val bundle = Bundle()
            bundle.putInt("type", type)
            bundle.putInt("team_side", teamSide.ordinal)
            fragment.arguments = bundle
            fragment.roundPkViewModel = roundPkVm
            MethodTracer.o(8450)
            return fragment
        }
    }

    private lateinit var binding: LiveFragmentRoundPkGrabRespondBinding

    /**
     * Nullable on purpose; every use goes through a safe call, so a missing model only disables
     * toasts, actions, the status watch and the countdown durations.
     */
    private var roundPkViewModel : PPDolphinRoundPKViewModel? = null

    // 1 为抢唱，2 为应唱
    private val type : Int by lazy {
        MethodTracer.i(8462)
        MethodTracer.i(8461)
        // A missing argument gives 0, which matches neither mode: no mode is set on the button and
        // the status watch falls into the grab branch.
        val type= arguments?.getInt("type") ?: 0
        MethodTracer.o(8461)
        MethodTracer.o(8462)
        type
    }

    private val teamSide : DolphinRoundUITeamType by lazy {
        MethodTracer.i(8460)
        MethodTracer.i(8459)
        val teamSide = arguments?.getInt("team_side") ?: 0
        // Turns the stored ordinal back into the enum; an out-of-range value, or 0 when the
        // argument is missing, resolves to whichever constant has that ordinal or else to UNKNOWN.
        val roundUITeamType = DolphinRoundUITeamType.values().firstOrNull { it.ordinal == teamSide } ?: DolphinRoundUITeamType.UNKNOWN
        MethodTracer.o(8459)
        MethodTracer.o(8460)
        roundUITeamType
    }

    private val grabRespondViewModel : DolphinRoundGrabRespondButtonViewModel by lazy {
        MethodTracer.i(8458)
        MethodTracer.i(8457)
        val model = DolphinRoundGrabRespondButtonViewModel()
        MethodTracer.o(8457)
        MethodTracer.o(8458)
        model
    }

    /**
     * Holds the running countdown so that a restart or view teardown can dispose it.
     */
    private var countDownDisposable: Disposable? = null

    override fun getDialogWidth(): Int {
        MethodTracer.i(8468)
        val width = super.getDialogWidth()
        MethodTracer.o(8468)
        return width
    }

    override fun getDialogHeight(): Int {
        MethodTracer.i(8469)
        // 66% of the screen height, e.g. 2000 px gives 1320.
        val height = (ViewUtils.getScreenHeight(context)*0.66F).toInt()
        MethodTracer.o(8469)
        return height
    }

    /**
     * A touch outside does not close the dialog, so it stays until one of the dismissal paths
     * fires.
     */
    override fun isCancelableOutside(): Boolean = false

    override fun getGravity() = Gravity.BOTTOM

    override fun getLayoutId(): Int = R.layout.live_fragment_round_pk_grab_respond

    override fun initListeners() {
        MethodTracer.i(8472)
        binding.btnClose.click {
            MethodTracer.i(8452)
            MethodTracer.i(8451)
            dismissAllowingStateLoss()
            MethodTracer.o(8451)
            MethodTracer.o(8452)
        }

        // Dismisses first and then still sends the action and the report, so the toast while the
        // accompaniment loads does not stop the grab or answer.
        binding.grabRespondButtonView.setOnClick {
            MethodTracer.i(8454)
            MethodTracer.i(8453)
            dismissAllowingStateLoss()

            val roundController = roundPkViewModel?.roundController
            if (roundPkViewModel == null || roundController == null || roundController.isCurrentSongReady() == false) {
                ShowUtils.showToast(ApplicationUtils.context, "伴奏加载中，请稍等")
            }

            // Only 1 or 2 trigger an action; any other type sends nothing but is still reported,
            // as an answer because the flag is type == 1.
            if(type == 2) {
                roundPkViewModel?.respondSing()
            } else if(type == 1) {
                roundPkViewModel?.grabSing()
            }

            // 添加埋点 true 是抢唱 false 是应唱
            PPDolphinBuriedPointServiceProvider.get().roundService.reportGrabClick(
                LivePlayerHelper.getInstance().liveId, type == 1
            )
            MethodTracer.o(8453)
            MethodTracer.o(8454)
        }

        binding.grabRespondButtonView.setOnCountdownEnd {
            MethodTracer.i(8456)
            MethodTracer.i(8455)
            dismissAllowingStateLoss()
            MethodTracer.o(8455)
            MethodTracer.o(8456)
        }
        MethodTracer.o(8472)
    }

    /**
     * Must run after bindView has set the binding, because it reads the button view from it.
     */
    override fun initData(view: View) {
        MethodTracer.i(8471)
        val grabRespondButtonView = binding.grabRespondButtonView

        if (type == 2) {
           grabRespondViewModel.setModeAndTeamSide(DolphinRoundUIGrabRespondType.RESPOND, teamSide)
        } else if(type == 1) {
           grabRespondViewModel.setModeAndTeamSide(DolphinRoundUIGrabRespondType.GRAB, teamSide)
        }
        grabRespondButtonView.bindGrabViewModel(grabRespondViewModel)
        // Started after the button is bound, so the first tick can update a model the view already
        // observes.
        startCountDown()

        roundPkViewModel?.getRoundDataLiveData()?.observe(viewLifecycleOwner) {
            MethodTracer.i(8476)
            val status = it?.status

            // Any status other than the mode's own count phase closes the dialog, including a null
            // status when the round data is null.
            if(type == 2) {
                if (status != DolphinRoundStatus.RESPOND_COUNT) {
                    this@LiveRoundPkGrabRespondDialogFragment.dismissAllowingStateLoss()
                }
            } else {
                if (status != DolphinRoundStatus.GRAB_COUNT) {
                    this@LiveRoundPkGrabRespondDialogFragment.dismissAllowingStateLoss()
                }
            }
            MethodTracer.o(8476)
        }

        activity?.apply {
            SoftKeyboardUtil.hideSoftKeyboard(this)
        }
        MethodTracer.o(8471)
    }

    override fun bindView(view: View) {
        MethodTracer.i(8470)
        super.bindView(view)
        binding = LiveFragmentRoundPkGrabRespondBinding.bind(view)
        MethodTracer.o(8470)
    }

    private fun startCountDown() {
        MethodTracer.i(8474)
        // Disposes any earlier countdown so that two timers never update the same model.
        countDownDisposable?.dispose()
        // Uses the round's configured grab or answer duration, or 5 seconds when the model,
        // controller or config is missing.
        val countDownSeconds = if (type == 1) {
            roundPkViewModel?.roundController?.getScoreConfig()?.grabCountDurationSec
        } else {
            roundPkViewModel?.roundController?.getScoreConfig()?.respondCountDurationSec
        } ?: 5

        // Emits 0 to n-1 at once and then one per second; with n = 5 the local fallback shows 5,
        // 4, 3, 2, 1 and the stream then completes.
        countDownDisposable = Flowable.intervalRange(0, (countDownSeconds).toLong(), 0, 1, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .doOnNext {
                MethodTracer.i(8464)
                MethodTracer.i(8463)
                // 尝试从 ViewModel 获取剩余时间，如果不可用则使用本地递减
                val roundPkVm = roundPkViewModel
                val roundData = roundPkVm?.getRoundDataLiveData()?.value
                val vmRemainingSeconds: Int? = roundData?.remainingSeconds

                val remainingSeconds: Int = vmRemainingSeconds ?: run {
                    // 如果 ViewModel 不可用或 remainingSeconds 为 null，使用本地递减
                    val elapsedSeconds = it
                    (countDownSeconds - elapsedSeconds).toInt()
                }
                // 更新剩余时间和总时长
                grabRespondViewModel.updateCountdown(remainingSeconds, countDownSeconds)

                // The local fallback never reaches 0, so this self-dismissal fires only when the
                // view model itself reports 0 seconds left.
                if (vmRemainingSeconds != null && remainingSeconds == 0) {
                    countDownDisposable?.dispose()
                    this.dismissAllowingStateLoss()
                }
                MethodTracer.o(8463)
                MethodTracer.o(8464)
            }
            .subscribe()
        MethodTracer.o(8474)
    }

    override fun onDestroyView() {
        MethodTracer.i(8475)
        super.onDestroyView()
        // Stops the ticker so it no longer updates the model or dismisses after the view is gone.
        countDownDisposable?.dispose()
        roundPkViewModel?.getRoundDataLiveData()?.removeObservers(viewLifecycleOwner)
        MethodTracer.o(8475)
    }

    /**
     * Reports that the dialog was shown, with the same grab flag as the click report.
     */
    override fun reportExposure() {
        MethodTracer.i(8473)
        PPDolphinBuriedPointServiceProvider.get().roundService.reportGrabEvent(
            LivePlayerHelper.getInstance().liveId, type == 1
        )
        MethodTracer.o(8473)
    }
}
