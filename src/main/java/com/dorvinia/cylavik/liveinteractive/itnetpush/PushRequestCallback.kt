/*
 * Handles OkHttp results for push requests and turns them into PushResultCallback calls plus
 * EVENT_AUDIO_PUSH analytics. Each outcome runs under the shared request lock, removes the
 * finished call from the in-flight list and looks up counters by the request tag, which is used as
 * a string key. Transport failures and non-200 replies count toward failedMaxCount. The first 200
 * reply for a key reports the time taken, and the rCode in the JSON body decides whether the
 * request succeeded.
 */
package com.dorvinia.cylavik.liveinteractive.itnetpush

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.dorvinia.cylavik.audio.AVLog
import com.dorvinia.cylavik.audio.JsonUtils
import com.dorvinia.cylavik.liveinteractive.utils.HttpClientHelper
import com.dorvinia.cylavik.liveutilities.RDSAgentUtils
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import org.json.JSONException
import org.json.JSONObject
import java.io.IOException

class PushRequestCallback(
    private val request: BasePushHttpRequest,
    private val call: Call,
    private val sourceInfo: String,
    private val callback: PushResultCallback
) : Callback {

    override fun onFailure(call: Call, e: IOException) {
        MethodTracer.i(67537)
        // Locking on the shared request keeps the calls list and the counters consistent when
        // several calls finish at once.
        synchronized(request.lock) {
            try {
                val host: String = HttpClientHelper.getUrlHost(call.request().url.toString())
                AVLog.error(request.tag, "request fail. checkKey=${call.request().tag()}, host=$host, errMsg=${e.message}")
                // Removes the call this callback was created for, not the call argument.
                request.calls.remove(this.call)

                val checkKey = call.request().tag() as String
                try {
                    val json = JSONObject()
                    // Elapsed milliseconds since the shared startTime, cut to an Int.
                    val failedTimeCost = (System.currentTimeMillis() - request.startTime).toInt()
                    val info = "request notification from $sourceInfo, failedTimeCost=$failedTimeCost, serverHost=$host"
                    json.put("failedTimeCost", failedTimeCost)
                    json.put("errCode", request.errCode)
                    json.put("errMsg", e.message)
                    json.put("sessionId", checkKey)
                    json.put("serverHost",host)
                    json.put("info", info)
                    RDSAgentUtils.getInstance().postRdsEvent("EVENT_AUDIO_PUSH", json)
                }catch (ex: JSONException){
                    ex.printStackTrace()
                }

                // The callback fires only once failures reach failedMaxCount. For example, with a
                // maximum of 3, the first two failures only go to analytics, while the third and
                // later ones also reach the callback. A key with no entry never reaches the
                // callback.
                val checkInfo = request.checkRequestInfoMap[checkKey]
                checkInfo?.let {
                    if (it.failedCnt.incrementAndGet() >= it.failedMaxCount){
                        // 告警
                        callback.onResultFailure(request.errCode, e.message)
                    }
                }
            } catch (ex: JSONException){
                ex.printStackTrace()
            }
        }
        MethodTracer.o(67537)
    }

    override fun onResponse(call: Call, response: Response) {
        MethodTracer.i(67538)
        synchronized(request.lock) {
            try {
                AVLog.info(request.tag, "onResponse. code=${response.code}.")
                request.calls.remove(this.call)

                val checkKey = call.request().tag() as String

                val info = request.checkRequestInfoMap[checkKey]

                AVLog.debug(request.tag, "onResponse. calls.size=${request.calls.size}, checkRequestInfoMap.size=${request.checkRequestInfoMap.size},failedCnt=${info?.failedCnt},  checkKey=${call.request().tag()}")
                val host: String = HttpClientHelper.getUrlHost(call.request().url.toString())
                if (response.code == 200) {

                    // getAndIncrement returns the previous count, so only the first 200 reply for
                    // a key posts the time-cost event. A missing entry gives null, which skips the
                    // event.
                    if (info?.sucCnt?.getAndIncrement() == 0) {
                        // 首次成功响应，上报耗时
                        try {
                            val json = JSONObject()
                            val timeoutMs = (System.currentTimeMillis() - request.startTime).toInt()
                            val info = "request notification from $sourceInfo, timeoutMs=$timeoutMs, serverHost=$host"
                            json.put("timeoutMs", timeoutMs)
                            json.put("serverHost",host)
                            json.put("info", info)
                            RDSAgentUtils.getInstance().postRdsEvent("EVENT_AUDIO_PUSH", json)
                        }catch (ex: JSONException){
                            ex.printStackTrace()
                        }
                    }

                    response.body?.let {
                        val body = it.string()
                        val json = JsonUtils.parseObject(body)
                        // If the text of rCode is not an integer, defaultErrCode (-9) is used.
                        val errCode = json["rCode"].toString().toIntOrNull() ?: request.defaultErrCode
                        val msg = json["msg"].toString()
                        if (errCode == 0) {
                            // 服务端返回0，代表请求成功
                            AVLog.debug(request.tag, "request really success")
                            // 将data数据以字符串的形式传递出去
                            callback.onResultSuccess(json["data"].toString())
                        } else {

                            AVLog.error(request.tag, "request fail. resp=$body")
                            callback.onResultFailure(errCode, msg)
                        }
                    }
                } else {
                    // Non-200 replies always call onResultFailure. Until failedCnt reaches
                    // failedMaxCount, or when the key has no entry, the code is -9 with the
                    // message "response is null". For example, with a maximum of 2 and an HTTP
                    // 500, the first reply reports -9 and the second reports 500 with the body
                    // text, if the body is not null.
                    val respBody = response.body?.string()
                    AVLog.error(request.tag, "request fail. resp=$respBody")
                    var errMsg = "response is null"
                    var errCode = request.defaultErrCode
                    info?.failedCnt?.let {failedCnt ->
                        if (failedCnt.incrementAndGet() >= info.failedMaxCount) {
                            // 告警
                            respBody?.let {
                                errMsg = it
                                errCode = response.code
                            }
                        }
                    }
                    callback.onResultFailure(errCode, errMsg)
                    try {
                        val json = JSONObject()
                        val failedTimeCost = (System.currentTimeMillis() - request.startTime).toInt()
                        val info = "request notification from $sourceInfo, failedTimeCost=$failedTimeCost, serverHost=$host"
                        json.put("failedTimeCost", failedTimeCost)
                        // The event carries the same code and message that the callback received.
                        json.put("errCode", errCode)
                        json.put("errMsg", errMsg)
                        json.put("serverHost",host)
                        json.put("info", info)
                        RDSAgentUtils.getInstance().postRdsEvent("EVENT_AUDIO_PUSH", json)
                    }catch (ex: JSONException){
                        ex.printStackTrace()
                    }
                }
            } catch (ex: Exception) {
                ex.printStackTrace()
                // Anything thrown while handling, such as a parse failure, ends as a failure with
                // -9 and the exception message.
                callback.onResultFailure(request.defaultErrCode, ex.message)
            }
        }
        MethodTracer.o(67538)
    }
}
