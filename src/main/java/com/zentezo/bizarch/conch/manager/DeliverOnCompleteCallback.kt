/*
 * Runs a stored completion callback with a stored result as a no-argument function, so whoever
 * invokes it later delivers the result, and a failing callback does not propagate.
 */
package com.zentezo.bizarch.conch.manager

import com.zentezo.bizarch.conch.model.SongResourceContext
import com.zentezo.bizarch.conch.model.SongResourceResult
import com.zentezo.bizarch.conch.util.logE
import com.zentezo.component.tekiapm.tracer.block.MethodTracer

/**
 * 执行完成回调
 *
 * - 完成回调内部捕获异常，避免崩溃
 * - 吞掉异常后不重新抛出
 *
 * @property onComplete 原始完成回调函数
 * @property result SongResourceResult，资源加载结果
 * @property manager MusicResourceManager 实例
 * @property context SongResourceContext，业务上下文
 *
 * @see MusicResourceManager.deliverOnComplete 使用此类执行完成回调
 */
internal class DeliverOnCompleteCallback(
    private val onComplete: (SongResourceResult) -> Unit,
    private val result: SongResourceResult,
    private val manager: MusicResourceManager,
    private val context: SongResourceContext
) : () -> Unit {
    override fun invoke() {
        MethodTracer.i(28799)
        try {
            onComplete(result)
        } catch (e: Exception) {
            logE(manager.TAG, "onComplete callback failed, traceID=${context.traceID}", e)
        }
        MethodTracer.o(28799)
    }
}
