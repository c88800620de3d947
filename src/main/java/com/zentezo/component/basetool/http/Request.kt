/*
 * Fluent holder for one HTTP call's URL, method, headers, body and timeout. Each setter returns
 * the same instance so calls can be chained. DefaultHttpClient reads the values back through the
 * getters.
 */
package com.zentezo.component.basetool.http

import com.zentezo.component.tekiapm.tracer.block.MethodTracer

class Request {
    private var mUrl: String? = null
    private var mMethod: String? = null
    private var mHeader: HashMap<String, String> = HashMap()

    private var mBody: IBody<*>? = null

    private var mTimeout: Long = 0

    fun url(url: String): Request {
        MethodTracer.i(82220)
        mUrl = url
        MethodTracer.o(82220)
        return this
    }

    /**
     * Entries are merged into the existing map. A repeated key takes the later value, and earlier
     * headers are kept.
     */
    fun header(header: HashMap<String, String>): Request {
        MethodTracer.i(82221)
        for (entry in header.entries) {
            mHeader[entry.key] = entry.value
        }
        MethodTracer.o(82221)
        return this
    }

    fun method(method: String): Request {
        MethodTracer.i(82222)
        mMethod = method
        MethodTracer.o(82222)
        return this
    }

    fun body(body: IBody<*>): Request {
        MethodTracer.i(82223)
        mBody = body
        MethodTracer.o(82223)
        return this
    }

    fun timeout(time: Long): Request {
        mTimeout = time
        return this
    }

    /**
     * An empty map is reported as null, so callers test for null rather than emptiness. Otherwise
     * the live map is returned, and changes made through it alter this request.
     */
    fun getHeader(): HashMap<String, String>? {
        MethodTracer.i(82224)
        if (mHeader.isEmpty()) {
            MethodTracer.o(82224)
            return null
        }
        MethodTracer.o(82224)
        return mHeader
    }

    fun getMethod(): String? {
        return mMethod
    }

    fun getBody(): IBody<*>? {
        return mBody
    }

    fun getTimeout(): Long {
        return mTimeout
    }

    fun getUrl(): String? {
        return mUrl
    }
}
