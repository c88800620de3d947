/*
 * Asks the server's /api/verifyCode/send endpoint to send an identity code to params.sendTo,
 * either as plain JSON or as a payload encrypted through a MushRoom instance. Both send paths
 * build the same JSON body with getSendIdentifyCodeBody, add headers from HttpUtils.getHead and
 * enqueue the call on a new OkHttp client whose timeout comes from the params. Listener results
 * from the OkHttp callbacks are posted through the handle inherited from BaseCase. A nonzero
 * server code becomes a failure whose message is the server's msg or, when that is empty, a
 * localized string from getMsgByCode.
 */
package com.zentezo.component.auth.authsdk.sdk.network.cases

import android.content.Context
import android.text.TextUtils

import com.zentezo.component.auth.authsdk.R
import com.zentezo.component.auth.authsdk.sdk.bean.SendIdentityParams
import com.zentezo.component.auth.authsdk.sdk.listener.SendIdentifyCodeListener
import com.zentezo.component.auth.authsdk.sdk.network.HttpUtils
import com.zentezo.component.auth.base.utils.AuthHttpClient
import com.zentezo.component.auth.base.utils.AuthLogzUtil
import com.zentezo.component.auth.base.utils.JsonUtils
import com.zentezo.component.mushroom.MushRoom
import com.zentezo.component.tekiapm.tracer.block.MethodTracer

import java.io.IOException

import okhttp3.Callback
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

import org.json.JSONException
import org.json.JSONObject

/**
 * 请求验证码
 */
class SendIdentityCodeCase : BaseCase() {
    companion object {
        private val TAG = "SendIdentityCodeCase"
        /**
         * A new client is built on every send, so each request uses the timeout of its own params.
         * The tracer exit runs inside apply, after the client exists and before it is returned.
         */
        private fun getOkHttpClient(timeOut: Long): OkHttpClient {
            MethodTracer.i(101655)
            return AuthHttpClient.newClient(timeOut).apply {
                MethodTracer.o(101655)
            }
        }
    }

    /**
     * Maps a server error code to a localized message and is used only when the response's msg is
     * empty. Codes without a case fall to the time-out string: for example, code 1 or 7 both give
     * component_oauth_err_msg_time_out.
     */
    private fun getMsgByCode(context: Context, code: Int): String {
        MethodTracer.i(101784)
        val msg = when (code) {
            0 -> {
                context.getString(R.string.component_oauth_send_identifying_code_success)
            }

            2 -> {
                context.getString(R.string.component_oauth_err_msg_invalid_phone)
            }

            3 -> {
                context.getString(R.string.component_oauth_err_msg_phone_out_limit)
            }

            4 -> {
                context.getString(R.string.component_oauth_err_msg_device_out_limit)
            }

            5 -> {
                context.getString(R.string.component_oauth_err_msg_phone_out_limit_today)
            }

            6 -> {
                context.getString(R.string.component_oauth_err_msg_phone_out_limit_hour)
            }
            else -> {
                context.getString(R.string.component_oauth_err_msg_time_out)
            }
        }
        MethodTracer.o(101784)
        return msg
    }

    /**
     * sendTo and sendType are always written. lang, smsTemplateId and sceneType are written only
     * when non-empty, and smId only when non-null, so the server never receives those keys with
     * blank values.
     */
    private fun getSendIdentifyCodeBody(params: SendIdentityParams): JSONObject {
        MethodTracer.i(101781)
        val jsonObject = JSONObject()
        try {
            jsonObject.put("sendTo", params.sendTo)
            if (!TextUtils.isEmpty(params.lang)) {
                jsonObject.put("lang", params.lang)
            }
            if (!TextUtils.isEmpty(params.smsTemplateId)) {
                jsonObject.put("smsTemplateId", params.smsTemplateId)
            }
            if (params.smId != null) {
                jsonObject.put("smId", params.smId)
            }
            if (!TextUtils.isEmpty(params.sceneType)) {
                jsonObject.put("sceneType", params.sceneType)
            }
            jsonObject.put("sendType", params.sendType)
        } catch (e: JSONException) {
            AuthLogzUtil.logE(e)
        }
        // gtCaptcha4 is parsed as a JSON string, and its four fields are copied to the top level
        // of the body rather than nested. JSONObject.get throws on a missing key, and the catch
        // keeps what was already put: if pass_token is absent, lot_number stays in the body and
        // the other three fields are left out.
        try {
            val gt4GeeTestJson = params.gtCaptcha4
            if (gt4GeeTestJson != null) {
                val geetest = JSONObject(gt4GeeTestJson)
                jsonObject.put("lot_number", geetest.get("lot_number"))
                jsonObject.put(
                    "pass_token",
                    geetest.get("pass_token")
                )
                jsonObject.put(
                    "gen_time",
                    geetest.get("gen_time")
                )
                jsonObject.put(
                    "captcha_output",
                    geetest.get("captcha_output")
                )
            }
        } catch (e: Exception) {
            AuthLogzUtil.logE(e)
        }
        val json = jsonObject
        MethodTracer.o(101781)
        return json
    }

    /**
     * 发送请求
     */
    fun sendNotEncrypt(
        context: Context,
        params: SendIdentityParams,
        listener: SendIdentifyCodeListener
    ): Unit {
        // Each MethodTracer.i in this class is paired with an o of the same id, and every early
        // return calls o before it returns.
        MethodTracer.i(101783)
        val url = HttpUtils.HOST + "/api/verifyCode/send"
        val headers = HttpUtils.getHead(context, params.deviceId)
        val jsonObject = getSendIdentifyCodeBody(params)
        val request = Request.Builder()
            .url(url)
            .post(jsonObject.toString().toByteArray().toRequestBody("application/json;charset=UTF-8".toMediaTypeOrNull()))
            .apply {
                // header() replaces any earlier value for the same name, so each key from getHead
                // ends up with a single value.
                headers.entries.forEach {
                    header(it.key, it.value)
                }
            }
        AuthLogzUtil.logD(TAG, "url=$url, head = $headers, body:${JsonUtils.toJson(jsonObject)}")
        getOkHttpClient(params.timeOut.toLong()).newCall(
            request.build()
        ).enqueue(object : Callback {

            override fun onFailure(call: okhttp3.Call, e: IOException) {
                MethodTracer.i(101665)
                val errorMsg = "SendIdentityCode onFailure:${e.message}"
                AuthLogzUtil.logE(TAG, errorMsg)
                handle.post {
                    MethodTracer.i(101667)
                    // Transport failures report -1 because no HTTP status exists.
                    listener.onSendIdentifyCodeFailed(-1, errorMsg)
                    MethodTracer.o(101667)
                }
                MethodTracer.o(101665)
            }

            override fun onResponse(call: okhttp3.Call, response: okhttp3.Response) {
                MethodTracer.i(101666)
                // responseCode starts at -1 so that an exception thrown before the status is read
                // still reports a code.
                var responseCode = -1
                var msg: String? = null
                try {
                    responseCode = response.code
                    var responseContent: ByteArray? = response.body?.bytes()
                    if (responseCode == 200) {
                        // A null body makes !! throw, and the catch below reports the failure with
                        // code 200.
                        val responseObj = JSONObject(String(responseContent!!))
                        val responseMessage = responseObj.optString("msg").takeIf { it.isNotEmpty() }
                        val errCode = responseObj.optInt("code")
                        if (errCode == 0) {
                            AuthLogzUtil.logD(TAG, "SendIdentityCode onSuccess()")
                            handle.post {
                                MethodTracer.i(101668)
                                listener.onSendIdentifyCodeSuccess(params.sendTo)
                                MethodTracer.o(101668)
                            }
                            MethodTracer.o(101666)
                            return
                        } else {
                            // The server's code replaces the HTTP status, so the listener receives
                            // it. For example, a body of {"code":3,"msg":""} gives code 3 with the
                            // phone_out_limit string.
                            responseCode = errCode
                            msg = "SendIdentityCode failed code=$responseCode,msg=${responseMessage ?: getMsgByCode(
                                context,
                                responseCode
                            )}"
                        }
                    }
                    // For a non-200 status, msg is still null here, and the listener receives the
                    // HTTP status with a null message.
                    AuthLogzUtil.logE(TAG, msg)
                    handle.post {
                        MethodTracer.i(101669)
                        listener.onSendIdentifyCodeFailed(responseCode, msg)
                        MethodTracer.o(101669)
                    }
                } catch (e: Exception) {
                    // Parse errors and any other exceptions end up here, with whatever
                    // responseCode was set last.
                    e.printStackTrace()
                    msg = "SendIdentityCode Exception:code=$responseCode,${e.message}"
                    AuthLogzUtil.logE(TAG, msg)
                    handle.post {
                        MethodTracer.i(101670)
                        listener.onSendIdentifyCodeFailed(responseCode, msg)
                        MethodTracer.o(101670)
                    }
                }
                MethodTracer.o(101666)
            }

        })
        MethodTracer.o(101783)
    }

    fun sendWithEncrypt(
        context: Context,
        mushRoom: MushRoom,
        params: SendIdentityParams,
        listener: SendIdentifyCodeListener
    ) {
        MethodTracer.i(101782)
        val url = HttpUtils.HOST + "/api/verifyCode/send"
        val headers = HttpUtils.getHead(context, params.deviceId)
        val jsonObject = getSendIdentifyCodeBody(params)
        // The serialized JSON is passed to encryptData, and the request uses the bean it returns.
        // A nonzero bean code stops the send before any network call.
        val encryptBean = mushRoom.encryptData(jsonObject.toString().toByteArray(), 2)
        if (encryptBean.code != 0) {
            val errorMsg = "SendIdentityCode onError:${encryptBean.errMsg}"
            AuthLogzUtil.logE(TAG, errorMsg)
            // This failure is reported directly on the calling thread, not posted through handle
            // like the callback results.
            listener.onSendIdentifyCodeFailed(-1,errorMsg)
            MethodTracer.o(101782)
            return
        }
        // Headers from the encryption result are added after getHead's, so they replace any
        // entries with the same names.
        headers.putAll(encryptBean.commonHeader)
        val request = Request.Builder()
            .url(url)
            .post(encryptBean.encryptedData!!.toRequestBody("application/json;charset=UTF-8".toMediaTypeOrNull()))
            .apply {
                headers.entries.forEach {
                    header(it.key, it.value)
                }
            }
        // The log shows the plaintext JSON, not the encrypted bytes that are actually sent.
        AuthLogzUtil.logD(TAG, "url=$url, head = $headers, body:${JsonUtils.toJson(jsonObject)}")
        getOkHttpClient(params.timeOut.toLong()).newCall(
            request.build()
        ).enqueue(object : Callback {

            override fun onFailure(call: okhttp3.Call, e: IOException) {
                MethodTracer.i(101703)
                val msg = "SendIdentityCode onFailure:${e.message}"
                AuthLogzUtil.logE(TAG, msg)
                handle.post {
                    MethodTracer.i(101705)
                    listener.onSendIdentifyCodeFailed(-1, msg)
                    MethodTracer.o(101705)
                }
                MethodTracer.o(101703)
            }

            override fun onResponse(call: okhttp3.Call, response: okhttp3.Response) {
                MethodTracer.i(101704)
                var responseCode = -1
                var msg: String? = null
                try {
                    responseCode = response.code
                    var responseContent: ByteArray? = response.body?.bytes()
                    if (responseCode == 200) {
                        // The raw bytes and the response are passed to decodeData. Its code then
                        // becomes responseCode, so a decode failure reaches the listener with the
                        // decoder's code rather than 200.
                        val decodeBean=mushRoom.decodeData(responseContent!!,response)
                        responseCode = decodeBean.code
                        if(responseCode==0){
                            val responseObj = JSONObject(String(decodeBean.decodeData!!))
                            val responseMessage = responseObj.optString("msg").takeIf { it.isNotEmpty() }
                            val errCode = responseObj.optInt("code")
                            if (errCode == 0) {
                                AuthLogzUtil.logD(TAG, "SendIdentityCode onSuccess()")
                                handle.post {
                                    MethodTracer.i(101706)
                                    listener.onSendIdentifyCodeSuccess(params.sendTo)
                                    MethodTracer.o(101706)
                                }
                                MethodTracer.o(101704)
                                return
                            } else {
                                // As in the plain path, a nonzero code in the decrypted JSON
                                // replaces responseCode and is reported with the server's msg or
                                // the getMsgByCode fallback.
                                responseCode = errCode
                                msg = "SendIdentityCode failed code=$responseCode,msg=${responseMessage ?: getMsgByCode(
                                    context,
                                    responseCode
                                )}"
                            }
                        }else{
                            msg = "SendIdentityCode Failed :decodeData error msg=${decodeBean.getDecodeMsg()}"
                        }
                    }else if(responseCode==420){
                        // 签名错误或加服务端解密失败
                        mushRoom.invalidateKey(response)
                        msg = "签名错误或加服务端解密失败"
                    }
                    // Statuses other than 200 and 420 arrive here with msg still null.
                    AuthLogzUtil.logE(TAG, msg)
                    handle.post {
                        MethodTracer.i(101707)
                        listener.onSendIdentifyCodeFailed(responseCode, msg)
                        MethodTracer.o(101707)
                    }
                } catch (e: Exception) {
                    // Exceptions, including a null body or null decoded data hitting !!, are
                    // reported with the last value of responseCode, which may be the HTTP status
                    // or the decoder's code.
                    e.printStackTrace()
                    msg = "SendIdentityCode Exception:code=$responseCode,${e.message}"
                    AuthLogzUtil.logE(TAG, msg)
                    handle.post {
                        MethodTracer.i(101708)
                        listener.onSendIdentifyCodeFailed(responseCode, msg)
                        MethodTracer.o(101708)
                    }
                }
                MethodTracer.o(101704)
            }

        })
        MethodTracer.o(101782)
    }

}
