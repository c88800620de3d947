/*
 * Rotates the host array in place so the entry at okHost's index comes first, then saves that
 * order.
 */
package com.dorvinia.tcp.proxy

import com.dorvinia.cylavik.itnet.util.ITHttpUtils
import java.util.concurrent.atomic.AtomicInteger

internal fun rotateBakHosts(
    okHost: AtomicInteger,
    bak: Boolean,
    hosts: Array<String>,
) {
    val httpHostChangeCount = okHost.get()
    // Runs only if bak is set and the index is strictly between 0 and size minus 1.
    if (bak && httpHostChangeCount > 0 && httpHostChangeCount < hosts.size - 1) {
        // ok host changed
        val backup = arrayOfNulls<String>(hosts.size)
        System.arraycopy(hosts, 0, backup, 0, hosts.size)
        // With four hosts and index 2, a,b,c,d becomes c,d,a,b.
        System.arraycopy(backup, httpHostChangeCount, hosts, 0, hosts.size - httpHostChangeCount)
        System.arraycopy(backup, 0, hosts, hosts.size - httpHostChangeCount, httpHostChangeCount)

        ITHttpUtils.saveBakHttpCache(hosts)
    }
}
