package com.dorvinia.cylavik.sdk.webview.cache.persistence

import com.dorvinia.cylavik.sdk.webview.cache.persistence.bean.CacheInfo
import com.dorvinia.cylavik.sdk.webview.cache.request.ResponseCacheInfoBean.CacheResource

/**
 * The store of the H5 cache's records that [CacheDataManager] works on: one [CacheInfo] per
 * cached URL, the server's last-modified mark, the resources waiting to be downloaded and the
 * URLs waiting to be deleted. [CacheDataMmkvHelper] keeps them in MMKV.
 */
interface CacheDataInfoService {

    fun getLastModified(): String

    fun setLastModified(lastModified: String)

    fun getDownloadSet(): Set<CacheResource>

    fun setDownloadSet(downloadSet: Set<CacheResource>)

    fun getDeleteSet(): Set<String>

    fun setDeleteSet(deleteSet: Set<String>)

    /** The record of [url] (its access count and time updated), or null when none is kept. */
    fun get(url: String?): CacheInfo?

    fun add(url: String?, localFilePath: String?, priority: Int): Boolean

    fun isExist(url: String?): Boolean

    fun delete(url: String)

    fun clear()

    fun getAllKeys(): Array<String>
}
