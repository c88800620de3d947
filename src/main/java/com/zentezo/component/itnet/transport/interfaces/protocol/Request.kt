package com.zentezo.component.itnet.transport.interfaces.protocol

import com.zentezo.component.itnet.transport.interfaces.chain.Chain

/**
 * 请求对象: what every protocol's request carries through the dispatcher and its chains.
 * Intervals are in milliseconds; null means no limit.
 */
interface Request {
    val url: String
    val identifier: String
    val validTimeInterval: Long?
    val idleTimeoutInterval: Long?
    val chains: List<Chain>
    val properties: Map<String, Any?>

    fun copy(): Request
}
