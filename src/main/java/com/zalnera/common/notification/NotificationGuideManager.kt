/*
 * Shows the notification guide dialog from app-wide activity resume callbacks while system
 * notifications are off, at most once per day for chat and once per day for live. The chat flags
 * record that the user has just left a private or stranger chat. When the home activity resumes
 * next, the chat prompt is shown. The live prompt needs callers to call setNeedLiveGuide(true) and
 * checkLiveStudioTask before the next resume. registerActivityLifecycleCallbacks must be called
 * once, with the Application, for anything to happen. All state is in plain fields of this object.
 */
package com.zalnera.common.notification

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zalnera.base.ext.isNotNull
import com.zalnera.common.disk.datastore.SharedPreferencesCommonUtils
import com.zalnera.common.utils.CommonNotificationUtils
import com.dorvinia.cylavik.common.base.cobubs.CommCobubEventUtils
import com.dorvinia.cylavik.common.base.router.ModuleServiceUtil
import com.dorvinia.cylavik.common.base.views.activitys.BaseActivity
import com.dorvinia.cylavik.authentication.ui.dialogs.SafeDialog
import com.dorvinia.cylavik.common.managers.ActivityTaskManager

/**
 * 描述推送引导类
 */
object NotificationGuideManager {

    /**
     * This flag lasts only until the next resume handled with notifications off. A resume of any
     * other activity clears it at the end of handleChatActivityResumed.
     */
    private var isPrivateChatShowing = false

    /**
     * Unlike the private flag, this one survives other activities and is cleared only when the
     * home activity resumes.
     */
    private var isStrangerChatShowing = false

    private var isLiveStudioShowing = false

    /**
     * Set from outside and cleared on the first resume handled with notifications off, whether or
     * not the dialog appeared.
     */
    private var needLiveGuide = false

    // One day
    private const val MAX_TIME_MILLS = 24 * 60 * 60 * 1000L

    private fun isNotificationEnabled(context: Context): Boolean {
        MethodTracer.i(48155)
        return CommonNotificationUtils.areNotificationsEnabled2(context).apply {
            MethodTracer.o(48155)
        }
    }

    /**
     * The check uses a strict greater-than. For example, if the guide was last shown at T, now = T
     * + 86,400,001 counts as expired, but exactly T + 86,400,000 does not.
     */
    private fun isGuideTimeExpired(guidTime: Long): Boolean {
        MethodTracer.i(48154)
        return (System.currentTimeMillis() - guidTime > MAX_TIME_MILLS).apply {
            MethodTracer.o(48154)
        }
    }

    private fun showGuideDialog(isFromLive: Boolean, currActivity: Activity?) {
        MethodTracer.i(48153)
        // Only a BaseActivity can host the dialog; for any other activity, or null, nothing is
        // shown.
        if (currActivity == null || currActivity !is BaseActivity) {
            MethodTracer.o(48153)
            return
        }
        SafeDialog(
            currActivity,
            NotificationEnableGuideDialog(
                currActivity,
                isFromLive
            )
        ).showSafely()
        MethodTracer.o(48153)
    }

    private fun handleChatActivityResumed(currActivity: Activity?) {
        MethodTracer.i(48151)
        val socialService = ModuleServiceUtil.SocialService.socialModuleService
        val privateChatActivityClass = socialService?.privateChatActivityClass
        // Activities are matched by their simple class name, so any class with the same simple
        // name also matches.
        if (privateChatActivityClass.isNotNull()
            && (privateChatActivityClass?.simpleName == currActivity?.javaClass?.simpleName)
        ) {
            isPrivateChatShowing = true
            MethodTracer.o(48151)
            return
        }

        val strangerChatActivityClass = socialService.strangerConversationActivityClass
        val homeActivityClass = ModuleServiceUtil.HostService.hostModuleService.navBarActivityClass
        if (strangerChatActivityClass.simpleName == currActivity?.javaClass?.simpleName) {
            isStrangerChatShowing = true
        } else if (homeActivityClass.simpleName == currActivity?.javaClass?.simpleName) {
            // Example: private chat, then home, with the last chat guide more than a day ago.
            // Resuming home sees isPrivateChatShowing still true, shows the chat dialog, and
            // stores the new time.
            if ((isStrangerChatShowing || isPrivateChatShowing) &&
                isGuideTimeExpired(
                    SharedPreferencesCommonUtils.getChatNotificationGuid()
                )
            ) {
                showGuideDialog(false, currActivity)
                // The timestamp and the exposure event are recorded right after the show request,
                // which starts the next one-day wait.
                SharedPreferencesCommonUtils.updateChatNotificationGuid()
                CommCobubEventUtils.sendPushTipsExposure(true)
            }
            isStrangerChatShowing = false
        }
        isPrivateChatShowing = false
        MethodTracer.o(48151)
    }

    private fun handleLiveActivityResumed(currActivity: Activity?) {
        MethodTracer.i(48152)
        if (needLiveGuide.not()) {
            MethodTracer.o(48152)
            return
        }
        // isLiveStudioShowing is set only by checkLiveStudioTask, so the live dialog needs both
        // that call and setNeedLiveGuide(true) before this resume.
        if (isLiveStudioShowing &&
            isGuideTimeExpired(
                SharedPreferencesCommonUtils.getLiveNotificationGuid()
            )
        ) {
            showGuideDialog(true, currActivity)
            SharedPreferencesCommonUtils.updateLiveNotificationGuid()
            CommCobubEventUtils.sendPushTipsExposure(false)
        }
        // Both live flags are reset every time this point is reached, so each arming covers a
        // single resume.
        isLiveStudioShowing = false
        needLiveGuide = false
        MethodTracer.o(48152)
    }

    fun registerActivityLifecycleCallbacks(application: Application) {
        MethodTracer.i(48150)
        application.registerActivityLifecycleCallbacks(object :
            Application.ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
                MethodTracer.i(48142)
                MethodTracer.o(48142)
            }

            override fun onActivityStarted(activity: Activity) {
                MethodTracer.i(48144)
                MethodTracer.o(48144)
            }

            override fun onActivityResumed(activity: Activity) {
                MethodTracer.i(48145)
                // Resumes with notifications on return here before any handler runs, so the flags
                // are neither set nor cleared during that time.
                val isEnable = isNotificationEnabled(application.applicationContext)
                if (isEnable) {
                    MethodTracer.o(48145)
                    return
                }
                // The chat check runs before the live check, and both can show a dialog on the
                // same resume.
                handleChatActivityResumed(activity)
                handleLiveActivityResumed(activity)
                MethodTracer.o(48145)
            }

            override fun onActivityPaused(activity: Activity) {
                MethodTracer.i(48146)
                MethodTracer.o(48146)
            }

            override fun onActivityStopped(activity: Activity) {
                MethodTracer.i(48147)
                MethodTracer.o(48147)
            }

            override fun onActivitySaveInstanceState(
                activity: Activity,
                outState: Bundle
            ) {
                MethodTracer.i(48143)
                MethodTracer.o(48143)
            }

            override fun onActivityDestroyed(activity: Activity) {
                MethodTracer.i(48148)
                MethodTracer.o(48148)
            }
        })
        MethodTracer.o(48150)
    }

    fun setNeedLiveGuide(need: Boolean) {
        needLiveGuide = need
    }

    fun checkLiveStudioTask() {
        MethodTracer.i(48149)
        ModuleServiceUtil.LiveService.liveModuleService?.let {
            val activityStack =
                ActivityTaskManager.instance.findActivities(it.liveStudioClass)
            if (activityStack.isNullOrEmpty().not()) {
                isLiveStudioShowing = true
            }
        }
        MethodTracer.o(48149)
    }
}
