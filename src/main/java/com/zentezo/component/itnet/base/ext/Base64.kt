/*
 * Extensions for Base64 encoding and decoding of Strings and byte arrays through Android's Base64
 * with the NO_WRAP flag, so encoded text has no line breaks. Each body is bracketed by matching
 * MethodTracer.i and MethodTracer.o calls that share one id.
 */
package com.zentezo.component.itnet.base.ext

import android.util.Base64

import com.zentezo.component.tekiapm.tracer.block.MethodTracer

import kotlin.text.Charsets

/**
 * Encodes the string's UTF-8 bytes, so non-ASCII text round-trips when the decoded bytes are read
 * back as UTF-8.
 */
inline fun String.base64Encode(): String {
    MethodTracer.i(77694)
    val result = Base64.encodeToString(
        this.toByteArray(Charsets.UTF_8),
        Base64.NO_WRAP,
    )
    MethodTracer.o(77694)
    return result
}

/**
 * Returns raw bytes; the caller chooses how to turn them back into text.
 */
inline fun String.base64Decode(): ByteArray {
    MethodTracer.i(77696)
    val result = Base64.decode(this, Base64.NO_WRAP)
    MethodTracer.o(77696)
    return result
}

inline fun ByteArray.base64Encode(): String {
    MethodTracer.i(77695)
    val result = Base64.encodeToString(this, Base64.NO_WRAP)
    MethodTracer.o(77695)
    return result
}

inline fun ByteArray.base64Decode(): ByteArray {
    MethodTracer.i(77697)
    val result = Base64.decode(this, Base64.NO_WRAP)
    MethodTracer.o(77697)
    return result
}
