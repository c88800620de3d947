/*
 * Forwards a progress update only if enough time has passed since the last delivery, which is
 * recorded in an AtomicLong that ForceProgressCallback may also refresh. Updates that arrive
 * inside the window are dropped, not queued or merged.
 */
package com.zentezo.bizarch.conch.manager

import com.zentezo.bizarch.conch.executeCallback
import com.zentezo.bizarch.conch.model.SongResourceContext
import com.zentezo.bizarch.conch.model.SongResourceProgress
import com.zentezo.bizarch.conch.util.logE
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import java.util.concurrent.atomic.AtomicLong

/**
 * 节流的进度回调（限制回调频率）
 *
 * - 距上次回调不足 PROGRESS_CALLBACK_INTERVAL_MS 时丢弃本次进度
 *
 * @property lastProgressCallbackTime AtomicLong，上次回调时间戳
 * @property manager MusicResourceManager 实例
 * @property onItemProgress 原始进度回调函数
 * @property context SongResourceContext，业务上下文
 */
internal class ThrottledProgressCallback(
    private val lastProgressCallbackTime: AtomicLong,
    private val manager: MusicResourceManager,
    private val onItemProgress: ((SongResourceProgress) -> Unit)?,
    private val context: SongResourceContext
) : (SongResourceProgress) -> Unit {
    override fun invoke(progress: SongResourceProgress) {
        MethodTracer.i(28773)
        try {
            val currentTime = System.currentTimeMillis()
            val lastCallbackTime = lastProgressCallbackTime.get()
            // With an interval of 500 ms and a last delivery at 1000, a call at 1400 gives 400 and
            // is dropped. A call at 1500 gives 500 and passes, because the check is inclusive.
            if (currentTime - lastCallbackTime >= manager.PROGRESS_CALLBACK_INTERVAL_MS) {
                // The timestamp is updated before the callback runs, and even when onItemProgress
                // is null.
                lastProgressCallbackTime.set(currentTime)
                onItemProgress?.let { callback ->
                    executeCallback {
                        try {
                            callback.invoke(progress)
                        } catch (e: Exception) {
                            logE(manager.TAG, "throttledProgressCallback: callback failed, traceID=${context.traceID}", e)
                        }
                    }
                }
            }
        } catch (e: Exception) {
            logE(manager.TAG, "throttledProgressCallback: failed, traceID=${context.traceID}", e)
        }
        MethodTracer.o(28773)
    }
}
