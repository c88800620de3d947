/*
 * Manages on-disk and key-value storage for song resources under the app's private files
 * directory. Each song gets an encrypted folder at conch/<songID>, each session gets a plaintext
 * folder at conch/temp/songs_<uuid>, and metadata strings go into the default MMKV instance keyed
 * by song ID. init must run first: it stores the Context, picks a fresh uuid, wipes songs_ folders
 * left by earlier sessions and then creates the new one. Directory methods throw
 * IllegalStateException without a Context, while the metadata methods quietly skip their work when
 * MMKV is unset.
 */
package com.zentezo.bizarch.conch.helper

import android.annotation.SuppressLint
import android.content.Context
import com.zentezo.bizarch.conch.util.logE
import com.zentezo.bizarch.conch.util.logI
import com.tencent.mmkv.MMKV
import java.io.File
import java.util.UUID

@SuppressLint("StaticFieldLeak")
object StorageHelper {
    /**
     * Assigned before anything else in init, so it stays set even if a later init step throws;
     * every directory method checks it first.
     */
    private var context: Context? = null
    /**
     * Regenerated on each init with dashes stripped, so the 36-character UUID string becomes 32
     * hex characters and the session folder is songs_ plus those 32.
     */
    private lateinit var uuid: String
    /**
     * Stays null until init reaches defaultMMKV(); while null, saves and deletes are skipped,
     * getMetadata returns null and getAllSongIDs returns an empty set.
     */
    private var mmkv: MMKV? = null
    private const val TAG = "StorageHelper"
    /**
     * 临时目录
     */
    private var decryptedResourceDir: File? = null

    /**
     * 初始化 StorageHelper，创建临时目录并初始化 MMKV。
     *
     * @param context 应用 Context，用于获取私有存储目录
     * @return true 表示初始化成功，false 表示初始化失败
     */
    @Synchronized
    fun init(context: Context): Boolean {
        try {
            this.context = context
            uuid = UUID.randomUUID().toString().replace("-", "")
            MMKV.initialize(context)
            mmkv = MMKV.defaultMMKV()
            // Order matters: cleanup runs before creation because the new songs_<uuid> folder also
            // matches the songs_ prefix and would be removed if it already existed.
            clearOldDecryptedDirs()
            decryptedResourceDir = createDecryptedResourceDir()
            logI(TAG, "init: StorageHelper initialized")
            return true
        } catch (e: Exception) {
            logE(TAG, "init: failed to initialize StorageHelper, errorCode=${5001}", e)
            return false
        }
    }

    @Synchronized
    private fun clearOldDecryptedDirs() {
        // At init time every songs_ folder here belongs to an earlier session; listFiles() gives
        // null when temp is missing, so a first run deletes nothing, and plain files or other
        // names are kept.
        val ctx = context ?: throw IllegalStateException("StorageHelper not initialized")
        val tmpDir = File(ctx.filesDir, "$DEFAULT_DIRECTORY/$DEFAULT_TMP_DIRECTORY")
        tmpDir.listFiles()?.forEach { file ->
            if (file.isDirectory && file.name.startsWith("songs_")) {
                file.deleteRecursively()
                logI(TAG, "clearOldDecryptedDirs: deleted ${file.path}")
            }
        }
    }

    /**
     * 创建临时目录。
     *
     * @return 临时目录的 File 对象
     */
    @Synchronized
    fun createDecryptedResourceDir(): File {
        val ctx = context ?: throw IllegalStateException("StorageHelper not initialized")
        // 基础存储目录（持久存储）
        val baseDir = File(ctx.filesDir, DEFAULT_DIRECTORY)
        // Within one session every call resolves to the same path because uuid only changes in
        // init; mkdirs also creates conch and temp when they are missing.
        val directory = File(baseDir, "$DEFAULT_TMP_DIRECTORY/songs_$uuid")
        if (!directory.exists()) {
            // A failed mkdirs surfaces as IllegalStateException, which init turns into false and
            // AudioManager turns into an error result.
            if (!directory.mkdirs()) {
                logE(TAG, "getDecryptedResourceDir: failed to create directory, errorCode=${5001}")
                throw IllegalStateException("Failed to create decrypted resource directory")
            }
        }
        return directory
    }

    /**
     * 获取加密资源目录，若不存在则创建。
     *
     * @param songID 歌曲 ID
     * @return 加密资源目录的 File 对象
     */
    @Synchronized
    fun getEncryptedResourceDir(songID: String): File {
        val ctx = context ?: throw IllegalStateException("StorageHelper not initialized")
        val baseDir = File(ctx.filesDir, DEFAULT_DIRECTORY)
        // The song ID is appended as a child path, so ID abc gives filesDir/conch/abc; an existing
        // folder is returned as is.
        val directory = File(baseDir, songID)
        if (!directory.exists()) {
            if (!directory.mkdirs()) {
                logE(TAG, "getEncryptedResourceDir: failed to create directory, errorCode=${5001}")
                throw IllegalStateException("Failed to create encrypted resource directory")
            }
        }
        return directory
    }

    /**
     * 获取临时目录，若不存在则创建。
     *
     * @return 临时目录的 File 对象
     */
    @Synchronized
    fun getDecryptedResourceDir(): File {
        // Falls back to creating the folder when it was deleted, when init failed after setting
        // the context, or when init was never called, in which case it throws.
        return decryptedResourceDir?.takeIf { it.exists() } ?: createDecryptedResourceDir()
    }

    /**
     * 保存元数据到 MMKV。
     *
     * @param songID 歌曲 ID
     * @param metadata JSON 格式的元数据
     */
    fun saveMetadata(songID: String, metadata: String){
        // A repeated song ID overwrites the earlier value.
        mmkv?.putString(songID, metadata)
        logI(TAG, "saveMetadata: songID=$songID")
    }

    /**
     * 从 MMKV 获取元数据。
     *
     * @param songID 歌曲 ID
     * @return JSON 格式的元数据，若不存在返回 null
     */
    fun getMetadata(songID: String): String? {
        // A missing key and a stored empty string both come back as null.
        return mmkv?.getString(songID,null)?.takeIf { it.isNotEmpty() }
    }

    /**
     * 从 MMKV 删除元数据。
     *
     * @param songID 歌曲 ID
     */
    fun deleteMetadata(songID: String){
        // Only the metadata entry goes; the song's encrypted folder stays until
        // deleteEncryptedResourceDir is called.
        mmkv?.removeValueForKey(songID)
        logI(TAG, "deleteMetadata: songID=$songID")
    }

    /**
     * 删除指定歌曲的加密资源目录。
     *
     * @param songID 歌曲 ID
     * @return true 表示删除成功，false 表示删除失败
     */
    @Synchronized
    fun deleteEncryptedResourceDir(songID: String): Boolean {
        // Returns true when deleteRecursively succeeds or the folder never existed, and false when
        // deletion fails or anything throws, including a missing Context.
        return try {
            val ctx = context ?: throw IllegalStateException("StorageHelper not initialized")
            val baseDir = File(ctx.filesDir, DEFAULT_DIRECTORY)
            val directory = File(baseDir, songID)
            if (directory.exists() && directory.isDirectory) {
                val success = directory.deleteRecursively()
                if (success) {
                    logI(TAG, "deleteEncryptedResourceDir: deleted songID=$songID")
                } else {
                    logE(TAG, "deleteEncryptedResourceDir: failed to delete songID=$songID")
                }
                success
            } else {
                logI(TAG, "deleteEncryptedResourceDir: directory not exists, songID=$songID")
                true // 目录不存在，视为删除成功
            }
        } catch (e: Exception) {
            logE(TAG, "deleteEncryptedResourceDir: failed, songID=$songID", e)
            false
        }
    }

    /**
     * 获取所有已存储的歌曲 ID。
     *
     * @return 所有歌曲 ID 的集合
     */
    fun getAllSongIDs(): Set<String> {
        return try {
            // Every key in the default MMKV instance is returned, so any key written there by
            // other code also appears as a song ID.
            val keys = mmkv?.allKeys() ?: emptyArray()
            keys.toSet()
        } catch (e: Exception) {
            logE(TAG, "getAllSongIDs: failed", e)
            emptySet()
        }
    }

    /**
     * 删除所有加密资源目录。
     *
     * @return true 表示删除成功，false 表示删除失败
     */
    @Synchronized
    fun deleteAllEncryptedResourceDirs(): Boolean {
        return try {
            val ctx = context ?: throw IllegalStateException("StorageHelper not initialized")
            val baseDir = File(ctx.filesDir, DEFAULT_DIRECTORY)
            if (!baseDir.exists() || !baseDir.isDirectory) {
                logI(TAG, "deleteAllEncryptedResourceDirs: base directory not exists")
                return true
            }

            val subDirs = baseDir.listFiles() ?: return true
            var allSuccess = true
            // Every subfolder of conch except temp is deleted, so session folders and loose files
            // survive and MMKV metadata is untouched; a failure does not stop the loop, it only
            // makes the result false.
            subDirs.forEach { subDir ->
                if (subDir.isDirectory && subDir.name != DEFAULT_TMP_DIRECTORY) {
                    val success = subDir.deleteRecursively()
                    if (!success) {
                        logE(TAG, "deleteAllEncryptedResourceDirs: failed to delete ${subDir.path}")
                        allSuccess = false
                    }
                }
            }
            logI(TAG, "deleteAllEncryptedResourceDirs: completed, allSuccess=$allSuccess")
            allSuccess
        } catch (e: Exception) {
            logE(TAG, "deleteAllEncryptedResourceDirs: failed", e)
            false
        }
    }

    /**
     * 删除所有解密资源目录（临时文件）。
     *
     * @return true 表示删除成功，false 表示删除失败
     */
    @Synchronized
    fun deleteAllDecryptedResourceDirs(): Boolean {
        // Unlike the cleanup in init, this also removes the current session's folder;
        // getDecryptedResourceDir recreates it on its next call because the cached File no longer
        // exists.
        return try {
            val ctx = context ?: throw IllegalStateException("StorageHelper not initialized")
            val baseDir = File(ctx.filesDir, DEFAULT_DIRECTORY)
            if (!baseDir.exists() || !baseDir.isDirectory) {
                logI(TAG, "deleteAllDecryptedResourceDirs: base directory not exists")
                return true
            }

            val tmpDir = File(baseDir, DEFAULT_TMP_DIRECTORY)
            if (!tmpDir.exists() || !tmpDir.isDirectory) {
                logI(TAG, "deleteAllDecryptedResourceDirs: tmp directory not exists")
                return true
            }

            val subDirs = tmpDir.listFiles() ?: return true
            var allSuccess = true
            subDirs.forEach { subDir ->
                if (subDir.isDirectory && subDir.name.startsWith("songs_")) {
                    val success = subDir.deleteRecursively()
                    if (success) {
                        logI(TAG, "deleteAllDecryptedResourceDirs: deleted ${subDir.path}")
                    } else {
                        logE(TAG, "deleteAllDecryptedResourceDirs: failed to delete ${subDir.path}")
                        allSuccess = false
                    }
                }
            }
            logI(TAG, "deleteAllDecryptedResourceDirs: completed, allSuccess=$allSuccess")
            allSuccess
        } catch (e: Exception) {
            logE(TAG, "deleteAllDecryptedResourceDirs: failed", e)
            false
        }
    }
}
