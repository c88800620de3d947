/*
 * Keeps animation cache models in named in-memory pools and runs a periodic expiry sweep only
 * while some pool holds entries. A pool must be created with addMemoryCachePool before
 * addAnimationCacheModel or getAnimationCacheModel can use its key; otherwise those calls fail and
 * log the unknown key once. A successful add may register a timer whose observer sweeps every pool
 * and unregisters itself once all pools are empty. Cloud configuration arrives through
 * applyCloudConfig, which swaps the active memory cache config, persists the JSON and may restart
 * the timer.
 */
package com.zentezo.walrus.cache

import com.zentezo.walrus.bridge.model.cache.WalrusAnimationCacheModel
import com.zentezo.walrus.bridge.model.cache.WalrusAnimationCachePoolConfig
import com.zentezo.walrus.common.utils.WalrusLog
import com.zentezo.walrus.common.utils.WalrusPreferences
import com.zentezo.walrus.config.WalrusCloudConfigModel
import com.zentezo.walrus.monitor.common.WalrusMonitorTimeObserver
import com.zentezo.walrus.monitor.common.WalrusMonitorTimer
import com.zentezo.walrus.monitor.report.WalrusReportUtils
import java.util.concurrent.ConcurrentHashMap

class WalrusAnimationMemoryCacheManager {

    // 内存cacheMap, key为poolKey
    private val poolMap: ConcurrentHashMap<String, WalrusAnimationMemoryCachePool> =
        ConcurrentHashMap()

    // 记录调用过但不存在的poolKey，用于去重日志
    private val missingPoolKeys = ConcurrentHashMap<String, Boolean>()

    // 是否正在运行过期检查定时器
    @Volatile
    private var timerRunning = false

    // 内存缓存配置
    private var memoryCacheConfig: WalrusMemoryCacheConfig = WalrusMemoryCacheConfig()

    // 定时器观察者
    private val expireCheckObserver = object : WalrusMonitorTimeObserver {
        // Each pool drops whatever its own cleanUp treats as expired, then the timer is
        // unregistered if that left every pool empty, so it comes back only on a later successful
        // add.
        override fun onCallback(interval: Long) {
            WalrusLog.d("WalrusMemoryCacheMgr", "Expire memoryCache check callback")
            expireCaches()
            // 每次cleanUp后检查缓存是否为空
            checkAndStopTimer()
        }
    }

    /**
     * 检查并停止定时器（如果缓存为空）
     */
    private fun checkAndStopTimer() {
        // Stopping is skipped while any pool still has at least one entry.
        if (!hasCachedData()) {
            stopExpireTimer()
        }
    }

    /**
     * 内存保护检查：当堆内存已用超过80%时，阻止缓存条目写入
     *
     * @param poolKey 缓存池key
     * @param animKey 动画key
     * @param estimatedMemorySize 预估的缓存占用内存
     * @param traceID 追踪ID
     * @return true表示内存充足可以写入，false表示内存不足阻止写入
     */
    private fun checkMemoryAvailable(poolKey: String, animKey: String, estimatedMemorySize: Long, traceID: String?): Boolean {
        val runtime = Runtime.getRuntime()
        val maxMemory = runtime.maxMemory()
        // Used heap is the claimed total minus its free part; available is measured against
        // maxMemory, the most the runtime will try to use, not against the currently claimed
        // total.
        val usedMemory = runtime.totalMemory() - runtime.freeMemory()
        val availableMemory = maxMemory - usedMemory

        WalrusLog.d(
            "WalrusMemoryCacheMgr",
            "checkMemoryAvailable: " +
                "usedMemory=${usedMemory / 1024 / 1024}MB, " +
                "maxMemory=${maxMemory / 1024 / 1024}MB, " +
                "availableMemory=${availableMemory / 1024 / 1024}MB, " +
                "usageRatio=${String.format("%.2f", usedMemory.toFloat() / maxMemory * 100)}%, " +
                "estimatedMemorySize=${estimatedMemorySize / 1024 / 1024}MB"
        )

        // 如果使用率超过80%，阻止缓存条目写入
        if (usedMemory > (maxMemory * 0.8).toLong()) {
            // The cut-off is 80% of maxMemory truncated to a long: for a 512 MB max it is
            // 429496729 bytes, so 420 MB used blocks the write. estimatedMemorySize only feeds the
            // log and the report and never enters this decision.
            WalrusLog.e("WalrusMemoryCacheMgr", "checkMemoryAvailable: memory exceeded 80% threshold, block cache entry. poolKey=$poolKey, animKey=$animKey")
            // 上报阻止缓存条目写入事件
            reportEntryBlocked(poolKey, animKey, estimatedMemorySize, availableMemory, traceID)
            return false
        }

        return true
    }

    /**
     * 检查是否存在缓存数据
     *
     * @return true 表示有缓存数据，false 表示缓存为空
     */
    private fun hasCachedData(): Boolean {
        // Pools that exist but hold nothing do not count; one pool with a positive entry count is
        // enough.
        if (poolMap.isEmpty()) {
            return false
        }

        // 检查是否有任何池的缓存数量不为0
        return poolMap.values.any { pool ->
            pool.getEntryCount() > 0
        }
    }

    /**
     * 上报阻止缓存条目写入事件
     */
    private fun reportEntryBlocked(
        poolKey: String,
        animKey: String,
        estimatedMemorySize: Long,
        availableMemory: Long,
        traceID: String?
    ) {
        // Sizes are reported in bytes, while the log above divides them down to whole megabytes.
        WalrusReportUtils.reportEvent(
            eventName = "EVENT_WALRUS_MEMORY_CACHE_ENTRY_BLOCKED",
            map = mutableMapOf(
                "traceID" to traceID,
                "poolKey" to poolKey,
                "animKey" to animKey,
                "estimatedMemorySize" to estimatedMemorySize,
                "availableMemory" to availableMemory
            )
        )
    }

    /**
     * 上报清空缓存事件
     *
     * @param poolKey 缓存池key
     * @param cacheCount 清空的缓存资源数量
     * @param cacheSize 清空的缓存占用空间（字节）
     */
    private fun reportCacheClear(poolKey: String, cacheCount: Long, cacheSize: Long) {
        WalrusReportUtils.reportEvent(
            eventName = "EVENT_WALRUS_MEMORY_CACHE_CLEAR",
            map = mutableMapOf(
                "poolKey" to poolKey,
                "cacheCount" to cacheCount,
                "cacheSize" to cacheSize
            )
        )
    }

    /**
     * 上报创建内存缓存池事件
     *
     * @param poolKey 缓存池key
     * @param config 缓存池配置
     */
    private fun reportPoolCreate(poolKey: String, config: WalrusAnimationCachePoolConfig) {
        WalrusReportUtils.reportEvent(
            eventName = "EVENT_WALRUS_MEMORY_CACHE_POOL_CREATE",
            map = mutableMapOf(
                "poolKey" to poolKey,
                "maxCount" to config.maxCount,
                "expireTime" to config.expireTime
            )
        )
    }

    /**
     * 启动过期检查定时器
     */
    private fun startExpireTimer() {
        // 检查开关是否启用
        if (!memoryCacheConfig.isEnableExpireCheck()) {
            // With expiry disabled no timer is registered, so expireCaches runs only when called
            // directly.
            WalrusLog.i("WalrusMemoryCacheMgr", "Expire check disabled")
            return
        }

        // Prevents registering expireCheckObserver a second time through this path.
        if (timerRunning) {
            return
        }

        // 检查是否有缓存数据，如果没有则不启动定时器
        if (!hasCachedData()) {
            // Nothing to expire yet; the next successful addAnimationCacheModel calls this method
            // again while timerRunning is false.
            WalrusLog.i("WalrusMemoryCacheMgr", "No cache data, skip starting timer")
            return
        }

        val interval = memoryCacheConfig.getExpireCheckIntervalMs()
        WalrusMonitorTimer.register(interval, expireCheckObserver)
        timerRunning = true
        WalrusLog.i("WalrusMemoryCacheMgr", "Started expire check timer, interval: ${interval}ms")
    }

    /**
     * 停止过期检查定时器
     */
    private fun stopExpireTimer() {
        // Repeated calls do nothing after the first, because unregistering happens only while
        // timerRunning is true.
        if (!timerRunning) {
            return
        }
        WalrusMonitorTimer.unregister(expireCheckObserver)
        timerRunning = false
        WalrusLog.i("WalrusMemoryCacheMgr", "Stopped expire check timer")
    }

    /**
     * 应用云控配置（内部方法）
     *
     * @param newConfig 新的云控配置
     * @param configJson 原始配置JSON字符串，用于持久化缓存
     */
    @Synchronized
    internal fun applyCloudConfig(newConfig: WalrusCloudConfigModel, configJson: String?) {
        // The old interval has to be read before memoryCacheConfig is overwritten below, or the
        // comparison would see the new value on both sides.
        val currentInterval = memoryCacheConfig.getExpireCheckIntervalMs()
        val newInterval = newConfig.memoryCacheConfig?.getExpireCheckIntervalMs()

        // A cloud config without a memoryCacheConfig section resets to a default
        // WalrusMemoryCacheConfig instead of keeping the previous one.
        memoryCacheConfig = newConfig.memoryCacheConfig ?: WalrusMemoryCacheConfig()

        // 持久化配置到SP
        if (!configJson.isNullOrEmpty()) {
            // Only non-empty JSON is stored, under walrusconfig; null or empty leaves any earlier
            // stored copy unchanged.
            WalrusPreferences.putString("walrusconfig", configJson)
        }

        // 如果interval变化了，重启定时器
        if (newInterval == null || currentInterval != newInterval) {
            // A restart happens when the new config has no memory section (newInterval null) or a
            // different interval, e.g. 30000 to 60000. If the interval stays 30000, changing only
            // the enable flag does not reach restartExpireTimer, so a running timer keeps running.
            WalrusLog.i("WalrusMemoryCacheMgr",
                "Expire check interval changed: $currentInterval -> $newInterval"
            )
            restartExpireTimer()
        }

        WalrusLog.i("WalrusMemoryCacheMgr", "Config updated: $memoryCacheConfig")
    }

    /**
     * 重启过期检查定时器
     */
    private fun restartExpireTimer() {
        // 如果关闭了自动过期检查，直接停止定时器
        if (!memoryCacheConfig.isEnableExpireCheck()) {
            // Disabling expiry unregisters the timer immediately instead of waiting for its next
            // callback.
            stopExpireTimer()
            return
        }

        // 无论定时器是否正在运行，都检查缓存并重启定时器
        if (!hasCachedData()) {
            // 如果没有缓存，停止定时器
            stopExpireTimer()
            return
        }

        // 使用新配置启动定时器
        val interval = memoryCacheConfig.getExpireCheckIntervalMs()
        // Unlike startExpireTimer, this registers with the new interval even when timerRunning is
        // already true.
        WalrusMonitorTimer.register(interval, expireCheckObserver)
        timerRunning = true
        WalrusLog.i("WalrusMemoryCacheMgr", "Updated expire check timer, interval: ${interval}ms")
    }

    /**
     * 添加缓存数据
     *
     * @param poolKey 缓存池key
     * @param animKey 动画key
     * @param renderScale 渲染缩放比例
     * @param animModel 动画缓存模型
     *
     * @return true表示添加成功，false表示添加失败
     */
    fun addAnimationCacheModel(poolKey: String?, animKey: String, renderScale: Float, animModel: WalrusAnimationCacheModel): Boolean {
        // A null or empty poolKey is rejected before any lookup, so neither poolMap nor
        // missingPoolKeys is touched.
        if (poolKey.isNullOrEmpty()) {
            WalrusLog.e("WalrusMemoryCacheMgr", "addAnimationCacheModel: poolKey is null or empty")
            return false
        }

        val pool = poolMap[poolKey]
        // putIfAbsent returns null only for the first miss of a key, so each unknown poolKey is
        // logged once for the life of this manager; records are never removed, even after that
        // pool is created.
        if (pool == null) {
            // 记录不存在的poolKey，避免重复日志
            if (missingPoolKeys.putIfAbsent(poolKey, true) == null) {
                WalrusLog.e("WalrusMemoryCacheMgr", "addAnimationCacheModel: pool not found for poolKey=$poolKey")
            }
            return false
        }

        // 内存保护检查：超过80%时阻止写入
        if (!checkMemoryAvailable(poolKey, animKey, animModel.cacheMemoryCost, animModel.traceID)) {
            return false
        }

        // The memory check runs first, so a blocked write leaves both the pool and the timer
        // unchanged.
        pool.addAnimationCacheModel(animKey, renderScale, animModel)

        // 如果定时器没有启动，现在启动（因为添加了数据）
        if (!timerRunning) {
            // startExpireTimer still refuses when expiry is disabled in the current config.
            startExpireTimer()
        }

        return true
    }

    /**
     * 新增缓存池
     *
     * @param poolKey 缓存池key
     * @param config 缓存池配置(数量上限/过期时间)
     *
     * @return true表示创建成功，false表示创建失败（如poolKey已存在）
     */
    fun addMemoryCachePool(poolKey: String, config: WalrusAnimationCachePoolConfig): Boolean {
        // poolKey is non-null here, so only the empty string is rejected.
        if (poolKey.isEmpty()) {
            WalrusLog.e("WalrusMemoryCacheMgr", "addMemoryCachePool: poolKey is empty")
            return false
        }

        // An existing pool keeps its old config; the new config is ignored and nothing is
        // reported.
        if (poolMap.containsKey(poolKey)) {
            WalrusLog.i("WalrusMemoryCacheMgr", "addMemoryCachePool: poolKey=$poolKey already exists")
            return false
        }

        val pool = WalrusAnimationMemoryCachePool(poolKey, config)
        // The new pool is empty, so the expiry timer is not started here but on the first add into
        // any pool.
        poolMap[poolKey] = pool

        WalrusLog.i("WalrusMemoryCacheMgr", "addMemoryCachePool: poolKey=$poolKey")

        // 上报创建内存缓存池事件
        reportPoolCreate(poolKey, config)

        return true
    }

    /**
     * 缓存清理, 会被定时任务遍历调用
     */
    fun expireCaches() {
        // Iterates the live ConcurrentHashMap values, so a pool added during the sweep may or may
        // not be visited.
        for (pool in poolMap.values) {
            pool.cleanUp()
        }
    }

    /**
     * 清空指定缓存池
     *
     * @param poolKey 缓存池key
     */
    fun clearMemoryCachePool(poolKey: String?) {
        if (poolKey.isNullOrEmpty()) {
            return
        }

        val pool = poolMap[poolKey]
        pool?.let {
            // 清空前获取缓存数量和缓存占用空间
            val cacheCount = it.getEntryCount()
            val cacheSize = it.getCacheMemoryUsage()

            // The pool stays registered in poolMap, and the timer keeps running until its next
            // callback finds every pool empty.
            it.clear()

            // 上报清空缓存事件
            reportCacheClear(poolKey, cacheCount, cacheSize)
        }
    }

    /**
     * 获取动画缓存数据
     *
     * @param poolKey 缓存池key
     * @param animKey 动画key
     * @param renderScale 渲染缩放比例
     *
     * @return 动画缓存模型，如果不存在则返回null
     */
    fun getAnimationCacheModel(poolKey: String?, animKey: String, renderScale: Float): WalrusAnimationCacheModel? {
        if (poolKey.isNullOrEmpty()) {
            WalrusLog.e("WalrusMemoryCacheMgr", "getAnimationCacheModel: poolKey is null or empty")
            return null
        }

        // Unknown pools follow the same once-per-key logging as addAnimationCacheModel, and a miss
        // here never affects the timer.
        val pool = poolMap[poolKey]
        if (pool == null) {
            // 记录不存在的poolKey，避免重复日志
            if (missingPoolKeys.putIfAbsent(poolKey, true) == null) {
                WalrusLog.e("WalrusMemoryCacheMgr", "getAnimationCacheModel: pool not found for poolKey=$poolKey")
            }
            return null
        }

        val cacheModel = pool.getAnimationCacheModel(animKey, renderScale)
        return cacheModel
    }


    /**
     * 获取所有缓存池的缓存总空间（字节）
     *
     * @return 所有缓存池的缓存总空间
     */
    fun getTotalCacheSize(): Long {
        // Sums each pool's current usage, giving 0 when no pools exist; pools may change while the
        // sum is taken.
        var totalSize = 0L
        for (pool in poolMap.values) {
            totalSize += pool.getCacheMemoryUsage()
        }
        return totalSize
    }

    companion object

}
