/*
 * Holds one interface's name, its IPv4 and IPv6 addresses (either may be null), and its MTU.
 */
package com.zentezo.component.itnet.diagnosis.entity

import androidx.annotation.Keep

@Keep
data class ConnectorInfo(
    val name: String, // interface name
    val ipv4: String?,
    val ipv6: String?,
    val mtu: Int,
)
