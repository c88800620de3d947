/*
 * Handles a getRelationOrderStatus response for the view model. When the response has data and
 * code 0, it hands the data, the position-to-message map and the view model to
 * SocialChatMsgBusinessLogicViewModelGetRelationOrderStatus221 inside withContext. It then logs
 * the response code.
 */
package com.zalnera.social.biz.chat.privatechat.viewmodel

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.itnet.lthrift.service.ITResponse
import com.dordalio.protocol.user.response.ResponseGetRelationOrderStatus
import com.zalnera.social.common.log.SocialLogServiceProvider
import io.rong.imlib.model.Message
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class SocialChatMsgBusinessLogicViewModelGetRelationOrderStatus2(
    private val updateMessagesMap: Map<Int, Message>,
    private val viewModel: SocialChatMsgBusinessLogicViewModel
) : suspend (CoroutineScope, ITResponse<ResponseGetRelationOrderStatus>) -> Unit {

    override suspend fun invoke(scope: CoroutineScope, response: ITResponse<ResponseGetRelationOrderStatus>) {
        MethodTracer.i(24378)
        MethodTracer.i(24377)
        val data = response.data
        // Only a successful response with data updates the messages
        if (data != null && response.code == 0) {
            // withContext suspends this handler until the update block has finished, so the log
            // line below always runs after the messages are updated.
            withContext(
                Dispatchers.b(),
                SocialChatMsgBusinessLogicViewModelGetRelationOrderStatus221(data, updateMessagesMap, viewModel)
            )
        }
        // This runs on every path, including a non-zero code or missing data, so a failed lookup
        // still leaves its code in the log.
        SocialLogServiceProvider.get().getChatPrivateChat().i("getRelationOrderStatus, code = " + response.code)
        MethodTracer.o(24377)
        MethodTracer.o(24378)
    }
}
