/*
 * Carries a mini-game push (live ID, type, extra string) over the default EventBus: post builds an
 * instance and posts it, while equals, hashCode and toString compare or print all three fields,
 * and each of these methods is bracketed by MethodTracer enter and exit calls.
 */
package com.zentezo.zalnera.live.service.roomGame.event

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import kotlin.jvm.JvmStatic
import org.greenrobot.eventbus.EventBus

/**
 * 小游戏推送事件
 * liveId - 直播ID
 * type - 类型
 * extra - 扩展字段
 */
class LiveMiniGamePushEvent(
        val liveId: Long,
        val type: Int,
        val extra: String
) {
    companion object {
        @JvmStatic
        fun post(
                liveId: Long,
                type: Int,
                extra: String
        ) {
            // Every MethodTracer.i call is matched by MethodTracer.o with the same id before each
            // return path, so early exits must also close it.
            MethodTracer.i(13181)
            EventBus.getDefault().post(
                    LiveMiniGamePushEvent(
                            liveId, type, extra
                    )
            )
            MethodTracer.o(13181)
        }
    }

    /**
     * Equal only to itself or to another LiveMiniGamePushEvent whose liveId, type and extra all
     * match.
     */
    override fun equals(other: Any?): Boolean {
        MethodTracer.i(13186)
        if (this === other) {
            MethodTracer.o(13186)
            return true
        }

        if (other !is LiveMiniGamePushEvent) {
            MethodTracer.o(13186)
            return false
        }

        if (liveId != other.liveId) {
            MethodTracer.o(13186)
            return false
        }

        if (type != other.type) {
            MethodTracer.o(13186)
            return false
        }

        if (extra != other.extra) {
            MethodTracer.o(13186)
            return false
        }

        MethodTracer.o(13186)
        return true
    }

    override fun hashCode(): Int {
        MethodTracer.i(13185)
        var result = liveId.hashCode()
        // Combines the fields with multiplier 31, e.g. liveId 1, type 2 and extra "a" (hash 97)
        // give 1, then 33, then 1120.
        result = 31 * result + type
        result = 31 * result + extra.hashCode()
        MethodTracer.o(13185)
        return result
    }

    override fun toString(): String {
        MethodTracer.i(13184)
        val toString =
                "LiveMiniGamePushEvent(liveId=$liveId, type=$type, extra=$extra)"
        MethodTracer.o(13184)
        return toString
    }

}
