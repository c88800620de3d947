/*
 * Counts started activities and flushes the Sensors Data queue whenever the count falls to zero;
 * the other lifecycle callbacks do nothing.
 */
package com.dorvinia.lizhi.tracker.sensors

import android.app.Activity
import android.app.Application
import android.os.Bundle
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI

/**
 * Sends the queued events when the app goes to the background (its last activity stops).
 */
internal class ActivityLifecycleHandler : Application.ActivityLifecycleCallbacks {

    private var started = 0

    override fun onActivityStarted(activity: Activity) {
        started++
    }

    override fun onActivityStopped(activity: Activity) {
        started--
        if (started <= 0) {
            // A stop with no matching start, as when registered after an activity began, would
            // leave -1; resetting to 0 lets the next start count as 1.
            started = 0
            SensorsDataAPI.sharedInstance().flush()
        }
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
    override fun onActivityResumed(activity: Activity) {}
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    override fun onActivityDestroyed(activity: Activity) {}
}
