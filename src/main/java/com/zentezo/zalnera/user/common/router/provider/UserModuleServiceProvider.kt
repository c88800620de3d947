/*
 * Implements IUserModuleService so that callers can reach the user module's screens through the
 * interface alone. The get methods and startUserPlusIntent build Intents and leave launching to
 * the caller. The start methods launch the screen themselves. The two privacy-dialog checks look
 * at the activities ActivityTaskManager tracks, and reportTrendListItemAppClick forwards a click
 * report. Each method brackets its work with MethodTracer.i and MethodTracer.o using its own
 * number, and every return path, early returns included, calls o first. The class keeps no state
 * of its own.
 */
package com.zentezo.zalnera.user.common.router.provider

import android.content.Context
import android.content.Intent

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.user.other.ui.activity.TestComposeActivity
import com.zentezo.zalnera.user.other.ui.activity.UserOtherFeedBackActivity
import com.zentezo.zalnera.user.other.ui.activity.UserOtherFeedBackTypeActivity
import com.zentezo.zalnera.user.ui.other.activity.PrivacyDialogActivity
import com.zentezo.zalnera.user.other.ui.activity.UserOtherQRCodeActivity
import com.zentezo.zalnera.user.profile.buriedPoint.UserBuriedReportUtil
import com.zentezo.zalnera.user.profile.ui.activity.UserProfileChangeUserInfoActivity
import com.zentezo.zalnera.user.profile.ui.activity.UserProfileUserNoteActivity
import com.zentezo.zalnera.user.profile.ui.activity.UserProfileUserPlusHomeActivity
import com.zentezo.zalnera.user.setting.main.ui.activity.UserSettingAccountSecurityListActivity
import com.zentezo.zalnera.user.setting.main.ui.activity.UserSettingPromptDiagnosisActivity
import com.zentezo.zalnera.user.setting.main.ui.activity.UserSettingSettingsActivity
import com.zentezo.zalnera.user.setting.privacy.ui.activity.UserPrivacyPermissionSetActivity
import com.zentezo.zalnera.user.setting.privacy.ui.activity.UserPrivacyRecentlyEnterRoomActivity
import com.zentezo.zalnera.user.setting.privacy.ui.activity.UserPrivacyThirdAccountActivity
import com.dorvinia.cylavik.common.base.router.provider.user.IUserModuleService
import com.dorvinia.cylavik.common.managers.ActivityTaskManager

/**
 * Stateless, so one instance can serve any number of callers.
 */
class UserModuleServiceProvider : IUserModuleService {

    /**
     * All six arguments reach UserOtherFeedBackActivity.intentFor in the same order, and the
     * returned Intent is not started here.
     */
    override fun getFeedBackIntent(
        context: Context,
        cid: Int,
        content: String?,
        contact: String?,
        proid: Int,
        fromWhere: Int
    ): Intent {
        MethodTracer.i(31257)
        val intentFor = UserOtherFeedBackActivity.intentFor(
            context,
            cid,
            content,
            contact,
            proid,
            fromWhere
        )
        MethodTracer.o(31257)
        return intentFor

    }

    /**
     * Carries content and contact through to the feedback-type screen, and the caller launches the
     * Intent.
     */
    override fun getFeedBackType(
        context: Context,
        content: String?,
        contact: String?,
        fromWhere: Int
    ): Intent {
        MethodTracer.i(31258)
        val intentFor = UserOtherFeedBackTypeActivity.intentFor(context, content, contact, fromWhere)
        MethodTracer.o(31258)
        return intentFor
    }

    /**
     * Targets the same activity as getFeedBackType but uses the two-argument intentFor, so no
     * content or contact is passed.
     */
    override fun getFeddBackTypeIntent(context: Context, fromWhere: Int): Intent {
        MethodTracer.i(31259)
        val intentFor = UserOtherFeedBackTypeActivity.intentFor(context, fromWhere)
        MethodTracer.o(31259)
        return intentFor
    }

    override fun getAccountSecurityListActivityIntent(context: Context): Intent {
        MethodTracer.i(31260)
        // The second argument is fixed at 2, so callers of this method cannot choose it.
        val intentFor = UserSettingAccountSecurityListActivity.intentFor(context, 2)
        MethodTracer.o(31260)
        return intentFor
    }

    /**
     * Opens the dialog without checking for one already open; checkPrivacyDialogActivity is the
     * variant that checks first.
     */
    override fun startPrivacyDialogActivity(context: Context) {
        MethodTracer.i(31261)
        PrivacyDialogActivity.start(context)
        MethodTracer.o(31261)
    }

    /**
     * Like the overload above, this launches unconditionally, passing modifyContent and
     * modifyTitle to PrivacyDialogActivity.start.
     */
    override fun startPrivacyDialogActivity(
        context: Context,
        modifyContent: String,
        modifyTitle: String
    ) {
        MethodTracer.i(31262)
        PrivacyDialogActivity.start(context, modifyContent, modifyTitle)
        MethodTracer.o(31262)
    }

    /**
     * Reports whether any PrivacyDialogActivity is currently tracked by
     * ActivityTaskManager. A null result and an empty list both count as "no dialog".
     */
    override fun checkPrivacyDialogExist(): Boolean {
        MethodTracer.i(31263)
        val activities = ActivityTaskManager.instance
            .findActivities(PrivacyDialogActivity::class.java)
        if (activities != null && activities.isNotEmpty()) {
            // o must run before the early return so the i and o calls stay paired.
            MethodTracer.o(31263)
            return true
        }
        MethodTracer.o(31263)
        return false

    }

    /**
     * A null context makes this a no-op. For example, if findActivities returns null or an empty
     * list, the dialog is started, but a one-element list returns without starting anything. The
     * dialog always opens through the no-argument start, so it gets no modify title or content.
     */
    override fun checkPrivacyDialogActivity(context: Context?) {
        MethodTracer.i(31264)
        if (context != null) {
            val activities = ActivityTaskManager.instance
                .findActivities(PrivacyDialogActivity::class.java)
            if (activities != null && activities.isNotEmpty()) {
                // Closes the trace before leaving early, matching the final o on the normal path.
                MethodTracer.o(31264)
                return
            }
            PrivacyDialogActivity.start(context)
        }
        MethodTracer.o(31264)
    }

    /**
     * Builds the Intent only; the caller decides when to start it.
     */
    override fun getPromptDiagnosisActivityInent(context: Context): Intent {
        MethodTracer.i(31265)
        val intentFor = UserSettingPromptDiagnosisActivity.intentFor(context)
        MethodTracer.o(31265)
        return intentFor
    }

    /**
     * Every startUserPlusActivity overload quietly does nothing when context is null.
     */
    override fun startUserPlusActivity(context: Context?, userId: Long) {
        MethodTracer.i(31266)
        if (context != null) {
            context.startActivity(
                UserProfileUserPlusHomeActivity.intentFor(context, userId)
            )
        }
        MethodTracer.o(31266)
    }

    override fun startUserPlusActivity(context: Context?, userId: Long, source: String?) {
        MethodTracer.i(31267)
        if (context != null) {
            context.startActivity(
                UserProfileUserPlusHomeActivity.intentFor(context, userId, source)
            )
        }
        MethodTracer.o(31267)
    }

    /**
     * Kotlin tells this overload apart from the flag one by the type of the fourth argument.
     * Passing 1 picks this one, which goes through intentForTabJump, while passing "x" or a null
     * literal picks the String? flag overload, because Int cannot be null.
     */
    override fun startUserPlusActivity(
        context: Context?,
        userId: Long,
        source: String?,
        jumpAction: Int
    ) {
        MethodTracer.i(31268)
        if (context != null) {
            context.startActivity(
                UserProfileUserPlusHomeActivity.intentForTabJump(
                    context,
                    userId,
                    source,
                    jumpAction
                )
            )
        }
        MethodTracer.o(31268)
    }

    /**
     * Unlike the start overloads, this does not check context for null. It hands the context
     * straight to intentFor and returns the Intent for the caller to launch.
     */
    override fun startUserPlusIntent(context: Context?, userId: Long, source: String?): Intent {
        MethodTracer.i(31269)
        val intentFor = UserProfileUserPlusHomeActivity.intentFor(context, userId, source)
        MethodTracer.o(31269)
        return intentFor
    }

    override fun startUserPlusActivity(context: Context?, userId: Long, source: String?, flag: String?) {
        MethodTracer.i(31270)
        if (context != null) {
            context.startActivity(
                UserProfileUserPlusHomeActivity.intentFor(context, userId, source, flag)
            )
        }
        MethodTracer.o(31270)
    }

    /**
     * skillName is forwarded as the third argument of intentForWithSeverName.
     */
    override fun startUserPlusActivityWithSeverName(context: Context?, userId: Long, skillName: String?) {
        MethodTracer.i(31271)
        if (context != null) {
            context.startActivity(
                UserProfileUserPlusHomeActivity.intentForWithSeverName(context, userId, skillName)
            )
        }
        MethodTracer.o(31271)
    }

    /**
     * clearTop goes unchanged to UserSettingSettingsActivity.intentFor, and the Intent is started
     * at once from the given context.
     */
    override fun startSettingActivity(context: Context, clearTop: Boolean) {
        MethodTracer.i(31272)
        context.startActivity(
            UserSettingSettingsActivity.intentFor(
                context,
                clearTop
            )
        )
        MethodTracer.o(31272)
    }

    override fun startQRCodeActivity(context: Context) {
        MethodTracer.i(31273)
        context.startActivity(
            UserOtherQRCodeActivity.intentFor(context)
        )
        MethodTracer.o(31273)
    }

    override fun startChangeUserInfoActivity(context: Context) {
        MethodTracer.i(31274)
        context.startActivity(UserProfileChangeUserInfoActivity.intentFor(context))
        MethodTracer.o(31274)
    }

    /**
     * Launches nothing; it only passes trendId to UserBuriedReportUtil.reportDynamicContentClick.
     */
    override fun reportTrendListItemAppClick(trendId: Long) {
        MethodTracer.i(31275)
        UserBuriedReportUtil.reportDynamicContentClick(trendId)
        MethodTracer.o(31275)
    }

    override fun startPrivacyRecentlyEnterRoom(context: Context) {
        MethodTracer.i(31276)
        // A plain explicit Intent with no extras, which also holds for the two privacy screens
        // below.
        context.startActivity(
            Intent(
                context,
                UserPrivacyRecentlyEnterRoomActivity::class.java
            )
        )
        MethodTracer.o(31276)
    }

    override fun startPrivacyPermissionSet(context: Context) {
        MethodTracer.i(31277)
        context.startActivity(
            Intent(
                context,
                UserPrivacyPermissionSetActivity::class.java
            )
        )
        MethodTracer.o(31277)
    }

    override fun startPrivacyThirdAccount(context: Context) {
        MethodTracer.i(31278)
        context.startActivity(
            Intent(
                context,
                UserPrivacyThirdAccountActivity::class.java
            )
        )
        MethodTracer.o(31278)
    }

    override fun startUserNote(context: Context, userId: Long, source: String) {
        MethodTracer.i(31279)
        // Launching is delegated to UserProfileUserNoteActivity.start, which receives userId and
        // source.
        UserProfileUserNoteActivity.start(context, userId, source)
        MethodTracer.o(31279)
    }

    override fun startTestComposeActivity(context: Context) {
        MethodTracer.i(31280)
        // Opens the Compose screen with an explicit Intent carrying no extras.
        context.startActivity(Intent(context,TestComposeActivity::class.java))
        MethodTracer.o(31280)
    }
}
