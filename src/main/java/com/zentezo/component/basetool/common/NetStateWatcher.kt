/*
 * Tracks whether the device has a usable network and which capabilities the current network has,
 * and passes changes on to Kotlin listeners and the native proxy. registerNetWatcherInternal is
 * called with a Context; it seeds isConnected from the active network, registers a system network
 * callback, then reads the initial capabilities. The callback sets isConnected and notifies
 * netWatcherList and BaseToolNativeProxy when a network is gained or lost. It also turns
 * capability changes into an int array through resolveCapabilities, which notifies
 * capabilitiesWatcherList. The listener lists are copy-on-write, so adding or removing during a
 * notification does not disturb the iteration.
 */
package com.zentezo.component.basetool.common

import android.content.Context
import android.content.Context.CONNECTIVITY_SERVICE
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkInfo
import android.net.NetworkRequest
import android.os.Build
import com.zentezo.component.basetool.bridge.BaseToolNativeProxy
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.jvm.JvmStatic

object NetStateWatcher {

    /**
     * Checked and set under the object's lock, so only the first registration call wires up
     * callbacks and later calls return at once.
     */
    private var inited = false

    /**
     * Reads true until registration seeds it from the active network; it is written here and by
     * ConnectivityReceiver.
     */
    var isConnected = true
        internal set

    /**
     * Null until a capability set has been resolved; below M only the callback can set it.
     */
    var capabilities: IntArray? = null
        private set

    /**
     * Watchers are removed by equality, so removeNetStateWatcher needs the same lambda instance
     * that was added.
     */
    internal val netWatcherList: CopyOnWriteArrayList<(isConnect: Boolean) -> Unit> by lazy {
        CopyOnWriteArrayList()
    }

    private val capabilitiesWatcherList: CopyOnWriteArrayList<(value: IntArray?) -> Unit> by lazy {
        CopyOnWriteArrayList()
    }

    fun registerNetWatcherInternal(context: Context) {
        synchronized(NetStateWatcher) {
            if (inited) {
                return
            }
            inited = true
        }
        val connManager =
            context.getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager
        val activeNetwork: NetworkInfo? = connManager.activeNetworkInfo
        // No active network info counts as disconnected.
        isConnected = activeNetwork?.isAvailable ?: false
        val connectivityCallback = object : ConnectivityManager.NetworkCallback() {
            // Below O the callback watches every network, so this set counts the ones that are up;
            // from O on it stays empty.
            private val availableNetworks = HashSet<Network>()

            override fun onAvailable(network: Network) {
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                    availableNetworks.add(network)
                }
                isConnected = true
                netWatcherList.forEach {
                    it.invoke(true)
                }
                BaseToolNativeProxy.netStatusChange(context, isConnected)
            }

            override fun onCapabilitiesChanged(
                network: Network,
                networkCapabilities: NetworkCapabilities
            ) {
                resolveCapabilities(networkCapabilities)
            }

            override fun onLost(network: Network) {
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                    availableNetworks.remove(network)
                    // Example: with wifi and cellular both up, losing wifi leaves one network in
                    // the set and returns with no change; when cellular goes too the set is empty
                    // and the state turns false.
                    if (availableNetworks.isNotEmpty()) {
                        return
                    }
                }
                isConnected = false
                netWatcherList.forEach {
                    it.invoke(false)
                }
                BaseToolNativeProxy.netStatusChange(context, isConnected)
            }
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // From O onward only the default network is followed. The older path uses an empty
            // request, so it follows any network, and isConnected turns false only when none of
            // them is still up.
            connManager.registerDefaultNetworkCallback(connectivityCallback)
        } else {
            val builder = NetworkRequest.Builder()
            connManager.registerNetworkCallback(builder.build(), connectivityCallback)
        }
        initCapabilities(connManager)
    }

    /**
     * Below M there is no lookup of the active network's capabilities, so capabilities keeps its
     * value. Listeners are notified at the end either way, so on M and later with a known network
     * they receive the same value twice, because resolveCapabilities already notified them.
     */
    private fun initCapabilities(connManager: ConnectivityManager) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val networkCapabilities =
                connManager.getNetworkCapabilities(connManager.activeNetwork)
            if (networkCapabilities != null) {
                resolveCapabilities(networkCapabilities)
            }
        }
        capabilitiesWatcherList.forEach {
            it.invoke(capabilities)
        }
    }

    /**
     * From S the full capability array is taken as it is; before S only the sixteen capabilities
     * checked below are collected and sorted ascending, and every call notifies all capability
     * listeners.
     */
    internal fun resolveCapabilities(networkCapabilities: NetworkCapabilities) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            capabilities = networkCapabilities.capabilities
        } else {
            val builder = ArrayList<Int>()
            if (networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)) {
                builder.add(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            }
            if (networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_NOT_RESTRICTED)) {
                builder.add(NetworkCapabilities.NET_CAPABILITY_NOT_RESTRICTED)
            }
            if (networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_NOT_METERED)) {
                builder.add(NetworkCapabilities.NET_CAPABILITY_NOT_METERED)
            }
            if (networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_TEMPORARILY_NOT_METERED)) {
                builder.add(NetworkCapabilities.NET_CAPABILITY_TEMPORARILY_NOT_METERED)
            }
            if (networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_TRUSTED)) {
                builder.add(NetworkCapabilities.NET_CAPABILITY_TRUSTED)
            }
            if (networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_CAPTIVE_PORTAL)) {
                builder.add(NetworkCapabilities.NET_CAPABILITY_CAPTIVE_PORTAL)
            }
            if (networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_EIMS)) {
                builder.add(NetworkCapabilities.NET_CAPABILITY_EIMS)
            }
            if (networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_IMS)) {
                builder.add(NetworkCapabilities.NET_CAPABILITY_IMS)
            }
            if (networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_NOT_VPN)) {
                builder.add(NetworkCapabilities.NET_CAPABILITY_NOT_VPN)
            }
            if (networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_WIFI_P2P)) {
                builder.add(NetworkCapabilities.NET_CAPABILITY_WIFI_P2P)
            }
            if (networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_NOT_ROAMING)) {
                builder.add(NetworkCapabilities.NET_CAPABILITY_NOT_ROAMING)
            }
            if (networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_NOT_CONGESTED)) {
                builder.add(NetworkCapabilities.NET_CAPABILITY_NOT_CONGESTED)
            }
            if (networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_NOT_SUSPENDED)) {
                builder.add(NetworkCapabilities.NET_CAPABILITY_NOT_SUSPENDED)
            }
            if (networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_MMS)) {
                builder.add(NetworkCapabilities.NET_CAPABILITY_MMS)
            }
            if (networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)) {
                builder.add(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
            }
            if (networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_SUPL)) {
                builder.add(NetworkCapabilities.NET_CAPABILITY_SUPL)
            }
            // Example: a network with INTERNET (12), NOT_METERED (11) and VALIDATED (16) is
            // collected as 12, 11, 16 and stored as [11, 12, 16].
            capabilities = builder.sorted().toIntArray()
        }
        capabilitiesWatcherList.forEach {
            it.invoke(capabilities)
        }
    }

    /**
     * A new listener is called once with the current value before it is added; a listener already
     * present gets no call, and the result is false.
     */
    fun addCapabilitiesListener(listener: (value: IntArray?) -> Unit): Boolean {
        if (!capabilitiesWatcherList.contains(listener)) {
            listener.invoke(capabilities)
            return capabilitiesWatcherList.add(listener)
        }
        return false
    }

    fun removeCapabilitiesListener(listener: (value: IntArray?) -> Unit) {
        capabilitiesWatcherList.remove(listener)
    }

    /**
     * 添加网络连接状态变化监听
     */
    @JvmStatic
    fun addNetStateWatcher(onChange: (isConnect: Boolean) -> Unit) {
        // Duplicates are kept, so a watcher added twice is called twice per change, and each
        // removal drops only one copy.
        netWatcherList.add(onChange)
    }

    @JvmStatic
    fun removeNetStateWatcher(onChange: (isConnect: Boolean) -> Unit) {
        netWatcherList.remove(onChange)
    }
}
