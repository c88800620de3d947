/*
 * Keeps the most recently stored LocationBean per URL in memory, and resetIp empties it all.
 */
package com.zentezo.component.itnet.myip.data.source.impl

import com.zentezo.component.itnet.myip.common.getTag
import com.zentezo.component.itnet.myip.data.LocationBean
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import java.util.concurrent.ConcurrentHashMap

class CacheDataSource {

    companion object {
        private val TAG = "${getTag()}:CacheDataSource"
    }

    /**
     * Concurrent map, since remote callbacks arrive on coroutine threads.
     */
    private var ipMap = ConcurrentHashMap<String,LocationBean>()

    internal fun cacheIp(url: String, data: LocationBean) {
        MethodTracer.i(81283)
        // Overwrites any entry already held for this URL.
        ipMap[url] = data
        MethodTracer.o(81283)
    }

    fun getIp(url: String): LocationBean? {
        MethodTracer.i(81282)
        // Null for a URL never cached, or cached before the last resetIp.
        val bean = ipMap[url]
        MethodTracer.o(81282)
        return bean
    }

    fun resetIp() {
        MethodTracer.i(81284)
        ipMap.clear()
        MethodTracer.o(81284)
    }
}
