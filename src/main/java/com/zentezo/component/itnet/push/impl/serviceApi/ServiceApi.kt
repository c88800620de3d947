package com.zentezo.component.itnet.push.impl.serviceApi

import android.os.Build
import androidx.annotation.Keep
import com.zentezo.component.itnet.push.impl.ServiceType
import com.zentezo.component.itnet.push.impl.bean.PushServiceRequest

/**
 * Requests the push connection sends, one per service of ServiceType, and the server's clock
 * sample returned with the device binding.
 */

/**
 * Server timestamps of the binding round trip: st0 when the server received it, st1 when it
 * answered. WSConnection pairs them with its own send/receive times to compute the clock offset.
 */
@Keep
data class RespDelay(
    var st0: Long,
    var st1: Long
)

@Keep
internal data class DeviceReqData(
    val appId: String,
    val deviceId: String,
    val hostApp: String,
    val platform: String = "android",
    val osVersion: Int = Build.VERSION.SDK_INT
)

@Keep
internal data class AliasReqData(val alias: List<String>?)

@Keep
internal data class TopicReqData(val topic: List<String>)

internal fun makeBindDeviceReq(appId: String, deviceId: String, hostApp: String) =
    PushServiceRequest(service = ServiceType.RegDevice.value, data = DeviceReqData(appId, deviceId, hostApp))

internal fun makeAliasReq(vararg alias: String) =
    PushServiceRequest(service = ServiceType.SetAlias.value, data = AliasReqData(alias.toList()))

/** A null alias list clears every alias of the device. */
internal fun makeUnSetAliasReq() =
    PushServiceRequest(service = ServiceType.UnsetAlias.value, data = AliasReqData(null))

internal fun makeSubscribeTopicReq(topics: List<String>) =
    PushServiceRequest(service = ServiceType.Subscribe.value, data = TopicReqData(topics))

internal fun makeUnsubscribeTopicReq(topics: List<String>) =
    PushServiceRequest(service = ServiceType.Unsubscribe.value, data = TopicReqData(topics))
