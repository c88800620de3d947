/*
 * Holds one measured app startup, with its start, end and total duration, optional per-phase
 * intervals from process fork through activity resume, and the launch it belongs to.
 */
package com.zentezo.component.tekiapm.tracer.startup.report

import com.zentezo.component.tekiapm.tracer.startup.AppLaunch
import com.zentezo.component.tekiapm.tracer.startup.PreLaunchState

data class AppStartupReportData(
    var type: PreLaunchState,
    val appStartTime: Long,
    val startupEndTime: Long,
    val duration: Long,
    val launchActivityName: String? = null,
    val appStartActivityName: String? = null,
    val processForkToApplicationInit: Long? = null,
    val applicationOnCreateDuration: Long? = null,
    val applicationCreatedToActivityCreated: Long? = null,
    val activityCreatedToActivityStarted: Long? = null,
    val activityStartedToActivityResumed: Long? = null,
    val activityResumedToLaunchEnd: Long? = null,
    val appLaunch: AppLaunch
) {
    fun isColdLaunch(): Boolean {
        // Cold when the state's numeric value is at or below that of
        // NO_PROCESS_FIRST_LAUNCH_AFTER_CLEAR_DATA, so the ordering of PreLaunchState values
        // decides the split.
        return type.value <= PreLaunchState.NO_PROCESS_FIRST_LAUNCH_AFTER_CLEAR_DATA.value
    }
}
