/*
 * Tracks the app's live activities and a count of started ones, through one set of lifecycle
 * callbacks that initialize registers. Until initialize runs, the list stays empty and the count
 * stays at zero. The count answers isApplicationForeground. finishAllActivities finishes every
 * tracked activity and empties the list.
 */
package com.zentezo.component.tekiapm.crash.util

import android.app.Activity
import android.app.Application
import android.os.Bundle
import java.util.LinkedList

/**
 * Keeps the app's live activities and whether one is started, for the crash handlers (the app
 * state in a tombstone; finishing the activities before the process ends). Written from its callers.
 */
class ActivityMonitor private constructor() {

    private val activities = LinkedList<Activity>()
    private var started = 0
    private var initialized = false

    @Synchronized
    fun initialize(application: Application) {
        // Registering a second time would count each start twice and add each activity twice.
        if (initialized) return
        initialized = true
        application.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
                // Newest first. The list's own lock is shared with finishAllActivities, so a
                // finish pass never sees it change.
                synchronized(activities) { activities.addFirst(activity) }
            }

            override fun onActivityStarted(activity: Activity) {
                started++
            }

            override fun onActivityResumed(activity: Activity) {}
            override fun onActivityPaused(activity: Activity) {}

            override fun onActivityStopped(activity: Activity) {
                // Kept at zero or above, so a stop without a counted start (an activity started
                // before initialize) cannot make the count negative.
                if (started > 0) started--
            }

            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

            override fun onActivityDestroyed(activity: Activity) {
                synchronized(activities) { activities.remove(activity) }
            }
        })
    }

    fun isApplicationForeground(): Boolean = started > 0

    fun finishAllActivities() {
        synchronized(activities) {
            for (activity in activities) {
                activity.finish()
            }
            // Empties the list at once instead of waiting for each onActivityDestroyed; later
            // remove calls then find nothing.
            activities.clear()
        }
    }

    companion object {
        private val instance = ActivityMonitor()

        @JvmStatic
        fun getInstance(): ActivityMonitor = instance
    }
}
