package com.zentezo.component.tekiapm.http.okhttp

/**
 * Mutable data class, so equality and hashCode use the current values of all ten fields, including
 * sendSize, receiveSize and count.
 */
data class FlowInfo(
    // 请求发起的时间
    var time: Long,
    // 请求发起的网络类型
    var networkType: String,
    // 请求流量来源
    var flow_source: String,
    // 请求发起所处的设备状态
    var isForeground: Boolean,
    // 请求的协议
    var scheme: String,
    // 请求的host
    var host: String,
    // 请求的path
    var path: String,
    // 请求发送的size
    var sendSize: Long,
    // 请求接收的size
    var receiveSize: Long,
    // 请求的次数
    var count: Int
)
