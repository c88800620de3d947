/*
 * Holds the parameters of a configuration request as a Struct for the transport library. @JvmField
 * exposes each property as a plain mutable Java field without getters or setters. appId, roomId,
 * liveMode and both version strings are required, and every other field may be null.
 */
package com.zentezo.fm.rtcdorime.protocol.request

import com.zentezo.itnet.lthrift.Struct
import kotlin.jvm.JvmField

data class RequestGetLiveInteractionConfig(
    @JvmField
    var appId: String,
    @JvmField
    var userId: String?,
    @JvmField
    var roomId: String,
    @JvmField
    var liveMode: Int,
    @JvmField
    var doremeVersion: String,
    @JvmField
    var doreVersion: String,
    @JvmField
    var sslMode: String?,
    @JvmField
    var deviceType: String?,
    @JvmField
    var brand: String?,
    @JvmField
    var osName: String?,
    @JvmField
    var osInfo: String?,
    @JvmField
    var unavailableIpList: String?,
    @JvmField
    var emu: String?,
    @JvmField
    var transactionId: String?,
    @JvmField
    var deviceId: String?,
    @JvmField
    var myIp: String?,
    @JvmField
    var cpuInfo: String?,
    @JvmField
    var scene: String?,
    @JvmField
    var requestSource: String?
) :
    Struct
