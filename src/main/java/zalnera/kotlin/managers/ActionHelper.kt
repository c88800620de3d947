/*
 * Routes an Action to a bottom-navigation tab of the home page. If the user is not logged in, it
 * opens login instead, and it minimizes any live room first through an EventBus event.
 * handleAction is the entry point: it checks the live module service, maps the action type to a
 * tab index, reads an optional sub-tab id from the action's extra data, and starts the activity
 * built by JumpHomePageHelper. The two small helpers expose the same live-room checks to callers
 * that only need to query or minimize.
 */
package zalnera.kotlin.managers

import android.content.Context
import com.zalnera.base.utils.LoginUserInfoUtil
import com.dorvinia.cylavik.R
import com.dorvinia.cylavik.activities.JumpHomePageHelper
import com.dorvinia.cylavik.common.base.events.live.LiveStudioMinRoomEvent
import com.dorvinia.cylavik.common.base.models.bean.action.Action
import com.dorvinia.cylavik.common.base.router.ModuleServiceUtil
import com.dorvinia.cylavik.common.base.utils.PPResUtil
import com.dorvinia.cylavik.common.base.utils.ShowUtils
import org.greenrobot.eventbus.EventBus
import zalnera.kotlin.delegates.NavBottomBarDelegate

object ActionHelper {

    fun isInLiveRoom(): Boolean {
        return ModuleServiceUtil.LiveService.liveCommonModuleService.inLiveRoom()
    }

    /**
     * Does nothing when isMyselfOnLine is true; otherwise posts one minimize event if the user is
     * either live or inside a room.
     */
    fun miniLiveRoomIfLive() {
        ModuleServiceUtil.LiveService.liveCommonModuleService.let { liveCommonModuleService ->
            if (liveCommonModuleService.isMyselfOnLine) return

            if (liveCommonModuleService.isLiveing() || liveCommonModuleService.inLiveRoom()) {
                EventBus.getDefault().post(LiveStudioMinRoomEvent())
            }
        }
    }

    fun handleAction(context: Context, action: Action) {

        if (!LoginUserInfoUtil.isLoggedIn()) {
            ModuleServiceUtil.LoginService.loginModuleService.loginEntrance(context)
        } else {
            // If the live service is null, the whole block is skipped and no navigation happens.
            ModuleServiceUtil.LiveService.liveCommonModuleService?.let { liveCommonModuleService ->
                if (liveCommonModuleService.isMyselfOnLine) {
                    ShowUtils.showToastIfNotEmpty(
                        context,
                        PPResUtil.getString4(R.string.live_user_cannot_mini_and_action_fail)
                    )
                    // Because let is inline, this return leaves handleAction itself, so the user
                    // sees the toast and no tab switch happens.
                    return
                }

                if (liveCommonModuleService.isLiveing()) {
                    EventBus.getDefault().post(LiveStudioMinRoomEvent())
                }

                if (liveCommonModuleService.inLiveRoom()) {
                    // 如果存在直播间则先离开直播间
                    EventBus.getDefault().post(LiveStudioMinRoomEvent())
                }

                // Any type not listed here, such as 0, falls back to the home tab.
                val index = when (action.type) {
                    69 -> NavBottomBarDelegate.TAB_MESSAGE
                    85 -> NavBottomBarDelegate.TAB_HOME
                    2693 -> NavBottomBarDelegate.TAB_TREND_SQUARE
                    2698 -> NavBottomBarDelegate.TAB_LIMIT_LIKE_CALL
                    else -> NavBottomBarDelegate.TAB_HOME
                }
                val intent = JumpHomePageHelper.createNavBarIntent(context).apply {
                    putExtra("nav_push_index", index)
                    var tabId: String? = action.extraData?.optString("subTabOptionId", "")
                    // The scene fallback applies only to type 69; with an empty subTabOptionId and
                    // a scene of "abc", the intent carries "abc" as the sub-tab id.
                    if (tabId.isNullOrEmpty() && action.type == 69) {
                        // subTabOptionId 为空时取 scene 字段
                        tabId = action.extraData?.optString("scene", "")
                    }
                    if (!tabId.isNullOrEmpty()) {
                        putExtra("nav_push_sub_tab_id", tabId)
                    }
                }
                context.startActivity(intent)
            }
        }
    }
}
