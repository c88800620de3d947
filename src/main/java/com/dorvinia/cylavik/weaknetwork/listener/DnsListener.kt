/*
 * Callback contract that receives one lookup and connect result: domain, address, success, reuse,
 * path and both costs.
 */
package com.dorvinia.cylavik.weaknetwork.listener

interface DnsListener {
    fun mark(
        domain: String?,
        ip: String?,
        success: Boolean,
        reuse: Boolean,
        path: String?,
        dnsCost: Long,
        connCost: Long
    )
}
