/*
 * Handles Flutter requests to open native screens. The url is matched exactly against three route
 * strings, and the request is dispatched to the message, user or live module through
 * ModuleServiceUtil, launched from the current top activity. Ids arrive as strings in the JSON
 * params and are parsed to Long. An unmatched url opens nothing.
 */
package com.zalnera.flutter.router

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.applet.lizhi.flutter_applet_uikit.channel.base.NativePageJumpRouter
import com.zentezo.component.tekiapm.tracer.block.BlockTracer
import com.zentezo.navigator_lzflutter.router.internal.navigator.FlutterPageNavigator
import com.dorvinia.cylavik.common.base.router.ModuleServiceUtil
import org.json.JSONObject

object FlutterToNativePageRouter : NativePageJumpRouter {
    private var DemoPage = "public/native_demo"
    /**
     * Routes are compared with == against the whole url, so a url that carries a query or an extra
     * slash matches none of them.
     */
    private var privateChatPage = "chat/private"
    private var userPlusPage = "user/user_plus"
    private var liveRoomPage = "live/room"

    override fun jump(url: String, params: JSONObject?, requestCode: Int) {
        MethodTracer.i(102056)
        val activity = FlutterPageNavigator.getTopActivity()
        // Returning early here means no branch runs without an activity to launch from.
        if (activity == null || url.isBlank()) {
            MethodTracer.o(102056)
            return
        }
        if (url == privateChatPage) {
            // 跳转私信的用户Id
            val userId: Long = params?.optString("userId")?.toLongOrNull() ?: 0
            // optBoolean falls back to false when the key is missing or not a boolean.
            val isFromFlutter = params?.optBoolean("is_from_flutter") ?: false
            ModuleServiceUtil.MessageService.messageModule.startPrivateChatActivity(activity, userId, 0)
        } else if (url == userPlusPage) {
            // A missing, non-numeric or out-of-range id makes toLongOrNull return null, and a null
            // params object short-circuits too. Either way the id falls back to 0, so "123" gives
            // 123 and "12a" gives 0.
            val targetUserId: Long = params?.optString("userId")?.toLongOrNull() ?: 0
            val isFromFlutter = params?.optBoolean("is_from_flutter") ?: false
            ModuleServiceUtil.UserService.userModule.startUserPlusActivity(activity, targetUserId)
        } else if (url == liveRoomPage) {
            // liveId is parsed the same way, so a bad or absent value opens the live room with id
            // 0.
            val liveId: Long = params?.optString("liveId")?.toLongOrNull() ?: 0
            val isFromFlutter = params?.optBoolean("is_from_flutter") ?: false
            ModuleServiceUtil.LiveService.liveModule.startLivestudioActivity(activity, liveId)
        }
        MethodTracer.o(102056)
    }


}
