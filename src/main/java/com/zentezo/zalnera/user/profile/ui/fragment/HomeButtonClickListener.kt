/*
 * Handles the other-user profile buttons through the fragment. Follow, chat and live-state clicks
 * each run their action through the fragment or module services, then send a click report keyed by
 * the fragment's userId. The live-state path is the involved one. It needs the state unlocked and
 * a non-empty action string on liveFollowUser. It resets the live-home exposure report, parses the
 * string as JSON into an Action and dispatches it.
 */
package com.zentezo.zalnera.user.profile.ui.fragment

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.user.profile.buriedPoint.UserBuriedReportUtil
import com.zentezo.zalnera.user.profile.ui.widget.OtherUserProfileButtonsView
import com.zalnera.base.model.beans.LiveHomeExposureSource
import com.dorvinia.cylavik.common.base.models.bean.action.Action
import com.dorvinia.cylavik.common.base.router.ModuleServiceUtil
import com.dorvinia.cylavik.lzlogan.Logz
import org.json.JSONException
import org.json.JSONObject

class HomeButtonClickListener(private val fragment: UserProfileHomeFragment) : OtherUserProfileButtonsView.OnButtonClickListener {


    override fun onFollowButtonClick() {
        MethodTracer.i(32542)
        fragment.followUser()
        UserBuriedReportUtil.reportFollowClick(fragment.userId)
        MethodTracer.o(32542)
    }

    override fun onChatButtonClick() {
        MethodTracer.i(32543)
        //进入聊天
        ModuleServiceUtil.SocialService.socialModuleService.startPrivateChatActivity(fragment.context, fragment.userId, "info")
        UserBuriedReportUtil.reportChatClick(fragment.userId)
        // When the profile was opened from livehome, the hosting activity is finished after the
        // chat is started.
        if ("livehome" == fragment.fromPage) {
            fragment.activity?.finish()
        }
        MethodTracer.o(32543)
    }

    override fun onLiveStateButtonClick() {
        MethodTracer.i(32544)
        try {
            if (!fragment.isLiveStateLocked) {
                if (!fragment.liveFollowUser?.action.isNullOrEmpty()) {
                    ModuleServiceUtil.LiveService.liveCommonModuleService.resetLiveHomeReport(
                        "", "personalpage",
                        LiveHomeExposureSource.ComeServerSource.ofTypeAndMap(
                            2, mapOf<String, Any?>(
                                "tgtUid" to (fragment.liveFollowUser?.id ?: 0L)
                            )
                        )
                    )

                    // Malformed JSON throws a JSONException, which is caught below and logged, so
                    // neither the action nor its report runs; a null parse result also skips both.
                    val action = Action.parseJson(JSONObject(fragment.liveFollowUser?.action ?: ""), "")
                    if (action != null) {
                        ModuleServiceUtil.HostService.actionService
                            .action(action, fragment.context, "")
                        UserBuriedReportUtil.reportInteractivePlayClick(fragment.userId,
                            fragment.liveFollowUser?.status ?: "")
                    }
                }

            }
        } catch (e: JSONException) {
            Logz.e(e)
        }
        MethodTracer.o(32544)
    }
}
