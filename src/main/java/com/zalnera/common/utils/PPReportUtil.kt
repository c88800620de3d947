package com.zalnera.common.utils

import android.content.Context
import com.dorvinia.cylavik.common.base.router.ModuleServiceUtil
import com.zentezo.zalnera.user.R
import com.zentezo.zalnera.user.setting.main.ui.activity.UserSettingAboutActivity

/**
 * Reports a trend or a comment from the trend screens' "more" menus, a live room or a room's user. The tree names no report
 * request and no report page of its own, so each report opens the one complaint page the app has
 * (the about screen's complaints guidelines, [UserSettingAboutActivity.URL_COMPLAINT]) in the app's
 * web view, as the about screen does. Written from its callers (declared nowhere in the tree).
 */
object PPReportUtil {

    @JvmStatic
    fun reportTrend(context: Context, trendId: Long, authorId: Long) = openComplaintPage(context)

    @JvmStatic
    fun reportComment(context: Context, trendId: Long, commentId: Long, authorId: Long) =
        openComplaintPage(context)

    @JvmStatic
    fun reportTrendComment(context: Context, trendId: Long, commentId: Long, authorId: Long) =
        openComplaintPage(context)

    /** Reports a live room (its bulletin dialog's report button). */
    @JvmStatic
    fun report(context: Context, liveId: Long, roomId: Long) = openComplaintPage(context)

    /** Reports a user of a live room (the room's user card's "more" menu). */
    @JvmStatic
    fun reportUser(context: Context, liveId: Long, userId: Long) = openComplaintPage(context)

    private fun openComplaintPage(context: Context) {
        context.startActivity(
            ModuleServiceUtil.HostService.hostModuleService.getWebViewActivityIntent(
                context, UserSettingAboutActivity.URL_COMPLAINT, context.getString(R.string.complaint)
            )
        )
    }
}
