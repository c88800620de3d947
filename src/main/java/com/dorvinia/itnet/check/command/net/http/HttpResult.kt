package com.dorvinia.itnet.check.command.net.http

/**
 * The outcome of one HTTP check request to [url]: its connection's timings and whether it succeeded.
 */
class HttpResult(val url: String?) {
    var remoteHostInfo: String? = null
    var connectionCost: Long = 0L
    var dnsCost: Long = 0L
    var isReused: Boolean = false
    var firstPackageCost: Long = 0L
    var isResponseChunked: Boolean = false
    var isCallSuccess: Boolean = false
    var totalCost: Long = 0L
}
