/*
 * Delivers a progress update at once, skipping throttling, and stores the delivery time in an
 * AtomicLong. A ThrottledProgressCallback sharing that AtomicLong then drops updates that arrive
 * within its interval after this one. The user callback runs through executeCallback.
 */
package com.zentezo.bizarch.conch.manager

import com.zentezo.bizarch.conch.executeCallback
import com.zentezo.bizarch.conch.model.SongResourceContext
import com.zentezo.bizarch.conch.model.SongResourceProgress
import com.zentezo.bizarch.conch.util.logE
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import java.util.concurrent.atomic.AtomicLong

/**
 * 强制进度回调（不受节流限制）
 *
 * - 每次都立即回调，并刷新上次回调时间戳
 *
 * @property lastProgressCallbackTime AtomicLong，上次回调时间戳
 * @property onItemProgress 原始进度回调函数
 * @property manager MusicResourceManager 实例
 * @property context SongResourceContext，业务上下文
 */
internal class ForceProgressCallback(
    private val lastProgressCallbackTime: AtomicLong,
    private val onItemProgress: ((SongResourceProgress) -> Unit)?,
    private val manager: MusicResourceManager,
    private val context: SongResourceContext
) {
    suspend operator fun invoke(progress: SongResourceProgress) {
        MethodTracer.i(28597)
        try {
            // The timestamp is written even when onItemProgress is null, so a forced update still
            // holds back throttled ones.
            lastProgressCallbackTime.set(System.currentTimeMillis())
            onItemProgress?.let { callback ->
                executeCallback {
                    try {
                        callback.invoke(progress)
                    } catch (e: Exception) {
                        logE(manager.TAG, "forceProgressCallback: callback failed, traceID=${context.traceID}", e)
                    }
                }
            }
        } catch (e: Exception) {
            logE(manager.TAG, "forceProgressCallback: failed, traceID=${context.traceID}", e)
        }
        MethodTracer.o(28597)
    }
}
