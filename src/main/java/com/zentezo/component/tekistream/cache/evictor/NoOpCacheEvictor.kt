/*
 * A CacheEvictor whose callbacks do nothing, for caches that never evict: no file is locked, no
 * touch time is updated and no file is deleted.
 */
package com.zentezo.component.tekistream.cache.evictor

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.component.tekistream.cache.storage.CacheStorage

class NoOpCacheEvictor : CacheEvictor {
    override fun onTouchNewCache(key: String, currentCacheInfo: CacheStorage.CacheInfo) {
        MethodTracer.i(75799)
        //do nothing
        MethodTracer.o(75799)
    }

    override fun onLeaveCache(currentCacheInfo: CacheStorage.CacheInfo) {
        MethodTracer.i(75800)
        //do nothing
        MethodTracer.o(75800)
    }
}
