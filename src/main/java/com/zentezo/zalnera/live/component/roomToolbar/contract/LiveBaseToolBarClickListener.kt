/*
 * Supplies default handling for the live room toolbar callbacks. Most callbacks do nothing, so a
 * subclass overrides only the ones it needs. The private chat button is the exception: it checks
 * login first and, only when no login dialog appeared, opens the room conversation screen and
 * reports the entrance click with the current live id and online count.
 */
package com.zentezo.zalnera.live.component.roomToolbar.contract

import android.content.Context

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.live.service.common.buriedPoint.LiveCobubEventUtils
import com.zentezo.zalnera.live.service.common.utils.LivePlayerHelper
import com.zentezo.zalnera.live.service.roomChat.bean.LiveEmotion
import com.zalnera.common.manager.login.LoginDialogManager
import com.dorvinia.cylavik.common.base.models.bean.LiveGiftProduct
import com.dorvinia.cylavik.common.base.router.ModuleServiceUtil

/**
 * 直播间专用 工具栏 的事件实现类，各方法默认为空实现
 */
public abstract class LiveBaseToolBarClickListener : LiveIToolBarClickListener {
    override fun onSend(msg: String?) {}

    override fun onEmotionClick(info: LiveEmotion?) {}

    override fun privateChatBtnClick(context: Context) {
        MethodTracer.i(8863)
        // A true result means a login dialog was shown, so chat is neither opened nor reported;
        // the tracer exit call runs on this early path too.
        if (LoginDialogManager.showLoginDialogForContext(context)) {
            MethodTracer.o(8863)
            return
        }
        // If the social module service is null, nothing opens, but the click below is still
        // reported.
        ModuleServiceUtil.SocialService.socialModuleService?.startLiveRoomConversationActivity(context);
        //埋点
        LiveCobubEventUtils.reportMessageEntranceClick(LivePlayerHelper.getInstance().liveId,LivePlayerHelper.getInstance().onlineCount)
        MethodTracer.o(8863)
    }

    override fun onGetLiveUserInfor() {}

    override fun liveMicClick() {}

    override fun onKeyboardStateChange(status: Boolean): Boolean {
        return false;
    }

    /**
     * By default only the tracer calls run and no gift action happens.
     */
    override fun onConvenientGiftClick(giftProduct: LiveGiftProduct) {
        MethodTracer.i(8864)
        MethodTracer.o(8864)
    }

    override fun onPPEmotionClick() {}
}
