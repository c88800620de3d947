/*
 * Shared push helpers: a constant tag and a lookup of an app's push URLs from the dispatch center.
 */
package com.zentezo.component.itnet.push.common

import com.zentezo.component.itnet.base.ITNet
import com.zentezo.component.itnet.dispatch.strategy.urldispatch.center.UrlCenter
import com.zentezo.component.itnet.dispatch.strategy.urldispatch.center.urlCenter
import com.zentezo.component.tekiapm.tracer.block.MethodTracer

/**
 * 公共的一些方法
 */

const val PUBLIC_TAG_PUSH = "PUSH"

val tag: String
    get() = PUBLIC_TAG_PUSH

/**
 * 从动态域名切换中心获取Push的可用域名
 */
fun getUrlFromDispatchCenter(
    appId: String,
    hostApp: String?
): List<String> {
    MethodTracer.i(74033)
    // The list comes back in UrlCenter's sorted order. ITNetPush.connect keeps the caller's URLs
    // when it is empty.
    val list = ITNet.get(appId, hostApp).urlCenter
        .listSortedUrls(UrlCenter.Module.PUSH)
    MethodTracer.o(74033)
    return list
}
