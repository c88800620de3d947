/*
 * Decides whether a chat comment may be sent. It checks login first, then whether the user may
 * speak for the current host, and finally reports the sent text. It returns true only when every
 * check passes. Callers reach the shared instance through get() and call sendComment before the
 * comment actually goes out.
 */
package com.zentezo.zalnera.live.component.roomChat.util

import android.app.Activity
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.livebusiness.kotlin.common.buried.LiveBuriedReportUtil
import com.zentezo.zalnera.live.service.common.manager.StatusManager
import com.zentezo.zalnera.live.service.common.utils.LivePlayerHelper
import com.zalnera.base.utils.LoginUserInfoUtil
import com.dorvinia.cylavik.common.base.router.ModuleServiceUtil
import com.dorvinia.cylavik.common.base.utils.ShowUtils
import com.dorvinia.cylavik.common.managers.ActivityTaskManager
import com.dorvinia.cylavik.livebusiness.R
import com.dorvinia.cylavik.sdk.platformtools.ApplicationContext

class LiveRoomChatSendCommentUtils {

    fun getCurrentActivity(): Activity? {
        MethodTracer.i(3210)
        return ActivityTaskManager.instance.getCurrentActivity().also {
            MethodTracer.o(3210)
        }
    }

    /**
     * 发送弹幕 统一管理弹幕发送状态
     */
    fun sendComment(text: String): Boolean {
        MethodTracer.i(3209)
        // A logged-out user with an activity on top gets the login entrance for a result and
        // false. With no current activity, this branch is skipped and the ban check runs next.
        if (!LoginUserInfoUtil.isLoggedIn() && null != getCurrentActivity()) {
            ModuleServiceUtil.LoginService.loginModuleService.loginEntranceForResult(
                getCurrentActivity(),
                4098
            )
            MethodTracer.o(3209)
            return false
        }
        // The room status judges speaking rights from the current host id. When that check fails,
        // a banned-talk toast is shown and the send is refused.
        if (!StatusManager.getInstance().roomStatus.isStatusTypeOneInactive(LivePlayerHelper.getInstance().hostId)) {
            ShowUtils.showToastIfNotEmpty(
                ApplicationContext.getAppContext(),
                ApplicationContext.getAppContext()
                    .getString(R.string.live_permission_u_r_banned_talk_now)
            )
            MethodTracer.o(3209)
            return false
        }

        // The report runs only for a positive live id with an activity present. runCatching drops
        // any reporting exception, so true is still returned.
        if (LivePlayerHelper.getInstance().liveId > 0 && getCurrentActivity() != null) {
            runCatching {
                LiveBuriedReportUtil.reportInputSent(
                    text,
                    LivePlayerHelper.getInstance().onlineCount,
                    LivePlayerHelper.getInstance().liveId
                )
            }
        }
        MethodTracer.o(3209)
        return true
    }

    companion object {
        private var instance = LiveRoomChatSendCommentUtils()

        /**
         * Returns the instance created when the companion is first initialized, so callers share
         * it.
         */
        fun get(): LiveRoomChatSendCommentUtils {
            MethodTracer.i(3208)
            return instance.also {
                MethodTracer.o(3208)
            }
        }
    }
}
