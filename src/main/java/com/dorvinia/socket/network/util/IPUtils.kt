package com.dorvinia.socket.network.util

/**
 * Tells literal IP addresses apart: dotted IPv4 and colon-separated IPv6 text (no name lookup).
 */
object IPUtils {

    private val IPV4 = Regex("^((25[0-5]|2[0-4]\\d|1\\d\\d|[1-9]?\\d)\\.){3}(25[0-5]|2[0-4]\\d|1\\d\\d|[1-9]?\\d)$")

    @JvmStatic
    fun isIpv4(host: String?): Boolean = host != null && IPV4.matches(host)

    @JvmStatic
    fun isIpv6(host: String?): Boolean {
        if (host.isNullOrEmpty() || !host.contains(':')) return false
        return try {
            java.net.InetAddress.getByName(host) is java.net.Inet6Address
        } catch (e: Exception) {
            false
        }
    }
}
