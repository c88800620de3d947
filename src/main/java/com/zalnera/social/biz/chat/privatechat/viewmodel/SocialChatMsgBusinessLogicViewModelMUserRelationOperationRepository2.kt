/*
 * Creates a new UserRelationOperationRespository each time invoke() is called and needs no setup
 * before returning it. The stateless INSTANCE lets every caller share one factory object while
 * still getting separate repositories.
 */
package com.zalnera.social.biz.chat.privatechat.viewmodel

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zalnera.social.models.UserRelationOperationRespository
import kotlin.jvm.internal.Lambda

internal class SocialChatMsgBusinessLogicViewModelMUserRelationOperationRepository2 :
    Lambda<UserRelationOperationRespository>(0), () -> UserRelationOperationRespository {

    override fun invoke(): UserRelationOperationRespository {
        MethodTracer.i(24389)
        val respository = UserRelationOperationRespository()
        MethodTracer.o(24389)
        return respository
    }

    companion object {
        @JvmField
        val INSTANCE = SocialChatMsgBusinessLogicViewModelMUserRelationOperationRepository2()
    }
}
