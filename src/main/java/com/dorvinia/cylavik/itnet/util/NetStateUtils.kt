package com.dorvinia.cylavik.itnet.util

import java.net.InetAddress

/**
 * Network checks of the long link's report: whether a public host answers.
 */
object NetStateUtils {

    /** Whether [host] resolves and answers (ICMP echo or a TCP echo probe) within [timeoutMs]. */
    @JvmStatic
    fun ping(host: String, timeoutMs: Int): Boolean {
        return try {
            InetAddress.getByName(host).isReachable(timeoutMs)
        } catch (e: Exception) {
            false
        }
    }
}
