package com.zalnera.common.svga

import com.dorvinia.cylavik.lzlogan.Logz
import com.opensource.svgaplayer.SVGAVideoEntity
import com.dorvinia.cylavik.sdk.platformtools.ApplicationContext

import java.util.concurrent.ConcurrentHashMap

/**
 * The SVGA animations the app ships in its assets (under `svga/`), by cache key. Their bytes are
 * read once and kept in memory until [clearMemoryCache] (the app calls it on low memory).
 */
object SvgaLocalManager {

    private const val TAG = "SvgaLocalManager"

    /** Cache key of the "live playing" wave animation. */
    const val LIVE_PLAYING = "svga_local_live_playing"

    /** Cache key of the white wave animation (the follow list's live state). */
    const val WHITE_WAVE = "svga_local_white_wave"

    private val localFiles = mapOf(
        LIVE_PLAYING to "svga/anim_live_playing.svga",
        WHITE_WAVE to "svga/anim_wave_white.svga"
    )

    private val memoryCache = ConcurrentHashMap<String, ByteArray>()

    @Volatile
    private var initialized = false

    /** Loads the shipped animations into memory. */
    @JvmStatic
    fun init() {
        initialized = true
        localFiles.keys.forEach { getLocalBytes(it) }
    }

    /** Loads again the shipped animations that are not in memory (after a clear). */
    @JvmStatic
    fun checkLocalSvga() {
        if (!initialized) {
            init()
            return
        }
        localFiles.keys.filterNot { memoryCache.containsKey(it) }.forEach { getLocalBytes(it) }
    }

    /** The bytes of the shipped animation of [cacheKey], or null when the app has none. */
    @JvmStatic
    fun getLocalBytes(cacheKey: String): ByteArray? {
        memoryCache[cacheKey]?.let { return it }
        val path = localFiles[cacheKey] ?: return null
        return try {
            ApplicationContext.getAppContext().assets.open(path).use { it.readBytes() }
                .also { memoryCache[cacheKey] = it }
        } catch (e: Exception) {
            Logz.tag(TAG).w("no local svga $path")
            null
        }
    }

    /**
     * The shipped "live playing" wave as an animation entity (20 frames a second, as the parser
     * reads one), or null when the app does not ship it.
     */
    @JvmStatic
    fun getLivePlayingEntity(): SVGAVideoEntity? =
        getLocalBytes(LIVE_PLAYING)?.let { SVGAVideoEntity(it, 20, 0) }

    /** The shipped white wave as an animation entity, or null when the app does not ship it. */
    @JvmStatic
    fun getWhiteWaveEntity(): SVGAVideoEntity? =
        getLocalBytes(WHITE_WAVE)?.let { SVGAVideoEntity(it, 20, 0) }

    /** Key of the walrus memory-cache pool that the app's local (asset) SVGA effects share. */
    @JvmStatic
    fun getCacheKey(): String = "svga_local_pool"

    /** Key of the memory-cache pool of the live room's gift animation layout. */
    @JvmStatic
    fun getLayoutCacheKey(): String = "svga_live_layout_pool"

    /** Key of the memory-cache pool looked up first for the live room's shared animations. */
    @JvmStatic
    fun getPrimaryCacheKey(): String = "svga_live_primary_pool"

    @JvmStatic
    fun clearMemoryCache() {
        memoryCache.clear()
    }
}
