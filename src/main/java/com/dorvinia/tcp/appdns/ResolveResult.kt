/*
 * Holds one host's lookup outcome, and DNSResolve stores the address count as resolveStatus.
 */
package com.dorvinia.tcp.appdns

data class ResolveResult(
    var host: String,
    var resolveType: Int,
    var resolveStatus: Int = 0,
    var resolveTime: Long = 0L,
    var dnsType: String
)
