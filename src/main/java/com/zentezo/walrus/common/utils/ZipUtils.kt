package com.zentezo.walrus.common.utils

import java.io.File
import java.io.IOException
import java.io.RandomAccessFile
import java.util.zip.ZipFile

/** Zip helpers of the walrus library. */
object ZipUtils {

    /** Unpacks every entry of [zipPath] under [destDir]; throws IOException on a bad archive. */
    fun extractZipTo(zipPath: String, destDir: String) {
        val root = File(destDir).apply { mkdirs() }
        val rootPath = root.canonicalPath + File.separator
        ZipFile(zipPath).use { zip ->
            for (entry in zip.entries()) {
                val out = File(root, entry.name)
                if (!out.canonicalPath.startsWith(rootPath)) throw IOException("bad zip entry ${entry.name}")
                if (entry.isDirectory) {
                    out.mkdirs()
                } else {
                    out.parentFile?.mkdirs()
                    zip.getInputStream(entry).use { input -> out.outputStream().use { input.copyTo(it) } }
                }
            }
        }
    }

    /** True when the file starts with the zip signature "PK\u0003\u0004". */
    fun isArchiveFile(path: String?): Boolean {
        if (path.isNullOrEmpty() || !File(path).isFile) return false
        return runCatching {
            RandomAccessFile(path, "r").use { it.length() >= 4 && it.readInt() == 0x504B0304 }
        }.getOrDefault(false)
    }
}
