/*
 * Holds process-wide SVGA settings: named memory caches, entity interceptors, an error callback
 * and a per-key request throttle. Callers register a cache under a key with registerCache, then
 * read and write entities through getVideoEntity and cacheVideoEntity using that same key; a blank
 * or unregistered key makes those calls do nothing. isShakeLimited, markKeyTime and removeKey
 * share one timestamp cache, which is only consulted after configure has turned interceptorRequest
 * on.
 */
package com.dorvinia.cylavik.svga

import android.util.LruCache

import com.opensource.svgaplayer.SVGAVideoEntity
import com.opensource.svgaplayer.utils.log.LogUtils
import com.dorvinia.cylavik.svga.cache.ISvgaCacheMemory
import com.dorvinia.cylavik.svga.interceptor.IVideoEntityInterceptor

object SVGAConfigManager {
    private val interceptors: MutableList<IVideoEntityInterceptor> = arrayListOf()
    private val memoryCaches: MutableMap<String, ISvgaCacheMemory> = mutableMapOf()
    private var errorCallback: ((String?, reason: String?) -> Unit)? = null
    private var memoryCacheDisabled: Boolean = false
    private var interceptorRequest: Boolean = false
    private var shakeTime: Int = 300

    /**
     * Holds at most 50 keys, since each entry counts as size one; when a key is dropped as least
     * recently used, it reads as never requested.
     */
    private val timestampCache = object : LruCache<String, Long>(50) {}


    private var interceptEnabled: Boolean = true

    fun registerCache(memoryKey: String?, cacheMemory: ISvgaCacheMemory) {
        if (memoryKey.isNullOrBlank()) return
        // The first cache registered for a key wins, and later registrations under that key are
        // ignored.
        if (!memoryCaches.containsKey(memoryKey)) {
            memoryCaches[memoryKey] = cacheMemory
        }
    }

    fun getMemoryCache(memoryKey: String?): ISvgaCacheMemory? {
        if (memoryKey.isNullOrBlank()) return null
        return if (memoryCaches.containsKey(memoryKey)) {
            memoryCaches[memoryKey]
        } else {
            null
        }
    }

    fun getVideoEntity(memoryKey: String?, svgaKey: String): SVGAVideoEntity? {
        if (memoryKey.isNullOrBlank()) return null
        val memory = memoryCaches[memoryKey]
        return if (memory != null) {
            memory.getSVGAVideoEntityCache(svgaKey)
        } else {
            null
        }
    }

    fun cacheVideoEntity(memoryKey: String?, svgaKey: String, videoItem: SVGAVideoEntity) {
        if (memoryCacheDisabled) return
        if (memoryKey.isNullOrBlank()) return
        memoryCaches[memoryKey]?.addSVGAVideoEntityCache(svgaKey, videoItem)
    }

    fun hasMemoryCache(): Boolean {
        return memoryCaches.isNotEmpty()
    }

    fun reportError(errMsg: String?, alias: String?) {
        errorCallback?.invoke(errMsg, alias)
    }

    fun addInterceptor(interceptor: IVideoEntityInterceptor) {
        if (interceptors.contains(interceptor)) return
        interceptors.add(interceptor)
    }

    /**
     * Interceptors run in the order they were added, and the first one that returns true gets the
     * entity cleared and stops the rest from running.
     */
    fun runInterceptors(videoItem: SVGAVideoEntity, alias: String?): Boolean {
        if (!interceptEnabled) return false
        if (interceptors.isEmpty()) return false
        interceptors.forEach {
            if (it.interceptor(videoItem, alias)) {
                videoItem.clear()
                return true
            }
        }
        return false
    }

    fun setErrorCallback(errCallBack: ((String?, reason: String?) -> Unit)?) {
        errorCallback = errCallBack
    }

    fun configure(interceptorRequest: Boolean, shakeTime: Int) {
        this.interceptorRequest = interceptorRequest
        this.shakeTime = shakeTime
        LogUtils.a("SVGAConfigManager", " interceptorReqesut = ${this.interceptorRequest},shakeTime =$shakeTime")
    }

    // True when the same key was requested again within shakeTime milliseconds.
    fun isShakeLimited(key: String): Boolean {
        // The first request for a key only records its time and passes, and later requests do not
        // refresh it. With shakeTime 300 and a mark at 1000 ms, a request at 1200 is limited and
        // one at 1400 is not.
        if (!interceptorRequest) return false
        if (timestampCache[key] == null) {
            markKeyTime(key)
            return false
        }
        return (System.currentTimeMillis() - (timestampCache[key] ?: 0)) < shakeTime
    }

    fun markKeyTime(key: String) {
        timestampCache.put(key, System.currentTimeMillis())
    }

    fun removeKey(key: String) {
        if (!interceptorRequest) return
        LogUtils.a("SVGAConfigManager", "removekey= $key ")
        timestampCache.remove(key)
    }
}
