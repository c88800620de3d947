package com.dorvinia.socket.network.receiver

import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.os.Build
import com.zentezo.component.basetool.common.NetStateWatcher
import java.util.concurrent.CopyOnWriteArraySet

/**
 * The network callback the network config registers for the default network; it keeps whether a
 * network is up and hands each change to the listeners added with [addListener]. Before any
 * callback has come, the app's [NetStateWatcher] answers whether a network is up.
 */
class NetStatusManager : ConnectivityManager.NetworkCallback() {

    override fun onAvailable(network: Network) {
        available = true
        // From API 26 onCapabilitiesChanged always follows for this network and reports it there;
        // before that it may not come, so the type is built from the last capabilities.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            pendingAvailable = network
        } else {
            listeners.forEach { it.onAvailable(NetType.of(lastCapabilities)) }
        }
    }

    override fun onCapabilitiesChanged(network: Network, networkCapabilities: NetworkCapabilities) {
        lastCapabilities = networkCapabilities
        if (pendingAvailable == network) {
            pendingAvailable = null
            listeners.forEach { it.onAvailable(NetType.of(networkCapabilities)) }
        }
        listeners.forEach { it.onCapabilitiesChanged(networkCapabilities) }
    }

    override fun onLost(network: Network) {
        available = false
        lastCapabilities = null
        listeners.forEach { it.onLost() }
    }

    companion object {
        private val listeners = CopyOnWriteArraySet<NetStatusListener>()

        @Volatile
        private var available: Boolean? = null

        @Volatile
        private var lastCapabilities: NetworkCapabilities? = null

        @Volatile
        private var pendingAvailable: Network? = null

        @JvmStatic
        fun addListener(listener: NetStatusListener) {
            listeners.add(listener)
        }

        @JvmStatic
        fun removeListener(listener: NetStatusListener) {
            listeners.remove(listener)
        }

        @JvmStatic
        fun isNetAvailable(): Boolean = available ?: NetStateWatcher.isConnected
    }
}
