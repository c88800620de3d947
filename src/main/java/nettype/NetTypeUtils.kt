/*
 * Maps the active network's transports to a short name, checking Wi-Fi before cellular and then
 * ethernet, so a network with several transports reports the first match. Any other transport
 * gives "other".
 */
package nettype

import android.annotation.SuppressLint
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities

/**
 * Name of the current network for the user agent: "wifi", "mobile", "ethernet", "none".
 */
object NetTypeUtils {

    @JvmStatic
    @SuppressLint("MissingPermission")
    fun getNetType(context: Context?): String {
        val manager = context?.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
            ?: return "none"
        // Any exception from the connectivity calls, such as a missing permission, gives "none".
        return runCatching {
            // With no active network the capabilities are null, and the non-local return gives
            // "none" straight away.
            val capabilities = manager.getNetworkCapabilities(manager.activeNetwork) ?: return "none"
            when {
                capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> "wifi"
                capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> "mobile"
                capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> "ethernet"
                else -> "other"
            }
        }.getOrDefault("none")
    }
}
