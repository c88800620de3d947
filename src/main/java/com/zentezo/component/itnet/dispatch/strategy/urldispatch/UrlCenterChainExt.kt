/*
 * Exposes the url module and the url iterator formatter as typed properties, backed by the
 * properties map of the request and of its builder under the keys "url_module" and
 * "url_iterator_formatter". The builder setters store the values, and the request getters read
 * them back for UrlCenterChain.
 */
package com.zentezo.component.itnet.dispatch.strategy.urldispatch

import com.zentezo.component.itnet.dispatch.strategy.urldispatch.center.UrlCenter
import com.zentezo.component.itnet.transport.interfaces.protocol.http.HttpRequest
import com.zentezo.component.tekiapm.tracer.block.MethodTracer

val HttpRequest.urlIteratorFormatter: UrlCenterChain.UrlIteratorFormatter?
    get() {
        MethodTracer.i(79019)
        // The safe cast yields null when the key is missing or holds another type, and
        // UrlCenterChain then falls back to the request's plain url.
        val formatter =
            properties["url_iterator_formatter"] as? UrlCenterChain.UrlIteratorFormatter
        MethodTracer.o(79019)
        return formatter
    }

val HttpRequest.urlModule: UrlCenter.Module?
    get() {
        MethodTracer.i(79016)
        val module = properties["url_module"] as? UrlCenter.Module
        MethodTracer.o(79016)
        return module
    }

var HttpRequest.Builder.urlIteratorFormatter: UrlCenterChain.UrlIteratorFormatter?
    get() {
        MethodTracer.i(79020)
        val formatter =
            properties["url_iterator_formatter"] as? UrlCenterChain.UrlIteratorFormatter
        MethodTracer.o(79020)
        return formatter
    }
    set(value) {
        MethodTracer.i(79021)
        // The builder getter reads this same key, so it returns whatever was last set here.
        properties["url_iterator_formatter"] = value
        MethodTracer.o(79021)
    }

var HttpRequest.Builder.urlModule: UrlCenter.Module?
    get() {
        MethodTracer.i(79017)
        val module = properties["url_module"] as? UrlCenter.Module
        MethodTracer.o(79017)
        return module
    }
    set(value) {
        MethodTracer.i(79018)
        properties["url_module"] = value
        MethodTracer.o(79018)
    }
