package com.zentezo.walrus.common.utils

import java.io.InputStream

/**
 * Stream helpers of the walrus library (the file was missing; written from its caller, the web
 * player reading its bridge script from the assets).
 */
object IOUtils {

    /** The whole stream as UTF-8 text; the stream is left open for the caller to close. */
    @JvmStatic
    fun readString(inputStream: InputStream): String = String(inputStream.readBytes(), Charsets.UTF_8)
}
