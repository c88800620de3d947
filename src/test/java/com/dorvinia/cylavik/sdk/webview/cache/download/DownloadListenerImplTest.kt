/*
 * Checks what DownloadListenerImpl.taskEnd does to the cache's recorded download set for a given
 * end cause. Both tests go through endWith. It starts MMKV and LZRushWeb and seeds the set with
 * two resources. It then builds an okdownload task for the first resource, ends that task with the
 * cause and an IOException, and returns the urls left in the set. The second url is never
 * downloaded or ended, so it shows that only the ended task's entry may change.
 */
package com.dorvinia.cylavik.sdk.webview.cache.download

import android.app.Application
import com.dorvinia.cylavik.sdk.webview.cache.H5CacheManager
import com.dorvinia.cylavik.sdk.webview.cache.LZRushWeb
import com.dorvinia.cylavik.sdk.webview.cache.utils.WebViewThreadExecutor
import com.liulishuo.okdownload.DownloadTask
import com.liulishuo.okdownload.OkDownloadProvider
import com.liulishuo.okdownload.core.cause.EndCause
import com.tencent.mmkv.MMKV
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.io.IOException

/**
 * The H5 cache's download listener: a download that failed with its last retry used up leaves the
 * cache's download set, so it is not asked for again; a cancelled one stays in it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DownloadListenerImplTest {

    private val url = "http://127.0.0.1:9/static/gone.js"
    private val other = "http://127.0.0.1:9/static/other.js"

    @After
    fun tearDown() {
        // LZRushWeb.instance is a process-wide singleton, so each test stops its cache here;
        // endWith calls init on it again.
        LZRushWeb.instance.stopCache()
    }

    private fun endWith(cause: EndCause): Set<String> {
        val app = RuntimeEnvironment.getApplication()
        // the system creates okdownload's context provider (manifest) at the app's start
        Robolectric.setupContentProvider(OkDownloadProvider::class.java)
        MMKV.initialize(app)
        LZRushWeb.instance.init(app)
        val records = H5CacheManager.cacheDataManager!!
        val fileTask = CacheFileTask(app, url, 1)
        // Two entries are seeded so that removing one entry can be told apart from clearing the
        // whole set.
        records.setDownloadSet(setOf(fileTask.toCacheResource(), CacheFileTask(app, other, 1).toCacheResource()))

        // The task writes into fileTask's cache directory under its temp file name, and its tag is
        // the url, the same key as in the map handed to the listener.
        val task = DownloadTask.Builder(url, fileTask.getCacheDirFile()).setFilename(fileTask.tempFileName).build()
        task.setTag(url)
        task.addTag(10, 1)
        task.addTag(11, 1)
        DownloadListenerImpl(app, hashMapOf(url to fileTask)).taskEnd(task, cause, IOException("connection reset"))
        // Queues an empty task on WebViewThreadExecutor and blocks on it, so the set is read only
        // after work queued on that executor before it has run.
        WebViewThreadExecutor.getExecutor().submit { }.get()
        return records.getDownloadSet().map { it.url }.toSet()
    }

    @Test
    fun aDownloadOutOfRetriesLeavesTheDownloadSet() {
        assertEquals(setOf(other), endWith(EndCause.ERROR))
    }

    @Test
    fun aCancelledDownloadStaysInTheDownloadSet() {
        assertEquals(setOf(url, other), endWith(EndCause.CANCELED))
    }
}
