/*
 * Sends a JSON description of the app, device and cache state to a configurable endpoint and hands
 * back the parsed cache configuration through callbacks. getHeaderJson builds the request body
 * from LZRushWeb.instance fields, its config entries and the stored lastModified value.
 * requestCacheConfig posts that body asynchronously on the caller's OkHttpClient. Each call ends
 * in one callback: onSuccess with an rcode and data, or onError with an HTTP status, an rcode and
 * a message. Both run on OkHttp's background callback thread.
 */
package com.dorvinia.cylavik.sdk.webview.cache.request

import com.google.gson.JsonObject
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken
import com.dorvinia.cylavik.sdk.webview.cache.H5CacheManager
import com.dorvinia.cylavik.sdk.webview.cache.LZRushWeb
import com.dorvinia.cylavik.sdk.webview.utils.LogUtils
import com.dorvinia.cylavik.sdk.webview.utils.WebViewGsonInstance
import java.io.IOException
import okhttp3.Call
import okhttp3.Callback
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response

/* -----------------------------------------------------------------------------------------------
 * status code
 * ----------------------------------------------------------------------------------------------- */
const val STATUS_UNKNOWN = -1

/* -----------------------------------------------------------------------------------------------
 * rcode code
 * ----------------------------------------------------------------------------------------------- */
const val RCODE_UNKNOWN = -1
/**
 * onError receives RCODE_UNKNOWN when a 2xx reply carries no usable body.
 */
const val RCODE_SUCCESS = 0
const val RCODE_NOT_MODIFIED = 1
const val RCODE_FAILURE = 2
const val RCODE_DISABLE_CACHE = 3

/* -----------------------------------------------------------------------------------------------
 * opcode
 * ----------------------------------------------------------------------------------------------- */
const val OPCODE_DELETE = 1

private const val PLATFORM_ANDROID = "android"

class CacheApi {

    /**
     * This is a var, so callers can point requests elsewhere; it is read each time
     * requestCacheConfig builds a request.
     */
    var url = "https://appconfig.example/api/resourceGroup/fetch"

    /**
     * A null deviceId or webUrl is sent as an empty string. A null lastModified, including when
     * cacheDataManager is absent, is written as JSON null.
     */
    private fun getHeaderJson(): JsonObject {
        val bizInfo = JsonObject()
        bizInfo.addProperty(
            "deviceId",
            LZRushWeb.instance.deviceId ?: ""
        )
        bizInfo.addProperty(
            "clientVersion",
            LZRushWeb.instance.webUrl ?: ""
        )
        bizInfo.addProperty(
            "componentVersion",
            "2.1.6"
        )
        bizInfo.addProperty("platform", "android")

        // Config entries are copied after the fixed keys. JsonObject.add replaces an existing
        // member, so a config key such as "platform" overrides the value set above.
        LZRushWeb.instance.config?.entrySet()?.forEach {
            bizInfo.add(it.key, it.value)
        }

        return JsonObject().apply {
            addProperty(
                "lastModified",
                H5CacheManager.cacheDataManager?.getLastModified()
            )
            addProperty("appId", LZRushWeb.instance.appId)
            addProperty("subAppId", LZRushWeb.instance.subAppId)
            add("bizInfo", bizInfo)
        }
    }

    /**
     * Returns at once; the outcome arrives later through one of the two callbacks.
     */
    fun requestCacheConfig(
        okHttpClient: OkHttpClient,
        onSuccess: (Int, ResponseCacheInfoBean.CacheInfoData) -> Unit,
        onError: (Int, Int, String) -> Unit
    ) {
        val request = Request.Builder()
            .url(url)
            .post(
                RequestBody.create(
                    "application/json;charset=UTF-8".toMediaTypeOrNull(), getHeaderJson().toString()
                )
            )
            .addHeader(
                "language", LZRushWeb.instance.extraInfo
            )
            .build()
        LogUtils.logInfoTagged("LZRushWeb", "request body = ${getHeaderJson()})")

        okHttpClient.newCall(request).enqueue(object : Callback {
            // Connection failures, timeouts and cancellations arrive here and are reported as HTTP
            // -1 and rcode -1, with the exception text as the message.
            override fun onFailure(call: Call, e: IOException) {
                onError(
                    -1, -1, "$e"
                )
            }

            override fun onResponse(call: Call, response: Response) {
                if (response.isSuccessful) {
                    // Reading the body can throw, for example on a dropped connection. The error
                    // is logged and treated as a missing body.
                    val responseBody = try {
                        response.body?.string()
                    } catch (throwable: Throwable) {
                        LogUtils.logThrowable(throwable)
                        null
                    }
                    // A missing, blank or unparsable body leaves any null, so it is reported
                    // through onError below.
                    var any = if (responseBody.isNullOrBlank()) {
                        null
                    } else {
                        try {
                            // The result is typed as Any, so the checks below cast it before
                            // reading rcode or data.
                            WebViewGsonInstance.getGson().fromJson<Any>(
                                responseBody, object : TypeToken<ResponseCacheInfoBean>() {}.type
                            )
                        } catch (jsonSyntaxException: JsonSyntaxException) {
                            LogUtils.logThrowable(jsonSyntaxException)
                            null
                        } catch (exception: Exception) {
                            LogUtils.logThrowable(exception)
                            null
                        }
                    }

                    // A non-zero rcode is reported with empty data
                    if (any as? ResponseCacheInfoBean != null && any.rcode != null && any.rcode != 0) {
                        onSuccess(
                            any.rcode ?: 0,
                            ResponseCacheInfoBean.CacheInfoData()
                        )
                        return
                    }

                    // A zero or absent rcode with data present counts as success, and a missing
                    // rcode is passed on as 0.
                    if (any as? ResponseCacheInfoBean != null && any.data != null) {
                        onSuccess(
                            any.rcode ?: 0, any.data!!
                        )
                        return
                    }
                    // Reached when parsing failed or the data is null. The HTTP code passed here
                    // is a 2xx value.
                    onError(response.code, RCODE_UNKNOWN, response.message)

                } else {
                    // Closing the response releases its connection before the error is reported
                    // with rcode -1.
                    response.close()
                    onError(response.code, -1, response.message)
                }
            }

        })
    }
}
