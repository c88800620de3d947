/*
 * Records Serializable connection timings and token status for one address, used as the map values
 * that HCAddressReceiver receives.
 */
package com.dorvinia.cylavik.itnet2.remote

import java.io.Serializable

data class ProxyConnectResult(
    var tokenRecvtime: Long = 0,
    var recvTime: Long = 0,
    var connTime: Long = 0,
    var tokenStatus: Boolean = false
) : Serializable
