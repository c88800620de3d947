package com.zentezo.itnet.configure.utils

/**
 * Log tags of the network config pieces.
 */
object ConfigHelper {
    const val tagPrefix = "ITNET"
    const val tag = "$tagPrefix.Config"
}
