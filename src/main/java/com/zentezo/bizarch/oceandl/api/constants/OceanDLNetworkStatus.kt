/*
 * Network state as a sealed type: connected with one network type, disconnected as a singleton, or
 * changed from one type to another.
 */
package com.zentezo.bizarch.oceandl.api.constants

sealed class OceanDLNetworkStatus {
    data class Connected(val type: OceanDLNetworkType) : OceanDLNetworkStatus()
    object Disconnected : OceanDLNetworkStatus()
    data class Changed(
        val from: OceanDLNetworkType,
        val to: OceanDLNetworkType
    ) : OceanDLNetworkStatus()
}
