/*
 * Works out where animation-resource ZIP archives and their extracted files are stored, and starts
 * RDS reporting. getZipDir and getUnzipDir share the in-memory downloadPath. When it is null or
 * empty, they reload it from MMKV under "key_live_anim_download_path". When that is also empty,
 * they fall back to a base directory taken from the app's external or internal cache, which is
 * resolved once and kept in cachedBaseDir. setDownloadPath creates the chosen folder and persists
 * it only if the folder exists afterwards. initRds does not touch the path logic and logs any
 * exception instead of throwing it.
 */
package com.zalnera.loach.download.unit

import com.dorvinia.cylavik.rds.RDSAgent
import com.dorvinia.cylavik.rds.config.RDSConfig
import com.dorvinia.cylavik.sdk.platformtools.ApplicationContext
import com.dorvinia.cylavik.sdk.platformtools.Const
import com.dorvinia.cylavik.sdk.platformtools.config.AppConfig
import com.dorvinia.cylavik.sdk.platformtools.utils.MmkvSharedPreferences
import java.io.File

/**
 * RDS 上报配置、动画资源本地存储路径（ZIP / UNZIP）配置。
 *
 * 路径优先级：用户通过 [setDownloadPath] 设置 > MMKV 持久化 > 应用缓存目录。
 */
object LoachDownloadConfig {

    /**
     * Evaluates to "/ZalneRa/AnimRes". The leading slash lets it be appended directly to an
     * absolute directory path.
     */
    private val animResSubPath = String.format("/%s/%s", "ZalneRa", "AnimRes")

    /**
     * An empty string means "not resolved yet". Once set, it is never cleared, so later changes to
     * storage availability are not picked up for the life of the process.
     */
    @Volatile
    private var cachedBaseDir: String = ""

    /**
     * Null or empty both mean "no path chosen". The getters can fill it from MMKV, whose read may
     * return null.
     */
    private var downloadPath: String? = ""

    /**
     * For example, an external cache dir of "/storage/x/cache" yields
     * "/storage/x/cache/ZalneRa/AnimRes". The result is memoized after the first call.
     */
    private fun resolveAppCacheDir(): String {
        if (cachedBaseDir.isNotEmpty()) return cachedBaseDir
        val context = ApplicationContext.getAppContext()
        var folder: File? = context.externalCacheDir
        if (folder == null) {
            // Used only when externalCacheDir is null: it takes the first entry of the external
            // cache dirs, if there is any.
            val externalCacheDirs = ApplicationContext.getAppContext().externalCacheDirs
            if (externalCacheDirs.isNotEmpty()) {
                folder = externalCacheDirs[0]
            }
        }
        val absPath = folder?.absolutePath
        // Falls back to the internal cache dir when no external cache dir exists, its path is
        // empty, or it is missing on disk; both branches append "/ZalneRa/AnimRes".
        cachedBaseDir = if (folder != null && !absPath.isNullOrEmpty() && folder.exists()) {
            folder.absolutePath + animResSubPath
        } else {
            ApplicationContext.getAppContext().cacheDir.absolutePath + animResSubPath
        }
        DownloadLog.logInfo("LoachDownloadConfig: appCacheDirPath = $cachedBaseDir")
        return cachedBaseDir
    }

    /**
     * Does nothing unless rdsEnable is non-zero. A null or empty configured host is replaced by
     * the built-in default before the config is built.
     */
    fun initRds() {
        try {
            val appConfig: AppConfig = AppConfig.getInstance()
            if (appConfig.rdsEnable != 0) {
                val maxCacheSize = appConfig.rdsMaxCacheSize
                var rdsHost: String? = appConfig.rdsHost
                if (rdsHost == null || rdsHost.length == 0) {
                    rdsHost = "https://rds.example"
                }
                val rdsConfig: RDSConfig = RDSConfig.Builder()
                    .setMaxCacheSize(maxCacheSize)
                    .setHost(rdsHost)
                    .build()
                val appId: String = "RDS_APP_ID"
                val channel: String = Const.channelId
                RDSAgent.init(
                    ApplicationContext.getAppContext(),
                    appId,
                    0.toString(),
                    channel,
                    rdsConfig
                )
                // Runs after RDSAgent.init, so archived data is posted with the agent already
                // configured.
                RDSAgent.postArchivedData(ApplicationContext.getAppContext())
                DownloadLog.logDebug("init rds, host=$rdsHost, maxCacheSize=$maxCacheSize")
            }
        } catch (e: Exception) {
            DownloadLog.logDebug(e.toString())
        }
    }

    /**
     * downloadPath is assigned before validation. The return value of mkdirs is ignored, and the
     * folder's existence is checked again instead.
     */
    fun setDownloadPath(path: String) {
        downloadPath = path
        val target = File(path)
        if (!target.exists()) {
            target.mkdirs()
        }
        if (!target.exists()) {
            DownloadLog.logInfo("User set Download path fail, Use Default path ${resolveAppCacheDir()}")
            // Resetting to empty makes the next getZipDir or getUnzipDir call reload the MMKV
            // value and, if that is empty too, use the cache-dir fallback.
            downloadPath = ""
        }
        DownloadLog.logInfo("LoachDownloadConfig: setDownloadPath = $downloadPath")
        // Only a path whose folder exists gets persisted, so a failed path never overwrites a
        // previously saved one.
        if (!downloadPath.isNullOrEmpty()) {
            saveDownloadPath(downloadPath!!)
        }
    }

    /**
     * Has a side effect: an empty downloadPath is replaced by the saved value. For example, a
     * saved "/sdcard/anim" yields "/sdcard/anim/ZIP/", and with nothing saved the result is
     * "<cache>/ZalneRa/AnimRes/ZIP/".
     */
    fun getZipDir(): String = if (downloadPath.isNullOrEmpty()) {
        downloadPath = readSavedDownloadPath()
        if (downloadPath.isNullOrEmpty()) {
            "${resolveAppCacheDir()}/ZIP/"
        } else {
            "$downloadPath/ZIP/"
        }
    } else {
        "$downloadPath/ZIP/"
    }

    /**
     * Shares downloadPath with getZipDir, so whichever getter runs first loads the saved path for
     * both. The result always ends with "/UNZIP/".
     */
    fun getUnzipDir(): String = if (downloadPath.isNullOrEmpty()) {
        downloadPath = readSavedDownloadPath()
        if (downloadPath.isNullOrEmpty()) {
            "${resolveAppCacheDir()}/UNZIP/"
        } else {
            "$downloadPath/UNZIP/"
        }
    } else {
        "$downloadPath/UNZIP/"
    }

    /**
     * Returns "" when the key is absent, which the getters treat the same as null.
     */
    private fun readSavedDownloadPath(): String? = MmkvSharedPreferences.openMmkv(ApplicationContext.getPreferencesName(), 0)
        .getString("key_live_anim_download_path", "")

    /**
     * Uses the same preference name and key that readSavedDownloadPath reads, so a path stored
     * here is picked up whenever downloadPath is empty.
     */
    private fun saveDownloadPath(path: String) {
        MmkvSharedPreferences.openMmkv(ApplicationContext.getPreferencesName(), 0)
            .edit()
            .putString("key_live_anim_download_path", path)
            .apply()
    }
}
