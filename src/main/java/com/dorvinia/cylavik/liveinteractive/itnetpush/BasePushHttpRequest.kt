/*
 * Shared state for push HTTP requests: in-flight calls, the start time for elapsed-time reports,
 * error codes, per-key counters and the lock that callbacks synchronize on.
 */
package com.dorvinia.cylavik.liveinteractive.itnetpush

import okhttp3.Call
import java.util.concurrent.ConcurrentHashMap

/**
 * 请求相关基类
 */
open class BasePushHttpRequest {
    val tag = "BasePushHttpRequest"

    val calls: MutableList<Call> = ArrayList()

    var startTime = 0L

    val errCode = -99
    val defaultErrCode = -9
    private val secondaryErrCode = -10

    val checkRequestInfoMap = ConcurrentHashMap<String, CheckRequestInfo>()

    // 请求相关锁
    val lock = Any()

    private var requestList = mutableListOf<Any>()
}
