package com.zentezo.component.fdogsdk.network

import android.text.TextUtils
import com.zentezo.component.fdogsdk.utils.FDogLogzUtil
import com.zentezo.component.tekiapm.http.okhttp.TekiOkHttp
import java.io.IOException
import java.net.HttpURLConnection
import java.net.SocketException
import java.net.SocketTimeoutException
import java.nio.charset.Charset
import java.util.HashMap
import java.util.concurrent.TimeUnit
import okhttp3.Call
import okhttp3.Callback
import okhttp3.FormBody
import okhttp3.Headers.Companion.toHeaders
import okhttp3.Interceptor
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

class FDogOkHttpUtil private constructor() {
    /**
     * Stays null if the init block throws; post then sends nothing because of its safe calls,
     * while get's !! throws a NullPointerException that its catch logs.
     */
    private var okHttpClient: OkHttpClient? = null

    fun getConfig(service: String?, headers: HashMap<String, String>, callback: Callback?) {
        var url: String = URL_GETCONFIG //接口地址
        url = String.format(url, service)    // 请求服务地址
        post(checkUrl("$url"), headers, callback)
    }


    fun postStatus(service: String?, headers: HashMap<String, String>, callback: Callback?) {
        // On a null or blank service the method returns without touching the callback, so the
        // caller is never notified.
        if (service == null || service.isBlank()) {
            FDogLogzUtil.logE("postToken error (没有设置token服务地址，token上报失败)")
            return
        }
        var url: String = URL_STATUS //接口地址
        url = String.format(url, service)    // 请求服务地址
        post(checkUrl("$url"), headers, callback)
    }


    private fun checkUrl(url: String?): String {
        var url = url
        if (url != null && !url.startsWith("http")) {
            url = "http://$url"
        }
        return url ?: ""
    }

    private fun get(fcmService: String, callback: Callback?) {
        try {
            if (TextUtils.isEmpty(fcmService)) {
                FDogLogzUtil.logE("get error fcmService is Empty")
                return
            }
            val request =
                    okhttp3.Request.Builder()
                            .url(fcmService)
                            .get()
                            .build()
            // With no callback, the outcome is only logged and the response is not passed
            // anywhere.
            if (callback == null) {
                okHttpClient!!.newCall(request).enqueue(object : Callback {
                    override fun onFailure(call: Call, e: IOException) {
                        FDogLogzUtil.logE("${e.message}call=${call.request()}")
                    }

                    @Throws(IOException::class)
                    override fun onResponse(call: Call, response: Response) {
                        FDogLogzUtil.logI("" + response.toString())
                    }
                })
            } else {
                okHttpClient!!.newCall(request).enqueue(callback)
            }
        } catch (e: Exception) {
            FDogLogzUtil.logE(e)
        }
    }

    private fun post(url: String, headers: HashMap<String, String>, callback: Callback?) {
        try {
            val mediaType: MediaType? = CONTENT_TYPE_FORM.toMediaTypeOrNull()
            // CONTENT_TYPE_FORM has no charset parameter, so charset() falls back to the UTF-8
            // default given here.
            val bodyBuilder: FormBody.Builder? = FormBody.Builder(mediaType?.charset(Charset.forName("UTF-8")))
            // the same map is sent both as form fields and as request headers
            for ((key, value) in headers) {
                bodyBuilder?.add(key, value)
            }
            val body: FormBody? = bodyBuilder?.build()
            // headers() replaces all headers with the map. OkHttp's toHeaders rejects invalid
            // names or values by throwing, and the catch below only logs that, so the callback is
            // not called.
            val requestBuild =
                    Request.Builder()
                            .url(url)
                            .method(POST, body)
                            .headers(headers.toHeaders())
            okHttpClient?.newCall(requestBuild.build())?.enqueue(object : Callback {
                override fun onFailure(call: Call, e: IOException) {
                    callback?.onFailure(call, e)
                }

                @Throws(IOException::class)
                override fun onResponse(call: Call, response: Response) {
                    // Only exactly 200 counts as success, so 201 or 204 also go to onFailure. The
                    // body is closed first, which leaves the callback only the "errcode:" message
                    // with the code.
                    if (response.code != HttpURLConnection.HTTP_OK) {
                        response.close()
                        callback?.onFailure(call, IOException("errcode:" + response.code))
                    } else {
                        // The response arrives still open, and the callback is responsible for
                        // closing it.
                        callback?.onResponse(call, response)
                    }
                }
            })
        } catch (e: Exception) {
            FDogLogzUtil.logE(e)
        }
    }

    companion object {
        const val POST = "POST"
        const val GET = "GET"
        // 服务地址
        private const val URL_GETCONFIG = "%s/client/getconfig?"
        private const val URL_STATUS = "%s/client/status?"
        const val CONTENT_TYPE_JSON = "application/json"
        const val CONTENT_TYPE_JSON_UTF8 = "application/json;charset=UTF-8"
        const val CONTENT_TYPE_TEXT = "text/plain"
        const val CONTENT_TYPE_MULTIPART = "multipart/form-data"
        const val CONTENT_TYPE_FORM = "application/x-www-form-urlencoded"
        const val CONTENT_TYPE_FORM_UTF8 = "application/x-www-form-urlencoded;charset=UTF-8"

        private const val TAG = "OkHttpUtil"
        private const val connectTimeOut = 25
        private const val readTimeOut = 25
        private const val writeTimeOut = 25
        @Volatile
        private var okHttpUtil: FDogOkHttpUtil? = null
        val instance: FDogOkHttpUtil?
            get() {
                if (okHttpUtil == null) {
                    synchronized(FDogOkHttpUtil::class.java) {
                        if (okHttpUtil == null) {
                            okHttpUtil = FDogOkHttpUtil()
                        }
                    }
                }
                return okHttpUtil
            }
    }

    init {
        try {
            val builder = TekiOkHttp.newBuilder()
                    .connectTimeout(connectTimeOut.toLong(), TimeUnit.SECONDS)
                    .readTimeout(readTimeOut.toLong(), TimeUnit.SECONDS)
                    .writeTimeout(writeTimeOut.toLong(), TimeUnit.SECONDS)
            // A limit of 2 means one first attempt plus at most two more, for up to three sends.
            builder.addInterceptor(RetryIntercepter(2))
            okHttpClient = builder.build()
        } catch (e: Exception) {
            FDogLogzUtil.logE("OkHttpUtil", e)
        }
    }

    class RetryIntercepter(max: Int) : Interceptor {
        class RetryWrapper(var request: Request, max: Int) {
            var response: Response? = null
            private var max: Int

            @Volatile
            var retryNum: Int = 0
            private val isSuccessful: Boolean
                /**
                 * Uses OkHttp's isSuccessful, which accepts any 2xx code, a wider test than post's
                 * check for 200. No response yet counts as unsuccessful.
                 */
                private get() = if (response != null) response!!.isSuccessful else false

            fun isNeedReTry(): Boolean {
                // Example with max 2: retries happen while retryNum is 0 and 1, and the loop stops
                // once it reaches 2.
                return !isSuccessful && retryNum < max
            }

            fun request(): Request {
                return request
            }

            fun response(): Response? {
                return response
            }

            init {
                this.max = max
            }
        }

        @Throws(IOException::class)
        private fun proceed(chain: Interceptor.Chain): RetryWrapper {
            val request = chain.request()
            val retryWrapper = RetryWrapper(request, maxRetry)
            proceed(chain, request, retryWrapper)
            return retryWrapper
        }

        @Throws(IOException::class)
        override fun intercept(chain: Interceptor.Chain): Response {
            return try {
                val retryWrapper = proceed(chain)
                // A socket error leaves the earlier response in place, or none, so the loop keeps
                // retrying until the limit.
                while (retryWrapper.isNeedReTry()) {
                    retryWrapper.retryNum++
                    FDogLogzUtil.logE(TAG, "url= %s", retryWrapper.request.url.toString() + " retryNum= " + retryWrapper.retryNum)
                    proceed(chain, retryWrapper.request, retryWrapper)
                }

                // If every attempt ended in a socket error, response is still null and one last
                // unguarded call is made, and its exception propagates. A non-2xx final response
                // is returned unchanged.
                retryWrapper.response ?: chain.proceed(chain.request())
            } catch (e: Exception) {
                // Wrapping every exception as an IOException keeps within what intercept declares,
                // so OkHttp delivers it to onFailure.
                throw IOException(e)
            }
        }

        @Throws(IOException::class)
        private fun proceed(chain: Interceptor.Chain, request: Request, retryWrapper: RetryWrapper) {
            try {
                val previous = retryWrapper.response
                // If proceed throws, the previous response is kept and not closed.
                retryWrapper.response = chain.proceed(request)
                // The failed response it replaces is closed, so its body and connection are freed.
                previous?.close()
            } catch (e: SocketException) {
                FDogLogzUtil.logW(TAG, e)
            } catch (e: SocketTimeoutException) {
                FDogLogzUtil.logW(TAG, e)
            }
        }

        companion object {
            private const val TAG = "RetryInterceptor"
        }

        /**
         * Held per instance, so each RetryIntercepter keeps its own limit.
         */
        private val maxRetry = max
    }
}
