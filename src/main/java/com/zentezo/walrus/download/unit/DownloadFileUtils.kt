/*
 * Verifies a downloaded file against an expected MD5 using the platform Md5Util, answering false
 * when the path is missing or not a regular file.
 */
package com.zentezo.walrus.download.unit

import com.zentezo.component.basetool.algorithm.Md5Util
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import java.io.File

object DownloadFileUtils {

    /**
     * 校验下载文件完整性
     */
    fun checkFileMd5(path: String, md5: String): Boolean {
        MethodTracer.i(62001)
        try {
            val file = File(path)
            return if (file.exists() && file.isFile) {
                com.dorvinia.cylavik.sdk.platformtools.Md5Util.checkFileMd5(path, md5)
            } else {
                false
            }
        } catch (e: Exception) {
            // Any exception from File or the hash check becomes false, and finally records the
            // exit mark on every path.
            return false
        } finally {
            MethodTracer.o(62001)
        }
    }
}
