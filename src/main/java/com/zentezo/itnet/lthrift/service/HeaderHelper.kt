/*
 * Builds the header map sent with each request from an IHeader. buildHeaders checks the required
 * appId and deviceId, fills the fixed keys, then calls mergeExtraHeaders to add the caller's extra
 * keys, which may not overwrite fixed keys other than x-flow-source. The trace id is computed once
 * from the first header seen plus the object's start time, then shared by every later call, while
 * uniqueId is new on each call. Every failure is an ITException with PARAM_ERROR_EXCEPTION.
 */
package com.zentezo.itnet.lthrift.service

import android.os.Build
import android.text.TextUtils

import com.zentezo.component.basetool.algorithm.Md5Util
import com.zentezo.component.itnet.base.getVersionCodeFromManifest
import com.zentezo.component.itnet.base.newTransactionId
import com.zentezo.component.tekiapm.tracer.block.MethodTracer

import java.util.TimeZone

internal object HeaderHelper {

    /**
     * Cached after the first getTraceId call; later calls return it even when channel, deviceId or
     * sessionKey differ.
     */
    private var traceId: String? = null

    /**
     * Taken when the object is first accessed and mixed into the trace id hash.
     */
    private val startTime = System.currentTimeMillis()

    /**
     * 合并用户能够自定义的header
     * 合并失败抛异常：
     * 1.key中包含'_'
     * 2.和内部字段名进行了重复
     */
    private fun mergeExtraHeaders(extra: Map<String, String>?, headers: MutableMap<String, String>) {
        MethodTracer.i(74355)
        if (extra == null) {
            MethodTracer.o(74355)
            return
        }
        val headerKey = headers.keys
        // 遍历用户扩展字段
        for (key in extra.keys) {
            // key中包含'_'
            if (key.contains("_")) {
                // Throwing here leaves earlier extras merged into headers, but buildHeaders
                // propagates the exception, so the partial map is never returned.
                val exception = ITException(ITException.PARAM_ERROR_EXCEPTION, "The header key can not contains '_'.")
                MethodTracer.o(74355)
                throw exception
            }
            // 和内部字段名进行了重复，"x-flow-source"除外
            if (headerKey.contains(key) && key != "x-flow-source") {
                val exception = ITException(ITException.PARAM_ERROR_EXCEPTION, "$key is internal keywords")
                MethodTracer.o(74355)
                throw exception
            }
            val value = extra[key]
            if (value != null) {
                headers[key] = value
            }
        }
        MethodTracer.o(74355)
    }

    @JvmStatic
    fun buildHeaders(header: IHeader?): Map<String, String> {
        MethodTracer.i(74354)
        if (header == null) {
            val exception = ITException(ITException.PARAM_ERROR_EXCEPTION, "header is null, you should implement the IHeader interface!")
            MethodTracer.o(74354)
            throw exception
        }
        val appId = header.appId
        val deviceId = header.deviceId
        // Null sessionKey and channel become empty strings, both in the headers and in the trace
        // id input.
        val sessionKey = header.sessionKey ?: ""
        val channel = header.channel ?: ""
        if (appId.isEmpty()) {
            val exception = ITException(ITException.PARAM_ERROR_EXCEPTION, "header appId is empty!")
            MethodTracer.o(74354)
            throw exception
        }
        if (TextUtils.isEmpty(deviceId)) {
            val exception = ITException(ITException.PARAM_ERROR_EXCEPTION, "header deviceId is empty!")
            MethodTracer.o(74354)
            throw exception
        }
        val headers = HashMap<String, String>()
        // 设置基础参数
        headers["appID"] = appId
        headers["clientVersion"] = getVersionCodeFromManifest().toString()
        // For example, SDK_INT 33 gives "Android 33".
        headers["deviceType"] = "Android ${Build.VERSION.SDK_INT}"
        headers["timezone"] = getTimezone()
        // uniqueId changes on every call, unlike traceID, which stays the same for the object's
        // lifetime.
        headers["uniqueId"] = getUniqueId()
        headers["traceID"] = getTraceId(channel, deviceId, sessionKey)
        headers["lthrift-ver"] = "1.0"
        headers["channel"] = channel
        headers["deviceID"] = deviceId
        headers["uid"] = header.uid.toString()
        headers["stage"] = header.stage.toString()
        headers["sessionKey"] = sessionKey
        headers["lang"] = header.lang ?: ""
        // 指定固定的请求来源
        headers["x-flow-source"] = "ITNet-IDL-HTTP"
        // Extras merge last so the duplicate check sees every fixed key, including x-flow-source.
        mergeExtraHeaders(header.extra, headers)
        MethodTracer.o(74354)
        return headers
    }

    /**
     * Passing daylight=false yields the standard-time short name even while daylight saving is in
     * effect.
     */
    private fun getTimezone(): String {
        MethodTracer.i(74351)
        val timeZone = TimeZone.getDefault()
        timeZone.id = ""
        val displayName = timeZone.getDisplayName(false, TimeZone.SHORT)
        MethodTracer.o(74351)
        return displayName
    }

    private fun getUniqueId(): String {
        MethodTracer.i(74352)
        val transactionId = newTransactionId()
        MethodTracer.o(74352)
        return transactionId
    }

    private fun getTraceId(channel: String, deviceId: String, sessionKey: String): String {
        MethodTracer.i(74353)
        if (traceId != null) {
            MethodTracer.o(74353)
            return traceId!!
        }
        // Example: channel "c", deviceId "d", sessionKey "" and startTime 1000 hash the string
        // "cd1000".
        val traceIdPre = channel + deviceId + sessionKey
        val traceId = Md5Util.getMD5String(traceIdPre + startTime)
        this.traceId = traceId
        MethodTracer.o(74353)
        return traceId
    }

}
