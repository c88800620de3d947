/*
 * Caches one service contract per page, keyed by the simple class name of the page's activity or
 * fragment, and hands it out through the with overloads. A PageSource lookup builds that key and
 * returns the cached contract when one is there. Otherwise it asks the subclass's createContract
 * for a new one and stores it. Entries stay until removeContract is called with a source that
 * resolves to the same name.
 */
package com.zalnera.component.manager

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

import com.zalnera.base.ext.isNotNull
import com.zalnera.component.contract.IBasePlatformServiceContract
import com.zalnera.component.contract.IPageSourceEntrance
import com.zalnera.component.define.PageSource

import java.util.Hashtable

/**
 *
 * des: 自定义平台能力基类定义
 *
 */
abstract class BasePlatformService<T: IBasePlatformServiceContract> : IPageSourceEntrance<Any> {

    //缓存所有入口的初始化服务
    private val cacheService:Lazy<Hashtable<String, IBasePlatformServiceContract>> = lazy {
        // Created on first access; Hashtable rejects null keys and values, and neither occurs here
        // because the key is never null and createContract returns a non-null T.
        Hashtable()
    }

    /**
     * 返回当前一个来源对应的自定义产品服务
     *
     * @param pageSource 当前需要使用服务的页面信息
     */
    abstract fun createContract(pageSource: PageSource): T

    /**
     * 根据[PageSource]获取在业务层维护的页面key
     * 用于在保存Service时候的Key值，区分单独页面下的服务
     *
     * @param pageSource 当前需要使用服务的页面信息
     */
    private fun getPageName(pageSource: PageSource): String {
        // Stays empty when the source is neither kind or its reference yields null. Two instances
        // of the same page class, for example two MainActivity screens, produce the same key and
        // so share one contract.
        var pageName = ""
        if (pageSource.isActivitySource()) {
            pageSource.activityRef?.get()?.let {
                pageName = it.javaClass.simpleName
            }
        } else if (pageSource.isFragmentSource()) {
            pageSource.fragmentRef?.get()?.let {
                pageName = it.javaClass.simpleName
            }
        }
        return pageName
    }

    /**
     * 根据当前来源存储对应的服务
     */
    private fun cacheContract(key:String,iService: IBasePlatformServiceContract): IBasePlatformServiceContract {
        // Writes lock on this instance; a put replaces any contract already stored under the same
        // key.
        synchronized(this) {
            getCache().put(key, iService)
        }
        return iService
    }

    /**
     * 返回内部服务缓存
     */
    private fun getCache():Hashtable<String, IBasePlatformServiceContract>{
        return cacheService.value
    }

    /**
     * 移除相应页面缓存的服务
     */
    fun removeContract(pageSource: PageSource):IBasePlatformServiceContract? {
        // Returns the removed contract, or null when none was cached under that page name.
        return getCache().remove(getPageName(pageSource))
    }

    /**
     * 根据[Fragment]获取唯一的识别服务
     *
     * @param fragment 当前需要使用服务的页面信息
     */
    open fun getFragmentContract(fragment: Fragment):IBasePlatformServiceContract {
        // Goes through the interface's default with for a Fragment and casts the result, so
        // whatever that path returns must be a contract.
        return super.with(fragment) as IBasePlatformServiceContract
    }

    /**
     * 根据[FragmentActivity]获取唯一的识别服务
     *
     * @param activity 当前需要使用服务的页面信息
     */
    open fun getActivityContract(activity: FragmentActivity):IBasePlatformServiceContract {
        return super.with(activity) as IBasePlatformServiceContract
    }

    /**
     * 根据[PageSource]获取唯一的识别服务
     *
     * @param pageSource 当前需要使用服务的页面信息
     */
    open fun getPageSourceContract(pageSource: PageSource):IBasePlatformServiceContract {
        val key: String = getPageName(pageSource)
        // With no page name there is nothing to reuse: every call creates a fresh contract and
        // stores it under the empty key, replacing the previous one.
        if (key.isBlank()) {
            return cacheContract(key,createContract(pageSource))
        }
        if (getCache().containsKey(key) && getCache()[key].isNotNull()) {
            val iBasePlatformServiceContract: IBasePlatformServiceContract = getCache()[key] as T
            return iBasePlatformServiceContract
        }
        return cacheContract(key, createContract(pageSource))
    }

    /**
     * 根据[Fragment]获取唯一的识别服务
     * 每个来源在每个页面中的只会获取到key对应的服务
     *
     * @param fragment 当前需要使用服务的页面信息
     */
    override fun with(fragment: Fragment): Any {
        return getFragmentContract(fragment)
    }

    /**
     * 根据[FragmentActivity]获取唯一的识别服务
     * 每个来源在每个页面中的只会获取到key对应的服务
     *
     * @param activity 当前需要使用服务的页面信息
     */
    override fun with(activity: FragmentActivity): Any {
        return getActivityContract(activity)
    }

    /**
     * 根据[PageSource]获取唯一的识别服务
     * 每个来源在每个页面中的只会获取到key对应的服务
     *
     * @param source 当前需要使用服务的页面信息
     */
    override fun with(source: PageSource): Any {
        return getPageSourceContract(source)
    }

}
