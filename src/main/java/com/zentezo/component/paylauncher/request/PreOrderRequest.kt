/*
 * Requests a recharge pre-order from the server and turns the reply into a PreventOrder. Both
 * preOrder overloads build the same POST through getPreOrderRequest and parse the reply with
 * parseResponseOrThrow. The callback version enqueues the call and reports to a PreOrderListener.
 * The suspend version awaits the response on Dispatchers.IO, posts a PayRdsUtil event with the
 * outcome and returns an HttpResult. A reply counts as success only when its rCode check passes
 * and its data field parses.
 */
package com.zentezo.component.paylauncher.request

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import com.zentezo.component.paylauncher.bean.PreventOrder
import com.zentezo.component.paylauncher.request.result.HttpResult
import com.zentezo.component.paylauncher.request.result.UnexpectedResponseException
import com.zentezo.component.paylauncher.request.result.UnknownException
import com.zentezo.component.paylauncher.util.JsonUtil
import com.zentezo.component.paylauncher.util.PayLauncherLog
import com.zentezo.component.paylauncher.util.PayRdsUtil
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.Call
import okhttp3.Callback
import okhttp3.MediaType
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response
import org.json.JSONObject
import java.io.IOException

class PreOrderRequest {

    fun preOrder(
        code: String,
        goodsId: String,
        quantity: Int,
        param: String,
        token: String,
        planId: String?,
        listener: PreOrderListener?,
        payAppId: String,
        dataPoint: String,
        deviceId: String,
        source: String,
        extra: String
    ) {
        MethodTracer.i(74410)
        // A null listener means nobody could receive the result, so the method returns before any
        // request is built or sent.
        listener ?: run {
            MethodTracer.o(74410)
            return
        }
        val request =
            getPreOrderRequest(
                code,
                goodsId,
                quantity,
                param,
                token,
                planId,
                payAppId,
                dataPoint,
                deviceId,
                source,
                extra
            )
        // enqueue returns at once and OkHttp calls back on its own worker threads, so listener
        // methods must not assume they run on the main thread.
        OkHttpClientProvider.get().newCall(request).enqueue(object : Callback {
            // Transport-level failures, such as no connection, a timeout or a cancelled call,
            // arrive here with no response to parse.
            override fun onFailure(call: Call, e: IOException) {
                MethodTracer.i(73902)
                PayLauncherLog.e(TAG, "preorder fail", e)
                listener.onPreOrderFail()
                MethodTracer.o(73902)
            }

            override fun onResponse(call: Call, response: Response) {
                MethodTracer.i(73903)
                // Any HTTP status reaches onResponse; a non-zero rCode, a non-JSON body or a
                // missing data field throws from parseResponseOrThrow and is turned into
                // onPreOrderFail.
                try {
                    PayLauncherLog.e(TAG, "preorder success")
                    val preOrder = parseResponseOrThrow(response)
                    listener.onPreOrderSuccess(preOrder)
                } catch (exception: Exception) {
                    PayLauncherLog.e("preOrder", "error when preOrder", exception)
                    listener.onPreOrderFail()
                }
                MethodTracer.o(73903)
            }
        })
        MethodTracer.o(74410)
    }

    private fun parseResponseOrThrow(response: Response): PreventOrder {
        MethodTracer.i(74409)
        // The body can be read only once; a null body becomes an empty string, which JSONObject
        // rejects with a JSONException.
        val string = response.body?.string().orEmpty()
        val preOrderResult = JSONObject(string)
        PayLauncherLog.d(TAG, "PreOrderResult $preOrderResult")
        // The thrown exception keeps the HTTP code, the server's rCode and message, and the raw
        // body, so callers can log or report them.
        if (!JsonUtil.rCodeCheck(preOrderResult)) {
            val exception = UnexpectedResponseException(
                response.code,
                JsonUtil.getRcode(preOrderResult),
                JsonUtil.getErrorMessage(preOrderResult),
                originalResponse = string
            )
            MethodTracer.o(74409)
            throw exception
        }
        // getString throws if data is absent, so a passing rCode with no data still fails; the raw
        // body is stored on the parsed order.
        val preOrder = JsonUtil.gson.fromJson(preOrderResult.getString("data"), PreventOrder::class.java)
        preOrder.originalResponse = string
        MethodTracer.o(74409)
        return preOrder
    }

    suspend fun preOrder(
        code: String,
        goodsId: String,
        quantity: Int,
        param: String,
        token: String,
        planId: String?,
        payAppId: String,
        dataPoint: String,
        deviceId: String,
        source: String,
        extra: String
    ): HttpResult<PreventOrder> {
        MethodTracer.i(74411)
        // The blocking request and parsing run on Dispatchers.IO, so callers may suspend from the
        // main thread.
        return withContext<HttpResult<PreventOrder>>(Dispatchers.IO) {
            MethodTracer.i(73930)
            val result = runCatching {
                PayLauncherLog.i("main", "perOrderThread: ${Thread.currentThread().id}")
                val request =
                    getPreOrderRequest(
                        code,
                        goodsId,
                        quantity,
                        param,
                        token,
                        planId,
                        payAppId,
                        dataPoint,
                        deviceId,
                        source,
                        extra
                    )
                val response = OkHttpClientProvider.run { get().newCall(request).awaitResponse() }
                parseResponseOrThrow(response)
            }
            if (result.isSuccess) {
                PayLauncherLog.i(TAG, "preorder success")
                // Each outcome posts one event. goodsId is sent as a Long, with -1 when it is not
                // numeric: "123" gives 123 while "abc" gives -1. Success uses code 0 and an empty
                // message.
                PayRdsUtil.postPreOrderEvent(goodsId.toLongOrNull() ?: -1, code, 0, "")
                MethodTracer.o(73930)
                return@withContext HttpResult.Success(result.getOrThrow())
            }
            val throwable = result.exceptionOrNull()
            if (throwable != null) {
                PayLauncherLog.e(TAG, "preorder fail", throwable)
                // A server-side rejection reports its own rCode and message, falling back to -1
                // and the exception class name. Any other failure reports -1 with the exception
                // message or class name, for example a JSONException from an empty body.
                if (throwable is UnexpectedResponseException) {
                    PayRdsUtil.postPreOrderEvent(
                        goodsId.toLongOrNull() ?: -1,
                        code,
                        throwable.rCode ?: -1,
                        throwable.msg ?: throwable::class.java.simpleName
                    )
                } else {
                    PayRdsUtil.postPreOrderEvent(
                        goodsId.toLongOrNull() ?: -1,
                        code,
                        -1,
                        throwable.message ?: throwable::class.java.simpleName
                    )
                }
                MethodTracer.o(73930)
                return@withContext HttpResult.Error(throwable)
            }
            MethodTracer.o(73930)
            HttpResult.Error(UnknownException())
        }.also {
            MethodTracer.o(74411)
        }
    }

    /**
     * Arguments bind by position: callers pass quantity, param, planId, dataPoint, deviceId,
     * source and extra into propCount, extendStr, androidPayCode, payLauncherUserId,
     * payLauncherDeviceId, payLauncherUserPlatform and payLauncherSessionId, so reordering either
     * list silently changes the body.
     */
    private fun getPreOrderRequest(
        code: String,
        goodsId: String,
        propCount: Int,
        extendStr: String,
        token: String,
        androidPayCode: String?,
        payLauncherAppId: String,
        payLauncherUserId: String,
        payLauncherDeviceId: String,
        payLauncherUserPlatform: String,
        payLauncherSessionId: String
    ): Request {
        MethodTracer.i(74408)
        PayLauncherLog.i("preOrder", RechargeVal.URL + "/recharge/rechargeOrder")
        // The token goes in a header rather than in the JSON body, which RawBodyFactory builds
        // from the remaining values.
        val request = Request.Builder()
            .url(RechargeVal.URL + "/recharge/rechargeOrder")
            .method(
                "POST",
                RequestBody.create(
                    "application/json;charset=UTF-8".toMediaTypeOrNull(),
                    RawBodyFactory.getPreOrderRawBody(
                        code,
                        goodsId,
                        propCount,
                        extendStr,
                        androidPayCode,
                        payLauncherAppId,
                        payLauncherUserId,
                        payLauncherDeviceId,
                        payLauncherUserPlatform,
                        payLauncherSessionId
                    )
                )
            )
            .addHeader("token", token)
            .build()
        MethodTracer.o(74408)
        return request
    }

    /**
     * Callback target for the non-suspend preOrder; onPreOrderFail carries no reason, which is
     * only logged.
     */
    interface PreOrderListener {
        fun onPreOrderSuccess(preventOrder: PreventOrder?)
        fun onPreOrderFail()
    }

    companion object {
        private const val TAG = "PreOrderRequest"
    }
}
