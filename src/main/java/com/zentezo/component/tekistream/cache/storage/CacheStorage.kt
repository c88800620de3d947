/*
 * Contract for storing CacheInfo records under a string id, with lookup by id or URL path,
 * removal, listing and clearing; getByUrlPath pairs each record with a Uid.
 */
package com.zentezo.component.tekistream.cache.storage

import androidx.annotation.Keep
import com.zentezo.component.tekistream.StreamMode
import com.zentezo.component.tekistream.datasource.Range

interface CacheStorage {
    fun save(id: String, cacheInfo: CacheInfo)

    fun getByUrlPath(urlPath: String): List<Pair<Uid, CacheInfo>>

    fun get(id: String): CacheInfo?

    fun remove(id: String): Boolean

    fun getAll(): List<CacheInfo>

    fun clearAll()

    class Uid(
        val strUid: String
    )

    @Keep
    data class CacheInfo(
        val urlPath: String,
        val filePath: String,
        var rangeList: MutableList<Range>?,
        var contentLength: Long? = null,
        var lastTouchTimeStamp: Long = System.currentTimeMillis(),
        val mode: StreamMode
    )
}
