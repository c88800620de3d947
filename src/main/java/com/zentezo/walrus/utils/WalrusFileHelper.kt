/*
 * Maps animation sources to cache file paths and reports whether they are cached. Sources starting
 * with "http" go through WalrusAnimManager.animCache, while any other source maps to
 * diskCachePath/key from WalrusAnimManager.config. getCachePath only builds that path, whereas
 * isCached also checks that the file exists.
 */
package com.zentezo.walrus.utils

import android.content.Context
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.walrus.WalrusAnimManager
import com.zentezo.walrus.common.utils.WalrusLog
import java.io.File

object WalrusFileHelper {

    private fun ensureCacheDir() {
        MethodTracer.i(65009)
        try {
            // 检查缓存路径是否存在，不存在则生成
            val cacheDir = WalrusAnimManager.config.diskCachePath
            // A blank configured path is logged, and the method returns without creating anything;
            // isCached still goes on to query the cache.
            if (cacheDir.isBlank()) {
                WalrusLog.e("WalrusFileHelper", "Disk cache path is blank")
                @Suppress("KotlinConstantConditions")
                MethodTracer.o(65009)
                return
            }
            val file = File(cacheDir)
            // A failed mkdirs is only logged and nothing reaches the caller. Any Exception here is
            // logged as a warning rather than thrown.
            if (!file.exists()) {
                val mkSuccess = file.mkdirs()
                if (mkSuccess) {
                    WalrusLog.d("WalrusFileHelper", "Cache directory created successfully: $cacheDir")
                } else {
                    WalrusLog.e("WalrusFileHelper", "Failed to create cache directory: $cacheDir")
                }
            } else {
                WalrusLog.d("WalrusFileHelper", "Cache directory already exists: $cacheDir")
            }
        } catch (tr: Exception) {
            // 记录 Exception
            WalrusLog.w("WalrusFileHelper", "checkCachePath error", tr)
        }
        @Suppress("KotlinConstantConditions")
        MethodTracer.o(65009)
    }

    /**
     * 资源获取文件路径。该 path 不一定真实存在
     *
     * @return 网络资源优先返回其缓存文件路径，否则返回缓存目录下以 key 命名的路径
     */
    fun getCachePath(source: String = "", key: String, context: Context): String {
        MethodTracer.i(65007)
        WalrusAnimManager.let { manager ->
            val configPath = "${manager.config.diskCachePath}/$key"
            // For an http source with a cache file, that file's path wins. When getCacheFile
            // returns null, the key path is used instead; for example, diskCachePath "/c" and key
            // "k" give "/c/k".
            if (NetTool.isHttpUrl(source)) {
                val f = manager.animCache.getCacheFile(source)
                @Suppress("KotlinConstantConditions")
                MethodTracer.o(65007)
                return f?.path ?: configPath
            }
            @Suppress("KotlinConstantConditions")
            MethodTracer.o(65007)
            return configPath
        }
    }

    /**
     * 资源是否已缓存
     */
    fun isCached(source: String, key: String, context: Context): Boolean {
        MethodTracer.i(65006)
        if (NetTool.isHttpUrl(source)) {
            // A network source counts as cached only when animCache reports the URL and the file
            // it returns for that URL exists on disk.
            ensureCacheDir() // 确保缓存目录存在
            return WalrusAnimManager.let { manager ->
                if (manager.animCache.isUrlCached(source)) {
                    val exists = manager.animCache.getCacheFileForUrl(source)?.exists() ?: false
                    MethodTracer.o(65006)
                    return exists
                } else {
                    MethodTracer.o(65006)
                    return false
                }
            }
        } else {
            // 非网络资源：检查缓存目录下 key 对应的文件是否存在
            val exists = FileTool.fileExists(getCachePath(key = key, context = context))
            MethodTracer.o(65006)
            return exists
        }
    }

}
