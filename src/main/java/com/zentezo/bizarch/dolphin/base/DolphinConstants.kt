/*
 * Builds the live push topic name from a platform ID and a live ID.
 */
package com.zentezo.bizarch.dolphin.base

import com.zentezo.component.tekiapm.tracer.block.MethodTracer

/**
 * 全局常量定义
 *
 */
object DolphinConstants {
    fun buildLiveTopic(appPlatformId: String, liveId: String): String{
        MethodTracer.i(61565)
        // For "7" and "42" this yields DOLPHIN_LIVE_ROMA_TOPIC_7_42. Empty inputs are not
        // rejected.
        var topic = "DOLPHIN_LIVE_ROMA_TOPIC_$appPlatformId" + "_$liveId"
        MethodTracer.o(61565)
        return topic
    }
}
