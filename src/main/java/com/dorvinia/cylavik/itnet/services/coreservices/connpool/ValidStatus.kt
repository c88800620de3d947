/*
 * Counts the pool connections that are not yet connected, using one atomic counter.
 * setConnPoolSize resets the counter to the pool size, each setConnected(true) lowers it by one
 * and each false raises it, with no bounds.
 */
package com.dorvinia.cylavik.itnet.services.coreservices.connpool

import com.dorvinia.socket.network.util.NetUtil
import kotlinx.atomicfu.atomic

object ValidStatus {
    private val count = atomic(1)

    private var connPoolSize = 1

    /**
     * Example: with size 3, three setConnected(true) calls take the counter from 3 to 0, so
     * isPoolFull and getConnected both turn true.
     */
    fun isPoolEmpty(): Boolean {
        return count.value == connPoolSize
    }

    fun isPoolFull(): Boolean {
        return count.value <= 0
    }

    fun getConnected(): Boolean {
        return count.value <= 0
    }

    fun getConnPoolSize(): Int {
        return connPoolSize
    }

    fun setConnPoolSize(connPoolSize: Int) {
        NetUtil.info(NetUtil.logger, "EVENT_NET  set connPoolSize is $connPoolSize")
        count.value = connPoolSize
        ValidStatus.connPoolSize = connPoolSize
    }

    fun setConnected(connected: Boolean) {
        NetUtil.info(NetUtil.logger, "EVENT_NET  set connected is ${getConnected()},the count is $count")
        if (connected) {
            count.decrementAndGet()
        } else {
            count.incrementAndGet()
        }

    }

}
