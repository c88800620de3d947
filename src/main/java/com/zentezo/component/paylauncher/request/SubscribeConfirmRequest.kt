/*
 * Sends the subscription confirm call as a JSON POST and turns the reply into an HttpResult.
 * confirmRequest builds the request through getSubscribeConfirmRequest, which reads the url
 * property and asks RawBodyFactory for the body. It then suspends on the OkHttp call from
 * OkHttpClientProvider. A successful status is parsed into SubscribeConfirmResponse, while any
 * other status, and any throw along the way, ends as an error result.
 */
package com.zentezo.component.paylauncher.request

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import com.zentezo.component.paylauncher.bean.SubscribeConfirmResponse
import com.zentezo.component.paylauncher.request.result.HttpResult
import com.zentezo.component.paylauncher.request.result.UnexpectedHttpResponseException
import com.zentezo.component.paylauncher.util.JsonUtil
import com.zentezo.component.paylauncher.util.PayLauncherLog
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import okhttp3.MediaType
import okhttp3.Request
import okhttp3.RequestBody
import kotlin.coroutines.cancellation.CancellationException

/**
 * Builds and sends the subscription confirm call; every failure but cancellation is returned as
 * HttpResult.Error instead of being thrown.
 */
internal object SubscribeConfirmRequest {

    /**
     * Sets the url and a JSON POST body built from the purchase fields, and sends the caller's
     * token as a "token" header; a null tradeOrderId is passed on to the body factory as is.
     */
    private fun getSubscribeConfirmRequest(
        token: String,
        appId: String,
        purchaseJson: String,
        tradeOrderId: String?,
        googleOrderId: String
    ): Request {
        MethodTracer.i(75416)
        return Request.Builder().apply {
            url(url)
            method("POST", RequestBody.create("application/json;charset=UTF-8".toMediaTypeOrNull(), RawBodyFactory.getGoogleSubscribeConfirmBody(appId, purchaseJson, tradeOrderId, googleOrderId)))
            addHeader("token", token)
        }.build().also {
            MethodTracer.o(75416)
        }
    }

    suspend fun confirmRequest(
        token: String,
        appId: String,
        purchaseJson: String,
        tradeOrderId: String?,
        googleOrderId: String
    ): HttpResult<SubscribeConfirmResponse> {
        MethodTracer.i(75415)
        return try {
            PayLauncherLog.d("IapReceiptConfirmRequest", "start request, url = ${RechargeVal.URL}/subscribe/subscribeConfirm")
            val request = getSubscribeConfirmRequest(token, appId, purchaseJson, tradeOrderId, googleOrderId)
            // with makes the Response the receiver, so isSuccessful, body, code and message below
            // are read from it.
            with(OkHttpClientProvider.run { get().newCall(request).awaitResponse() }) {
                if (isSuccessful) {
                    // A null body reads as an empty string, for which Gson returns null, so the
                    // assignment two lines down throws and the catch below returns an error
                    // result.
                    val body = this.body?.string().orEmpty()
                    PayLauncherLog.i("IapReceiptConfirmRequest", body)
                    val respose = JsonUtil.gson.fromJson(body, SubscribeConfirmResponse::class.java)
                    // Keeps the raw reply text alongside the parsed fields.
                    respose.originalJson = body
                    HttpResult.Success(respose)
                } else {
                    // A status outside 200 to 299 is thrown so that the generic catch below wraps
                    // it, with its code and message, in HttpResult.Error.
                    throw UnexpectedHttpResponseException(code, message)
                }
            }
        } catch (e: CancellationException) {
            MethodTracer.o(75415)
            throw e
        } catch (e: Throwable) {
            HttpResult.Error(e)
        }.also {
            MethodTracer.o(75415)
        }
    }

    /**
     * Built on every read from RechargeVal.URL, so a changed base URL takes effect on the next
     * request.
     */
    val url: String
        get() {
            MethodTracer.i(75414)
            return (RechargeVal.URL + "/subscribe/subscribeConfirm").also {
                MethodTracer.o(75414)
            }
        }

}
