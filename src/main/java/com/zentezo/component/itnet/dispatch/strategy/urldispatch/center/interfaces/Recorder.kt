/*
 * Declares access to stored URL resources: reading one module's local list, which may be null, and
 * writing a per-module map of server results.
 */
package com.zentezo.component.itnet.dispatch.strategy.urldispatch.center.interfaces

import com.zentezo.component.itnet.dispatch.strategy.urldispatch.center.UrlCenter

interface Recorder {

    fun getLocalUrlRes(module: UrlCenter.Module): List<UrlCenter.UrlRes>?

    fun updateServerUrlRes(urlRes: Map<UrlCenter.Module, List<UrlCenter.UrlRes>>)

}
