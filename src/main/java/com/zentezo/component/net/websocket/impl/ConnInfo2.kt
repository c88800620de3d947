package com.zentezo.component.net.websocket.impl

/**
 * One connect attempt of [SocketConnector.parallelConnect]: which app, device and url, when it was
 * asked for and the attempt round ([transactionId]) it belongs to. The attempts of one round share
 * the best-url cache entry [cacheKey]/[cacheSubKey], so only the first socket that opens wins.
 */
data class ConnInfo2(
    val hostApp: String,
    val appId: String,
    val url: String,
    val deviceId: String,
    val transactionId: String,
    val reqTime: Long,
    val isReConnect: Boolean
) {
    fun cacheKey(): String = appId

    fun cacheSubKey(): String = transactionId
}
