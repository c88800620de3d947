package com.zentezo.bizarch.dolphin.api.push

/**
 * push 上下文上报接口
 * 用于上报 traceID，供 push 日志串联
 */
interface DolphinPushProvider {
    /**
     * Null or empty values are left out of the dispatch log lines.
     */
    val traceID: String?
}
