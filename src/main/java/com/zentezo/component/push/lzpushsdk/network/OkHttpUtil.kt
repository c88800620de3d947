package com.zentezo.component.push.lzpushsdk.network

import com.zentezo.component.push.lzpushbase.utils.PushLogzUtil
import com.zentezo.component.tekiapm.http.okhttp.TekiOkHttp
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import okhttp3.Call
import okhttp3.Callback
import okhttp3.FormBody
import okhttp3.Headers
import okhttp3.HttpUrl
import okhttp3.Interceptor
import okhttp3.MediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Headers.Companion.toHeaders
import java.io.IOException
import java.net.HttpURLConnection
import java.net.SocketException
import java.net.SocketTimeoutException
import java.net.URLEncoder
import java.nio.charset.Charset
import java.util.HashMap
import java.util.concurrent.TimeUnit

/**
 *
 * okhttp 封装使用
 */
class OkHttpUtil private constructor() {

    /**
     * Built on the first request, with 25-second timeouts. RetryInterceptor(3) allows one initial
     * attempt plus up to three retries, so at most four calls per request.
     */
    private val okHttpClient: OkHttpClient by lazy {
        val builder = TekiOkHttp.newBuilder()
            .connectTimeout(connectTimeOut.toLong(), TimeUnit.SECONDS)
            .readTimeout(readTimeOut.toLong(), TimeUnit.SECONDS)
            .writeTimeout(writeTimeOut.toLong(), TimeUnit.SECONDS)
            .addInterceptor(RetryInterceptor(3))
        return@lazy builder.build()
    }

    /**
     * 点击上报
     */
    fun postMsgClick(
        service: String?,
        channelName: String?,
        appId: String?,
        groupId: String?,
        token: String?,
        deviceId: String?,
        userId: String?,
        callback: Callback?
    ) {
        try {
            if (service == null || service.isBlank()) {
                PushLogzUtil.logE("postMsgClick error (没有设置点击回执服务地址，点击回执上报失败)")
                return
            }
            val baseUrl = String.format(URL_CLICK, checkUrl(service), channelName, appId)
            val build = StringBuilder(baseUrl)
            if (groupId != null && !groupId.isBlank()) {
                build.append("groupId=${encodeParam(groupId)}&")
            } else {
                // A missing or blank groupId is still sent, as the literal value "none".
                build.append("groupId=none&")
            }
            if (token != null && !token.isBlank()) {
                build.append("token=${encodeParam(token)}&")
            }
            // Both parameters are always present; a null deviceId or userId is sent as the text
            // "null" because of the string template.
            build.append("deviceId=${encodeParam("$deviceId")}&").append("userId=${encodeParam("$userId")}")
            val request: Request = Request.Builder()
                .url(build.toString())
                .get()
                .build()
            val call = okHttpClient.newCall(request)
            call?.enqueue(object : Callback {
                override fun onFailure(call: Call, e: IOException) {
                    callback?.onFailure(call, e)
                }

                override fun onResponse(call: Call, response: Response) {
                    // Only exactly 200 counts as success; a 204, for example, reaches onFailure as
                    // IOException("errcode:204").
                    if (response.code != HttpURLConnection.HTTP_OK) {
                        callback?.onFailure(call, IOException("errcode:" + response.code))
                    } else {
                        callback?.onResponse(call, response)
                    }
                    // The response is closed right after the callback returns, so a callback must
                    // read the body synchronously inside onResponse.
                    closeResponse(response)
                }
            })
        } catch (e: Exception) {
            // Errors while building the request, such as an invalid URL rejected by
            // Request.Builder, are only logged, and the callback is never invoked.
            PushLogzUtil.logE(TAG, e)
        }
    }

    /**
     * FCM 回执上报
     */
    fun postFcmCallBack(fcmService: String, appId: String, body: String): Call? {
        // Unlike the other senders, this returns the Call without starting it; the caller must
        // enqueue or execute it, and null means nothing was built.
        if (fcmService.isBlank()) {
            PushLogzUtil.logE("google get error (没有设置google服务地址，google回执上报失败)")
            return null
        }
        val httpUrl = checkUrl(fcmService).toHttpUrlOrNull()
        if (httpUrl == null) {
            PushLogzUtil.logE("google get error (google服务地址不合法，google回执上报失败)")
            return null
        }
        val callBackUrl = httpUrl.newBuilder().addPathSegments("push/batchcallback/fcm/").addPathSegment(appId).build()
        PushLogzUtil.logI(TAG, "postFcmCallBack url = $callBackUrl, body = $body")
        val request: Request = Request.Builder().url(callBackUrl)
            .post(body.toRequestBody("application/json".toMediaTypeOrNull()))
            .build()

        return okHttpClient.newCall(request)
    }

    /**
     * post 请求
     */
    private fun post(url: String, headers: HashMap<String, String>, callback: Callback?) {
        try {
            val type = CONTENT_TYPE_FORM.toMediaTypeOrNull()
            // The form content type carries no charset parameter, so charset(UTF-8) falls back to
            // UTF-8.
            val body = FormBody.Builder(type?.charset(Charset.forName("UTF-8")))
            // The same map supplies both the form fields and, below, the request headers. A header
            // value OkHttp rejects makes toHeaders throw, and that error is only logged in the
            // catch below.
            headers.forEach {
                body.add(it.key, it.value)
            }
            val request: Request = Request.Builder()
                .url(url)
                .method(POST, body.build())
                .headers(headers.toHeaders())
                .build()
            val call = okHttpClient.newCall(request)
            call?.enqueue(object : Callback {
                override fun onFailure(call: Call, e: IOException) {
                    callback?.onFailure(call, e)
                }

                override fun onResponse(call: Call, response: Response) {
                    if (response.code != HttpURLConnection.HTTP_OK) {
                        callback?.onFailure(call, IOException("errcode:" + response.code))
                    } else {
                        callback?.onResponse(call, response)
                    }
                    closeResponse(response)
                }
            })
        } catch (e: Exception) {
            PushLogzUtil.logE(e)
        }
    }

    /**
     *  上传Token 到服务器
     */
    fun postToken(service: String?, headers: HashMap<String, String>, callback: Callback?) {
        if (service == null || service.isBlank()) {
            PushLogzUtil.logE("postToken error (没有设置token服务地址，token上报失败)")
            return
        }
        val url = String.format(URL_TOKEN, checkUrl(service))
        post(url, headers, callback)
    }

    private fun checkUrl(url: String) =
        if (!url.startsWith("http")) "http://$url" else url

    private fun encodeParam(value: String): String =
        URLEncoder.encode(value, "UTF-8")

    internal fun closeResponse(response: Response) {
        try {
            response.close()
        } catch (e: Exception) {
            PushLogzUtil.logE(e)
        }
    }

    /**
     * An application interceptor that reissues the same request on the chain until it gets a 2xx
     * response or runs out of retries.
     */
    class RetryInterceptor constructor(max: Int) : Interceptor {
        /**
         * Held per instance, so each RetryInterceptor and RetryWrapper keeps its own limit.
         */
        // 最大重试次
        private val maxRetry = max

        companion object {
            private const val TAG = "RetryInterceptor"
        }

        /**
         * Holds the request, the latest response and the retry count for a single intercept call;
         * each call creates a new one.
         */
        class RetryWrapper constructor(str: Request, max: Int) {
            var request: Request = str
            var response: Response? = null
            /**
             * Uses Response.isSuccessful, which means a 2xx status; a null response, left by a
             * swallowed socket error, counts as a failure.
             */
            private val isSuccessful: Boolean get() {
                 return response?.isSuccessful ?: false
            }
            @Volatile
            var retryNum = 0


            private val maxRetry = max

            /**
             * With maxRetry 3, retryNum rises from 0 to 3, so the loop in intercept makes at most
             * three more attempts.
             */
            val isNeedRetry: Boolean
                get() = !isSuccessful && retryNum < maxRetry

            fun request(): Request = request

            fun response(): Response? = response
        }

        @Throws(IOException::class)
        override fun intercept(chain: Interceptor.Chain): Response {
            try {
                val retryWrapper: RetryWrapper = proceed(chain)
                while (retryWrapper.isNeedRetry) {
                    // The failed response is closed, which releases its connection before the
                    // chain is called again.
                    retryWrapper.response?.let {
                        try {
                            it.close()
                        } catch (e: Exception) {
                        }
                        retryWrapper.response = null
                    }
                    retryWrapper.retryNum += 1
                    PushLogzUtil.logE(
                        TAG, "url= %s",
                        retryWrapper.request.url.toString() + " retryNum= ${retryWrapper.retryNum}"
                    )
                    proceed(chain, retryWrapper.request, retryWrapper)
                }
                // The response is null only if the last attempt failed with a socket error. In that
                // case one more plain call is made, and any exception it throws reaches the
                // caller.
                return retryWrapper.response ?: chain.proceed(chain.request())
            } catch (e: Exception) {
                // Every exception, IOException included, is wrapped again so that it reaches
                // Callback.onFailure as an IOException.
                throw  IOException(e)
            }
        }

        /**
         * 执行网络请求
         *
         * @param chain        拦截器链
         * @return
         */
        @Throws(IOException::class)
        private fun proceed(chain: Interceptor.Chain): RetryWrapper {
            val request: Request = chain.request()
            // The first attempt runs here; intercept then decides whether to retry from the
            // wrapper's state.
            val retryWrapper = RetryWrapper(request, maxRetry)
            proceed(chain, request, retryWrapper)
            return retryWrapper
        }

        /**
         * 执行网络请求
         *
         * @param chain        拦截器链
         * @param request      请求对象
         * @param retryWrapper 封装网络请求结果的实体类
         */
        @Throws(IOException::class)
        private fun proceed(
            chain: Interceptor.Chain,
            request: Request,
            retryWrapper: RetryWrapper
        ) {
            // Only socket errors and timeouts are swallowed, leaving response null and allowing a
            // retry. Other IOExceptions, such as an unknown host, leave intercept at once without
            // any retry. SocketTimeoutException is not a SocketException, which is why it has its
            // own catch.
            try {
                retryWrapper.response = chain.proceed(request)
            } catch (e: SocketException) {
                PushLogzUtil.logW(TAG, e)
            } catch (e: SocketTimeoutException) {
                PushLogzUtil.logW(TAG, e)
            }
        }
    }

    companion object {
        const val CONTENT_TYPE_FORM = "application/x-www-form-urlencoded"
        /**
         * The trailing "?" lets postMsgClick append query parameters directly.
         */
        private const val URL_CLICK = "%s/push/click/%s/%s?"
        private const val URL_TOKEN = "%s/uploadToken"
        const val POST = "POST"

        // 连接超时时间
        private const val connectTimeOut = 25
        // 读取超时时间
        private const val readTimeOut = 25
        // 写入超时时间
        private const val writeTimeOut = 25
        private const val TAG = "OkHttpUtil"


        /**
         * Created on first access; Kotlin's default lazy mode is synchronized, so concurrent
         * callers share one instance and one client.
         */
        val instance: OkHttpUtil by lazy { OkHttpUtil() }
    }
}
