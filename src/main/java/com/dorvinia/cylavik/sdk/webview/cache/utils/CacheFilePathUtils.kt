/*
 * Builds file-system paths for an h5cache directory and its numbered priority subdirectories. It
 * also pulls the file name out of URLs under /static.
 */
package com.dorvinia.cylavik.sdk.webview.cache.utils

import android.content.Context
import com.dorvinia.cylavik.sdk.webview.utils.LogUtils
import java.io.File
import java.net.MalformedURLException
import java.net.URL

object CacheFilePathUtils {
    fun getCacheDirPath(context: Context): String {
        // External cache storage is used only when it exists and is writable; otherwise the app's
        // internal cache dir is used. No directory is created here.
        val cacheDir = context.externalCacheDir?.takeIf {
            it.canWrite()
        } ?: context.cacheDir
        return "${cacheDir.absolutePath}${File.separator}h5cache"
    }

    fun getPriorityDirPath(
        context: Context,
        priority: Int
    ): String {
        // For example, priority 2 gives "<cache>/h5cache/2".
        return "${getCacheDirPath(context)}${File.separator}${priority}"
    }

    fun getStaticFileName(url: String): String {
        return try {
            val path = URL(url).path
            // Path "/static/js/app.js" gives "app.js". A trailing slash, a non-static path or a
            // malformed URL gives "".
            if (path.startsWith("/static")) {
                val fileName =
                    path.substring(path.lastIndexOf("/") + 1).takeIf {
                        path.length - (path.lastIndexOf("/") + 1) > 0
                    }
                fileName ?: ""
            } else ""
        } catch (malformedUrlException: MalformedURLException) {
            LogUtils.logDebugTagged("LZRushWeb", malformedUrlException.message ?: "")
            ""
        }
    }
}
