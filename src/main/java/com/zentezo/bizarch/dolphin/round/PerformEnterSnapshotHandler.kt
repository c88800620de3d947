package com.zentezo.bizarch.dolphin.round

import com.zentezo.bizarch.dolphin.base.utils.DLog
import com.zentezo.bizarch.dolphin.round.model.DolphinRoundScoreConfig
import com.zentezo.bizarch.dolphin.round.model.DolphinRoundSnapshotModel
import com.zentezo.component.tekiapm.tracer.block.MethodTracer

/**
 * enter 时拉取首份快照的结果处理：成功且有进行中的 session 时完成 enter 初始化，否则通知外部 enter 条件不满足。
 */
internal class PerformEnterSnapshotHandler(
    private val controller: DolphinRoundController,
    private val currentEnterGeneration: Int,
    private val activeBizID: String,
    private val provider: DolphinRoundSnapshotProvider,
    private val config: DolphinRoundScoreConfig?,
) : (Result<DolphinRoundSnapshotModel>) -> Unit {

    /**
     * Runs once per first-snapshot result. Every exit path must pair MethodTracer.i(59107) with a
     * matching o(59107) before returning.
     */
    override fun invoke(result: Result<DolphinRoundSnapshotModel>) {
        MethodTracer.i(59107)
        // A result that arrives after the enter generation or bizID has moved on is stale. It is
        // dropped without touching enter state or notifying callbacks.
        if (!controller.isEnterGenerationValid(currentEnterGeneration, activeBizID)) {
            controller.logEnterResultDropped(currentEnterGeneration, activeBizID, "snapshot_returned_after_lifecycle_changed")
            MethodTracer.o(59107)
            return
        }
        // onSuccess and exceptionOrNull are mutually exclusive on a Result, so exactly one branch
        // below runs.
        result.onSuccess { snapshot: DolphinRoundSnapshotModel ->
            if (!snapshot.hasActiveSession()) {
                DLog.i(
                    "DolphinRoundController",
                    DLog.format(
                        traceID = controller.logTag,
                        message = "enter round condition not met",
                        metadata = mapOf(
                            "bizID" to activeBizID,
                            "reason" to "no_active_session",
                        ),
                    ),
                )
                // A snapshot without an active session is treated the same as a failed fetch: the
                // caller is told the enter condition is not met.
                controller.notifyCallbacks { callback ->
                    MethodTracer.i(59069)
                    callback.onEnterConditionNotMet(controller.logTag)
                    MethodTracer.o(59069)
                }
                // The entering flag is cleared so a later enter attempt is not blocked, while
                // hasEntered stays untouched.
                controller.isEntering = false
                MethodTracer.o(59107)
                return
            }

            // 依次对齐 enter 状态、资源调度器与本地快照。
            controller.entered = true
            // The flags are cleared before the snapshot is applied, so code reached from
            // applySnapshot already sees an entered, non-pending, non-cancelled state.
            controller.isEntering = false
            controller.setSnapshotPending(false)
            controller.cancelled.set(false)
            provider.onEntered()
            // The score config is applied before the song list and snapshot, so anything derived
            // from the snapshot uses the new config. A null config is passed through unchanged.
            controller.applyScoreConfig(config)
            controller.resourceScheduler.prefetchSongs(snapshot.songList)
            controller.handleRoundSnapshot(snapshot)
            DLog.i(
                "DolphinRoundController",
                DLog.format(
                    traceID = controller.logTag,
                    message = "enter round succeeded",
                    metadata = mapOf(
                        "bizID" to activeBizID,
                        "sessionID" to snapshot.sessionID,
                        "sessionStatus" to snapshot.status,
                        "songCount" to snapshot.songList.size,
                    ),
                ),
            )
        }
        // On failure the entering flag is reset, but hasEntered and snapshotPending are left as
        // they were.
        result.exceptionOrNull()?.let { error ->
            // 拉取失败时按 enter 条件不满足通知外部。
            DLog.e(
                "DolphinRoundController",
                DLog.format(
                    traceID = controller.logTag,
                    message = "fetch first round snapshot failed",
                    metadata = mapOf(
                        "bizID" to activeBizID,
                        "error" to error.message,
                    ),
                ),
                error,
            )
            controller.notifyCallbacks { callback ->
                MethodTracer.i(59069)
                callback.onEnterConditionNotMet(controller.logTag)
                MethodTracer.o(59069)
            }
            controller.isEntering = false
        }
        MethodTracer.o(59107)
    }
}
