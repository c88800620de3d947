/*
 * Keeps a registry of scene instances keyed by scene instance ID, tracks which business ID
 * currently holds foreground focus, and caches the RTC play callback of the focused instance.
 * register either reuses a matching entry or builds a new one by reflection, stores it, moves
 * focus to it and only then calls didLoad. destroyInstance removes the entry, hands focus back to
 * the earliest remaining entry and calls didDestroy once the lock is released. Every change to the
 * map or to activeBizID happens under lock and is followed by refreshActiveRTCCallbackLocked, so
 * the snapshot that activeRTCCallback reads without locking follows the focus.
 */
package com.zentezo.bizarch.dolphin.core.internal

import com.zentezo.bizarch.dolphin.api.enums.DolphinSceneType
import com.zentezo.bizarch.dolphin.api.interfaces.DolphinSceneInstanceDelegate
import com.zentezo.bizarch.dolphin.api.interfaces.DolphinSceneInstanceProtocol
import com.zentezo.bizarch.dolphin.base.report.DolphinCommonErrorCode
import com.zentezo.bizarch.dolphin.base.report.DolphinCoreErrorCode
import com.zentezo.bizarch.dolphin.base.report.DolphinTrackUtil
import com.zentezo.bizarch.dolphin.base.utils.DLog
import com.zentezo.bizarch.dolphin.vocalcore.interfaces.DolphinSceneRTCBridgeProvider
import com.zentezo.bizarch.dolphin.vocalcore.interfaces.DolphinVocalPlayCallback

/**
 * 场景实例管理器。
 *
 * 负责按 `sceneInstanceID` 索引场景实例，并维护当前前台 `activeBizID`。
 * 当实例属于当前业务且支持 RTC 能力时，通过 `activeRTCCallback()`
 * 暴露可用的 `DolphinVocalPlayCallback`。
 */
internal class DolphinSceneInstanceManager : DolphinSceneInstanceDelegate {

    /**
     * Holds an instance together with the biz ID and type it was registered under, so biz and type
     * lookups never have to query the instance itself.
     */
    private data class SceneEntry(
        val bizID: String,
        val sceneInstanceID: String,
        val type: DolphinSceneType,
        val instance: DolphinSceneInstanceProtocol
    )

    /**
     * Single monitor guarding instanceMap, activeBizID and hasLoggedMissingActiveRTCCallback; JVM
     * monitors are reentrant, so code called while it is held can call back into these
     * synchronized methods on the same thread.
     */
    private val lock = Any()
    /**
     * Insertion order matters here: destroyInstance falls back to values.firstOrNull(), the
     * earliest registered survivor, and findEntryLocked and refreshActiveRTCCallbackLocked also
     * take the earliest match.
     */
    private val instanceMap = LinkedHashMap<String, SceneEntry>()

    // 当前前台业务标识（后进入优先，销毁后回退到剩余实例）。
    private var activeBizID: String? = null

    // 作为 RTC 能力开关：关闭后 activeRTCCallback() 返回 null
    @Volatile
    var canUseRTCProvider: (() -> Boolean)? = null
        set(value) {
            // The field is written before the lock is taken, and the cache is then recomputed
            // under the lock, so activeRTCCallback reflects a new switch right away rather than at
            // the next register or destroy.
            field = value
            synchronized(lock) {
                refreshActiveRTCCallbackLocked()
            }
        }

    // 当前 activeBizID 对应的 RTC 回调缓存（只在进程内使用）。
    @Volatile
    private var cachedActiveRTCCallback: DolphinVocalPlayCallback? = null

    // 避免高频日志刷屏：仅在状态变化时输出一次“RTC 不可用”日志。
    private var hasLoggedMissingActiveRTCCallback: Boolean = false

    /**
     * Returns the scene instance ID to use from now on, or an empty string on failure; on reuse
     * this is the existing entry's ID, which can differ from the argument.
     */
    fun register(type: DolphinSceneType, bizID: String, sceneInstanceID: String, userID: Long): String {
        // An empty ID is rejected before the lock is taken, so map and focus stay untouched.
        if (sceneInstanceID.isEmpty()) {
            DolphinTrackUtil.trackSceneRegister(
                errorCode = DolphinCoreErrorCode.SCENE_REGISTER_PRECONDITION_FAILED,
                errorMsg = "scene instance ID is empty",
                bizID = bizID,
                sceneType = type.value,
                reason = "precondition_failed",
                type = type.name
            )
            DLog.e(
                "DolphinSceneInstanceManager",
                DLog.format(
                    traceID = null,
                    message = "create scene instance failed",
                    mapOf(
                        "bizID" to bizID,
                        "sceneType" to type,
                        "reason" to "scene_instance_id_empty"
                    )
                )
            )
            return ""
        }

        synchronized(lock) {
            // On reuse, nothing is created and didLoad is not called again; only focus moves. For
            // example, with ("a","s1",T) registered, register(T, "a", "s2") returns "s1".
            findEntryLocked(bizID = bizID, sceneInstanceID = sceneInstanceID, type = type)?.let { entry ->
                val previousActiveBizID = activeBizID
                activeBizID = entry.bizID
                refreshActiveRTCCallbackLocked()
                DolphinTrackUtil.trackSceneRegister(
                    errorCode = DolphinCommonErrorCode.SUCCESS,
                    errorMsg = "",
                    traceID = entry.sceneInstanceID,
                    bizID = bizID,
                    sceneType = type.value,
                    reason = "reused",
                    type = type.name,
                    activeBizID = activeBizID
                )
                // A focus event is recorded only when the biz ID really changes, so registering
                // the biz that already has focus records none.
                if (previousActiveBizID != activeBizID) {
                    DolphinTrackUtil.trackSceneFocus(
                        entry.sceneInstanceID,
                        entry.bizID,
                        entry.type.value,
                        activeBizID
                    )
                }
                DLog.i(
                    "DolphinSceneInstanceManager",
                    DLog.format(
                        traceID = entry.sceneInstanceID,
                        message = "register reused scene instance",
                        mapOf(
                            "bizID" to bizID,
                            "existingBizID" to entry.bizID,
                            "sceneType" to entry.type,
                            "didChangeFocus" to (previousActiveBizID != activeBizID)
                        )
                    )
                )
                return entry.sceneInstanceID
            }

            DLog.i(
                "DolphinSceneInstanceManager",
                DLog.format(
                    traceID = sceneInstanceID,
                    message = "create scene instance started",
                    mapOf(
                        "bizID" to bizID,
                        "sceneType" to type
                    )
                )
            )
            // A type without implClassName throws inside the try, so it takes the same failure
            // path as reflection errors; no state has changed yet, and returning "" leaves map and
            // focus as they were.
            val instance = try {
                val className = type.implClassName
                    ?: throw IllegalArgumentException("未注册场景实现类: ${type.name}")
                createSceneInstance(className, bizID, sceneInstanceID)
            } catch (e: Exception) {
                DolphinTrackUtil.trackSceneRegister(
                    errorCode = DolphinCoreErrorCode.SCENE_REGISTER_CREATE_FAILED,
                    errorMsg = e.message ?: "create scene instance failed",
                    traceID = sceneInstanceID,
                    bizID = bizID,
                    sceneType = type.value,
                    reason = "created_fail",
                    type = type.name,
                    activeBizID = activeBizID
                )
                DLog.e(
                    "DolphinSceneInstanceManager",
                    DLog.format(
                        traceID = sceneInstanceID,
                        message = "create scene instance failed",
                        mapOf(
                            "bizID" to bizID,
                            "sceneType" to type,
                            "error" to e.message
                        )
                    ),
                    e
                )
                return ""
            }

            // Captured before focus is overwritten, for the focus-change check below.
            val previousActiveBizID = activeBizID
            // The delegate is attached before didLoad runs, so during didLoad the instance already
            // sees itself as stored and focused, and the RTC cache already points at it.
            instance.delegate = this@DolphinSceneInstanceManager
            // An existing entry stored under the same ID with a different type is not matched by
            // findEntryLocked and is overwritten by this put.
            instanceMap[sceneInstanceID] = SceneEntry(
                bizID = bizID,
                sceneInstanceID = sceneInstanceID,
                type = type,
                instance = instance
            )
            // 后进入的房间优先获得前台焦点。
            activeBizID = bizID
            refreshActiveRTCCallbackLocked()
            // didLoad runs while the lock is held, so anything it does blocks other threads
            // calling into this manager.
            instance.didLoad(bizID)
            DolphinTrackUtil.trackSceneRegister(
                errorCode = DolphinCommonErrorCode.SUCCESS,
                errorMsg = "",
                traceID = sceneInstanceID,
                bizID = bizID,
                sceneType = type.value,
                reason = "created",
                type = type.name,
                activeBizID = activeBizID
            )
            if (previousActiveBizID != activeBizID) {
                DolphinTrackUtil.trackSceneFocus(
                    sceneInstanceID,
                    bizID,
                    type.value,
                    activeBizID
                )
            }
            DLog.i(
                "DolphinSceneInstanceManager",
                DLog.format(
                    traceID = sceneInstanceID,
                    message = "create scene instance succeeded",
                    mapOf(
                        "bizID" to bizID,
                        "sceneType" to type
                    )
                )
            )
            return sceneInstanceID
        }
    }

    fun destroyInstance(sceneInstanceID: String) {
        // The return inside synchronized leaves the whole function, because the lambda is inlined;
        // tracking, logging and didDestroy below run without the lock.
        val (entry, currentActiveBizID, didChangeFocus) = synchronized(lock) {
            val previousActiveBizID = activeBizID
            val removed = instanceMap.remove(sceneInstanceID)
            if (removed == null) {
                DolphinTrackUtil.trackSceneUnregister(
                    errorCode = DolphinCoreErrorCode.SCENE_UNREGISTER_NOT_FOUND,
                    errorMsg = "scene instance not found",
                    traceID = sceneInstanceID,
                    sceneType = DolphinSceneType.UNKNOWN.value,
                    reason = "not_found",
                    activeBizID = activeBizID
                )
                DLog.i(
                    "DolphinSceneInstanceManager",
                    DLog.format(
                        traceID = sceneInstanceID,
                        message = "destroy scene instance skipped",
                        mapOf("reason" to "instance_not_found")
                    )
                )
                return
            }

            // Focus is recomputed only when the removed entry's biz was active. Example: register
            // A, then B (B active); destroying B makes A active, and destroying the last entry
            // sets null and clears the cache.
            if (previousActiveBizID == removed.bizID) {
                // 销毁当前前台房间后，回退到最早仍存活的业务实例。
                activeBizID = instanceMap.values.firstOrNull()?.bizID
                refreshActiveRTCCallbackLocked()
            }
            // The flag compares against the biz that was active before removal, so removing a
            // non-focused entry reports no change.
            Triple(removed, activeBizID, previousActiveBizID != activeBizID)
        }

        DolphinTrackUtil.trackSceneUnregister(
            errorCode = DolphinCommonErrorCode.SUCCESS,
            errorMsg = "",
            traceID = sceneInstanceID,
            bizID = entry.bizID,
            sceneType = entry.type.value,
            reason = "removed",
            activeBizID = currentActiveBizID
        )
        if (didChangeFocus) {
            // The focus event carries the removed entry's ID and biz together with the newly
            // active biz, which may be null.
            DolphinTrackUtil.trackSceneFocus(
                sceneInstanceID,
                entry.bizID,
                entry.type.value,
                currentActiveBizID
            )
        }
        DLog.i(
            "DolphinSceneInstanceManager",
            DLog.format(
                traceID = sceneInstanceID,
                message = "destroy scene instance started",
                mapOf(
                    "bizID" to entry.bizID,
                    "sceneType" to entry.type,
                    "activeBizID" to currentActiveBizID,
                    "didChangeFocus" to didChangeFocus
                )
            )
        )
        val bizID = entry.bizID
        // By now the entry is gone from the map, so hasInstance and getInstance no longer see it
        // while it tears down.
        destroyEntryInstance(entry)
        DLog.i(
            "DolphinSceneInstanceManager",
            DLog.format(
                traceID = sceneInstanceID,
                message = "destroy scene instance succeeded",
                mapOf("bizID" to bizID)
            )
        )
    }

    fun hasInstance(sceneInstanceID: String): Boolean = synchronized(lock) {
        instanceMap.containsKey(sceneInstanceID)
    }

    /**
     * Gives false for every ID when nothing is registered, since activeBizID is then null.
     */
    override fun isActiveBizId(bizId: String): Boolean = synchronized(lock) {
        activeBizID == bizId
    }

    /**
     * 当前是否应开放 RTC 回调。
     *
     * 由 `canUseRTCProvider` 控制该能力开关；当开关为 false 时返回 null。
     */
    fun activeRTCCallback(): DolphinVocalPlayCallback? = cachedActiveRTCCallback

    /**
     * Unlike activeRTCCallback, this asks the provider on each call instead of reading the
     * snapshot; a null provider counts as false.
     */
    override fun canUseRTC(): Boolean = canUseRTCProvider?.invoke() ?: false

    fun getBizID(sceneInstanceID: String): String? = synchronized(lock) {
        instanceMap[sceneInstanceID]?.bizID
    }

    /**
     * Gives null for an unknown ID or a type mismatch. The cast to E is unchecked, so a wrong E
     * for the right type only fails later, at the caller.
     */
    fun <E : DolphinSceneInstanceProtocol> getInstance(sceneInstanceID: String, type: DolphinSceneType): E? =
        synchronized(lock) {
            val entry = instanceMap[sceneInstanceID]
            if (entry == null) {
                DLog.i(
                    "DolphinSceneInstanceManager",
                    DLog.format(
                        traceID = sceneInstanceID,
                        message = "get scene instance skipped",
                        mapOf(
                            "reason" to "instance_not_found",
                            "expectedSceneType" to type
                        )
                    )
                )
                return null
            }
            if (entry.type != type) {
                DLog.e(
                    "DolphinSceneInstanceManager",
                    DLog.format(
                        traceID = sceneInstanceID,
                        message = "get scene instance failed",
                        mapOf(
                            "reason" to "type_mismatch",
                            "bizID" to entry.bizID,
                            "expectedSceneType" to type,
                            "actualSceneType" to entry.type,
                            "actualType" to entry.instance.javaClass.name
                        )
                    )
                )
                return null
            }
            @Suppress("UNCHECKED_CAST")
            return entry.instance as E
        }

    /**
     * 按当前 activeBizID 刷新对应 RTC 回调快照。
     *
     * 仅在持有 lock 时调用。
     */
    private fun refreshActiveRTCCallbackLocked() {
        // With no focus the cache is cleared and the log flag reset, so the next missing callback
        // is logged again.
        val targetBizID = activeBizID
        if (targetBizID == null) {
            cachedActiveRTCCallback = null
            hasLoggedMissingActiveRTCCallback = false
            return
        }
        // Only the earliest entry carrying the active biz ID is consulted, even if a later entry
        // of the same biz offers a callback.
        val targetEntry = targetBizID.let { id ->
            instanceMap.values.firstOrNull { it.bizID == id }
        }
        // A null provider or a false answer both disable the callback.
        val canUseRTC = canUseRTCProvider?.invoke() == true

        // The instance must implement DolphinSceneRTCBridgeProvider; any other instance gives
        // null.
        val nextCallback = if (canUseRTC) {
            (targetEntry?.instance as? DolphinSceneRTCBridgeProvider)?.rtcCallback
        } else {
            null
        }
        cachedActiveRTCCallback = nextCallback

        // 当前 bizID 没有可用 RTC 回调时，静默处理并只输出一次日志。
        if (nextCallback == null) {
            // Logs once per run of null results, and a non-null result re-arms it: a sequence of
            // null, null, callback, null logs twice.
            if (!hasLoggedMissingActiveRTCCallback) {
                hasLoggedMissingActiveRTCCallback = true
                DLog.i(
                    "DolphinSceneInstanceManager",
                    DLog.format(
                        traceID = targetEntry?.sceneInstanceID,
                        message = "active rtc callback unavailable",
                        mapOf(
                            "activeBizID" to activeBizID,
                            "reason" to if (canUseRTC) "callback_nil" else "can_use_rtc_false"
                        )
                    )
                )
            }
        } else {
            hasLoggedMissingActiveRTCCallback = false
        }
    }

    private fun findEntryLocked(
        bizID: String,
        sceneInstanceID: String,
        type: DolphinSceneType
    ): SceneEntry? {
        // A match on biz ID plus type wins over a match on scene instance ID, and the ID match
        // still needs the same type.
        return instanceMap.values.firstOrNull { it.bizID == bizID && it.type == type }
            ?: instanceMap[sceneInstanceID]?.takeIf { it.type == type }
    }

    // 通过反射调用 (bizID, sceneInstanceID) 构造器创建场景实例
    private fun createSceneInstance(
        className: String,
        bizID: String,
        sceneInstanceID: String
    ): DolphinSceneInstanceProtocol {
        // Needs a declared (String, String) constructor; setting isAccessible lets a non-public
        // one be used. Lookup, construction or cast failures throw and are caught by register's
        // catch.
        val clazz = Class.forName(className)
        val constructor = clazz.getDeclaredConstructor(String::class.java, String::class.java)
        constructor.isAccessible = true
        return constructor.newInstance(bizID, sceneInstanceID) as DolphinSceneInstanceProtocol
    }

    private fun destroyEntryInstance(entry: SceneEntry) {
        try {
            // The delegate is cleared in finally, so the instance drops its reference to the
            // manager even if didDestroy throws; that exception still leaves destroyInstance after
            // the success event was already tracked.
            entry.instance.didDestroy()
        } finally {
            entry.instance.delegate = null
        }
    }
}
