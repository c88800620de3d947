/*
 * Singleton that forwards static, Java-callable hooks to one shared ActivityCounter, so every
 * caller feeds the same counter state. Hooks come as launch/launched and pause/paused pairs, plus
 * a background signal.
 */
package com.zentezo.component.tekiapm.tracer.page.activity.launch

object ActivityTimeCounterManager {
    private const val TAG = "ActivityTimeCounterManager"

    private val activityCounter = ActivityCounter()

    @JvmStatic
    fun onActivityLaunch() {
        activityCounter.onActivityLaunch()
    }

    @JvmStatic
    fun onActivityLaunched() {
        activityCounter.onActivityLaunchEnd()
    }

    @JvmStatic
    fun onActivityPause() {
        activityCounter.onActivityPause()
    }

    @JvmStatic
    fun onActivityPaused() {
        activityCounter.onActivityPaused()
    }

    @JvmStatic
    fun onBackground() {
        activityCounter.onEnterBackground()
    }
}
