package com.dorvinia.cylavik.sdk.webview.cache.persistence

import com.dorvinia.cylavik.sdk.webview.cache.persistence.bean.CacheInfo

/**
 * The store of the H5 cache's records that [CacheDataManager] works on: one [CacheInfo] per
 * cached URL, the server's last-modified mark, and the sets of URLs waiting to be downloaded or
 * deleted. [CacheDataMmkvHelper] keeps them in MMKV.
 */
interface CacheDataInfoService {

    fun getLastModified(): String

    fun setLastModified(lastModified: String)

    fun getDownloadSet(): Set<String>

    fun setDownloadSet(downloadSet: Set<String>)

    fun getDeleteSet(): Set<String>

    fun setDeleteSet(deleteSet: Set<String>)

    /** The record of [url] (its access count and time updated), or null when none is kept. */
    fun get(url: String): CacheInfo?

    fun add(url: String, localFilePath: String, priority: Int): Boolean

    fun isExist(url: String): Boolean

    fun delete(url: String)

    fun clear()

    fun getAllKeys(): Array<String>
}
