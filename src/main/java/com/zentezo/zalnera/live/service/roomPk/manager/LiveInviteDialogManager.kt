/*
 * Coordinates the PK invite dialogs and the invite-on-mic dialog so a new one is not shown over
 * another. Each show method returns early when invites are disabled. It checks showing flags and
 * the retained fragments' dialogs before creating a new dialog. The flags are set just before show
 * and reset by the callback passed to each dialog, or by dismissInviteDialogs. The PK invite picks
 * the new or old dialog from LiveCrossRoomPKManager's switch.
 */
package com.zentezo.zalnera.live.service.roomPk.manager

import androidx.fragment.app.FragmentActivity
import com.zentezo.zalnera.live.component.roomPk.dialog.LiveCrossRoomPKInviteDialogFragment
import com.zentezo.zalnera.live.component.roomPk.dialog.LiveInviteOnPkDialogFragment
import com.zentezo.zalnera.live.component.roomSeat.ui.dialog.LiveInviteOnMicDialogFragment
import com.zentezo.zalnera.live.service.roomPk.bean.LiveInviteOnPk
import com.zentezo.zalnera.live.service.roomSeat.bean.LiveInviteOnMic
import com.dorvinia.cylavik.common.base.utils.taskexecutor.MyTaskExecutor

/**
 * 邀请弹窗管理器（服务层）
 *
 * 统一管理 PK 邀请和邀请上麦弹窗的显示状态，避免互相冲突
 */
object LiveInviteDialogManager {

    /** PK邀请弹窗Fragment引用（旧版） */
    private var pkDialogFragment: LiveInviteOnPkDialogFragment? = null

    /** PK邀请弹窗Fragment引用（新版） */
    private var crossRoomPkDialogFragment: LiveCrossRoomPKInviteDialogFragment? = null

    /** 邀请上麦弹窗Fragment引用 */
    private var inviteOnMicDialogFragment: LiveInviteOnMicDialogFragment? = null

    /** 是否正在展示邀请上麦弹窗 */
    private var inviteOnMicShowing: Boolean = false

    /** PK邀请弹窗是否正在展示 */
    private var pkInviteShowing: Boolean = false

    /** 是否已禁用邀请 */
    private var inviteDisabled: Boolean = false

    /**
     * 设置邀请上麦弹窗状态
     */
    @JvmStatic
    fun setInviteOnMicShowing(showing: Boolean) {
        inviteOnMicShowing = showing
    }

    /**
     * 设置PK邀请弹窗状态
     */
    @JvmStatic
    fun setPkInviteShowing(showing: Boolean) {
        pkInviteShowing = showing
    }

    /**
     * 关闭所有邀请弹窗
     */
    fun dismissInviteDialogs() {
        // dismissAllowingStateLoss avoids the exception that plain dismiss throws after the
        // activity has saved its state. Only the PK dialogs and their flag are reset; the mic
        // dialog and inviteOnMicShowing are untouched.
        pkDialogFragment?.dismissAllowingStateLoss()
        crossRoomPkDialogFragment?.dismissAllowingStateLoss()
        pkDialogFragment = null
        crossRoomPkDialogFragment = null
        pkInviteShowing = false
    }

    /**
     * 设置邀请禁用状态
     */
    fun setInviteDisabled(disabled: Boolean) {
        inviteDisabled = disabled
    }

    /**
     * 展示邀请上麦弹窗
     */
    fun showInviteOnMicDialog(inviteOnPk: LiveInviteOnMic, activity: FragmentActivity) {
        if (inviteDisabled) return

        // These read each retained fragment's live Dialog. A null fragment or dialog counts as not
        // showing.
        val isInviteOnMicShowing = inviteOnMicDialogFragment?.dialog?.isShowing == true
        val isPkFragmentShowing = pkDialogFragment?.dialog?.isShowing == true
        val isNewPkFragmentShowing = crossRoomPkDialogFragment?.dialog?.isShowing == true

        // 已有邀请弹窗在展示则不弹邀请上麦
        if (inviteOnMicShowing || isPkFragmentShowing || isNewPkFragmentShowing) {
            // 已有弹窗正在展示，不做处理
        } else {
            // A new fragment is built on every call. Its callback clears the mic flag, which
            // blocks further mic invites until then.
            inviteOnMicDialogFragment = LiveInviteOnMicDialogFragment(inviteOnPk) {
                setInviteOnMicShowing(false)
            }.apply {
                if (!isAdded) {
                    setInviteOnMicShowing(true)
                    show(activity.supportFragmentManager, "invteOnMIc")
                }
            }
        }
    }

    /**
     * 展示PK邀请弹窗
     * 根据跨房PK开关决定使用新版还是旧版弹窗
     */
    fun showPkInviteDialog(inviteOnPk: LiveInviteOnPk, activity: FragmentActivity) {
        if (inviteDisabled) return

        // 先关闭已存在的弹窗
        dismissInviteDialogs()
        // dismissInviteDialogs has just cleared pkInviteShowing, so at this point only an open mic
        // dialog can stop the PK invite.
        val isInviteOnMicShowing = inviteOnMicDialogFragment?.dialog?.isShowing == true

        if (pkInviteShowing || isInviteOnMicShowing) {
            // 如果弹窗正在展示，不做处理
            return
        }

        // 根据跨房PK开关选择新旧弹窗
        if (LiveCrossRoomPKManager.isPkSwitchEnabled()) {
                if (crossRoomPkDialogFragment?.isAdded == true) {
                    return
                }
                // The companion show method adds the fragment under this tag. The reference is
                // then looked up by the same tag, and `as?` leaves it null if no fragment of that
                // type is found.
                LiveCrossRoomPKInviteDialogFragment.show(activity.supportFragmentManager, inviteOnPk)
                crossRoomPkDialogFragment = activity.supportFragmentManager.findFragmentByTag(
                    "LiveCrossRoomPKInviteDialogFragment"
                ) as? LiveCrossRoomPKInviteDialogFragment
        } else {
            // 旧版弹窗
            pkDialogFragment = LiveInviteOnPkDialogFragment(inviteOnPk) {
                // The showing flag is cleared 100 ms after the callback fires, on the main thread,
                // rather than immediately.
                MyTaskExecutor.postToMainDelayed({
                    setPkInviteShowing(false)
                }, 100)
            }.apply {
                if (!isAdded) {
                    // The flag is set before show, so it is already true even if the dialog has
                    // not yet appeared.
                    setPkInviteShowing(true)
                    show(activity.supportFragmentManager, "invteOnPK")
                }
            }
        }
    }
}
