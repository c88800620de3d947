/*
 * Resolves MIME types from URLs or file extensions. The extension is taken from the URL's last
 * path segment after the fragment and query are removed. It is looked up in the platform
 * MimeTypeMap, and only when that gives nothing does a small built-in table answer, which defaults
 * to application/octet-stream.
 */
package com.zentezo.component.cashier.utils

import android.text.TextUtils
import android.webkit.MimeTypeMap
import java.util.Locale
import kotlin.jvm.JvmStatic

/**
 * description:MimeType工具类
 */
object MimeTypeMapUtils {

    private fun getBuildInMimeType(extension: String): String {
        var mimeType = when (extension) {
            "html" -> "text/html"
            "mjs", "js" -> "application/javascript"
            "png" -> "image/png"
            "gif" -> "image/gif"
            "jpg" -> "image/jpeg"
            "webp" -> "image/webp"
            "css" -> "text/css"
            "svg" -> "image/svg+xml"
            else -> "application/octet-stream"
        }
        logD("getBuildInMimeType $extension return $mimeType")
        return mimeType
    }

    @JvmStatic
    fun getFileExtensionFromUrl(paramUrl: String): String {
        if (!TextUtils.isEmpty(paramUrl)) {
            var url = paramUrl.lowercase(Locale.ROOT)
            // filter out the #hashbang and the slash
            var pathIndex = url.lastIndexOf('#')
            // The check is > 0, not >= 0, so a '#' or '?' at index 0 is not cut.
            if (pathIndex > 0) {
                url = url.substring(0, pathIndex)
            }
            pathIndex = url.lastIndexOf('?')
            if (pathIndex > 0) {
                url = url.substring(0, pathIndex)
            }
            pathIndex = url.lastIndexOf('/')
            if (pathIndex >= 0) {
                url = url.substring(pathIndex + 1)
            }
            if (url.isNotEmpty()) {
                pathIndex = url.lastIndexOf('.')
                // With no dot the method returns "", and a trailing dot such as "file." also
                // yields "".
                if (pathIndex >= 0) {
                    return url.substring(pathIndex + 1)
                }
            }
        }
        return ""
    }

    fun getMimeTypeFromExtension(extension: String): String {
        val fromExtension =
            MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension)
        // The platform lookup can return null, and null or blank falls back to the built-in table.
        return if (fromExtension.isNullOrBlank()) getBuildInMimeType(extension) else fromExtension
    }

    fun getMimeTypeFromUrl(url: String): String {
        val extension = getFileExtensionFromUrl(url)
        val fromExtension =
            MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension)
        return if (fromExtension.isNullOrBlank()) getBuildInMimeType(extension) else fromExtension
    }
}
