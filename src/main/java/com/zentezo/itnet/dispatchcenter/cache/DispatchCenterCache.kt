package com.zentezo.itnet.dispatchcenter.cache

import com.zentezo.itnet.dispatchcenter.model.RespResources
import com.dorvinia.socket.network.util.NetWorkUtils
import java.util.concurrent.ConcurrentHashMap

/**
 * The dispatch center's answers in memory, kept per network name and app id: an answer found on
 * one network is not handed out on another (written from DispatchCenterMgr's calls).
 */
class DispatchCenterCache : IDispatchCenterCache {

    private val resources = ConcurrentHashMap<String, RespResources>()

    private fun key(netName: String, appId: String) = "$netName|$appId"

    override fun getResources(appId: String): RespResources? = resources[key(NetWorkUtils.getNetName(), appId)]

    override fun save(resources: RespResources, appId: String) {
        this.resources[key(NetWorkUtils.getNetName(), appId)] = resources
    }

    override fun cleanUnknownCache() {
        resources.keys.removeIf { it.startsWith(key(UNKNOWN, "")) }
    }

    private companion object {
        const val UNKNOWN = "unknown"
    }
}
