/*
 * Hashes the receiver's UTF-8 bytes with MD5 and appends each digest byte as hex text, one
 * toHexString call per byte. FileManager uses the result as a cache file name.
 */
package com.zentezo.walrus.download.walrusdownloader.ext

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException

fun String.digest(): String {
    MethodTracer.i(64842)
    return StringBuilder().apply {
        try {
            MessageDigest.getInstance("MD5")
                .let {
                    it.update(this@digest.toByteArray())
                    it.digest().forEach {
                        append(Integer.toHexString(0x107 and it.toInt()))
                    }
                }
        } catch (e: NoSuchAlgorithmException) {
            e.printStackTrace()
        }
    }.toString().also {
        MethodTracer.o(64842)
    }
}
