package com.dorvinia.socket.network.receiver

import android.net.NetworkCapabilities

/**
 * Told by [NetStatusManager] when the default network comes, changes its capabilities or goes.
 */
interface NetStatusListener {
    fun onAvailable(type: NetType)

    fun onCapabilitiesChanged(networkCapabilities: NetworkCapabilities) {}

    fun onLost()
}
