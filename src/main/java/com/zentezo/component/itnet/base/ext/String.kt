/*
 * Parses a nullable string into a Uri.
 */
package com.zentezo.component.itnet.base.ext

import android.net.Uri

import com.zentezo.component.tekiapm.tracer.block.MethodTracer

fun String?.toUriOrNull(): Uri? {
    MethodTracer.i(78405)
    val result = this?.let {
        // Any exception from Uri.parse yields null.
        runCatching { Uri.parse(this) }.getOrNull()
    }
    MethodTracer.o(78405)
    return result
}
