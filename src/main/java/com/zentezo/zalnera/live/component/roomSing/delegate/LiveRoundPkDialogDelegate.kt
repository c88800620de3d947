/*
 * Shows at most one round-PK dialog at a time in response to round and session status changes: a
 * grab or respond dialog for seated participants, a vote dialog for scorers, and a result dialog
 * when the session is settled. Before showing anything it checks that a live studio activity is on
 * top, or that only a translucent activity covers one. If that check fails, the latest status,
 * view model and grab team are stored in the pending fields, and a later replayPending call feeds
 * them back through the same entry points. Every show path calls reset first, which dismisses the
 * current dialog and clears all pending state, so a replayed status is consumed once it reaches a
 * show path.
 */
package com.zentezo.zalnera.live.component.roomSing.delegate

import androidx.fragment.app.FragmentActivity
import com.zentezo.bizarch.dolphin.round.enums.DolphinRoundSessionStatus
import com.zentezo.bizarch.dolphin.round.enums.DolphinRoundStatus
import com.zentezo.bizarch.dolphin.round.enums.DolphinRoundTeamType
import com.zentezo.bizarch.dolphin.roundui.enums.DolphinRoundUITeamType
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.dorvinia.cylavik.livebusiness.live.views.activitys.LiveStudioActivity
import com.zentezo.zalnera.live.component.common.activity.MyLiveStudioActivity
import com.zentezo.zalnera.live.component.roomSing.fragment.LiveRoundPkGrabRespondDialogFragment
import com.zentezo.zalnera.live.component.roomSing.fragment.LiveRoundPkResultDialogFragment
import com.zentezo.zalnera.live.component.roomSing.fragment.LiveRoundPkScorerVoteDialogFragment
import com.zentezo.zalnera.live.service.roomSeat.manager.FunModeManager
import com.zalnera.base.manager.StateLossManager
import com.zalnera.base.widgets.BaseDialogFragment
import com.zalnera.base.utils.LoginUserInfoUtil
import com.zalnera.dolphin.mapper.PPDolphinRoundInteractionMapper
import com.zalnera.dolphin.mvvm.PPDolphinRoundPKViewModel
import com.dorvinia.cylavik.common.base.router.ModuleServiceUtil
import com.dorvinia.cylavik.common.managers.ActivityTaskManager

/**
 * Dolphin PK 弹窗管理代理类。
 *
 * 弹窗类型：
 *  - [onRoundStatus] → GRAB_COUNT / RESPOND_COUNT（抢话/接话弹窗，[LiveRoundPkGrabRespondDialogFragment]）
 *  - [onRoundStatus] → isScoringPhase（评分弹窗，[LiveRoundPkScorerVoteDialogFragment]）
 *  - [onSessionStatus] → SETTLED（PK 结果弹窗，[LiveRoundPkResultDialogFragment]）
 *
 * 当前无法展示弹窗时挂起状态，可通过 [replayPending] 重放
 */
class LiveRoundPkDialogDelegate {

    /**
     * The only dialog reference kept; a new dialog replaces it only after reset has dismissed the
     * old one.
     */
    private var dialogFragment: BaseDialogFragment? = null

    /** 挂起的轮次状态（RoundStatus / SessionStatus），等待重放 */
    private var pendingStatus: Any? = null

    /** 挂起状态对应的 [PPDolphinRoundPKViewModel] */
    private var pendingViewModel: PPDolphinRoundPKViewModel? = null

    /** 挂起的抢话队伍类型 */
    private var pendingGrabTeam: DolphinRoundTeamType? = null

    /**
     * 判断当前是否可以展示弹窗：顶层为直播间 Activity，或直播间上方为透明 Activity
     * 直接从 ActivityTaskManager 读取
     */
    private fun isTranslucentOnTop(): Boolean {
        MethodTracer.i(8317)
        // The fast path returns true when either live studio activity is the top alive activity.
        val topActivity = ActivityTaskManager.instance.findTopAliveActivity()
        if (topActivity is LiveStudioActivity || topActivity is MyLiveStudioActivity) {
            MethodTracer.o(8317)
            return true
        }
        // Otherwise the first LiveStudioActivity found decides; MyLiveStudioActivity is consulted
        // only when no LiveStudioActivity exists, and false results when neither exists.
        val liveActivity = ActivityTaskManager.instance
            .findActivities(LiveStudioActivity::class.java).firstOrNull() as? LiveStudioActivity
        val result = if (liveActivity != null) {
            liveActivity.hasTranslucentActivityOnTop()
        } else {
            val myLiveActivity = ActivityTaskManager.instance
                .findActivities(MyLiveStudioActivity::class.java).firstOrNull() as? MyLiveStudioActivity
            myLiveActivity?.hasTranslucentActivityOnTop() ?: false
        }
        MethodTracer.o(8317)
        return result
    }

    /**
     * 根据麦位判断用户所属的 Dolphin 队（TEAM_A / TEAM_B）
     */
    private fun getTeamTypeForUser(userId: Long): DolphinRoundUITeamType {
        MethodTracer.i(8326)
        val seatType = FunModeManager.getInstance().getSeatOfUser(userId)?.seat
        // Seats 0, 1, 4 and 5 map to TEAM_A, and seats 2, 3, 6 and 7 map to TEAM_B; no seat, or a
        // seat such as 8, gives UNKNOWN.
        val teamType = when {
            seatType == null -> DolphinRoundUITeamType.UNKNOWN
            // 0/1/4/5 号位
            seatType == 0 || seatType == 1 || seatType == 4 || seatType == 5 -> DolphinRoundUITeamType.TEAM_A
            // 2/3/6/7 号位
            seatType == 2 || seatType == 3 || seatType == 6 || seatType == 7 -> DolphinRoundUITeamType.TEAM_B
            else -> DolphinRoundUITeamType.UNKNOWN
        }
        MethodTracer.o(8326)
        return teamType
    }

    /** 取消弹窗引用并销毁 DialogFragment。 */
    private fun dismissDialog() {
        MethodTracer.i(8325)
        val frag = dialogFragment
        if (frag == null) {
            MethodTracer.o(8325)
            return
        }
        // The reference is cleared before any early return or dismissal attempt, so it never
        // points at a fragment that was not added or whose dismissal threw.
        dialogFragment = null
        StateLossManager.removeStateLossDialogFragment(frag)
        // A fragment that was never added, or has already been removed, has nothing to dismiss.
        if (!frag.isAdded) {
            MethodTracer.o(8325)
            return
        }
        try {
            // Dismissing while allowing state loss lets this run after the host activity has saved
            // its state; any exception thrown here is swallowed.
            frag.dismissAllowingStateLoss()
        } catch (_: Throwable) {
            // 忽略关闭异常
        }
        MethodTracer.o(8325)
    }

    /** 展示抢话弹窗（类型 1）。 */
    private fun showGrabDialog(roundPkVm: PPDolphinRoundPKViewModel?) {
        MethodTracer.i(8319)
        // reset runs before the checks below, so a call that then returns early still dismisses
        // the current dialog and drops any pending status.
        reset()
        if (roundPkVm == null || !roundPkVm.isParticipantOrInitiator()) {
            MethodTracer.o(8319)
            return
        }
        // Besides the participant role, the current user must also be on a fun seat to see the
        // grab dialog.
        if (!ModuleServiceUtil.LiveService.liveCommonModuleService.isMyselfOnFunSeat()) {
            MethodTracer.o(8319)
            return
        }
        val topActivity = ActivityTaskManager.instance.findTopAliveActivity()
        (topActivity as? FragmentActivity)?.let {
            val teamType = getTeamTypeForUser(LoginUserInfoUtil.getUserId())
            // Mode 1 selects the grab variant of the shared grab/respond fragment; teamType may be
            // UNKNOWN if the user's seat is not mapped.
            dialogFragment =
                LiveRoundPkGrabRespondDialogFragment.newInstance(1, teamType, roundPkVm)
                    .also { frag ->
                        frag.show(it.supportFragmentManager, "LiveRoundPkGrabRespondDialogFragment")
                    }
        }
        MethodTracer.o(8319)
    }

    /** 展示评分者评分弹窗。 */
    private fun showScorerVoteDialog(roundPkVm: PPDolphinRoundPKViewModel?) {
        MethodTracer.i(8318)
        reset()
        // Only scorers get the vote dialog; everyone else just loses the current dialog through
        // the reset above.
        if (roundPkVm == null || !roundPkVm.isScorer()) {
            MethodTracer.o(8318)
            return
        }
        val topActivity = ActivityTaskManager.instance.findTopAliveActivity()
        (topActivity as? FragmentActivity)?.let {
            val frag = LiveRoundPkScorerVoteDialogFragment.newInstance(roundPkVm)
            dialogFragment = frag
            frag.show(it.supportFragmentManager, "LiveRoundPkScorerVoteFragment")
        }
        MethodTracer.o(8318)
    }

    /** 展示接话弹窗（类型 2）。 */
    private fun showRespondDialog(roundPkVm: PPDolphinRoundPKViewModel?) {
        MethodTracer.i(8320)
        reset()
        if (roundPkVm == null || !roundPkVm.isParticipantOrInitiator()) {
            MethodTracer.o(8320)
            return
        }
        if (!ModuleServiceUtil.LiveService.liveCommonModuleService.isMyselfOnFunSeat()) {
            MethodTracer.o(8320)
            return
        }
        val topActivity = ActivityTaskManager.instance.findTopAliveActivity()
        (topActivity as? FragmentActivity)?.let {
            val teamType = getTeamTypeForUser(LoginUserInfoUtil.getUserId())
            dialogFragment =
                LiveRoundPkGrabRespondDialogFragment.newInstance(2, teamType, roundPkVm)
                    .also { frag ->
                        frag.show(it.supportFragmentManager, "LiveRoundPkGrabRespondDialogFragment")
                    }
        }
        MethodTracer.o(8320)
    }

    /** 重放挂起的轮次状态。 */
    fun replayPending() {
        MethodTracer.i(8322)
        (pendingStatus as? DolphinRoundStatus)?.let {
            onRoundStatus(it, pendingGrabTeam, pendingViewModel)
        }
        (pendingStatus as? DolphinRoundSessionStatus)?.let { sessionStatus ->
            onSessionStatus(sessionStatus, pendingViewModel)
        }
        MethodTracer.o(8322)
    }

    /**
     * 当前弹窗为抢话/接话弹窗时将其关闭。
     */
    fun dismissGrabDialog() {
        MethodTracer.i(8323)
        // Grab and respond dialogs share one fragment class, so both are closed here, while vote
        // and result dialogs are left open.
        if (dialogFragment is LiveRoundPkGrabRespondDialogFragment) {
            dismissDialog()
        }
        MethodTracer.o(8323)
    }

    /** 销毁弹窗、清除所有挂起状态。 */
    fun reset() {
        MethodTracer.i(8324)
        dismissDialog()
        pendingStatus = null
        pendingViewModel = null
        pendingGrabTeam = null
        MethodTracer.o(8324)
    }

    /**
     * 根据当前 [status] 展示合适的弹窗。
     * 当前无法展示弹窗时将状态挂起，等待重放。
     *
     * @param status       当前轮次状态
     * @param grabTeam     抢话的队伍类型，RESPOND_COUNT 时用于队伍比对
     * @param roundPkVm    当前轮次 ViewModel，用于判断身份
     */
    fun onRoundStatus(status: DolphinRoundStatus, grabTeam: DolphinRoundTeamType?, roundPkVm: PPDolphinRoundPKViewModel?) {
        MethodTracer.i(8316)
        // Only the latest undisplayable status is kept, and it overwrites any earlier pending
        // round or session status.
        if (!isTranslucentOnTop()) {
            // 暂不展示弹窗，记录状态等待重放
            pendingStatus = status
            pendingViewModel = roundPkVm
            pendingGrabTeam = grabTeam
            MethodTracer.o(8316)
            return
        }
        when {
            // The scoring phase is tested before the countdown statuses, and it shows the vote
            // dialog regardless of seat.
            status.isScoringPhase() -> {
                // 评分阶段：展示评分弹窗
                showScorerVoteDialog(roundPkVm)
            }

            // The role check here means that a non-participant does not reach showGrabDialog's
            // reset, so their current dialog stays open.
            DolphinRoundStatus.GRAB_COUNT == status -> {
                // 抢话倒计时：参与者展示抢话弹窗
                if (roundPkVm != null && roundPkVm.isParticipantOrInitiator()) {
                    showGrabDialog(roundPkVm)
                }
            }

            DolphinRoundStatus.RESPOND_COUNT == status -> {
                // 接话倒计时
                if (roundPkVm == null || !roundPkVm.isParticipantOrInitiator()) {
                    MethodTracer.o(8316)
                    return
                }
                if (grabTeam == null) {
                    MethodTracer.o(8316)
                    return
                }
                // A grab team the mapper cannot translate ends handling without showing or
                // dismissing anything.
                val grabUiTeam = PPDolphinRoundInteractionMapper.toUiTeamType(grabTeam)
                if (grabUiTeam == null) {
                    MethodTracer.o(8316)
                    return
                }
                // For example, if the grabbing team maps to TEAM_A, a user on seat 2 (TEAM_B) gets
                // the respond dialog, while a user on seat 1 (TEAM_A) gets nothing.
                val myTeam = getTeamTypeForUser(LoginUserInfoUtil.getUserId())
                // 与抢话队伍不同的用户展示接话弹窗
                if (grabUiTeam != myTeam) {
                    showRespondDialog(roundPkVm)
                }
            }

            else -> Unit
        }
        MethodTracer.o(8316)
    }

    /**
     * 根据当前 [sessionStatus] 展示合适的弹窗。
     * 仅处理 SETTLED。
     *
     * @param roundPkVm 当前轮次 ViewModel
     */
    fun onSessionStatus(sessionStatus: DolphinRoundSessionStatus, roundPkVm: PPDolphinRoundPKViewModel?) {
        MethodTracer.i(8321)
        when (sessionStatus) {
            // Session statuses other than SETTLED are ignored and are never stored as pending.
            DolphinRoundSessionStatus.SETTLED -> {
                // Only the status and view model are stored here; pendingGrabTeam keeps whatever
                // value it had.
                if (!isTranslucentOnTop()) {
                    // 暂不展示弹窗，记录状态等待重放
                    pendingStatus = sessionStatus
                    pendingViewModel = roundPkVm
                    MethodTracer.o(8321)
                    return
                }
                // reset dismisses any grab, respond or vote dialog and clears pending state before
                // the result dialog is shown; roundPkVm is passed on even when it is null.
                reset()
                val topActivity = ActivityTaskManager.instance.findTopAliveActivity()
                (topActivity as? FragmentActivity)?.let {
                    val frag = LiveRoundPkResultDialogFragment.newInstance(roundPkVm)
                    dialogFragment = frag
                    frag.show(it.supportFragmentManager, "LiveRoundPkResultFragment")
                }
            }
            else -> Unit
        }
        MethodTracer.o(8321)
    }
}
