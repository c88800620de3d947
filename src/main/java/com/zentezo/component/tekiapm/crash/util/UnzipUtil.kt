/*
 * Packs files and folder trees into a ZipOutputStream and extracts one chosen entry from a zip
 * archive into a folder, with small helpers for stream copying, file creation and recursive file
 * lookup. Zipping walks directories recursively, building entry names from folder names, while
 * extraction iterates archive entries in order and stops at the first match. Both directions copy
 * bytes through writeTo. Extraction skips any entry whose canonical target path falls outside the
 * destination folder.
 */
package com.zentezo.component.tekiapm.crash.util

import com.zentezo.component.basetool.common.ExceptionReporter
import com.zentezo.component.tekiapm.logger.ApmLog
import java.io.BufferedInputStream
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.InputStream
import java.io.OutputStream
import java.util.zip.ZipEntry
import java.util.zip.ZipFile
import java.util.zip.ZipInputStream
import java.util.zip.ZipOutputStream

internal object UnzipUtil {

    // region private functions
    /**
     * 检查解压文件夹是否存在，不存在就创建它
     * @param path String
     */
    private fun checkUnzipFolder(path: String) {
        // Problems are only reported; execution continues and later writes may then fail on their
        // own.
        val folderFile = File(path)
        if (folderFile.isFile) {
            ExceptionReporter.reportErrorMsg("tekiapm", "crash", "init unzip path is file", null)
        }
        if (!folderFile.exists()) {
            if (!folderFile.mkdirs()) {
                ExceptionReporter.reportErrorMsg("tekiapm", "crash", "init mkdirs fail", null)
            }
        }
    }

    /**
     * Canonical paths resolve "..", so with path "/d/x" the entry "../y" resolves to "/d/y" and is
     * rejected. The appended separator stops "/d/xy" from passing as inside "/d/x".
     */
    private fun isInsideFolder(path: String, entryName: String): Boolean {
        val basePath = File(path + "/").canonicalPath
        val targetPath = File(path + "/" + entryName).canonicalPath
        val prefix = if (basePath.endsWith(File.separator)) basePath else basePath + File.separator
        return targetPath == basePath || targetPath.startsWith(prefix)
    }

    /**
     * A trailing "/" in the entry name, as zip() supplies, marks a directory entry.
     */
    private fun ZipOutputStream.createEmptyFolder(location: String) {
        putNextEntry(ZipEntry(location))
        closeEntry()
    }

    /**
     * Reuses existing buffered streams instead of wrapping them twice. The flush pushes buffered
     * bytes out before any close. closeOutput closes the original stream, not the wrapper, which
     * is why the flush matters.
     */
    fun InputStream.writeTo(
        outputStream: OutputStream,
        bufferSize: Int = 2048,
        closeInput: Boolean = true,
        closeOutput: Boolean = true
    ) {
        val buffer = ByteArray(bufferSize)
        var bytesRead: Int
        val input = this as? BufferedInputStream ?: BufferedInputStream(this, DEFAULT_BUFFER_SIZE)
        val out = outputStream as? BufferedOutputStream ?: BufferedOutputStream(
            outputStream,
            DEFAULT_BUFFER_SIZE
        )
        while (input.read(buffer).also { bytesRead = it } != -1) {
            out.write(buffer, 0, bytesRead)
        }
        out.flush()
        if (closeInput) close()
        if (closeOutput) outputStream.close()
    }

    /**
     * Entry names are prefixed by the folder chain, e.g. logs/x.txt and logs/sub/y.txt. An empty
     * folder still gets a "logs/" entry.
     */
    private fun ZipOutputStream.zip(files: Array<File>, path: String?) {
        val moduleStr = path?.let { "$it/" } ?: ""
        if (files.isEmpty()) {
            createEmptyFolder(moduleStr)
        }
        for (file in files) {
            if (file.isFile) {
                val zipEntry = ZipEntry(moduleStr + file.name)
                // closeInput defaults to true, closing the file stream after each copy, while
                // closeOutput = false keeps the ZipOutputStream open for the next entry.
                BufferedInputStream(FileInputStream(file), DEFAULT_BUFFER_SIZE).run {
                    putNextEntry(zipEntry)
                    writeTo(
                        this@zip,
                        DEFAULT_BUFFER_SIZE,
                        closeOutput = false
                    )
                    closeEntry()
                }
            } else {
                zip(file.listFiles(), moduleStr + file.name)
            }
        }
    }
    // endregion

    // region File Ext
    fun File.zipInputStream(): ZipInputStream = ZipInputStream(FileInputStream(this))

    fun File.zipOutputStream(): ZipOutputStream = ZipOutputStream(FileOutputStream(this))

    fun InputStream.zipInputStream(): ZipInputStream = ZipInputStream(this)

    fun OutputStream.zipOutputStream(): ZipOutputStream = ZipOutputStream(this)

    /**
     * Returns true for an existing file; otherwise it creates missing parent folders first.
     */
    fun File.smartCreateNewFile(): Boolean {
        return if (this.exists()) {
            true
        } else {
            if (parentFile.exists()) {
                createNewFile()
            } else {
                parentFile.mkdirs() && createNewFile()
            }
        }
    }

    /**
     * Depth-first search returning the first regular file whose name equals fileName exactly;
     * directories never match, and an unlistable directory yields null. Each ancestor level logs
     * again as the result returns upward.
     */
    fun traverseFindFile(
        searchFile: File,
        fileName: String
    ): File? {
        if (searchFile.isDirectory) {
            val subFiles = searchFile.listFiles() ?: return null
            for (subFile in subFiles) {
                val resultFile = traverseFindFile(subFile, fileName)
                if (resultFile != null) {
                    ApmLog.d("traverseFindFile", "$fileName path: ${subFile.absolutePath}")
                    return resultFile
                }
            }
        } else {
            if (searchFile.name == fileName) {
                ApmLog.d("traverseFindFile", "$fileName path: ${searchFile.absolutePath}")
                return searchFile
            }
        }
        return null
    }
    // endregion

    // region ZipFile Ext
    fun ZipFile.unZipTo(
        path: String,
        selectedFileName: String
    ): String? {
        checkUnzipFolder(path)
        // Name matching uses contains, so "so" matches both "lib/a.so" and "also.txt". Directories
        // are checked first, so a directory whose name contains the text is only created.
        // Directory entries met before the match are created on disk.
        entries().iterator().forEach { zipEntry ->
            if (!isInsideFolder(path, zipEntry.name)) {
                ApmLog.d("unZipTo", "skip entry outside of $path: ${zipEntry.name}")
                return@forEach
            }
            when {
                zipEntry.isDirectory -> {
                    File(path + "/" + zipEntry.name).mkdirs()
                }

                zipEntry.name.contains(selectedFileName) -> {
                    // The default close flags close both the entry stream and the file output
                    // stream after copying.
                    getInputStream(zipEntry).writeTo(
                        File(path + "/" + zipEntry.name).also {
                            if (!it.exists()) {
                                it.smartCreateNewFile()
                            }
                        }.outputStream(),
                        DEFAULT_BUFFER_SIZE
                    )
                    // Returning here ends the scan, so later entries are ignored.
                    return File(path + "/" + zipEntry.name).absolutePath
                }

                else -> {
                // 丢弃不必要的文件
                }
            }
        }
        return null
    }
    // endregion

    // region File

    fun File.unZipTo(
        path: String,
        selectedFileName: String
    ): String? {
        checkUnzipFolder(path)
        // The ZipFile is closed once unZipTo returns. checkUnzipFolder also runs again inside ZipFile.unZipTo.
        return ZipFile(this).use { it.unZipTo(path, selectedFileName) }
    }

    /**
     * A file source becomes a root entry by its own name; a directory source puts its contents
     * under its name, e.g. ("/a/b.txt", "/c/d") gives "b.txt" and "d/...". Paths that don't exist
     * are skipped silently.
     */
    fun ZipOutputStream.zipFrom(vararg srcs: String) {
        val files = srcs.map {
            File(it)
        }
        for (file in files) {
            when {
                file.isFile -> {
                    zip(arrayOf(file), null)
                }
                file.isDirectory -> {
                    zip(file.listFiles(), file.name)
                }
            }
        }
        // Closing writes the zip's central directory and closes the underlying stream, so each
        // stream takes only one zipFrom call.
        close()
    }
    // endregion
}
