/*
 * Sends messages to Logger.out under the tag "CloudConfig", each function with its own numeric
 * level. logE passes only the exception.
 */
package com.zentezo.component.cloudconfig.util

import com.zentezo.component.basetool.common.Logger

fun logI(message: String?) {
    Logger.out.log(4, "CloudConfig", message)
}

fun logW(message: String?) {
    Logger.out.log(5, "CloudConfig", message)
}

fun logD(message: String?) {
    Logger.out.log(3, "CloudConfig", message)
}

fun logE(exception: Exception?) {
    Logger.out.log(6, "CloudConfig", null, exception)
}
