/*
 * Sends an authorization POST with a JSON body and device headers, then reports the outcome to an
 * optional listener on the main thread. authorizeAccount builds the request and enqueues it on a
 * client whose timeout the caller gives; the OkHttp callbacks run on a background thread and pass
 * every outcome to the shared main-looper handler from BaseCase. A transport failure reports -1
 * and the exception message, and a non-200 status or an empty body reports the HTTP status and the
 * raw body. Otherwise handleResponse parses the JSON envelope, where code 0 means success.
 */
package com.zentezo.component.auth.authsdk.sdk.network.cases

import okhttp3.Headers.Companion.toHeaders
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import android.content.Context
import android.text.TextUtils
import com.zentezo.component.auth.authsdk.sdk.bean.AuthorizeInfoBean
import com.zentezo.component.auth.authsdk.sdk.listener.OnLZAuthAccountListener
import com.zentezo.component.auth.authsdk.sdk.network.HttpUtils
import com.zentezo.component.auth.authsdk.sdk.network.RawBodyFactory
import com.zentezo.component.auth.base.utils.AuthHttpClient
import com.zentezo.component.auth.base.utils.AuthLogzUtil
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Headers
import okhttp3.MediaType
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response
import org.json.JSONException
import org.json.JSONObject
import java.io.IOException

class AuthorizeCase : BaseCase() {

    companion object {
        private val TAG = "AuthorizeCase"
    }

    fun authorizeAccount(
        context: Context,
        deviceId: String,
        timeOut: Int,
        info: AuthorizeInfoBean?,
        listener: OnLZAuthAccountListener?
    ) {
        AuthLogzUtil.logD(
            TAG, "head = "
                    + HttpUtils.getHead(context, deviceId)
                    + "，timeOut=" + timeOut
        )
        AuthLogzUtil.logD(TAG, "url = " + HttpUtils.HOST + "/api/account/authentication")
        val request =
            Request.Builder().url(HttpUtils.HOST + "/api/account/authentication")
                .post(
                    RequestBody.create(
                        "application/json;charset=UTF-8".toMediaTypeOrNull(),
                        RawBodyFactory.getAuthorizeBody(info)
                    )
                )
                .headers(HttpUtils.getHead(context, deviceId).toHeaders())
                .build()
        AuthHttpClient.newClient(timeOut.toLong())
            .newCall(request)
            .enqueue(object : Callback {
                override fun onFailure(call: Call, e: IOException) {
                    handle.post {
                        listener?.onError(
                            -1,
                            e.message
                        )
                    }
                }

                override fun onResponse(call: Call, response: Response) {
                    val code = response.code
                    // body?.string() reads the whole body once; a null body takes the error
                    // branch.
                    val result = response.body?.string()
                    // For example, status 200 with an empty body goes to onError(200, "") rather
                    // than to parsing.
                    if (code == 200 && !result.isNullOrEmpty()) {
                        handle.post { handleResponse(result, listener, info) }
                    } else {
                        handle.post { listener?.onError(code, result) }
                    }
                }
            })
    }

    private fun handleResponse(
        result: String,
        listener: OnLZAuthAccountListener?,
        info: AuthorizeInfoBean?
    ) {
        // With no listener nothing is parsed or logged, because every parse outcome is delivered
        // only to the listener.
        listener ?: return
        // msg starts as the raw body and is replaced only by a non-empty msg field, so an error
        // always carries some text.
        var msg = result
        AuthLogzUtil.logD(
            TAG, "LZAccountKit authAccount onSuccess() "
                    + " result=" + result
        )
        try {
            val obj = JSONObject(result)
            val msgRet = obj.optString("msg")
            if (!TextUtils.isEmpty(msgRet)) {
                msg = msgRet
            }
            // A missing or non-numeric code falls back to -1 and is reported as an error; for
            // example, {"msg":"x"} gives onError(-1, "x").
            val code = obj.optInt("code", -1)
            when (code) {
                0 -> {
                    // data is passed as a string, or an empty string if it is absent, together
                    // with the caller's info.
                    listener.onSuccess(obj.optString("data"), info)
                }
                else -> {
                    listener.onError(code, msg)
                }
            }
        } catch (e: JSONException) {
            AuthLogzUtil.logE(TAG, e)
            // Only the JSONObject constructor can throw here, so this branch means the body is not
            // a JSON object.
            listener.onError(-1, "结果解析失败：" + e.message)
        }
    }
}
