/*
 * Handles the accept-goods response for MallPrettyWaveBandMsg messages. On code 0 with data, it
 * builds a JSON string of startTime, endTime and state and stores it as the message's extra, both
 * in memory and through mRepository. Only when the repository write succeeds is the message's list
 * index posted to _positionLiveData. A non-zero code or null data posts null instead.
 */
package com.zalnera.social.biz.chat.privatechat.viewmodel

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.itnet.lthrift.service.ITResponse
import com.dordalio.protocol.assets.response.ResponseAcceptGoods
import com.zalnera.social.biz.chat.models.bean.MallPrettyWaveBandMsg
import com.zalnera.social.common.log.SocialLogServiceProvider
import io.rong.imlib.model.Message
import org.json.JSONObject

/**
 * 处理用户确认接收商品
 */
private suspend fun SocialChatMsgBusinessLogicViewModel.confirmAcceptGoods(
    data: ITResponse<ResponseAcceptGoods>,
    message: Message
) {
    MethodTracer.i(24416)
    SocialLogServiceProvider.get().getChatPrivateChat().i("确认接收: ${data.code}")
    var resultResponse = if (data.code == 0) {
        data.data
    } else {
        null
    }
    if (resultResponse != null) {
        if (message.content is MallPrettyWaveBandMsg) {
            try {
                val json = JSONObject()
                json.put("startTime", resultResponse.startTime)
                json.put("endTime", resultResponse.endTime)
                // A null status is written as 0, so the JSON always carries a state field.
                json.put("state", resultResponse.status ?: 0)
                val extra = json.toString()
                // The in-memory message keeps the new extra even if setMessageExtra reports
                // failure.
                message.extra = extra
                // 更新数据
                if (mRepository.setMessageExtra(message.messageId, extra)) {
                    // 更新UI
                    provider?.getMessages()?.let { msgs ->
                        for (i in msgs.size() - 1 downTo 0) {
                            val item = msgs[i]
                            if (message.messageId == item.messageId) {
                                _positionLiveData.value = i
                                break
                            }
                        }
                    }
                }
            } catch (e: Throwable) {
                // 更新失败时忽略
            }
        }
    } else {
        _positionLiveData.value = null
    }
    MethodTracer.o(24416)
}
