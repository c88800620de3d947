/*
 * The test prepares the app context and WalrusContextProvider, then calls
 * WalrusDownload.preDownloadWalrusAnimRes twice for one url served by LoopbackHttpServer. The
 * first call must reach the server once and leave the exact body in WalrusAnimManager.animCache.
 * The second call must report back while the server sees no request at all. Each call is awaited
 * through a latch counted down by its callback.
 */
package com.dorvinia.cylavik.downloader

import android.app.Application
import com.dorvinia.cylavik.sdk.platformtools.ApplicationContext
import com.zentezo.walrus.WalrusAnimManager
import com.zentezo.walrus.common.WalrusContextProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import standin.LoopbackHttpServer
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

/**
 * An animation resource is fetched once through the app's download entry (WalrusDownload) into
 * the walrus disk cache; asking for the same url again is answered from the cache, with no second
 * request to the server.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class WalrusDownloadCacheTest {

    @Test
    fun resourceIsDownloadedOnceThenServedFromTheCache() {
        val app = RuntimeEnvironment.getApplication()
        ApplicationContext.init(app)
        // Creates the provider and runs its onCreate.
        Robolectric.setupContentProvider(WalrusContextProvider::class.java)
        // use closes the server when the block ends, also when an assertion fails.
        LoopbackHttpServer().use { server ->
            val body = "walrus-effect-bytes"
            server.setReply(body)
            val url = server.url() + "/effect/rocket.pag"

            val first = CountDownLatch(1)
            WalrusDownload.preDownloadWalrusAnimRes(url) { first.countDown() }
            assertTrue(first.await(20, TimeUnit.SECONDS))
            val request = server.take(1000)
            assertNotNull(request)
            assertEquals("/effect/rocket.pag", request!!.path)
            // The cached file for the url must hold exactly the served body, not just exist.
            val cached = WalrusAnimManager.animCache.getCacheFileForUrl(url)
            assertNotNull(cached)
            assertEquals(body, cached!!.readText())

            val second = CountDownLatch(1)
            WalrusDownload.preDownloadWalrusAnimRes(url) { second.countDown() }
            assertTrue(second.await(5, TimeUnit.SECONDS))
            // No recorded request within 300 ms means the second call was answered without the
            // server.
            assertNull(server.take(300))
        }
    }
}
