/*
 * Gives every ActivityLifecycleCallbacks method an empty default body. A listener such as
 * ActivityLaunchCore then overrides only the callbacks it uses.
 */
package com.zentezo.component.tekiapm.tracer.startup.internal

import android.app.Activity
import android.app.Application
import android.os.Bundle

/**
 * [Application.ActivityLifecycleCallbacks] whose callbacks do nothing, so a listener overrides
 * only the ones it needs.
 */
interface ActivityLifecycleCallbacksAdapter : Application.ActivityLifecycleCallbacks {
    /**
     * The adapter registers nothing itself; each implementer must still pass itself to
     * registerActivityLifecycleCallbacks.
     */
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
    override fun onActivityStarted(activity: Activity) {}
    override fun onActivityResumed(activity: Activity) {}
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivityStopped(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    override fun onActivityDestroyed(activity: Activity) {}
}
