package com.zentezo.component.tekiapm.tracer.startup.internal

import android.app.Application
import android.content.Context
import android.os.Build
import com.zentezo.component.tekiapm.tracer.startup.legacy.AppStart
import com.zentezo.component.tekiapm.tracer.startup.legacy.AppUpdateData
import com.zentezo.component.tekiapm.tracer.startup.legacy.AppUpdateStartStatus

/**
 * Tells whether this process start is the first after a fresh install, an upgrade or a data clear:
 * the version of the last start is kept in the app's preferences and compared with the installed
 * one. Decided once per process (the first call stores the current version). Written from its
 * callers (PerfsAppStartListener, Perfs).
 */
internal object AppUpdateDetector {

    private const val PREFS = "tekiapm_app_update"
    private const val KEY_VERSIONS = "versions"

    private var result: AppUpdateData.RealAppUpdateData? = null

    /** [data] with its update status filled in; null when the package could not be read. */
    @Synchronized
    fun trackAppUpgrade(app: Application, data: AppStart.AppStartData): AppStart.AppStartData? {
        val update = result ?: detect(app)?.also { result = it } ?: return null
        return data.copy(appUpdateData = update)
    }

    private fun detect(app: Application): AppUpdateData.RealAppUpdateData? {
        val info = try {
            app.packageManager.getPackageInfo(app.packageName, 0)
        } catch (e: Exception) {
            return null
        }
        @Suppress("DEPRECATION")
        val current = "${info.versionName}(${if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) info.longVersionCode else info.versionCode.toLong()})"
        val prefs = app.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
        val versions = prefs.getString(KEY_VERSIONS, null)?.split('\n')?.filter { it.isNotEmpty() }
        val status = when {
            versions.isNullOrEmpty() ->
                // no version kept: never started since install, or the data was cleared
                if (info.firstInstallTime == info.lastUpdateTime) {
                    AppUpdateStartStatus.FIRST_START_AFTER_FRESH_INSTALL
                } else {
                    AppUpdateStartStatus.FIRST_START_AFTER_CLEAR_DATA
                }
            versions.last() != current -> AppUpdateStartStatus.FIRST_START_AFTER_UPGRADE
            else -> AppUpdateStartStatus.NORMAL_START
        }
        val before = versions.orEmpty()
        if (before.lastOrNull() != current) {
            prefs.edit().putString(KEY_VERSIONS, (before + current).joinToString("\n")).apply()
        }
        return AppUpdateData.RealAppUpdateData(
            status = status,
            updatedFrom = before.filter { it != current },
            installTimeMillis = info.firstInstallTime,
        )
    }
}
