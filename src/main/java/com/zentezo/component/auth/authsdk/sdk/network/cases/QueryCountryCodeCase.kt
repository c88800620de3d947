/*
 * Fetches the country-code list with a GET that carries device headers, and delivers either a list
 * of CountryCodeBean or a failure to the listener on the main thread through BaseCase's shared
 * handler. query builds and enqueues the request. A transport error reports -1 with the exception
 * message, and a non-200 status or an empty body reports the HTTP status and the raw body.
 * handleResponse expects an envelope whose code 0 carries data.items, an array of objects with
 * code and title fields.
 */
package com.zentezo.component.auth.authsdk.sdk.network.cases

import okhttp3.Headers.Companion.toHeaders
import android.content.Context
import com.zentezo.component.auth.authsdk.sdk.bean.CountryCodeBean
import com.zentezo.component.auth.authsdk.sdk.listener.QueryCountryCodeListener
import com.zentezo.component.auth.authsdk.sdk.network.HttpUtils
import com.zentezo.component.auth.base.utils.AuthHttpClient
import com.zentezo.component.auth.base.utils.AuthLogzUtil
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Headers
import okhttp3.Request
import okhttp3.Response
import org.json.JSONException
import org.json.JSONObject
import java.io.IOException

class QueryCountryCodeCase : BaseCase() {

    companion object {
        private val TAG = "QueryCountryCodeCase"
    }

    /**
     * 查询国家码列表
     */
    fun query(context: Context, deviceId: String, timeOut: Int, listener: QueryCountryCodeListener) {
        AuthLogzUtil.logD(TAG, "url=" + HttpUtils.HOST + "/api/phoneCountry/list")
        AuthLogzUtil.logD(TAG, "head=" + HttpUtils.getHead(context, deviceId))
        val request = Request.Builder()
                .url(HttpUtils.HOST + "/api/phoneCountry/list")
                .headers(HttpUtils.getHead(context, deviceId).toHeaders())
                .build()
        AuthHttpClient.newClient(timeOut.toLong())
                .newCall(request)
                .enqueue(object : Callback {
                    override fun onFailure(call: Call, e: IOException) {
                        // The listener is non-null here, so every outcome reaches it without a
                        // null check.
                        handle.post { listener.onQueryCountryCodeFailed(-1, e.message) }
                    }

                    override fun onResponse(call: Call, response: Response) {
                        val code = response.code
                        val result = response.body?.string()
                        if (code == 200 && !result.isNullOrEmpty()) {
                            handle.post { handleResponse(result, listener) }
                        } else {
                            handle.post { listener.onQueryCountryCodeFailed(code, result) }
                        }
                    }
                })
    }

    private fun handleResponse(result: String, listener: QueryCountryCodeListener) {
        try {
            val obj = JSONObject(result)
            val msg = obj.optString("msg")
            // Unlike the authorization case, a missing code defaults to 0; a body such as
            // {"msg":"x"} is therefore treated as success and then fails on the data lookup, which
            // reports a parse failure.
            val code = obj.optInt("code")
            when (code) {
                0 -> {
                    // If "data" or "items" is missing, this throws a JSONException, which
                    // the catch below reports as a parse failure.
                    val codes = obj.getJSONObject("data").getJSONArray("items")
                    // The list is presized to the array length, since exactly one bean is added
                    // per element.
                    val codeBeans = ArrayList<CountryCodeBean>(codes.length())
                    for (index in 0 until codes.length()){
                        val item = CountryCodeBean().apply {
                            // getJSONObject throws if an element is not an object, which aborts
                            // the whole list as a parse failure; a missing code or title becomes
                            // an empty string.
                            val json = codes.getJSONObject(index)
                            this.code = json.optString("code")
                            this.title = json.optString("title")
                        }
                        codeBeans.add(item)
                    }
                    listener.onQueryCountryCodeSuccess(codeBeans)
                }
                else -> {
                    // msg is an empty string when the envelope has no msg field.
                    listener.onQueryCountryCodeFailed(code, msg)
                }
            }
        } catch (e: JSONException) {
            AuthLogzUtil.logE(TAG, e)
            // The exception is only logged, and the listener receives a fixed message instead of
            // the exception text.
            listener.onQueryCountryCodeFailed(-1, "回应结果解析失败")
        }
    }

}
