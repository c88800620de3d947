/*
 * Runs one snapshot fetch for a provider and applies its outcome on the main thread. The API call
 * runs in the caller's coroutine context inside runCatching, so a thrown exception becomes a
 * failed Result. On Dispatchers.Main the provider's inFlight and fetchJob are reset and results
 * from a stale generation are discarded. Otherwise a success goes to snapshotListener and a
 * failure to recordFailure. Afterwards either a MANUAL fetch starts or the next fetch is
 * scheduled.
 */
package com.zentezo.bizarch.dolphin.round

import com.zentezo.bizarch.dolphin.base.utils.DLog
import com.zentezo.bizarch.dolphin.round.model.DolphinRoundSnapshotModel
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.Result

internal class FetchSnapshotTask(
    private val provider: DolphinRoundSnapshotProvider,
    private val source: DolphinRoundSnapshotProvider.FetchSource,
    private val currentGeneration: Int
) {
    /**
     * 执行快照拉取，并在主线程回写结果与状态。
     */
    suspend fun run() {
        MethodTracer.i(62793)
        // Only TIMER and PUSH fetches ask the API to update login; every other source passes
        // false.
        val updateLogin = source == DolphinRoundSnapshotProvider.FetchSource.TIMER ||
            source == DolphinRoundSnapshotProvider.FetchSource.PUSH
        val result = runCatching {
            provider.apiClient.fetchSnapshot(source.value, updateLogin)
        }
        withContext(Dispatchers.Main) {
            MethodTracer.i(62713)
            provider.inFlight = false
            provider.fetchJob = null
            // A generation mismatch means the provider moved on after this fetch began, so the
            // result is neither delivered nor recorded, and no follow-up fetch is started or
            // scheduled.
            if (!provider.isCurrentGeneration(currentGeneration)) {
                DLog.i(
                    "DolphinRoundSnapshotProvider",
                    provider.buildLog(
                        message = "fetch snapshot result dropped",
                        context = provider.snapshotLogContext(source) + mapOf("fetchGeneration" to currentGeneration)
                    )
                )
                provider.refreshPending = false
                MethodTracer.o(62713)
                return@withContext
            }
            result.onSuccess {
                DLog.i(
                    "DolphinRoundSnapshotProvider",
                    provider.buildLog(
                        message = "fetch snapshot success",
                        context = provider.successLogContext(source, it)
                    )
                )
                provider.snapshotListener?.invoke(it)
            }
            result.exceptionOrNull()?.let {
                DLog.w(
                    "DolphinRoundSnapshotProvider",
                    provider.buildLog(
                        message = "fetch snapshot failed",
                        context = provider.snapshotLogContext(source) + provider.errorLogContext(it)
                    )
                )
                provider.recordFailure(source, it)
            }
            // When pendingFetch is set, a MANUAL fetch starts at once in place of scheduling the
            // next one.
            if (provider.pendingFetch) {
                provider.refreshPending = false
                DLog.i(
                    "DolphinRoundSnapshotProvider",
                    provider.buildLog(
                        message = "fetch pending snapshot",
                        context = provider.snapshotLogContext(DolphinRoundSnapshotProvider.FetchSource.MANUAL)
                    )
                )
                provider.startFetch(DolphinRoundSnapshotProvider.FetchSource.MANUAL)
            } else {
                provider.scheduleNextFetch()
            }
            MethodTracer.o(62713)
        }
        MethodTracer.o(62793)
    }
}
