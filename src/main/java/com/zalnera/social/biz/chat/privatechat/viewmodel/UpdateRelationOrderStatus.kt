/*
 * For each status with a positive orderId, scans the position-to-message map for
 * UserRelationApplyMsg messages with the same orderId. It stores {"order_status": status} as each
 * matching message's extra and saves it through the repository. Positions whose save returns true
 * are gathered and published once on the main dispatcher.
 */
package com.zalnera.social.biz.chat.privatechat.viewmodel

import com.dordalio.protocol.user.response.ResponseGetRelationOrderStatus
import com.zalnera.social.biz.chat.models.bean.UserRelationApplyMsg
import io.rong.imlib.model.Message
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject

suspend fun updateRelationOrderStatus(
    response: ResponseGetRelationOrderStatus,
    updateMessagesMap: Map<Int, Message>,
    model: SocialChatMsgBusinessLogicViewModel
) {
    // If two statuses share an orderId, the same position can be added twice.
    val updatePositionList = ArrayList<Int>()
    response.statusList?.forEach { relationOrderStatus ->
        if ((relationOrderStatus.orderId ?: 0L) > 0L) {
            updateMessagesMap.forEach { (position, message) ->
                (message.content as? UserRelationApplyMsg)?.let { bean ->
                    if (bean.orderId == relationOrderStatus.orderId) {
                        // A failure in building or saving the extra is caught, and that position
                        // is left out.
                        kotlin.runCatching {
                            val extraInfo = JSONObject()
                            // A null status is written as 0.
                            extraInfo.put("order_status", relationOrderStatus.status ?: 0)
                            val extra = extraInfo.toString()
                            message.extra = extra
                            val result = model.mRepository.setMessageExtra(message.messageId, extra)
                            if (result) {
                                updatePositionList.add(position)
                            }
                        }
                    }
                }
            }
        }
    }
    // Nothing is published when no save succeeded.
    if (updatePositionList.isNotEmpty()) {
        withContext(Dispatchers.Main) {
            model._updatePositionLiveData.value = updatePositionList
        }
    }
}
