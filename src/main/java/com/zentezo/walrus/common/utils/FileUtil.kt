package com.zentezo.walrus.common.utils

import java.io.File

/** File helpers of the walrus library. */
object FileUtil {

    /** Size in bytes of a file, or of all files under a directory; 0 when the path is missing. */
    fun getFileSize(path: String?): Long {
        if (path.isNullOrEmpty()) return 0
        return File(path).walkTopDown().filter { it.isFile }.sumOf { it.length() }
    }

    fun renameFile(from: File, to: File): Boolean {
        if (!from.exists()) return false
        to.parentFile?.mkdirs()
        if (to.exists()) to.deleteRecursively()
        return from.renameTo(to)
    }

    fun copyFile(from: File, to: File): Boolean {
        if (!from.isFile) return false
        return runCatching { from.copyTo(to, overwrite = true); true }.getOrDefault(false)
    }

    fun deleteFile(file: File?): Boolean = file != null && (!file.exists() || file.delete())

    fun deleteDirectory(path: String?): Boolean {
        if (path.isNullOrEmpty()) return false
        val dir = File(path)
        return !dir.exists() || dir.deleteRecursively()
    }
}
