package com.dorvinia.socket.network.util

import android.content.Context
import com.zentezo.component.basetool.network.ConnectivityUtils

/**
 * The current network as the network parts name it (written from its callers): the dispatch
 * center keeps its answers per network name, and the push connection retries only while a
 * network is up.
 */
object NetWorkUtils {

    /**
     * The active network's name: "wifi", "ethernet", "2G".."5G" or "mobile"; "unknown" when there
     * is none or its type can't be told.
     */
    @JvmStatic
    fun getNetName(): String {
        val type = try {
            ConnectivityUtils.getNetworkType(getApplication())
        } catch (e: Exception) {
            return "unknown"
        }
        return when (type) {
            "none", "未知" -> "unknown"
            else -> type
        }
    }

    /** Whether any network is up. */
    @JvmStatic
    fun isNetWorkAvailable(context: Context?): Boolean =
        context != null && ConnectivityUtils.getNetworkType(context) != "none"
}
