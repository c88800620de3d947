/*
 * Network kinds, each paired with a fixed integer value.
 */
package com.zentezo.bizarch.oceandl.api.constants

enum class OceanDLNetworkType(val value: Int) {
    NONE(0),
    WIFI(1),
    CELLULAR(2)
}
