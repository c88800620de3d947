/*
 * Fetches a sampling configuration for the given device and app identifiers by POSTing JSON to the
 * RDS host, falling back to a copy cached in SharedPreferences. The public request entry sends the
 * main process to getFromApi and other processes to getFromCache. getFromApi builds its call
 * through getRequest and getRequestBody and runs it synchronously. It then hands the parsed data
 * to onResult and stores it under "RDS_v2"/"RDS_SAMPLE_CONFIG". A failed call goes back through
 * request with one fewer retry, and once retries run out it ends in getFromCache. Because the HTTP
 * call and the retry sleeps block the calling thread, callers should stay off the UI thread.
 */
package com.dorvinia.cylavik.rds.config.sample

import android.content.Context
import com.zentezo.component.basetool.common.ProcessUtil
import com.dorvinia.cylavik.rds.config.getOkHttpClient
import com.dorvinia.cylavik.rds.config.sample.data.GetSampleConfigResp
import com.dorvinia.cylavik.rds.delegate.RDSAgentDelegate
import com.dorvinia.cylavik.rds.util.d
import com.dorvinia.cylavik.rds.util.e
import com.dorvinia.cylavik.rds.util.getGson
import com.dorvinia.cylavik.rds.util.toJson
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject

internal class SampleConfigRequester {
    companion object {
        private const val TAG = "SampleConfigRequester"
    }

    private fun getFromApi(
        context: Context,
        deviceId: String,
        appKey: String,
        vercode: String,
        appId: String,
        onResult: (GetSampleConfigResp.RdsSampleConfig?) -> Unit,
        retryTimes: Int
    ) {
        // Anything thrown here, including the failed status check, becomes a failure and triggers
        // a retry. An empty or unparseable body still counts as success with a null result.
        val result = runCatching {
            val request = this.getRequest(deviceId, appKey, vercode, appId)
            val response = getOkHttpClient().newCall(request).execute()
            // The body is read before the status check so that error responses are logged too.
            val bodyString = response.body?.string().orEmpty()
            d(TAG, "sample config response body is $bodyString")
            check(response.isSuccessful) { "sample config request failed with code ${response.code}" }
            if (bodyString.isEmpty()) {
                null
            } else {
                // A parse error is turned into null rather than failing the outer block, so
                // malformed JSON is neither retried nor cached.
                runCatching {
                    getGson().fromJson(bodyString, GetSampleConfigResp::class.java)
                }.getOrNull()
            }
        }
        result.onSuccess {
            d(TAG, "sample config [resp]: $it")
            // The callback runs before the cache write, and a null data value leaves any earlier
            // cached config in place.
            onResult.invoke(it?.data)
            val sharedPreferences = context.getSharedPreferences("RDS_v2", Context.MODE_PRIVATE)
            if (it?.data != null) {
                sharedPreferences.edit().putString("RDS_SAMPLE_CONFIG", toJson(it?.data)).apply()
            }
        }
        result.onFailure {
            e(TAG, "failed request sample config", it)
            // With the default retryTimes of 3, a main process that keeps failing makes four
            // attempts with 5 s sleeps between them (15 s in all), then reads the cache with
            // retryTimes 0.
            if (retryTimes > 0) {
                Thread.sleep(5000)
                request(context,deviceId, appKey, vercode, appId, retryTimes - 1, onResult)
            } else {
                getFromCache(context, deviceId, appKey, vercode, appId, onResult, retryTimes)
            }
        }
    }

    private fun getFromCache(
        context: Context,
        deviceId: String,
        appKey: String,
        vercode: String,
        appId: String,
        onResult: (GetSampleConfigResp.RdsSampleConfig?) -> Unit,
        retryTimes: Int
    ){
        val sharedPreferences = context.getSharedPreferences("RDS_v2", Context.MODE_PRIVATE)
        val response = sharedPreferences.getString("RDS_SAMPLE_CONFIG", "")

        // An empty cache with retries left goes to the network even outside the main process. With
        // retryTimes 0, an empty cache yields null.
        if (response.isNullOrEmpty() && retryTimes > 0) {
            this.getFromApi(context,deviceId, appKey, vercode, appId, onResult, retryTimes)
            return
        }else if(response == ""){
            onResult.invoke(null)
            return
        }

        // The cache holds only the inner RdsSampleConfig, so it is parsed as that type rather than
        // as the full response. A parse error yields null.
        val result = runCatching {
            getGson().fromJson(response, GetSampleConfigResp.RdsSampleConfig::class.java)
        }
        onResult.invoke(result.getOrNull())
    }

    private fun getRequest(
        deviceId: String,
        appKey: String,
        vercode: String,
        appId: String
    ): Request {
        val request = Request.Builder().run {
            // The host is read from the delegate on every request, so a change to the environment
            // config applies to the next call.
            val host = RDSAgentDelegate.instance.rdsEnvConfig.host
            url("$host/rds/get_sample_config")
            val mediaType = "application/json;charset=UTF-8".toMediaTypeOrNull()
            val requestBody = getRequestBody(deviceId, appKey, vercode, appId)
            method("POST", requestBody.toRequestBody(mediaType))
            build()
        }
        return request
    }

    private fun getRequestBody(
        deviceId: String,
        appKey: String,
        vercode: String,
        appId: String
    ): ByteArray {
        val json = JSONObject().apply {
            put("deviceId", deviceId)
            put("appKey", appKey)
            put("vercode", vercode)
            put("appId", appId)
        }.toString()
        d(TAG, "sample config [req] body: $json")
        return json.toByteArray()
    }

    /**
     * 主进程从服务端获取采样配置，其他进程读取本地缓存
     */
    fun request(
        context:Context,
        deviceId: String,
        appKey: String,
        vercode: String,
        appId: String,
        retryTimes: Int = 3,
        onResult: (GetSampleConfigResp.RdsSampleConfig?) -> Unit
    ) {
        if(ProcessUtil.isInMainProcess(context)){
            this.getFromApi(context, deviceId, appKey, vercode, appId, onResult, retryTimes)
        }else{
            this.getFromCache(context, deviceId, appKey, vercode, appId, onResult, retryTimes)
        }
    }
}
