/*
 * Attaches retry URLs and a URL center to a Task through its property map, under fixed string
 * keys.
 */
@file:JvmName("RetryWithUrlsHandlerKt")

package com.zentezo.component.itnet.dispatch.strategy.retry

import com.zentezo.component.itnet.dispatch.strategy.urldispatch.UrlCenterChain.UrlIteratorFormatter.RetryUrl
import com.zentezo.component.itnet.dispatch.strategy.urldispatch.center.interfaces.Center
import com.zentezo.component.itnet.transport.interfaces.Task

/**
 * Reads as null when the key is unset or holds a value of another type.
 */
var Task.retryUrls: List<RetryUrl>?
    get() = getProperty("retry_urls") as? List<RetryUrl>
    set(value) {
        addProperty("retry_urls", value)
    }


var Task.urlCenter: Center?
    get() = getProperty("url_center") as? Center
    set(value) {
        addProperty("url_center", value)
    }
