/*
 * Pairs a connection kind with a provider number, where only provider is readable outside the
 * class, and offers NO_NETWORK and WIFI as shared instances with provider 0.
 */
package com.dorvinia.cylavik.itnet.resolve

/**
 * 网络状态
 */
class NetworkInfo(netStatus: NetSatus, provider: Int) {
    enum class NetSatus {
        NO_NETWORK, WIFI, MOBILE
    }

    private val netStatus: NetSatus

    val provider: Int

    init {
        this.provider = provider
        this.netStatus = netStatus
    }

    companion object {
        val NO_NETWORK = NetworkInfo(NetSatus.NO_NETWORK, 0)
        val WIFI = NetworkInfo(NetSatus.WIFI, 0)
    }
}
