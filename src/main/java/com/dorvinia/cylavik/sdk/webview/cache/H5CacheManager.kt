package com.dorvinia.cylavik.sdk.webview.cache

import android.content.Context
import com.dorvinia.cylavik.sdk.webview.cache.persistence.CacheDataManager
import com.dorvinia.cylavik.sdk.webview.cache.persistence.CacheDataMmkvHelper
import com.dorvinia.cylavik.sdk.webview.cache.utils.CacheFilePathUtils
import com.dorvinia.cylavik.sdk.webview.cache.utils.WebViewThreadExecutor
import com.dorvinia.cylavik.sdk.webview.utils.LogUtils
import java.io.File
import java.net.HttpURLConnection
import java.net.URL

/**
 * The H5 resource cache behind [LZRushWeb]: a folder under the app's cache dir ("h5cache") that
 * the home page given by [loadUrl] is fetched into when a config request runs while caching is on.
 */
object H5CacheManager {

    private const val TAG = "LZRushWeb"

    @Volatile
    private var cacheDir: File? = null

    @Volatile
    private var enabled = false

    @Volatile
    private var homeUrl: String = ""

    /** The records of cached resources (set by [init]); the cache interceptor serves from them. */
    @Volatile
    var cacheDataManager: CacheDataManager? = null
        private set

    /**
     * Which requests the cache may answer, given the URL and the MIME type guessed from it; by
     * default every one the records hold.
     */
    @Volatile
    var filter: (String, String) -> Boolean = { _, _ -> true }

    private val taskLock = Object()
    private var runningTasks = 0
    private var paused = false

    val isReady: Boolean
        get() = cacheDir != null

    fun isEnabled(): Boolean = enabled && isReady

    fun init(context: Context) {
        val dir = File(CacheFilePathUtils.getCacheDirPath(context))
        if (dir.exists() || dir.mkdirs()) {
            cacheDir = dir
            if (cacheDataManager == null) {
                cacheDataManager = CacheDataManager(context.applicationContext, CacheDataMmkvHelper(context.applicationContext))
            }
        } else {
            LogUtils.logDebugTagged(TAG, "cache dir cannot be made: $dir")
        }
    }

    fun startCache() {
        enabled = true
    }

    fun stopCache() {
        enabled = false
    }

    fun clearCache() {
        cacheDir?.listFiles()?.forEach { it.deleteRecursively() }
    }

    fun getCacheSize(context: Context): Long {
        val dir = cacheDir ?: File(CacheFilePathUtils.getCacheDirPath(context))
        return dir.walkTopDown().filter { it.isFile }.sumOf { it.length() }
    }

    /** True while a cache download runs (the records must not change under it). */
    fun isCacheBusy(): Boolean = synchronized(taskLock) { runningTasks > 0 }

    /** Holds back the next download attempt until [resumeCacheTasks]. */
    fun pauseCacheTasks() {
        synchronized(taskLock) { paused = true }
    }

    fun resumeCacheTasks() {
        synchronized(taskLock) {
            paused = false
            taskLock.notifyAll()
        }
    }

    private fun awaitResumed() {
        synchronized(taskLock) {
            while (paused) taskLock.wait()
        }
    }

    fun loadUrl(url: String) {
        homeUrl = url
    }

    /**
     * Fetches the home page into the cache on the cache thread, trying up to [retryTimes] more
     * times when it fails.
     */
    fun requestConfig(retryTimes: Int) {
        val dir = cacheDir ?: return
        val url = homeUrl
        if (!enabled || url.isEmpty()) return
        WebViewThreadExecutor.getExecutor().execute {
            var left = retryTimes
            while (true) {
                awaitResumed()
                val ok = runCatching { fetch(url, File(dir, url.hashCode().toString())) }
                    .onFailure { LogUtils.logDebugTagged(TAG, "cache $url failed: ${it.message}") }
                    .getOrDefault(false)
                if (ok || left-- <= 0) break
            }
        }
    }

    private fun fetch(url: String, target: File): Boolean {
        synchronized(taskLock) { runningTasks++ }
        try {
            val connection = URL(url).openConnection() as HttpURLConnection
            return try {
                connection.connectTimeout = 10_000
                connection.readTimeout = 10_000
                if (connection.responseCode !in 200..299) return false
                connection.inputStream.use { input -> target.outputStream().use { input.copyTo(it) } }
                true
            } finally {
                connection.disconnect()
            }
        } finally {
            synchronized(taskLock) { runningTasks-- }
        }
    }
}
