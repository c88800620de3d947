/*
 * Classifies the active network from its transport capabilities, and a cellular network further
 * from the telephony data type. getNetworkClass maps that text to a number, while isConnect and
 * isMobile read the capabilities directly. A missing service or capability yields the unknown
 * text, "none", zero or false.
 */
package com.zentezo.component.basetool.network

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.telephony.TelephonyManager

/**
 * Type of the active network as text: "wifi", "2G", "3G", "4G", "5G", "mobile" (cellular of
 * unknown generation), "none" (no network) or "未知" (unknown).
 */
object ConnectivityUtils {

    private const val UNKNOWN = "未知"

    @JvmStatic
    fun getNetworkType(context: Context): String {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
            ?: return UNKNOWN
        // When the active network has no capabilities, including when there is no active network,
        // the result is "none". A missing ConnectivityManager gives the unknown text instead.
        val capabilities = manager.getNetworkCapabilities(manager.activeNetwork) ?: return "none"
        // Wi-Fi is checked before cellular, so a network that has both transports reports "wifi".
        return when {
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> "wifi"
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> mobileGeneration(context)
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> "ethernet"
            else -> UNKNOWN
        }
    }

    @JvmStatic
    fun getCurrentNetworkType(context: Context): String = getNetworkType(context)

    /**
     * The network as a class number: -101 wifi, 0 none or unknown, 1 2G, 2 3G, 3 4G, 4 5G, 5 other
     * cellular or ethernet.
     */
    @JvmStatic
    fun getNetworkClass(context: Context?): Int {
        if (context == null) return 0
        // The number comes from the text form, so a cellular LTE network gives "4G" and then 3.
        // "ethernet" shares 5 with cellular of unknown generation.
        return when (getNetworkType(context)) {
            "wifi" -> -101
            "2G" -> 1
            "3G" -> 2
            "4G" -> 3
            "5G" -> 4
            "mobile", "ethernet" -> 5
            else -> 0
        }
    }

    /** True when the active network (any transport) offers internet access. */
    @JvmStatic
    fun isConnect(context: Context?): Boolean {
        val manager = context?.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
            ?: return false
        // Only the internet capability is checked; whether that capability is validated is not.
        return manager.getNetworkCapabilities(manager.activeNetwork)
            ?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) == true
    }

    @JvmStatic
    fun isMobile(context: Context): Boolean {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
            ?: return false
        return manager.getNetworkCapabilities(manager.activeNetwork)
            ?.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) == true
    }

    private fun mobileGeneration(context: Context): String {
        val telephony = context.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager
        // Reading the data network type can need the phone-state permission; without it, the
        // SecurityException is taken as an unknown type, which ends up as "mobile".
        val type = try {
            telephony?.dataNetworkType ?: TelephonyManager.NETWORK_TYPE_UNKNOWN
        } catch (e: SecurityException) {
            TelephonyManager.NETWORK_TYPE_UNKNOWN
        }
        // Radio types are grouped by generation; any type not listed here, including unknown,
        // falls through to "mobile".
        return when (type) {
            TelephonyManager.NETWORK_TYPE_GPRS, TelephonyManager.NETWORK_TYPE_EDGE,
            TelephonyManager.NETWORK_TYPE_CDMA, TelephonyManager.NETWORK_TYPE_1xRTT,
            TelephonyManager.NETWORK_TYPE_IDEN -> "2G"
            TelephonyManager.NETWORK_TYPE_UMTS, TelephonyManager.NETWORK_TYPE_EVDO_0,
            TelephonyManager.NETWORK_TYPE_EVDO_A, TelephonyManager.NETWORK_TYPE_HSDPA,
            TelephonyManager.NETWORK_TYPE_HSUPA, TelephonyManager.NETWORK_TYPE_HSPA,
            TelephonyManager.NETWORK_TYPE_EVDO_B, TelephonyManager.NETWORK_TYPE_EHRPD,
            TelephonyManager.NETWORK_TYPE_HSPAP -> "3G"
            TelephonyManager.NETWORK_TYPE_LTE -> "4G"
            TelephonyManager.NETWORK_TYPE_NR -> "5G"
            else -> "mobile"
        }
    }
}
