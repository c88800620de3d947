package com.dorvinia.cylavik.itnet.util

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.net.wifi.WifiManager

/**
 * The network state the long link's INetHook answers with.
 * getNetInfo: -1 no network, 1 wifi, 2 mobile, 3 other (2 is the slow case the task managers and
 * DynamicTimeout widen their timeouts and limiters for).
 * getCurrNetLabel: (that type, a label naming the network: the wifi SSID or the mobile sub-type), the
 * key SmartHeartbeat keeps heart intervals under; an empty label when there is no network.
 */
object NetStatusUtil {

    const val NO_NET = -1
    const val WIFI = 1
    const val MOBILE = 2
    const val OTHER = 3

    @Suppress("DEPRECATION")
    private fun activeInfo(context: Context): NetworkInfo? =
        (context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager)?.activeNetworkInfo

    @Suppress("DEPRECATION")
    @JvmStatic
    fun getNetInfo(context: Context): Int {
        val info = activeInfo(context)
        if (info == null || !info.isConnected) return NO_NET
        return when (info.type) {
            ConnectivityManager.TYPE_WIFI -> WIFI
            ConnectivityManager.TYPE_MOBILE -> MOBILE
            else -> OTHER
        }
    }

    @Suppress("DEPRECATION")
    @JvmStatic
    fun getCurrNetLabel(context: Context): Pair<Int, String> {
        val type = getNetInfo(context)
        val label = when (type) {
            NO_NET -> ""
            WIFI -> {
                val ssid = (context.applicationContext.getSystemService(Context.WIFI_SERVICE) as? WifiManager)
                    ?.connectionInfo?.ssid
                if (ssid.isNullOrEmpty() || ssid == WifiManager.UNKNOWN_SSID) "wifi" else ssid.trim('"')
            }
            else -> activeInfo(context)?.let { it.subtypeName?.takeIf { s -> s.isNotEmpty() } ?: it.typeName } ?: ""
        }
        return Pair(type, label)
    }
}
