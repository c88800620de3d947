/*
 * Converts the resource task scope between this enum and its string forms. fromValue reads a scope
 * string, toValue writes one for outgoing data, and getName gives a label. Each body is bracketed
 * by a MethodTracer.i/o pair with a shared id.
 */
package com.zentezo.bizarch.conch.constants

import com.zentezo.component.tekiapm.tracer.block.MethodTracer

/**
 * 海螺资源任务的任务范围：全曲 & 分段
 */
enum class ConchResourceScope {
    UNKNOWN, FULL, SEGMENT;

    companion object {

        @JvmStatic
        fun fromValue(scope: String?): ConchResourceScope {
            MethodTracer.i(62987)
            // Only the exact string "SEGMENT" yields SEGMENT; null, "FULL", "SONG" or any other
            // text fall to FULL, so UNKNOWN is never returned here.
            val resourceScope = when (scope) {
                "SEGMENT" -> SEGMENT
                else -> FULL
            }
            MethodTracer.o(62987)
            return resourceScope
        }

        @JvmStatic
        fun toValue(resourceScope: ConchResourceScope): String {
            MethodTracer.i(62988)
            // FULL and UNKNOWN both become "SONG", which fromValue reads back as FULL.
            val value = when (resourceScope) {
                SEGMENT -> "SEGMENT"
                else -> "SONG"
            }
            MethodTracer.o(62988)
            return value
        }

        @JvmStatic
        fun getName(resourceScope: ConchResourceScope): String {
            MethodTracer.i(62990)
            // Unlike toValue, the non-segment label here is "FULL", and UNKNOWN also maps to it.
            val name = when (resourceScope) {
                SEGMENT -> "SEGMENT"
                else -> "FULL"
            }
            MethodTracer.o(62990)
            return name
        }
    }
}
