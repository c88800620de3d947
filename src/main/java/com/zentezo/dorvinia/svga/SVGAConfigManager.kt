/*
 * Keeps process-wide SVGA state in one singleton: memory caches found by a memory key, global
 * interceptors, an error listener and an LRU of key timestamps. cacheVideoEntity and
 * getCachedVideoEntity ignore blank keys and keys with no registered cache. interceptVideoEntity
 * stops at the first interceptor that claims an entity. isWithinExpiry and removeKey use the
 * timestamp LRU only while keyCacheEnabled is set.
 */
package com.zentezo.dorvinia.svga

import android.util.LruCache
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.opensource.svgaplayer.SVGAVideoEntity
import com.zentezo.opensource.svgaplayer.utils.log.LogUtils
import com.zentezo.dorvinia.svga.cache.ISvgaCacheMemory
import com.zentezo.dorvinia.svga.interceptor.IVideoEntityInterceptor

object SVGAConfigManager {

    /**
     * Receives the message and alias passed to notifyError; while it is null, those errors are
     * dropped.
     */
    private var errorListener: ((errMsg: String?, alias: String?) -> Unit)? = null

    private var cacheDisabled = false
    private var keyCacheEnabled = false

    // 全局拦截器
    private var interceptors = mutableListOf<IVideoEntityInterceptor>()

    // 这里key不一样实际上就是一个空间。
    private val memoryCaches: MutableMap<String, ISvgaCacheMemory> = mutableMapOf()

    /**
     * Holds at most 50 keys: sizeOf defers to the default, which counts each entry as 1, so the
     * 51st distinct put evicts the least recently used key.
     */
    private val keyTimestamps = object : LruCache<String, Long>(50) {
        override fun entryRemoved(
            evicted: Boolean,
            key: String,
            oldValue: Long,
            newValue: Long?
        ) {
            MethodTracer.i(68538)
            super.entryRemoved(evicted, key, oldValue, newValue)
            MethodTracer.o(68538)
        }

        override fun sizeOf(key: String, value: Long): Int {
            MethodTracer.i(68537)
            val result = super.sizeOf(key, value)
            MethodTracer.o(68537)
            return result
        }
    }

    private var interceptEnabled = true
    /**
     * Window in milliseconds for isWithinExpiry: a key recorded at time t is fresh at t+299 but
     * not at t+300, because the comparison is strict.
     */
    private var expireMillis = 300

    /**
     * 将videoItem添加到memoryKey对应的内存缓存中
     */
    fun cacheVideoEntity(memoryKey: String?, svgaKey: String, videoItem: SVGAVideoEntity) {
        MethodTracer.i(68651)
        if (cacheDisabled)  {
            MethodTracer.o(68651)
            return
        }
        if (memoryKey.isNullOrBlank()) {
            MethodTracer.o(68651)
            return
        }
        // If no cache is registered under memoryKey, the safe call drops the entity without any
        // error.
        memoryCaches[memoryKey]?.addSVGAVideoEntityCache(svgaKey, videoItem)
        MethodTracer.o(68651)
    }


    fun recordKeyTime(key: String) {
        MethodTracer.i(68642)
        keyTimestamps.put(key, System.currentTimeMillis())
        MethodTracer.o(68642)
    }


    fun getCachedVideoEntity(memoryKey: String?, svgaKey: String): SVGAVideoEntity? {
        MethodTracer.i(68650)
        if (memoryKey.isNullOrBlank())  {
            MethodTracer.o(68650)
           return null
        }
        val result = memoryCaches[memoryKey]?.getSVGAVideoEntityCache(svgaKey)
        MethodTracer.o(68650)
        return result
    }


    fun hasMemoryCache(): Boolean {
        MethodTracer.i(68649)
        val result = memoryCaches.isNotEmpty()
        MethodTracer.o(68649)
        return result
    }

    fun notifyError(errMsg: String?, alias: String?) {
        MethodTracer.i(68637)
        errorListener?.invoke(errMsg, alias)
        MethodTracer.o(68637)
    }


    /**
     * Interceptors are asked in list order; the first that returns true gets videoItem.b() called
     * and ends the loop, so later ones are not asked.
     */
    fun interceptVideoEntity(videoItem: SVGAVideoEntity, alias: String?): Boolean {
        MethodTracer.i(68634)
        if (!interceptEnabled) {
            MethodTracer.o(68634)
            return false
        }
        if (interceptors.isEmpty()) {
            MethodTracer.o(68634)
            return false
        }
        interceptors.forEach {
            if (it.interceptor(videoItem, alias)) {
                videoItem.b()
                MethodTracer.o(68634)
                return true
            }
        }
        MethodTracer.o(68634)
        return false
    }


    fun removeKey(key: String) {
        MethodTracer.i(68644)
        if (keyCacheEnabled) {
            LogUtils.info(
                "SVGAConfigManager",
                "removekey= $key "
            )
            keyTimestamps.remove(key)
        }
        MethodTracer.o(68644)
    }

    fun isWithinExpiry(key: String): Boolean {
        MethodTracer.i(68645)
        if (!keyCacheEnabled) {
            MethodTracer.o(68645)
            return false
        }
        // The first check of a key stores the current time and answers false, so only a later call
        // inside the window can return true; a hit does not refresh the stored time.
        if (keyTimestamps.get(key) == null) {
            recordKeyTime(key)
            MethodTracer.o(68645)
            return false
        }
        val res = System.currentTimeMillis() - (keyTimestamps.get(key) ?: 0L) < expireMillis
        MethodTracer.o(68645)
        return res
    }
}
