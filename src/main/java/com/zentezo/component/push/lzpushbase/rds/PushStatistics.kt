/*
 * Sends push-related analytics events through the shared Statistic instance, one method per event
 * name. Each report builds a map keyed by field name, always including transactionId, and passes
 * it to stat. Every method wraps its body in MethodTracer.i and MethodTracer.o with a matching id.
 * The exit call sits in finally, so it runs on return or exception.
 */
package com.zentezo.component.push.lzpushbase.rds

import com.zentezo.component.basetool.common.Statistic
import com.zentezo.component.push.lzpushbase.bean.DeviceInfo
import com.zentezo.component.push.lzpushbase.bean.FcmStatData
import com.zentezo.component.tekiapm.tracer.block.MethodTracer

internal object PushStatistics {

    /**
     * Read from Statistic.out on every access rather than cached, so each report uses whatever
     * that field holds at call time.
     */
    private val statistic: Statistic
        get() {
            MethodTracer.i(84200)
            try {
                return Statistic.out
            } finally {
                MethodTracer.o(84200)
            }
        }

    /**
     * Wall-clock milliseconds, taken once when the object is first initialized. The same value is
     * attached to every event sent from this process.
     */
    val transactionId = System.currentTimeMillis()

    /**
     * token goes into the map as given, so a null token is reported as a null value.
     */
    fun reportFcmOnDeletedMessages(token: String?) {
        MethodTracer.i(84201)
        try {
            statistic.stat(
                "EVENT_SUPPORT_PUSH_ON_DELETED_MESSAGES", mapOf(
                    "transactionId" to transactionId,
                    "token" to token,
                )
            )
        } finally {
            MethodTracer.o(84201)
        }
    }

    fun reportPushMessageReceived(
        groupId: String?,
        action: String?,
        title: String?,
        channel: Int,
        deviceChannel: Int,
        sdkVersion: String?,
        msgType: Int,
        bizType: String?,
        deviceInfo: DeviceInfo?,
        fcmStatData: FcmStatData?,
    ) {
        MethodTracer.i(84202)
        try {
            // action and title are sent only when groupId is null or blank; with groupId "g1",
            // both are sent as null. Each device or FCM field below is null when deviceInfo or
            // fcmStatData is null.
            statistic.stat(
                "EVENT_SUPPORT_PUSH_MESSAGE_RECEIVED", mapOf(
                    "transactionId" to transactionId,
                    "groupId" to groupId,
                    "action" to action.takeUnless { !groupId.isNullOrBlank() },
                    "title" to title.takeUnless { !groupId.isNullOrBlank() },
                    "channel" to channel,
                    "deviceChannel" to deviceChannel,
                    "sdkVersion" to sdkVersion,
                    "msgType" to msgType,
                    "bizType" to bizType,
                    "notification" to deviceInfo?.notification,
                    "notificationFilter" to deviceInfo?.notificationFilter,
                    "powerSaveMode" to deviceInfo?.powerSaveMode,
                    "bkgRestricted" to deviceInfo?.bkgRestricted,
                    "batteryOpt" to deviceInfo?.batteryOpt,
                    "buildDisplay" to deviceInfo?.buildDisplay,
                    "ttl" to fcmStatData?.ttl,
                    "channelMessageType" to fcmStatData?.channelMessageType,
                    "channelMessageId" to fcmStatData?.channelMessageId,
                    "collapseKey" to fcmStatData?.collapseKey,
                    "priority" to fcmStatData?.priority,
                    "deprioritized" to fcmStatData?.deprioritized,
                    "sentTime" to fcmStatData?.sentTime,
                    "delay" to fcmStatData?.delay,
                )
            )
        } finally {
            MethodTracer.o(84202)
        }
    }

}
