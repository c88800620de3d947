/*
 * Defines the label keys for tracking maps. DolphinTrackHelper.buildLabel writes each value under
 * one of these keys, and DolphinTrackUtil reads TRACE_ID back when logging.
 */
package com.zentezo.bizarch.dolphin.base.report

object DolphinTrackField {
    // ── Dimensions ID ──────────────────

    /** 请求链路ID */
    const val TRACE_ID = "traceID"

    /** 业务ID */
    const val BIZ_ID = "bizID"

    /** 场景类型 */
    const val SCENE_TYPE = "sceneType"

    /** 故障域 */
    const val FAULT_DOMAIN = "faultDomain"

    // ── Values ID ──────────────────
    const val VALUES_ID_ERROR_CODE = "errorCode"
    /**
     * errorDomain, errorCode, errorMsg and reason are written into every label built by
     * buildLabel; the other keys appear only when a value is given.
     */
    const val VALUES_ID_ERROR_DOMAIN = "errorDomain"
    const val VALUES_ID_ERROR_MSG = "errorMsg"
    const val VALUES_ID_REASON = "reason"
    const val VALUES_ID_RESPONSE_CODE = "responseCode"
    const val VALUES_ID_API = "api"
    const val VALUES_ID_FETCH_SOURCE = "fetchSource"
    const val VALUES_ID_ENTER_STAGE = "enterStage"
    const val VALUES_ID_CONSECUTIVE_FAILURES = "consecutiveFailures"
    const val VALUES_ID_ACTIVE_BIZ_ID = "activeBizID"
    const val VALUES_ID_SOURCE = "source"
    const val VALUES_ID_TYPE = "type"
    const val VALUES_ID_SONG_ID = "songId"
    const val VALUES_ID_SEGMENT_ID = "segmentID"
    /**
     * mediaID holds segmentID, or songId when segmentID is empty.
     */
    const val VALUES_ID_MEDIA_ID = "mediaID"
    const val VALUES_ID_ROLE_TYPE = "roleType"
    const val VALUES_ID_KTV_ROLE_TYPE = "ktvRoleType"
}
