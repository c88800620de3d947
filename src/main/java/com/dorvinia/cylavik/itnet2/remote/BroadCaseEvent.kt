/*
 * Groups three broadcast receivers that take state published elsewhere through intent extras and
 * keep it in memory for later reads. HCAddressReceiver and DNSResolveReceiver each replace their
 * whole map with the deserialized extra and log its size along with the current process name.
 * ProxySizeReceiver stores an int count. Every receiver instance keeps its own copy, so readers
 * must use the same instance that was registered for the broadcast.
 */
package com.dorvinia.cylavik.itnet2.remote

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.dorvinia.cylavik.itnet.services.coreservices.connpool.InAddress
import com.dorvinia.cylavik.itnet2.utils.NetLogger
import com.dorvinia.cylavik.sdk.platformtools.AppContextHolder
import com.zentezo.component.basetool.common.ProcessUtils
import java.net.InetAddress
import java.util.HashMap
import java.util.concurrent.ConcurrentHashMap

/**
 * Broadcast receivers for network state events
 */
object BroadCaseEvent {

    class HCAddressReceiver : BroadcastReceiver() {
        /**
         * The keys are addresses and the values are their connection results, filled only from the
         * hc_key extra.
         */
        private var hcAddresses = HashMap<InAddress, ProxyConnectResult>()
        fun getHcAddresses(): HashMap<InAddress, ProxyConnectResult> {
            return hcAddresses
        }

        override fun onReceive(context: Context?, intent: Intent?) {
            intent?.let {
                val serializableExtra = it.getSerializableExtra("hc_key")
                if (serializableExtra != null) {
                    // The old map is cleared before the reference is swapped. Any map handed out
                    // earlier by getHcAddresses therefore becomes empty instead of receiving the
                    // new entries.
                    hcAddresses.clear()
                    hcAddresses = serializableExtra as HashMap<InAddress, ProxyConnectResult>
                    NetLogger.getLogger().info(
                        "HCAddressReceiver.onReceive, the hcList size is {},process is {}",
                        hcAddresses.size, ProcessUtils.getProcessName(
                            AppContextHolder.getContext()
                        )
                    )
                }
            }
        }
    }

    class DNSResolveReceiver : BroadcastReceiver() {

        /**
         * The map starts empty and keeps that state until a broadcast carrying dns_key arrives.
         */
        private var dnsResults: MutableMap<String, Array<InetAddress>> = ConcurrentHashMap()
        fun getDnsResults(): Map<String, Array<InetAddress>> {
            return dnsResults
        }

        override fun onReceive(context: Context?, intent: Intent?) {
            intent?.let {
                val serializableExtra = intent.getSerializableExtra("dns_key")
                serializableExtra?.let { serialized ->
                    val httpAppDnsMap = serialized as DNSResolveMap
                    // This uses the same clear-then-swap as HCAddressReceiver. A map obtained
                    // earlier from getDnsResults is emptied, and the received mHttpAppdnsMap takes
                    // its place.
                    dnsResults.clear()
                    dnsResults = httpAppDnsMap.mHttpAppdnsMap
                    val format =
                        "DNSResolveReceiver.onReceive, mHttpAppdnsMap size is {},process is {}"
                    NetLogger.getLogger().info(
                        format, dnsResults.size, ProcessUtils.getProcessName(
                            AppContextHolder.getContext()
                        )
                    )
                }
            }

        }
    }

    class ProxySizeReceiver : BroadcastReceiver() {

        private var proxySize: Int? = 0

        override fun onReceive(context: Context?, intent: Intent?) {
            // This logs the count from the previous broadcast before storing the new one. A
            // missing proxykey extra stores 0, and a null intent stores null.
            NetLogger.getLogger().info("he ProxyList size is $proxySize")
            proxySize = intent?.getIntExtra("proxykey", 0)
        }
    }
}
