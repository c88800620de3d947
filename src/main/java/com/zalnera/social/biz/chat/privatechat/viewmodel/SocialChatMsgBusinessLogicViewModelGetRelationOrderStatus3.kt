/*
 * Handles a failed getRelationOrderStatus request. It only writes the error to the private-chat
 * log and leaves messages and view model state untouched.
 */
package com.zalnera.social.biz.chat.privatechat.viewmodel

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zalnera.common.mvvm.v2.helper.ResponseThrowable
import com.zalnera.social.common.log.SocialLogServiceProvider
import kotlinx.coroutines.CoroutineScope

internal class SocialChatMsgBusinessLogicViewModelGetRelationOrderStatus3 :
    suspend (CoroutineScope, ResponseThrowable) -> Unit {

    override suspend fun invoke(scope: CoroutineScope, throwable: ResponseThrowable) {
        MethodTracer.i(24381)
        MethodTracer.i(24380)
        // The code, type and message are joined into one string, so a single log entry describes
        // the whole failure.
        SocialLogServiceProvider.get().getChatPrivateChat().e(
            "getRelationOrderStatus, errCode = " + throwable.errCode + ", errType = " + throwable.errType +
                ", errMsg = " + throwable.errMessage
        )
        MethodTracer.o(24380)
        MethodTracer.o(24381)
    }
}
