/*
 * Tracks the device's network quality as a state flow: start keeps a ConnectivityManager and
 * registers a callback for internet-capable Wi-Fi or cellular networks, and that callback writes
 * CONNECTION, NO_CONNECTION or a graded quality into one MutableStateFlow that getQualityFlow
 * exposes read-only. Wi-Fi quality comes from the current RSSI, and cellular quality from the
 * telephony signal level; both are mapped to EXCELLENT, GOOD, FAIR or POOR. start must run before
 * any value other than UNKNOWN can appear, and stop unregisters the callback and clears it.
 */
package com.zalnera.itnet.network

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.net.wifi.WifiManager
import android.os.Build
import android.telephony.TelephonyManager
import com.dorvinia.cylavik.lzlogan.Logz
import com.dorvinia.cylavik.sdk.platformtools.ApplicationContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * @Description: 网络质量收集
 *
 */
class NetworkQualityService {
    /**
     * Starts at UNKNOWN and holds only the latest value, so a capability change overwrites the
     * CONNECTION set by onAvailable and vice versa.
     */
    private val qualityState = MutableStateFlow(NetworkQuality.UNKNOWN)
    /**
     * Null until start runs; registering and unregistering are skipped while it is null.
     */
    private var connectivityManager: ConnectivityManager? = null
    private var networkCallback: ConnectivityManager.NetworkCallback? = null

    /**
     * RSSI → 0~4 级网络信号
     *
     * level = 0 → 极弱
     * level = 1 → 弱
     * level = 2 → 中
     * level = 3 → 强
     * level = 4 → 极强
     */
    private fun rssiToLevel(rssi: Int): Int {
        // Thresholds are checked from strongest down, so each band includes its lower bound: -50
        // gives 4, -65 gives 2, -80 gives 1 and -81 gives 0.
        return when {
            rssi >= -50 -> 4
            rssi >= -60 -> 3
            rssi >= -70 -> 2
            rssi >= -80 -> 1
            else -> 0
        }
    }

    private fun registerNetworkCallback() {
        networkCallback = object : ConnectivityManager.NetworkCallback() {
            // Networks currently seen as available by this callback, so losing one of several
            // networks does not report a disconnect.
            private val availableNetworks = mutableSetOf<Network>()

            override fun onAvailable(network: Network) {
                super.onAvailable(network)
                availableNetworks.add(network)
                qualityState.value = NetworkQuality.CONNECTION
            }

            override fun onLost(network: Network) {
                super.onLost(network)
                availableNetworks.remove(network)
                // Example: Wi-Fi and cellular are both available and Wi-Fi is lost; the set still
                // holds cellular and the state stays CONNECTION, and only the last loss yields
                // NO_CONNECTION.
                qualityState.value = if (availableNetworks.isEmpty()) {
                    NetworkQuality.NO_CONNECTION
                } else {
                    NetworkQuality.CONNECTION
                }
            }

            override fun onCapabilitiesChanged(
                network: Network,
                networkCapabilities: NetworkCapabilities,
            ) {
                super.onCapabilitiesChanged(network, networkCapabilities)
                // Stays UNKNOWN when the network has neither Wi-Fi nor cellular transport.
                var netState = NetworkQuality.UNKNOWN
                if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
                    val wifiManager =
                        ApplicationContext.getAppContext().applicationContext.getSystemService(
                            Context.WIFI_SERVICE
                        ) as WifiManager
                    val wifiInfo = wifiManager.connectionInfo

                    //RSSI 越大信号越强
                    val level = rssiToLevel(wifiInfo.rssi)
                    // Levels 1 and 0 both map to POOR, so any RSSI below -70 is POOR.
                    netState = when (level) {
                        4 -> NetworkQuality.EXCELLENT
                        3 -> NetworkQuality.GOOD
                        2 -> NetworkQuality.FAIR
                        else -> NetworkQuality.POOR
                    }

                } else if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
                    // Lazy, so the telephony service is looked up only on the branch below that
                    // reads the signal strength.
                    val telephonyManager by lazy {
                        ApplicationContext.getAppContext()
                            .getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
                    }
                    //Android 9.0 以下无法读取信号等级，直接按 4 级处理
                    val level = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {

                        // A null signal strength makes level null, which falls through to POOR
                        // below.
                        telephonyManager.signalStrength?.level
                    } else {
                        4
                    }
                    // Levels 4 and 5 count as EXCELLENT; null, 1 and 0 all give POOR.
                    netState = when (level) {
                        in 4..5 -> NetworkQuality.EXCELLENT
                        3 -> NetworkQuality.GOOD
                        2 -> NetworkQuality.FAIR
                        else -> NetworkQuality.POOR
                    }
                }
                qualityState.value = netState
            }
        }

        // Matches networks with internet capability on either transport, since a network needs
        // only one of the listed transport types.
        val networkRequest = NetworkRequest.Builder().addCapability(
            NetworkCapabilities.NET_CAPABILITY_INTERNET
        )
            .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
            .addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR)
            .build()

        // Registration errors are logged instead of thrown from start, and the callback is then
        // cleared so stop has nothing to unregister.
        val re = runCatching {
            connectivityManager?.registerNetworkCallback(networkRequest, networkCallback!!)
        }
        if (re.isFailure) {
            re.exceptionOrNull()?.let {
                Logz.e(it)
            }
            networkCallback = null

        }
    }

    /**
     * Read-only view: a collector gets the current value first and then each distinct change.
     */
    fun getQualityFlow(): Flow<NetworkQuality> = qualityState.asStateFlow()

    fun start(context: Context) {
        // Only the system ConnectivityManager is kept, not the passed context.
        connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        registerNetworkCallback()
    }

    fun stop() {
        // Does nothing when registration failed or stop already ran, because the callback is null
        // then.
        networkCallback?.let { callback ->
            val re = runCatching {
                connectivityManager?.unregisterNetworkCallback(callback)
            }
            if (re.isFailure) {
                re.exceptionOrNull()?.let {
                    Logz.e(it)
                }
            }
        }
        // Cleared even if unregistering threw, so a later stop does not try again.
        networkCallback = null
    }
}
