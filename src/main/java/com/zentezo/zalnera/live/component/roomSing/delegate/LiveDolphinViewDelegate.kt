/*
 * Drives the round-sing PK judge seat strip and quick gift button inside a live room.
 * setRoomContext must run first to supply the live ID, a weak activity reference and the round PK
 * view model. The show methods inflate each view from its ViewStub on first use and bind its click
 * handlers. Seat lists arrive through updateScorerSeats, which calls refreshScorerSeats only when
 * occupants change. The refresh builds item view models, resolves the viewer's seat role and may
 * start a bubble countdown that runs once per session, remembered through LiveMmKvUtils. reset
 * clears all state so the delegate can be bound again.
 */
package com.zentezo.zalnera.live.component.roomSing.delegate

import android.view.View
import android.view.ViewStub
import androidx.lifecycle.ViewModelProvider
import com.zentezo.bizarch.dolphin.round.enums.DolphinRoundRole
import com.zentezo.bizarch.dolphin.round.enums.DolphinRoundSessionStatus
import com.zentezo.bizarch.dolphin.round.model.DolphinRoundScorerSeat
import com.zentezo.bizarch.dolphin.roundui.enums.DolphinRoundUISeatRole
import com.zentezo.bizarch.dolphin.roundui.scorerseats.DolphinRoundScorerSeatItemViewModel
import com.zentezo.bizarch.dolphin.roundui.scorerseats.DolphinRoundScorerSeatsView
import com.zentezo.bizarch.dolphin.roundui.scorerseats.DolphinRoundScorerSeatsViewModel
import com.zentezo.zalnera.live.component.roomSing.fragment.LiveRoundPkApplyScorerFragment
import com.zentezo.zalnera.live.component.roomSing.widget.LiveRoundPkQuickGiftButton
import com.zentezo.zalnera.live.service.common.manager.LiveConfigDataManager
import com.zentezo.zalnera.live.service.common.manager.LiveStartUserCardHelper
import com.zentezo.zalnera.live.service.common.utils.LiveMmKvUtils
import com.zentezo.zalnera.live.service.common.utils.LivePlayerHelper
import com.zentezo.zalnera.live.service.roomSing.mvvm.LiveRoundPkScorerViewModel
import com.zalnera.base.ext.setGone
import com.zalnera.base.ext.setVisible
import com.zalnera.base.utils.LoginUserInfoUtil
import com.zalnera.component.ui.dialog.showConfirmDialog
import com.zalnera.dolphin.mvvm.PPDolphinRoundPKViewModel
import com.dorvinia.cylavik.common.base.router.ModuleServiceUtil
import com.dorvinia.cylavik.common.base.utils.ShowUtils
import com.dorvinia.cylavik.common.base.views.activitys.BaseActivity
import com.dorvinia.cylavik.livebusiness.R
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.lang.ref.WeakReference
import java.util.concurrent.TimeUnit

/**
 * 轮唱 PK 评委席与快捷送礼按钮的视图代理。
 */
class LiveDolphinViewDelegate {

    /**
     * Passed to the quick gift button, the judge-seat request and user cards; reset sets it back
     * to 0.
     */
    private var liveId: Long = 0

    /**
     * Weak so the delegate does not keep the activity alive; every use goes through get() and
     * skips the action when it returns null.
     */
    private var activityRef: WeakReference<BaseActivity>? = null

    private var roundPkViewModel: PPDolphinRoundPKViewModel? = null

    private var scorerSeatsView: DolphinRoundScorerSeatsView? = null

    private var quickGiftButton: LiveRoundPkQuickGiftButton? = null

    private var scorerSeatsViewModel: DolphinRoundScorerSeatsViewModel? = null

    /**
     * Non-null only while a bubble countdown runs; it is disposed before a new countdown starts
     * and in stopCountdown.
     */
    private var countdownDisposable: Disposable? = null

    /**
     * Blocks a second judge-seat request while one is pending; cleared by the request callback, by
     * a gone activity and by reset.
     */
    private var joinJudgeInProgress = false

    /**
     * Last list given to updateScorerSeats, kept for change detection and as the source of the
     * items built in refreshScorerSeats.
     */
    private var scorerSeats: List<DolphinRoundScorerSeat>? = null

    /**
     * Role from the previous refresh, used to notice the viewer leaving the SCORER role.
     */
    private var seatRole: DolphinRoundUISeatRole? = null

    fun setRoomContext(
        liveId: Long,
        activity: BaseActivity?,
        roundPkViewModel: PPDolphinRoundPKViewModel?,
    ) {
        this.liveId = liveId
        // A null activity leaves activityRef null, so dialogs, user cards and judge requests do
        // nothing.
        this.activityRef = activity?.let { WeakReference(it) }
        this.roundPkViewModel = roundPkViewModel
    }

    // region 轮唱按钮显示

    fun showQuickGiftButton(parentView: View, singerUserID: Long) {
        // Without a configured gift product the button is hidden rather than shown.
        if (LiveConfigDataManager.getInstance().roundSingPkConfig?.liveGiftProduct == null) {
            resetQuickGiftButton()
            return
        }
        if (quickGiftButton == null) {
            // A ViewStub is inflated on first use; if the ID already points to an inflated view of
            // another type, the lookup falls back to R.id.roundQuickGiftButton.
            quickGiftButton = parentView.findViewById<View?>(R.id.view_stub_round_pk_quick_gift).let { view ->
                if (view is ViewStub) {
                    (view.inflate() as? LiveRoundPkQuickGiftButton) ?: parentView.findViewById(R.id.roundQuickGiftButton)
                } else {
                    (view as? LiveRoundPkQuickGiftButton) ?: parentView.findViewById(R.id.roundQuickGiftButton)
                }
            }
            // showForSinger runs only on the call that found the button; later calls pass the new
            // singer to switchSinger instead.
            quickGiftButton?.showForSinger(liveId, singerUserID)
        } else {
            quickGiftButton?.switchSinger(singerUserID)
        }
        quickGiftButton?.setVisible()
    }

    fun resetQuickGiftButton() {
        quickGiftButton?.hideButton()
    }

    // endregion

    // region 打分席位显示

    fun showScorerSeats(parentView: View) {
        // The lookup and binding happen once; later calls only make the existing view visible.
        if (scorerSeatsView == null) {
            scorerSeatsView = parentView.findViewById<View?>(R.id.view_stub_round_pk_scorer_seat).let { view ->
                if (view is ViewStub) {
                    (view.inflate() as? DolphinRoundScorerSeatsView) ?: parentView.findViewById(R.id.roundScorerSeatsView)
                } else {
                    (view as? DolphinRoundScorerSeatsView) ?: parentView.findViewById(R.id.roundScorerSeatsView)
                }
            }
            scorerSeatsView?.let { bindRoundScorerSeatsView(it) }
        }
        scorerSeatsView?.setVisible()
    }

    fun hideViews() {
        scorerSeatsView?.setGone()
        quickGiftButton?.setGone()
    }

    private fun bindRoundScorerSeatsView(view: DolphinRoundScorerSeatsView) {
        // The seat view model starts with its visibility false, and that flag is what
        // startCountdown and stopCountdown toggle for the bubble.
        if (scorerSeatsViewModel == null) {
            scorerSeatsViewModel = DolphinRoundScorerSeatsViewModel().also { vm ->
                vm.visibility.set(false)
            }
        }
        scorerSeatsViewModel?.let { view.bindScorerSeatsViewModel(it) }

        view.onJoinJudgeClick = {
            requestJoinJudgeSeat()
        }

        view.onLeaveJudgeClick = {
            if (roundPkViewModel?.getRoundDataLiveData()?.value?.status?.isScoringPhase() == true) {
                ShowUtils.showAppToastRes(R.string.live_round_sing_score_apply_forbid_while_scoring)
            } else {
                activityRef?.get()?.let { activity ->
                    activity.showConfirmDialog(
                        content = "离席后将失去打分权，再次上评委席需重新送礼，是否确认离席？",
                        onConfirmClick = {
                            roundPkViewModel?.leaveScorer()
                        }
                    )
                }
            }
        }

        // Empty seats carry a userID of 0 or less, so tapping them opens no user card.
        view.onScorerSeatItemClick = { item ->
            if (item.userID > 0) {
                activityRef?.get()?.let { activity ->
                    LiveStartUserCardHelper.startUserCard(activity, item.userID, liveId, 8)
                }
            }
        }
    }

    // endregion

    // region 打分席位提示逻辑

    /**
     * 结合 [roleHint] 与当前轮次状态计算评委席 UI 角色。
     * 登录用户 ID 与 [LivePlayerHelper] 返回的用户 ID 相同时一律视为 [DolphinRoundUISeatRole.OTHER]。
     */
    private fun resolveSeatRole(roleHint: DolphinRoundRole?): DolphinRoundUISeatRole {
        val onlineCount = LoginUserInfoUtil.getUserId() ==
                LivePlayerHelper.getInstance().getOnlineCount()
        if (onlineCount) {
            return DolphinRoundUISeatRole.OTHER
        }
        val sessionStatus = roundPkViewModel?.roundController?.getState()?.status
        val statusLiveData = roundPkViewModel?.roundController?.getState()?.status
        if (sessionStatus == DolphinRoundSessionStatus.SETTLED || statusLiveData == DolphinRoundSessionStatus.ENDED) {
            // 已结算或已结束：仅当前仍为评委时才继续按角色判断，否则视为 OTHER
            val isScorer = roundPkViewModel?.isScorer() == true
            // After SETTLED or ENDED the role stays OTHER unless the hint is null or SCORER and
            // the view model still reports a scorer; for example, a SCORER hint with isScorer
            // false gives OTHER.
            if ((roleHint != null && roleHint != DolphinRoundRole.SCORER) || !isScorer) {
                return DolphinRoundUISeatRole.OTHER
            }
        }
        // An explicit hint wins over the view model's role; a null or unmatched role maps to
        // OTHER.
        return when (roleHint ?: roundPkViewModel?.getRole()) {
            DolphinRoundRole.SCORER -> DolphinRoundUISeatRole.SCORER
            DolphinRoundRole.AUDIENCE -> DolphinRoundUISeatRole.AUDIENCE
            else -> DolphinRoundUISeatRole.OTHER
        }
    }

    /**
     * 点「上评委席」：打分阶段禁止申请，否则请求评委席资格并按结果弹出申请弹层。
     */
    private fun requestJoinJudgeSeat() {
        if (roundPkViewModel?.getRoundDataLiveData()?.value?.status?.isScoringPhase() == true) {
            ShowUtils.showAppToastRes(R.string.live_round_sing_score_apply_forbid_while_scoring)
            return
        }
        // A finishing or destroyed activity clears the in-progress flag, so a later click can try
        // again.
        val activity = activityRef?.get()
            ?.takeUnless { it.isFinishing || it.isDestroyed } ?: run {
            joinJudgeInProgress = false
            return
        }
        if (joinJudgeInProgress) {
            return
        }
        joinJudgeInProgress = true
        // The view model is scoped to the activity, so repeated clicks reuse the same instance.
        ViewModelProvider(activity)[LiveRoundPkScorerViewModel::class.java]
            .requestApplyJudgeSeat(liveId) { status, liveGiftProduct ->
                joinJudgeInProgress = false
                // Only status 3 opens the apply dialog; any other status just ends the request.
                if (status == 3) {
                    // 页面已销毁时不再弹出
                    if (activity.isFinishing || activity.isDestroyed) {
                        joinJudgeInProgress = false
                        return@requestApplyJudgeSeat
                    }
                    LiveRoundPkApplyScorerFragment.instance(
                        liveId = liveId,
                        liveGiftProduct = liveGiftProduct,
                        roundPkVm = roundPkViewModel
                    ).show(activity.supportFragmentManager, "PPDolphinRoundScorerDialog")
                }
            }
    }

    /** 倒计时结束：收起气泡。 */
    private fun onCountdownTick() {
        stopCountdown()
    }

    /** 按角色与评委席列表刷新席位，有空位时启动倒计时。 */
    fun refreshScorerSeats(roleHint: DolphinRoundRole? = null) {
        if (ModuleServiceUtil.LiveService.liveCommonModuleService.isMyselfOnFunSeat()) {
            // Storing the session ID here makes startCountdown return early for this session, so
            // no bubble appears.
            LiveMmKvUtils.saveRoundPkScorerBubble(roundPkViewModel?.getRoundSessionData()?.sessionID)
        }
        // A null list yields no items; empty seats get no avatar, and isOccupied follows userID >
        // 0.
        val items = (scorerSeats ?: emptyList()).map { seat ->
            val user = seat.user
            DolphinRoundScorerSeatItemViewModel(
                userID = user.userID,
                nickname = user.nickname,
                avatarURL = if (user.userID > 0L) user.avatarURL else null,
                seatIndex = seat.seatIndex,
                isOccupied = user.userID > 0L
            )
        }
        val previousSeatRole = seatRole
        val newSeatRole = resolveSeatRole(roleHint)
        // On the first refresh previousSeatRole is null, so the toast shows only on a real change
        // from SCORER to another role.
        if (previousSeatRole == DolphinRoundUISeatRole.SCORER && newSeatRole != DolphinRoundUISeatRole.SCORER) {
            ShowUtils.showAppToastRes(R.string.live_round_sing_leve_score_success)
        }
        // The bubble exists only for audience; any other role hides it and stops the timer.
        if (newSeatRole != DolphinRoundUISeatRole.AUDIENCE) {
            stopCountdown()
        }
        seatRole = newSeatRole
        scorerSeatsViewModel?.updateSeats(role = newSeatRole, seats = items)

        // A null seat list counts as having no empty seat.
        val hasEmptySeat = scorerSeats?.any { it.user.userID <= 0L } == true
        if (hasEmptySeat && roundPkViewModel?.isScorer() != true) {
            startCountdown()
        }
    }

    /** 开始气泡倒计时（session 变化或首次有空缺时）。 */
    fun startCountdown() {
        if (LoginUserInfoUtil.getUserId() ==
            LivePlayerHelper.getInstance().getOnlineCount()) {
            return
        }
        // 发起人/参与主播不展示评委席气泡
        if (roundPkViewModel?.isParticipantOrInitiator() == true) {
            return
        }
        val sessionId = roundPkViewModel?.getRoundSessionData()?.sessionID
        // A null or zero session ID gives nothing to remember, so no bubble is shown.
        if (sessionId == null || sessionId == 0L) return
        // The bubble appears once per session: a stored ID equal to the current one means it was
        // already shown.
        if (LiveMmKvUtils.getRoundPkScorerBubble() == sessionId) {
            return
        }
        countdownDisposable?.dispose()
        // The ID is saved before the timer starts, so another call for the same session returns
        // early.
        LiveMmKvUtils.saveRoundPkScorerBubble(sessionId)
        scorerSeatsViewModel?.visibility?.set(true)

        // pkTimeout is divided by 1000 as an integer, so 2500 gives 2 ticks and any value under
        // 1000 gives 0, which is replaced by 3; ticks start at once, one per second, so 3 ticks
        // complete after about 2 seconds.
        val totalSeconds = LiveConfigDataManager.getInstance().pkTimeout / 1000
        countdownDisposable = Flowable
            .intervalRange(0L, if (totalSeconds == 0L) 3L else totalSeconds, 0L, 1L, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .doOnComplete { onCountdownTick() }
            .subscribe()
    }

    /** 隐藏气泡 & 停止倒计时 */
    private fun stopCountdown() {
        // Disposing first means a pending completion cannot hide the bubble later.
        countdownDisposable?.dispose()
        countdownDisposable = null
        scorerSeatsViewModel?.visibility?.set(false)
    }

    // endregion

    // region 生命周期

    fun reset() {
        // Views are hidden and the bubble is cleared while their references still exist, before
        // the fields are nulled.
        hideViews()
        stopCountdown()
        quickGiftButton?.resetState()
        // Nulling the views makes the next show call look them up and bind them again.
        quickGiftButton = null
        scorerSeatsView = null
        joinJudgeInProgress = false
        liveId = 0L
        scorerSeatsViewModel = null
        activityRef?.clear()
        activityRef = null
        scorerSeats = null
        seatRole = null
    }

    // endregion

    fun updateScorerSeats(seats: List<DolphinRoundScorerSeat>?) {
        // Lists that arrive before showScorerSeats has bound the view model are dropped without
        // being stored.
        if (scorerSeatsViewModel == null) return
        // A change is a different size or a different userID at any index; for example, occupants
        // [5, 0] becoming [5, 7] changes at index 1, while a nickname-only change does not trigger
        // a refresh.
        var changed = (seats?.size != scorerSeats?.size)
        (seats ?: emptyList()).forEachIndexed { index, seat ->
            val user = seat.user
            val last = scorerSeats?.getOrNull(index)
            if (last == null || user.userID != last.user.userID) {
                changed = true
            }
        }
        // The new list is stored even when unchanged, so later refreshes read the latest seat
        // data.
        scorerSeats = seats
        if (!changed) return

        refreshScorerSeats()
    }
}
