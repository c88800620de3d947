/*
 * Holds the measurements for one request as plain mutable fields: phase times, body sizes,
 * connection reuse, queue labels, foreground state and the first failure. Task creates one Metrics
 * per instance and exposes it, and other code fills it in as the request runs.
 */
package com.zentezo.component.itnet.transport.interfaces

import java.util.concurrent.CopyOnWriteArrayList

/**
 * Numeric fields start at 0 and firstFailureThrowable at null, but reuse starts true, so it reads
 * true unless code sets it false. queueLabels is a CopyOnWriteArrayList: each add copies the
 * backing array, so code that iterates it, as toString does, works on a fixed snapshot.
 */
class Metrics {
    /**
     * Dispatch耗时
     */
    var dispatchTime: Long = 0

    /**
     * DNS时间
     */
    var dnsTime: Long = 0

    /**
     * 连接时间
     */
    var connectTime: Long = 0

    /**
     * SSL时间
     */
    var sslTime: Long = 0

    /**
     * 请求时间
     */
    var requestTime: Long = 0

    /**
     * 等待时间
     */
    var waitTime: Long = 0

    /**
     * 响应时间
     */
    var responseTime: Long = 0

    /**
     * 总耗时
     */
    var totalTime: Long = 0

    /**
     * 请求发送数据大小
     */
    var requestBodySize: Long = 0

    /**
     * 响应接收数据大小
     */
    var responseBodySize: Long = 0

    /**
     * 是否复用已有的连接
     */
    var reuse: Boolean = true

    /**
     * 请求经过的队列标签
     */
    val queueLabels = CopyOnWriteArrayList<String>()

    /**
     * 进入请求队列时，APP是否是前台状态
     */
    var isForeground = false

    /**
     * 发生失败时的首个异常
     */
    var firstFailureThrowable: Throwable? = null

    /**
     * Prints every field on one line, with connectTime and reuse first instead of in declaration
     * order.
     */
    override fun toString(): String {
        return "Metrics(" +
            "connectTime=$connectTime, " +
            "reuse=$reuse, " +
            "dispatchTime=$dispatchTime, " +
            "dnsTime=$dnsTime, " +
            "sslTime=$sslTime, " +
            "requestTime=$requestTime, " +
            "waitTime=$waitTime, " +
            "responseTime=$responseTime, " +
            "totalTime=$totalTime, " +
            "requestBodySize=$requestBodySize, " +
            "responseBodySize=$responseBodySize, " +
            "queueLabels=$queueLabels, " +
            "isForeground=$isForeground, " +
            "firstFailureThrowable=$firstFailureThrowable)"
    }
}
