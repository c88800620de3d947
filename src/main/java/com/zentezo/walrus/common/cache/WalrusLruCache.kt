/*
 * Wraps one WalrusDiskLruCache, built from the constructor's name, size limit and directory, and
 * forwards every public call to it. Each call is bracketed by MethodTracer.i and MethodTracer.o
 * with the same method-specific id. Nothing is cached in this class itself.
 */
package com.zentezo.walrus.common.cache

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.walrus.common.utils.WalrusLog

class WalrusLruCache(name: String, maxCacheSize: Long, cacheDir: String) {

    private val logTag: String = "WalrusLruCache"
    private val diskCache = WalrusDiskLruCache(name, maxCacheSize, cacheDir)

    fun clear() {
        MethodTracer.i(62014)
        diskCache.clearCacheSize()
        MethodTracer.o(62014)
    }

    suspend fun clearAllSuspend() {
        MethodTracer.i(62013)
        diskCache.removeAllData()
        MethodTracer.o(62013)
    }

    suspend fun trimToRatio(ratio: Float) {
        MethodTracer.i(62012)
        diskCache.removeExpiredDataToSize(ratio)
        MethodTracer.o(62012)
    }

    /**
     * The optional action runs synchronously, right after diskCache.setData(key) returns. A null
     * action makes the callback a no-op.
     */
    fun removeKey(key: String, action: (() -> Unit)? = null) {
        MethodTracer.i(62010)
        val callBack = {
            action?.invoke()
            Unit
        }
        diskCache.setData(key)
        callBack.invoke()
        MethodTracer.o(62010)
    }

    fun setCachePath(path: String) {
        MethodTracer.i(62009)
        WalrusLog.i(this, "updateCachePath=$path")
        diskCache.updateCachePath(path)
        MethodTracer.o(62009)
    }
}
