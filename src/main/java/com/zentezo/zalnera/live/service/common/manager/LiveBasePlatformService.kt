/*
 * Keeps one service per page in a cache keyed by the simple class name of the page's activity or
 * fragment, so repeated with calls for the same page class return the same instance. Subclasses
 * build a service in getDispatcher when the cache misses. removeCache drops the entry.
 */
package com.zentezo.zalnera.live.service.common.manager

import com.zentezo.zalnera.live.service.common.define.LivePageSource
import com.zentezo.zalnera.live.service.common.contract.ILiveBasePlatformServiceContract
import com.zentezo.zalnera.live.service.common.contract.ILivePageSourceEntrance
import com.zalnera.base.ext.isNotNull
import java.util.Hashtable

/**
 * 中台服务基类
 *
 * @Description 该类主要提供缓存 Service 的业务，通过页面和强 Fragment 进行管理
 */
abstract class LiveBasePlatformService<T : ILiveBasePlatformServiceContract>
    : ILivePageSourceEntrance<T> {

    private val cacheService by lazy {
        Hashtable<String, T>()
    }

    abstract fun getDispatcher(pageSource: LivePageSource): T

    private fun createService(key: String, iService: T): T {
        synchronized(this) {
            cacheService[key] = iService
        }
        return iService
    }

    /**
     * Pages of the same class share one key, so two instances of one activity get the same
     * service. A cleared reference, or a source that is neither an activity nor a fragment, gives
     * an empty key.
     */
    private fun createCacheKey(pageSource: LivePageSource): String {
        var key = ""
        if (pageSource.isActivity()) {
            key =
                (pageSource.activityRef()?.get()?.javaClass?.simpleName ?: "")
        } else if (pageSource.isFragment()) {
            key =
                (pageSource.fragmentRef()?.get()?.javaClass?.simpleName ?: "")
        }
        return key
    }

    fun removeCache(pageSource: LivePageSource): T? {
        val key = createCacheKey(pageSource)
        return cacheService.remove(key)
    }

    /**
     * 获取页面对应的Service
     */
    override fun with(pageSource: LivePageSource): T {
        val key = createCacheKey(pageSource)
        // An empty key is never reused: each call builds a fresh dispatcher and overwrites the
        // entry stored under the empty key.
        if (key.isBlank()) {
            return createService(key, getDispatcher(pageSource))
        } else {
            if (cacheService.containsKey(key) && cacheService[key].isNotNull()) {
                return cacheService[key] as T
            }
        }
        return createService(key, getDispatcher(pageSource))
    }
}
