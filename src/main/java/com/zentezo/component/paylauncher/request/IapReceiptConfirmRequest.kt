/*
 * Sends a Google in-app purchase receipt to the recharge backend as a JSON POST and parses the
 * reply. receiptGoogleIap has getReceiptGoogleIap build the request, whose body comes from
 * RawBodyFactory.getGoogleIapRawBody. It sends the request through the client from
 * OkHttpClientProvider, suspends until the response arrives, and decodes the body with Gson into
 * an IapReceiptResponse wrapped in HttpResult.
 */
package com.zentezo.component.paylauncher.request

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import com.zentezo.component.paylauncher.bean.IapReceiptResponse
import com.zentezo.component.paylauncher.request.result.HttpResult
import com.zentezo.component.paylauncher.util.JsonUtil
import com.zentezo.component.paylauncher.util.PayLauncherLog
import okhttp3.MediaType
import okhttp3.Request
import okhttp3.RequestBody
import kotlin.coroutines.cancellation.CancellationException

object IapReceiptConfirmRequest {

    private const val TAG = "IapReceiptConfirmRequest"

    /**
     * Rebuilt from RechargeVal.URL on every call, so the request follows any change to that base
     * value.
     */
    fun getUrl() = RechargeVal.URL + "/recharge/iapReceiptConfirmV1"

    suspend fun receiptGoogleIap(
        token: String,
        appId: String,
        purchaseJson: String,
        tradeOrderId: String?,
        transactionId: String?
    ): HttpResult<IapReceiptResponse> {
        // Any Throwable from building, sending or parsing, except cancellation, is returned as
        // HttpResult.Error rather than thrown.
        return try {
            PayLauncherLog.d(TAG, "start request, url = ${getUrl()}")
            val request = getReceiptGoogleIap(token, appId, purchaseJson, tradeOrderId, transactionId)
            val response = OkHttpClientProvider.run { get().newCall(request).awaitResponse() }
            // A missing body becomes an empty string, so parsing still runs instead of failing on
            // null.
            val rawResponse = response.body?.string() ?: ""
            PayLauncherLog.i(TAG, "received response: $rawResponse")
            val serverResponse = JsonUtil.gson.fromJson(rawResponse, IapReceiptResponse::class.java)
            // The HTTP status code is never checked, so any response whose body parses becomes
            // Success.
            HttpResult.Success(serverResponse)
        } catch (e: CancellationException) {
            // Cancellation must propagate so the coroutine can stop; without this clause the
            // Throwable catch below would swallow it.
            throw e
        } catch (th: Throwable) {
            HttpResult.Error(th)
        }
    }

    private fun getReceiptGoogleIap(
        token: String,
        appId: String,
        purchaseJson: String,
        tradeOrderId: String?,
        transactionId: String?
    ): Request {
        val builder = Request.Builder()
        builder.url(getUrl())
        // If the body factory fails, it returns an empty array, so an empty JSON body is still
        // posted.
        builder.method(
            "POST",
            RequestBody.create(
                "application/json;charset=UTF-8".toMediaTypeOrNull(),
                RawBodyFactory.getGoogleIapRawBody(appId, purchaseJson, tradeOrderId, transactionId)
            )
        )
        // The caller's token travels in a header named "token", not in the JSON body.
        builder.addHeader("token", token)
        return builder.build()
    }
}
