/*
 * Tracks whether the device has a usable network and notifies registered Boolean listeners when
 * that state flips. init registers with NetStateWatcher. On its first call it also hooks
 * DeviceIdleModeWatcher, seeds the state from ConnectivityManager.activeNetworkInfo, and registers
 * a ConnectivityManager network callback, and each of these paths funnels into updateNetworkState.
 * isAvailable is read without locking by isNetAvailable, while writes and listener dispatch are
 * serialized by the object monitor. Capability listeners and values are delegated straight to
 * NetStateWatcher.
 */
package com.zentezo.component.itnet.base.watcher

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.os.Build

import com.zentezo.component.basetool.common.NetStateWatcher
import com.zentezo.component.basetool.common.deviceidle.DeviceIdleModeWatcher
import com.zentezo.component.itnet.base.getTag
import com.zentezo.component.itnet.base.utils.LogUtils
import com.zentezo.component.tekiapm.tracer.block.MethodTracer

import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicBoolean

import kotlin.jvm.JvmStatic

object NetworkWatcher {

    /**
     * Copy-on-write list, so listeners can be added or removed while updateNetworkState iterates,
     * without a ConcurrentModificationException.
     */
    private val listeners by lazy {
        CopyOnWriteArrayList<(isAvailable: Boolean) -> Unit>()
    }

    @Volatile
    private var isAvailable = true

    private var isInit: AtomicBoolean = AtomicBoolean(false)

    internal val TAG = getTag() + ".NetworkMonitor"

    // 检测网络有效性的函数
    internal fun hasAnyAvailableConnection(context: Context): Boolean {
        MethodTracer.i(80449)
        try {
            val connectivityManager = context.getSystemService(
                Context.CONNECTIVITY_SERVICE
            ) as ConnectivityManager
            val networkInfo = connectivityManager.activeNetworkInfo
            val result = networkInfo?.isConnected == true
            MethodTracer.o(80449)
            return result
        } catch (e: Exception) {
            LogUtils.error(TAG, e)
        }
        MethodTracer.o(80449)
        return false
    }

    // 返回当前网络状态的函数
    @JvmStatic
    fun isNetAvailable(): Boolean {
        return isAvailable
    }

    @Synchronized
    internal fun updateNetworkState(isAvailable: Boolean) {
        MethodTracer.i(80448)
        if (this.isAvailable != isAvailable) {
            this.isAvailable = isAvailable
            listeners.forEach {
                it.invoke(isAvailable)
            }
            MethodTracer.o(80448)
            return
        }
        MethodTracer.o(80448)
    }

    fun addCapabilitiesListener(listener: (IntArray?) -> Unit): Boolean {
        MethodTracer.i(80453)
        val result = NetStateWatcher.addCapabilitiesListener(listener)
        MethodTracer.o(80453)
        return result
    }

    fun addNetWatcher(network: (Boolean) -> Unit): Boolean {
        MethodTracer.i(80450)
        // A listener already in the list is rejected with false, and removeNetWatcher matches
        // listeners by the same equality.
        if (listeners.contains(network).not()) {
            val result = listeners.add(network)
            MethodTracer.o(80450)
            return result
        }
        MethodTracer.o(80450)
        return false
    }

    fun getCapabilities(): IntArray? {
        MethodTracer.i(80452)
        val capabilities = NetStateWatcher.capabilities
        MethodTracer.o(80452)
        return capabilities
    }

    fun init(context: Context) {
        MethodTracer.i(80447)
        NetStateWatcher.registerNetWatcherInternal(context)
        // compareAndSet lets only the first caller install the idle-mode listener and network
        // callback; later calls still reach registerNetWatcherInternal above.
        if (isInit.compareAndSet(false, true)) {
            DeviceIdleModeWatcher.apply {
                init(context)
                addListener {
                    // 当Doze模式变化时，用最实时的方式再次检查一次
                    // 更新全局可用性状态，这会触发回调
                    updateNetworkState(hasAnyAvailableConnection(context))
                }
            }
            // 设置初始状态
            updateNetworkState(hasAnyAvailableConnection(context))

            val networkCallback = object : ConnectivityManager.NetworkCallback() {
                // Only filled below API N, where the callback follows every network rather than
                // just the default one.
                private val availableNetworks = HashSet<Network>()

                override fun onAvailable(network: Network) {
                    MethodTracer.i(80441)
                    LogUtils.info(TAG, "network onAvailable")
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                        availableNetworks.add(network)
                    }
                    // 当一个新网络可用时，再次检查全局状态
                    // 因为可能有多个网络（WiFi和蜂窝），只要有一个可用，就应该算可用
                    if (hasAnyAvailableConnection(context)) {
                        updateNetworkState(true)
                    }
                    MethodTracer.o(80441)
                }

                override fun onCapabilitiesChanged(network: Network, networkCapabilities: NetworkCapabilities) {
                    MethodTracer.i(80443)
                    MethodTracer.o(80443)
                }

                override fun onLost(network: Network) {
                    MethodTracer.i(80442)
                    LogUtils.info(TAG, "network onLost")
                    // Below N every network is followed, so a loss turns the state false only when
                    // none of them is still up.
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                        availableNetworks.remove(network)
                        if (availableNetworks.isNotEmpty()) {
                            MethodTracer.o(80442)
                            return
                        }
                    }
                    // On API N and above the default-network callback is in use, so losing that
                    // network marks the state unavailable at once.
                    updateNetworkState(false)
                    MethodTracer.o(80442)
                }

            }
            // A registration failure is swallowed, leaving, within this object, only the initial
            // check and the idle-mode listener to update the state.
            try {
                val connectivityManager = context.getSystemService(
                    Context.CONNECTIVITY_SERVICE
                ) as ConnectivityManager
                // 使用 registerDefaultNetworkCallback 更精确地监听默认网络变化
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    connectivityManager.registerDefaultNetworkCallback(networkCallback)
                } else {
                    // 旧版本兼容，构建一个最广泛的NetworkRequest
                    val request = NetworkRequest.Builder().build()
                    connectivityManager.registerNetworkCallback(request, networkCallback)
                }
            } catch (e: Exception) {
                // 注册失败时忽略
            }
        }
        MethodTracer.o(80447)
    }

    fun removeCapabilitiesListener(listener: (IntArray?) -> Unit) {
        MethodTracer.i(80454)
        NetStateWatcher.removeCapabilitiesListener(listener)
        MethodTracer.o(80454)
    }

    fun removeNetWatcher(watcher: (Boolean) -> Unit): Boolean {
        MethodTracer.i(80451)
        val result = listeners.remove(watcher)
        MethodTracer.o(80451)
        return result
    }
}
