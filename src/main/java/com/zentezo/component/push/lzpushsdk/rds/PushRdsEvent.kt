/*
 * Builds one JSON payload per push event (init, token upload, receipt, upload click, keep-alive,
 * notification click and exposure) and hands it as a string to the agent from RdsAgentFactory
 * under the matching event name. Callers get the single shared instance from getInstance and call
 * one post method per event. Every payload carries the same transactionId, read once from
 * PushStatistics. Each method follows one pattern: fill the JSONObject, log it at debug level,
 * post it, and log rather than rethrow a JSONException raised while building it.
 */
package com.zentezo.component.push.lzpushsdk.rds

import android.content.Context
import android.text.TextUtils
import com.zentezo.component.push.lzpushbase.rds.PushStatistics
import com.zentezo.component.push.lzpushbase.utils.PushLogzUtil
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.dorvinia.cylavik.rds.RdsAgentFactory
import kotlin.jvm.JvmStatic
import org.json.JSONException
import org.json.JSONObject

/**
 * Rds上报相关类
 */
class PushRdsEvent {
    companion object {
        private const val TAG = "PushRdsEvent"
        /**
         * Event keys passed to postEvent; each of these seven constants is used by exactly one
         * post method below.
         */
        const val EVENT_SUPPORT_PUSH_INIT_REPORT =
            "EVENT_SUPPORT_PUSH_INIT_REPORT"
        const val EVENT_SUPPORT_PUSH_UPLOAD_TOKEN =
            "EVENT_SUPPORT_PUSH_UPLOAD_TOKEN"
        const val EVENT_SUPPORT_PUSH_UPLOAD_RECEIPT =
            "EVENT_SUPPORT_PUSH_UPLOAD_RECEIPT"
        const val EVENT_SUPPORT_PUSH_UPLOAD_CLICK =
            "EVENT_SUPPORT_PUSH_UPLOAD_CLICK"
        const val EVENT_SUPPORT_PUSH_MSG_CLICK = "EVENT_SUPPORT_PUSH_MSG_CLICK"
        const val EVENT_SUPPORT_PUSH_KEEP_LIVE = "EVENT_SUPPORT_PUSH_KEEP_LIVE"
        const val EVENT_SUPPORT_PUSH_NOTIFICATION_EXPOSURE =
            "EVENT_SUPPORT_PUSH_NOTIFICATION_EXPOSURE"

        /**
         * Unlike the names above, this is a property with a custom getter rather than a const, so
         * Java callers reach it through a getter; no method in this class posts it.
         */
        @Deprecated("")
        val EVENT_SUPPORT_PUSH_REGISTER_FAIL: String =
            "EVENT_SUPPORT_PUSH_REGISTER_FAIL"
            get() {
                MethodTracer.i(84549)
                MethodTracer.o(84549)
                return field
            }

        private val instance: PushRdsEvent = PushRdsEvent()

        /**
         * Read once when the companion object is initialized, so every event this class posts
         * carries that same value even if PushStatistics.transactionId changes later.
         */
        private val transactionId: Long = PushStatistics.transactionId

        @JvmStatic
        fun getInstance(): PushRdsEvent {
            MethodTracer.i(84550)
            MethodTracer.o(84550)
            return instance
        }
    }

    /**
     * Reports the outcome of push initialization. String fields are left out when null or empty;
     * TextUtils.isEmpty checks only length, so a value of "  " is still sent. channel,
     * deviceChannel, status, initCost, the three flags, retryCount and transactionId are always
     * present.
     */
    fun postPushInitReport(
        context: Context?,
        channel: Int,
        deviceChannel: Int,
        sdkVersion: String?,
        model: String?,
        networkType: String?,
        pushAppId: String?,
        token: String?,
        status: Int,
        errMsg: String?,
        retryCount: Int,
        initCost: Long?,
        isSpareChannel: Boolean,
        notifStatus: Boolean,
        isFirst: Boolean,
        systemVersion: String?
    ) {
        MethodTracer.i(84551)
        val json = JSONObject()
        try {
            if (!TextUtils.isEmpty(sdkVersion)) {
                json.put("sdkVersion", sdkVersion)
            }
            json.put("channel", channel)
            json.put("deviceChannel", deviceChannel)
            if (!TextUtils.isEmpty(model)) {
                json.put("model", model)
            }
            if (!TextUtils.isEmpty(systemVersion)) {
                json.put("systemVersion", systemVersion)
            }
            if (!TextUtils.isEmpty(networkType)) {
                json.put("networkType", networkType)
            }
            if (!TextUtils.isEmpty(pushAppId)) {
                json.put("pushAppId", pushAppId)
            }
            if (!TextUtils.isEmpty(token)) {
                json.put("token", token)
            }
            if (!TextUtils.isEmpty(errMsg)) {
                json.put("errMsg", errMsg)
            }
            json.put("status", status)
            // initCost is always written: a null becomes 0 and 350L stays 350, so a reader cannot
            // tell a missing cost from a zero cost.
            if (initCost != null) {
                json.put("initCost", initCost)
            } else {
                json.put("initCost", 0)
            }
            // Booleans are sent as ints. For example, isSpareChannel=false, notifStatus=true and
            // isFirst=true give spareChannel 0, notifStatus 1 and isFirst 1.
            json.put("spareChannel", if (isSpareChannel) 1 else 0)
            json.put("notifStatus", if (notifStatus) 1 else 0)
            json.put("isFirst", if (isFirst) 1 else 0)
            json.put("retryCount", retryCount)
            json.put("transactionId", transactionId)
            PushLogzUtil.logD(TAG, "postPushInitReport=$json")
            // The context goes through as given, even if null. The final 0 is the same in every
            // post method in this class.
            RdsAgentFactory.getRdsAgent().postEvent(
                context,
                EVENT_SUPPORT_PUSH_INIT_REPORT,
                json.toString(),
                0
            )
        } catch (e: JSONException) {
            // Only JSONException is caught. An exception from getRdsAgent or postEvent leaves the
            // method, and the MethodTracer.o call after the catch does not run.
            PushLogzUtil.logE(e)
        }
        MethodTracer.o(84551)
    }

    /**
     * token上报
     *
     * @param context 上下文
     * @param channel SDK的状态
     * @param deviceChannel 设备的类型
     * @param rcode 结果状态
     * @param model 手机型号
     * @param networkType 网络制式
     * @param errMsg 错误信息
     * @param systemVersion 系统版本
     */
    fun postPushUploadToken(
        context: Context?, channel: Int, deviceChannel: Int,
        token: String?, rcode: Int, model: String?, networkType: String?,
        errMsg: String?, systemVersion: String?, host: String?, source: Int
    ) {
        MethodTracer.i(84554)
        val json = JSONObject()
        try {
            // token and host, which the doc comment above does not list, follow the same rule as
            // the other strings: they are dropped when null or empty.
            if (!TextUtils.isEmpty(token)) {
                json.put("token", token)
            }
            json.put("channel", channel)
            json.put("deviceChannel", deviceChannel)
            // rcode is written unconditionally, while errMsg appears only when non-empty, so a
            // payload can have an rcode with no message.
            json.put("rcode", rcode)
            if (!TextUtils.isEmpty(errMsg)) {
                json.put("errMsg", errMsg)
            }
            if (!TextUtils.isEmpty(model)) {
                json.put("model", model)
            }
            if (!TextUtils.isEmpty(systemVersion)) {
                json.put("systemVersion", systemVersion)
            }
            if (!TextUtils.isEmpty(host)) {
                json.put("host", host)
            }
            if (!TextUtils.isEmpty(networkType)) {
                json.put("networkType", networkType)
            }
            json.put("transactionId", transactionId)
            // source is always sent exactly as passed, with no default or check.
            json.put("source", source)
            PushLogzUtil.logD(TAG, "postPushUploadToken = $json")
            RdsAgentFactory.getRdsAgent().postEvent(
                context,
                EVENT_SUPPORT_PUSH_UPLOAD_TOKEN,
                json.toString(),
                0
            )
        } catch (e: JSONException) {
            PushLogzUtil.logE(e)
        }

        MethodTracer.o(84554)
    }


    /**
     * Builds the same fields as postPushUploadToken, except that groupId takes the place of
     * source.
     */
    fun postPushUploadReceipt(
        context: Context?, channel: Int, deviceChannel: Int,
        token: String?, rcode: Int, model: String?, networkType: String?,
        errMsg: String?, systemVersion: String?, host: String?, groupId: String?
    ) {
        MethodTracer.i(84555)
        val json = JSONObject()
        try {
            if (!TextUtils.isEmpty(token)) {
                json.put("token", token)
            }
            json.put("channel", channel)
            json.put("deviceChannel", deviceChannel)
            json.put("rcode", rcode)
            if (!TextUtils.isEmpty(errMsg)) {
                json.put("errMsg", errMsg)
            }
            if (!TextUtils.isEmpty(model)) {
                json.put("model", model)
            }
            if (!TextUtils.isEmpty(systemVersion)) {
                json.put("systemVersion", systemVersion)
            }
            if (!TextUtils.isEmpty(host)) {
                json.put("host", host)
            }
            if (!TextUtils.isEmpty(networkType)) {
                json.put("networkType", networkType)
            }
            json.put("transactionId", transactionId)
            // groupId is put without the isEmpty check. Android's JSONObject.put drops the key for
            // a null value, so null means no groupId field, while "" is sent as an empty string.
            json.put("groupId", groupId)

            PushLogzUtil.logD(TAG, "postPushUploadReceipt = $json")
            RdsAgentFactory.getRdsAgent().postEvent(
                context,
                EVENT_SUPPORT_PUSH_UPLOAD_RECEIPT,
                json.toString(),
                0
            )
        } catch (e: JSONException) {
            PushLogzUtil.logE(e)
        }

        MethodTracer.o(84555)
    }

    /**
     * Produces exactly the same payload as postPushUploadReceipt; only the event name differs. The
     * two payloads stay identical only if both are edited together.
     */
    fun postPushUploadClick(
        context: Context?, channel: Int, deviceChannel: Int,
        token: String?, rcode: Int, model: String?, networkType: String?,
        errMsg: String?, systemVersion: String?, host: String?, groupId: String?
    ) {
        MethodTracer.i(84556)
        val json = JSONObject()
        try {
            if (!TextUtils.isEmpty(token)) {
                json.put("token", token)
            }
            json.put("channel", channel)
            json.put("deviceChannel", deviceChannel)
            json.put("rcode", rcode)
            if (!TextUtils.isEmpty(errMsg)) {
                json.put("errMsg", errMsg)
            }
            if (!TextUtils.isEmpty(model)) {
                json.put("model", model)
            }
            if (!TextUtils.isEmpty(systemVersion)) {
                json.put("systemVersion", systemVersion)
            }
            if (!TextUtils.isEmpty(host)) {
                json.put("host", host)
            }
            if (!TextUtils.isEmpty(networkType)) {
                json.put("networkType", networkType)
            }
            json.put("transactionId", transactionId)
            json.put("groupId", groupId)

            PushLogzUtil.logD(TAG, "postPushUploadClick = $json")
            RdsAgentFactory.getRdsAgent().postEvent(
                context,
                EVENT_SUPPORT_PUSH_UPLOAD_CLICK,
                json.toString(),
                0
            )
        } catch (e: JSONException) {
            PushLogzUtil.logE(e)
        }

        MethodTracer.o(84556)
    }

    /**
     * Keep-alive payloads carry no channel, token or sdkVersion; deviceChannel, supportGoogle,
     * intervalTime, appRun and transactionId are always present.
     */
    fun postPushKeepLive(
        context: Context?, deviceChannel: Int, model: String?,
        networkType: String?, systemVersion: String?, keepLiveType: String?,
        isSupportGoogle: Boolean?,
        processName: String?,
        interval: Long,
        isAppRun: Int
    ) {
        MethodTracer.i(84557)
        val json = JSONObject()
        try {
            json.put("deviceChannel", deviceChannel)
            if (!TextUtils.isEmpty(model)) {
                json.put("model", model)
            }
            if (!TextUtils.isEmpty(systemVersion)) {
                json.put("systemVersion", systemVersion)
            }
            if (!TextUtils.isEmpty(networkType)) {
                json.put("networkType", networkType)
            }

            if (!TextUtils.isEmpty(keepLiveType)) {
                json.put("keepLiveType", keepLiveType)
            }
            // Three states fit in one int: null gives 0, true gives 1 and false gives 2, so
            // unknown is kept apart from unsupported.
            json.put(
                "supportGoogle", if (isSupportGoogle == null) 0 else if (isSupportGoogle) 1 else 2
            )

            json.put("transactionId", transactionId)
            // processName is put directly, so a null removes the key and an empty name is sent as
            // "". interval and isAppRun go through unchanged.
            json.put("processName", processName)
            json.put("intervalTime", interval)
            json.put("appRun", isAppRun)

            PushLogzUtil.logD(TAG, "postPushKeepLive = $json")
            RdsAgentFactory.getRdsAgent().postEvent(
                context,
                EVENT_SUPPORT_PUSH_KEEP_LIVE,
                json.toString(),
                0
            )
        } catch (e: JSONException) {
            PushLogzUtil.logE(e)
        }

        MethodTracer.o(84557)
    }

    /**
     * 消息到来点击上报
     *
     * @param context 上下文
     * @param groupId 组名
     * @param channel SDK的状态
     * @param deviceChannel 设备的类型
     * @param model 手机型号
     * @param networkType 网络制式
     */
    fun postPushNotificationClick(
        context: Context?,
        groupId: String?, channel: Int, deviceChannel: Int,
        sdkVersion: String?, model: String?, networkType: String?, token: String?,
        msgType: Int, appLiveStatus: Int, notifStatus: Boolean, pushAppId: String?,
        systemVersion: String?
    ) {
        MethodTracer.i(84552)
        val json = JSONObject()
        try {
            // These three fields always appear, with notifStatus as 1 or 0. Every string field
            // after them is dropped when null or empty, including token and pushAppId, which the
            // doc comment above does not list.
            json.put("msgType", msgType)
            json.put("appLiveStatus", appLiveStatus)
            json.put("notifStatus", if (notifStatus) 1 else 0)
            if (!TextUtils.isEmpty(sdkVersion)) {
                json.put("sdkVersion", sdkVersion)
            }
            if (!TextUtils.isEmpty(groupId)) {
                json.put("groupId", groupId)
            }
            json.put("channel", channel)
            json.put("deviceChannel", deviceChannel)
            if (!TextUtils.isEmpty(pushAppId)) {
                json.put("pushAppId", pushAppId)
            }
            if (!TextUtils.isEmpty(networkType)) {
                json.put("networkType", networkType)
            }
            if (!TextUtils.isEmpty(token)) {
                json.put("token", token)
            }
            if (!TextUtils.isEmpty(model)) {
                json.put("model", model)
            }
            if (!TextUtils.isEmpty(systemVersion)) {
                json.put("systemVersion", systemVersion)
            }
            // transactionId is added last, so its key is always present whatever else was skipped.
            json.put("transactionId", transactionId)

            PushLogzUtil.logD(TAG, "postPushNotificationClick=$json")
            RdsAgentFactory.getRdsAgent().postEvent(
                context,
                EVENT_SUPPORT_PUSH_MSG_CLICK,
                json.toString(),
                0
            )
        } catch (e: JSONException) {
            PushLogzUtil.logE(e)
        }

        MethodTracer.o(84552)
    }

    /**
     * 消息到来上报
     *
     * @param context 上下文
     * @param groupId 组名
     * @param channel SDK的状态
     * @param deviceChannel 设备的类型
     * @param model 手机型号
     * @param networkType 网络制式
     */
    fun postPushNotificationExposure(
        context: Context?, groupId: String?, channel: Int,
        deviceChannel: Int, sdkVersion: String?, msgType: Int,
        model: String?, networkType: String?, systemVersion: String?, action: String?,
        title: String?, bizType: String?
    ) {
        MethodTracer.i(84553)
        val json = JSONObject()
        try {

            // sdkVersion, model, systemVersion and networkType use the length-only isEmpty check,
            // like the other methods.
            if (!TextUtils.isEmpty(sdkVersion)) {
                json.put("sdkVersion", sdkVersion)
            }
            // When groupId is non-empty, action and title are never sent. Only when groupId is
            // null or empty are they considered as a fallback.
            if (!TextUtils.isEmpty(groupId)) {
                json.put("groupId", groupId)
            } else {
                // Here isNullOrBlank is used, so whitespace-only values are dropped too. For
                // example, groupId "" with action "open" and title " " sends action "open" and no
                // title.
                if (!action.isNullOrBlank()) {
                    json.put("action", action)
                }
                if (!title.isNullOrBlank()) {
                    json.put("title", title)
                }
            }
            // bizType is always present; null becomes "", so readers see an empty string rather
            // than a missing key.
            json.put("bizType", bizType ?: "")
            json.put("channel", channel)
            json.put("deviceChannel", deviceChannel)
            // msgType is always sent as an int. Unlike the click report, the exposure payload has
            // no token, pushAppId, appLiveStatus or notifStatus.
            json.put("msgType", msgType)
            if (!TextUtils.isEmpty(model)) {
                json.put("model", model)
            }
            if (!TextUtils.isEmpty(systemVersion)) {
                json.put("systemVersion", systemVersion)
            }
            if (!TextUtils.isEmpty(networkType)) {
                json.put("networkType", networkType)
            }
            json.put("transactionId", transactionId)

            PushLogzUtil.logD(TAG, "postPushNotificationExposure = $json")
            RdsAgentFactory.getRdsAgent().postEvent(
                context,
                EVENT_SUPPORT_PUSH_NOTIFICATION_EXPOSURE,
                json.toString(),
                0
            )
        } catch (e: JSONException) {
            PushLogzUtil.logE(e)
        }

        MethodTracer.o(84553)
    }
}
