/*
 * Works out a MIME type for a URL from its file extension. It asks the platform MimeTypeMap first,
 * then falls back to a small built-in table.
 */
package com.dorvinia.cylavik.sdk.webview.cache.utils

import android.text.TextUtils
import android.webkit.MimeTypeMap
import com.dorvinia.cylavik.sdk.webview.utils.LogUtils
import java.util.Locale

object MimeTypeMapUtils {
    private fun getBuiltInMimeType(extension: String): String {
        // Any extension not listed, including an empty one, maps to application/octet-stream.
        val type = when (extension) {
            "html" -> {
                "text/html"
            }

            "js", "mjs" -> {
                "application/javascript"
            }

            "css" -> {
                "text/css"
            }

            "gif" -> {
                "image/gif"
            }

            "jpg" -> {
                "image/jpeg"
            }

            "png" -> {
                "image/png"
            }

            "webp" -> {
                "image/webp"
            }

            else -> {
                "application/octet-stream"
            }
        }
        LogUtils.logDebug("getBuildInMimeType $extension return $type")
        return type
    }

    @JvmStatic
    fun getFileExtension(paramUrl: String): String {
        var url = paramUrl
        url = url.lowercase(Locale.ROOT)
        if (!TextUtils.isEmpty(url)) {
            var end: Int = url.lastIndexOf('#')
            if (end > 0) {
                url = url.substring(0, end)
            }
            end = url.lastIndexOf('?')
            if (end > 0) {
                url = url.substring(0, end)
            }
            var slashIndex: Int = url.lastIndexOf('/')
            if (slashIndex >= 0) {
                url = url.substring(slashIndex + 1)
            }
            if (url.isNotEmpty()) {
                slashIndex = url.lastIndexOf('.')
                if (slashIndex >= 0) {
                    url = url.substring(slashIndex + 1)
                    return url
                }
            }
        }
        return ""
    }

    fun getMimeType(url: String): String {
        val extension = getFileExtension(url)
        // The platform map returns null for extensions it does not know. A null or blank result
        // falls through to the built-in table.
        val mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension)
        if ((mimeType != null) && mimeType.isNotBlank()) {
            return mimeType
        }
        return getBuiltInMimeType(extension)
    }
}
