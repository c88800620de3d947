/*
 * Keeps animation models in a Guava LoadingCache whose size limit and access expiry come from the
 * pool config, under a key built from animKey plus renderScale. Adds and lookups build that same
 * key. Lookups drop any entry whose model reports itself invalid. Every removal of a non-null
 * model goes through handleRemoval: eviction, expiry, replacement by put, invalidate or
 * invalidateAll. handleRemoval logs it, reports it tagged with poolKey, calls evictListener, runs
 * cleanupOnEvict if the config allows, then calls release().
 */
package com.zentezo.walrus.cache

import com.google.common.cache.CacheBuilder
import com.google.common.cache.CacheLoader
import com.google.common.cache.LoadingCache
import com.google.common.cache.RemovalListener
import com.google.common.cache.RemovalNotification
import com.zentezo.walrus.bridge.model.cache.WalrusAnimationCacheModel
import com.zentezo.walrus.bridge.model.cache.WalrusAnimationCachePoolConfig
import com.zentezo.walrus.common.utils.WalrusLog
import com.zentezo.walrus.monitor.report.WalrusReportUtils
import java.util.concurrent.TimeUnit

/**
 * 多池内存缓存的单个缓存池。
 *
 * 职责：
 * 1. 基于 Guava Cache 管理动画缓存数据，支持最大数量和过期时间控制。
 * 2. 通过 poolKey 区分不同业务池的缓存，互不干扰。
 * 3. 对移除事件进行打点上报。
 * 4. 提供基本的增删查能力。
 *
 * 注意：
 * - 当配置 removeImmediately 为 true 时，在缓存移除时若模型仍被业务使用，
 *   不会执行 cleanupOnEvict。
 */
class WalrusAnimationMemoryCachePool(
    private val poolKey: String,
    config: WalrusAnimationCachePoolConfig
) {
    /**
     * 内部 Guava LoadingCache，实际缓存 WalrusAnimationCacheModel 对象。
     * - maximumSize 由 config 控制，expireAfterAccess 控制过期策略。
     * - removalListener 用于捕获缓存移除事件并进行打点。
     */
    private val cache: LoadingCache<String, WalrusAnimationCacheModel>
    /**
     * Called for each removed non-null model before cleanupOnEvict and release. It receives the
     * composite cache key; a null value means no callback.
     */
    private var evictListener: ((String, WalrusAnimationCacheModel) -> Unit)? = null

    init {
        cache = createCache(config)
    }

    companion object {
        /**
         * The removal listener passes the pool in explicitly. runCatching logs any exception from
         * reporting, the listener or cleanup, so it does not reach the cache operation that caused
         * the removal.
         */
        private fun handleRemoval(pool: WalrusAnimationMemoryCachePool, config: WalrusAnimationCachePoolConfig, notification: RemovalNotification<String, WalrusAnimationCacheModel>) = runCatching {
            WalrusLog.i("WalrusMemoryCachePool",
                "Cache removal: key=${notification.key}, cause=${notification.cause}"
            )
            // 仅在模型非空时进行打点
            notification.value?.let { model ->
                pool.reportEviction(notification.key.orEmpty(), model)
                // notification.key is the composite key. For example, animKey "intro" at scale 2f
                // gives "intro_rs2.0", so the report and the listener see the scale suffix too.
                pool.evictListener?.invoke(notification.key.orEmpty(), model)

                // 当配置为立即移除时，如果模型未在使用中，立即清理资源
                if (config.removeImmediately) {
                    // The in-use check is made before release() below, so it sees the model's
                    // state from before its resources are freed.
                    if (!model.isInUse()) {
                        WalrusLog.i("WalrusMemoryCachePool",
                            "Cache removal and cleanupOnEvict: key=${notification.key}"
                        )
                        model.cleanupOnEvict?.invoke()
                    } else {
                        WalrusLog.i("WalrusMemoryCachePool",
                            "Cache removal skip cleanupOnEvict: key=${notification.key}, model is in use"
                        )
                    }
                }
                // 释放模型资源
                model.release()
            }
        }.onFailure { e ->
            WalrusLog.e("WalrusMemoryCachePool", "Cache removal error: ${e.message}")
        }
    }

    /**
     * 构造缓存 key：animKey + renderScale 组合
     */
    private fun buildCacheKey(animKey: String, renderScale: Float): String {
        // The float uses Kotlin's toString. renderScale 1.5f gives "intro_rs1.5" and 2f gives
        // "intro_rs2.0", so each scale of one animation is cached as its own entry.
        return "${animKey}_rs$renderScale"
    }

    /**
     * 根据池配置创建底层 Guava LoadingCache。
     */
    private fun createCache(
        config: WalrusAnimationCachePoolConfig
    ): LoadingCache<String, WalrusAnimationCacheModel> {
        // initialCapacity keeps maxCount within 0..30. A maxCount of 100 gives 30 and 5 gives 5.
        val builder = CacheBuilder.newBuilder()
            .concurrencyLevel(Runtime.getRuntime().availableProcessors())
            .initialCapacity(Math.min(Math.max(config.maxCount, 0),30))
            .removalListener(RemovalListener<String, WalrusAnimationCacheModel> { notification ->
                handleRemoval(this,config,notification)
            })
        // A maxCount of zero or less leaves the pool unbounded by count; initialCapacity above
        // treats a negative maxCount as zero.
        if (config.maxCount > 0) {
            builder.maximumSize(config.maxCount.toLong())
        }
        // expireTime is in seconds, and zero or less disables time expiry. With access expiry,
        // each getIfPresent or put on an entry restarts its timer.
        if (config.expireTime > 0) {
            builder.expireAfterAccess(config.expireTime.toLong(), TimeUnit.SECONDS)
        }
        // This class only reads with getIfPresent, so the loader never runs here and a miss never
        // creates an empty model.
        return builder.build<String, WalrusAnimationCacheModel>(
            object : CacheLoader<String, WalrusAnimationCacheModel>() {
                override fun load(key: String): WalrusAnimationCacheModel {
                    return WalrusAnimationCacheModel(key, null)
                }
            })
    }

    /**
     * 上报缓存移除事件。
     */
    private fun reportEviction(animKey: String, model: WalrusAnimationCacheModel) {
        // Absent fields are sent as null values rather than being left out of the map.
        val map = mutableMapOf<String, Any?>(
            "traceID" to model.traceID,
            "animType" to model.animType?.type,
            "resource" to model.resource,
            "poolKey" to poolKey,
            "animKey" to animKey
        )

        WalrusReportUtils.reportEvent("EVENT_WALRUS_MEMORY_CACHE_EVICT", map)
    }

    /**
     * 写入或覆盖指定 animKey（使用 renderScale）对应的动画模型到缓存池。
     */
    fun addAnimationCacheModel(animKey: String, renderScale: Float, animModel: WalrusAnimationCacheModel) {
        // An empty key is refused with a warning, and nothing is stored.
        if (animKey.isEmpty()) {
            WalrusLog.w("WalrusMemoryCachePool", "addAnimationCacheModel: animKey is empty")
            return
        }
        val cacheKey = buildCacheKey(animKey, renderScale)
        WalrusLog.i("WalrusMemoryCachePool",
            "addAnimationCacheModel: poolKey=$poolKey, cacheKey=$cacheKey"
        )
        // Putting a key that already exists makes Guava fire a REPLACED removal, so the previous
        // model is reported and released.
        cache.put(cacheKey, animModel)
    }

    /**
     * Guava expires entries lazily during other cache operations. Calling this runs pending
     * eviction now, and the removal listener fires on the calling thread.
     */
    fun cleanUp(){
        cache.cleanUp()
    }

    /**
     * 清空当前池的所有缓存内容。
     */
    fun clear() {
        WalrusLog.i("WalrusMemoryCachePool", "clear: poolKey=$poolKey")
        // Each entry fires an EXPLICIT removal, so every model is reported and released.
        cache.invalidateAll()
    }

    /**
     * 从池中获取指定 animKey + renderScale 的动画缓存模型。
     * - 当缓存无效时，自动移除对应条目。
     * - 使用异常捕获，防止单个异常影响调用方。
     */
    fun getAnimationCacheModel(animKey: String, renderScale: Float): WalrusAnimationCacheModel? {
        if (animKey.isEmpty()) {
            WalrusLog.w("WalrusMemoryCachePool", "getAnimationCacheModel: animKey is empty")
            return null
        }
        val cacheKey = buildCacheKey(animKey, renderScale)
        return try {
            // getIfPresent never calls the loader, and a hit counts as an access for expiry.
            val model = cache.getIfPresent(cacheKey)
            if (model != null && model.isValid()) {
                // This is the model's own timestamp, kept apart from Guava's internal access
                // tracking.
                model.lastAccessAt = System.currentTimeMillis()
                WalrusLog.d(
                    "WalrusMemoryCachePool",
                    "getAnimationCacheModel hit: poolKey=$poolKey, cacheKey=$cacheKey"
                )
                model
            } else {
                WalrusLog.d(
                    "WalrusMemoryCachePool",
                    "getAnimationCacheModel miss or invalid: poolKey=$poolKey, cacheKey=$cacheKey"
                )
                if (model != null) {
                    // Invalidating here runs handleRemoval, so a stale model is reported and
                    // released instead of waiting for eviction.
                    cache.invalidate(cacheKey)
                }
                null
            }
        } catch (e: Exception) {
            WalrusLog.e("WalrusMemoryCachePool", "getAnimationCacheModel error: ${e.message}")
            null
        }
    }

    /**
     * 返回当前缓存的条目数量。
     */
    fun getEntryCount(): Long {
        // Guava's size is approximate, and it can include expired entries that have not been
        // cleaned up yet.
        return cache.size()
    }

    /**
     * 计算当前池中缓存模型累计的内存占用。
     */
    fun getCacheMemoryUsage(): Long {
        // Sums cacheMemoryCost over a live view of the map, so entries added or removed during the
        // sum may or may not be counted.
        return cache.asMap().values.sumOf { it.cacheMemoryCost }
    }
}
