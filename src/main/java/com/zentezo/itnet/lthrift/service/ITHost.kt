/*
 * Keeps a per-appId host policy, a Policy plus a local URL list, and merges it with dispatched
 * hosts into ordered candidate URL lists. getHttpsUrls and getWsUrls pass both sources through
 * UrlUtils filters and order them by the policy. getUrls deduplicates each list and places the one
 * matching the transfer protocol first. setPolicy replaces any earlier policy for the same appId.
 */
package com.zentezo.itnet.lthrift.service

import com.zentezo.component.itnet.base.utils.LogUtils
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.itnet.lthrift.Policy
import com.zentezo.itnet.lthrift.TransferProtocol
import com.zentezo.itnet.lthrift.common.getTag
import com.zentezo.itnet.lthrift.utils.UrlUtils

/**
 *
 * 描述：
 * 提供处理策略
 */
object ITHost {

    private val TAG = getTag() + ".ITHost"

    /**
     * 存储Appid的IP列表
     */
    private val policies: HashMap<String, Pair<Policy, List<String>>> = hashMapOf()

    /**
     * 从配置列表中过滤https
     */
    fun getHttpsUrls(appId: String, dispatchHosts: List<String>): List<String> {
        MethodTracer.i(74635)
        val policy = policies[appId]
        // DISPATCH_FIRST puts dispatched hosts before local ones and LOCAL_FIRST the reverse; with
        // no policy for appId, or any other Policy value, dispatched hosts come first and the
        // possibly null local list is still passed to the filter.
        val httpsUrls = when (policy?.first) {
            Policy.DISPATCH_FIRST -> {
                UrlUtils.filterHttpsUrl(dispatchHosts) + UrlUtils.filterHttpsUrl(policy.second)
            }
            Policy.LOCAL_FIRST -> {
                UrlUtils.filterHttpsUrl(policy.second) + UrlUtils.filterHttpsUrl(dispatchHosts)
            }
            else -> {
                UrlUtils.filterHttpsUrl(dispatchHosts) + UrlUtils.filterHttpsUrl(policy?.second)
            }
        }
        MethodTracer.o(74635)
        return httpsUrls
    }

    /**
     * 从策略中获取host
     */
    fun getUrls(appId: String, transferProtocol: TransferProtocol, dispatchHosts: List<String>): List<String> {
        MethodTracer.i(74638)
        // distinct keeps the first occurrence of each URL, so the policy order decides which copy
        // survives.
        val httpsUrls = getHttpsUrls(appId, dispatchHosts).distinct()
        val wsUrls = getWsUrls(appId, dispatchHosts).distinct()
        // WEBSOCKET puts ws URLs first; any other protocol puts https URLs first, and both kinds
        // are always returned.
        val hosts = if (transferProtocol == TransferProtocol.WEBSOCKET) {
            wsUrls + httpsUrls
        } else {
            httpsUrls + wsUrls
        }
        MethodTracer.o(74638)
        return hosts
    }

    /**
     * 从配置列表中过滤Websocket
     */
    fun getWsUrls(appId: String, dispatchHosts: List<String>): List<String> {
        MethodTracer.i(74637)
        val policy = policies[appId]
        val httpsUrls = when (policy?.first) {
            Policy.DISPATCH_FIRST -> {
                UrlUtils.filterWSUrl(dispatchHosts) + UrlUtils.filterWSUrl(policy.second)
            }
            Policy.LOCAL_FIRST -> {
                UrlUtils.filterWSUrl(policy.second) + UrlUtils.filterWSUrl(dispatchHosts)
            }
            else -> {
                UrlUtils.filterWSUrl(dispatchHosts) + UrlUtils.filterWSUrl(policy?.second)
            }
        }
        MethodTracer.o(74637)
        return httpsUrls
    }


    /**
     * 移除策略
     */
    fun removePolicy(appId: String): Boolean {
        MethodTracer.i(74640)
        // True only when a policy for appId existed.
        val remove = policies.remove(appId) != null
        MethodTracer.o(74640)
        return remove
    }

    /**
     * 设置策略
     */
    fun setPolicy(appId: String, urls: List<String>, policy: Policy) {
        MethodTracer.i(74639)
        LogUtils.info(TAG, "appId=$appId, urls=$urls, policy=$policy")
        policies[appId] = Pair(policy, urls)
        MethodTracer.o(74639)
    }
}
