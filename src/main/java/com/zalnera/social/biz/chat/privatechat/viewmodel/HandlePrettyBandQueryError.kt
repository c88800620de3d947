/*
 * Logs the message of a failed product-status query as an error on the private-chat log; nothing
 * else is done with the throwable.
 */
package com.zalnera.social.biz.chat.privatechat.viewmodel

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zalnera.common.mvvm.v2.helper.ResponseThrowable
import com.zalnera.social.common.log.SocialLogServiceProvider

/**
 * 处理查询商品状态的错误
 */
private suspend fun SocialChatMsgBusinessLogicViewModel.handlePrettyBandQueryError(it: ResponseThrowable) {
    MethodTracer.i(24406)
    SocialLogServiceProvider.get().getChatPrivateChat().e(it.message)
    MethodTracer.o(24406)
}
