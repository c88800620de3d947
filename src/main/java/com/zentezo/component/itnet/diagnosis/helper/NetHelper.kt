/*
 * Gathers network diagnostics from Android's ConnectivityManager and java.net.NetworkInterface:
 * each network's interface name, addresses and MTU, the active connection type, the first local
 * address of a chosen IP family, the active network's DNS servers and the default proxy host. The
 * object keeps no state, and every call queries the system afresh; methods without a Context
 * parameter use getAppContext(). Missing data falls back to fixed values such as "none", -1, an
 * empty list or null.
 */
package com.zentezo.component.itnet.diagnosis.helper

import android.content.Context
import android.net.ConnectivityManager
import android.os.Build

import com.zentezo.component.itnet.base.getAppContext
import com.zentezo.component.itnet.diagnosis.entity.ConnectorInfo
import com.zentezo.component.tekiapm.tracer.block.MethodTracer

import java.net.Inet4Address
import java.net.Inet6Address
import java.net.NetworkInterface
import java.net.SocketException
import java.util.Locale

import zalnera.kotlin.util.PrivacyMethodProcessor

object NetHelper {

    /**
     * 获取所有网络
     */
    fun getAllNetwork(context: Context): MutableList<ConnectorInfo> {
        MethodTracer.i(75406)
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val result = mutableListOf<ConnectorInfo>()
        // One ConnectorInfo is added per network. When a network has several addresses of one
        // family, the last one seen wins, and a family with no address stays an empty string.
        for (network in cm.allNetworks) {
            val linkProperties = cm.getLinkProperties(network)
            var ipv4: String? = ""
            var ipv6: String? = ""
            var mtu: Int?
            linkProperties?.linkAddresses?.forEach {
                when {
                    it?.address is Inet4Address -> {
                        ipv4 = it.address.toString().replace("/", "")
                    }
                    it?.address is Inet6Address -> {
                        ipv6 = PrivacyMethodProcessor.getHostAddress(it.address)
                    }
                    else -> {
                    }
                }
            }
            val name = cm.getLinkProperties(network)?.interfaceName ?: "none"

            // LinkProperties.getMtu exists only from API 29, so older devices report -1; a null
            // LinkProperties also ends as -1 through the elvis below.
            mtu = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                 cm.getLinkProperties(network)?.mtu
            } else {
                -1
            }
            result.add(
                ConnectorInfo(
                    name = name,
                    ipv4 = ipv4,
                    ipv6 = ipv6,
                    mtu = mtu ?: -1))
        }
        MethodTracer.o(75406)
        return result
    }

    public fun getConnectType(): String {
        MethodTracer.i(75409)
        val connectivityManager =
            getAppContext().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // Uses the legacy NetworkInfo API. No active network, or one that is not connected, gives
        // 'none', and any type other than mobile or Wi-Fi gives 'other'.
        val info = connectivityManager.activeNetworkInfo
        var connectType = "none"
        if (info != null && info.isConnected) {
            when (info.type) {
                ConnectivityManager.TYPE_MOBILE -> {
                    connectType = "Mobile"
                }
                ConnectivityManager.TYPE_WIFI -> {
                    connectType = "WIFI"
                }
                else -> {
                    connectType = "other"
                }
            }
        }
        MethodTracer.o(75409)
        return connectType
    }

    /**
     * 获取IP
     */
    fun getIPAddress(useIPv4: Boolean): String? {
        MethodTracer.i(75405)
        try {
            val interfaces = NetworkInterface.getNetworkInterfaces()
            // Walks the interfaces that are up, in enumeration order, and returns the first
            // non-loopback address of the requested family. It returns null if nothing matches or
            // if enumeration throws SocketException.
            while (interfaces.hasMoreElements()) {
                val intf = interfaces.nextElement()
                if (!intf.isUp) {
                    continue
                }
                val addrs = PrivacyMethodProcessor.getInetAddresses(intf)!!
                while (addrs.hasMoreElements()) {
                    val addr = addrs.nextElement()
                    if (!addr.isLoopbackAddress) {
                        val sAddr = PrivacyMethodProcessor.getHostAddress(addr)!!
                        // The family is judged from the text form: only IPv6 literals contain ':'.
                        val isIPv4 = sAddr.indexOf(':') < 0
                        if (useIPv4) {
                            if (isIPv4) {
                                MethodTracer.o(75405)
                                return sAddr
                            }
                        } else {
                            if (!isIPv4) {
                                // For example, 'fe80::1%wlan0' becomes 'FE80::1'.
                                val delim = sAddr.indexOf('%') // drop ip6 zone suffix
                                val result = if (delim < 0) {
                                    sAddr.uppercase(Locale.getDefault())
                                } else {
                                    sAddr.substring(0, delim).uppercase(Locale.getDefault())
                                }
                                MethodTracer.o(75405)
                                return result
                            }
                        }
                    }
                }
            }
        } catch (e: SocketException) {
            e.printStackTrace()
        }
        MethodTracer.o(75405)
        return null
    }

    fun getLocalDnsServers(context: Context): List<String> {
        MethodTracer.i(75408)
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // ConnectivityManager.getActiveNetwork needs API 23, so older devices get an empty list. A
        // missing active network or missing link properties also give an empty list.
        if (Build.VERSION.SDK_INT < 23) {
            MethodTracer.o(75408)
            return mutableListOf()
        }

        val activeNetwork = cm.activeNetwork ?: run {
            MethodTracer.o(75408)
            return emptyList()
        }
        val linkProperties = cm.getLinkProperties(activeNetwork) ?: run {
            MethodTracer.o(75408)
            return emptyList()
        }

        return mutableListOf<String>().apply {
            linkProperties.dnsServers.forEach {
                // Keeps the LinkProperties order; a null server entry becomes an empty string
                // rather than being dropped.
                add(it?.let { address -> PrivacyMethodProcessor.getHostAddress(address) } ?: "")
            }
        }.also { MethodTracer.o(75408) }
    }

    /**
     * 获取代理
     */
    fun getProxyHost(): String? {
        MethodTracer.i(75407)
        val connectivityManager =
            getAppContext().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        var host: String? = null
        // getDefaultProxy needs API 23, so below it the result is null. From API 23 on, the result
        // is the proxy host, or 'none' when no proxy is set.
        if (Build.VERSION.SDK_INT >= 23) {
            host = connectivityManager.defaultProxy?.host
            if (host == null) {
                host = "none"
            }
        }
        MethodTracer.o(75407)
        return host
    }
}
