/*
 * Finds the server URLs an app should use for request-response, push and upload traffic by asking
 * a dispatch service and caching its answer per appId. The URL getters read the cache and, only on
 * the first lookup for an appId, start a request in the background. requestDispatchCenter checks
 * the enable flag, a cool-down window and the device id. It then posts a body built from the app's
 * excluded URLs to each configured domain in turn, until one answer parses. parseResponse turns
 * that JSON into a RespResources, which is cached only when its code is 0.
 */
package com.zentezo.itnet.dispatchcenter

import android.net.NetworkCapabilities
import android.os.Build

import androidx.annotation.RequiresApi

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.zentezo.itnet.configure.ConfigCenter
import com.zentezo.itnet.dispatchcenter.cache.DispatchCenterCache
import com.zentezo.itnet.dispatchcenter.cache.DispatchUrlCache
import com.zentezo.itnet.dispatchcenter.cache.IDispatchCenterCache
import com.zentezo.itnet.dispatchcenter.model.RespResources
import com.dorvinia.cylavik.weaknetwork.stn.RequestExtend
import com.dorvinia.socket.network.http.HttpsUtils
import com.dorvinia.socket.network.http.ShortLinkOtherException
import com.dorvinia.socket.network.http.ShortLinkRequestException
import com.dorvinia.socket.network.http.ShortLinkResponseException
import com.dorvinia.socket.network.http.ShortLinkTimeoutException
import com.dorvinia.socket.network.receiver.NetStatusListener
import com.dorvinia.socket.network.receiver.NetStatusManager
import com.dorvinia.socket.network.receiver.NetType
import com.dorvinia.socket.network.util.LogUtils
import com.dorvinia.socket.network.util.NetUtil
import com.dorvinia.socket.network.util.NetWorkUtils
import com.dorvinia.socket.network.util.RDStatUtils

import dispatchconfig.DispatchConfig

import java.util.concurrent.ConcurrentLinkedQueue

import kotlin.LazyThreadSafetyMode

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers

import org.json.JSONArray
import org.json.JSONObject

import transaction.TransactionIdGenerator

class DispatchCenterMgr private constructor() {

    companion object {
        /**
         * Built on first access under a lock, so all callers share one manager and with it one
         * cache, one cool-down state and one set of requested appIds.
         */
        private val instanceLazy: Lazy<DispatchCenterMgr> = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            DispatchCenterMgr()
        }
        val instance: DispatchCenterMgr
            get() = instanceLazy.value
    }
    private val TAG = "ITNET_DISPATCH.DispatchCenterMgr"

    /**
     * Number of dispatch attempts since the last parsed answer; it picks the cool-down length
     * through CoolDownPolicy.
     */
    @Volatile
    private var requestCount: Int = 0

    /**
     * Time of the last attempt in epoch milliseconds; 0 means no cool-down is in force, because
     * the current time minus 0 is always large.
     */
    @Volatile
    private var lastRequestTime: Long = 0

    /**
     * Holds the last answer with code 0 for each appId; the getters read it and
     * requestDispatchCenter writes it.
     */
    @Volatile
    private var cache: IDispatchCenterCache = DispatchCenterCache()
    val resourcePath = "/v3/getResource"

    /**
     * AppIds already offered for a request. Only the first lookup for an appId triggers a request
     * from the getters; later lookups just read the cache.
     */
    private var requestedAppIds = ConcurrentLinkedQueue<String>()

    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    private fun addNetListener() {
        NetUtil.logger.log(3, TAG, "addNetListener!!!!!!!!!!!!!!")
        // Only onAvailable acts. When the new network's name is "unknown", entries cached under
        // that name are dropped so they are not served for the new network.
        NetStatusManager.addListener(object : NetStatusListener {
            override fun onAvailable(type: NetType) {
                LogUtils.debug(TAG, "onAvailable()  netName=${NetWorkUtils.getNetName()}")
                if (NetWorkUtils.getNetName() == "unknown") {
                    LogUtils.debug(TAG, "addNetListener() cleanUnknownCache , netName=${NetWorkUtils.getNetName()}")
                    cache.cleanUnknownCache()
                }
            }

            override fun onCapabilitiesChanged(capabilities: NetworkCapabilities) {
                super.onCapabilitiesChanged(capabilities)
            }

            override fun onLost() {
            }
        })
    }

    /**
     * 构建实际的请求
     */
    fun buildRequestBody(appId: String): JSONObject {
        // The expect part is fixed. Each exclude list comes from DispatchUrlCache for this appId,
        // and a null list leaves its key out. For example, with no cached push URLs, exclude.push
        // is the empty object {}.
        val requestBody = JSONObject()
        val expect = JSONObject()
        expect.put("req-resp", JSONArray("""["http", "ws"]"""))
        expect.put("push", JSONArray("""["ws"]"""))
        expect.put("upload", JSONArray("""["http"]"""))
        val exclude = JSONObject()
        val excludeRequestResponse = JSONObject()
        DispatchUrlCache.getReqRespHttpUrls(appId)?.let {
            val httpArray = it.toTypedArray()
            excludeRequestResponse.put("http", JSONArray(httpArray))
        }
        DispatchUrlCache.getReqRespWsUrls(appId)?.let {
            val wsArray = it.toTypedArray()
            excludeRequestResponse.put("ws", JSONArray(wsArray))
        }
        exclude.put("req-resp", excludeRequestResponse)
        val excludePush = JSONObject()
        DispatchUrlCache.getPushWsUrls(appId)?.let {
            val wsArray = it.toTypedArray()
            excludePush.put("ws", JSONArray(wsArray))
        }
        exclude.put("push", excludePush)
        val excludeUpload = JSONObject()
        DispatchUrlCache.getUploadHttpUrls(appId)?.let {
            val httpArray = it.toTypedArray()
            excludeUpload.put("http", JSONArray(httpArray))
        }
        exclude.put("upload", excludeUpload)
        requestBody.put("expect", expect)
        requestBody.put("exclude", exclude)
        return requestBody
    }

    /**
     * 解析请求调度的响应结果
     */
    fun parseResponse(byteArray: ByteArray): RespResources {
        // Every list in the result starts as whatever RespResources creates, and entries are only
        // appended. So a missing or non-object data field gives empty lists, and a missing code or
        // msg keeps the default.
        val resources = RespResources()
        try {
            // Any parse or type error is logged and rethrown, so the caller never gets a partly
            // filled object.
            val json = JsonParser().parse(String(byteArray, 0, byteArray.size, Charsets.UTF_8))
            val respBody = json.asJsonObject
            LogUtils.info(TAG, " respBody:$respBody")
            val code = respBody.get("code")
            if (code != null) {
                resources.code = code.asInt
            }

            val msg = respBody.get("msg")
            if (msg != null) {
                resources.msg = msg.asString
            }

            val data = respBody.get("data")
            // The is-check also filters out JSON null, which Gson returns as JsonNull rather than
            // Kotlin null.
            if (data != null && data is JsonObject) {
                val reqResp = data.getAsJsonObject("req-resp")
                if (reqResp != null) {
                    val http = reqResp.getAsJsonArray("http")
                    if (http != null) {
                        // HTTP and WS request-response URLs go into one list, HTTP first. For
                        // example, http ["a"] and ws ["b"] give reqResp ["a", "b"].
                        for (jsonElement in http) {
                            resources.data.reqResp.add(jsonElement.asString)
                        }
                    }
                    val ws = reqResp.getAsJsonArray("ws")
                    if (ws != null) {
                        for (jsonElement in ws) {
                            resources.data.reqResp.add(jsonElement.asString)
                        }
                    }
                }
                val push = data.getAsJsonObject("push")
                if (push != null) {
                    val ws = push.getAsJsonArray("ws")
                    if (ws != null) {
                        for (jsonElement in ws) {
                            resources.data.push.add(jsonElement.asString)
                        }
                    }
                }
                val upload = data.getAsJsonObject("upload")
                if (upload != null) {
                    // Upload URLs are read from the "http" array, matching the upload kind asked
                    // for in buildRequestBody.
                    val ws = upload.getAsJsonArray("http")
                    if (ws != null) {
                        for (jsonElement in ws) {
                            resources.data.upload.add(jsonElement.asString)
                        }
                    }
                }
            }
        } catch (e: Exception) {
            LogUtils.error(TAG, e)
            throw e
        }
        return resources
    }

    /**
     * 获取push的连接
     */
    fun getPushUrls(appId: String): MutableList<String> {
        // When dispatch is off, an empty list is returned and no request is made.
        if (!DispatchConfig.isEnable()) {
            LogUtils.debug(TAG, "getPushUrls() dispatchCenter is not enable. appId=$appId")
            return ArrayList()
        }
        // Cached answer for the appId, if any. It is read before any request is started, so the
        // first call always sees the cache as it was.
        var urls = cache.getResources(appId)?.data?.push
        if (!requestedAppIds.contains(appId)) {
            requestedAppIds.offer(appId)
            NetUtil.logger.log(3, TAG, "requestDispatchCenter first time")
            requestDispatchCenter(appId)
            // The request has already counted this attempt before returning, so zeroing here keeps
            // the next cool-down check at step 0 for this first-time request.
            requestCount = 0
        }
        LogUtils.debug(TAG, "getPushUrls() dispatchCenter urls=$urls")
        if (urls == null) {
            urls = ArrayList()
        }
        return urls
    }

    /**
     * 获取upload的连接
     */
    fun getUploadUrls(appId: String): MutableList<String> {
        if (!DispatchConfig.isEnable()) {
            LogUtils.debug(TAG, "getUploadUrls() dispatchCenter is not enable. appId=$appId")
            return ArrayList()
        }
        var urls = cache.getResources(appId)?.data?.upload
        if (!requestedAppIds.contains(appId)) {
            requestedAppIds.offer(appId)
            NetUtil.logger.log(3, TAG, "requestDispatchCenter first time")
            requestDispatchCenter(appId)
            requestCount = 0
        }
        LogUtils.debug(TAG, "getUploadUrls() dispatchCenter urls=$urls")
        if (urls == null) {
            urls = ArrayList()
        }
        return urls
    }

    /**
     * 获取请求的连接
     */
    fun getUrls(appId: String): List<String>? {
        if (!DispatchConfig.isEnable()) {
            LogUtils.debug(TAG, "getUrls() dispatchCenter is not enable. appId=$appId")
            // With dispatch off, only the app configured in ConfigCenter gets the default URLs;
            // any other appId gets null.
            return if (ConfigCenter.getConfigBean().getAppId().toString() == appId) {
                DispatchConfig.getDefaultUrls()
            } else {
                null
            }
        }
        var urls: List<String>? = cache.getResources(appId)?.data?.reqResp
        // Falls back to the defaults only for the configured app, and also when the cached list is
        // empty. Other apps get an empty list, never null, once dispatch is on.
        if (urls.isNullOrEmpty() && ConfigCenter.getConfigBean().getAppId().toString() == appId) {
            LogUtils.debug(TAG, "getUrls() dispatchCenter cache is empty.")
            urls = DispatchConfig.getDefaultUrls()
        }
        if (!requestedAppIds.contains(appId)) {
            requestedAppIds.offer(appId)
            NetUtil.logger.log(3, TAG, "requestDispatchCenter first time")
            requestDispatchCenter(appId)
            requestCount = 0
        }
        LogUtils.debug(TAG, "getUrls() dispatchCenter urls=$urls")
        if (urls == null) {
            urls = ArrayList()
        }
        return urls
    }

    /**
     * 去请求调度中心
     */
    @Synchronized
    fun requestDispatchCenter(appId: String) {
        // The lock covers only the checks and the counter updates. The HTTP calls run later in an
        // IO coroutine, so the lock is released before any domain is tried.
        LogUtils.info(TAG, "requestDispatchCenter() enable:${DispatchConfig.isEnable()}, appId=$appId")
        // Codes -2 and -4 set on the early paths are only logged. Callers get no result from this
        // method.
        var resources = RespResources()
        if (!DispatchConfig.isEnable()) {
            resources.code = -2
            resources.msg = "dispatch center not enable"
            LogUtils.info(TAG, "requestDispatchCenter() " +
                    "return code:${resources.code},msg:${resources.msg}")
            return
        }
        // 防止请求过于频繁
        if (System.currentTimeMillis() - lastRequestTime < CoolDownPolicy.getCoolDownTime(requestCount)) {
            resources.code = -4
            resources.msg = "dispatch center is cool down time"
            LogUtils.info(TAG, "requestDispatchCenter() " +
                    "return code:${resources.code},msg:${resources.msg}")
            return
        }

        val deviceId = ConfigCenter.getConfigBean().getDeviceId()
        if (deviceId.isNullOrBlank()) {
            LogUtils.error(TAG, "requestDispatchCenter error: deviceId is NULL")
            return
        }

        // Counted and timestamped before the request is sent, so a second call during the request
        // is held back by the cool-down.
        requestCount++
        lastRequestTime = System.currentTimeMillis()
        // One transaction id is shared by the stat events of every domain tried in this attempt.
        var transactionId = TransactionIdGenerator.generate()

        val headers = mutableMapOf<String, String>()
        headers["device-id"] = deviceId
        headers["app-id"] = appId
        headers["itnet-sdk-version"] = "5.7.3"
        headers["platform"] = "android"

        // The body is built once from the exclude cache. The later buildRequestBody calls only
        // feed logs and stats, and they are rebuilt from the cache each time.
        CoroutineScope(Dispatchers.IO).launch {
            val body = buildRequestBody(appId).toString().toByteArray(Charsets.UTF_8)
            run success@{
                // Domains are tried in config order. A null config or domain list skips the loop,
                // so nothing is sent or cached.
                ConfigCenter.getConfigBean().getDispatchConfig()?.getDomains()?.forEachIndexed { index, domain ->
                    LogUtils.info(TAG, "--------> 请求调度服务第${index + 1}个域名 开始 url:${domain}${resourcePath}")
                    try {
                        LogUtils.info(TAG, "全量已排除的短连接资源:${buildRequestBody(appId).getJSONObject("exclude")}," +
                                "请求head内容$headers，请求的body内容,排除的短连接资源最多只取最近4个:${buildRequestBody(appId)}")
                        var extend = RequestExtend()
                        extend.requestType = "DISPATCH"
                        // A null response fails the !! check and ends up in the generic Exception
                        // branch, which sets code -3.
                        var response = HttpsUtils.postForJson(
                                "${domain}${resourcePath}",
                                body,
                                headers,
                                extend
                        )!!
                        // Any answer that parses counts as success and stops the loop, even if its
                        // code is not 0. Only code 0 replaces the cached resources.
                        resources = parseResponse(response)
                        if (resources.code == 0) {
                            cache.save(resources, appId)
                        }
                        RDStatUtils.postEventDispatchCenterRequest(
                                transactionId,
                                domain,
                                1,
                                "5.7.3",
                                """["req-resp", "push"]""",
                                buildRequestBody(appId).getJSONObject("exclude").toString(),
                                resources.code,
                                resources.msg,
                                """["req-resp", "push"]""",
                                resources.data.reqResp.toString(),
                                Gson().toJson(resources.data.push))
                        //请求成功后清理
                        requestCount = 0
                        // Clearing both counters after a parsed answer lets the next request go
                        // out right away.
                        lastRequestTime = 0
                        LogUtils.info(TAG, "--------> 请求调度服务第${index + 1}个域名结束 成功")
                        // Returns from the labelled run block, which ends the inlined
                        // forEachIndexed. The later domains are then not tried.
                        return@success
                    } catch (e: ShortLinkTimeoutException) {
                        // Each short-link exception carries its own code, which is stored with the
                        // message for the failure stat. The failure stat is then posted and the
                        // loop moves to the next domain.
                        resources.code = e.code
                        resources.msg = e.message
                    } catch (e: ShortLinkRequestException) {
                        resources.code = e.code
                        resources.msg = e.message
                    } catch (e: ShortLinkResponseException) {
                        resources.code = e.code
                        resources.msg = e.message
                    } catch (e: ShortLinkOtherException) {
                        resources.code = e.code
                        resources.msg = e.message
                    } catch (e: Exception) {
                        // Any other error, including a parse error rethrown by parseResponse, is
                        // reported with code -3.
                        resources.code = -3
                        resources.msg = e.message.toString()
                    }
                    // Posted once per failed domain with status 0. For example, with domains A and
                    // B, a timeout on A posts one failure event before B is tried.
                    RDStatUtils.postEventDispatchCenterRequest(
                            transactionId,
                            domain,
                            0,
                            "5.7.3",
                            "req-resp",
                            buildRequestBody(appId).getJSONObject("exclude").toString(),
                            resources.code,
                            resources.msg,
                            "",
                            "",
                            "")
                    LogUtils.info(TAG, "--------> 请求调度服务第${index + 1}个域名结束 失败  code:${resources.code}，msg:${resources.msg}")
                }
            }
        }
        LogUtils.info(TAG, "--------> 请求调度服务所有域名结束 全部失败}")
    }
}
