/*
 * Builds a unique timestamped .jpg path for caching an image, but creates only the parent
 * directories, not the file. The app's external files directory under Images/tmp is preferred,
 * with an images folder in the internal cache directory as the fallback.
 */
package com.zentezo.component.share.lzsharebase.utils

import android.content.Context
import android.os.Environment
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import java.io.File

object CachePathUtils {

    /**
     * Reports whether shared external storage is mounted and its root exists and is writable; any
     * exception yields false.
     */
    private fun canWriteExternal(): Boolean {
        MethodTracer.i(70753)
        try {
            if (Environment.getExternalStorageState() != Environment.MEDIA_MOUNTED) {
                MethodTracer.o(70753)
                return false
            }
            val path = Environment.getExternalStorageDirectory().absolutePath

            val file = File(path)

            MethodTracer.o(70753)
            return file.exists() && file.canWrite()
        } catch (e: Exception) {
            ShareLogzUtil.logE(e)
        }
        MethodTracer.o(70753)
        return false
    }

    fun imgCachePath(context: Context?): String? {
        MethodTracer.i(70755)
        // A null context or unavailable external storage gives null here, which sends control to
        // the internal cache fallback below.
        val file = context?.getExternalFilesDir("Images")
        if (file != null) {
            val imgDir = File(file, "tmp")
            if (!imgDir.exists())
                imgDir.mkdirs()
            // The name is the current time in milliseconds, so two calls within the same
            // millisecond return the same path.
            val imgFile = File(imgDir, System.currentTimeMillis().toString() + ".jpg")
            ShareLogzUtil.logD("absolutePath file:" + imgFile.absolutePath)

            val path = imgFile.absolutePath
            MethodTracer.o(70755)

            return path
        }


        var path: String? = null

        path = context?.applicationContext?.cacheDir?.absolutePath + "/images"
        val fileDir = File(path)
        if (!fileDir.exists()) {
            fileDir.mkdirs()
        }
        path = fileDir.absolutePath + "/" + System.currentTimeMillis() + ".jpg"
        // The fallback sits in the private internal cache, which the warning notes other apps may
        // not be able to read.
        ShareLogzUtil.logW("imgCachePath warning will can not read file:$path")

        MethodTracer.o(70755)
        return path
    }
}
