/*
 * Shows the lottery guide as a global top tip on the home page, under the same nav-bar check as
 * the lottery web popup. show wraps the live ID in a LiveLotteryTip and keeps it, so dismiss can
 * close that same tip. isShowing asks GlobalTipsManager rather than this task.
 */
package com.zentezo.zalnera.live.service.common.popuptask

import com.zentezo.zalnera.live.service.common.bean.LiveLotteryTip
import com.zalnera.base.dialogmanager.BasePopupTask
import com.zalnera.base.utils.SystemUtils
import com.zalnera.common.globaltips.manager.DismissFlag
import com.zalnera.common.globaltips.manager.GlobalTipsManager
import com.zalnera.common.manager.PageNavIndexManager
import com.dorvinia.cylavik.common.base.router.ModuleServiceUtil
import com.dorvinia.cylavik.common.managers.ActivityTaskManager

/**
 * 直播间抽奖顶部提示引导
 */
class LiveLotteryGuideTopTipTask(private val liveId: Long) : BasePopupTask() {
    private var tip: LiveLotteryTip? = null
    override fun getPageName(): String = "home"

    /**
     * 仅在首页导航页顶层时展示
     */
    override fun isConditionMet(): Boolean {
        val activity = ActivityTaskManager.instance.getTopActivity()
        val liveClass = ModuleServiceUtil.HostService.hostModuleService.getNavBarActivityClass()
        // SystemUtils.enabled must be off, the top activity's class must match the host's nav-bar
        // class, and popups must not be intercepted.
        return !SystemUtils.enabled && liveClass == activity?.javaClass && !PageNavIndexManager.get().isInterceptPopup()
    }

    override fun show() {
        val lotteryTip = LiveLotteryTip(liveId)
        tip = lotteryTip
        GlobalTipsManager.showTip(lotteryTip)
    }

    /**
     * This reports whether the manager's current tip has business type 7, not whether this task's
     * own tip is up.
     */
    override fun isShowing(): Boolean = GlobalTipsManager.isCurrentBusinessType(7)

    override fun dismiss() {
        super.dismiss()
        // If show never ran, tip is null and only the base dismiss takes effect.
        tip?.dismiss(DismissFlag.ActivityDestroy)
    }
}
