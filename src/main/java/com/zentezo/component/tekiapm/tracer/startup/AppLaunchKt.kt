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
