/*
 * Logs the code of a product-status query response. Only when the code is 0, it passes the
 * response and the message map to updatePrettyBandMessages inside withContext on Dispatchers.b()
 * and suspends until that call returns. Non-zero codes are only logged.
 */
package com.zalnera.social.biz.chat.privatechat.viewmodel

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.itnet.lthrift.service.ITResponse
import com.dordalio.protocol.assets.response.ResponseQueryRecordStatus
import com.zalnera.social.common.log.SocialLogServiceProvider
import io.rong.imlib.model.Message
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 处理查询商品状态的响应数据
 */
private suspend fun SocialChatMsgBusinessLogicViewModel.handlePrettyBandQueryResponse(
    data: ITResponse<ResponseQueryRecordStatus>,
    itemList: Map<Int, Message>
) {
    MethodTracer.i(24403)
    SocialLogServiceProvider.get().getChatPrivateChat().i("查询商品状态: ${data.code}")
    if (data.code == 0) {
        withContext(Dispatchers.b()) {
            updatePrettyBandMessages(data, itemList)
        }
    }
    MethodTracer.o(24403)
}
