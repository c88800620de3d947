package com.zentezo.itnet.lthrift.utils

/**
 * Log tag prefix of the IDL client pieces.
 */
object Constants {
    const val TAG = "LTHRIFT"
}
