/*
 * Shows the round PK settlement result as a centered dialog that can't be dismissed by touching
 * outside it. newInstance stores the round PK view model. bindView creates the binding, and
 * initView then reads the settle result and both teams' LiveData to fill a
 * DolphinRoundPKResultDialogViewModel. That view model gets the result, a 30-second countdown, the
 * MVP and popularity-king users and each team's avatars. The MVP's team comes from the seat
 * mapping first, then from the two teams' round records. initData reports that the dialog was
 * shown, and initListener dismisses it when the close button is clicked or the countdown finishes.
 */
package com.zentezo.zalnera.live.component.roomSing.fragment

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import com.zentezo.bizarch.dolphin.round.model.DolphinRoundSettleResult
import com.zentezo.bizarch.dolphin.roundui.enums.DolphinRoundUITeamType
import com.zentezo.bizarch.dolphin.roundui.pkresult.DolphinRoundPKResultDialogViewModel
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.live.service.common.utils.LivePlayerHelper
import com.zentezo.zalnera.live.service.roomSeat.manager.FunModeManager
import com.zalnera.base.widgets.BaseDialogFragment
import com.zalnera.dolphin.buriedPoint.PPDolphinBuriedPointServiceProvider
import com.zalnera.dolphin.mapper.PPDolphinRoundInteractionMapper
import com.zalnera.dolphin.mvvm.PPDolphinRoundPKViewModel
import com.dorvinia.cylavik.common.base.utils.SoftKeyboardUtil
import com.dorvinia.cylavik.livebusiness.R
import com.dorvinia.cylavik.livebusiness.databinding.LiveFragmentRoundPkResultBinding

/**
 * 轮次PK - 结算弹窗
 *
 * 通过 [LiveFragmentRoundPkResultBinding] 中的 [com.zentezo.bizarch.dolphin.roundui.pkresult.DolphinRoundPKResultDialogView]
 * 展示结算结果，数据由 [DolphinRoundPKResultDialogViewModel] 注入。
 */
class LiveRoundPkResultDialogFragment : BaseDialogFragment() {

    /**
     * Set only by newInstance and not kept in fragment arguments; when it is null, initView binds
     * nothing and the MVP fallback sees both totals as 0.
     */
    private var roundPkViewModel: PPDolphinRoundPKViewModel? = null
    /**
     * Assigned in bindView; initListener and initView read it, so bindView has to run before them
     * or the lateinit access throws.
     */
    private lateinit var binding: LiveFragmentRoundPkResultBinding

    companion object {
        @JvmStatic
        fun newInstance(roundPkVm: PPDolphinRoundPKViewModel?): LiveRoundPkResultDialogFragment {
            MethodTracer.i(8481)
            return LiveRoundPkResultDialogFragment().apply {
                this.roundPkViewModel = roundPkVm
            }.also {
                MethodTracer.o(8481)
            }
        }
    }

    override fun showBackground(): Boolean = true

    override fun getLayoutId(): Int = R.layout.live_fragment_round_pk_result

    override fun bindView(view: View) {
        MethodTracer.i(8487)
        super.bindView(view)
        binding = LiveFragmentRoundPkResultBinding.bind(view)
        MethodTracer.o(8487)
    }

    override fun initData() {
        MethodTracer.i(8492)
        // Reports the settlement dialog with the live id that is current when initData runs.
        PPDolphinBuriedPointServiceProvider.get().roundService
            .reportSettlementDialog(LivePlayerHelper.getInstance().getLiveId())
        MethodTracer.o(8492)
    }

    override fun initListener() {
        MethodTracer.i(8491)
        // Both callbacks use dismissAllowingStateLoss, so dismissing after the host has saved its
        // state doesn't throw.
        binding.roundPkResultView.onCloseClick = {
            MethodTracer.i(8483)
            dismissAllowingStateLoss()
            MethodTracer.o(8483)
        }
        binding.roundPkResultView.onCountdownFinished = {
            MethodTracer.i(8485)
            dismissAllowingStateLoss()
            MethodTracer.o(8485)
        }
        MethodTracer.o(8491)
    }

    override fun initView(view: View) {
        MethodTracer.i(8488)
        // Nothing is bound unless the session data has a settle result; the soft keyboard is
        // hidden either way.
        val settleResult = roundPkViewModel?.getRoundSessionData()?.settleResult
        if (settleResult != null) {
            val dialogViewModel = DolphinRoundPKResultDialogViewModel()
            dialogViewModel.setResult(with(PPDolphinRoundInteractionMapper) { settleResult.winnerSide.toPkResult() })
            // When these 30 seconds run out, the onCountdownFinished callback set in initListener
            // dismisses the dialog.
            dialogViewModel.setRemainingSeconds(30)
            // setTeamInfo gets the MVP user plus the resolved team, while setMvpInfo below gets
            // the popularity-king user.
            dialogViewModel.setTeamInfo(
                settleResult.mvpUser.avatarURL,
                settleResult.mvpUser.nickname,
                resolvePkMvpTeamFromSettle(settleResult)
            )
            dialogViewModel.setMvpInfo(
                avatarURL = settleResult.popularityKingUser.avatarURL,
                nickname = settleResult.popularityKingUser.nickname,
            )

            // Avatars are copied from each team's LiveData value at this moment; a null value or
            // member list leaves that list empty, and later updates are not reflected.
            val teamAAvatars = arrayListOf<String>()
            roundPkViewModel?.getTeamALiveData()
                ?.value?.members?.forEach { teamAAvatars.add(it.avatarURL) }
            val teamBAvatars = arrayListOf<String>()
            roundPkViewModel?.getTeamBLiveData()
                ?.value?.members?.forEach { teamBAvatars.add(it.avatarURL) }
            dialogViewModel.setTeamUsers(teamAAvatars, teamBAvatars)

            binding.roundPkResultView.bindViewModel(dialogViewModel)
        }
        activity?.let { SoftKeyboardUtil.hideSoftKeyboard(it) }
        MethodTracer.o(8488)
    }

    /**
     * Example: the seat lookup gives UNKNOWN, team A's record totals 85 and team B has no record,
     * so 85 > 0 returns TEAM_A. With no record in either team, both totals are 0 and the result is
     * UNKNOWN. Each return path calls MethodTracer.o first, so it stays paired with the opening
     * MethodTracer.i.
     */
    private fun resolvePkMvpTeamFromSettle(settleResult: DolphinRoundSettleResult): DolphinRoundUITeamType {
        MethodTracer.i(8489)
        val mvpUserId = settleResult.mvpUser.userID

        val teamTypeBySeat = getPkTeamTypeBySeat(mvpUserId)
        if (teamTypeBySeat != DolphinRoundUITeamType.UNKNOWN) {
            MethodTracer.o(8489)
            return teamTypeBySeat
        }

        // 麦位无法判断时，按两队演唱记录中该用户的总分判断
        val teamARecord = roundPkViewModel?.getTeamALiveData()?.value?.roundRecords
            ?.firstOrNull { it.singer.userID == mvpUserId }
        val teamBRecord = roundPkViewModel?.getTeamBLiveData()?.value?.roundRecords
            ?.firstOrNull { it.singer.userID == mvpUserId }

        // Only the first matching record in each team counts, and a missing record counts as 0.
        val teamATotal = teamARecord?.totalScore ?: 0
        val teamBTotal = teamBRecord?.totalScore ?: 0
        if (teamATotal > teamBTotal) {
            MethodTracer.o(8489)
            return DolphinRoundUITeamType.TEAM_A
        }
        if (teamATotal < teamBTotal) {
            MethodTracer.o(8489)
            return DolphinRoundUITeamType.TEAM_B
        }
        MethodTracer.o(8489)
        return DolphinRoundUITeamType.UNKNOWN
    }

    private fun getPkTeamTypeBySeat(userId: Long): DolphinRoundUITeamType {
        MethodTracer.i(8490)
        // A user without a seat gives null, which matches neither list, so it falls to UNKNOWN
        // like any seat outside 0 to 7.
        val seatInfo = FunModeManager.getInstance().getSeatOfUser(userId)
        // 麦位 0、1、4、5 属于 A 队，2、3、6、7 属于 B 队
        val teamType = when (seatInfo?.seat) {
            in listOf(0, 1, 4, 5) -> DolphinRoundUITeamType.TEAM_A
            in listOf(2, 3, 6, 7) -> DolphinRoundUITeamType.TEAM_B
            else -> DolphinRoundUITeamType.UNKNOWN
        }
        MethodTracer.o(8490)
        return teamType
    }

    override fun getGravity(): Int = Gravity.CENTER

    override fun getHeight(): Int = ViewGroup.LayoutParams.WRAP_CONTENT

    override fun getDialogWidth(): Int = ViewGroup.LayoutParams.WRAP_CONTENT

    override fun animMode(): Int {
        MethodTracer.i(8486)
        val animStyle = scaleAnimMode()
        MethodTracer.o(8486)
        return animStyle
    }

    /**
     * Outside touches are ignored; in this class, only the close button and the countdown end call
     * dismiss.
     */
    override fun isCanceledOnTouchOutside(): Boolean = false
}
