/*
 * Posts live-room user events (wealth-level changes and red packets) to RDSAgent, tagging each
 * with the current liveId read from LivePlayerHelper. One shared instance is created lazily and
 * reached through get(). Wealth reports pass through postEventIfPackageValid, which drops those
 * without a positive package id, while red-packet reports are posted directly.
 */
package com.zentezo.zalnera.live.service.common.rds

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.live.service.common.utils.LivePlayerHelper
import com.dorvinia.cylavik.common.rds.EffectRdsExecutor
import com.dorvinia.cylavik.rds.RDSAgent

/**
 *  直播间rds日志
 */
class LiveRoomRdsUtils {

    companion object {

        /**
         * lazy in its default mode initializes under a lock, so concurrent first calls still share
         * one instance.
         */
        private val instanceLazy = lazy { LiveRoomRdsUtils() }

        @JvmStatic
        fun get(): LiveRoomRdsUtils {
            MethodTracer.i(12518)
            return instanceLazy.value.apply {
                MethodTracer.o(12518)
            }
        }

    }

    /**
     * 财富等级变更
     */
    fun reportWealthUpdate(packageId: Long?, effectType: EffectRdsExecutor.EffectType) {
        MethodTracer.i(12521)
        // A null packageId becomes 0 here and is therefore never posted, while the map keeps the
        // original nullable value.
        postEventIfPackageValid(
            packageId ?: 0L,
            "EVENT_LIVE_USER_WEALTH_UPDATE",
            mapOf(
                "liveId" to LivePlayerHelper.getInstance().liveId.toString(),
                "packageId" to packageId,
                "packageType" to effectType.name,
            )
        )
        MethodTracer.o(12521)
    }

    /**
     * 红包事件
     */
    fun reportRedPacket(content: String?, redPacketId: String?, info: String, type: String) {
        MethodTracer.i(12519)
        // Unlike the wealth report, this post is not wrapped in runCatching, so an exception from
        // RDSAgent reaches the caller.
        RDSAgent.postEvent(
            "EVENT_LIVE_USER_RED_PACKET",
            mapOf(
                "liveId" to LivePlayerHelper.getInstance().liveId.toString(),
                "content" to content,
                "redPacketId" to redPacketId,
                "type" to type,
                "info" to info,
            ),
            true
        )
        MethodTracer.o(12519)
    }

    private fun postEventIfPackageValid(
        packageId: Long,
        eventId: String,
        map: Map<String, Any?>
    ) {
        MethodTracer.i(12522)
        runCatching {
            // runCatching is inline, so this return leaves postEventIfPackageValid itself; the
            // tracer is closed first because the closing call below is then skipped. For example,
            // packageId 0 or -5 posts nothing.
            if (packageId <= 0) {
                MethodTracer.o(12522)
                return
            }
            RDSAgent.postEvent(eventId, map, true)
        }
        MethodTracer.o(12522)
    }
}
