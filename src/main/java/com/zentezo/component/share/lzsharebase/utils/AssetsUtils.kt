/*
 * Reads a whole asset file into memory and returns its bytes decoded as UTF-8 text. An IOException
 * is logged and swallowed, so the caller gets whatever bytes were read before the failure, or an
 * empty string. fileName must not be null.
 */
package com.zentezo.component.share.lzsharebase.utils

import android.content.Context
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import java.io.ByteArrayOutputStream
import java.io.IOException

object AssetsUtils {

    fun getMetaValue(context: Context, fileName: String?): String {
        MethodTracer.i(70667)
        val sb = ByteArrayOutputStream()

        try {
            val inputStream = context.assets.open(fileName!!)
            val buffer = ByteArray(2048)
            var size: Int = -1
            while (true) {
                size = inputStream.read(buffer)
                // read returns -1 at end of stream; a zero count is also treated as the end.
                if (size <= 0) {
                    break
                }
                sb.write(buffer, 0, size)
            }
            inputStream.close()
        } catch (e: IOException) {
            ShareLogzUtil.logE(e)
        }


        MethodTracer.o(70667)
        return sb.toString("UTF-8")
    }

}
