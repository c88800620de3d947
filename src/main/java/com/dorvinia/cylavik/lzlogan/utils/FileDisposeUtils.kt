/*
 * Groups file and preference helpers for the log upload code: deleting, probing and zipping files,
 * making upload folders, filtering pending upload records by type and reading base names. The
 * filters for types 2 and 4 also remove database records whose file has vanished, while the type 1
 * filter only filters. Crash and sync times live in the private "logz" preferences file. Most
 * helpers log or swallow exceptions and return false or null instead of throwing.
 */
package com.dorvinia.cylavik.lzlogan.utils

import android.content.Context
import android.net.Uri
import android.os.Environment
import android.os.StatFs
import android.text.TextUtils
import com.dorvinia.cylavik.lzlogan.Logz
import com.dorvinia.cylavik.lzlogan.database.daos.LoganUFileDao
import com.dorvinia.cylavik.lzlogan.database.tables.LoganUFileModel
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

object FileDisposeUtils {
    /**
     * 删除文件
     */
    @JvmStatic
    fun deleteFile(zipFilePath: String?) {
        // A null or empty path is ignored, and the result of delete is not reported.
        if (!TextUtils.isEmpty(zipFilePath)) {
            val targetFile = File(zipFilePath)
            if (targetFile.exists()) {
                targetFile.delete()
            }
        }
    }

    /**
     * 判断是否有足够的空间
     *
     * @param rootPath
     * @param limitSpace
     * @return
     */
    @JvmStatic
    fun hasEnoughSpace(rootPath: String?, limitSpace: Long): Boolean {
        try {
            val stat = StatFs(rootPath)
            // 当前可用的空间
            val availableCount: Long = stat.blockSize.toLong()// 块大小
            val availableSize: Long = stat.availableBlocks.toLong() // 可用块数
            // Free bytes are block size times available blocks, e.g. 4096 × 1000 = 4,096,000. This
            // must be strictly above limitSpace, so an equal value returns false.
            val availableNewSpace: Long = availableCount * availableSize

            if (availableNewSpace > limitSpace) {
                return true
            }
        } catch (e: IllegalArgumentException) {
            // StatFs throws IllegalArgumentException for a path it cannot stat, and that case
            // counts as not enough space.
            e.printStackTrace()
        }

        return false
    }

    /**
     * 判断是否有权限访问Uri
     *
     * @param context
     * @param uri
     * @return
     */
    @JvmStatic
    fun canOpenUri(context: Context?, uri: Uri): Boolean {
        try {
            if (context != null) {
                // Opening the stream is the whole test. A null context, or any exception such as a
                // missing file or a denied permission, gives false, while a null stream still
                // counts as openable.
                val stream: InputStream? = context.contentResolver.openInputStream(uri)
                if (stream != null) {
                    stream.close()
                }
                return true
            }
            return false
        } catch (e: Exception) {
            Logz.e(e.toString())
            return false
        }
    }

    /**
     * 判断文件是否是目录
     *
     * @param filePath
     * @return
     */
    @JvmStatic
    fun isDirectory2(filePath: String?): Boolean {
        val file = File(filePath)
        return file.isDirectory
    }

    /**
     * 判断文件是否存在
     *
     * @param filePath
     * @return
     */
    @JvmStatic
    fun fileExists(filePath: String?): Boolean {
        val file = File(filePath)
        return file.exists()
    }

    /**
     * 如果文件不存在，对应的记录需要移除，相当于是兜底处理，可能存在没有数据而有记录的空记录
     *
     * @param context
     * @param zipFile
     * @return
     */
    private fun deleteRecordIfMissing(context: Context?, zipFile: String): Boolean {
        val fileExists = File(zipFile).exists()
        if (!fileExists) {
            // The DAO row is deleted by the same path string, so callers drop the record and skip
            // the file in one step.
            LoganUFileDao.getInstance(context).deleteByPath(zipFile)
        }
        return fileExists
    }

    @JvmStatic
    fun isFileLargerThan(path: String?, maxSize: Long): Boolean {
        // File.length is 0 for a missing file, so a missing path is never larger than a maxSize of
        // 0 or more.
        return File(path).length() > maxSize
    }

    /**
     * 保存crash time
     *
     * @param context
     * @param timeStamp
     */
    @JvmStatic
    fun saveCrashTime(context: Context, timeStamp: Long) {
        // commit is used rather than apply, so the value is written before this returns.
        // CrashLogHandler calls this while handling an uncaught exception.
        context.getSharedPreferences("logz", Context.MODE_PRIVATE).edit().putLong("crash_time", timeStamp).commit()
    }

    /**
     * 写入数据
     *
     * @param out
     * @param bo
     * @param mutiplyPaths
     * @return
     */
    private fun writeZipEntries(out: ZipOutputStream, bo: BufferedOutputStream, mutiplyPaths: List<String>): Boolean = try {
        mutiplyPaths.forEach { path ->
            val multiFile = File(path)
            if (multiFile.exists()) {
                // Entries use the bare file name, so two paths with the same name raise a
                // ZipException, which is an IOException, and the result is false. Paths whose file
                // is missing are skipped silently.
                out.putNextEntry(ZipEntry(multiFile.name))
                // 多文件的复制写入
                val input = FileInputStream(multiFile)
                try {
                    val buff = ByteArray(1024)
                    var len: Int
                    // Copies 1024 bytes at a time until read returns -1.
                    while (input.read(buff).also { len = it } != -1) {
                        out.write(buff, 0, len)
                    }
                    out.closeEntry()
                } finally {
                    input.close()
                }
            }
        }
        true
    } catch (e: IOException) {
        Logz.tag("LoganTask").e(e.toString())
        false
    }

    /**
     * 打zip包
     *
     * @param zipFilePath
     * @param mutiplyPaths
     * @return
     */
    @JvmStatic
    fun createZipFile(zipFilePath: String?, mutiplyPaths: MutableList<String>?): Boolean {
        var hasCreated = false
        // A null or empty list returns false without creating or touching the zip file.
        if (!mutiplyPaths.isNullOrEmpty()) {
            try {
                val targetFile = File(zipFilePath)
                if (!targetFile.exists()) { //生成文件
                    targetFile.createNewFile()
                }
                // FileOutputStream truncates any existing file, so an old zip at this path is
                // replaced, not appended to.
                val out = ZipOutputStream(FileOutputStream(zipFilePath))
                val bo = BufferedOutputStream(out)
                // The streams are closed below even when writeZipEntries returns false, since it
                // catches its own IOException.
                hasCreated = writeZipEntries(out, bo, mutiplyPaths)
                bo.close()
                out.close()
            } catch (e: Exception) {
                Logz.tag("LoganTask").e(e.toString())
            }
        }
        return hasCreated
    }

    /**
     * 创建默认日志上传目录
     *
     * @param dirPaths
     */
    fun createDirectories(dirPaths: Array<String?>) {
        for (i in dirPaths.indices) {
            try {
                // Each path is tried on its own. An exception for one, such as a null entry, is
                // logged and the loop goes on.
                val logUploadDir = File(dirPaths[i])
                if (!logUploadDir.exists()) {
                    logUploadDir.mkdirs()
                }
            } catch (e: Exception) {
                Logz.e(e.toString())
            }
        }
    }

    /**
     * 过滤出待上传文件
     *
     * @return
     */
    fun getExistingTypeTwoFiles(context: Context?, needReUpload: MutableList<LoganUFileModel>?): MutableList<LoganUFileModel>? {
        // Null input gives null, while a list with no matches gives an empty list.
        if (needReUpload == null) return null
        val needTypeTwoUploadFiles: MutableList<LoganUFileModel> = ArrayList()
        for (i in needReUpload.indices) {
            val uploadFile = needReUpload[i]
            if (uploadFile.type == 0 || 2 == uploadFile.type) {
                val sdkZipPath = uploadFile.path
                //如果文件不存在，相对应的记录需要移除，相当于是兜底处理，可能存在没有数据而有记录的空记录
                val fileExists = deleteRecordIfMissing(context, sdkZipPath)
                if (fileExists) {
                    needTypeTwoUploadFiles.add(uploadFile)
                }
            }
        }
        return needTypeTwoUploadFiles
    }

    fun getTypeOneFiles(
        @Suppress("UNUSED_PARAMETER") context: Context?,
        needReUpload: MutableList<LoganUFileModel>?
    ): MutableList<LoganUFileModel>? {
        if (needReUpload == null) return null
        val needTypeOneUploadFiles: MutableList<LoganUFileModel> = ArrayList()
        for (i in needReUpload.indices) {
            val uploadFile = needReUpload[i]
            // Unlike the type 2 and 4 filters, this one neither checks the file nor touches the
            // database, and context is accepted but not used.
            if (uploadFile.type == 0 || 1 == uploadFile.type) {
                needTypeOneUploadFiles.add(uploadFile)
            }
        }
        return needTypeOneUploadFiles
    }

    /**
     * 过滤出4.0日志
     *
     * @return
     */
    fun getExistingTypeFourFiles(context: Context?, needReUpload: MutableList<LoganUFileModel>?): MutableList<LoganUFileModel>? {
        if (needReUpload == null) return null
        val needTypeTwoUploadFiles: MutableList<LoganUFileModel> = ArrayList()
        for (i in needReUpload.indices) {
            val uploadFile = needReUpload[i]
            // Type 0 records match here as well as in the type 1 and type 2 filters, and missing
            // files lose their database record.
            if (uploadFile.type == 0 || 4 == uploadFile.type) {
                val logPath = uploadFile.path
                //如果文件不存在，相对应的记录需要移除，相当于是兜底处理，可能存在没有数据而有记录的空记录
                val fileExists = deleteRecordIfMissing(context, logPath)
                if (fileExists) {
                    needTypeTwoUploadFiles.add(uploadFile)
                }
            }
        }
        return needTypeTwoUploadFiles
    }

    fun getZipDepotDir(context: Context): String {
        // With emulated external storage the depot is filesDir/ZipDepot, falling back to the
        // external "log" files dir when filesDir is null. Otherwise it is cacheDir/ZipDepot.
        return if (Environment.isExternalStorageEmulated()) {
            val filesDir = context.filesDir
            if (filesDir == null) {
                val dir = context.getExternalFilesDir("log")
                "$dir${File.separator}ZipDepot"
            } else {
                "$filesDir${File.separator}ZipDepot"
            }
        } else {
            val dataDir = context.cacheDir
            "${dataDir.path}${File.separator}ZipDepot"
        }
    }

    /**
     * 获取crash time
     *
     * @param context
     * @return
     */
    fun getCrashTime(context: Context): Long? {
        val time =
            context.getSharedPreferences("logz", Context.MODE_PRIVATE).getLong("crash_time", -1);
        // -1 marks an unset value, so a stored -1 would also read back as null.
        return if (time == -1L) {
            null
        } else {
            time
        }
    }

    /**
     * 获取sync time
     *
     * @param context
     * @return
     */
    fun getSyncTime(context: Context): Long {
        // Returns 0 when no sync time has been saved.
        return context.getSharedPreferences("logz", Context.MODE_PRIVATE).getLong("sync_time", 0)
    }

    /**
     * 获取压缩包文件基础名
     *
     * @param zipAbsPath
     * @return
     */
    fun getBaseName(zipAbsPath: String?): String? {
        if (zipAbsPath == null) {
            return null
        }
        try {
            if (!TextUtils.isEmpty(zipAbsPath)) {
                val args = zipAbsPath.split("/".toRegex()).toTypedArray()
                val length = args.size
                // zipAbsPath 异常
                if (length != 0) {
                    // The base name is the last "/" part up to its first dot, so "/x/sdk.log.zip"
                    // gives "sdk". A path ending in "/" gives an empty string, and a null or empty
                    // path gives null.
                    val zipName = args[args.size - 1]
                    val logError = zipName.split("\\.".toRegex()).toTypedArray()
                    if (logError.isNotEmpty()) {
                        return logError[0]
                    }
                }
            }
        } catch (e: Exception) {
            Logz.tag("LoganTask").e(e.toString())
        }
        return null
    }

    /**
     * clear crash time
     *
     * @param context
     */
    fun clearCrashTime(context: Context) {
        // Removes the key with apply, so getCrashTime returns null afterwards.
        context.getSharedPreferences("logz", Context.MODE_PRIVATE).edit()
            .remove("crash_time").apply()
    }

    /**
     * save sync time
     *
     * @param context
     * @param timeStamp
     */
    fun saveSyncTime(context: Context, timeStamp: Long) {
        // apply writes to disk in the background, unlike the commit used for the crash time.
        context.getSharedPreferences("logz", Context.MODE_PRIVATE).edit()
            .putLong("sync_time", timeStamp).apply()
    }
}
