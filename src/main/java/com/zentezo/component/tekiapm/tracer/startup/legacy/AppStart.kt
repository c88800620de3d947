package com.zentezo.component.tekiapm.tracer.startup.legacy

/**
 * What Perfs knows about this process start: nothing yet ([NoAppStartData], before Perfs.init),
 * or [AppStartData]. Times named `...ElapsedUptimeMillis` count from the process start on the
 * uptime clock. Written from its callers (AppLaunch, AppLaunchKt, PerfsAppStartListener).
 */
sealed class AppStart {

    object NoAppStartData : AppStart()

    /** An activity lifecycle step: the activity's class name and when it ran. */
    data class ActivityEvent(
        val activityName: String,
        val elapsedUptimeMillis: Long,
    )

    data class AppStartData(
        val processStartRealtimeMillis: Long,
        val processStartUptimeMillis: Long,
        /** When the APM's start first ran, which is while the Application is being created. */
        val applicationInstantiatedElapsedUptimeMillis: Long? = null,
        /** From then until the Application's onCreate returned. */
        val applicationOnCreateDurationMillis: Long? = null,
        val firstActivityOnCreate: ActivityEvent? = null,
        val firstActivityOnStart: ActivityEvent? = null,
        val firstActivityOnResume: ActivityEvent? = null,
        /** Whether the first activity was created from saved state. */
        val firstActivityHadSavedState: Boolean = false,
        /** Whether the process was started for something else than an activity (no activity ran soon after). */
        val launchedInBackground: Boolean = false,
        val appUpdateData: AppUpdateData = AppUpdateData.NoAppUpdateDataYet,
    ) : AppStart() {

        private val applicationCreatedElapsedUptimeMillis: Long?
            get() = applicationInstantiatedElapsedUptimeMillis?.let { instantiated ->
                applicationOnCreateDurationMillis?.let { instantiated + it }
            }

        val applicationCreatedToActivityCreated: Long?
            get() = applicationCreatedElapsedUptimeMillis?.let { created ->
                firstActivityOnCreate?.elapsedUptimeMillis?.minus(created)
            }

        val activityCreatedToActivityStarted: Long?
            get() = firstActivityOnCreate?.let { created ->
                firstActivityOnStart?.elapsedUptimeMillis?.minus(created.elapsedUptimeMillis)
            }

        val activityStartedToActivityResumed: Long?
            get() = firstActivityOnStart?.let { started ->
                firstActivityOnResume?.elapsedUptimeMillis?.minus(started.elapsedUptimeMillis)
            }
    }
}
