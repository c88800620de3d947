package com.zentezo.component.tekiapm.tracer.startup

import com.zentezo.component.tekiapm.tracer.startup.legacy.AppStart
import com.zentezo.component.tekiapm.tracer.startup.legacy.AppUpdateData
import com.zentezo.component.tekiapm.tracer.startup.legacy.AppUpdateStartStatus

/**
 * Only real update data carries a status. Any other data becomes NO_PROCESS when
 * treatUnknownAsNoProcess is set, otherwise UNKNOWN.
 */
internal fun AppStart.AppStartData.getPreLaunchState(
    treatUnknownAsNoProcess: Boolean,
): PreLaunchState = when (val data = this.appUpdateData) {
    is AppUpdateData.RealAppUpdateData -> when (data.status) {

        // A normal start with real update data still counts as a launch without an existing
        // process.
        AppUpdateStartStatus.NORMAL_START -> PreLaunchState.NO_PROCESS

        AppUpdateStartStatus.FIRST_START_AFTER_CLEAR_DATA -> {
            PreLaunchState.NO_PROCESS_FIRST_LAUNCH_AFTER_CLEAR_DATA
        }

        AppUpdateStartStatus.FIRST_START_AFTER_FRESH_INSTALL -> {
            PreLaunchState.NO_PROCESS_FIRST_LAUNCH_AFTER_INSTALL
        }

        AppUpdateStartStatus.FIRST_START_AFTER_UPGRADE -> {
            PreLaunchState.NO_PROCESS_FIRST_LAUNCH_AFTER_UPGRADE
        }
    }

    else -> if (treatUnknownAsNoProcess) {
        PreLaunchState.NO_PROCESS
    } else {
        PreLaunchState.UNKNOWN
    }
}

private const val SLOW_COLD_LAUNCH_THRESHOLD_MILLIS = 5000L
private const val SLOW_WARM_LAUNCH_THRESHOLD_MILLIS = 2000L
private const val SLOW_HOT_LAUNCH_THRESHOLD_MILLIS = 1000L

/**
 * What was there before a launch, from coldest to hottest: no process (a plain one, or the first
 * after an install, an upgrade or a data clear), a process started in the background, no activity
 * (without or with saved state), a stopped activity; [UNKNOWN] when it could not be told. [value]
 * is what the startup event reports; cold launches are the values up to 4. Written from its
 * callers (AppLaunch, PerfsAppStartListener, AppStartupReportData) and the thresholds above.
 */
enum class PreLaunchState(val value: Int, val slowThresholdMillis: Long) {
    NO_PROCESS(1, SLOW_COLD_LAUNCH_THRESHOLD_MILLIS),
    NO_PROCESS_FIRST_LAUNCH_AFTER_INSTALL(2, SLOW_COLD_LAUNCH_THRESHOLD_MILLIS),
    NO_PROCESS_FIRST_LAUNCH_AFTER_UPGRADE(3, SLOW_COLD_LAUNCH_THRESHOLD_MILLIS),
    NO_PROCESS_FIRST_LAUNCH_AFTER_CLEAR_DATA(4, SLOW_COLD_LAUNCH_THRESHOLD_MILLIS),
    PROCESS_WAS_LAUNCHING_IN_BACKGROUND(5, SLOW_WARM_LAUNCH_THRESHOLD_MILLIS),
    NO_ACTIVITY_NO_SAVED_STATE(6, SLOW_WARM_LAUNCH_THRESHOLD_MILLIS),
    NO_ACTIVITY_BUT_SAVED_STATE(7, SLOW_WARM_LAUNCH_THRESHOLD_MILLIS),
    ACTIVITY_WAS_STOPPED(8, SLOW_HOT_LAUNCH_THRESHOLD_MILLIS),
    UNKNOWN(9, SLOW_COLD_LAUNCH_THRESHOLD_MILLIS),
}
