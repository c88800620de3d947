/*
 * Exposes the scene engine as a singleton in which every call is forwarded to DolphinManager.
 * Every public method except configure first calls ensureConfigured. It asks DolphinManager
 * whether configuration has happened, so no state is kept here. A call that fails the check logs
 * an error and never reaches the manager. register then returns an empty string, getSceneInstance
 * returns null, getCurrentSceneType passes UNKNOWN to its callback, and the other methods simply
 * return.
 */
package com.zentezo.bizarch.dolphin.core

import com.zentezo.bizarch.dolphin.api.enums.DolphinSceneType
import com.zentezo.bizarch.dolphin.api.interfaces.DolphinSceneInstanceProtocol
import com.zentezo.bizarch.dolphin.base.utils.DLog
import com.zentezo.bizarch.dolphin.core.config.DolphinConfig
import com.zentezo.bizarch.dolphin.core.interfaces.DolphinSceneTypeListener
import com.zentezo.bizarch.dolphin.core.internal.DolphinManager
import com.zentezo.component.tekiapm.tracer.block.MethodTracer

/**
 * 海豚引擎对外静态门面，转发到 internal 的 [DolphinManager]。
 *
 * 【生命周期契约】
 * - 所有 API 在 [configure] 之前被调用时，会打印错误日志并直接返回（写操作）或回传默认值（读操作）。
 */
object DolphinEngine {

    /**
     * Used as the log tag for every rejected-operation entry.
     */
    private const val TAG = "DolphinEngine"

    // region 配置

    /** 注入运行期配置 —— 语义见 [DolphinConfig]。 */
    fun configure(config: DolphinConfig) {
        MethodTracer.i(60636)
        DolphinManager.configure(config)
        MethodTracer.o(60636)
    }

    /**
     * Checked on every call, so calls made after a late configure go through even if earlier ones
     * were rejected.
     */
    private fun isConfigured(): Boolean {
        MethodTracer.i(60637)
        val configured = DolphinManager.isConfigured()
        MethodTracer.o(60637)
        return configured
    }

    /**
     * 内部：守护不变量 —— 未 [configure] 之前所有 API 视为误用，
     * 打印错误日志并由调用点决定是 return 还是返回默认值。
     */
    private fun ensureConfigured(operation: String): Boolean {
        MethodTracer.i(60646)
        if (!isConfigured()) {
            // The operation name comes from each caller as a literal string, so the log shows
            // which entry point was used too early.
            DLog.e(
                TAG,
                DLog.format(message = "operation rejected", metadata = mapOf(
                    "reason" to "not_configured",
                    "operation" to operation
                ))
            )
            MethodTracer.o(60646)
            return false
        }
        MethodTracer.o(60646)
        return true
    }

    // endregion

    // region 注册 / 注销

    /**
     * 注册场景实例。
     * @return 成功返回实例 ID；未 [configure] 返回空串。
     */
    fun register(type: DolphinSceneType, bizID: String): String {
        MethodTracer.i(60638)
        // No instance is created in this case, and the empty string is the only sign of rejection.
        if (!ensureConfigured("register")) {
            MethodTracer.o(60638)
            return ""
        }
        val result = DolphinManager.register(type, bizID)
        MethodTracer.o(60638)
        return result
    }

    /** 注销场景实例。未 [configure] 时直接返回。 */
    fun unregister(sceneInstanceID: String) {
        MethodTracer.i(60639)
        // When rejected, the ID is not forwarded, so the instance stays with the manager.
        if (!ensureConfigured("unregister")) {
            MethodTracer.o(60639)
            return
        }
        DolphinManager.unregister(sceneInstanceID)
        MethodTracer.o(60639)
    }

    // endregion

    // region 场景实例查询

    /** 按实例 ID + 类型取场景实例。未 [configure] 返回 null。 */
    fun <E : DolphinSceneInstanceProtocol> getSceneInstance(sceneInstanceID: String, type: DolphinSceneType): E? {
        MethodTracer.i(60640)
        if (!ensureConfigured("getSceneInstance")) {
            MethodTracer.o(60640)
            return null
        }
        // The type argument E is passed straight to the manager; this facade does no check of its
        // own on the returned type.
        val result = DolphinManager.getInstance<E>(sceneInstanceID, type)
        MethodTracer.o(60640)
        return result
    }

    // endregion

    // region 场景类型订阅

    /**
     * 订阅 bizID 的场景类型变更。
     * 未 [configure] 时直接返回。
     */
    fun subscribeSceneTypeChangedNotification(bizID: String, listener: DolphinSceneTypeListener) {
        MethodTracer.i(60641)
        // When rejected, the listener is never registered, so it will not receive any change
        // notifications.
        if (!ensureConfigured("subscribeSceneTypeChangedNotification")) {
            MethodTracer.o(60641)
            return
        }
        DolphinManager.subscribeSceneTypeChangedNotification(bizID, listener)
        MethodTracer.o(60641)
    }

    /** 取消订阅。未 [configure] 时直接返回。 */
    fun unsubscribeSceneTypeChangedNotification(bizID: String, listener: DolphinSceneTypeListener) {
        MethodTracer.i(60642)
        if (!ensureConfigured("unsubscribeSceneTypeChangedNotification")) {
            MethodTracer.o(60642)
            return
        }
        DolphinManager.unsubscribeSceneTypeChangedNotification(bizID, listener)
        MethodTracer.o(60642)
    }

    /**
     * 异步查询 bizID 当前的场景类型。
     * 未 [configure] 回 [DolphinSceneType.UNKNOWN]。
     */
    fun getCurrentSceneType(bizID: String, completion: (DolphinSceneType) -> Unit) {
        MethodTracer.i(60643)
        // On rejection the completion runs right away on the calling thread, before this method
        // returns. When configured, it is handed to getCurrentSceneTypeAsync, so callers cannot
        // rely on one timing.
        if (!ensureConfigured("getCurrentSceneType")) {
            completion(DolphinSceneType.UNKNOWN)
            MethodTracer.o(60643)
            return
        }
        DolphinManager.getCurrentSceneTypeAsync(bizID, completion)
        MethodTracer.o(60643)
    }

    // endregion

    // region 直播间生命周期上报

    /**
     * 上报进房。未 [configure] 时直接返回。
     */
    fun enterLiveRoom(liveID: String) {
        MethodTracer.i(60644)
        // A rejected report is dropped, not queued, so an enter made before configure is never
        // delivered.
        if (!ensureConfigured("enterLiveRoom")) {
            MethodTracer.o(60644)
            return
        }
        DolphinManager.enterLiveRoom(liveID)
        MethodTracer.o(60644)
    }

    /**
     * 上报离房。未 [configure] 时直接返回。
     */
    fun leaveLiveRoom(liveID: String) {
        MethodTracer.i(60645)
        // Like enterLiveRoom, a leave made before configure is lost, so the manager may see a
        // leave with no matching enter, or neither.
        if (!ensureConfigured("leaveLiveRoom")) {
            MethodTracer.o(60645)
            return
        }
        DolphinManager.leaveLiveRoom(liveID)
        MethodTracer.o(60645)
    }

    // endregion

}
