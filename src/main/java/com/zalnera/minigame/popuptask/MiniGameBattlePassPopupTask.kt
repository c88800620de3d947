/*
 * Defines the battle pass web popup. It is exclusive, cannot be cancelled and uses a fixed home
 * priority. It may show only while the nav-bar activity is on top, has window focus and is showing
 * the home game tab.
 */
package com.zalnera.minigame.popuptask

import com.zalnera.base.dialogmanager.HomePopupPriority
import com.zalnera.common.popuptask.WebPopupTask
import com.dorvinia.cylavik.common.base.router.ModuleServiceUtil
import com.dorvinia.cylavik.common.managers.ActivityTaskManager

/**
 * 小游戏挑战打卡弹窗任务
 */
class MiniGameBattlePassPopupTask(action: String?, params: Map<String, Any>? = null) : WebPopupTask(action, params) {
    /**
     * Returned by getPageName, so this popup is tied to the home tab.
     */
    private val tabName = "home"

    init {
        isExclusive = true
        isCancelable = false
        priority = HomePopupPriority.miniGameBattlePassPriority
    }

    /**
     * The checks short-circuit in order. Checking activity != null first lets hasWindowFocus be
     * called through a smart cast. Comparing with == true turns a null firstChargeService, or a
     * null result from it, into false.
     */
    override fun isConditionMet(): Boolean {
        val activity = ActivityTaskManager.instance.findTopAliveActivity()
        return ModuleServiceUtil.HostService.hostModuleService.navBarActivityClass == activity?.javaClass &&
                activity != null &&
                activity.hasWindowFocus() &&
                ModuleServiceUtil.LiveService.firstChargeService?.isHomeGameTabVisible(activity) == true
    }

    override fun getPageName(): String {
        return tabName
    }
}
