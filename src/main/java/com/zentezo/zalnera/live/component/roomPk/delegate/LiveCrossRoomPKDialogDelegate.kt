/*
 * Drives the cross-room PK match dialog, match-fail dialog, settlement dialog and a mini matching
 * view from each pkInfo update passed to updatePkState. The delegate keeps no fields of its own:
 * it finds what is already showing by fragment tag in the host FragmentManager and by view id
 * under the host's mini parent, so repeated updates in one state do not stack dialogs. The match
 * dialog and the mini view hand off to each other: dismissing the dialog inflates, binds and shows
 * the mini, and tapping the mini reopens the dialog. When either countdown reaches zero, the fail
 * dialog opens. Every show goes through getSafeFragmentManager and is skipped while state is
 * saved, while dismissals use dismissAllowingStateLoss on the raw host manager.
 */
package com.zentezo.zalnera.live.component.roomPk.delegate

import android.view.View
import android.view.ViewStub
import androidx.fragment.app.FragmentManager
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.live.component.roomPk.dialog.LiveCrossRoomPKMatchDialogFragment
import com.zentezo.zalnera.live.component.roomPk.dialog.LiveCrossRoomPKMatchFailDialogFragment
import com.zentezo.zalnera.live.component.roomPk.dialog.LiveCrossRoomPKSettledDialogFragment
import com.zentezo.zalnera.live.component.roomPk.widget.LiveCrossRoomPKMatchMiniView
import com.zentezo.zalnera.live.service.common.manager.LiveConfigDataManager
import com.zentezo.zalnera.live.service.common.utils.LivePlayerHelper
import com.zentezo.zalnera.live.service.roomPk.LivePKHelper
import com.zentezo.zalnera.live.service.roomPk.bean.LiveCrossRoomPKInfo
import com.zentezo.zalnera.live.service.roomPk.bean.opponentRoomInfo
import com.zentezo.zalnera.live.service.roomPk.bean.selfRoomInfo
import com.zentezo.zalnera.live.service.roomPk.bean.isEndedOrSettling
import com.zentezo.zalnera.live.service.roomPk.bean.isInPk
import com.zentezo.zalnera.live.service.roomPk.bean.isMatching
import com.zentezo.zalnera.live.service.roomPk.manager.LiveCrossRoomPKManager
import com.zalnera.common.utils.LaunchTimer
import com.zalnera.base.ext.hide
import com.zalnera.base.utils.LoginUserInfoUtil
import com.dorvinia.cylavik.livebusiness.R

/**
 * 跨房 PK 匹配/结算弹窗管理 + mini 肩挑图标。
 *
 * 统一管理跨房 PK 相关的弹窗/mini 图标：
 * - 「正在匹配中」弹窗（LiveCrossRoomPKMatchDialogFragment）
 * - 匹配超时 fallback 弹窗（LiveCrossRoomPKMatchFailDialogFragment）
 * - mini 肩挑图标（LiveCrossRoomPKMatchMiniView）
 * - 结算面板弹窗（LiveCrossRoomPKSettledDialogFragment）
 */
class LiveCrossRoomPKDialogDelegate(private val host: Host) {

    /**
     * 宿主接口 —— Delegate 不强持 Fragment
     */
    interface Host {
        /** 获取宿主 FragmentManager；可能为 null。Delegate 内部再判 isStateSaved */
        fun getDialogFragmentManager(): FragmentManager?

        /** mini 图标所在的父 View */
        fun getMiniViewParent(): View?
    }

    /**
     * 根据最新 pkInfo 更新弹窗/mini 状态。
     */
    fun updatePkState(pkInfo: LiveCrossRoomPKInfo) {
        MethodTracer.i(6083)
        // When this is false, no state branch below runs; the match and settlement dialogs are
        // removed but any fail dialog stays up.
        val inPlayWay = LiveCrossRoomPKManager.isPkInPlayWay(pkInfo)
        if (!inPlayWay) {
            dismissMatchAndSettledDialogs()
            MethodTracer.o(6083)
            return
        }

        when {
            // The branches are tested in order, so a pkInfo that is both matching and ending takes
            // this branch. Repeated matching updates do nothing once a match dialog, a visible
            // mini or a fail dialog exists.
            pkInfo.isMatching -> tryShowMatchDialog(pkInfo)
            pkInfo.isEndedOrSettling -> {
                // 先移除匹配弹窗/mini
                dismissMatchDialog()
                // 收起匹配失败弹窗，只留结算弹窗
                dismissMatchFailDialog()
                // showSettledDialog returns early if a settlement dialog is already tagged, so
                // each settling update opens it at most once.
                showSettledDialog(pkInfo)
            }
            pkInfo.isInPk -> {
                // 进入对战：收起所有跨房 PK 弹窗/mini
                dismissAllDialogs()
            }
            else -> {
                // 其他状态：移除匹配/结算弹窗
                dismissMatchAndSettledDialogs()
            }
        }
        MethodTracer.o(6083)
    }

    /** 清除所有跨房 PK 弹窗/mini */
    fun dismissAllDialogs() {
        MethodTracer.i(6085)
        // Dismissals fetch the manager directly rather than through getSafeFragmentManager, so
        // they still run after state is saved.
        dismissMatchDialog()
        dismissMatchFailDialog()
        dismissSettledDialog()
        MethodTracer.o(6085)
    }

    /** 清除匹配 + 结算弹窗（不处理匹配失败弹窗） */
    fun dismissMatchAndSettledDialogs() {
        MethodTracer.i(6084)
        dismissMatchDialog()
        dismissSettledDialog()
        MethodTracer.o(6084)
    }

    // ==================== 私有：显示/隐藏 ====================

    private fun tryShowMatchDialog(pkInfo: LiveCrossRoomPKInfo) {
        MethodTracer.i(6086)
        // isLivePkActive passes if the user is eligible or if any of the LivePKHelper invite,
        // accept or start checks passes.
        if (!isLivePkActive()) {
            // 当前用户未参与直播 PK，不显示匹配弹窗/mini
            MethodTracer.o(6086)
            return
        }
        val fm = getSafeFragmentManager()
        if (fm == null) {
            MethodTracer.o(6086)
            return
        }
        // 已存在匹配/失败 dialog 或 mini 可见时跳过，避免重叠弹起
        if (fm.findFragmentByTag("LiveCrossRoomPKMatchDialogFragment") != null) {
            MethodTracer.o(6086)
            return
        }
        // Only a VISIBLE mini blocks. An inflated mini that has been hidden or reset lets the
        // dialog open again.
        val miniVisible = findMiniView(host.getMiniViewParent())?.visibility == View.VISIBLE
        if (miniVisible) {
            MethodTracer.o(6086)
            return
        }
        if (fm.findFragmentByTag("LiveCrossRoomPKMatchFailDialogFragment") != null) {
            MethodTracer.o(6086)
            return
        }
        showMatchDialog(pkInfo)
        MethodTracer.o(6086)
    }

    private fun dismissMatchDialog() {
        MethodTracer.i(6088)
        // The callbacks are cleared first so the hidden mini holds no route back into
        // showMatchFailDialog or restoreMatchDialog.
        findMiniView(host.getMiniViewParent())?.apply {
            onRestoreClick = null
            onTimeout = null
            hide()
        }
        (host.getDialogFragmentManager()?.findFragmentByTag("LiveCrossRoomPKMatchDialogFragment") as? LiveCrossRoomPKMatchDialogFragment)?.dismissAllowingStateLoss()
        MethodTracer.o(6088)
    }

    private fun showMatchFailDialog() {
        MethodTracer.i(6096)
        // 匹配失败 dialog 弹出前先把 mini 藏掉，防双重展示
        findMiniView(host.getMiniViewParent())?.reset()

        val fm = getSafeFragmentManager()
        if (fm == null) {
            MethodTracer.o(6096)
            return
        }
        // The countdown comes from config, falling back to 5 seconds.
        LiveCrossRoomPKMatchFailDialogFragment.show(fm, getFailDialogCountdown())
        MethodTracer.o(6096)
    }

    private fun dismissMatchFailDialog() {
        MethodTracer.i(6089)
        (host.getDialogFragmentManager()?.findFragmentByTag("LiveCrossRoomPKMatchFailDialogFragment") as? LiveCrossRoomPKMatchFailDialogFragment)?.dismissAllowingStateLoss()
        MethodTracer.o(6089)
    }

    private fun showSettledDialog(pkInfo: LiveCrossRoomPKInfo) {
        MethodTracer.i(6087)
        val fm = getSafeFragmentManager()
        if (fm == null) {
            MethodTracer.o(6087)
            return
        }
        if (fm.findFragmentByTag("LiveCrossRoomPKSettledDialogFragment") != null) {
            MethodTracer.o(6087)
            return
        }
        // Example: an end time 4 999 ms after server time gives 4 seconds. An end time 800 ms
        // after gives 0, so no settlement dialog opens.
        val remainSeconds = remainingResultSeconds(pkInfo.resultEndTime)
        if (remainSeconds <= 0) {
            MethodTracer.o(6087)
            return
        }
        LiveCrossRoomPKSettledDialogFragment.show(
            fm,
            pkInfo.selfRoomInfo,
            pkInfo.opponentRoomInfo,
            remainSeconds
        )
        MethodTracer.o(6087)
    }

    private fun dismissSettledDialog() {
        MethodTracer.i(6090)
        (host.getDialogFragmentManager()?.findFragmentByTag("LiveCrossRoomPKSettledDialogFragment") as? LiveCrossRoomPKSettledDialogFragment)?.dismissAllowingStateLoss()
        MethodTracer.o(6090)
    }

    // ==================== 私有：mini 图标 ====================

    private fun showMatchDialog(pkInfo: LiveCrossRoomPKInfo) {
        MethodTracer.i(6095)
        val fm = getSafeFragmentManager()
        if (fm == null) {
            MethodTracer.o(6095)
            return
        }
        val parent = host.getMiniViewParent()
        // The value is truncated toward zero. A deadline 2 500 ms away gives 2, and one 900 ms
        // away gives 0, which counts as already timed out.
        val remain = remainingMatchSeconds(pkInfo.matchCountDown)
        // A timed-out match skips the match dialog entirely and goes straight to the fail dialog.
        if (remain <= 0L) {
            findMiniView(parent)?.reset()
            showMatchFailDialog()
            MethodTracer.o(6095)
            return
        }
        // 先收起 mini，再弹出匹配弹窗
        findMiniView(parent)?.reset()
        // The first lambda runs when the dialog is collapsed and shows the mini with the pkInfo
        // captured here. The second runs when the dialog's countdown ends.
        LiveCrossRoomPKMatchDialogFragment.show(
            fm,
            pkInfo,
            {
                // 弹窗收起时显示肩挑 mini
                val mini = findOrInflateMiniView(host.getMiniViewParent())
                if (mini != null) {
                    bindMiniView(mini)
                    mini.showMatching(pkInfo)
                }
            },
            {
                // 倒计时归零：弹出匹配失败弹窗
                showMatchFailDialog()
            },
        )
        MethodTracer.o(6095)
    }

    private fun bindMiniView(mini: LiveCrossRoomPKMatchMiniView?) {
        MethodTracer.i(6093)
        mini?.apply {
            // The mini passes itself, so the restored dialog uses the pkInfo the mini was showing.
            onRestoreClick = { restoreMatchDialog(this) }
            onTimeout = { showMatchFailDialog() }
        }
        MethodTracer.o(6093)
    }

    private fun restoreMatchDialog(mini: LiveCrossRoomPKMatchMiniView) {
        MethodTracer.i(6094)
        val fm = getSafeFragmentManager()
        if (fm == null) {
            MethodTracer.o(6094)
            return
        }
        // 匹配弹窗已存在时不重复创建
        if (fm.findFragmentByTag("LiveCrossRoomPKMatchDialogFragment") != null) {
            MethodTracer.o(6094)
            return
        }
        // This is the pkInfo stored by showMatching, not the latest update. showMatchDialog
        // recomputes the remaining time, so an expired one opens the fail dialog instead.
        val pkInfo = mini.matchingPkInfo
        if (pkInfo == null) {
            // mini 无匹配信息，忽略
            MethodTracer.o(6094)
            return
        }
        // The mini is reset before the dialog opens so the two are never shown together.
        mini.reset()
        showMatchDialog(pkInfo)
        MethodTracer.o(6094)
    }

    private fun findOrInflateMiniView(parent: View?): LiveCrossRoomPKMatchMiniView? {
        MethodTracer.i(6092)
        findMiniView(parent)?.let {
            MethodTracer.o(6092)
            return it
        }
        // After the ViewStub inflates, it is replaced in the hierarchy, so later calls resolve
        // through findMiniView. The result is null if the parent, the stub or the expected view
        // type is missing.
        val stub = parent?.findViewById<ViewStub?>(R.id.live_view_stub_cross_room_pk_match_mini)
        val result = stub?.inflate() as? LiveCrossRoomPKMatchMiniView
        MethodTracer.o(6092)
        return result
    }

    private fun findMiniView(parent: View?): LiveCrossRoomPKMatchMiniView? {
        MethodTracer.i(6091)
        val result = parent?.findViewById<LiveCrossRoomPKMatchMiniView?>(R.id.live_cross_room_pk_match_mini_view)
        MethodTracer.o(6091)
        return result
    }

    // ==================== 私有：工具 ====================

    private fun remainingMatchSeconds(matchCountDownMs: Long): Long {
        MethodTracer.i(6100)
        // Server time is used so the countdown matches the server-set deadline rather than the
        // device clock.
        val result = (matchCountDownMs - LaunchTimer.getCurrentServerTime()) / 1000L
        MethodTracer.o(6100)
        return result
    }

    private fun remainingResultSeconds(resultEndTimeMs: Long): Long {
        MethodTracer.i(6101)
        val result = (resultEndTimeMs - LaunchTimer.getCurrentServerTime()) / 1000L
        MethodTracer.o(6101)
        return result
    }

    private fun isLivePkActive(): Boolean {
        MethodTracer.i(6098)
        // The checks short-circuit left to right, so the LivePKHelper checks run only when the
        // user is not eligible.
        val result = isCurrentUserEligible() ||
                LivePKHelper.canInvitePk() ||
                LivePKHelper.canAcceptPk() ||
                LivePKHelper.canStartPk()
        MethodTracer.o(6098)
        return result
    }

    /**
     * 当前用户是否有资格看匹配弹窗/mini：已开播，或 onlineCount 非 0 且对应当前登录用户。
     */
    private fun isCurrentUserEligible(): Boolean {
        MethodTracer.i(6099)
        val helper = LivePlayerHelper.getInstance()
        if (helper.isLiveStarted) {
            MethodTracer.o(6099)
            return true
        }
        val mySeatPos = helper.onlineCount
        // An onlineCount of 0 always means not eligible, without asking LoginUserInfoUtil.
        val result = mySeatPos != 0L && LoginUserInfoUtil.isCurrentUser(mySeatPos)
        MethodTracer.o(6099)
        return result
    }

    /** 读配置的匹配失败弹窗秒数；未配置（<=0）时兜底 5 */
    private fun getFailDialogCountdown(): Int {
        MethodTracer.i(6102)
        val raw = LiveConfigDataManager.getInstance().pkStatus
        // Example: a raw value of 0 or -3 gives 5, and a raw value of 8 gives 8.
        val result = if (raw <= 0) 5 else raw
        MethodTracer.o(6102)
        return result
    }

    private fun getSafeFragmentManager(): FragmentManager? {
        MethodTracer.i(6097)
        val fm = host.getDialogFragmentManager()
        if (fm == null) {
            MethodTracer.o(6097)
            return null
        }
        // While state is saved, this returns null so callers skip the show. The skipped show is
        // not retried here and waits for the next pkInfo update.
        if (fm.isStateSaved) {
            MethodTracer.o(6097)
            return null
        }
        MethodTracer.o(6097)
        return fm
    }
}
