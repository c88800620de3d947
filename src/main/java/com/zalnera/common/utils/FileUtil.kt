package com.zalnera.common.utils

import android.media.MediaScannerConnection
import com.dorvinia.cylavik.sdk.platformtools.ApplicationContext

import java.io.File

/**
 * Folder operations of the storage migration.
 */
object FileUtil {

    /** Copies [src] with everything below it into [dest]; false when any file fails. */
    @JvmStatic
    fun copyDirectory(src: File, dest: File): Boolean {
        return try {
            src.copyRecursively(dest, overwrite = true)
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }

    @JvmStatic
    fun deleteDirectory(dir: File): Boolean = !dir.exists() || dir.deleteRecursively()

    /** Hands the files of [dir] (and below) to the media scanner, so the gallery shows them. */
    @JvmStatic
    fun processDirectory(dir: File) {
        if (!dir.isDirectory) return
        val paths = dir.walkTopDown().filter { it.isFile }.map { it.absolutePath }.toList()
        if (paths.isNotEmpty()) {
            MediaScannerConnection.scanFile(ApplicationContext.getAppContext(), paths.toTypedArray(), null, null)
        }
    }
}
