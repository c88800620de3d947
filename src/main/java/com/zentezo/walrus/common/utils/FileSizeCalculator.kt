package com.zentezo.walrus.common.utils

import java.io.File

/**
 * Sizes of files on disk.
 */
object FileSizeCalculator {

    /** Bytes of a file, or of all files under a directory; 0 when it does not exist. */
    fun calculateTotalSize(file: File): Long {
        if (!file.exists()) return 0L
        if (file.isFile) return file.length()
        return file.walkTopDown().filter { it.isFile }.sumOf { it.length() }
    }
}
