/*
 * Measures how long the process start and each later app launch take. init fills appStart with the
 * process start times and whether the start was in the background, posts one task to the front of
 * the main queue that adds the onCreate duration and the upgrade check, and registers a
 * LaunchTracker. The tracker writes the first activity create, start and resume into appStart
 * through update, and keeps the state of the launch in progress in its own fields. onLaunchEnd
 * clears that state before it hands an AppLaunch to the listeners.
 */
package com.zentezo.component.tekiapm.tracer.startup.legacy

import android.app.Activity
import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.os.Process
import android.os.SystemClock
import android.view.Choreographer
import com.zentezo.component.tekiapm.logger.ApmLog
import com.zentezo.component.tekiapm.tracer.startup.AppLaunch
import com.zentezo.component.tekiapm.tracer.startup.CpuDuration
import com.zentezo.component.tekiapm.tracer.startup.PreLaunchState
import com.zentezo.component.tekiapm.tracer.startup.getPreLaunchState
import com.zentezo.component.tekiapm.tracer.startup.internal.ActivityLifecycleCallbacksAdapter
import com.zentezo.component.tekiapm.tracer.startup.internal.AppUpdateDetector
import com.zentezo.component.tekiapm.tracer.startup.onCurrentFrameDisplayed
import com.zentezo.component.tekiapm.utils.mainHandler
import com.zentezo.component.tekiapm.utils.postAtFrontOfQueueAsync
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.TimeUnit

/**
 * Measures app launches. [init] (the APM's startup initializer, while the Application is created)
 * records the process start and follows the activities: a launch starts with the process (the
 * first one), or when an activity is created or started while none is started; it ends when the
 * first frame of the activity resumed then is displayed, and each listener in
 * [appLaunchListeners] gets it as an [AppLaunch]. Written from its callers (AppLaunch,
 * PerfsAppStartListener).
 */
object Perfs {

    private const val TAG = "Perfs"

    /** Told of each launch, on the main thread. */
    val appLaunchListeners: MutableList<(AppLaunch) -> Unit> = CopyOnWriteArrayList()

    /** What is known of this process start; [AppStart.NoAppStartData] before [init]. */
    @Volatile
    var appStart: AppStart = AppStart.NoAppStartData
        private set

    /**
     * Set by the first firstClassLoaded call; null means init's own time stands in for it.
     */
    private var firstClassLoadedUptime: Long? = null
    /**
     * The Application that init last ran for; a second init with the same one returns early.
     */
    private var application: Application? = null

    /** Marks the earliest moment the APM's startup code was loaded. */
    fun firstClassLoaded() {
        // Only the first call counts, so a later call can't move the mark forward.
        if (firstClassLoadedUptime == null) {
            firstClassLoadedUptime = SystemClock.uptimeMillis()
        }
    }

    fun init(context: Context) {
        // Without an Application, init logs a warning and returns, and appStart stays
        // NoAppStartData.
        val app = context.applicationContext as? Application ?: context as? Application ?: run {
            ApmLog.w(TAG, "init failed, no Application")
            return
        }
        // once per Application (one per process)
        if (application === app) return
        application = app
        val initUptime = SystemClock.uptimeMillis()
        val processStartUptime: Long
        val processStartRealtime: Long
        // Before API 24 the earliest known uptime stands in for the process start, and the
        // realtime is moved back by the same gap. Example: class loaded at uptime 4200, init at
        // 5000, elapsedRealtime 90000, so the start is uptime 4200 and realtime 89200.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            processStartUptime = Process.getStartUptimeMillis()
            processStartRealtime = Process.getStartElapsedRealtime()
        } else {
            processStartUptime = firstClassLoadedUptime ?: initUptime
            processStartRealtime = SystemClock.elapsedRealtime() - (initUptime - processStartUptime)
        }
        // Example: process start 1000 and first class loaded at 1300 give 300; before API 24
        // without firstClassLoaded this is 0.
        appStart = AppStart.AppStartData(
            processStartRealtimeMillis = processStartRealtime,
            processStartUptimeMillis = processStartUptime,
            applicationInstantiatedElapsedUptimeMillis = (firstClassLoadedUptime ?: initUptime) - processStartUptime,
            launchedInBackground = !startedInForeground(),
        )
        // runs as soon as the Application's onCreate (which runs this) has returned
        mainHandler.postAtFrontOfQueueAsync {
            // Measured from the first class load (or init) to when this posted task runs.
            val onCreateDuration = SystemClock.uptimeMillis() - (firstClassLoadedUptime ?: initUptime)
            update { it.copy(applicationOnCreateDurationMillis = onCreateDuration) }
            // Runs in the same task after the onCreate duration is set; a null result leaves the
            // data unchanged.
            update { AppUpdateDetector.trackAppUpgrade(app, it) ?: it }
        }
        app.registerActivityLifecycleCallbacks(LaunchTracker(processStartUptime))
    }

    /**
     * An importance at or below IMPORTANCE_VISIBLE counts as foreground; any exception also
     * answers true.
     */
    private fun startedInForeground(): Boolean {
        val info = ActivityManager.RunningAppProcessInfo()
        return try {
            ActivityManager.getMyMemoryState(info)
            // 0: not known here, taken as a foreground start
            info.importance == 0 || info.importance <= ActivityManager.RunningAppProcessInfo.IMPORTANCE_VISIBLE
        } catch (e: Exception) {
            true
        }
    }

    /**
     * Synchronized so two changes can't read the same old value and lose one of them; does nothing
     * while appStart is NoAppStartData.
     */
    @Synchronized
    private fun update(change: (AppStart.AppStartData) -> AppStart.AppStartData) {
        (appStart as? AppStart.AppStartData)?.let { appStart = change(it) }
    }

    private class LaunchTracker(private val processStartUptime: Long) : ActivityLifecycleCallbacksAdapter {

        private var startedActivities = 0
        /**
         * Starts at the process start, so the first launch is timed from there.
         */
        private var launchStart: CpuDuration? = CpuDuration.fromUptimeMillis(processStartUptime)
        private var launchState: PreLaunchState? = null
        private var firstLaunch = true
        /**
         * True from the first resume of a launch until onLaunchEnd; it stops a second resume from
         * posting another frame callback and stops onActivityStopped from dropping a launch whose
         * frame is pending.
         */
        private var waitingForFrame = false

        /**
         * Milliseconds since the process start, the time stored in each ActivityEvent.
         */
        private fun elapsed() = SystemClock.uptimeMillis() - processStartUptime

        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
            val event = AppStart.ActivityEvent(activity.javaClass.name, elapsed())
            update {
                // Only the first created activity of the process is stored; later ones leave the
                // data as it is.
                if (it.firstActivityOnCreate == null) {
                    it.copy(firstActivityOnCreate = event, firstActivityHadSavedState = savedInstanceState != null)
                } else {
                    it
                }
            }
            // The first launch picks its state once, from appStart; a later launch opens only when
            // no activity is started and none is open.
            if (firstLaunch) {
                if (launchState == null) {
                    val data = appStart as? AppStart.AppStartData
                    launchState = when {
                        data == null -> PreLaunchState.UNKNOWN
                        data.launchedInBackground -> PreLaunchState.PROCESS_WAS_LAUNCHING_IN_BACKGROUND
                        else -> data.getPreLaunchState(treatUnknownAsNoProcess = false)
                    }
                }
            } else if (startedActivities == 0 && launchStart == null) {
                // A new launch starts at this create; saved state chooses between the two states.
                launchStart = CpuDuration.now()
                launchState = if (savedInstanceState != null) {
                    PreLaunchState.NO_ACTIVITY_BUT_SAVED_STATE
                } else {
                    PreLaunchState.NO_ACTIVITY_NO_SAVED_STATE
                }
            }
        }

        override fun onActivityStarted(activity: Activity) {
            val event = AppStart.ActivityEvent(activity.javaClass.name, elapsed())
            update { if (it.firstActivityOnStart == null) it.copy(firstActivityOnStart = event) else it }
            // Example: the app returns with its activity still alive, so no create runs and the
            // launch starts here as ACTIVITY_WAS_STOPPED; if a create already opened the launch,
            // launchStart is set and its state stays.
            if (startedActivities == 0 && launchStart == null) {
                launchStart = CpuDuration.now()
                launchState = PreLaunchState.ACTIVITY_WAS_STOPPED
            }
            // Counted after the check, so the check sees the count before this activity.
            startedActivities++
        }

        override fun onActivityResumed(activity: Activity) {
            val event = AppStart.ActivityEvent(activity.javaClass.name, elapsed())
            update { if (it.firstActivityOnResume == null) it.copy(firstActivityOnResume = event) else it }
            // No open launch means there is nothing to time for this resume.
            val start = launchStart ?: return
            if (waitingForFrame) return
            waitingForFrame = true
            val window = activity.window
            // Captures start so onLaunchEnd can tell whether the launch is still the same one.
            Choreographer.getInstance().postFrameCallback { frameTimeNanos ->
                window.onCurrentFrameDisplayed(frameTimeNanos) { end ->
                    onLaunchEnd(start, end)
                }
            }
        }

        override fun onActivityStopped(activity: Activity) {
            // A stop without a counted start can't push the count below zero.
            startedActivities = (startedActivities - 1).coerceAtLeast(0)
            if (startedActivities == 0 && !waitingForFrame) {
                // left before any activity was resumed: no launch to report
                launchStart = null
                launchState = null
                // The next launch then takes the saved-state or stopped-activity states instead of
                // the process state.
                firstLaunch = false
            }
        }

        private fun onLaunchEnd(start: CpuDuration, end: CpuDuration) {
            // A frame from a launch that has since ended or been replaced is ignored.
            if (launchStart !== start) return
            val data = appStart as? AppStart.AppStartData
            val state = launchState ?: PreLaunchState.UNKNOWN
            launchStart = null
            launchState = null
            firstLaunch = false
            // State is reset before the listeners run, so the next launch can open.
            waitingForFrame = false
            // Without process data no AppLaunch can be built, and the launch is dropped.
            if (data == null) return
            val launch = AppLaunch(state, start, end, data)
            ApmLog.d(TAG, "launch: $launch")
            for (listener in appLaunchListeners) {
                // An exception from one listener is logged, and the rest still run.
                try {
                    listener(launch)
                } catch (e: Exception) {
                    ApmLog.e(TAG, "launch listener failed", e)
                }
            }
        }
    }
}
