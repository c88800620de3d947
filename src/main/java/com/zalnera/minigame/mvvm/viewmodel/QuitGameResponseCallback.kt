/*
 * Turns the server reply to a quit-game request into an optional true/false callback and, where
 * needed, stops the view model's loading state.
 */
package com.zalnera.minigame.mvvm.viewmodel

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.itnet.lthrift.service.ITResponse

/**
 * 退出小游戏的回调
 */
internal class QuitGameResponseCallback(
    private val onQuitGameCallback: ((Boolean) -> Unit)?,
    private val viewModel: MiniGameViewModel
) : (ITResponse<*>) -> Unit {
    override fun invoke(responseResult: ITResponse<*>) {
        MethodTracer.i(43747)
        if (responseResult.code == 0) {
            // 退出成功：有回调时交给回调处理，否则结束 loading
            if (onQuitGameCallback != null) {
                onQuitGameCallback.invoke(true)
            } else {
                viewModel.stopLoading()
            }
        } else {
            // On a nonzero code, loading stops even after the callback hears false.
            onQuitGameCallback?.invoke(false)
            viewModel.stopLoading()
        }
        MethodTracer.o(43747)
    }
}
