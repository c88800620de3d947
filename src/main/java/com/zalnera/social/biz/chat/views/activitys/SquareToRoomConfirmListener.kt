/*
 * Handles the answer from SquareToRoomDialog. Both answers report EVENT_MY_IM_LIVE_TOAST_CLICK,
 * with actionType "1" for going to the room and "2" for declining. Only going to the room then
 * opens the live studio for liveId and the user's id.
 */
package com.zalnera.social.biz.chat.views.activitys

import com.zentezo.spider.buried.point.manager.SpiderBuriedPointManager
import com.zalnera.social.biz.chat.views.widget.SquareToRoomDialog
import com.dorvinia.cylavik.common.base.modules.ModuleServiceHub
import com.dorvinia.cylavik.common.base.models.bean.SimpleUser
import org.json.JSONObject

class SquareToRoomConfirmListener constructor(
    private val activity: TrendSquarePrivateChatActivity,
    private val liveId: Long,
    private val user: SimpleUser
) : Function2<SquareToRoomDialog, Boolean, Boolean> {
    override fun invoke(dialog: SquareToRoomDialog, isToRoom: Boolean): Boolean {
        if (isToRoom) {
            val map = mapOf("actionType" to "1")
            // runCatching swallows any failure of the report, so the live studio launch below
            // still runs.
            runCatching {
                SpiderBuriedPointManager.get().reportEvent("EVENT_MY_IM_LIVE_TOAST_CLICK", JSONObject(map), false)
            }
            ModuleServiceHub.LiveServices.liveModuleService.startLiveStudioActivity(
                activity, liveId,
                user.userId
            )
        } else {
            val map = mapOf("actionType" to "2")
            runCatching {
                SpiderBuriedPointManager.get().reportEvent("EVENT_MY_IM_LIVE_TOAST_CLICK", JSONObject(map), false)
            }
        }
        // Returns true for both answers.
        return true
    }

}
