/*
 * Fetches configuration from the server with a POST to the host given by
 * CloudConfig.getRequestConfigHost(). The request carries the app identity as headers and the
 * known module versions as a JSON body. The response is parsed into a ConfigResult and handed to
 * the callback on OkHttp's callback thread. Every outcome reports timing through statHttpResult,
 * and a parsed reply also reports per-module stats through statModuleDetail. The cache-related
 * overrides store nothing; LocalDataSource keeps the data.
 */
package com.zentezo.component.cloudconfig.data.source.impl

import com.zentezo.component.cloudconfig.CloudConfig
import com.zentezo.component.cloudconfig.data.CONFIG_CODE_NOT_CHANGE
import com.zentezo.component.cloudconfig.data.ConfigRequestBody
import com.zentezo.component.policytower.data.ConfigResult
import com.zentezo.component.policytower.data.Configuration
import com.zentezo.component.cloudconfig.data.PLATFORM
import com.zentezo.component.cloudconfig.data.source.ConfigurationDataSource
import com.zentezo.component.cloudconfig.util.fromJson
import com.zentezo.component.cloudconfig.util.logD
import com.zentezo.component.cloudconfig.util.logI
import com.zentezo.component.cloudconfig.util.logW
import com.zentezo.component.cloudconfig.util.statHttpResult
import com.zentezo.component.cloudconfig.util.statModuleResult
import com.zentezo.component.cloudconfig.util.toJson
import com.zentezo.component.tekiapm.http.okhttp.TekiOkHttp
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import java.io.IOException
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Headers
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response

/**
 * 加载远端配置中心数据
 */
internal class RemoteDataSource : ConfigurationDataSource {
    /**
     * http请求已失败
     */
    private val STATUS_CONNECT_FAIL = -1

    /**
     * 请求返回数据不能正确解析，内容非法
     */
    private val STATUS_ILLEGAL_CONTENT = -2

    /**
     * The client is built on first use and reused for every later request.
     */
    private val okHttpClientDelegate: Lazy<OkHttpClient> = lazy {
        MethodTracer.i(72725)
        val client = TekiOkHttp.newBuilder().build()
        MethodTracer.o(72725)
        client
    }

    /**
     * Holds no cache: the cache methods do nothing, getConfiguration gives null and
     * isFirstTimeRequest gives false.
     */
    override fun clearCaches() {
    }

    override fun cacheConfiguration(conf: ConfigResult) {
        MethodTracer.i(72850)
        MethodTracer.o(72850)
    }

    override fun clearCache(moduleName: String) {
        MethodTracer.i(72851)
        MethodTracer.o(72851)
    }

    override fun getConfiguration(moduleName: String?): String? {
        return null
    }

    override fun isFirstTimeRequest(): Boolean {
        return false
    }

    /**
     * 获取debug模式下的URL
     */
    private fun getDebugUrl(url: String, isDebug: Boolean): HttpUrl.Builder? {
        // Sets flash_debug_model_enable to "true" or "false". If the url cannot be parsed, both
        // sides of the elvis give null, and the caller stops.
        MethodTracer.i(72852)
        val httpUrl = (url.toHttpUrlOrNull()?.newBuilder()?.setQueryParameter("flash_debug_model_enable", isDebug.toString()) ?: url.toHttpUrlOrNull()
            ?.newBuilder())
        MethodTracer.o(72852)
        return httpUrl
    }

    private fun getOkHttpClient(): OkHttpClient {
        MethodTracer.i(72847)
        val client = okHttpClientDelegate.value
        MethodTracer.o(72847)
        return client
    }

    /**
     * 统计模块成功失败
     */
    private fun statModuleDetail(configVersionMap: HashMap<String, Int>?, data: Map<String, Configuration?>?) {
        MethodTracer.i(72849)
        val modules = HashMap<String, Triple<Int?, Int?, Int?>>()
        configVersionMap?.let { versionMap ->
            versionMap.entries.forEach {
                modules.put(it.key, Triple(it.value, it.value, CONFIG_CODE_NOT_CHANGE)) //数据未变化
            }
        }
        data?.entries?.forEach {
            val key = it.key
            val detail = modules[key]
            val currentModuleDetail =
                if (detail == null) Triple(null, it.value?.version, it.value?.code) else Triple(
                    detail.first,
                    it.value?.version,
                    it.value?.code
                )
            modules[key] = currentModuleDetail
        }
        modules.entries.forEach {
            statModuleResult(
                name = it.key,
                change = it.value.third,
                reqVersion = it.value.first,
                respVersion = it.value.second
            )
        }
        MethodTracer.o(72849)
    }

    override fun requestConfiguration(
        appId: String,
        subAppId: String,
        deviceId: String,
        channel: String,
        appVer: String,
        build: String,
        debug: Boolean,
        configVersionMap: HashMap<String, Int>?,
        callback: ConfigurationDataSource.Callback
    ) {
        MethodTracer.i(72848)
        // build and platform are sent along with the identity fields that CloudConfig passes.
        val header = Headers.Builder()//统一加入基本信息到请求头
            .add("appId", appId)
            .add("subAppId", subAppId)
            .add("deviceId", deviceId)
            .add("channel", channel)
            .add("appVer", appVer)
            .add("platform", PLATFORM)
            .add("build", build)
            .build()

        val contentType = "application/json".toMediaTypeOrNull()
        // configKeys is set only when a version map is given; if toJson yields null, an empty body
        // is sent.
        val content = ConfigRequestBody().apply {
            configVersionMap?.let {
                this.configKeys = it
            }
        }.toJson()
        val body = RequestBody.create(contentType, content ?: "")

        val url = getDebugUrl("${CloudConfig.getRequestConfigHost()}/api/v2/grayscale/config", debug)?.build()
        // With no usable url, neither onSuccess nor onError is called.
        if (url == null) {
            logW("requestConfiguration: can not parse url")
            MethodTracer.o(72848)
            return
        }
        val request: Request = Request.Builder()
            .url(url)
            .headers(header)
            .post(body)
            .build()
        logD("remote url: $url")
        // Taken before enqueueing so costTime covers the whole network round trip.
        val startTime = System.currentTimeMillis()
        // Asynchronous: both callbacks below run on OkHttp's thread, not the caller's.
        getOkHttpClient().newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                MethodTracer.i(72762)
                statHttpResult(STATUS_CONNECT_FAIL, rCode = null, errMsg = e.message, costTime = System.currentTimeMillis() - startTime)
                callback.onError(e)
                MethodTracer.o(72762)
            }

            override fun onResponse(call: Call, response: Response) {
                MethodTracer.i(72763)
                // For a non-2xx status the body text becomes the error message in the stats, and
                // onError gets a RuntimeException with the status code.
                if (response.isSuccessful.not()) {
                    statHttpResult(response.code, rCode = null, errMsg = response.body?.string(), costTime = System.currentTimeMillis() - startTime)
                    callback.onError((RuntimeException("response not successful, status code = ${response.code}")))
                } else {
                    try {
                        // Since onSuccess runs inside this try, an exception thrown from it is
                        // also reported as STATUS_ILLEGAL_CONTENT and followed by onError.
                        val content = response.body?.string()
                        logI("remote response: $content")
                        val result: ConfigResult? = content.fromJson()
                        statHttpResult(
                            statusCode = response.code,
                            rCode = result?.rcode,
                            errMsg = result?.msg,
                            costTime = System.currentTimeMillis() - startTime
                        )
                        // result may be null when the body is empty, and it is still passed to
                        // onSuccess.
                        callback.onSuccess(result)
                        statModuleDetail(configVersionMap, result?.data)
                    } catch (e: Exception) {
                        statHttpResult(
                            statusCode = STATUS_ILLEGAL_CONTENT,
                            rCode = null,
                            errMsg = e.message,
                            costTime = System.currentTimeMillis() - startTime
                        )
                        callback.onError(e)
                    }
                }
                MethodTracer.o(72763)
            }
        })
        MethodTracer.o(72848)
    }
}
