/*
 * Turns SDK activity (interface failures, vocal playback, scene focus, registration, polling and
 * push) into tracking events. Each public method fixes the event ID and, for most, the reason. It
 * hands its arguments to DolphinTrackHelper.buildLabel and passes the resulting map to sendEvent,
 * which logs it and posts it through RDSAgent. Fixed-outcome success reports use
 * DolphinCommonErrorCode.SUCCESS with an empty message, while failure reports take the caller's
 * error code. The object has no fields, so its methods can be called in any order.
 */
package com.zentezo.bizarch.dolphin.base.report

import com.zentezo.bizarch.dolphin.base.utils.DLog
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.dorvinia.cylavik.rds.RDSAgent

object DolphinTrackUtil {
    /**
     * Logs first, using the label's traceID, which is null when the key is absent because
     * buildLabel omits empty IDs. The log line is therefore written even if posting throws. An
     * Exception from posting is logged and not rethrown to the caller.
     */
    private fun sendEvent(eventId: String, label: Map<String, Any>) {
        MethodTracer.i(62601)
        DLog.i(
            "DolphinTrack",
            DLog.format(
                label[DolphinTrackField.TRACE_ID]?.toString(),
                "track event",
                mapOf("eventID" to eventId, "label" to label)
            )
        )
        // 上报异常不向调用方抛出
        try {
            RDSAgent.postEvent(eventId, label)
        } catch (e: Exception) {
            DLog.e("DolphinTrack", "track error", e)
        }
        MethodTracer.o(62601)
    }

    /**
     * Picks the value reported as mediaID: segmentID when it is non-empty, otherwise songId,
     * otherwise the empty string, which buildLabel then leaves out. ("s1", "") gives "s1", ("s1",
     * "g2") gives "g2", and ("", "") gives "".
     */
    private fun resolveSegmentId(songId: String, segmentID: String): String {
        MethodTracer.i(62602)
        val segmentId = if (segmentID.isNotEmpty()) segmentID.takeIf { it.isNotEmpty() } else songId.takeIf { it.isNotEmpty() }
        MethodTracer.o(62602)
        return segmentId?:""
    }

    /**
     * Maps a raw player error code to the DolphinVocalErrorCode entry with the same value. A code
     * that matches no entry falls back to START_PLAY_FAILED, so buildLabel always receives a code.
     */
    private fun toVocalErrorCode(errorCode: Int): DolphinVocalErrorCode {
        MethodTracer.i(62603)
        var vocalErrorCode = DolphinVocalErrorCode.entries.find { it.value == errorCode }  ?: DolphinVocalErrorCode.START_PLAY_FAILED
        MethodTracer.o(62603)
        return vocalErrorCode
    }

    /**
     * 通用 track 方法
     */
    fun trackEvent(eventId: String, label: Map<String, Any>) {
        // Posts a label built by the caller unchanged, so keys that buildLabel always writes, such
        // as errorCode and reason, are not guaranteed here. Logging and exception handling are the
        // same as for the typed reports.
        MethodTracer.i(62559)
        sendEvent(eventId, label)
        MethodTracer.o(62559)
    }

    /**
     * IDL_REQUEST_FAIL：接口请求失败（失败当下上报）
     */
    fun trackIdlRequestFail(
        traceID: String?,
        bizID: String?,
        api: String,
        fetchSource: String?,
        faultDomain: DolphinFaultDomain,
        errorCode: DolphinSdkErrorCode,
        responseCode: Int?,
        errorMsg: String,
        consecutiveFailures: Int
    ) {
        MethodTracer.i(62586)
        // faultDomain and consecutiveFailures are always reported. traceID, fetchSource and
        // responseCode drop out when null, api drops out when empty, and no sceneType key is
        // written.
        sendEvent(
            DolphinTrackEvent.EVENT_IDL_REQUEST_FAIL,
            DolphinTrackHelper.buildLabel(
                traceID = traceID,
                bizID = bizID,
                sceneType = null,
                errorCode = errorCode,
                errorMsg = errorMsg,
                reason = DolphinTrackReason.REASON_IDL_REQUEST_FAIL,
                faultDomain = faultDomain,
                responseCode = responseCode,
                api = api,
                fetchSource = fetchSource,
                consecutiveFailures = consecutiveFailures
            )
        )
        MethodTracer.o(62586)
    }

    /**
     * MUSIC_PLAY_END：人声模块播放完成
     */
    fun trackMusicPlayEnd(
        songId: String,
        segmentID: String,
        roleType: String,
        traceID: String?
    ) {
        MethodTracer.i(62580)
        // songId and segmentID are each reported only when non-empty, and mediaID adds the
        // resolved one. A segment play therefore carries all three keys, while a whole-song play
        // with an empty segmentID reports songId and mediaID with the same value.
        val label = DolphinTrackHelper.buildLabel(
            traceID = traceID,
            bizID = null,
            sceneType = null,
            errorCode = DolphinCommonErrorCode.SUCCESS,
            errorMsg = "",
            reason = DolphinTrackReason.REASON_PLAY_END,
            songId = songId,
            segmentID = segmentID,
            mediaID = resolveSegmentId(songId, segmentID),
            roleType = roleType
        )
        sendEvent(DolphinTrackEvent.EVENT_MUSIC_PLAY_END, label)
        MethodTracer.o(62580)
    }

    /**
     * MUSIC_PLAY_FAIL：人声模块播放失败
     */
    fun trackMusicPlayFail(
        songId: String,
        segmentID: String,
        roleType: String,
        ktvRoleType: String,
        errorCode: Int,
        errorMsg: String,
        traceID: String?
    ) {
        MethodTracer.i(62582)
        // Unknown raw codes become START_PLAY_FAILED here, so the reported errorCode can differ
        // from the errorCode argument. The raw value is not placed in the label.
        val vocalErrorCode = toVocalErrorCode(errorCode)
        // Unlike the start and end reports, this one also carries ktvRoleType.
        val label = DolphinTrackHelper.buildLabel(
            traceID = traceID,
            bizID = null,
            sceneType = null,
            errorCode = vocalErrorCode,
            errorMsg = errorMsg,
            reason = DolphinTrackReason.REASON_PLAY_FAIL,
            songId = songId,
            segmentID = segmentID,
            mediaID = resolveSegmentId(songId, segmentID),
            roleType = roleType,
            ktvRoleType = ktvRoleType
        )
        sendEvent(DolphinTrackEvent.EVENT_MUSIC_PLAY_FAIL, label)
        MethodTracer.o(62582)
    }

    /**
     * MUSIC_PLAY_START：人声模块开始播放
     */
    fun trackMusicPlayStart(
        songId: String,
        segmentID: String,
        roleType: String,
        traceID: String?
    ) {
        MethodTracer.i(62578)
        // Uses the same label keys as trackMusicPlayEnd and differs only in event ID and reason.
        val label = DolphinTrackHelper.buildLabel(
            traceID = traceID,
            bizID = null,
            sceneType = null,
            errorCode = DolphinCommonErrorCode.SUCCESS,
            errorMsg = "",
            reason = DolphinTrackReason.REASON_PLAY_START,
            songId = songId,
            segmentID = segmentID,
            mediaID = resolveSegmentId(songId, segmentID),
            roleType = roleType
        )
        sendEvent(DolphinTrackEvent.EVENT_MUSIC_PLAY_START, label)
        MethodTracer.o(62578)
    }

    /**
     * SCENE_FOCUS：场景 focus 状态切换
     */
    fun trackSceneFocus(
        traceID: String?,
        bizID: String?,
        sceneType: Int,
        activeBizID: String?
    ) {
        MethodTracer.i(62564)
        // activeBizID is reported even when it is an empty string, because buildLabel drops it
        // only when null. bizID behaves the same way.
        val label = DolphinTrackHelper.buildLabel(
            traceID = traceID,
            bizID = bizID,
            sceneType = sceneType,
            errorCode = DolphinCommonErrorCode.SUCCESS,
            errorMsg = "",
            reason = DolphinTrackReason.REASON_FOCUS_CHANGED,
            activeBizID = activeBizID
        )
        sendEvent(DolphinTrackEvent.EVENT_SCENE_FOCUS, label)
        MethodTracer.o(62564)
    }

    /**
     * SCENE_REGISTER：场景注册
     *
     * @param reason 注册结果原因
     * @param type   注册类型
     */
    fun trackSceneRegister(
        traceID: String? = null,
        bizID: String? = null,
        sceneType: Int,
        errorCode: DolphinSdkErrorCode,
        errorMsg: String,
        reason: String,
        type: String? = null,
        activeBizID: String? = null
    ) {
        MethodTracer.i(62560)
        // reason and type come from the caller, so this one event covers both successful and
        // failed registrations. An empty type is dropped.
        val label = DolphinTrackHelper.buildLabel(
            traceID = traceID,
            bizID = bizID,
            sceneType = sceneType,
            errorCode = errorCode,
            errorMsg = errorMsg,
            reason = reason,
            type = type,
            activeBizID = activeBizID
        )
        sendEvent(DolphinTrackEvent.EVENT_SCENE_REGISTER, label)
        MethodTracer.o(62560)
    }

    /**
     * SCENE_POLL_STREAK：连续拉取计数上报
     */
    fun trackScenePollStreak(
        traceID: String?,
        bizID: String,
        fetchSource: String,
        errorCode: DolphinSdkErrorCode,
        errorMsg: String,
        consecutiveFailures: Int
    ) {
        MethodTracer.i(62589)
        // fetchSource is written twice, as fetchSource and as source. faultDomain is fixed to SDK
        // whatever the error code's own domain, which goes separately under errorDomain.
        sendEvent(
            DolphinTrackEvent.EVENT_SCENE_POLL_STREAK,
            DolphinTrackHelper.buildLabel(
                traceID = traceID,
                bizID = bizID,
                sceneType = null,
                errorCode = errorCode,
                errorMsg = errorMsg,
                reason = DolphinTrackReason.REASON_POLL_STREAK,
                faultDomain = DolphinFaultDomain.SDK,
                fetchSource = fetchSource,
                consecutiveFailures = consecutiveFailures,
                source = fetchSource
            )
        )
        MethodTracer.o(62589)
    }

    /**
     * SCENE_PUSH：推送已应用（push_applied）
     *
     * @param fetchSource 业务来源，默认 "push"
     */
    fun trackScenePush(
        traceID: String? = null,
        bizID: String,
        sceneType: Int,
        fetchSource: String="push"
    ) {
        MethodTracer.i(62576)
        // Shares EVENT_SCENE_PUSH with trackPushDecodeFailed, so readers must separate the two by
        // reason. The default fetchSource "push" also fills source.
        val label = DolphinTrackHelper.buildLabel(
            traceID = traceID,
            bizID = bizID,
            sceneType = sceneType,
            errorCode = DolphinCommonErrorCode.SUCCESS,
            errorMsg = "",
            reason = DolphinTrackReason.REASON_PUSH_APPLIED,
            fetchSource = fetchSource,
            source = fetchSource
        )
        sendEvent(DolphinTrackEvent.EVENT_SCENE_PUSH, label)
        MethodTracer.o(62576)
    }

    /**
     * SCENE_PUSH：推送解析失败（decode_failed）
     */
    fun trackPushDecodeFailed(
        traceID: String? = null,
        bizID: String? = null,
        errorCode: DolphinSdkErrorCode,
        errorMsg: String,
        fetchSource: String="push"
    ) {
        MethodTracer.i(62571)
        // sceneType is never sent here, and bizID is optional and dropped when null.
        val label = DolphinTrackHelper.buildLabel(
            traceID = traceID,
            bizID = bizID,
            sceneType = null,
            errorCode = errorCode,
            errorMsg = errorMsg,
            reason = DolphinTrackReason.REASON_DECODE_FAILED,
            fetchSource = fetchSource,
            source = fetchSource
        )
        sendEvent(DolphinTrackEvent.EVENT_SCENE_PUSH, label)
        MethodTracer.o(62571)
    }

    /**
     * SCENE_QUERY：POLLING 失败
     */
    fun trackPollingFailed(
        traceID: String?,
        bizID: String,
        errorCode: DolphinSdkErrorCode,
        errorMsg: String,
        fetchSource: String
    ) {
        MethodTracer.i(62568)
        // Shares EVENT_SCENE_QUERY with trackPollingSuccess. This failure form carries no
        // sceneType, whereas the success form requires one.
        sendEvent(
            DolphinTrackEvent.EVENT_SCENE_QUERY,
            DolphinTrackHelper.buildLabel(
                traceID = traceID,
                bizID = bizID,
                sceneType = null,
                errorCode = errorCode,
                errorMsg = errorMsg,
                reason = DolphinTrackReason.REASON_POLLING_FAILED,
                fetchSource = fetchSource,
                source = fetchSource
            )
        )
        MethodTracer.o(62568)
    }

    /**
     * SCENE_QUERY：轮询状态拉取成功
     */
    fun trackPollingSuccess(
        traceID: String?,
        bizID: String,
        sceneType: Int,
        fetchSource: String
    ) {
        MethodTracer.i(62566)
        sendEvent(
            DolphinTrackEvent.EVENT_SCENE_QUERY,
            DolphinTrackHelper.buildLabel(
                traceID = traceID,
                bizID = bizID,
                sceneType = sceneType,
                errorCode = DolphinCommonErrorCode.SUCCESS,
                errorMsg = "",
                reason = DolphinTrackReason.REASON_POLLING_SUCCESS,
                fetchSource = fetchSource,
                source = fetchSource
            )
        )
        MethodTracer.o(62566)
    }

    /**
     * SCENE_UNREGISTER：场景注销
     *
     * @param reason 注销结果原因
     */
    fun trackSceneUnregister(
        traceID: String? = null,
        bizID: String? = null,
        sceneType: Int,
        errorCode: DolphinSdkErrorCode,
        errorMsg: String,
        reason: String,
        activeBizID: String? = null
    ) {
        MethodTracer.i(62562)
        // Same label shape as trackSceneRegister but without type. The caller's reason string
        // distinguishes outcomes under EVENT_SCENE_UNREGISTER.
        val label = DolphinTrackHelper.buildLabel(
            traceID = traceID,
            bizID = bizID,
            sceneType = sceneType,
            errorCode = errorCode,
            errorMsg = errorMsg,
            reason = reason,
            activeBizID = activeBizID
        )
        sendEvent(DolphinTrackEvent.EVENT_SCENE_UNREGISTER, label)
        MethodTracer.o(62562)
    }
}
