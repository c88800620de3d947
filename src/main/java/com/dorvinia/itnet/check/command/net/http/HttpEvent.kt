package com.dorvinia.itnet.check.command.net.http

/**
 * Timings of one HTTP call in milliseconds, as [HttpEventListener] measures them: DNS lookup, TCP
 * connect ([connectionCost]), call start to connection acquired ([connectCost]) and the whole call;
 * the remote "host/ip:port", whether the call reused a pooled connection and whether the response
 * came chunked.
 */
class HttpEvent {
    var remoteHostInfo: String? = null
    var dnsCost: Long = 0L
    var connectionCost: Long = 0L
    var connectCost: Long = 0L
    var callCost: Long = 0L
    var isReused: Boolean = false
    var isResponseChunked: Boolean = false
}
