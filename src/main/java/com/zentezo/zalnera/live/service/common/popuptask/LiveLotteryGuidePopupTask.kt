/*
 * Shows the lottery guide as a web popup on the home page, and only when the host's nav-bar
 * activity is on top. Display itself is left to WebPopupTask. After it, the guide is recorded as
 * shown through LiveMmKvUtils.
 */
package com.zentezo.zalnera.live.service.common.popuptask

import com.zentezo.zalnera.live.service.common.utils.LiveMmKvUtils
import com.zalnera.base.utils.SystemUtils
import com.zalnera.common.manager.PageNavIndexManager
import com.zalnera.common.popuptask.WebPopupTask
import com.dorvinia.cylavik.common.base.router.ModuleServiceUtil
import com.dorvinia.cylavik.common.managers.ActivityTaskManager

/**
 * 直播间抽奖引导气泡
 *
 * @see [com.zalnera.common.popuptask.WebPopupTask]
 */
class LiveLotteryGuidePopupTask(
    action: String?,
    params: Map<String, Any>? = null
) : WebPopupTask(action, params) {
    override fun getPageName(): String = "home"

    /**
     * 仅在首页导航页顶层时展示
     */
    override fun isConditionMet(): Boolean {
        // All three must hold: SystemUtils.enabled is off, the top activity's class is the nav-bar
        // class, and PageNavIndexManager is not intercepting popups.
        return !SystemUtils.enabled && ModuleServiceUtil.HostService.hostModuleService.getNavBarActivityClass() == ActivityTaskManager.instance.getTopActivity()?.javaClass && !PageNavIndexManager.get().isInterceptPopup()
    }

    override fun show() {
        super.show()
        // The mark runs after the base show returns, whatever that call did.
        LiveMmKvUtils.markLotteryGuideShown()
    }
}
