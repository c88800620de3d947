package com.dorvinia.cylavik.itnet.proxycheck

import java.io.Serializable

/**
 * One checked proxy (ProxyConnResult's results, sent to the other processes in an intent):
 * address, port, type (1: proxy), host name and protocol version.
 */
data class ProxyConnectKey(
    val ip: String?,
    val port: Int,
    val type: Int,
    val hostName: String?,
    val ver: Int
) : Serializable
