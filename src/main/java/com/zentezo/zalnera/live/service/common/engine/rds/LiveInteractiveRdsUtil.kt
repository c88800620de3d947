/*
 * Reports live interactive channel activity to RDSAgent as named events: call-channel lookup,
 * join, join result, audio client, client role, leave and mic operations. Every event carries the
 * current liveId, read from LivePlayerHelper at call time, plus the caller's channel id. Most
 * methods pass a map and true to RDSAgent.postEvent inside runCatching, so an exception from
 * building or posting is dropped silently. postLeaveChannelEvent calls without that wrapper, and
 * postOperateMicEvent sends a JSON string instead. The object keeps no state, so calls may come in
 * any order.
 */
package com.zentezo.zalnera.live.service.common.engine.rds

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.live.service.common.utils.LivePlayerHelper
import com.zentezo.zalnera.live.service.roomSeat.manager.FunModeManager
import com.dorvinia.cylavik.lzlogan.Logz
import com.dorvinia.cylavik.rds.RDSAgent
import org.json.JSONException
import org.json.JSONObject

object LiveInteractiveRdsUtil {

    /**
     * 上报调用JOINCALL
     */
    fun postGetCallChannelEvent(channelId: String, uid: String) {
        MethodTracer.i(12062)
        // The Result of runCatching is discarded, so a failure leaves no trace and the caller
        // carries on.
        runCatching {
            RDSAgent.postEvent(
                "EVENT_SUPPORT_LIVEINTERACTIVE_GET_CALLCHANNEL",
                mapOf(
                    "liveId" to LivePlayerHelper.getInstance().liveId.toString(),
                    "joinChannelId" to channelId,
                    "joinUid" to uid
                ),
                true
            )
        }
        MethodTracer.o(12062)
    }

    /**
     * 上报JoinChannel事件
     */
    fun postJoinChannelEvent(
        channelId: String,
        uid: String,
        appKey: String,
        errorCode: String,
        audience: Int
    ) {
        MethodTracer.i(12063)
        runCatching {
            RDSAgent.postEvent(
                "EVENT_SUPPORT_LIVEINTERACTIVE_JOIN_CHANNEL",
                mapOf(
                    "liveId" to LivePlayerHelper.getInstance().liveId.toString(),
                    "joinChannelId" to channelId,
                    "joinUid" to uid,
                    "joinAppKey" to appKey,
                    "errorCode" to errorCode,
                    "audience" to audience,
                    "audioClient" to 1
                ),
                true
            )
        }
        MethodTracer.o(12063)
    }

    /**
     * 上报加入频道结果
     */
    fun postJoinResultEvent(
        channelId: String,
        uid: String,
        eventType: String,
        errorCode: String,
        onSeat: Int = -100
    ) {
        MethodTracer.i(12064)
        runCatching {
            RDSAgent.postEvent(
                "EVENT_SUPPORT_LIVEINTERACTIVE_JOIN_RESULT",
                mapOf(
                    "liveId" to LivePlayerHelper.getInstance().liveId.toString(),
                    "joinChannelId" to channelId,
                    "joinUid" to uid,
                    "eventType" to eventType,
                    "errorCode" to errorCode,
                    "audioClient" to 1,
                    "onSeat" to onSeat
                ),
                true
            )
        }
        MethodTracer.o(12064)
    }

    /**
     * 上报audioClient
     */
    fun postAudioClientEvent(channelId: String) {
        MethodTracer.i(12069)
        runCatching {
            RDSAgent.postEvent(
                "EVENT_SUPPORT_LIVEINTERACTIVE_AUDIO_CLIENT",
                mapOf(
                    "liveId" to LivePlayerHelper.getInstance().liveId.toString(),
                    "joinChannelId" to channelId,
                    "audioClient" to FunModeManager.getInstance().audioClient
                ),
                true
            )
        }
        MethodTracer.o(12069)
    }
    /**
     * 上报audioClient
     */
    fun postReportAudioClientEvent(channelId: String,rcode:Int) {
        MethodTracer.i(12070)
        runCatching {
            RDSAgent.postEvent(
                "EVENT_SUPPORT_LIVEINTERACTIVE_REPORT_AUDIO_CLIENT",
                mapOf(
                    "liveId" to LivePlayerHelper.getInstance().liveId.toString(),
                    "joinChannelId" to channelId,
                    "audioClient" to 1,
                    "rcode" to rcode,
                ),
                true
            )
        }
        MethodTracer.o(12070)
    }

    /**
     * 上报clientRole
     */
    fun postClientRoleEvent(
        channelId: String,
        errorCode: String = "0",
        audience: Int
    ) {
        // errorCode defaults to "0", so callers may pass only the channel and audience.
        MethodTracer.i(12071)
        runCatching {
            RDSAgent.postEvent(
                "EVENT_SUPPORT_LIVEINTERACTIVE_CLIENT_ROLE",
                mapOf(
                    "liveId" to LivePlayerHelper.getInstance().liveId.toString(),
                    "joinChannelId" to channelId,
                    "errorCode" to errorCode,
                    "audience" to audience,
                ),
                true
            )
        }
        MethodTracer.o(12071)
    }
    /**
     * 上报离开频道
     */
    fun postLeaveChannelEvent(
        channelId: String,
        uid: String,
        errorCode: String
    ) {
        MethodTracer.i(12066)
        // There is no runCatching here, so an exception while building the map or posting reaches
        // the caller, and the exit trace below is not recorded.
        RDSAgent.postEvent(
            "EVENT_SUPPORT_LIVEINTERACTIVE_LEAVE_CHANNEL",
            mapOf(
                "liveId" to LivePlayerHelper.getInstance().liveId.toString(),
                "joinChannelId" to channelId,
                "joinUid" to uid,
                "errorCode" to errorCode,
                "audioClient" to 1
            ),
            true
        )
        MethodTracer.o(12066)
    }

    /**
     * 上报麦克风操作
     */
    fun postOperateMicEvent(
        channelId: String,
        uid: String,
        errorCode: String="0",
        operateMic: String
    ) {
        MethodTracer.i(12067)
        // Builds a JSONObject rather than a map and posts its string form through the two-argument
        // postEvent.
        val json = JSONObject()
        try {
            json.put("liveId", LivePlayerHelper.getInstance().liveId.toString())
            json.put("joinChannelId", channelId)
            json.put("joinUid", uid)
            json.put("errorCode", errorCode)
            json.put("operateMic", operateMic)
        } catch (e: JSONException) {
            Logz.e(e)
        } finally {
            // Placed in finally, so the event is posted even after a failed put, carrying whatever
            // fields were added.
            RDSAgent.postEvent(
                "EVENT_SUPPORT_LIVEINTERACTIVE_OPERATE_MIC", json.toString()
            )
            MethodTracer.o(12067)
        }
    }
}
