/*
 * Builds the target path for a compressed photo in a tmp_compress folder under filesDir. Each path
 * is cimg_ plus the current milliseconds plus the source file's extension. Only the folder is
 * created here; the file itself is not written.
 */
package com.dorvinia.lizhi.lzsign.utils

import android.content.Context
import android.text.TextUtils
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import java.io.File

object SignFileUtils {
    /**
     * 返回照片压缩后的文件路径
     *
     * @param context [Context]
     * @param sourceFilePath 要压缩的文件地址
     */
    fun buildCompressedFilePath(context: Context, sourceFilePath: String): String {
        MethodTracer.i(62438)
        var createPath = ""
        val fileSuffix = getCompressDir(context)
        // A file name with no "." gives an empty suffix; dots in directory names are ignored.
        val suffix = File(sourceFilePath).name.substringAfterLast(".", "")
        if (!TextUtils.isEmpty(suffix)) {
            // For "/x/a.b/photo.jpg" at 1000 ms this gives
            // "<filesDir>/tmp_compress/cimg_1000.jpg"; a source with no extension returns "". Two
            // calls in the same millisecond with the same extension give the same path.
            createPath = "$fileSuffix${File.separator}cimg_${System.currentTimeMillis()}.$suffix"
        }
        MethodTracer.o(62438)
        return createPath
    }

    /**
     * 返回压缩文件目录
     */
    private fun getCompressDir(context: Context): String {
        MethodTracer.i(62439)
        val fileSuffix = context.filesDir.absolutePath + File.separator + "tmp_compress"
        val storeDir = File(fileSuffix)
        when {
            // A plain file in the way is deleted so the folder can be made; mkdir is enough
            // because filesDir itself exists.
            storeDir.exists() && !storeDir.isDirectory -> {
                storeDir.delete()
                storeDir.mkdir()
            }
            !storeDir.exists() -> storeDir.mkdir()
        }
        val result = storeDir.absolutePath
        MethodTracer.o(62439)
        return result
    }
}
