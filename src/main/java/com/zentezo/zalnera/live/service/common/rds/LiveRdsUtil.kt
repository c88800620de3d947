/*
 * Reports live-engine and room-entry events to RDSAgent. Each report method builds a payload from
 * its arguments, posts it under one of the private event ids, and keeps any failure from reaching
 * the caller. MethodTracer.i and MethodTracer.o bracket each method with the same number, so the
 * trace closes on every path.
 */
package com.zentezo.zalnera.live.service.common.rds

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.dorvinia.cylavik.lzlogan.Logz
import com.dorvinia.cylavik.rds.RDSAgent
import org.json.JSONObject

/**
 *    描述      直播rds日志
 */
object LiveRdsUtil {

    /**
     * Event ids passed as the first argument of RDSAgent.postEvent; being private, they are read
     * only inside this object.
     */
    private var joinRoomEvent = "EVENT_LIVE_ENGINE_JOIN_ROOM"
    private var joinRoomResultEvent = "EVENT_LIVE_ENGINE_JOIN_ROOM_RESULT"
    private var leaveRoomEvent = "EVENT_LIVE_ENGINE_LEVAE_ROOM"
    private var leaveRoomResultEvent = "EVENT_LIVE_ENGINE_LEVAE_ROOM_RESULT"
    private var openInitEvent = "EVENT_LIVE_ENGINE_OPEN_INIT"
    private var addPushStreamEvent = "EVENT_LIVE_ENGINE_ADD_PUSH_STREAM"
    private var addPushStreamResultEvent = "EVENT_LIVE_ENGINE_ADD_PUSH_STREAM_RESULT"
    private var roomIntoResultEvent = "EVENT_SUPPORT_LIVE_ROOM_INTO_RESULT"
    private var loachPakLoadPolicyEvent = "EVENT_LIVE_LOACH_PAK_LOAD_POLICY"

    fun reportLeaveRoom(channelId: String, uid: Long, seat: Int) {
        MethodTracer.i(12512)
        val json = JSONObject()
        // JSONObject.put declares a checked JSONException, so building and posting share one try;
        // on failure the exception is logged and the event is dropped.
        try {
            json.put("channelId", channelId)
            json.put("uid", uid)
            json.put("seat", seat)
            // The payload goes out as JSON text, for example channelId c1, uid 7 and seat 2 become
            // one JSON object string, whereas reportRoomIntoResult passes a map.
            RDSAgent.postEvent(this.leaveRoomEvent, json.toString())
        } catch(e: Exception){
            Logz.e(e)
        }
        MethodTracer.o(12512)
    }

    /**
     * 进入房间上报
     *  @param liveId 直播id
     *  @param type 场景类型
     *  @param source 入口来源
     *  @param roomCount 房间计数
     *  @param log 调试日志
     */
    fun reportRoomIntoResult(
        liveId: Long,
        type: Int,
        source: String,
        roomCount: String,
        log: String
    ) {
        MethodTracer.i(12513)
        // Every value is turned into a String, so liveId 123 and type 1 are sent as the strings
        // 123 and 1.
        val reportMap = mapOf(
            "liveId" to liveId.toString(),
            "type" to type.toString(),
            "source" to source,
            "roomCount" to roomCount,
            "debugLog" to log,
        )
        // runCatching discards any exception without logging it, so a failed post leaves no trace
        // beyond the missing event.
        runCatching {
            RDSAgent.postEvent(this.roomIntoResultEvent, reportMap)
        }
        MethodTracer.o(12513)
    }
}
