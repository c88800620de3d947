/*
 * Stores each CacheInfo as a JSON string in a multi-process MMKV instance, one key per id, and
 * decodes it back with TekiGson. A single shared instance is built lazily through a holder object,
 * so every caller works on the same MMKV handle. Empty values and values that fail to parse are
 * treated as absent rather than raising errors.
 */
package com.zentezo.component.tekistream.cache.storage

import androidx.core.content.edit

import com.google.gson.JsonSyntaxException
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.component.tekistream.utils.TekiGson
import com.zentezo.component.tekistream.utils.TekiStreamLog
import com.zentezo.component.tekistream.utils.toJson
import com.tencent.mmkv.MMKV
import com.zentezo.component.tekistream.cache.storage.CacheStorage.CacheInfo
import com.zentezo.component.tekistream.cache.storage.CacheStorage.Uid

@Deprecated(message = "不再使用，改为使用[CacheDatabaseStorage]进行持久化")
class CacheMmkvStorage private constructor() : CacheStorage {

    companion object {
        private const val TAG = "CacheMmkvStorage"
        fun getInstance(): CacheMmkvStorage {
            MethodTracer.i(76763)
            val result = InstanceHolder.cacheMmkvProvider
            MethodTracer.o(76763)
            return result
        }

        private const val TEKI_PLAYER_MMKV_ID = "TekiPlayer"
    }

    /**
     * Multi-process mode lets more than one process of the app read and write this same store.
     */
    private val mmkv: MMKV = MMKV.mmkvWithID(
        TEKI_PLAYER_MMKV_ID,
        MMKV.MULTI_PROCESS_MODE
    )

    override fun clearAll() {
        MethodTracer.i(77380)
        mmkv.clearAll()
        MethodTracer.o(77380)
    }

    /**
     * A missing key and a stored empty value both give null, as does any JSON that Gson rejects
     * with JsonSyntaxException.
     */
    override fun get(id: String): CacheInfo? {
        MethodTracer.i(77375)
        val value = mmkv.getString(id, "")
        val result = if (value.isNullOrEmpty()) {
            null
        } else {
            try {
                TekiGson.gson.fromJson(value, CacheInfo::class.java)
            } catch (e: JsonSyntaxException) {
                null
            }
        }
        TekiStreamLog.d(TAG, "Getting key $id value = $result")
        MethodTracer.o(77375)
        return result
    }

    override fun getAll(): List<CacheInfo> {
        MethodTracer.i(77379)
        // Walks every key in the store and keeps only the values that decode; the keys themselves
        // are dropped, so the result cannot be matched back to ids.
        val mutableListOf = mmkv.allKeys().mapNotNull {
            val value = mmkv.getString(it, "")
            return@mapNotNull if (value.isNullOrEmpty()) {
                null
            } else {
                try {
                    TekiGson.gson.fromJson(value, CacheInfo::class.java)
                } catch (e: JsonSyntaxException) {
                    null
                }
            }
        }
        MethodTracer.o(77379)
        return mutableListOf
    }

    override fun getByUrlPath(urlPath: String): List<Pair<Uid, CacheInfo>> {
        MethodTracer.i(77376)
        val mutableListOf = emptyList<Pair<Uid, CacheInfo>>()
        MethodTracer.o(77376)
        return mutableListOf
    }

    /**
     * The removal is applied through the edit block, and the result is true whether or not the key
     * existed.
     */
    override fun remove(id: String): Boolean {
        MethodTracer.i(77377)
        mmkv.edit {
            remove(id)
        }
        MethodTracer.o(77377)
        return true
    }

    override fun save(id: String, cacheInfo: CacheInfo) {
        MethodTracer.i(77378)
        TekiStreamLog.d(TAG, "Saving key $id cacheInfo $cacheInfo")
        // The whole CacheInfo is written as one JSON string, replacing any earlier value for the
        // same id.
        mmkv.edit {
            putString(id, cacheInfo.toJson())
        }
        MethodTracer.o(77378)
    }

    /**
     * The instance is created the first time getInstance touches this holder, and JVM class
     * initialisation ensures it is created only once.
     */
    private object InstanceHolder {
        val cacheMmkvProvider = CacheMmkvStorage()
    }
}
