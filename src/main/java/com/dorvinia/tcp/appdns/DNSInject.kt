/*
 * Resolves a domain through DNS resolver classes that are looked up by name at runtime with
 * reflection. Each ResolveType maps to one implementation class, whose queryIPs method is invoked
 * on a fresh instance. hasInjectDNS checks whether the resolver interface exists before callers
 * rely on resolution.
 */
package com.dorvinia.tcp.appdns

import com.braratix.dns.model.Record
import com.braratix.dns.util.DNSResolveUtils
import com.dorvinia.socket.network.util.NetUtil
import java.net.InetAddress

/**
 *

 *DNS Injector
 */
object DNSInject {

    enum class ResolveType {
        LOCAL, DNSPOD, PUBLICDNS, GOOGLEDNS, TELECOM
    }

    /**
     * Injected DNS analysis
     */
    fun dndResolve(type: ResolveType, domain: String, timeout : Long = DNSResolveUtils.DEFAULT_TIMEOUT): Triple<Array<String>, Array<Record>, Array<InetAddress>> {

        try {
            val clazz =
                when (type) {
                    ResolveType.LOCAL -> Class.forName("com.braratix.dns.impl.LocalResolve")
                    ResolveType.DNSPOD -> Class.forName("com.braratix.dns.impl.PodResolver")
                    ResolveType.PUBLICDNS -> Class.forName("com.braratix.dns.impl.PublicDnsResolve")
                    ResolveType.GOOGLEDNS -> Class.forName("com.braratix.dns.impl.GoogleDnsResolve")
                    ResolveType.TELECOM -> Class.forName("com.braratix.dns.impl.TelecomDnsResolve")
                }
            // Long::class.java is the primitive long type, so the target must declare
            // queryIPs(String, long).
            val method = clazz.getDeclaredMethod("queryIPs", String::class.java, Long::class.java)
            method.isAccessible = true
            // newInstance needs a no-argument constructor, and a new resolver is built on every
            // call.
            val ret = method.invoke(clazz.newInstance(), domain, timeout)
            // The cast checks only that the result is a Triple, not the element types of its
            // arrays.
            return ret as Triple<Array<String>, Array<Record>, Array<InetAddress>>
        }catch (e:Exception){
            // Any failure returns three empty arrays, which looks the same as a lookup with no
            // results.
            return Triple(arrayOf(),arrayOf(), arrayOf()
            )
        }


    }

    /**
     * Is there a DNS component available?
     */
    fun hasInjectDNS(): Boolean {
        return try {
            // This checks only for the interface, so true does not mean that dndResolve's
            // implementation classes exist.
            Class.forName("com.braratix.dns.dnsinterface.IResolverable")
            NetUtil.info(NetUtil.logger," Dns组件加载进来了")
            true
        } catch (e: Exception) {
            false
        }
    }

}
