/*
 * Tracks the current network type and bandwidth quality and reports both to listeners as a (type,
 * quality) pair. Connectivity callbacks record each network under a type key (-1 none, 0 other, 1
 * wifi, 2 mobile) and call dispatchNetType. That method debounces through a main-looper Handler,
 * so handleDispatchNetType runs on the main thread 250 ms after the last change. It notifies only
 * when the type differs from netType. Bandwidth reports take a separate coroutine path that
 * updates quality under a lock and notifies only when the level changes, passing the last
 * delivered netType.
 */
package com.zentezo.walrus.download.walrusdownloader.network

import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.os.Handler
import android.os.Looper
import android.os.Message

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.component.tekistream.analyzer.BandwidthListener
import com.zentezo.walrus.download.walrusdownloader.utils.LogUtils

import java.util.concurrent.atomic.AtomicBoolean

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class NetWorkManager private constructor() : BandwidthListener, Handler.Callback {

    /**
     * Last quality level from onBandwidthQualityChanged; it stays 0 until the first report and is
     * sent along with every type change.
     */
    private var quality: Int = 0

    /**
     * Integer-divided speed; for example, 8192000 / 1024 = 8000, then / 8 = 1000, and fractions
     * are truncated.
     */
    private var bandwidth: Int = 0

    /**
     * Built on the main looper with this object as callback, so every delayed type message, and
     * every write to netType, is handled on the main thread.
     */
    private val handler: Handler = Handler(Looper.getMainLooper(), this)

    companion object {

        @Volatile
        private var cachedInstance: NetWorkManager? = null
        // Lazy singleton with double-checked locking: the volatile field makes a published
        // instance visible to other threads, and the second null check inside the lock stops two
        // racing threads from each creating one.
        val instance: NetWorkManager
            get() {
                MethodTracer.i(65190)
                return cachedInstance ?: synchronized(this) {
                    cachedInstance ?: NetWorkManager().apply {
                        cachedInstance = this
                    }
                }.also { MethodTracer.o(65190) }
            }
    }

    interface Listener {
        /**
         * 网络状态变化
         * @param type 网络类型
         * @param quality 网络质量
         */
        fun onNetworkChanged(type: Int, quality: Int)
    }

    /**
     * Iterated on every delivered type change and every changed quality level.
     */
    private val listeners = ArrayList<Listener>()

    private val flag = AtomicBoolean(false)

    // 网络类型，-2表示初始值，-1表示无网络，0:其他网络，1:wifi，2:移动网络
    private var netType: Int = -2

    /**
     * Represents the current status of different types of networks.
     * The key of this map is the network type passed to dispatchNetType.
     */
    private val networks = hashMapOf<Int, Network>()

    private val networkCallback = object : ConnectivityManager.NetworkCallback() {
        override fun onAvailable(network: Network) {
            MethodTracer.i(65316)
            LogUtils.info("NetWorkManager_onAvailable:network=$network")
            super.onAvailable(network)
            MethodTracer.o(65316)
        }

        override fun onLosing(network: Network, maxMsToLive: Int) {
            MethodTracer.i(65319)
            LogUtils.info("NetWorkManager_onLosing:network=$network,maxMsToLive=$maxMsToLive")
            super.onLosing(network, maxMsToLive)
            MethodTracer.o(65319)
        }

        // Drops every key that holds the lost network; a network whose transport changed can sit
        // under more than one key. It then falls back in priority wifi, mobile, other. For
        // example, {1: wifiNet, 2: cellNet} losing wifiNet leaves {2: cellNet} and dispatches 2.
        override fun onLost(network: Network) {
            MethodTracer.i(65317)
            LogUtils.info("NetWorkManager_onLost:network=$network")
            super.onLost(network)

            // 从networks中删除与网络相对应的元素
            networks.entries.iterator().let {
                // Removing through the iterator avoids the ConcurrentModificationException that
                // removal during a for-each loop would throw.
                while (it.hasNext()) {
                    if (it.next().value == network) {
                        it.remove()
                    }
                }
            }
            // 还有网络可用，就用该网络来设置网络类型
            if (networks.isEmpty()) {
                dispatchNetType(-1)
            } else if (networks[ConnectivityManager.TYPE_WIFI] != null) {
                dispatchNetType(ConnectivityManager.TYPE_WIFI)
            } else if (networks[2] != null) {
                dispatchNetType(2)
            } else if (networks[0] != null) {
                dispatchNetType(0)
            }
            MethodTracer.o(65317)
        }

        // Reports no network directly, without touching the networks map.
        override fun onUnavailable() {
            MethodTracer.i(65320)
            LogUtils.info("NetWorkManager_onUnavailable")
            super.onUnavailable()
            dispatchNetType(-1)
            MethodTracer.o(65320)
        }

        // Wifi is tested first, so a network that reports both wifi and cellular transports counts
        // as wifi; each call replaces whatever network was stored under that key.
        override fun onCapabilitiesChanged(
            network: Network, networkCapabilities: NetworkCapabilities
        ) {
            MethodTracer.i(65322)
            LogUtils.debug("NetWorkManager_onCapabilitiesChanged:network=$network,networkCapabilities=$networkCapabilities")
            when {
                networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> {
                    LogUtils.debug("network changed -->> wifi connected")
                    networks[ConnectivityManager.TYPE_WIFI] = network
                    dispatchNetType(ConnectivityManager.TYPE_WIFI)
                }

                networkCapabilities
                    .hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> {
                    networks[2] = network
                    dispatchNetType(2)
                }

                else -> {
                    networks[0] = network
                    dispatchNetType(0)
                }
            }
            MethodTracer.o(65322)
        }
    }

    /**
     * Removing pending message 1 first means only the last type dispatched within a 250 ms window
     * arrives. For example, 2 followed 100 ms later by 1 delivers only 1, 250 ms after the second
     * call.
     */
    private fun dispatchNetType(networkType: Int) {
        MethodTracer.i(65591)
        LogUtils.debug("NetWorkManager_dispatchNetType:networkType=$networkType")
        handler.removeMessages(1)
        handler.sendMessageDelayed(Message.obtain(handler, 1, networkType), 250)
        MethodTracer.o(65591)
    }

    /**
     * Because netType starts at -2 and only -1, 0, 1 and 2 are ever dispatched, the first
     * delivered type always notifies; repeats are dropped.
     */
    private fun handleDispatchNetType(networkType: Int) {
        MethodTracer.i(65590)
        if (netType == networkType) {
            LogUtils.debug("NetWorkManager_handleDispatchNetType:as same as last netType, ignore it")
            MethodTracer.o(65590)
            return
        }
        LogUtils.debug("NetWorkManager_handleDispatchNetType:old=$netType, now=$networkType")
        netType = networkType
        if (!listeners.isEmpty()) {
            listeners.forEach {
                it.onNetworkChanged(networkType, quality)
            }
        }
        MethodTracer.o(65590)
    }

    /**
     * Work moves to the Default dispatcher. The synchronized block swaps in the new level and
     * reports whether it changed, and bandwidth is updated even when the level is unchanged.
     * Before the first type message is handled, listeners receive netType -2.
     */
    override fun onBandwidthQualityChanged(qualityLevel: Int, speed: Int) {
        MethodTracer.i(65595)
        GlobalScope.launch(Dispatchers.Default) {
            MethodTracer.i(65457)
            val changed = synchronized(this@NetWorkManager) {
                val oldQuality = quality
                quality = qualityLevel
                bandwidth = speed / 1024 / 8
                oldQuality != qualityLevel
            }
            if (changed) {
                if (!listeners.isEmpty()) {
                    listeners.forEach {
                        it.onNetworkChanged(netType, qualityLevel)
                    }
                }
            }
            MethodTracer.o(65457)
        }
        MethodTracer.o(65595)
    }

    override fun onNetError(enter: Boolean) = Unit

    /**
     * Only what 1 is handled, and returning true marks every message as consumed, so the Handler's
     * own handleMessage is not called.
     */
    override fun handleMessage(msg: Message): Boolean {
        MethodTracer.i(65596)
        when (msg.what) {
            1 -> {
                handleDispatchNetType(msg.obj as Int)
            }
        }
        MethodTracer.o(65596)
        return true
    }

}
