/*
 * Has two independent parts that share a main-thread Handler. A default-network callback feeds
 * onType, which compares the new type with lastType under lock and posts the resulting status to
 * the registered callback. A self-rescheduling sampler turns deltas of TrafficStats received bytes
 * into bandwidthBytesPerSecond. Status changes are reported only after registration. Sampling runs
 * only between startBandwidthMonitoring and stopBandwidthMonitoring.
 */
package com.zentezo.bizarch.oceandl.core.manager

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.TrafficStats
import android.os.Handler
import android.os.Looper
import com.zentezo.bizarch.oceandl.api.constants.OceanDLNetworkStatus
import com.zentezo.bizarch.oceandl.api.constants.OceanDLNetworkType
import com.zentezo.bizarch.oceandl.core.utils.logD
import com.zentezo.bizarch.oceandl.core.utils.logI

/**
 * Network monitor of the task manager (written from its calls in OceanDLTaskManager):
 * the current network type, status changes of the default network (Connected when a network
 * comes up after none, Changed when the type changes, Disconnected when it is lost), and the
 * received-bytes rate sampled once a second while downloads run.
 */
internal class OceanDLNetworkMonitor(context: Context) {

    companion object {
        private const val TAG = "OceanDLNetworkMonitor"
        private const val BANDWIDTH_SAMPLE_INTERVAL_MS = 1000L
    }

    /**
     * Null when the service is unavailable; then the network type reads as NONE and registration
     * does nothing.
     */
    private val connectivityManager =
        context.applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
    private val mainHandler = Handler(Looper.getMainLooper())
    /**
     * Guards statusCallback, networkCallback and lastType, which network callbacks and callers may
     * touch from different threads.
     */
    private val lock = Any()

    private var statusCallback: ((OceanDLNetworkStatus) -> Unit)? = null
    private var networkCallback: ConnectivityManager.NetworkCallback? = null
    private var lastType: OceanDLNetworkType = OceanDLNetworkType.NONE

    @Volatile
    private var bandwidthMonitoring = false
    private var lastRxBytes = 0L

    /** Received bytes per second at the last sample; -1 while not sampled. */
    @Volatile
    var bandwidthBytesPerSecond: Long = -1L
        private set

    private val bandwidthSampler = object : Runnable {
        override fun run() {
            if (!bandwidthMonitoring) return
            val rx = TrafficStats.getTotalRxBytes()
            // The first sample after start only sets the baseline. Example: 5,000,000 then
            // 5,250,000 bytes one interval apart give 250,000 × 1000 / 1000 = 250,000 bytes per
            // second.
            if (rx != TrafficStats.UNSUPPORTED.toLong() && lastRxBytes > 0) {
                bandwidthBytesPerSecond = (rx - lastRxBytes) * 1000 / BANDWIDTH_SAMPLE_INTERVAL_MS
            }
            lastRxBytes = rx
            // Reposts itself every interval until the flag is cleared or stop removes it.
            mainHandler.postDelayed(this, BANDWIDTH_SAMPLE_INTERVAL_MS)
        }
    }

    fun getNetworkType(): OceanDLNetworkType {
        val cm = connectivityManager ?: return OceanDLNetworkType.NONE
        val network = cm.activeNetwork ?: return OceanDLNetworkType.NONE
        return typeOf(cm.getNetworkCapabilities(network))
    }

    fun registerNetworkStatusCallback(callback: (OceanDLNetworkStatus) -> Unit) {
        val cm = connectivityManager ?: return
        synchronized(lock) {
            statusCallback = callback
            lastType = getNetworkType()
            // The system callback is registered once; later calls only swap the status callback
            // and reset the baseline type.
            if (networkCallback != null) return
            val nc = object : ConnectivityManager.NetworkCallback() {
                override fun onCapabilitiesChanged(network: Network, capabilities: NetworkCapabilities) {
                    onType(typeOf(capabilities))
                }

                override fun onLost(network: Network) {
                    onType(OceanDLNetworkType.NONE)
                }
            }
            networkCallback = nc
            try {
                cm.registerDefaultNetworkCallback(nc)
            } catch (e: RuntimeException) {
                // Clearing the field lets a later call try to register again.
                networkCallback = null
                logI(TAG, "registerNetworkStatusCallback failed: ${e.message}")
            }
        }
    }

    fun startBandwidthMonitoring() {
        if (bandwidthMonitoring) return
        bandwidthMonitoring = true
        // Resetting the baseline means the first sample after a restart sets no rate, so the
        // stopped gap is never counted as one interval.
        lastRxBytes = 0L
        mainHandler.post(bandwidthSampler)
        logD(TAG, "startBandwidthMonitoring")
    }

    fun stopBandwidthMonitoring() {
        bandwidthMonitoring = false
        mainHandler.removeCallbacks(bandwidthSampler)
        bandwidthBytesPerSecond = -1L
        logD(TAG, "stopBandwidthMonitoring")
    }

    private fun onType(type: OceanDLNetworkType) {
        val status: OceanDLNetworkStatus
        val callback: ((OceanDLNetworkStatus) -> Unit)?
        synchronized(lock) {
            val from = lastType
            // An unchanged type reports nothing, which filters the capability updates that keep
            // the same transport. Examples: WIFI then CELLULAR gives Changed(WIFI, CELLULAR), NONE
            // then WIFI gives Connected(WIFI), and anything then NONE gives Disconnected.
            if (from == type) return
            lastType = type
            status = when {
                type == OceanDLNetworkType.NONE -> OceanDLNetworkStatus.Disconnected
                from == OceanDLNetworkType.NONE -> OceanDLNetworkStatus.Connected(type)
                else -> OceanDLNetworkStatus.Changed(from, type)
            }
            callback = statusCallback
        }
        logI(TAG, "network status: $status")
        // The callback is read under the lock but invoked outside it, on the main thread.
        mainHandler.post { callback?.invoke(status) }
    }

    /**
     * Ethernet counts as WIFI, and a network with none of these transports counts as NONE.
     */
    private fun typeOf(capabilities: NetworkCapabilities?): OceanDLNetworkType = when {
        capabilities == null -> OceanDLNetworkType.NONE
        capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> OceanDLNetworkType.WIFI
        capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> OceanDLNetworkType.CELLULAR
        else -> OceanDLNetworkType.NONE
    }
}
