/*
 * Request with service "regDevice" and type "req"; unless given, seq comes from TimeSource.now()
 * and delay from SystemClock.elapsedRealtime(), both read for each instance.
 */
package com.zentezo.component.net.websocket.model

import android.os.SystemClock
import util.TimeSource

data class ReqDevice(
    /**
     * 业务
     */
    var service: String = "regDevice",
    /**
     * 消息类型
     */
    var type: String = "req",
    /**
     * 序列号
     */
    var seq: Long = TimeSource.now(),


    /**
     * 上报数据
     */
    var data: DeviceData,

    /**
     * 调整延时
     */
    var delay: ReqDelay = ReqDelay(SystemClock.elapsedRealtime())
)
