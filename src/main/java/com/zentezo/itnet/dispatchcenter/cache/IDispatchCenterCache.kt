package com.zentezo.itnet.dispatchcenter.cache

import com.zentezo.itnet.dispatchcenter.model.RespResources

/** Where DispatchCenterMgr keeps the dispatch center's answers, per app id. */
interface IDispatchCenterCache {

    /** The last answer kept for [appId] on the current network, or null. */
    fun getResources(appId: String): RespResources?

    fun save(resources: RespResources, appId: String)

    /** Drops the answers kept while the network could not be named ("unknown"). */
    fun cleanUnknownCache()
}
