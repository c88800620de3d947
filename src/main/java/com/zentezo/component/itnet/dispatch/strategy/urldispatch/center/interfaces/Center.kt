/*
 * Declares the two operations of a URL center: returning a module's URLs as an ordered list of
 * strings, and receiving feedback about a finished request.
 */
package com.zentezo.component.itnet.dispatch.strategy.urldispatch.center.interfaces

import com.zentezo.component.itnet.dispatch.strategy.urldispatch.UrlCenterChain
import com.zentezo.component.itnet.dispatch.strategy.urldispatch.center.UrlCenter
import com.zentezo.component.itnet.transport.interfaces.protocol.http.HttpRequest

interface Center {

    fun listSortedUrls(
        module: UrlCenter.Module,
        includingPolicyValue: Boolean = true
    ): List<String>

    /**
     * retryUrl is nullable, so feedback can be given for a request that has no retry URL attached.
     */
    fun feedback(
        request: HttpRequest,
        retryUrl: UrlCenterChain.UrlIteratorFormatter.RetryUrl?,
        delayMillisecond: Long
    )

}
