/*
 * Keeps a process-wide LRU cache of pat records keyed by a hash of a user pair. Callers build the
 * key with buildCacheKey and then read or write through getCache and putCache. Past 48 entries,
 * the least recently used entry is evicted.
 */
package com.zentezo.zalnera.live.service.common.datastore

import android.util.LruCache
import com.zentezo.component.basetool.algorithm.Md5Util
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.live.service.roomSeat.bean.UserRelationPatRecordCache

/**
 * 这个类用于：单例-用户直播间拍一拍记录缓存
 */
object UserRelationPatRecordCacheManager {

    private var cache: LruCache<String, UserRelationPatRecordCache> = LruCache(48)

    fun getCache(key: String): UserRelationPatRecordCache? {
        MethodTracer.i(11908)
        val ret = cache.get(key)
        MethodTracer.o(11908)
        return ret
    }

    fun buildCacheKey(fromId:Long, targetId:Long): String {
        MethodTracer.i(11909)
        // The key depends on order: (1, 2) hashes "1_2" and (2, 1) hashes "2_1", so they give two
        // different entries.
        val ret = Md5Util.getMD5String("${fromId}_${targetId}")
        MethodTracer.o(11909)
        return ret
    }

    fun putCache(key: String, element: UserRelationPatRecordCache):UserRelationPatRecordCache? {
        MethodTracer.i(11907)
        // LruCache.put returns the value this key held before, or null for a new key.
        val ret = cache.put(key, element)
        MethodTracer.o(11907)
        return ret
    }

}
