/*
 * Sends debug, info and error messages to Logz under the fixed tag "Seal", putting the caller's
 * tag in front of the text, and writes only while the private enabled flag is true. Each logging
 * method wraps its work in a MethodTracer.i/o pair with its own id.
 */
package com.zentezo.seal.utils.logger

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.dorvinia.cylavik.lzlogan.Logz

object SealLog {
    private var enabled = true
    private var traceEnabled = true

    fun logDebug(tag: String?, msg: String?) {
        MethodTracer.i(75780)
        // A null message drops the debug or info call, closing the trace first; logError has no
        // such check.
        if (msg == null) {
            MethodTracer.o(75780)
            return
        }

        if (enabled) {
            Logz.tag("Seal").d("$tag - $msg")
        }
        MethodTracer.o(75780)
    }

    fun logError(tag: String?, msg: String?, err: Throwable?) {
        MethodTracer.i(75782)
        if (enabled) {
            // Example: tag "X" and msg "m" give "X- m  "; a null msg gives "X ".
            Logz.tag("Seal").e(err, "$tag${if (msg == null) "" else "- $msg "} ")
        }
        MethodTracer.o(75782)
    }

    fun isEnabled(): Boolean {
        return enabled
    }

    fun isTraceEnabled(): Boolean {
        return traceEnabled
    }

    fun logInfo(tag: String?, msg: String?) {
        MethodTracer.i(75778)
        if (msg == null) {
            MethodTracer.o(75778)
            return
        }

        if (enabled) {
            Logz.tag("Seal").i("$tag - $msg")
        }
        MethodTracer.o(75778)
    }
}
