/*
 * Turns the rcode of a relation-order response into a status and shows a toast for every non-zero
 * rcode. A status other than -1 is then written into the message's UserRelationApplyMsg content,
 * and the message's list index is posted to _positionLiveData. Nothing happens if the builder is
 * null or has no rcode.
 */
package com.zalnera.social.biz.chat.privatechat.viewmodel

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.ZalneRaBusiness
import com.zalnera.base.ext.isNotNull
import com.zalnera.base.ext.toastShort
import com.zalnera.social.R
import com.zalnera.social.biz.chat.models.bean.UserRelationApplyMsg
import com.dorvinia.cylavik.common.base.utils.PPResUtil
import io.rong.imlib.model.Message

/**
 * 处理关系申请操作的结果并更新对应消息的状态
 */
private suspend fun SocialChatMsgBusinessLogicViewModel.applyRelationApplyResult(
    status: Int,
    message: Message,
    dataBuilder: ZalneRaBusiness.ResponsePPOperateRelationOrder.Builder
) {
    MethodTracer.i(24409)
    var result = 0
    if (dataBuilder.isNotNull() && dataBuilder.hasRcode()) {
        // rcode 0 keeps the caller's status. 2 gives 3, 3 gives 1 and 4 gives 2. 1 and any unknown
        // code give -1.
        when (dataBuilder.rcode) {
            0 -> {
                result = status
            }
            1 -> {
                result = -1
                PPResUtil.getString4(R.string.error_msg).toastShort()
            }
            2 -> {
                result = 3
                PPResUtil.getString4(R.string.user_relation_expire).toastShort()
            }
            3 -> {
                result = 1
                PPResUtil.getString4(R.string.user_relation_agree).toastShort()
            }
            4 -> {
                result = 2
                PPResUtil.getString4(R.string.user_relation_refused).toastShort()
            }
            else -> {
                result = -1
                PPResUtil.getString4(R.string.error_msg).toastShort()
            }
        }
        if (result != -1) {
            // A messageId of 0 or less, or any other content type, skips the update; the type
            // check also guards the cast on the next line.
            if (message.messageId > 0 && message.content is UserRelationApplyMsg) {
                val uam = message.content as UserRelationApplyMsg
                uam.updateRelationApplyStatus(message, result)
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
        }
    }
    MethodTracer.o(24409)
}
