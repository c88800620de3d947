/*
 * Turns push-channel activity into analytics events through RdsUtils, and adds breadcrumbs through
 * BreadcrumbUtils. The connection callbacks onStart, onOpen, onClosed and onFailure each read a
 * WSConnection and pass through postPushStatus, differing only in the code and message they
 * report. onPush derives two delivery delays for one received message. Each client operation (ack,
 * device registration, alias and topic changes) goes through reportPushOperation under a fixed
 * operation name. reportPushErrorEvent builds a separate ordered error record. The object holds no
 * mutable state, so calls are independent and need no order.
 */
package com.zentezo.component.itnet.push.rds

import android.os.SystemClock
import com.zentezo.component.basetool.ntp.NtpTime
import com.zentezo.component.itnet.base.utils.BreadcrumbUtils
import com.zentezo.component.itnet.base.utils.RdsUtils
import com.zentezo.component.itnet.push.impl.ServiceType
import com.zentezo.component.itnet.push.impl.WSConnection
import com.zentezo.component.itnet.push.model.PushData
import com.zentezo.component.itnet.transport.interfaces.protocol.http.HttpResponse
import java.net.URI

object PushRds {

    private const val EVENT_NET_PUSH_CONNECT_STATUS = "EVENT_NET_PUSH_CONNECT_STATUS"
    private const val EVENT_NET_PUSH_OPERATION = "EVENT_NET_PUSH_OPERATION"

    /**
     * Negative codes are kept as strings, the same type that reportPushErrorEvent takes for
     * errCode.
     */
    object PushInternalErrorCode {
        //推送连接状态是其它状态, 导致发送操作失败
        const val WS_NULL = "-2"

        //推送发送操作失败
        const val WS_SEND_FAILED = "-3"

        //推送发送操作超时
        const val WS_SEND_TIMEOUT = "-4"

        //json解析失败
        const val RESP_JSON_PARSE_FAILED = "-5"

        //返回结果服务错误
        const val RESP_SERVICE_ERROR = "-6"

        //op 逻辑异常
        const val RESP_CALLBACK_ERROR = "-7"
    }

    private const val EVENT_NET_PUSH_MSG = "EVENT_NET_PUSH_MSG"

    /**
     * One flat record per received message; timeDelay and pushDelay receive the two delays that
     * onPush computes.
     */
    private fun postPushMsg(
        appId: String?,
        hostApp: String?,
        deviceId: String?,
        alias: String?,
        seq: String?,
        payloadId: String?,
        timeDelay: Long,
        topic: String?,
        pushDelay: Long,
        traceId: String?
    ) {
        RdsUtils.stat(EVENT_NET_PUSH_MSG, HashMap<String, Any?>().apply {
            this["appId"] = appId
            this["hostApp"] = hostApp
            this["deviceId"] = deviceId
            this["alias"] = alias
            this["seq"] = seq
            this["timeDelay"] = timeDelay
            this["payloadId"] = payloadId
            this["topic"] = topic
            this["pushDelay"] = pushDelay
            this["traceId"] = traceId
        })
    }

    /**
     * 推送状态上报
     */
    private fun postPushStatus(
        appId: String?,
        hostApp: String?,
        deviceId: String?,
        transactionId: String?,
        host: String?,
        connStatus: Int,
        errorCode: Int,
        errorMsg: String?,
        isRetry: Boolean,
        connCost: Long,
    ) {
        // errorCode is 0 with a null message for a start, an HTTP status for open or failure, and
        // a close code for closed.
        RdsUtils.stat(EVENT_NET_PUSH_CONNECT_STATUS, HashMap<String, Any?>().apply {
            this["appId"] = appId
            this["hostApp"] = hostApp
            this["deviceId"] = deviceId
            this["host"] = host
            this["connStatus"] = connStatus
            this["errorCode"] = errorCode
            this["transactionId"] = transactionId
            this["errorMsg"] = errorMsg
            this["isRetry"] = isRetry
            this["connCost"] = connCost
        })
    }

    private fun reportPushOperation(
        appId: String?,
        hostApp: String?,
        baseCode: Int,
        errorCode: Int,
        errorMsg: String?,
        operation: String,
        target: String?
    ) {
        val params = HashMap<String, Any?>().apply {
            this["appId"] = appId
            this["hostApp"] = hostApp
            this["baseCode"] = baseCode
            this["errorCode"] = errorCode
            this["errorMsg"] = errorMsg
            this["operation"] = operation
            // The target key is added only when it is non-null, so a clearAlias record never has
            // one.
            target?.let {
                this["target"] = it
            }
        }
        // An ack is still counted as a stat but leaves no breadcrumb; every other operation adds
        // one tagged with its name.
        if (operation != "ack") {
            BreadcrumbUtils.appendBreadcrumb(
                "network",
                "rome_push",
                "Push operation: $operation",
                mapOf("type" to "operation", "operation" to operation)
            )
        }
        RdsUtils.stat(EVENT_NET_PUSH_OPERATION, params)
    }

    fun onStart(context: WSConnection?) {
        // A null connection reports nothing, because every field comes from it; the same guard
        // appears in onOpen, onClosed and onFailure.
        if (context == null) return
        postPushStatus(
            context.appId,
            context.hostApp,
            context.deviceId,
            context.transactionId,
            context.url,
            context.connStatus,
            0,
            null,
            context.isReConnect,
            context.connCost
        )
    }

    fun onOpen(context: WSConnection?, response: HttpResponse) {
        if (context == null) return
        postPushStatus(
            context.appId,
            context.hostApp,
            context.deviceId,
            context.transactionId,
            context.url,
            context.connStatus,
            response.statusCode,
            response.message,
            context.isReConnect,
            context.connCost
        )
    }

    fun onPush(context: WSConnection?, pushData: PushData?) {
        // If NtpTime.now() yields null, the device wall clock is used instead.
        val ntpTime = NtpTime.now() ?: System.currentTimeMillis()
        // Example: an NTP time of 1_000_500 and a message timestamp of 1_000_000 give 500. A
        // missing timestamp is treated as 0.
        val diff = ntpTime - (pushData?.data?.timestamp ?: 0L)
        //用系统开机时间 - 真实发送系统开机时间 = 时间差
        val diffFromBoot =
            SystemClock.elapsedRealtime() - (pushData?.data?.timestamp ?: 0L) - (context?.offsetTime
                ?: 0L)
        val payloadId = pushData?.data?.payloadId
        // The stat is posted only when the message has a data body. A missing connection sends
        // empty appId and hostApp, and a null seq becomes an empty string.
        pushData?.data?.let { data ->
            postPushMsg(
                context?.appId ?: "",
                context?.hostApp ?: "",
                data.deviceId,
                data.alias,
                data.seq ?: "",
                data.payloadId,
                diff,
                data.topic,
                diffFromBoot,
                data.traceId
            )
        }
        // The breadcrumb depends only on payloadId being present, and this block runs after the
        // stat above.
        payloadId?.run {
            BreadcrumbUtils.appendBreadcrumb(
                "network",
                "rome_push",
                "Push message received",
                mapOf("type" to "receive", "payloadId" to this)
            )
        }
    }

    fun onClosed(context: WSConnection?, code: Int, reason: String?) {
        if (context == null) return
        // A null close reason is reported as "unKnow".
        postPushStatus(
            context.appId,
            context.hostApp,
            context.deviceId,
            context.transactionId,
            context.url,
            context.connStatus,
            code,
            reason ?: "unKnow",
            context.isReConnect,
            context.connCost
        )
    }

    fun onFailure(context: WSConnection?, t: Throwable?, response: HttpResponse?) {
        if (context == null) return
        // With no response the code is -1. The message comes from the throwable first, then the
        // response message, then "unKnow".
        postPushStatus(
            context.appId,
            context.hostApp,
            context.deviceId,
            context.transactionId,
            context.url,
            context.connStatus,
            response?.statusCode ?: -1,
            t?.message ?: if (response != null) response.message else "unKnow",
            context.isReConnect,
            context.connCost
        )
    }

    /**
     * ack 消息
     */
    fun postAck(
        appId: String,
        hostApp: String,
        msgId: String,
        baseCode: Int,
        errorCode: Int,
        errorMsg: String?
    ) {
        // For an ack, the target recorded is the message id.
        reportPushOperation(appId, hostApp, baseCode, errorCode, errorMsg, "ack", msgId)
    }

    /**
     * 注册设备
     */
    fun postBindDevice(
        appId: String,
        hostApp: String,
        deviceId: String?,
        baseCode: Int,
        errorCode: Int,
        errorMsg: String?
    ) {
        // Each operation method fixes the operation label; this one uses "regDevice", with the
        // device id as target.
        reportPushOperation(appId, hostApp, baseCode, errorCode, errorMsg, "regDevice", deviceId)
    }

    /**
     * 设置别名
     */
    fun postSetAlias(
        appId: String,
        hostApp: String,
        alias: String?,
        baseCode: Int,
        errorCode: Int,
        errorMsg: String?
    ) {
        reportPushOperation(appId, hostApp, baseCode, errorCode, errorMsg, "setAlias", alias)
    }

    /**
     * 清空别名
     */
    fun postClearAlias(
        appId: String,
        hostApp: String,
        baseCode: Int,
        errorCode: Int,
        errorMsg: String?
    ) {
        // The target is null here, so reportPushOperation omits the key.
        reportPushOperation(appId, hostApp, baseCode, errorCode, errorMsg, "clearAlias", null)
    }

    /**
     * 订阅topic
     */
    fun postSubscribeTopic(
        appId: String,
        hostApp: String,
        topics: String?,
        baseCode: Int,
        errorCode: Int,
        errorMsg: String?
    ) {
        reportPushOperation(appId, hostApp, baseCode, errorCode, errorMsg, "subscribeTopic", topics)
    }

    /**
     * 取消订阅topic
     */
    fun postUnsubscribeTopic(
        appId: String,
        hostApp: String,
        topics: String?,
        baseCode: Int,
        errorCode: Int,
        errorMsg: String?
    ) {
        reportPushOperation(
            appId,
            hostApp,
            baseCode,
            errorCode,
            errorMsg,
            "unSubscribeTopic",
            topics
        )
    }

    /**
     * Builds the record as a LinkedHashMap, so the keys keep the order in which they are inserted
     * below.
     */
    fun reportPushErrorEvent(
        appId: String?,
        hostApp: String?,
        errDomain: String,
        errCode: String,
        errMsg: String?,
        stage: Int,
        operation: String? = null,
        url: String?
    ) {
        val extInfo = LinkedHashMap<String, Any?>()
        extInfo["tenantAppId"] = appId
        extInfo["hostApp"] = hostApp
        extInfo["errDomain"] = errDomain
        extInfo["errCode"] = errCode
        extInfo["errMsg"] = errMsg
        extInfo["stage"] = stage
        var resultOperation = operation
        // The operation key is written only when stage is 1; all other stages omit it entirely.
        if (stage == 1) {
            try {
                // A null operation is looked up as an empty string. If fromOperation throws, the
                // raw operation is kept unchanged.
                resultOperation = ServiceType.fromOperation(resultOperation ?: "").reportDef
            } catch (e: Exception) {
            }
            extInfo["operation"] = resultOperation
        }
        extInfo["url"] = url
        try {
            // A null url leaves scheme, domain and path null. A malformed url throws in URI and
            // also nulls all three. The domain field holds the URI host.
            val urlData = url?.let { URI(it) }
            extInfo["scheme"] = urlData?.scheme
            extInfo["domain"] = urlData?.host
            extInfo["path"] = urlData?.path
        } catch (e: Exception) {
            extInfo["domain"] = null
            extInfo["scheme"] = null
            extInfo["path"] = null
        }
        // This is sent as a breadcrumb event under its own event name, not through RdsUtils.stat
        // as the other methods do.
        RdsUtils.reportBreadcrumbEvent(
            "EVENT_INFRA_TEKI_APM_NET_ERROR_PUSH",
            extInfo
        )
    }

}
