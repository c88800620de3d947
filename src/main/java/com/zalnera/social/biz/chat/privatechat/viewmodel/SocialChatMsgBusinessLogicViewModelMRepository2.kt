/*
 * Supplies a new SocialChatMsgRepository on each invoke() call. Unlike the service-client
 * factories, it has no configuration step, and its stateless INSTANCE can be shared while each
 * call still returns a separate repository.
 */
package com.zalnera.social.biz.chat.privatechat.viewmodel

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zalnera.social.biz.chat.privatechat.repository.SocialChatMsgRepository
import kotlin.jvm.internal.Lambda

internal class SocialChatMsgBusinessLogicViewModelMRepository2 :
    Lambda<SocialChatMsgRepository>(0), () -> SocialChatMsgRepository {

    override fun invoke(): SocialChatMsgRepository {
        MethodTracer.i(24385)
        val repository = SocialChatMsgRepository()
        MethodTracer.o(24385)
        return repository
    }

    companion object {
        @JvmField
        val INSTANCE = SocialChatMsgBusinessLogicViewModelMRepository2()
    }
}
