/*
 * Wraps an animation object of any type with the bookkeeping a cache needs: a random trace ID,
 * creation and last-access timestamps, an atomic use counter, a released flag, and optional meta
 * info whose estimated size becomes the memory cost. Callers pair incrementUse with decrementUse
 * and can query isInUse. getAnimEntity refreshes lastAccessAt on each read. release clears the
 * entity and the meta info for good, so afterwards isValid is false and getAnimEntity returns
 * null. Only useCount (atomic) and released (volatile) have explicit cross-thread guarantees; the
 * other fields are plain vars.
 */
package com.zentezo.walrus.bridge.model.cache

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.walrus.bridge.WalrusAnimType
import java.util.UUID
import java.util.concurrent.atomic.AtomicInteger

/**
 * 通用动画缓存模型（类型擦除）
 *
 * 使用 Any 类型存储动画实体
 */
class WalrusAnimationCacheModel(
    /**
     * 缓存唯一标识
     */
    val animKey: String,

    /**
     * 动画实体（类型擦除，使用 Any）
     */
    private var animEntity: Any?
) {
    /**
     * Assigned once in init from generateTraceId, so each instance gets its own random
     * 16-character ID.
     */
    val traceID: String
    val createdAt: Long = System.currentTimeMillis()

    /**
     * 动画类型
     */
    var animType: WalrusAnimType? = null

    /**
     * 原始资源
     */
    var resource: String? = null

    /**
     * 引用计数
     */
    private val useCount: AtomicInteger = AtomicInteger(0)

    /**
     * 最后访问时间
     */
    var lastAccessAt: Long = System.currentTimeMillis()

    /**
     * 缓存清理回调（缓存被淘汰时调用）
     */
    var cleanupOnEvict: (() -> Unit)? = null

    /**
     * 资源是否已释放
     */
    @Volatile
    private var released = false

    /**
     * 动画元信息模型（统一的元信息）
     */
    private var metaInfo: WalrusAnimationMetaInfoModel? = null

    /**
     * 内存大小（从元信息中获取）
     */
    var cacheMemoryCost: Long = 0L
        /**
         * Only setMetaInfo changes this value, and it stays 0 until that method is called.
         */
        private set

    companion object {
        /**
         * 生成无横线的 UUID
         *
         * 格式：16 位无横线字符串
         * 例如：a1b2c3d4e5f6a7b8
         */
        private fun generateTraceId(): String {
            MethodTracer.i(63729)
            // A UUID string has 36 characters. Removing its four hyphens leaves 32 hex characters,
            // and take(16) keeps the first 16 of them.
            val fullUuid = UUID.randomUUID().toString()
            val noHyphenUuid = fullUuid.replace("-", "")
            val shortUuid = noHyphenUuid.take(16)
            MethodTracer.o(63729)
            return shortUuid
        }
    }

    init {
        traceID = generateTraceId()
    }


    /**
     * 获取动画元信息模型
     */
    fun getMetaInfo(): WalrusAnimationMetaInfoModel? = metaInfo

    /**
     * 递增引用计数（使用中）
     */
    fun incrementUse() {
        MethodTracer.i(63822)
        useCount.incrementAndGet()
        MethodTracer.o(63822)
    }

    /**
     * 递减引用计数（使用完成）
     * @return true 如果引用计数归零（可以安全释放）
     */
    fun decrementUse(): Boolean {
        MethodTracer.i(63824)
        // The counter is not clamped. An extra decrement takes it below zero, and because the
        // check is <= 0 it still returns true; for example, a count of 0 becomes -1 and the method
        // returns true.
        val newCount = useCount.decrementAndGet()
        MethodTracer.o(63824)
        return newCount <= 0
    }

    /**
     * 是否有效（未被释放）
     */
    fun isValid(): Boolean {
        // Both checks matter: a model built with a null entity is invalid even though released is
        // false.
        return !released && animEntity != null
    }

    /**
     * 获取动画实体（类型擦除）
     *
     * 注意：调用前应确认 isValid() 返回 true
     *
     * @return 动画实体（类型为 Any?），如果已释放则返回 null
     */
    fun getAnimEntity(): Any? {
        MethodTracer.i(63827)
        // This is checked before lastAccessAt is touched, so reading a released model does not
        // refresh its access time.
        if (released) {
            MethodTracer.o(63827)
            return null
        }

        // Every read that is not rejected counts as an access, even when the stored entity is
        // null.
        lastAccessAt = System.currentTimeMillis()
        val entity = animEntity

        MethodTracer.o(63827)
        return entity
    }

    /**
     * 是否正在使用中
     */
    fun isInUse(): Boolean {
        MethodTracer.i(63826)
        val count = useCount.get()
        // A counter that extra decrements have pushed below zero also reads as not in use.
        val result = count > 0
        MethodTracer.o(63826)
        return result
    }

    /**
     * 设置元信息，并同步内存大小
     *
     * @param metaInfo 动画元信息模型
     */
    fun setMetaInfo(metaInfo: WalrusAnimationMetaInfoModel) {
        MethodTracer.i(63820)
        this.metaInfo = metaInfo
        // 同步更新内存大小
        this.cacheMemoryCost = metaInfo.estimatedMemorySize
        MethodTracer.o(63820)
    }

    /**
     * Returns the same field as getMetaInfo.
     */
    fun getAnimMetaInfo(): WalrusAnimationMetaInfoModel? = metaInfo


    /**
     * 释放资源（清理引用）
     */
    fun release() {
        // release does not look at the use counter and does not invoke cleanupOnEvict; it only
        // sets the volatile flag and drops the references.
        released = true
        animEntity = null
        metaInfo = null
    }
}
