/*
 * Keeps a player page list in storage and in memory. saveCache trims the input to at most 20 packs
 * and hands them to a background executor, where packs with a non-empty jsonStr are serialized
 * into one JSON string under a single fixed key. getCache passes any in-memory items to the
 * callback at once, then loads the stored JSON through RxDB, takes each pack's non-null cache
 * bean, replaces the shared mCacheData list and calls the callback again, so a caller may be
 * called twice. clearCache deletes the stored entry but leaves mCacheData unchanged.
 */
package com.zentezo.zalnera.player.util.cache

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.zentezo.zalnera.player.bean.PlayerPageCachePack
import com.dorvinia.cylavik.common.base.utils.taskexecutor.ThreadExecutor
import com.dorvinia.cylavik.common.base.views.multiadapter.ItemBean
import com.dorvinia.cylavik.lzlogan.Logz
import com.dorvinia.cylavik.sdk.platformtools.db.storage.cache.CacheOption
import com.dorvinia.cylavik.sdk.platformtools.db.storage.cache.CacheStorage
import com.dorvinia.cylavik.sdk.platformtools.db.util.RxDB
import kotlin.jvm.internal.Ref

object PlayerHomeCacheManager {

    /**
     * Subclassing keeps the generic List type at runtime so Gson can parse the stored array back
     * into packs.
     */
    class PackListType : TypeToken<List<PlayerPageCachePack>>()

    class ClearCacheTask : RxDB.DBTask<Boolean>() {
        override fun doInBackground(): Boolean {
            CacheStorage.getInstance().delete(getCacheKey())
            return true
        }
    }

    private class GetCacheListener(private val block: (List<ItemBean>) -> Unit) : RxDB.RxGetDBDataListener<List<ItemBean>> {
        override fun getData(): List<ItemBean> {
            return loadItems()
        }

        override fun onSucceed(obj: List<ItemBean>?) {
            deliverCache(obj)
        }

        override fun onFail() {
        }

        /**
         * Returns an empty list when nothing is stored or the JSON parses to null or empty; packs
         * whose cache is null are skipped, so three stored packs with one null cache give two
         * items.
         */
        private fun loadItems(): List<ItemBean> {
            val cacheOption = CacheStorage.getInstance().get(getCacheKey())
            var packCache: List<PlayerPageCachePack>?
            val cacheItemBeans = mutableListOf<PlayerPageCachePack>()
            val cacheBeans = mutableListOf<ItemBean>()
            if (cacheOption != null) {
                val jsonStr = cacheOption.value
                val type = PackListType().type
                packCache = gson.fromJson(jsonStr, type)
                if (packCache.isNullOrEmpty().not()) {
                    cacheItemBeans.addAll(packCache!!)
                }
            }
            cacheItemBeans.forEach {
                val cache = it.cache
                if (cache == null) {
                    return@forEach
                }
                cacheBeans.add(cache)
            }
            return cacheBeans
        }

        /**
         * A null result leaves both the in-memory list and the callback untouched.
         */
        private fun deliverCache(list: List<ItemBean>?) {
            list ?: return
            block.let { function ->
                run {
                    mCacheData.clear()
                    mCacheData.addAll(list)
                    Logz.tag("FindPlayerDynamicViewModel").i("getCache size${mCacheData.size}")
                    // The callback receives mCacheData itself rather than a new list, so a later
                    // load clears and refills the list the caller holds.
                    function(mCacheData)
                }
            }
        }
    }

    private const val MAX_CACHE_SIZE = 20

    private const val CACHE_KEY = "find_player_dynamic_cache"

    private val gson by lazy { Gson() }
    private val mCacheData by lazy { mutableListOf<ItemBean>() }

    private fun getCacheKey(): String {
        return CACHE_KEY
    }

    // Keeps only packs that carry JSON content and stores them as one JSON string under the cache key
    private fun saveCacheData(ref: Ref.ObjectRef<MutableList<PlayerPageCachePack>>) {
        val list = mutableListOf<PlayerPageCachePack>()
        var json = ""
        for (player in ref.element) {
            player?.apply { displayCache() }
            val jsonStr = player?.jsonStr
            if (!jsonStr.isNullOrEmpty()) {
                list.add(player)
            }
        }

        // If serialization throws, an empty string is still saved, replacing any earlier entry.
        runCatching { json = gson.toJson(list) }.onFailure {
            json = ""
        }
        val cacheOption = CacheOption()
        cacheOption.key = getCacheKey()
        cacheOption.value = json
        Logz.tag("FindPlayerDynamicViewModel").i("fetchSavePageDynamicConfigCache...")
        CacheStorage.getInstance().save(cacheOption)
    }

    fun saveCache(result: List<PlayerPageCachePack>) {
        if (result.isEmpty()) {
            return
        }
        // 最多缓存 20 条
        val ref = Ref.ObjectRef<MutableList<PlayerPageCachePack>>().apply {
            element = mutableListOf()
        }
        // For 25 packs only indices 0 to 19 are copied; for 20 or fewer all of them are taken.
        if (result.size >= MAX_CACHE_SIZE) {
            var i = 0
            while (i < MAX_CACHE_SIZE) {
                ref.element.add(result[i])
                ++i
            }
        } else {
            ref.element.addAll(result)
        }

        // Saving runs on the executor, so the stored entry may not be written yet when saveCache
        // returns.
        ThreadExecutor.instance.execute { saveCacheData(ref) }
    }

    fun loadCache() {
        // The empty callback means this call only refills mCacheData from storage.
        getCache {
        }
    }

    fun getCache(block: (List<ItemBean>) -> Unit) {
        // Serves the in-memory copy first; the storage load below still runs and calls the block a
        // second time.
        if (mCacheData.isNotEmpty()) {
            block(mCacheData)
        }
        val listener = GetCacheListener(block)
        RxDB.loadData(listener)
    }

    fun clearCache() {
        val listener = ClearCacheTask()
        RxDB.execute(listener)
    }

    fun getCachedItems(): List<ItemBean> {
        // Returns the shared mutable list, which stays empty until a load delivers items.
        return mCacheData
    }
}
