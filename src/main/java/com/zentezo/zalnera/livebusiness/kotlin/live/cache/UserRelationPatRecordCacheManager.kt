/*
 * Keeps up to 48 UserRelationPatRecordCache entries in a process-wide LruCache, which evicts the
 * least recently used first. Callers make a key with buildKey, then pass it to getRecord or
 * putRecord; putRecord returns the replaced entry or null.
 */
package com.zentezo.zalnera.livebusiness.kotlin.live.cache

import android.util.LruCache

import com.zentezo.component.basetool.algorithm.Md5Util
import com.zentezo.zalnera.live.service.roomSeat.bean.UserRelationPatRecordCache

object UserRelationPatRecordCacheManager {

    private var cache = LruCache<String, UserRelationPatRecordCache>(48)

    fun getRecord(key: String): UserRelationPatRecordCache? {
        return cache.get(key)
    }

    fun buildKey(fromId: Long, targetId: Long): String {
        // Ids are joined with a separator, so pairs like 1,23 and 12,3 get different keys.
        return Md5Util.getMD5String("${fromId}_${targetId}")
    }

    fun putRecord(key: String, element: UserRelationPatRecordCache): UserRelationPatRecordCache? {
        return cache.put(key, element)
    }

}
