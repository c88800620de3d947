/*
 * Moves an old image-picker folder from shared external storage into the app's cache directory, on
 * devices where the old path is still readable. The public entry method first checks Android 10+
 * storage mode and the storage permissions. It then hands a source-to-destination map to
 * migrateDir, which copies on an IO coroutine, deletes the source only after a successful copy and
 * then processes the gallery subdirectory. The three directories are lazy, so the external path
 * and the app context are resolved on first use. The entry call returns before the copy finishes.
 */
package com.zalnera.common.manager

import android.annotation.SuppressLint
import android.app.Activity
import android.os.Build
import android.os.Environment
import com.zalnera.common.utils.FileUtil
import com.dorvinia.cylavik.lzlogan.Logz
import com.dorvinia.cylavik.permission.LzPermission
import com.dorvinia.cylavik.sdk.platformtools.ApplicationContext
import java.io.File
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * <p>
 *     存储迁移管理类
 * </p>
 * <p>
 *     包含：
 *     <li> 迁移(SD\183\LizhiFM\imagepicker\)目录下的文件夹，
 *          并且迁移到应用缓存目录
 * </p>
 */
object StorageMigrationManager {

    private const val TAG = "StorageMigrationManager"
    /**
     * 旧版迁移存储目录
     * 存储扩展卡目录：SD\183\LizhiFM\imagepicker\
     */
    @get:SuppressLint("SdCardPath")
    private val oldImagePickerRootDir: File by lazy {
        // Lives under the shared external storage root, so reading it needs the permissions
        // checked in migrateExternalStorageDirToLegacyStorageDir.
        File("${Environment.getExternalStorageDirectory().absolutePath}/183/CylaVik/imagepicker/")
    }

    /**
     * 选择图片的存储目录(应用缓存目录)
     */
    private val imagePickerRootDestDir: File by lazy {
        // Sits inside the app's own cache directory, so writing here needs no storage permission.
        File(ApplicationContext.getAppContext().cacheDir, "183/LizhiFM/imagepicker/")
    }

    /**
     * 后续创作保存到系统相册的存储目录
     */
    private val saveToGalleryDir: File by lazy {
        // Nested one level inside imagePickerRootDestDir, so it is processed only after the copy
        // into that parent.
        File(ApplicationContext.getAppContext().cacheDir, "183/LizhiFM/imagepicker/LizhiFM")
    }


    /**
     * 旧版本外部存储迁移新版本存储目录
     */
    @JvmStatic
    fun migrateExternalStorageDirToLegacyStorageDir(activity: Activity) {
        // On API 29+ with scoped storage active (isExternalStorageLegacy false), migration stops
        // here; below Q this block is skipped and only the permission check decides.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // Android 10+ 系统
            // 当前是否处于分区存储模式
            val isPartitionedStorage = !Environment.isExternalStorageLegacy()
            Logz
                .tag(TAG)
                .i("当前是否处于分区存储模式：$isPartitionedStorage")
            if (isPartitionedStorage){
                return
            }
        }
        // Write access is required as well as read, because the source folder is deleted after
        // copying.
        if(LzPermission.hasPermissions(activity, android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE)){
            val directoryMap = mapOf(oldImagePickerRootDir to imagePickerRootDestDir)
            migrateDir(directoryMap)
        }else{
            Logz.tag(TAG).e("迁移失败，没有读写权限！！！")
        }

    }


    /**
     * 旧版本外部存储迁移
     */
    private fun migrateDir(directoryMap: Map<File, File>) {
        // 遍历目录进行迁移
        kotlin.runCatching {
            // runCatching only wraps creating the scope and launching; exceptions thrown later
            // inside the coroutine, such as copy or delete failures, are logged by the scope's
            // exception handler.
            val scope = CoroutineScope(Dispatchers.IO + CoroutineExceptionHandler { _, e ->
                Logz.tag(TAG)
                    .e("迁移旧数据发生异常: ${e.message}")
                e.printStackTrace()
            })
            // The scope is created fresh and not stored, so nothing cancels this job; launch
            // returns at once and the loop runs on an IO thread.
            scope.launch {
                // 迁移旧版/SDCARD/183/CylaVik/imagepicker中的文件到应用缓存目录
                directoryMap.forEach { entry ->
                    val srcDirectory = entry.key
                    val destDirectory = entry.value
                    // 原始目录不存在，则不处理
                    if (!srcDirectory.exists()) {
                        Logz.tag(TAG).i("旧版储存位置已不存在，不处理")
                        // return@forEach skips only this pair, acting like continue, so later
                        // pairs are still migrated.
                        return@forEach
                    }
                    // 目标目录不存在则直接创建，存在则移动文件过去
                    if (!destDirectory.exists()) {
                        // A false result from mkdirs means the folder could not be created, so
                        // this pair is skipped rather than copied into a missing directory.
                        if (!destDirectory.mkdirs()) {
                            Logz.tag(TAG)
                                .e("应用私有外部存储目录创建失败：${destDirectory.absolutePath}")
                            return@forEach
                        }
                    }
                    Logz.tag(TAG)
                        .i("迁移文件目录：src: ${srcDirectory.absolutePath}, dest: ${destDirectory.absolutePath}")
                    // 将旧存储中的文件迁移到应用存储中
                    if (FileUtil.copyDirectory(srcDirectory, destDirectory)) {
                        // 文件迁移成功，删除原文件夹
                        Logz.tag(TAG)
                            .i("删除文件夹: ${srcDirectory.absolutePath}")
                        // Reached only when copyDirectory returned true, so a failed copy leaves
                        // the source in place for a later call to retry.
                        FileUtil.deleteDirectory(srcDirectory)
                        FileUtil.processDirectory(saveToGalleryDir)
                    }
                }
            }
        }.exceptionOrNull()?.let {
            // Only failures while creating the scope or launching the job reach here.
            Logz.tag(TAG)
                .e("迁移旧数据发生异常: ${it.message}")
            it.printStackTrace()
        }
    }

}
