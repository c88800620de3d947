/*
 * String-keyed LRU memory cache of parsed SVGA entities. Every path that drops an entry (eviction,
 * remove, evictAll or a put that replaces a value) goes through entryRemoved, which calls b() on
 * the old entity. Lookups treat an entry whose n() is empty as stale: they remove it, which
 * releases it, and report a miss.
 */
package com.zentezo.dorvinia.svga.cache

import android.util.LruCache
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.opensource.svgaplayer.SVGAVideoEntity
import com.zentezo.opensource.svgaplayer.utils.log.LogUtils

class DefaultSvgaCacheMemory(cacheSize: Int) : ISvgaCacheMemory {

    private val memoryCache: LruCache<String, SVGAVideoEntity> = object : LruCache<String, SVGAVideoEntity>(cacheSize) {
        override fun entryRemoved(
            evicted: Boolean,
            key: String?,
            oldValue: SVGAVideoEntity?,
            newValue: SVGAVideoEntity?
        ) {
            MethodTracer.i(69389)
            super.entryRemoved(evicted, key, oldValue, newValue)
            LogUtils.info(
                "SVGAConfigManager",
                " key = $key,  entryRemoved.. size = ${memoryCache.size()}"
            )
            // oldValue is non-null on every removal path, so each dropped entity is passed to b().
            releaseEntry(oldValue)
            MethodTracer.o(69389)
        }

        override fun sizeOf(key: String?, value: SVGAVideoEntity?): Int {
            MethodTracer.i(69388)
            // The base LruCache counts each entry as 1, so cacheSize is a maximum entry count: a
            // size of 5 keeps the 5 most recently used entities.
            val size = super.sizeOf(key, value)
            MethodTracer.o(69388)
            return size
        }
    }

    private fun releaseEntry(entity: SVGAVideoEntity?) {
        MethodTracer.i(69580)
        entity?.b()
        MethodTracer.o(69580)
    }

    override fun addSVGAVideoEntityCache(key: String, svgaVideoEntity: SVGAVideoEntity) {
        MethodTracer.i(69577)
        // Adding runs through the stale check, so a stale entry is removed and released first. A
        // usable entry already under the key wins, and the new entity is not stored.
        if (getSVGAVideoEntityCache(key) == null) {
            memoryCache.put(key, svgaVideoEntity)
            LogUtils.info("SVGAConfigManager", "addEntry.. size = ${memoryCache.size()}")
        }
        MethodTracer.o(69577)
    }

    override fun clear() {
        MethodTracer.i(69579)
        // Calls entryRemoved for each entry, releasing all of them.
        memoryCache.evictAll()
        MethodTracer.o(69579)
    }

    override fun clearVideoEntityByKey(key: String?) {
        MethodTracer.i(69582)
        key?.let {
            // A null key is ignored. remove fires entryRemoved with evicted = false, so the entity
            // is released here too.
            val entity = memoryCache.remove(key)
        }
        MethodTracer.o(69582)
    }

    override fun getSVGAVideoEntityCache(key: String): SVGAVideoEntity? {
        MethodTracer.i(69578)
        val svgaVideoEntity = memoryCache[key]
        // A null result from n() counts as usable. Only an empty n() makes the entry stale.
        if (svgaVideoEntity?.n()?.isEmpty() == true) {
            memoryCache.remove(key)
            MethodTracer.o(69578)
            return null
        }
        MethodTracer.o(69578)
        return svgaVideoEntity
    }
}
