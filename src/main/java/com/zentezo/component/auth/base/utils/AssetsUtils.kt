/*
 * Reads an asset file into a UTF-8 string; a null name gives "{}" and I/O failures are logged
 * rather than thrown.
 */
package com.zentezo.component.auth.base.utils

import android.content.Context
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.InputStream
import kotlin.text.Charsets

object AssetsUtils {
    fun getMetaValue(context: Context, fileName: String?): String? {
        MethodTracer.i(107177)
        if (fileName == null) {
            MethodTracer.o(107177)
            return "{}"
        }
        val bytes = ByteArrayOutputStream()
        try {
            val bf: InputStream =
                context.getAssets().open(fileName)
            val buffer = ByteArray(2048)
            var length = 0
            // read returns -1 at end of stream, which ends the loop; each pass copies at most 2048
            // bytes.
            while (bf.read(buffer).also { length = it } > 0) {
                bytes.write(buffer, 0, length)
            }
            bf.close()
        } catch (e: IOException) {
            // On failure the bytes read so far are still decoded, so a missing file yields an
            // empty string rather than "{}".
            AuthLogzUtil.logE(e)
        }

        return String(bytes.toByteArray(), Charsets.UTF_8).also {
            MethodTracer.o(107177)
        }
    }
}
