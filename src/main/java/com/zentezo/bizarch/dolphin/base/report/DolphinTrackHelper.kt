package com.zentezo.bizarch.dolphin.base.report

import com.zentezo.component.tekiapm.tracer.block.MethodTracer

/**
 * Central label builder, so every event reports the same keys in the same way.
 */
object DolphinTrackHelper {

    /**
     * 构建 track label map。
     *
     * 包含所有维度/值字段（null 表示不上报该字段）。
     *
     * @param traceID         链路 ID
     * @param bizID           场景业务 ID
     * @param sceneType       场景类型
     * @param errorCode       错误码枚举（传 DolphinCommonErrorCode.SUCCESS 表示成功）
     * @param errorMsg        错误信息（无则传 ""）
     * @param reason          事件原因字符串
     * @param faultDomain     故障域，null 表示不上报
     * @param responseCode    响应码，null 表示不上报
     * @param api             接口名，null 表示不上报
     * @param fetchSource     拉取来源，null 表示不上报
     * @param enterStage      入场阶段，null 表示不上报
     * @param consecutiveFailures 连续失败次数，null 表示不上报
     * @param activeBizID     当前激活 bizID，null 表示不上报
     * @param source          事件来源，null 表示不上报
     * @param type            事件类型，null 表示不上报
     */
    fun buildLabel(
        traceID: String? = null,
        bizID: String? = null,
        sceneType: Int? = null,
        errorCode: DolphinSdkErrorCode,
        errorMsg: String,
        reason: String,
        faultDomain: DolphinFaultDomain? = null,
        responseCode: Int? = null,
        api: String? = null,
        fetchSource: String? = null,
        enterStage: String? = null,
        consecutiveFailures: Int? = null,
        activeBizID: String? = null,
        source: String? = null,
        type: String? = null,
        songId: String? = null,
        segmentID: String? = null,
        mediaID: String? = null,
        roleType: String? = null,
        ktvRoleType: String? = null,
    ): Map<String, Any> {
        MethodTracer.i(62397)
        // Keys added below are skipped for null values, and most string fields also skip empty
        // strings.
        val map = mutableMapOf<String, Any>()

        // Dimensions
        map[DolphinTrackField.VALUES_ID_ERROR_DOMAIN] = errorCode.domain.value
        // These four fields are written unconditionally, so an empty errorMsg is still reported as
        // "".
        map[DolphinTrackField.VALUES_ID_ERROR_CODE] = errorCode.value
        map[DolphinTrackField.VALUES_ID_ERROR_MSG] = errorMsg
        map[DolphinTrackField.VALUES_ID_REASON] = reason
        // An empty traceID is left out, matching getTraceIDs, which also drops empty IDs.
        traceID?.let { if (it.isNotEmpty()) map[DolphinTrackField.TRACE_ID] = it }
        // bizID and activeBizID are kept even when empty, unlike most other string fields.
        bizID?.let { map[DolphinTrackField.BIZ_ID] = it }
        sceneType?.let { map[DolphinTrackField.SCENE_TYPE] = it }
        faultDomain?.let { map[DolphinTrackField.FAULT_DOMAIN] = it.value }

        // Values - 业务
        responseCode?.let { map[DolphinTrackField.VALUES_ID_RESPONSE_CODE] = it }
        api?.let { if (it.isNotEmpty()) map[DolphinTrackField.VALUES_ID_API] = it }
        fetchSource?.let { if (it.isNotEmpty()) map[DolphinTrackField.VALUES_ID_FETCH_SOURCE] = it }
        enterStage?.let { if (it.isNotEmpty()) map[DolphinTrackField.VALUES_ID_ENTER_STAGE] = it }
        consecutiveFailures?.let { map[DolphinTrackField.VALUES_ID_CONSECUTIVE_FAILURES] = it }
        activeBizID?.let { map[DolphinTrackField.VALUES_ID_ACTIVE_BIZ_ID] = it }
        source?.let { if (it.isNotEmpty()) map[DolphinTrackField.VALUES_ID_SOURCE] = it }
        type?.let { if (it.isNotEmpty()) map[DolphinTrackField.VALUES_ID_TYPE] = it }
        songId?.let { if (it.isNotEmpty()) map[DolphinTrackField.VALUES_ID_SONG_ID] = it }
        segmentID?.let { if (it.isNotEmpty()) map[DolphinTrackField.VALUES_ID_SEGMENT_ID] = it }
        mediaID?.let { if (it.isNotEmpty()) map[DolphinTrackField.VALUES_ID_MEDIA_ID] = it }
        roleType?.let { if (it.isNotEmpty()) map[DolphinTrackField.VALUES_ID_ROLE_TYPE] = it }
        ktvRoleType?.let { if (it.isNotEmpty()) map[DolphinTrackField.VALUES_ID_KTV_ROLE_TYPE] = it }

        MethodTracer.o(62397)
        return map
    }
}
