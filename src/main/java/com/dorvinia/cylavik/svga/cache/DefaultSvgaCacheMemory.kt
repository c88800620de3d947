/*
 * Keeps parsed SVGA entities in an LRU cache of at most maxSize entries and clears each entity as
 * it leaves. A lookup treats an entity whose imageMap is empty as unusable: it removes that entity
 * and reports a miss, so an add can then store a fresh one under the key.
 */
package com.dorvinia.cylavik.svga.cache

import android.util.LruCache

import com.opensource.svgaplayer.SVGAVideoEntity
import com.opensource.svgaplayer.utils.log.LogUtils

class DefaultSvgaCacheMemory(maxSize: Int) : ISvgaCacheMemory {

    private lateinit var mMemoryCache: LruCache<String?, SVGAVideoEntity?>

    init {
        mMemoryCache =
            object : LruCache<String?, SVGAVideoEntity?>(maxSize) {
                override fun sizeOf(key: String?, value: SVGAVideoEntity?): Int {
                    // Keeping the default size of one per entry makes maxSize a count of entries.
                    return super.sizeOf(key, value)
                }

                override fun entryRemoved(
                    evicted: Boolean,
                    key: String?,
                    oldValue: SVGAVideoEntity?,
                    newValue: SVGAVideoEntity?,
                ) {
                    super.entryRemoved(evicted, key, oldValue, newValue)
                    LogUtils.a(
                        "SVGAConfigManager",
                        " key = $key,  entryRemoved.. size = ${mMemoryCache.size()}",
                    )
                    // Runs for size eviction, remove and evictAll alike, so clear is called on
                    // every entity that leaves the cache.
                    onEntryEvicted(oldValue)
                }
            }
    }

    override fun addSVGAVideoEntityCache(key: String, svgaVideoEntity: SVGAVideoEntity) {
        val cached = getSVGAVideoEntityCache(key)
        // An existing usable entry is kept and the new entity is not stored.
        if (cached == null) {
            mMemoryCache.put(key, svgaVideoEntity)
            LogUtils.a("SVGAConfigManager", "addEntry.. size = ${mMemoryCache.size()}")
        }
    }

    override fun getSVGAVideoEntityCache(key: String): SVGAVideoEntity? {
        val entity = mMemoryCache[key]
        if (entity == null || entity.imageMap.isNotEmpty()) {
            return entity
        }
        // Entries whose images were already released are dropped.
        mMemoryCache.remove(key)
        return null
    }

    override fun clear() {
        mMemoryCache.evictAll()
    }

    override fun clearVideoEntityByKey(key: String?) {
        key?.let {
            mMemoryCache.remove(it)
        }
    }

    private fun onEntryEvicted(value: SVGAVideoEntity?) {
        value?.clear()
    }
}
