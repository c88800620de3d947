package com.zentezo.component.tekiapm.tracer.startup.legacy

/**
 * What is known about app updates at this start: not known yet, or [RealAppUpdateData] once the
 * detector (AppUpdateDetector) compared the stored version with the installed one. Written from
 * its callers (AppLaunchKt, AppStart).
 */
sealed class AppUpdateData {

    object NoAppUpdateDataYet : AppUpdateData()

    data class RealAppUpdateData(
        val status: AppUpdateStartStatus,
        /** The versions this install had before, oldest first, without the current one. */
        val updatedFrom: List<String>,
        val installTimeMillis: Long,
    ) : AppUpdateData()
}
