/*
 * Keeps a delay time and an intercept threshold, both in milliseconds and taken from the
 * constructor, plus a concurrent map whose keys and values may be of any type.
 */
package com.zalnera.base.processor

import java.util.concurrent.ConcurrentHashMap

class BasicShortTimeMultiRequestOpProcessor(delayExecuteTimeMillis: Long, interceptThresholdTimeMillis: Long) {

    private val requestMap = ConcurrentHashMap<Any, Any>()

    /**
     * 延迟执行时间 单位 毫秒
     */
    private var delayExecuteTime: Long = delayExecuteTimeMillis
    /**
     * 拦截阈值时间 单位 毫秒
     */
    private val interceptThresholdTime: Long=interceptThresholdTimeMillis

}
