/*
 * Holds up to 30 AnimEffect entries keyed by effectId in an LruCache, which drops the least
 * recently used entry when a 31st is added. getEffect and putEffect copy on the way out and in, so
 * callers never hold the cached instance. updateEffect instead passes the cached instance itself
 * to the caller.
 */
package com.dorvinia.cylavik.common.base.models.cache

import android.util.LruCache
import com.dorvinia.cylavik.common.base.models.bean.live.AnimEffect

/**
 * 动画效果数据内存缓存
 * 线程安全，使用LruCache实现
 */
object AnimEffectCache {
    
    // 最多缓存30个动画效果数据
    private const val MAX_CACHE_SIZE = 30
    
    // 使用LruCache线程安全的缓存
    private val cache = LruCache<Long, AnimEffect>(MAX_CACHE_SIZE)

    /**
     * 拷贝一份数据，避免数据共享
     */
    private fun copyEffect(source: AnimEffect): AnimEffect {
        // Only effectId, url, md5 and state are copied; any other AnimEffect field keeps its
        // default in the copy.
        return AnimEffect().apply {
            effectId = source.effectId
            url = source.url
            md5 = source.md5
            state = source.state
        }
    }
    
    /**
     * 获取缓存中的动画效果数据
     * 返回拷贝，避免外部修改
     * @param effectId 效果ID
     * @return 缓存的动画效果数据，如果不存在返回null
     */
    @JvmStatic
    fun getEffect(effectId: Long): AnimEffect? {
        return cache[effectId]?.let { copyEffect(it) }
    }
    
    /**
     * 将动画效果数据存入缓存
     * 存储拷贝，避免外部修改影响缓存
     * @param animEffect 动画效果数据
     */
    @JvmStatic
    fun putEffect(animEffect: AnimEffect) {
        // Ids of zero or below are never stored, so getEffect returns null for them.
        if (animEffect.effectId <= 0) return
        
        cache.put(animEffect.effectId, copyEffect(animEffect))
    }
    
    /**
     * 直接修改缓存中的动画效果数据
     * @param effectId 效果ID
     * @param changed 更新函数，接收缓存中的AnimEffect对象进行修改
     * @return 数据存在时返回Unit，如果不存在返回null
     */
    @JvmStatic
    fun updateEffect(effectId: Long, changed: (AnimEffect) -> Unit): Unit? {
        // The cached object itself goes to changed, so its edits persist without putEffect; an
        // absent id skips changed and returns null.
        val current = cache[effectId]
        return current?.let {
            changed(it)
        }
    }
    
    /**
     * 从缓存中删除指定的动画效果数据
     * @param effectId 效果ID
     */
    @JvmStatic
    fun removeEffect(effectId: Long) {
        // Removing an id that is not cached does nothing.
        cache.remove(effectId)
    }
}
