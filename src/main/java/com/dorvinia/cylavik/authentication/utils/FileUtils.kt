/*
 * Builds paths on external storage, checks that storage is writable and creates directories
 * synchronously. The path segments come from string resources, read lazily through
 * LZAuthApplicationContext. That context must be initialised before getFilesDirectory is first
 * called.
 */
package com.dorvinia.cylavik.authentication.utils

import android.os.Environment
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.dorvinia.cylavik.authentication.R
import com.dorvinia.cylavik.lzlogan.Logz
import java.io.File

object FileUtils {

    private val rootPath by lazy {
        MethodTracer.i(84992)
        LZAuthApplicationContext.getContext().getString(R.string.root_path).also {
            MethodTracer.o(84992)
        }
    }
    private val appPath by lazy {
        MethodTracer.i(84988)
        LZAuthApplicationContext.getContext().getString(R.string.app_path).also {
            MethodTracer.o(84988)
        }
    }
    /**
     * With root_path "a" and app_path "b" this value is "/a/b". It is computed once, on first use.
     */
    private val rootAppPath by lazy {
        MethodTracer.i(84990)
        String.format("/%s/%s", rootPath, appPath).also {
            MethodTracer.o(84990)
        }
    }

    @JvmStatic
    fun isExternalStorageWritable(): Boolean {
        MethodTracer.i(85005)
        return try {
            // Returns true only when the storage state is MEDIA_MOUNTED and the storage root
            // exists and is writable. Any exception gives false.
            Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED && File(
                Environment.getExternalStorageDirectory().absolutePath
            ).let {
                it.exists() && it.canWrite()
            }
        } catch (e: Exception) {
            Logz.e(e)
            false
        }.also { MethodTracer.o(85005) }
    }

    /**
     * 同步创建文件夹
     */
    @JvmStatic
    fun createDirectory(fileName: String): File {
        MethodTracer.i(85004)
        // The File is returned in every case. mkdirs also creates missing parent directories, but
        // neither its result nor an exception is passed back to the caller.
        return File(fileName).also {
            try {
                if (!it.exists()) {
                    it.mkdirs()
                }
            } catch (e: Exception) {

            }
        }.also { MethodTracer.o(85004) }

    }

    @JvmStatic
    fun getFilesDirectory() = MethodTracer.i(85003).let {
        // For a storage root of "/sdcard" with the example above, this gives "/sdcard/a/b/Files/",
        // with a trailing slash.
        Environment.getExternalStorageDirectory().absolutePath + rootAppPath + "/Files/"
    }.also { MethodTracer.o(85003) }

}
