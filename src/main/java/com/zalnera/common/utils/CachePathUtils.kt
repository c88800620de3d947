package com.zalnera.common.utils

import android.util.Base64
import com.dorvinia.cylavik.sdk.platformtools.ApplicationContext

import java.io.File

/**
 * Writes images handed over as Base64 text or bytes into the app's image cache folder, for
 * sharing; each call answers the new file's path (null when nothing could be written).
 */
object CachePathUtils {

    private fun imageCacheDir(): File {
        val context = ApplicationContext.getAppContext()
        val root = context.externalCacheDir ?: context.cacheDir
        return File(root, "share_image").apply { if (!exists()) mkdirs() }
    }

    @JvmStatic
    fun saveImageBytesToCache(bytes: ByteArray?): String? {
        if (bytes == null || bytes.isEmpty()) return null
        return try {
            val file = File(imageCacheDir(), "img_${System.currentTimeMillis()}_${bytes.contentHashCode()}.png")
            file.writeBytes(bytes)
            file.absolutePath
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    /** A new file path in the image cache folder, for an image about to be written there. */
    @JvmStatic
    fun createImageFilePath(): String =
        File(imageCacheDir(), "img_${System.currentTimeMillis()}.jpg").absolutePath

    @JvmStatic
    fun saveImageBytes(bytes: ByteArray?): String? = saveImageBytesToCache(bytes)

    /** [image] is Base64 text, with or without a `data:image/...;base64,` prefix. */
    @JvmStatic
    fun saveBase64Image(image: String?): String? {
        if (image.isNullOrEmpty()) return null
        val text = image.substringAfter("base64,", image)
        val bytes = try {
            Base64.decode(text, Base64.DEFAULT)
        } catch (e: IllegalArgumentException) {
            return null
        }
        return saveImageBytesToCache(bytes)
    }
}
