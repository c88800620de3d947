/*
 * Tracks activity lifecycles for the app by registering itself on the Application in init.
 * Creation, resume and destroy events go to one shared ActivityDirectionWatcher, which
 * getActivityDirection queries for a given activity. Each created FragmentActivity also gets its
 * own FragmentLifecycleListener, so fragment lifecycles are observed as well.
 */
package com.zentezo.component.tekiapm.tracer.page

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle

import androidx.fragment.app.FragmentActivity

import com.zentezo.component.tekiapm.logger.ApmLog
import com.zentezo.component.tekiapm.tracer.page.activity.watch.ActivityDirectionWatcher
import com.zentezo.component.tekiapm.tracer.page.fragment.FragmentLifecycleListener

/**
 *@description: 页面生命周期监听器，用于监听 Activity 页面生命周期，从而感知用户的页面交互
 */
internal object ActivityLifecycleListener : Application.ActivityLifecycleCallbacks {

    private const val TAG = "ActivityLifecycleListener"

    const val EVENT_INFRA_TEKI_APM_PAGE_LOAD = "EVENT_INFRA_TEKI_APM_PAGE_LOAD"

    /**
     * 页面跳转不确定
     */
    const val DIRECTION_UNKNOWN = -1

    /**
     * 进入到该页面
     */
    const val DIRECTION_ENTER = 0

    /**
     * 从该页面返回
     */
    const val DIRECTION_BACK = 1

    /**
     * One watcher serves every activity, so its state spans the whole activity stack.
     */
    private val activityDirectionWatcher = ActivityDirectionWatcher()

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        activityDirectionWatcher.onActivityCreated(activity, savedInstanceState)
        (activity as? FragmentActivity)?.supportFragmentManager
            ?.registerFragmentLifecycleCallbacks(FragmentLifecycleListener(), true)
    }

    override fun onActivityStarted(activity: Activity) {}

    override fun onActivityResumed(activity: Activity) {
        activityDirectionWatcher.onActivityResumed(activity)
    }

    override fun onActivityPaused(activity: Activity) {}
    override fun onActivityStopped(activity: Activity) {}

    override fun onActivitySaveInstanceState(
        activity: Activity,
        outState: Bundle
    ) {
    }

    override fun onActivityDestroyed(activity: Activity) {
        activityDirectionWatcher.onActivityDestroyed(activity)
    }

    fun getActivityDirection(activity: Activity): Int {
        return activityDirectionWatcher.getActivityDirection(activity)
    }

    fun init(context: Context) {
        // A non-Application context is logged and ignored, so no callbacks are registered.
        if (context !is Application) {
            ApmLog.w(TAG, "init failed, context is not Application")
            return
        }
        context.registerActivityLifecycleCallbacks(this)
    }
}
