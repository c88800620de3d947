/*
 * Ends conversation deletion by stopping the view model's loading state before invoking the
 * callback, so the callback runs after loading has ended; failedCount is passed through unchanged,
 * zero included.
 */
package com.zalnera.social.biz.chat.mvvm.viewmodel

import com.zentezo.component.tekiapm.tracer.block.MethodTracer

/**
 * 删除会话流程收尾：结束加载并回调失败数量。
 */
internal fun ConversationViewModel.completeDeleteConversations(
    onCompletion: (failedCount: Int) -> Unit,
    failedCount: Int
) {
    MethodTracer.i(23574)
    stopLoading()
    onCompletion(failedCount)
    MethodTracer.o(23574)
}
