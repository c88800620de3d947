/*
 * Reports interactive live-channel steps to RDSAgent as analytics events: fetching the call
 * channel, joining, the join result, the client role, mic operations, the audio client and
 * leaving. Each method builds its fields from its arguments plus the current liveId from
 * LivePlayerHelper, then posts them under a fixed event name. Each method is wrapped in
 * MethodTracer.i/o calls that share one numeric id. The object keeps no state, so callers may use
 * the methods in any order.
 */
package com.zentezo.zalnera.livebusiness.kotlin.live.engine.rds

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.live.service.roomSeat.manager.FunModeManager
import com.dorvinia.cylavik.livebusiness.liveplayer.LivePlayerHelper
import com.dorvinia.cylavik.lzlogan.Logz
import com.dorvinia.cylavik.rds.RDSAgent
import org.json.JSONException
import org.json.JSONObject

object LiveInteractiveRdsUtil {
    /**
     * Most reporters in this object put the post inside a try block that swallows any Throwable,
     * so a reporting failure never reaches the live-channel code that called it.
     */
    fun reportGetCallChannel(channelId: String, uid: String) {
        MethodTracer.i(105212)
        try {
            RDSAgent.postEvent(
                "EVENT_SUPPORT_LIVEINTERACTIVE_GET_CALLCHANNEL", hashMapOf(
                    "liveId" to LivePlayerHelper.getInstance().liveId.toString(),
                    "joinChannelId" to channelId,
                    "joinUid" to uid
                ),
                true
            )
        } catch (e: Throwable) {
        }
        MethodTracer.o(105212)
    }

    /**
     * onSeat defaults to -100 when the caller omits it, so the posted event still carries an
     * onSeat field in that case.
     */
    fun reportJoinResult(
        channelId: String,
        uid: String,
        eventType: String,
        errorCode: String,
        onSeat: Int = -100
    ) {
        // audioClient is always posted as the constant 1 here, not the value held by
        // FunModeManager.
        MethodTracer.i(105214)
        try {
            RDSAgent.postEvent(
                "EVENT_SUPPORT_LIVEINTERACTIVE_JOIN_RESULT", hashMapOf(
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
        } catch (e: Throwable) {
        }
        MethodTracer.o(105214)
    }

    /**
     * This reporter has no try block, so an exception from LivePlayerHelper or RDSAgent reaches
     * the caller and skips the MethodTracer.o call.
     */
    fun reportLeaveChannel(channelId: String, uid: String, errorCode: String) {
        MethodTracer.i(105216)
        RDSAgent.postEvent(
            "EVENT_SUPPORT_LIVEINTERACTIVE_LEAVE_CHANNEL", hashMapOf(
                "liveId" to LivePlayerHelper.getInstance().liveId.toString(),
                "joinChannelId" to channelId,
                "joinUid" to uid,
                "errorCode" to errorCode,
                "audioClient" to 1
            ),
            true
        )
        MethodTracer.o(105216)
    }

    /**
     * This reporter posts a JSON string rather than a map, and it does not pass the trailing true
     * flag.
     */
    fun reportOperateMic(channelId: String, uid: String, errorCode: String, operateMic: String) {
        MethodTracer.i(105217)
        val jsonObject = JSONObject()
        try {
            jsonObject.put("liveId", LivePlayerHelper.getInstance().liveId.toString())
            jsonObject.put("joinChannelId", channelId)
            jsonObject.put("joinUid", uid)
            jsonObject.put("errorCode", errorCode)
            jsonObject.put("operateMic", operateMic)
        } catch (e: JSONException) {
            Logz.e(e)
        } finally {
            // The post sits in finally, so the event is sent even if a put fails, carrying only
            // the fields added before the failure.
            RDSAgent.postEvent(
                "EVENT_SUPPORT_LIVEINTERACTIVE_OPERATE_MIC", jsonObject.toString()
            )
            MethodTracer.o(105217)
        }
    }

    /**
     * This is the only reporter that reads audioClient from FunModeManager at call time rather
     * than posting the constant 1.
     */
    fun reportAudioClient(channelId: String) {
        MethodTracer.i(105219)
        try {
            RDSAgent.postEvent(
                "EVENT_SUPPORT_LIVEINTERACTIVE_AUDIO_CLIENT", hashMapOf(
                    "liveId" to LivePlayerHelper.getInstance().liveId.toString(),
                    "joinChannelId" to channelId,
                    "audioClient" to FunModeManager.getInstance().audioClient
                ),
                true
            )
        } catch (e: Throwable) {
        }
        MethodTracer.o(105219)
    }

    /**
     * rcode is posted as an Int together with the constant audioClient 1.
     */
    fun reportAudioClientResult(channelId: String, rcode: Int) {
        MethodTracer.i(105220)
        try {
            RDSAgent.postEvent(
                "EVENT_SUPPORT_LIVEINTERACTIVE_REPORT_AUDIO_CLIENT", hashMapOf(
                    "liveId" to LivePlayerHelper.getInstance().liveId.toString(),
                    "joinChannelId" to channelId,
                    "audioClient" to 1,
                    "rcode" to rcode
                ),
                true
            )
        } catch (e: Throwable) {
        }
        MethodTracer.o(105220)
    }


    /**
     * The join attempt carries appKey and the audience flag, so it can be matched with the later
     * join result for the same channel and uid.
     */
    fun reportJoinChannel(channelId: String, uid: String, appKey: String, errorCode: String, audience: Int) {
        MethodTracer.i(105213)
        try {
            RDSAgent.postEvent(
                "EVENT_SUPPORT_LIVEINTERACTIVE_JOIN_CHANNEL", hashMapOf(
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
        } catch (e: Throwable) {
        }
        MethodTracer.o(105213)
    }

    /**
     * The client-role event carries no uid, only the channel, the error code and the audience
     * value.
     */
    fun reportClientRole(channelId: String, errorCode: String, audience: Int) {
        MethodTracer.i(105221)
        try {
            RDSAgent.postEvent(
                "EVENT_SUPPORT_LIVEINTERACTIVE_CLIENT_ROLE", hashMapOf(
                    "liveId" to LivePlayerHelper.getInstance().liveId.toString(),
                    "joinChannelId" to channelId,
                    "errorCode" to errorCode,
                    "audience" to audience
                ),
                true
            )
        } catch (e: Throwable) {
        }
        MethodTracer.o(105221)
    }
}
