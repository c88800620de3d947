/*
 * Copies a bundled asset to a filesystem path in 1024-byte chunks, and tests whether a path
 * exists. A copy either finishes and returns the file, or deletes the partial output and rethrows.
 */
package com.zentezo.walrus.utils

import android.content.Context
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream

object FileTool {
    /**
     * 从资产中拷贝文件到指定目标路径下面
     * @param context 上下文
     * @param fileName 资产中的文件名（不包括目录，）
     * @param pathTarget 目标路径
     * @return 文件
     */
    fun copyAssetToFile(context: Context, fileName: String, pathTarget: String): File {
        MethodTracer.i(64256)
        val file = File(pathTarget)
        var fileOutputStream: FileOutputStream? = null
        var inputStream: InputStream? = null
        try {
            inputStream = context.assets.open(fileName)
            // The stream opens without append, so any existing file at pathTarget is overwritten
            // from the start.
            fileOutputStream = FileOutputStream(file)
            val buffer = ByteArray(1024)
            var len: Int
            while ((inputStream.read(buffer).also { len = it }) != -1) {
                fileOutputStream.write(buffer, 0, len)
            }
        } catch (t: Throwable) {
            // Any failure, including a missing asset name, closes whichever streams were opened
            // and deletes the target. The original throwable is then rethrown to the caller.
            fileOutputStream?.close()
            inputStream?.close()
            file.delete()
            MethodTracer.o(64256)
            throw t
        }

        fileOutputStream?.close()
        inputStream?.close()
        MethodTracer.o(64256)
        return file
    }

    fun fileExists(file: String): Boolean {
        MethodTracer.i(64259)
        val exists = File(file).exists()
        MethodTracer.o(64259)
        return exists
    }
}
