/*
 * Sends live-engine and room-entry analytics events through RDSAgent, either as a JSON string or
 * as a map of string fields. The object holds the event names as private fields. Each report
 * method catches its own exceptions, so a failed report never reaches the caller.
 */
package com.zentezo.zalnera.livebusiness.kotlin.common.rds

import com.dorvinia.cylavik.lzlogan.Logz
import com.dorvinia.cylavik.rds.RDSAgent
import org.json.JSONObject

object LiveRdsUtil {
    private var joinRoomEvent = "EVENT_LIVE_ENGINE_JOIN_ROOM"
    private var joinRoomResultEvent = "EVENT_LIVE_ENGINE_JOIN_ROOM_RESULT"
    private var leaveRoomEvent = "EVENT_LIVE_ENGINE_LEVAE_ROOM"
    private var leaveRoomResultEvent = "EVENT_LIVE_ENGINE_LEVAE_ROOM_RESULT"
    private var openInitEvent = "EVENT_LIVE_ENGINE_OPEN_INIT"
    private var addPushStreamEvent = "EVENT_LIVE_ENGINE_ADD_PUSH_STREAM"
    private var addPushStreamResultEvent = "EVENT_LIVE_ENGINE_ADD_PUSH_STREAM_RESULT"
    private var roomIntoResultEvent = "EVENT_SUPPORT_LIVE_ROOM_INTO_RESULT"
    private var loadPolicyEvent = "EVENT_LIVE_LOACH_PAK_LOAD_POLICY"

    fun reportLeaveRoom(
        channelId: String,
        uid: Long,
        seat: Int
    ) {
        // The payload is built as a JSONObject and posted as its string form, with uid kept as a
        // number and seat as an int.
        val jsonObject = JSONObject()
        try {
            jsonObject.put("channelId", channelId)
            jsonObject.put("uid", uid)
            jsonObject.put("seat", seat)
            RDSAgent.postEvent(leaveRoomEvent, jsonObject.toString())
        } catch (e: Exception) {
            // JSONObject.put and the post share one try, so an error in either is logged and the
            // event is dropped.
            Logz.e(e)
        }
    }


    fun reportRoomIntoResult(
        liveId: Long,
        type: Int,
        source: String,
        roomCount: String,
        log : String
    ) {
        try {
            // Every value in this map is a string, so liveId and type are converted first and the
            // caller's log text goes under the key debugLog.
            RDSAgent.postEvent(
                roomIntoResultEvent, mapOf<String, String>(
                    "liveId" to liveId.toString(),
                    "type" to type.toString(),
                    "source" to source,
                    "roomCount" to roomCount,
                    "debugLog" to log
                )
            )
        } catch (e: Throwable) {
        }
    }

}
