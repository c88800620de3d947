/*
 * Adds a tenant-tagged log call to Logger; the Throwable overload appends the stack trace text to
 * the message before forwarding it.
 */
package com.zentezo.component.basetool.common

import android.util.Log

interface ExtraLogger : Logger {
    fun log(tenant: String, logLevel: Int, tag: String, message: String?)
    fun log(tenant: String, logLevel: Int, tag: String, message: String?, tr: Throwable?) {
        val newMsg = "${message ?: ""} \n ${Log.getStackTraceString(tr)}"
        log(tenant, logLevel, tag, newMsg)
    }
}
