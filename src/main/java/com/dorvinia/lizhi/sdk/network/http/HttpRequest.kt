/*
 * Immutable request built through Builder, which defaults to GET on an empty url with no headers
 * or body. subscribe runs the blocking OkHttp call on an IO thread and delivers the body text or
 * an error on the main thread; execute does the same. One lazily created OkHttpClient is shared by
 * every request.
 */
package com.dorvinia.lizhi.sdk.network.http

import com.dorvinia.lizhi.sdk.network.http.rx.RxResponseListener
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.io.IOException
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * One HTTP request (method, url, headers, body), sent on an IO thread; the listener hears the
 * outcome on the main thread.
 */
class HttpRequest private constructor(builder: Builder) {
    val url: String = builder.url
    val method: String = builder.method
    val headers: Map<String, Any?> = builder.headers
    val contentType: String? = builder.contentType
    val body: ByteArray? = builder.body

    /**
     * Sends the request; dispose the result to drop the answer of a request still in flight.
     */
    fun subscribe(listener: RxResponseListener): Disposable =
        Observable.fromCallable { call() }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ listener.onSuccess(it) }, { error ->
                if (error is HttpStatusException) {
                    // Non-2xx answers arrive here with their HTTP status and reason phrase, such
                    // as 404.
                    listener.onError(error.code, error.message)
                } else {
                    // Every other failure, such as no connection or a malformed url, reports -1.
                    listener.onError(-1, error.message)
                }
            })

    fun execute(listener: RxResponseListener): Disposable = subscribe(listener)

    private fun call(): String {
        val mediaType = contentType?.toMediaTypeOrNull()
        // GET sends no body. Other methods send the body, or an empty one when none is set,
        // because OkHttp rejects a null body for methods like POST.
        val requestBody = if (method.equals("GET", true)) null else (body ?: ByteArray(0)).toRequestBody(mediaType)
        // The method is uppercased for OkHttp, so "post" works, and the GET check above ignores
        // case as well.
        val request = Request.Builder().url(url).method(method.uppercase(), requestBody)
        // Headers with null values are left out; other values are sent through toString, so 5
        // becomes "5".
        headers.forEach { (name, value) -> if (value != null) request.addHeader(name, value.toString()) }
        // use closes the response on every path, including when the status error is thrown.
        client.newCall(request.build()).execute().use { response ->
            if (!response.isSuccessful) {
                throw HttpStatusException(response.code, response.message)
            }
            // A missing body yields an empty string.
            return response.body?.string() ?: ""
        }
    }

    private class HttpStatusException(val code: Int, message: String) : IOException(message)

    class Builder {
        internal var url: String = ""
        internal var method: String = "GET"
        internal var headers: Map<String, Any?> = emptyMap()
        internal var contentType: String? = null
        internal var body: ByteArray? = null

        fun url(url: String) = apply { this.url = url }
        fun method(method: String) = apply { this.method = method }
        fun headers(headers: Map<String, Any?>) = apply { this.headers = headers }
        fun contentType(contentType: String) = apply { this.contentType = contentType }
        fun body(body: ByteArray) = apply { this.body = body }
        fun content(content: String) = apply { this.body = content.toByteArray() }
        fun build() = HttpRequest(this)
    }

    companion object {
        private val client by lazy { OkHttpClient() }
    }
}
