/*
 * Maps a download task to a temporary path and a final path in its directory, and checks size,
 * checks existence, moves and deletes files at those paths. Every public method holds this
 * instance's monitor, so calls on one instance run one at a time. The lock is reentrant, so
 * getFileSize and deleteFile can call fileExists while holding it. Only a regular file counts as
 * present. Size, existence and delete failures are logged and turned into defaults, while moveFile
 * reports failure by throwing IOException.
 */
package com.zentezo.bizarch.oceandl.platform.impl.storage

import com.zentezo.bizarch.oceandl.api.model.OceanDLTask
import com.zentezo.bizarch.oceandl.core.utils.logE
import com.zentezo.bizarch.oceandl.platform.protocol.OceanDLFileStorageProtocol
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException

/**
 * 磁盘文件存储实现
 * 封装所有文件系统操作的底层实现
 */
class OceanDLDiskFileStorage : OceanDLFileStorageProtocol {

    private val TAG = "OceanDLDiskFileStorage"

    /**
     * 获取任务的临时文件 URL
     * 临时文件路径：fileDir/fileName + fileExtension.tmp
     */
    override fun getTempFileURL(task: OceanDLTask): File = synchronized(this) {
        MethodTracer.i(77382)
        try {
            // The extension is appended as is, so fileName "a" with fileExtension ".mp4" gives
            // "a.mp4.tmp", which differs from getFinalFileURL's name only by the ".tmp" suffix.
            File(task.fileDir, "${task.fileName}${task.fileExtension}.tmp")
        } finally {
            MethodTracer.o(77382)
        }
    }

    /**
     * 获取任务的最终文件 URL
     * 最终文件路径：fileDir/fileName + fileExtension
     */
    override fun getFinalFileURL(task: OceanDLTask): File = synchronized(this) {
        MethodTracer.i(77383)
        try {
            File(task.fileDir, "${task.fileName}${task.fileExtension}")
        } finally {
            MethodTracer.o(77383)
        }
    }

    /**
     * 获取文件大小（字节）
     * 如果文件不存在，返回 0
     */
    override fun getFileSize(url: File): Long = synchronized(this) {
        MethodTracer.i(77384)
        try {
            // A missing path and a directory both return 0 without calling length().
            if (!fileExists(url)) {
                return 0L
            }
            try {
                url.length()
            } catch (e: Exception) {
                logE(TAG, "DiskFileStorage: Failed to get file size: ${url.absolutePath}", e)
                0L
            }
        } finally {
            MethodTracer.o(77384)
        }
    }

    /**
     * 检查文件是否存在
     */
    override fun fileExists(url: File): Boolean = synchronized(this) {
        MethodTracer.i(77385)
        try {
            return try {
                // A path that exists but is a directory reads as absent, and any exception from
                // the checks is logged and also read as absent.
                url.exists() && url.isFile
            } catch (e: Exception) {
                logE(TAG, "DiskFileStorage: Failed to check file exists: ${url.absolutePath}", e)
                false
            }
        } finally {
            MethodTracer.o(77385)
        }
    }

    /**
     * 移动文件
     * 支持跨文件系统的文件移动（通过复制+删除实现）
     *
     * @throws IOException 文件移动失败时抛出
     */
    @Throws(IOException::class)
    override fun moveFile(source: File, destination: File): Unit = synchronized(this) {
        MethodTracer.i(77386)
        try {
            // A destination with no parent path skips directory creation, and a parent that cannot
            // be created stops the move before the source is touched.
            val destParent = destination.parentFile
            if (destParent != null && !destParent.exists()) {
                if (!destParent.mkdirs()) {
                    throw IOException("Failed to create destination directory: ${destParent.absolutePath}")
                }
            }

            // 如果目标文件已存在，先删除
            if (destination.exists()) {
                // The old destination is removed before any move attempt, so it is gone even when
                // the rename and the copy both fail afterwards.
                if (!destination.delete()) {
                    throw IOException("Failed to delete existing destination file: ${destination.absolutePath}")
                }
            }

            // 尝试直接重命名
            if (source.renameTo(destination)) {
                return
            }

            // 如果重命名失败（可能是跨文件系统），使用复制+删除方式
            var inputStream: FileInputStream? = null
            var outputStream: FileOutputStream? = null
            try {
                inputStream = FileInputStream(source)
                outputStream = FileOutputStream(destination)

                // Copies in 8192-byte chunks until read returns -1, and write uses bytesRead so a
                // short last chunk writes only the bytes actually read.
                val buffer = ByteArray(8192)
                var bytesRead: Int
                while (inputStream.read(buffer).also { bytesRead = it } != -1) {
                    outputStream.write(buffer, 0, bytesRead)
                }

                outputStream.flush()

                // 复制成功后删除源文件
                if (!source.delete()) {
                    // 如果删除源文件失败，至少目标文件已经存在
                    // 但我们需要抛出异常以告知调用者
                    destination.delete() // 清理目标文件
                    // This IOException is caught by the catch below, which deletes the destination
                    // a second time and rethrows it wrapped in the "Failed to move file"
                    // exception.
                    throw IOException("Failed to delete source file after copy: ${source.absolutePath}")
                }
            } catch (e: IOException) {
                // 如果复制失败，尝试清理部分复制的目标文件
                destination.delete()
                throw IOException(
                    "Failed to move file from ${source.absolutePath} to ${destination.absolutePath}",
                    e
                )
            } finally {
                // Each stream is closed in its own try, so a failed input close does not skip the
                // output close, and close errors are only logged.
                try {
                    inputStream?.close()
                } catch (e: Exception) {
                    logE(
                        TAG,
                        "DiskFileStorage: Failed to close input stream: ${source.absolutePath}",
                        e
                    )
                }
                try {
                    outputStream?.close()
                } catch (e: Exception) {
                    logE(
                        TAG,
                        "DiskFileStorage: Failed to close output stream: ${destination.absolutePath}",
                        e
                    )
                }
            }
        } finally {
            MethodTracer.o(77386)
        }
    }

    /**
     * 删除文件
     */
    override fun deleteFile(url: File): Unit = synchronized(this) {
        MethodTracer.i(77387)
        try {
            // A missing path or a directory returns quietly.
            if (!fileExists(url)) {
                return
            }
            try {
                // The result of the second delete after setWritable(true) is ignored, so the
                // caller gets no sign that the file is still there.
                if (!url.delete()) {
                    // 如果删除失败，尝试获取写权限后再次删除
                    url.setWritable(true)
                    url.delete()
                }
            } catch (e: Exception) {
                logE(TAG, "DiskFileStorage: Failed to delete file: ${url.absolutePath}", e)
            }
        } finally {
            MethodTracer.o(77387)
        }
    }
}
