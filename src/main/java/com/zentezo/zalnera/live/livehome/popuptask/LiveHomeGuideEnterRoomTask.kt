/*
 * Turns a GuideEnterRoomPopup push into a global tip for the home page through the BasePopupTask
 * overrides. showPopup copies the push fields into a LiveGuideEnterRoomPush and passes it to
 * GlobalTipsManager. isConditionMet allows showing only on the focused nav-bar activity. isShowing
 * keeps no flag of its own and asks GlobalTipsManager for its current business type instead.
 */
package com.zentezo.zalnera.live.livehome.popuptask

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.live.livehome.translate.LiveHomeDataTranslate
import com.zentezo.zalnera.live.service.common.bean.LiveGuideEnterRoomPush
import com.dordalio.protocol.common.GuideEnterRoomPopup
import com.zalnera.base.dialogmanager.BasePopupTask
import com.zalnera.common.globaltips.manager.GlobalTipsManager
import com.dorvinia.cylavik.common.base.router.ModuleServiceUtil
import com.dorvinia.cylavik.common.managers.ActivityTaskManager

class LiveHomeGuideEnterRoomTask(private val pushData: GuideEnterRoomPopup) : BasePopupTask() {
    private val pageName = "home"

    override fun getPageName(): String {
        return pageName
    }

    override fun showPopup() {
        MethodTracer.i(10179)
        // The timestamp is taken when showPopup runs, not when the push was built, and the label
        // is converted through LiveHomeDataTranslate.toLiveIconText.
        val data = LiveGuideEnterRoomPush(
            pushData.liveId,
            pushData.enterRoomDesc,
            pushData.name,
            pushData.cover,
            pushData.type,
            pushData.countdown,
            System.currentTimeMillis(),
            pushData.userId,
            pushData.buttonText,
            LiveHomeDataTranslate.toLiveIconText(pushData.label)
        )
        // Clipping is turned off before the tip is shown, and the chained call relies on
        // setClipEnable returning the manager.
        GlobalTipsManager.setClipEnable(false).showTip(data, true)

        MethodTracer.o(10179)
    }

    override fun isConditionMet(): Boolean {
        MethodTracer.i(10180)
        val activity = ActivityTaskManager.instance.findTopAliveActivity()
        val window = ModuleServiceUtil.HostService.hostModuleService
        // If there is no top activity, the class comparison sees null, and the activity != null
        // check still keeps the result false. An unfocused home activity also fails.
        val isHome = window.getNavBarActivityClass() == activity?.javaClass && activity != null && activity.hasWindowFocus()
        MethodTracer.o(10180)
        return isHome
    }

    override fun isShowing(): Boolean {
        MethodTracer.i(10181)
        val on = GlobalTipsManager.isCurrentBusinessType(3)
        MethodTracer.o(10181)
        return on
    }
}
