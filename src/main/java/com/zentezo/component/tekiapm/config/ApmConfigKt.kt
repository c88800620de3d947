/*
 * Converts a JSON object into an ApmConfig tree. Each of the frame, startup, pageLoad, block and
 * performance sections is read only when it is an object whose enable flag is true. A missing,
 * non-object or disabled section becomes null, so every non-null section has enable true. Absent
 * numbers use the defaults passed in the calls, or 0 and false where none is passed.
 */
package com.zentezo.component.tekiapm.config

import org.json.JSONObject

fun main() {}

fun JSONObject.toApmConfig(): ApmConfig {
    val metrics = optJSONObject("metrics")
    // With no metrics object, every section is absent rather than disabled.
    if (metrics == null) {
        return ApmConfig(null)
    }
    return ApmConfig(
        Metrics(
            frame = metrics.optJSONObject("frame")
                ?.takeIf { it.optBoolean("enable", false) }
                ?.let {
                    Frame(
                        collectTime = it.optInt("collectTime", 10 * 1000),
                        normalThreshold = it.optInt("normalThreshold", 50),
                        badThreshold = it.optInt("badThreshold", 160),
                        terribleThreshold = it.optInt("terribleThreshold", 400),
                        frozenThreshold = it.optInt("frozenThreshold", 700)
                    )
                },
            startUp = metrics.optJSONObject("startup")
                ?.takeIf { it.optBoolean("enable", false) }
                ?.let {
                    StartUp(it.optBoolean("enable", false))
                },
            pageLoad = metrics.optJSONObject("pageLoad")
                ?.takeIf { it.optBoolean("enable", false) }
                ?.let {
                    PageLoad(it.optBoolean("enable", false))
                },
            block = metrics.optJSONObject("block")
                ?.takeIf { it.optBoolean("enable", false) }
                ?.let {
                    // Example: {"enable":true} yields Block(true, 0, false), because optInt and
                    // optBoolean without defaults return 0 and false. slowCodeStartUp is never
                    // read here and stays 5000.
                    Block(
                        enable = it.optBoolean("enable", false),
                        customBlock = it.optInt("customBlock"),
                        idleHandlerCheck = it.optBoolean("idleHandlerCheck")
                    )
                },
            performance = metrics.optJSONObject("performance")
                ?.takeIf { it.optBoolean("enable", false) }
                ?.let {
                    Performance(
                        enable = it.optBoolean("enable", false),
                        interval = it.optInt("interval")
                    )
                },
        )
    )
}
