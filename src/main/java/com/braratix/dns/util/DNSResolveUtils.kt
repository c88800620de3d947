package com.braratix.dns.util

import java.net.Inet6Address
import java.net.InetAddress

/**
 * Constants and helpers of the DNS resolver: result codes of a resolve record, the default
 * timeout, the names of the resolve sources as the reports carry them, and the address type of an
 * IP string.
 */
object DNSResolveUtils {
    const val RESOLVE_SUCCESS = 0
    const val RESOLVE_FALURE = 1

    /** Default timeout of one lookup, in milliseconds. */
    const val DEFAULT_TIMEOUT = 10000L

    /** Source names a resolve result reports as its dns type. */
    const val LOCAL = "local"
    const val TENCENT = "tencent"

    const val IP_TYPE_UNKNOWN = 0
    const val IP_TYPE_V4 = 4
    const val IP_TYPE_V6 = 6

    /**
     * 4 for an IPv4 literal, 6 for an IPv6 literal, 0 for anything else (a host name is not
     * looked up).
     */
    fun getIpType(ip: String?): Int {
        if (ip.isNullOrEmpty()) return IP_TYPE_UNKNOWN
        if (isIpv4(ip)) return IP_TYPE_V4
        if (ip.contains(':')) {
            return try {
                if (InetAddress.getByName(ip) is Inet6Address) IP_TYPE_V6 else IP_TYPE_UNKNOWN
            } catch (e: Exception) {
                IP_TYPE_UNKNOWN
            }
        }
        return IP_TYPE_UNKNOWN
    }

    private fun isIpv4(ip: String): Boolean {
        val parts = ip.split('.')
        if (parts.size != 4) return false
        return parts.all { p -> p.isNotEmpty() && p.length <= 3 && p.all { it.isDigit() } && p.toInt() <= 255 }
    }
}
