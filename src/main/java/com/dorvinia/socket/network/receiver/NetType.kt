package com.dorvinia.socket.network.receiver

import android.net.NetworkCapabilities

/**
 * The kind of network that became available, from the transport of its capabilities.
 */
enum class NetType {
    WIFI,
    MOBILE,
    ETHERNET,
    UNKNOWN;

    companion object {
        fun of(capabilities: NetworkCapabilities?): NetType = when {
            capabilities == null -> UNKNOWN
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> WIFI
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> MOBILE
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> ETHERNET
            else -> UNKNOWN
        }
    }
}
