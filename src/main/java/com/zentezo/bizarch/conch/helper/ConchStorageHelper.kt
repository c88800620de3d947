/*
 * Lays out this helper's storage under the app's filesDir/conch: one directory per song ID for
 * encrypted resources, and one songs_<uuid> directory under conch/temp for decrypted resources,
 * which changes on each init. It also keeps song metadata strings in MMKV's default instance,
 * keyed by song ID. init must run first: it stores the context, makes the uuid, sets up MMKV,
 * deletes songs_ directories left from earlier cycles, and then creates the current one. Directory
 * methods call error() when the context is null, and the delete methods turn any exception into
 * false. The directory methods are @Synchronized on this object, but the file-name and metadata
 * methods are not.
 */
package com.zentezo.bizarch.conch.helper

import android.annotation.SuppressLint
import android.content.Context
import com.zentezo.bizarch.conch.constants.ConchErrorCode
import com.zentezo.bizarch.conch.constants.ConchResourceScope
import com.zentezo.bizarch.conch.util.logE
import com.zentezo.bizarch.conch.util.logI
import com.tencent.mmkv.MMKV
import java.io.File
import java.util.UUID

/** 默认目录 */
private const val DEFAULT_DIRECTORY = "conch"

/** 默认临时目录 */
private const val DEFAULT_TMP_DIRECTORY = "temp"

/**
 * 海螺存储助手
 * 负责管理海螺 SDK 的加密资源存储、解密资源临时存储和元数据缓存
 * 
 * 该类提供以下功能：
 * 1. 加密资源目录的创建和管理
 * 2. 解密资源的临时目录管理
 * 3. 歌曲元数据的 MMKV 缓存
 * 4. 临时文件的清理
 */
@SuppressLint("StaticFieldLeak")
internal object ConchStorageHelper {

    private const val TAG = "ConchStorageHelper"

    // 应用上下文，用于访问应用的文件目录
    private var context: Context? = null
    
    // MMKV 实例，用于存储歌曲元数据
    private var mmkv: MMKV? = null
    
    // 当前初始化周期生成的随机字符串，用于命名解密资源临时目录
    private lateinit var uuid: String
    
    // 解密资源临时目录，每个SDK初始化周期对应一个独立目录
    private var decryptedResourceDir: File? = null

    /**
     * 初始化 ConchStorageHelper
     * 创建 MMKV 实例并初始化目录结构
     *
     * @param context 应用上下文
     * @return 是否初始化成功
     */
    @Synchronized
    fun init(context: Context): Boolean {
        // Everything sits in the try, so a failure in MMKV setup or in creating the directory
        // (which raises through error()) gives false instead of throwing to the caller.
        return try {
            // The context is set before the two directory steps below because both of them read
            // it.
            this.context = context

            // 生成UUID并移除横线，生成16进制固定长度字符串（32个字符）
            uuid = UUID.randomUUID().toString().replace("-", "")

            // 初始化 MMKV
            MMKV.initialize(context)
            mmkv = MMKV.defaultMMKV()

            // 清理历史残留的解密资源目录
            clearOldDecryptedDirs()

            // This must run after clearOldDecryptedDirs, because the new songs_ directory matches
            // the sweep's prefix and would be deleted. It must also run after uuid is assigned,
            // because the path contains it.
            decryptedResourceDir = createDecryptedResourceDir()

            logI(TAG, "init: ConchStorageHelper initialized")
            true
        } catch (e: Exception) {
            logE(TAG, "init: failed to initialize ConchStorageHelper | errorCode=${ConchErrorCode.STORAGE_INIT_FAILED.value}", e)
            false
        }
    }

    /**
     * 创建解密资源临时目录
     * 应用根目录/conch/temp/songs_本次辅助类初始化生成的随机字符串
     *
     * @return 返回创建的临时目录
     */
    @Synchronized
    fun createDecryptedResourceDir(): File {
        // A null context means init has not run, so error() throws IllegalStateException before
        // the uninitialized uuid is read.
        val ctx = context ?: error("ConchStorageHelper not initialized")
        val baseDir = File(ctx.filesDir, DEFAULT_DIRECTORY)
        // A nested child path gives, for example, filesDir/conch/temp/songs_ followed by 32 hex
        // characters. mkdirs then creates the temp level too if it is missing.
        val tmpDir = File(baseDir, "${DEFAULT_TMP_DIRECTORY}/songs_${uuid}")
        if (!tmpDir.exists()) {
            val success = tmpDir.mkdirs()
            if (!success) {
                logE(TAG, "getDecryptedResourceDir: failed to create directory | errorCode=${ConchErrorCode.STORAGE_CREATE_DIR_FAILED.value}")
                // init catches this exception, but a direct call or a call through
                // getDecryptedResourceDir passes it on to the caller.
                error("Failed to create decrypted resource directory")
            }
        }
        return tmpDir
    }

    /**
     * 清理历史残留的解密资源目录
     * 遍历 temp 目录，删除所有 songs_ 开头的目录
     */
    @Synchronized
    private fun clearOldDecryptedDirs() {
        val ctx = context ?: error("ConchStorageHelper not initialized")
        // listFiles returns null when this directory does not exist yet, for example on first
        // launch, so the sweep then does nothing.
        val tmpDir = File(ctx.filesDir, "$DEFAULT_DIRECTORY/$DEFAULT_TMP_DIRECTORY")
        
        tmpDir.listFiles()?.forEach dir@{ dir ->
            if (!dir.isDirectory) return@dir
            
            // Only directories with the songs_ prefix are removed, and other entries in temp are
            // kept. A failed delete is only logged and does not stop init.
            if (dir.name.startsWith("songs_")) {
                val deleted = dir.deleteRecursively()
                if (deleted) {
                    logI(TAG, "clearOldDecryptedDirs: deleted | path=${dir.path}")
                } else {
                    logE(TAG, "clearOldDecryptedDirs: failed to delete | errorCode=${ConchErrorCode.FILE_WRITE_FAILED.value}, path=${dir.path}")
                }
            }
        }
    }

    /**
     * 获取解密资源临时目录
     *
     * @return 解密资源临时目录，不存在时自动创建
     */
    @Synchronized
    fun getDecryptedResourceDir(): File {
        // The cached directory is reused while it exists on disk. If it was removed, for example
        // by deleteAllDecryptedResourceDirs, the same uuid path is created again.
        return decryptedResourceDir?.takeIf { it.exists() } ?: createDecryptedResourceDir()
    }

    /**
     * 获取加密资源目录
     * 按歌曲ID分目录存放：应用根目录/conch/歌曲ID
     *
     * @param songID 歌曲ID
     * @return 返回该歌曲的加密资源目录
     */
    @Synchronized
    fun getEncryptedResourceDir(songID: String): File {
        val ctx = context ?: error("ConchStorageHelper not initialized")
        val baseDir = File(ctx.filesDir, DEFAULT_DIRECTORY)
        // The song ID is used directly as a path segment, so song ID "123" maps to
        // filesDir/conch/123.
        val songDir = File(baseDir, songID)
        if (!songDir.exists()) {
            val success = songDir.mkdirs()
            if (!success) {
                logE(TAG, "getEncryptedResourceDir: failed to create directory | errorCode=${ConchErrorCode.STORAGE_CREATE_DIR_FAILED.value}")
                error("Failed to create encrypted resource directory")
            }
        }
        return songDir
    }

    /**
     * 删除指定歌曲的加密资源目录
     * 会递归删除该歌曲目录下的所有文件和子文件夹
     *
     * @param songID 歌曲ID
     * @return 删除是否成功
     */
    @Synchronized
    fun deleteEncryptedResourceDir(songID: String): Boolean {
        return try {
            val ctx = context ?: error("ConchStorageHelper not initialized")
            val baseDir = File(ctx.filesDir, DEFAULT_DIRECTORY)
            val songDir = File(baseDir, songID)
            // A path that exists but is a regular file takes the else branch, so it is left in
            // place and the result is true.
            if (songDir.exists() && songDir.isDirectory) {
                val deleted = songDir.deleteRecursively()
                if (deleted) {
                    logI(TAG, "deleteEncryptedResourceDir: deleted | songID=$songID")
                } else {
                    logE(TAG, "deleteEncryptedResourceDir: failed to delete | songID=$songID")
                }
                deleted
            } else {
                logI(TAG, "deleteEncryptedResourceDir: directory not exists | songID=$songID")
                true // 目录不存在，视为删除成功
            }
        } catch (e: Exception) {
            logE(TAG, "deleteEncryptedResourceDir: failed | songID=$songID", e)
            false
        }
    }

    /**
     * 删除所有加密资源目录
     * 会递归删除应用根目录/conch下所有歌曲ID命名的目录，不包括temp临时目录
     *
     * @return 删除是否成功
     */
    @Synchronized
    fun deleteAllEncryptedResourceDirs(): Boolean {
        return try {
            val ctx = context ?: error("ConchStorageHelper not initialized")
            val baseDir = File(ctx.filesDir, DEFAULT_DIRECTORY)
            // Nothing to delete counts as success, and the early return gives true from the
            // function directly.
            if (!baseDir.exists() || !baseDir.isDirectory) {
                logI(TAG, "deleteAllEncryptedResourceDirs: base directory not exists")
                return true
            }

            var allSuccess = true
            val songDirs = baseDir.listFiles() ?: return true
            // Only directories are removed, and plain files under conch stay. A failed delete
            // clears allSuccess but the loop goes on to the remaining entries.
            songDirs.forEach { songDir ->
                if (songDir.isDirectory) {
                    // 跳过 temp 临时目录，这是运行时解密资源的缓存
                    if (songDir.name == DEFAULT_TMP_DIRECTORY) {
                        return@forEach
                    }
                    val deleted = songDir.deleteRecursively()
                    if (!deleted) {
                        allSuccess = false
                        logE(TAG, "deleteAllEncryptedResourceDirs: failed to delete | path=${songDir.path}")
                    }
                }
            }
            logI(TAG, "deleteAllEncryptedResourceDirs: completed | allSuccess=$allSuccess")
            allSuccess
        } catch (e: Exception) {
            logE(TAG, "deleteAllEncryptedResourceDirs: failed", e)
            false
        }
    }

    /**
     * 删除所有解密资源临时目录
     * 会递归删除应用根目录/conch/temp下所有songs_开头的目录
     *
     * @return 删除是否成功
     */
    @Synchronized
    fun deleteAllDecryptedResourceDirs(): Boolean {
        return try {
            val ctx = context ?: error("ConchStorageHelper not initialized")
            val baseDir = File(ctx.filesDir, DEFAULT_DIRECTORY)
            if (!baseDir.exists() || !baseDir.isDirectory) {
                logI(TAG, "deleteAllDecryptedResourceDirs: base directory not exists")
                return true
            }
            val tmpDir = File(baseDir, DEFAULT_TMP_DIRECTORY)
            // Both a missing conch directory and a missing temp directory count as success.
            if (!tmpDir.exists() || !tmpDir.isDirectory) {
                logI(TAG, "deleteAllDecryptedResourceDirs: tmp directory not exists")
                return true
            }

            var allSuccess = true
            val songDirs = tmpDir.listFiles() ?: return true
            songDirs.forEach { songDir ->
                if (songDir.isDirectory && songDir.name.startsWith("songs_")) {
                    val deleted = songDir.deleteRecursively()
                    if (!deleted) {
                        allSuccess = false
                        logE(TAG, "deleteAllDecryptedResourceDirs: failed to delete | path=${songDir.path}")
                    } else {
                        logI(TAG, "deleteAllDecryptedResourceDirs: deleted | path=${songDir.path}")
                    }
                }
            }
            logI(TAG, "deleteAllDecryptedResourceDirs: completed | allSuccess=$allSuccess")
            allSuccess
        } catch (e: Exception) {
            logE(TAG, "deleteAllDecryptedResourceDirs: failed", e)
            false
        }
    }

    /**
     * 构建伴奏文件名
     *
     * @param songID 歌曲ID
     * @param scope 资源类型范围
     * @param segmentID 片段ID
     * @return 伴奏文件名
     */
    fun buildAccompFileName(songID: String, scope: ConchResourceScope, segmentID: String?): String {
        // For example, song "42" with scope SEGMENT and segment "7" gives "42_accomp_seg_7".
        // SEGMENT with a null or blank segment falls back to "42_accomp", the same name every
        // other scope gets.
        return if (scope == ConchResourceScope.SEGMENT && !segmentID.isNullOrBlank()) {
            "${songID}_accomp_seg_$segmentID"
        } else {
            "${songID}_accomp"
        }
    }

    /**
     * 构建歌词文件名
     *
     * @param songID 歌曲ID
     * @param scope 资源类型范围
     * @param segmentID 片段ID
     * @return 歌词文件名
     */
    fun buildLyricFileName(songID: String, scope: ConchResourceScope, segmentID: String?): String {
        // This uses the same rule as the accompaniment name, so "42" with segment "7" gives
        // "42_lyric_seg_7", otherwise "42_lyric".
        return if (scope == ConchResourceScope.SEGMENT && !segmentID.isNullOrBlank()) {
            "${songID}_lyric_seg_$segmentID"
        } else {
            "${songID}_lyric"
        }
    }

    /**
     * 构建音高文件名
     *
     * @param songID 歌曲ID
     * @param scope 资源类型范围
     * @param segmentID 片段ID
     * @return 音高文件名
     */
    fun buildPitchFileName(songID: String, scope: ConchResourceScope, segmentID: String?): String {
        // This uses the same rule again, so "42" with segment "7" gives "42_pitch_seg_7",
        // otherwise "42_pitch".
        return if (scope == ConchResourceScope.SEGMENT && !segmentID.isNullOrBlank()) {
            "${songID}_pitch_seg_$segmentID"
        } else {
            "${songID}_pitch"
        }
    }

    /**
     * 保存歌曲元数据
     *
     * @param songID 歌曲ID
     * @param metadata 元数据内容
     */
    fun saveMetadata(songID: String, metadata: String) {
        // If init never ran or failed, mmkv is null, so nothing is stored, but the log line below
        // is still written.
        mmkv?.putString(songID, metadata)
        logI(TAG, "saveMetadata: saved | songID=$songID")
    }



    /**
     * 获取歌曲元数据
     *
     * @param songID 歌曲ID
     * @return 元数据内容，不存在或为空时返回null
     */
    fun getMetadata(songID: String): String? {
        // An empty stored string is treated as missing, so saving "" reads back as null.
        return mmkv?.getString(songID, null)?.takeIf { it.isNotEmpty() }
    }

    /**
     * 删除歌曲元数据
     *
     * @param songID 歌曲ID
     */
    fun deleteMetadata(songID: String) {
        // With a null mmkv this does nothing, and the deletion is logged anyway.
        mmkv?.removeValueForKey(songID)
        logI(TAG, "deleteMetadata: deleted | songID=$songID")
    }

    /**
     * 获取所有歌曲ID
     *
     * @return 所有歌曲ID集合
     */
    fun getAllSongIDs(): Set<String> {
        return try {
            // This returns every key in MMKV's default instance, and gives an empty set when mmkv
            // is null.
            mmkv?.allKeys()?.toSet() ?: emptySet()
        } catch (e: Exception) {
            // Any failure while reading the keys is logged and reported as an empty set, the same
            // result as no saved metadata.
            logE(TAG, "getAllSongIDs: failed", e)
            emptySet()
        }
    }
}
