/*
 * Sends analytics events for one match round, with one public method per event kind. Each public
 * method chooses an event ID and its own fields, then passes them to trackEvent. trackEvent reads
 * the current context through contextProvider on every call and puts the common fields first. It
 * then merges the caller's fields, turns any extra map into a JSON string, drops null values and
 * hands the map to DolphinTrackUtil.trackEvent. The only state the tracker holds is the Gson
 * instance, so calls can come in any order.
 */
package com.zentezo.bizarch.dolphin.round

import com.google.gson.Gson
import com.zentezo.bizarch.dolphin.base.report.DolphinTrackUtil
import com.zentezo.component.tekiapm.tracer.block.MethodTracer

/**
 * 海豚联机对战上报封装器。
 *
 * 提供与对战各阶段对应的业务事件上报方法，内部统一拼装公共字段。
 *
 * ### 公共字段（自动注入，来自 [contextProvider] 回调）
 * - traceID           : 场景实例 ID
 * - bizID             : 业务 ID
 * - userID            : 当前用户 ID
 * - sessionID         : 会话 ID
 * - roundID           : 轮次 ID
 * - sessionStatus     : 会话状态
 * - roundStatus       : 轮次状态
 * - role              : 当前用户角色
 */
class DolphinRoundTracker(
    private val contextProvider: () -> DolphinRoundContext,
) {
    /**
     * One Gson instance is reused to serialize the extra map of every event.
     */
    private val gson = Gson()

    // ------------------------------
    // 内部工具
    // ------------------------------

    /**
     * 统一上报入口：在公共字段基础上合并 [fields]，[extra] 非空时序列化为 JSON 字符串写入 extra 字段，
     * 序列化失败时写入 "{}"。
     */
    private fun trackEvent(
        eventID: String,
        fields: Map<String, Any?>,
        extra: Map<String, Any?> = emptyMap()
    ) {
        MethodTracer.i(64147)
        // The context is read again for each event, so the common fields show the state when the
        // event is reported, not when the tracker was built.
        val context = contextProvider()
        // linkedMapOf keeps insertion order, so the common fields come first in the map passed on,
        // followed by the caller's fields.
        val data: MutableMap<String, Any?> = linkedMapOf(
            "traceID" to context.sceneInstanceID,
            "bizID" to context.bizID,
            "userID" to context.userID,
            "sessionID" to context.sessionID,
            "roundID" to context.roundID,
            "sessionStatus" to context.sessionStatus,
            "roundStatus" to context.roundStatus,
            "role" to context.role
        )
        // This merge runs after the common fields, so a caller key with the same name replaces the
        // context value. For example, fields containing "role" to "x" overwrite the role taken
        // from the context.
        data.putAll(fields)
        // When extra is empty, no "extra" key is added at all. The lifecycle, user-action and push
        // events therefore never carry one.
        if (extra.isNotEmpty()) {
            // For example, extra mapOf("costMs" to 120) becomes the string {"costMs":120}. If
            // toJson throws, "{}" is written instead. This write also replaces any "extra" entry
            // that came in through fields.
            data["extra"] = runCatching { gson.toJson(extra) }.getOrDefault("{}")
        }
        // filterValues removes every entry whose value is null, so a null roundID from the context
        // is left out rather than sent as null. The unchecked cast to Map<String, Any> relies on
        // that removal.
        @Suppress("UNCHECKED_CAST")
        DolphinTrackUtil.trackEvent(eventID, data.filterValues { it != null } as Map<String, Any>)
        MethodTracer.o(64147)
    }

    // ------------------------------
    // 生命周期（lifecycle）
    // ------------------------------

    /**
     * 对战生命周期上报。
     *
     * 事件 ID：EVENT_RDS_DOLPHIN_ROUND_LIFECYCLE
     */
    fun reportLifecycle(action: String) {
        MethodTracer.i(64136)
        // Only "action" is added to the common fields, and the event never has extra.
        trackEvent(
            eventID = "EVENT_RDS_DOLPHIN_ROUND_LIFECYCLE",
            fields = mapOf("action" to action),
        )
        MethodTracer.o(64136)
    }

    // ------------------------------
    // 状态同步（state_sync）
    // ------------------------------

    /**
     * 对战状态同步事件上报。
     *
     * 事件 ID：EVENT_RDS_DOLPHIN_ROUND_STATE_SYNC
     */
    fun reportStateSync(type: String, extra: Map<String, Any?>) {
        MethodTracer.i(64137)
        // Here extra is required. An empty map still sends no extra key.
        trackEvent(
            eventID = "EVENT_RDS_DOLPHIN_ROUND_STATE_SYNC",
            fields = mapOf("type" to type),
            extra = extra,
        )
        MethodTracer.o(64137)
    }

    // ------------------------------
    // 用户操作（user_action）
    // ------------------------------

    /**
     * 对战用户操作事件上报。
     *
     * 事件 ID：EVENT_RDS_DOLPHIN_ROUND_USER_ACTION
     */
    fun reportUserAction(actionType: String, status: String, reason: String) {
        MethodTracer.i(64139)
        // All three values are non-null Strings, so none of them is removed by the null filter.
        trackEvent(
            eventID = "EVENT_RDS_DOLPHIN_ROUND_USER_ACTION",
            fields = mapOf(
                "actionType" to actionType,
                "status" to status,
                "reason" to reason,
            ),
        )
        MethodTracer.o(64139)
    }

    // ------------------------------
    // Vocal Core 调用（vocalcore_call）
    // ------------------------------

    /**
     * VocalCore 调用上报。
     *
     * 事件 ID：EVENT_RDS_DOLPHIN_ROUND_VOCALCORE_CALL
     */
    fun reportVocalCoreCall(operation: String, extra: Map<String, Any?> = emptyMap()) {
        MethodTracer.i(64140)
        // An empty extra, which is the default, sends no extra key.
        trackEvent(
            eventID = "EVENT_RDS_DOLPHIN_ROUND_VOCALCORE_CALL",
            fields = mapOf("operation" to operation),
            extra = extra,
        )
        MethodTracer.o(64140)
    }

    // ------------------------------
    // Vocal Core 回调（vocalcore_callback）
    // ------------------------------

    /**
     * VocalCore 回调上报。
     *
     * 事件 ID：EVENT_RDS_DOLPHIN_ROUND_VOCALCORE_CALLBACK
     */
    fun reportVocalCoreCallback(operation: String, extra: Map<String, Any?> = emptyMap()) {
        MethodTracer.i(64142)
        // Same layout as reportVocalCoreCall; only the event ID differs.
        trackEvent(
            eventID = "EVENT_RDS_DOLPHIN_ROUND_VOCALCORE_CALLBACK",
            fields = mapOf("operation" to operation),
            extra = extra,
        )
        MethodTracer.o(64142)
    }

    // ------------------------------
    // 推送（push）
    // ------------------------------

    /**
     * 推送事件上报。
     *
     * 事件 ID：EVENT_RDS_DOLPHIN_ROUND_PUSH
     */
    fun reportPush() {
        MethodTracer.i(64146)
        // With empty fields, the event carries only the non-null common fields.
        trackEvent(
            eventID = "EVENT_RDS_DOLPHIN_ROUND_PUSH",
            fields = emptyMap(),
        )
        MethodTracer.o(64146)
    }

    // ------------------------------
    // 网络异常（network_fail）
    // ------------------------------

    /**
     * 网络请求失败上报。
     *
     * 事件 ID：EVENT_RDS_DOLPHIN_ROUND_NETWORK_FAIL
     */
    fun reportNetworkFail(
        operation: String,
        errorCode: Int,
        errorMsg: String,
        extra: Map<String, Any?>,
    ) {
        MethodTracer.i(64144)
        // errorCode goes into the map as an Int, not a String.
        trackEvent(
            eventID = "EVENT_RDS_DOLPHIN_ROUND_NETWORK_FAIL",
            fields = mapOf(
                "operation" to operation,
                "errorCode" to errorCode,
                "errorMsg" to errorMsg,
            ),
            extra = extra,
        )
        MethodTracer.o(64144)
    }
}
