/*
 * Handles the server reply to an activity invite: an error code or missing data clears
 * _positionLiveData, and a result status of 1 ends the call with nothing changed. For other
 * statuses it finds the first chat message with messageId and, if that message is an
 * ICommonInviteFriendMsg, writes the button title and color into its extra as JSON. It saves the
 * extra through the repository and publishes the message's list index, then logs the task, type,
 * cpId and status.
 */
package com.zalnera.social.biz.chat.privatechat.viewmodel

import com.zentezo.itnet.lthrift.service.ITResponse
import com.dordalio.protocol.activity.response.ResponseActivityInvite
import com.zalnera.social.biz.chat.models.bean.ICommonInviteFriendMsg
import com.zalnera.social.common.log.SocialLogServiceProvider
import org.json.JSONObject

/**
 * 处理邀请好友参与活动的结果。
 * 结果状态不为 1 时，更新对应邀请消息中的按钮文案。
 */
suspend fun activityInviteFriendsResult(
    taskId: Long?,
    type: Int?,
    cpId: Long?,
    model: SocialChatMsgBusinessLogicViewModel,
    messageId: Int,
    it: ITResponse<ResponseActivityInvite>
) {
    val data = it.data
    if (data == null || it.code != 0) {
        model._positionLiveData.value = null
        return
    }
    data.activityResultInfo?.let { info ->
        if (info.status == 1) {
            // This return leaves the whole function, not just the let block, so the log at the end
            // is skipped for status 1.
            return
        }
        val messages = model.provider?.getMessages() ?: return
        for (index in 0 until messages.size()) {
            val message = messages.get(index)
            if (message.messageId == messageId) {
                if (message.content is ICommonInviteFriendMsg) {
                    // A JSON or repository failure is caught here, so the index is not published.
                    kotlin.runCatching {
                        val extraInfo = JSONObject()
                        info.buttonTitle?.run { extraInfo.put("buttonTitle", this) }
                        info.titleColor?.run { extraInfo.put("buttonColor", this) }
                        val extra = extraInfo.toString()
                        message.extra = extra
                        val result = model.mRepository.setMessageExtra(message.messageId, extra)
                        if (result) {
                            model._positionLiveData.value = index
                        }
                    }
                }
                // The search stops at the first message with this id, even when its content is not
                // an invite message.
                break
            }
        }
    }
    SocialLogServiceProvider.get().getInviteLog().i("activityInviteFriends taskId = $taskId, type = $type, cpId = $cpId, result status = ${it.data?.activityResultInfo?.status ?: ""}")
}
