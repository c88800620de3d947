/*
 * Finishes a one-shot snapshot fetch: it clears the provider's fetchJob, logs success or failure
 * with snapshot and error context, then hands the same Result to the caller's callback.
 */
package com.zentezo.bizarch.dolphin.round

import com.zentezo.bizarch.dolphin.base.utils.DLog
import com.zentezo.bizarch.dolphin.round.model.DolphinRoundSnapshotModel
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import kotlin.Result

internal class FetchOnceCompletion(
    private val provider: DolphinRoundSnapshotProvider,
    private val result: Result<DolphinRoundSnapshotModel>,
    private val callback: (Result<DolphinRoundSnapshotModel>) -> Unit
) {
    /**
     * 完成一次性抓取并回调调用方。
     */
    fun complete() {
        MethodTracer.i(62569)
        // Cleared before the callback runs, so a callback that starts another fetch finds no job
        // recorded.
        provider.fetchJob = null
        DLog.i(
            "DolphinRoundSnapshotProvider",
            provider.buildLog(
                message = if (result.isSuccess) "fetch snapshot once success" else "fetch snapshot once failed",
                context = provider.snapshotLogContext() + provider.errorLogContext(result.exceptionOrNull())
            )
        )
        callback(result)
        MethodTracer.o(62569)
    }
}
