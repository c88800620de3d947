package com.dorvinia.cylavik.liveinteractive.itnetpush

import java.util.concurrent.atomic.AtomicInteger

/***
 * 失败请求请求信息
 */
data class CheckRequestInfo(
    // 失败次数最大值
    var failedMaxCount: Int = 0,
    // 失败次数
    val failedCnt: AtomicInteger = AtomicInteger(0),
    val sucCnt: AtomicInteger = AtomicInteger(0)
)
