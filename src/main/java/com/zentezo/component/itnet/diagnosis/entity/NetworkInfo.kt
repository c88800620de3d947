/*
 * Gathers a connection's addresses, operator, connection type, signal strength and proxy as
 * strings, with its connector list; every field is required.
 */
package com.zentezo.component.itnet.diagnosis.entity

import androidx.annotation.Keep

@Keep
data class NetworkInfo(
    var ipv4Address: String,
    var ipv6Address: String,
    var operator: String,
    var connectType: String,
    var netType: String,
    var signalStrength: String,
    var proxy: String,
    var connectors: List<ConnectorInfo>
)
