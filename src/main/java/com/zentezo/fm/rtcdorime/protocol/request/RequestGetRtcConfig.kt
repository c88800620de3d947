/*
 * Request body for fetching RTC configuration, sent as the single "request" argument of
 * getRtcConfig.
 */
package com.zentezo.fm.rtcdorime.protocol.request

import com.zentezo.itnet.lthrift.Struct

import kotlin.jvm.JvmField

/**
 * Only appId and userId are non-null; every other field may stay null.
 */
data class RequestGetRtcConfig(
    @JvmField
    var appId:String,
    @JvmField
    var userId:String,
    @JvmField
    var pttVersion:String?,
    @JvmField
    var sslMode:Int?,
    @JvmField
    var deviceType:String?,
    @JvmField
    var deviceBrand:String?,
    @JvmField
    var deviceId:String?,
    @JvmField
    var osName:String?,
    @JvmField
    var osInfo:String?,
    @JvmField
    var emu:Int?,
    @JvmField
    var unavailableIpList:String?,
    @JvmField
    var remoteIp:String?,
    @JvmField
    var transactionId:String?,

) : Struct
