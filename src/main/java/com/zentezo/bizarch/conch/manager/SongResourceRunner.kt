/*
 * Processes a batch of song contexts concurrently, prefetching play info for the whole batch first
 * when it holds more than one context. run suspends until every item launched in the
 * coroutineScope has finished, and each item's callbacks carry its position in the list.
 */
package com.zentezo.bizarch.conch.manager

import com.zentezo.bizarch.conch.model.ConchSongResourceContext
import com.zentezo.bizarch.conch.model.ConchSongResourceProgress
import com.zentezo.bizarch.conch.model.ConchSongResourceResult
import com.zentezo.bizarch.oceandl.api.constants.TaskPriority
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

/**
 * 多首歌曲时先预取播放信息，再为每个 item 并发启动处理，回调中带上 item 的 index。
 */
private class SongResourceRunner(
    private val contexts: List<ConchSongResourceContext>,
    private val manager: ConchMusicResourceManager,
    private val priority: TaskPriority,
    private val skipEnhancedDecryption: Boolean,
    private val onItemProgress: ((Int, ConchSongResourceProgress) -> Unit)?,
    private val onItemComplete: ((Int, ConchSongResourceResult) -> Unit)?,
) {
    suspend fun run() {
        MethodTracer.i(71060)
        // One context skips the batch prefetch; an empty list launches nothing.
        if (contexts.size > 1) {
            manager.preFetchSongPlayInfo(contexts)
        }

        coroutineScope {
            contexts.forEachIndexed { index, context ->
                launch {
                    // The captured index lets callers match callbacks to contexts, since items may
                    // finish in any order; null callbacks are skipped.
                    manager.processSingleItem(
                        context,
                        priority,
                        skipEnhancedDecryption,
                        { progress -> onItemProgress?.invoke(index, progress) },
                        { result -> onItemComplete?.invoke(index, result) },
                    )
                }
            }
        }
        MethodTracer.o(71060)
    }
}
