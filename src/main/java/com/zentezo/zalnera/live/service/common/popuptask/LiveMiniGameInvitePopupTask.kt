/*
 * Shows a mini-game invite confirmation dialog fragment over the current activity, as a priority
 * 16 popup task that cannot be cancelled or closed by touching outside it. The fragment is kept in
 * confirmFragment so that handleAction can close the task and pass the action to it. isShowing
 * reads its state from the same fragment.
 */
package com.zentezo.zalnera.live.service.common.popuptask

import androidx.fragment.app.FragmentActivity
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.live.component.roomGame.bean.LiveGameInviteConfirmData
import com.zentezo.zalnera.live.component.roomGame.fragment.LiveMiniGameInviteConfirmFragment
import com.dorvinia.cylavik.common.managers.ActivityTaskManager

/**
 * 小游戏邀请弹窗任务。
 */
class LiveMiniGameInvitePopupTask(
    liveId: Long,
    private val inviteData: LiveGameInviteConfirmData,
) : BaseLivePopupTask(liveId) {
    /**
     * Stays null until showPopup finds a current activity that is a FragmentActivity and is not
     * destroyed.
     */
    private var confirmFragment: LiveMiniGameInviteConfirmFragment? = null

    init {
        priority = LivePopupPriority.priorityLevel16
        isCancelable = false
        canceledOnTouchOutside(false)
        setAutoDismiss(true)
    }

    override fun showPopup() {
        MethodTracer.i(12463)
        // If there is no usable current activity, no fragment is created and isShowing keeps
        // returning false.
        val activity = ActivityTaskManager.instance.getCurrentActivity()
        if (activity is FragmentActivity && !activity.isDestroyed) {
            confirmFragment = LiveMiniGameInviteConfirmFragment.newInstance(inviteData)
            confirmFragment?.show(activity.supportFragmentManager, "LiveMiniGameInviteConfirmFragment")
        }
        MethodTracer.o(12463)
    }

    /**
     * 关闭弹窗；若确认弹窗仍在显示，则把结果通知给它。
     */
    fun handleAction(action: Int) {
        MethodTracer.i(12465)
        super.closePopup()
        // closePopup runs first, and the fragment gets the action only if it is still visible and
        // not being removed after that call.
        if (isShowing()) {
            confirmFragment?.notifyGameStatus(action)
        }
        MethodTracer.o(12465)
    }

    override fun isShowing(): Boolean {
        MethodTracer.i(12464)
        // A null fragment counts as not showing, and so does a visible fragment that is being
        // removed.
        val showing = confirmFragment?.isVisible == true && confirmFragment?.isRemoving != true
        MethodTracer.o(12464)
        return showing
    }
}
