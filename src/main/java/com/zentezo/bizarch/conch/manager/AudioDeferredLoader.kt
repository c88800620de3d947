/*
 * Wraps one audio fetch as a suspend call object. Invoking it passes the stored context, priority
 * and progress callbacks to MusicResourceManager.fetchAudioResource and returns that result
 * unchanged.
 */
package com.zentezo.bizarch.conch.manager

import com.zentezo.bizarch.conch.model.AudioResourceResult
import com.zentezo.bizarch.conch.model.SongResourceContext
import com.zentezo.bizarch.oceandl.api.constants.TaskPriority
import com.zentezo.component.tekiapm.tracer.block.MethodTracer

/**
 * 音频资源加载任务
 *
 * - 按给定优先级获取音频资源，并上报进度
 *
 * @property manager MusicResourceManager 实例
 * @property context SongResourceContext，业务上下文
 * @property priority TaskPriority，任务优先级
 * @property callbacks ProgressCallbacks，进度回调集合
 *
 * @see MusicResourceManager.getSongResource 使用此类创建音频加载任务
 */
internal class AudioDeferredLoader(
    private val manager: MusicResourceManager,
    private val context: SongResourceContext,
    private val priority: TaskPriority,
    private val callbacks: MusicResourceManager.ProgressCallbacks
) {
    suspend operator fun invoke(): AudioResourceResult {
        MethodTracer.i(29932)
        // Exceptions from the fetch are not caught here and reach the caller, so the tracer exit
        // call below runs only when the fetch succeeds.
        val result = manager.fetchAudioResource(context, priority, callbacks)
        MethodTracer.o(29932)
        return result
    }
}
