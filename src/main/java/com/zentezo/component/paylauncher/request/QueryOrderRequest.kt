/*
 * Asks the server for an order's current state with a token-authenticated POST to getOrderInfo and
 * wraps the reply in an HttpResult. getQueryOrderRequest builds the request, and queryOrder awaits
 * it and reads the rCode and, only on success, the status. Rcode and Status name the values those
 * fields are compared against.
 */
package com.zentezo.component.paylauncher.request

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import androidx.annotation.Keep
import com.zentezo.component.paylauncher.request.result.HttpResult
import com.zentezo.component.paylauncher.request.result.UnknownException
import com.zentezo.component.paylauncher.util.JsonUtil
import com.zentezo.component.paylauncher.util.PayLauncherLog
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import okhttp3.MediaType
import okhttp3.Request
import okhttp3.RequestBody
import org.json.JSONObject
import kotlin.coroutines.cancellation.CancellationException

object QueryOrderRequest {

    private const val TAG = "QueryOrderRequest"

    private fun getQueryOrderRequest(
        token: String,
        payLauncherAppId: String,
        orderId: String
    ): Request {
        MethodTracer.i(74769)
        PayLauncherLog.d(TAG, "appId " + payLauncherAppId + ", orderId " + orderId)
        val orderRQ = Request.Builder()
            .url(RechargeVal.URL + "/recharge/getOrderInfo")
            .method(
                "POST",
                RequestBody.create(
                    "application/json;charset=UTF-8".toMediaTypeOrNull(),
                    RawBodyFactory.getRawOrderBody(payLauncherAppId, orderId)!!
                )
            )
            .addHeader("token", token)
            .build()
        MethodTracer.o(74769)
        return orderRQ
    }

    /**
     * Suspends on the caller's dispatcher without switching to IO. Any failure while sending the
     * request or parsing the body, except cancellation, returns as HttpResult.Error.
     */
    suspend fun queryOrder(
        token: String,
        appId: String,
        orderId: String
    ): HttpResult<QueryOrderResponse> {
        MethodTracer.i(74768)
        val result = runCatching {
            val request = getQueryOrderRequest(token, appId, orderId)
            val response = OkHttpClientProvider.run { get().newCall(request).awaitResponse() }
            val responseBody = response.body?.string().orEmpty()
            val jsonResponse = JSONObject(responseBody)
            PayLauncherLog.d(TAG, "queryOrder $jsonResponse")
            // A reply with rCode 3 (ORDER_NOT_EXIST) still returns Success, with status null. With
            // rCode 0, a missing data object or status field throws and becomes an Error.
            val rCode = JsonUtil.getRcode(jsonResponse)
            // the status is only present when the query succeeded
            val status = jsonResponse.takeIf { rCode == Rcode.SUCCESS }?.getJSONObject("data")?.getInt("status")
            QueryOrderResponse(
                rCode = rCode,
                status = status,
                originalResponse = responseBody
            )
        }
        if (result.isSuccess) {
            MethodTracer.o(74768)
            return HttpResult.Success(result.getOrThrow())
        }
        val throwable = result.exceptionOrNull()
        // Cancellation is rethrown rather than wrapped, so a cancelled coroutine stops instead of
        // receiving an ordinary error result.
        if (throwable is CancellationException) {
            MethodTracer.o(74768)
            throw throwable
        }
        if (throwable != null) {
            MethodTracer.o(74768)
            return HttpResult.Error(throwable)
        }
        MethodTracer.o(74768)
        return HttpResult.Error(UnknownException())
    }

    /**
     * Values compared against the reply's rCode; only SUCCESS is checked in this file.
     */
    object Rcode {
        const val SUCCESS: Int = 0
        const val APPID_NOT_EXIST: Int = 1
        const val ILLEGAL_PARAM: Int = 2
        const val ORDER_NOT_EXIST: Int = 3
    }

    /**
     * Values of the status field, which is read only when rCode is SUCCESS.
     */
    object Status {
        const val STATUS_RECHARGING: Int = 1
        const val STATUS_RECHARGE_SUCCESS: Int = 2
        const val STATUS_EXPIRED: Int = 3
        const val STATUS_DELETED: Int = 4
    }

    @Keep
    data class QueryOrderResponse(
        val rCode: Int?,
        val status: Int? = null,
        @Transient
        val originalResponse: String? = null
    )
}
