package com.dorvinia.cylavik.itnet.proxycheck

import java.io.Serializable

/**
 * The check of one proxy: ms from sending the token to its answer ([tokenRecvTime]), the
 * validator's own receive time ([recvTime]), ms of the whole connect and check ([connTime]) and
 * whether the proxy accepted the token ([tokenStatus]).
 */
data class ProxyConnectResult(
    val tokenRecvTime: Long,
    val recvTime: Long,
    val connTime: Long,
    val tokenStatus: Boolean
) : Serializable
