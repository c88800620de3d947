package com.zentezo.component.tekiapm.tracer.page.activity.launch

import android.app.Activity
import android.app.Application
import android.content.Context
import com.zentezo.component.basetool.common.AppStateWatcher
import com.zentezo.component.tekiapm.core.HandlerHooker
import com.zentezo.component.tekiapm.logger.ApmLog
import com.zentezo.component.tekiapm.tracer.startup.internal.ActivityLifecycleCallbacksAdapter
import java.lang.ref.WeakReference

/**
 * Sets up the page-load timing (TracerModule's start, on the main thread): hooks the system's
 * activity handler (HandlerHooker) so launches and pauses reach [ActivityTimeCounterManager],
 * keeps the activity on screen for the report, and drops a transition when the app goes to the
 * background. Written from its caller (TracerModule).
 */
internal object ActivityLaunchCore : ActivityLifecycleCallbacksAdapter {

    private const val TAG = "ActivityLaunchCore"

    private var application: Application? = null
    private var resumed: WeakReference<Activity>? = null

    val currentActivity: Activity?
        get() = resumed?.get()

    val currentActivityName: String?
        get() = currentActivity?.javaClass?.name

    fun init(context: Context) {
        val app = context.applicationContext as? Application ?: context as? Application
        if (app == null) {
            ApmLog.w(TAG, "init failed, no Application")
            return
        }
        // once per Application (one per process)
        if (application === app) return
        application = app
        app.registerActivityLifecycleCallbacks(this)
        AppStateWatcher.addBackgroundWatcher {
            ActivityTimeCounterManager.onBackground()
        }
        HandlerHooker.doHook(app)
    }

    override fun onActivityResumed(activity: Activity) {
        resumed = WeakReference(activity)
    }

    override fun onActivityDestroyed(activity: Activity) {
        if (resumed?.get() === activity) {
            resumed = null
        }
    }
}
