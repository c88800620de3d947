/*
 * Callbacks by which a cache tells an eviction policy that an entry was entered or left.
 */
package com.zentezo.component.tekistream.cache.evictor

import com.zentezo.component.tekistream.cache.storage.CacheStorage

interface CacheEvictor {
    /**
     * 进入缓存
     */
    fun onTouchNewCache(key: String, currentCacheInfo: CacheStorage.CacheInfo)

    fun onLeaveCache(currentCacheInfo: CacheStorage.CacheInfo)
}
