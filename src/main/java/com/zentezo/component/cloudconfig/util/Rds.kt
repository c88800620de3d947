/*
 * Reports cloud-config outcomes to Statistic.out as named events: one per request with status,
 * result code, error and cost, and one per module with change and versions.
 */
package com.zentezo.component.cloudconfig.util

import com.zentezo.component.basetool.common.Statistic

/**
 * [统计code 在上报支持服务后台]
 */
fun statHttpResult(statusCode: Int?, rCode: Int?, errMsg: String?, costTime: Long) {
    Statistic.out.stat(
        "EVENT_SUPPORT_CLOUDCONFIG_RESULT",
        mapOf(
            "statusCode" to statusCode,
            "rCode" to rCode,
            "errMsg" to errMsg,
            "cost" to costTime
        )
    )
}

/**
 * Null change and versions are sent as 0, while statHttpResult passes its nulls through unchanged.
 */
fun statModuleResult(name: String, change: Int?, reqVersion: Int?, respVersion: Int?) {
    Statistic.out.stat(
        "EVENT_SUPPORT_CLOUDCONFIG_DETAIL",
        mapOf(
            "name" to name,
            "change" to (change ?: 0),
            "reqVersion" to (reqVersion ?: 0),
            "respVersion" to (respVersion ?: 0)
        )
    )
}
