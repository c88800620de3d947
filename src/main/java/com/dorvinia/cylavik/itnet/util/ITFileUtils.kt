/*
 * Stores and reads single strings in files for the network configuration. writeToFile creates
 * missing parent directories and replaces the file content, while readFromFile returns only the
 * first line. Both methods lock on the object so that reads and writes do not interleave, and both
 * log exceptions through NetUtil instead of throwing them.
 */
package com.dorvinia.cylavik.itnet.util

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.component.tekiapm.tracer.block.BlockTracer
import com.zentezo.component.basetool.common.ApplicationUtils
import com.dorvinia.socket.network.util.NetUtil
import java.io.BufferedReader
import java.io.File
import java.io.FileReader
import java.io.IOException
import java.io.PrintWriter

object ITFileUtils {
    var mITNetProfileParent =
        ApplicationUtils.context.getFilesDir().toString() + "/itnet" // 这里存放所有的配置文件

        set(value) {
            MethodTracer.i(5833)
            field = value
            MethodTracer.o(5833)
        }

    /**
     * 写入文件
     *
     * @param file 文件
     * @param mDataString 写入的内容
     */
    @Synchronized
    fun writeToFile(file: File, mDataString: String?) {
        MethodTracer.i(5836)

        var out: PrintWriter? = null
        try {
            // If the parent directories cannot be created, the method returns without writing
            // anything, and the finally block still records the tracer exit.
            if (!file.parentFile.exists()) {
                if (!file.parentFile.mkdirs()) {
                    return
                }
            }
            // PrintWriter(file) truncates an existing file, so each call replaces the previous
            // content rather than appending to it.
            out = PrintWriter(file)
            // println appends a line separator, which readFromFile's readLine later drops, and a
            // null argument is written as the text null.
            out.println(mDataString)
        } catch (e: Exception) {
            NetUtil.warn(NetUtil.logger, "writeToFile,the message is " + e.message)
        } finally {
            out?.close()
            MethodTracer.o(5836)

        }
    }


    /**
     * 读取文件中的内容
     *
     * @param file 文件
     * @return 文件中的内容
     */
    @Synchronized
    fun readFromFile(file: File): String {
        MethodTracer.i(5839)

        // The result stays empty when the file does not exist or when reading fails.
        var strResult: String = ""
        var mReader: BufferedReader? = null
        try {
            if (file.exists()) {
                mReader = BufferedReader(FileReader(file))
                // On an empty file, readLine yields null. Assigning it to this non-null String
                // throws, the catch logs the exception, and the result remains empty.
                strResult = mReader.readLine()
            }
        } catch (e: Exception) {
            NetUtil.warn(NetUtil.logger, "readFromFile,message is " + e.message)
        } finally {
            if (mReader != null) {
                try {
                    mReader.close()
                } catch (e: IOException) {
                    NetUtil.warn(NetUtil.logger, "readFromFile,the message is " + e.message)
                }
            }
            MethodTracer.o(5839)
        }
        return strResult
    }
}
