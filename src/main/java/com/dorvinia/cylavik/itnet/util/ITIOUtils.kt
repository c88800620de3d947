/*
 * Stream helpers: copy moves bytes through a 1024-byte buffer into the output and logs the total,
 * while toString gathers a whole stream into memory through copy and decodes it as UTF-8.
 */
package com.dorvinia.cylavik.itnet.util

import com.dorvinia.socket.network.util.NetUtil
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream

object ITIOUtils {

    private const val DEFAULT_BUFFER_SIZE = 1024

    @Throws(IOException::class)
    fun copy(inputstream: InputStream, outputstream: OutputStream): Long {
        var count: Long = 0
        var n: Int
        val buffer = ByteArray(DEFAULT_BUFFER_SIZE)
        // The loop stops at end of stream (-1). Neither stream is closed or flushed here.
        while (inputstream.read(buffer).also { n = it } > 0) {
            outputstream.write(buffer, 0, n)
            count += n.toLong()
        }
        NetUtil.info(NetUtil.getLogger(), "Done copying $count bytes")
        return count
    }

    @Throws(IOException::class)
    fun toString(inputstream: InputStream): String? {
        val os = ByteArrayOutputStream()
        copy(inputstream, os)
        return os.toString("UTF-8")
    }

}
