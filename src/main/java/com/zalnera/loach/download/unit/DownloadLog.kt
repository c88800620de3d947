/*
 * Sends download-module log lines to Logz under the single tag "DOWNLOAD_TAG" at debug, info or
 * error level, and brackets each call with a pair of MethodTracer calls that share one id per
 * method.
 */
package com.zalnera.loach.download.unit

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.dorvinia.cylavik.lzlogan.Logz

object DownloadLog {

    fun logDebug(message: String) {
        MethodTracer.i(69751)
        Logz.tag("DOWNLOAD_TAG").d(message)
        MethodTracer.o(69751)
    }

    fun logInfo(message: String) {
        MethodTracer.i(69752)
        Logz.tag("DOWNLOAD_TAG").i(message)
        MethodTracer.o(69752)
    }

    fun logError(message: String) {
        MethodTracer.i(69753)
        Logz.tag("DOWNLOAD_TAG").e(message)
        MethodTracer.o(69753)
    }

}
