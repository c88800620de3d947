/*
 * Shows a bottom sheet of score cards during a round's scoring phase and submits the card the user
 * picks. initView builds the cards from the round controller's score options and starts the
 * countdown from the round data's scoreAbstainSeconds. It also observes the round data and
 * dismisses the dialog once the round is no longer scoring. The voted flag links the pick callback
 * to onDestroyView, which shows a success toast or a time-out toast depending on it.
 */
package com.zentezo.zalnera.live.component.roomSing.fragment

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import com.zentezo.bizarch.dolphin.commonui.style.DolphinImageRes
import com.zentezo.bizarch.dolphin.round.model.DolphinRoundModel
import com.zentezo.bizarch.dolphin.roundui.scorervote.DolphinRoundScorerVoteDialogViewModel
import com.zentezo.bizarch.dolphin.roundui.scorervote.DolphinRoundScorerVoteScoreItemViewModel
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zalnera.base.widgets.BaseDialogFragment
import com.zalnera.dolphin.mvvm.PPDolphinRoundPKViewModel
import com.dorvinia.cylavik.common.base.utils.ShowUtils
import com.dorvinia.cylavik.common.base.utils.SoftKeyboardUtil
import com.dorvinia.cylavik.livebusiness.R
import com.dorvinia.cylavik.livebusiness.databinding.LiveFragmentRoundPkScorerVoteBinding

class LiveRoundPkScorerVoteDialogFragment : BaseDialogFragment() {

    private var roundPkViewModel: PPDolphinRoundPKViewModel? = null
    private lateinit var binding: LiveFragmentRoundPkScorerVoteBinding
    /**
     * Becomes true only in onScoreSelected, before dismissal, so onDestroyView can tell a vote
     * from a timeout or a phase change.
     */
    private var voted = false

    companion object {
        @JvmStatic
        fun newInstance(roundPkVm: PPDolphinRoundPKViewModel?): LiveRoundPkScorerVoteDialogFragment {
            MethodTracer.i(8494)
            return LiveRoundPkScorerVoteDialogFragment().apply {
                this.roundPkViewModel = roundPkVm
            }.also {
                MethodTracer.o(8494)
            }
        }
    }

    override fun getLayoutId(): Int = R.layout.live_fragment_round_pk_scorer_vote

    override fun bindView(view: View) {
        MethodTracer.i(8500)
        super.bindView(view)
        binding = LiveFragmentRoundPkScorerVoteBinding.bind(view)
        MethodTracer.o(8500)
    }

    override fun initData() = Unit

    override fun initView(view: View) {
        MethodTracer.i(8501)
        // Null score options give an empty card list.
        val scoreOptions = roundPkViewModel?.roundController?.getScoreConfig()?.scoreOptions

        binding.dialogView.onCountdownFinish = {
            MethodTracer.i(8496)
            dismissAllowingStateLoss()
            MethodTracer.o(8496)
        }
        // voted is set before submitScore and dismissal, so the toast shown in onDestroyView is
        // already the success one.
        binding.dialogView.onScoreSelected = {
            MethodTracer.i(8498)
            voted = true
            roundPkViewModel?.submitScore(it.score)
            dismissAllowingStateLoss()
            MethodTracer.o(8498)
        }

        val dialogViewModel = DolphinRoundScorerVoteDialogViewModel(
            scoreList = buildList {
                scoreOptions?.forEach {
                    add(
                        DolphinRoundScorerVoteScoreItemViewModel(
                            imageRes = DolphinImageRes(it.cardImageURL),
                            score = it.score,
                        )
                    )
                }
            },
        )
        // Falls back to 5 seconds when the round data or its scoreAbstainSeconds is missing.
        dialogViewModel.setRemainingSeconds(
            roundPkViewModel?.getRoundDataLiveData()?.value?.scoreAbstainSeconds ?: 5
        )
        binding.dialogView.bindDialogViewModel(dialogViewModel)

        // LiveData hands its current value to a new active observer, so the dialog closes right
        // away if the round has already left the scoring phase.
        roundPkViewModel?.getRoundDataLiveData()?.observe(viewLifecycleOwner) {
            dismissIfNotScoring(it)
        }
        activity?.let { SoftKeyboardUtil.hideSoftKeyboard(it) }
        MethodTracer.o(8501)
    }

    private fun dismissIfNotScoring(roundModel: DolphinRoundModel?) {
        MethodTracer.i(8503)
        // A null round model or status also dismisses, because only an exact true keeps the dialog
        // open.
        if (roundModel?.status?.isScoringPhase() != true) {
            dismissAllowingStateLoss()
        }
        MethodTracer.o(8503)
    }

    override fun onDestroyView() {
        MethodTracer.i(8502)
        super.onDestroyView()
        // The toast appears whenever the view is destroyed, so a dismissal caused by a phase
        // change without a vote shows the time-out message.
        if (voted) {
            ShowUtils.showAppToastRes(R.string.live_round_sing_leve_score_vote_success)
        } else {
            ShowUtils.showAppToastRes(R.string.live_round_sing_leve_score_vote_time_out)
        }
        // Removes every observer registered with this view lifecycle owner, including the one
        // added in initView.
        roundPkViewModel?.getRoundDataLiveData()?.removeObservers(viewLifecycleOwner)
        MethodTracer.o(8502)
    }

    override fun isCanceledOnTouchOutside(): Boolean = false

    override fun getGravity(): Int = Gravity.BOTTOM

    override fun getHeight(): Int = ViewGroup.LayoutParams.WRAP_CONTENT

    /**
     * Combined with bottom gravity, the sheet spans the full width at the screen's bottom edge.
     */
    override fun getDialogWidth(): Int = ViewGroup.LayoutParams.MATCH_PARENT

    override fun animMode(): Int {
        MethodTracer.i(8499)
        val animStyle = defaultAnimMode()
        MethodTracer.o(8499)
        return animStyle
    }
}
