package com.dorvinia.cylavik.itnet.util

/**
 * Process-wide flags of the itnet2 long link's current connect round (LongLink resets them all when it
 * builds a new socket engine): tcp/http connected or failed, connecting, retries, first connect, dns/ip
 * failure and timeout. Only the setters are called.
 */
object NetFlags {
    @Volatile private var tcpConnected = false
    @Volatile private var tcpFailed = false
    @Volatile private var connecting = false
    @Volatile private var httpConnected = false
    @Volatile private var httpFailed = false
    @Volatile private var retryCount = 0
    @Volatile private var firstConnect = true
    @Volatile private var dnsFailed = false
    @Volatile private var ipFailed = false
    @Volatile private var timedOut = false

    @JvmStatic fun setTcpConnected(value: Boolean) { tcpConnected = value }
    @JvmStatic fun setTcpFailed(value: Boolean) { tcpFailed = value }
    @JvmStatic fun setConnecting(value: Boolean) { connecting = value }
    @JvmStatic fun setHttpConnected(value: Boolean) { httpConnected = value }
    @JvmStatic fun setHttpFailed(value: Boolean) { httpFailed = value }
    @JvmStatic fun setRetryCount(value: Int) { retryCount = value }
    @JvmStatic fun setFirstConnect(value: Boolean) { firstConnect = value }
    @JvmStatic fun setDnsFailed(value: Boolean) { dnsFailed = value }
    @JvmStatic fun setIpFailed(value: Boolean) { ipFailed = value }
    @JvmStatic fun setTimedOut(value: Boolean) { timedOut = value }
}
