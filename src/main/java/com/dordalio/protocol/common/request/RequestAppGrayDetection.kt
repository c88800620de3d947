/*
 * Sends the device model and CPU description, both optional strings, in one request struct.
 */
package com.dordalio.protocol.common.request

import com.zentezo.itnet.lthrift.Struct

import kotlin.jvm.JvmField

data class RequestAppGrayDetection(
    /* 设备型号 */
    @JvmField
    var deviceModel: String?,
    /* cpu */
    @JvmField
    var deviceCpu: String?,
) : Struct
