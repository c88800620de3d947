/*
 * Exposes two native ping calls with the same parameters, one returning text and one a PingResult,
 * backed by a library loaded when the companion object first initializes.
 */
package com.zentezo.component.itnet.ping

import androidx.annotation.Keep

@Keep
class Ping {
    companion object {
        init {
            System.loadLibrary("ping-lib")
        }
    }

    @Keep
    external fun pingStr(ping_count: Int, interval: Long, timeout: Long, dest: String?, ttl: Int, packet_size: Int): String?

    @Keep
    external fun ping(ping_count: Int, interval: Long, timeout: Long, dest: String?, ttl: Int, packet_size: Int): PingResult?
}
