/*
 * Pairs a status enum with an int provider, both private and with no getters. The companion keeps
 * two shared instances: noNetwork (NO_NETWORK, 0) and normal (WIFI, 0), and each call returns the
 * same object.
 */
package com.dorvinia.cylavik.itnet.network

/*
 *  网络信息包装类
 */
class NetworkInfo(private val netStatus: NetSatus, private val provider: Int) {

    enum class NetSatus {
        /*
         *  网络状态
         */
        NO_NETWORK,
        WIFI,
        MOBILE
    }

    companion object {
        private val noNetworkInfo = NetworkInfo(NetSatus.NO_NETWORK, 0)
        private val normalInfo = NetworkInfo(NetSatus.WIFI, 0)
        val noNetwork: NetworkInfo
            get() {
                return noNetworkInfo
            }
        val normal: NetworkInfo
            get() {
                return normalInfo
            }
    }
}
