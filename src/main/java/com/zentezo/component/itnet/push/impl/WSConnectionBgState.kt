/*
 * Collects, on each invoke, the system limits on this app's background work as ClientState
 * strings, in fixed order: battery optimization, background restriction, data saver. Each check
 * runs only on API levels that have its Android call, and with none active the list is empty.
 */
package com.zentezo.component.itnet.push.impl

import android.app.ActivityManager
import android.content.Context
import android.net.ConnectivityManager
import android.os.Build
import android.os.PowerManager
import com.zentezo.component.itnet.base.appContext
import com.zentezo.component.itnet.push.model.ClientState

internal object WSConnectionBgState : () -> List<String> {

    override fun invoke(): List<String> = states()

    private fun states(): List<String> {
        val res = mutableListOf<String>()
        val pm = appContext.getSystemService(Context.POWER_SERVICE) as PowerManager
        val api = Build.VERSION.SDK_INT
        // isIgnoringBatteryOptimizations exists only from API 23, so older devices never report
        // BATTERY_OPT.
        if (api >= Build.VERSION_CODES.M && !pm.isIgnoringBatteryOptimizations(appContext.packageName)) {
            res.add(ClientState.BATTERY_OPT.state)
        }
        if (api >= Build.VERSION_CODES.P) {
            val am = appContext.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            if (am.isBackgroundRestricted) {
                res.add(ClientState.BG_RESTRICTED.state)
            }
        }
        if (api >= Build.VERSION_CODES.N) {
            val cm = appContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            if (cm.isActiveNetworkMetered) {
                // Data saver counts only on a metered active network with status ENABLED, so a
                // whitelisted app gets nothing added.
                if (cm.restrictBackgroundStatus == ConnectivityManager.RESTRICT_BACKGROUND_STATUS_ENABLED) {
                    res.add(ClientState.DATA_SAVER_RESTRICTED.state)
                }
            }
        }
        return res
    }
}
