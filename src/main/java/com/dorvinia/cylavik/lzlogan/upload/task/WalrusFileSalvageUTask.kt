/*
 * Gathers .jpg files from a folder under the app's files directory, zips them and schedules the
 * zip for upload. The files kept are those whose names carry a matching trace ID and a timestamp
 * inside the requested window. runTask drives a fixed pipeline: collectValidFiles, then
 * selectFilesWithinSizeLimit, then createZipFile, then scheduleUpload. scheduleUpload installs a
 * finish callback on the shared RealSendRunnable, tags the zip's DAO record, and posts
 * uploadZipFile to the main looper after a random 60–90 second delay. The caller's callback gets
 * code 4 when nothing could be packed, and code 1 or 3 when the upload finishes or fails, together
 * with a sync ID.
 */
package com.dorvinia.cylavik.lzlogan.upload.task

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.Pair
import com.dianping.logan.Logan
import com.dorvinia.cylavik.lzlogan.Logz
import com.dorvinia.cylavik.lzlogan.database.daos.LoganUFileDao
import com.dorvinia.cylavik.lzlogan.upload.RealSendRunnable
import com.dorvinia.cylavik.lzlogan.upload.callback.TaskStateCallback
import com.dorvinia.cylavik.lzlogan.upload.task.base.interfaces.IUTask
import com.dorvinia.cylavik.lzlogan.utils.FileDisposeUtils
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream
import kotlin.random.Random

/**
 * Walrus文件捞救任务
 * @param startTime 起始时间戳
 * @param endTime 结束时间戳
 * @param traceID 追踪ID
 * @param filePath 文件路径
 * @param maxFileSize 最大文件大小限制（KB）
 * @param syncID 同步ID
 */
class WalrusFileSalvageUTask private constructor(
    private val startTime: Long,
    private val endTime: Long,
    private val traceID: String,
    private val filePath: String,
    private val maxFileSize: Int,
    private val syncID: String,
    private val callback: ((Int, String) -> Unit)?
): IUTask {

    /**
     * Setters return the builder for chaining, and build does no checks. Unset fields stay 0 or
     * empty; runTask rejects an empty filePath and a maxFileSize of 0, so both must be set.
     */
    class Builder : IUTask.TaskBuilder<WalrusFileSalvageUTask> {

        private var startTime: Long = 0
        private var endTime: Long = 0
        private var maxFileSize: Int = 0
        private var callback: ((Int, String) -> Unit)? = null
        private var traceID: String = ""
        private var filePath: String = ""
        private var syncID: String = ""

        fun setStartTime(startTime: Long): Builder {
            this.startTime = startTime
            return this
        }

        fun setEndTime(endTime: Long): Builder {
            this.endTime = endTime
            return this
        }

        fun setTraceID(traceID: String): Builder {
            this.traceID = traceID
            return this
        }

        fun setFilePath(filePath: String): Builder {
            this.filePath = filePath
            return this
        }

        fun setMaxFileSize(maxFileSize: Int): Builder {
            this.maxFileSize = maxFileSize
            return this
        }

        fun setSyncID(syncID: String): Builder {
            this.syncID = syncID
            return this
        }

        /**
         * The interface hands over a (Int, String?) -> Unit. It fits the (Int, String) -> Unit
         * field because a function that accepts String? can always accept a String.
         */
        override fun setCallback(callback: ((Int, String?) -> Unit)?): IUTask.TaskBuilder<WalrusFileSalvageUTask> {
            this.callback = callback
            return this
        }

        override fun build(): WalrusFileSalvageUTask {
            return WalrusFileSalvageUTask(
                startTime,
                endTime,
                traceID,
                filePath,
                maxFileSize,
                syncID,
                callback
            )
        }
    }

    /**
     * 从指定路径收集符合条件的图片文件
     * @param dirPath 目录路径
     * @return 符合条件的文件列表，按时间戳升序排列
     */
    private fun collectValidFiles(dirPath: String): List<File> {
        val dir = File(dirPath)
        if (!dir.exists() || !dir.isDirectory) {
            Logz.tag("LoganTask").w("WalrusFileSalvageUTask: Directory does not exist: $dirPath")
            return emptyList()
        }
        
        val validFiles = mutableListOf<File>()
        // The pattern covers the last three underscore-separated pieces of a name, and parsing
        // uses the device's default time zone. One formatter per call is shared by the filter and
        // by the sort below.
        val dateFormat = SimpleDateFormat("yyyyMMdd_HHmmss_SSS", Locale.getDefault())

        dir.listFiles()?.forEach { file ->
            if (file.isFile && file.name.endsWith(".jpg")) {
                // 解析文件名格式：{traceID}_yyyyMMdd_HHmmss_SSS.jpg
                val nameWithoutExt = file.nameWithoutExtension
                // parts[0] is only the text before the first underscore. For abc_X_Y_Z, the trace
                // is abc and the time string is X_Y_Z; any extra parts after the fourth are
                // ignored.
                val parts = nameWithoutExt.split("_")
                
                if (parts.size >= 4) {
                    val fileTraceID = parts[0]
                    
                    // 如果traceID为空，则不校验traceID
                    val shouldInclude = if (traceID.isEmpty()) {
                        true
                    } else {
                        fileTraceID == traceID
                    }
                    
                    if (shouldInclude) {
                        try {
                            val dateTimeStr = "${parts[1]}_${parts[2]}_${parts[3]}"
                            // Milliseconds are divided by 1000, so startTime and endTime must be
                            // epoch seconds, and the range check includes both ends. A null parse
                            // result becomes 0, which passes only when startTime is 0. A
                            // ParseException is caught below and the file is skipped.
                            val fileTime = dateFormat.parse(dateTimeStr)?.time?.div(1000) ?: 0
                            
                            if (fileTime in startTime..endTime) {
                                validFiles.add(file)
                                Logz.tag("LoganTask").d("WalrusFileSalvageUTask: Found valid file: ${file.name}, time: $fileTime${if (traceID.isEmpty()) " (no traceID validation)" else ", traceID: $fileTraceID"}")
                            }
                        } catch (e: Exception) {
                            Logz.tag("LoganTask").w("WalrusFileSalvageUTask: Failed to parse time from file: ${file.name}, error: ${e.message}")
                        }
                    }
                }
            }
        }

        // 按时间戳升序排列
        val sortedFiles = validFiles.sortedBy { file ->
            val parts = file.nameWithoutExtension.split("_")
            if (parts.size >= 4) {
                try {
                    val dateTimeStr = "${parts[1]}_${parts[2]}_${parts[3]}"
                    dateFormat.parse(dateTimeStr)?.time ?: 0L
                } catch (e: Exception) {
                    0L
                }
            } else {
                0L
            }
        }
        
        return sortedFiles
    }

    /**
     * 根据文件大小限制选择文件
     * @param files 文件列表
     * @return 符合大小限制的文件列表
     */
    private fun selectFilesWithinSizeLimit(files: List<File>): List<File> {
        // For example, 500 KB gives 512,000 bytes; multiplying by 1024L keeps the product in Long.
        val maxSizeBytes = maxFileSize * 1024L // KB to bytes
        var currentSize = 0L
        val selectedFiles = mutableListOf<File>()
        
        for (file in files) {
            val fileSize = file.length()
            val newSize = currentSize + fileSize
            
            // Selection is a prefix of the oldest-first list. The first file that would push the
            // total past the cap ends the loop, even if later files are smaller. If the oldest
            // file alone is over the cap, the list comes back empty and runTask reports code 4.
            if (newSize <= maxSizeBytes) {
                // 文件可以添加
                selectedFiles.add(file)
                currentSize = newSize
                Logz.tag("LoganTask").d("WalrusFileSalvageUTask: Added file: ${file.name}, size: $fileSize, total: $currentSize")
            } else {
                // 文件大小超限，停止添加
                Logz.tag("LoganTask").w("WalrusFileSalvageUTask: File ${file.name} ignored due to size limit. Size: $fileSize, would exceed limit.")
                break
            }
        }
        
        Logz.tag("LoganTask").i("WalrusFileSalvageUTask: Selected ${selectedFiles.size} files, total size: $currentSize bytes")
        return selectedFiles
    }

    /**
     * 创建ZIP压缩包
     * @param context 上下文
     * @param files 要压缩的文件列表
     * @return 创建的ZIP文件，失败时为null
     */
    private fun createZipFile(context: Context, files: List<File>): File? {
        if (files.isEmpty()) {
            return null
        }
        
        try {
            // The millisecond timestamp and file count make names from runs in different
            // milliseconds distinct, so an earlier zip in the cache is not overwritten.
            val timestamp = System.currentTimeMillis()
            val fileCount = files.size
            
            // 生成ZIP文件名：包含traceID（如果有）、时间戳和个数
            val zipFileName = if (traceID.isEmpty()) {
                "walrus_android_${timestamp}_${fileCount}.zip"
            } else {
                "walrus_android_${timestamp}_${fileCount}_${traceID}.zip"
            }
            
            val zipFile = File(context.cacheDir, zipFileName)
            
            // use closes the zip and each input stream even when a copy throws. Each entry is
            // named by the bare file name, so the archive is flat. The names stay unique because
            // every file comes from one directory.
            ZipOutputStream(FileOutputStream(zipFile)).use { zipOut ->
                files.forEach { file ->
                    val entry = ZipEntry(file.name)
                    zipOut.putNextEntry(entry)
                    
                    FileInputStream(file).use { input ->
                        input.copyTo(zipOut)
                    }
                    
                    zipOut.closeEntry()
                    Logz.tag("LoganTask").d("WalrusFileSalvageUTask: Added ${file.name} to zip")
                }
            }
            
            Logz.tag("LoganTask").i("WalrusFileSalvageUTask: Created zip file: $zipFileName, size: ${zipFile.length()}")
            return zipFile
            
        } catch (e: Exception) {
            Logz.tag("LoganTask").e("WalrusFileSalvageUTask: Failed to create zip file: ${e.message}")
            return null
        }
    }

    /**
     * Every check before collection returns without invoking the callback. Only failures from
     * collection onward report code 4.
     */
    override fun runTask(context: Context?, runnable: RealSendRunnable) {
        if (context == null) {
            Logz.tag("LoganTask").e("WalrusFileSalvageUTask: context is null, return.")
            return
        }
        
        if (startTime < 0 || endTime < 0) {
            Logz.tag("LoganTask").e("WalrusFileSalvageUTask: startTime or endTime is invalid, return.")
            return
        }

        if (startTime > endTime) {
            Logz.tag("LoganTask").e("WalrusFileSalvageUTask: startTime is greater than endTime, return.")
            return
        }

        if (filePath.isEmpty()) {
            Logz.tag("LoganTask").e("WalrusFileSalvageUTask: filePath is null or empty, return.")
            return
        }

        if (maxFileSize <= 0) {
            Logz.tag("LoganTask").e("WalrusFileSalvageUTask: maxFileSize is invalid, return.")
            return
        }

        // 构建目标路径
        val targetDir = if (filePath.startsWith(File.separator)) {
            context.filesDir.path + filePath
        } else {
            context.filesDir.path + File.separator + filePath
        }

        // 1. 文件收集：traceID匹配且时间在范围内的文件
        val collectedFiles = collectValidFiles(targetDir)
        
        if (collectedFiles.isEmpty()) {
            Logz.tag("LoganTask").w("WalrusFileSalvageUTask: No valid files found in directory: $targetDir")
            // Code 4 is used for all three early stops here: no matching files, nothing within the
            // size limit, and a failed zip.
            callback?.invoke(4,
                syncID)
            return
        }

        // 2. 文件大小控制：根据大小限制选择文件
        val selectedFiles = selectFilesWithinSizeLimit(collectedFiles)
        
        if (selectedFiles.isEmpty()) {
            Logz.tag("LoganTask").w("WalrusFileSalvageUTask: No files left after size control")
            callback?.invoke(4, syncID)
            return
        }

        // 3. 创建ZIP压缩包
        val zipFile = createZipFile(context, selectedFiles)
        
        if (zipFile == null || !zipFile.exists()) {
            Logz.tag("LoganTask").e("WalrusFileSalvageUTask: Failed to create zip file")
            callback?.invoke(4, syncID)
            return
        }

        Logz.tag("LoganTask").i("WalrusFileSalvageUTask: SyncID: $syncID Successfully created zip file: ${zipFile.name}, size: ${zipFile.length()}")
        
        // 4. 上传ZIP包
        scheduleUpload(context, zipFile, runnable)
    }

    private fun scheduleUpload(context: Context, zipFile: File, runnable: RealSendRunnable) {
        val zipAbsolutePath: String = zipFile.absolutePath
        val zipFileName = zipFile.name

        // 生成60到90之间的随机秒数
        val delaySeconds = Random.nextInt(60, 91)
        val delayMS = delaySeconds * 1000L

        // 打印延迟时间
        Logz.tag("LoganTask").i("WalrusFileSalvageUTask: 特效证据文件上传将延迟 $delaySeconds 秒后执行, zip文件: $zipFileName")

        // 设置任务完成回调
        runnable.setTaskStateCallback(object : TaskStateCallback {
            override fun onFinish(success: Boolean, syncId: String?) {
                val finalSyncId = syncId ?: syncID
                // 上报状态
                if (success) {
                    Logz.tag("LoganTask").i("WalrusFileSalvageUTask SyncID:$finalSyncId 回捞状态上报补丁成功")
                    callback?.invoke(1, finalSyncId)
                } else {
                    Logz.tag("LoganTask").e("WalrusFileSalvageUTask SyncID:$finalSyncId 回捞状态上报补丁失败")
                    callback?.invoke(3, finalSyncId)
                }
            }
        })
        
        // 检查文件是否存在
        if (FileDisposeUtils.fileExists(zipAbsolutePath)) {
            // 文件捞救：上传之前将类型设置为4
            LoganUFileDao.getInstance(context).updateFileTypeAndSyncId(arrayOf(zipAbsolutePath), 4, syncID)

            // 延迟上传
            val handler = Handler(Looper.getMainLooper())
            handler.postDelayed({
                // Here this is the task instance, since a lambda does not rebind it. The handler
                // keeps the task alive until the post fires.
                uploadZipFile(zipAbsolutePath, zipFile, zipFileName, runnable, this)
            }, delayMS)
        } else {
            Logz.tag("LoganTask").e("WalrusFileSalvageUTask: Zip文件不存在：${zipAbsolutePath}")
            callback?.invoke(3, syncID)
        }
    }

    /**
     * A companion function may read the task's private syncID, which is why the task is passed in.
     */
    companion object {
        /**
         * 上传ZIP文件
         */
        private fun uploadZipFile(
            zipAbsolutePath: String,
            zipFile: File,
            zipFileName: String,
            runnable: RealSendRunnable,
            task: WalrusFileSalvageUTask
        ) {
            Logz.tag("LoganTask").i("WalrusFileSalvageUTask: 生成Zip文件成功：%s, 大小：%d bytes, 开始上传", zipFileName, zipFile.length())

            val loganFilesList = ArrayList<Pair<String, String>>()
            loganFilesList.add(Pair(zipAbsolutePath, zipFileName))
            // The single pair holds the zip's absolute path and its name. It is passed with type 4
            // and the task's syncID.
            Logan.j(4, "WalrusFileSalvage", loganFilesList, runnable, task.syncID)
        }
    }

}
