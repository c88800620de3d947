/*
 * Exercises two SVGA caches. The first test registers a DefaultSvgaCacheMemory under the layout
 * cache key in SVGAConfigManager. It then expects LiveSvgaLayoutMemory's clearCache to empty that
 * same registered pool, so a lookup through the manager finds nothing. The second test checks that
 * LiveCommonVideoItemCache treats an entity whose imageMap was emptied as gone: it returns null
 * for it and frees its key for a new entity.
 */
package com.zalnera.common.svga

import android.app.Application
import android.graphics.Bitmap
import com.dorvinia.cylavik.sdk.platformtools.ApplicationContext
import com.dorvinia.cylavik.svga.SVGAConfigManager
import com.dorvinia.cylavik.svga.cache.DefaultSvgaCacheMemory
import com.opensource.svgaplayer.SVGAVideoEntity
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * The live room's SVGA caches: the layout's pool and the shared video-item cache.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LiveSvgaCachesTest {

    @Before
    fun setUp() {
        ApplicationContext.init(RuntimeEnvironment.getApplication())
    }

    /**
     * Each entity gets one 1x1 bitmap under "img", so its imageMap stays non-empty until a test
     * clears it.
     */
    private fun entityWithImage() = SVGAVideoEntity(ByteArray(4), 20, 10).apply {
        imageMap["img"] = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)
    }

    @Test
    fun clearingTheLayoutMemoryEmptiesItsPool() {
        val pool = DefaultSvgaCacheMemory(4)
        SVGAConfigManager.registerCache(SvgaLocalManager.getLayoutCacheKey(), pool)
        // The entity goes straight into the pool, and the lookup below goes through
        // SVGAConfigManager. The test therefore depends on the pool being the object registered
        // under that key.
        pool.addSVGAVideoEntityCache("gift", entityWithImage())

        LiveSvgaLayoutMemory.getInstance().clearCache()

        assertNull(SVGAConfigManager.getVideoEntity(SvgaLocalManager.getLayoutCacheKey(), "gift"))
    }

    @Test
    fun anEntityWhoseImagesWereReleasedIsDropped() {
        val cache = LiveCommonVideoItemCache(4, 5, 60_000)
        val kept = entityWithImage()
        val released = entityWithImage()
        cache.addSVGAVideoEntityCache("kept", kept)
        cache.addSVGAVideoEntityCache("released", released)
        // The images are cleared after the entity was added, so the cache can only notice the
        // release when it reads the entry.
        released.imageMap.clear()

        // The untouched entity comes back as the same instance, so an entity with images is
        // returned as it was stored.
        assertSame(kept, cache.getSVGAVideoEntityCache("kept"))
        assertNull(cache.getSVGAVideoEntityCache("released"))
        // its key is free again: a new entity added under it is kept
        val again = entityWithImage()
        cache.addSVGAVideoEntityCache("released", again)
        assertSame(again, cache.getSVGAVideoEntityCache("released"))
    }
}
