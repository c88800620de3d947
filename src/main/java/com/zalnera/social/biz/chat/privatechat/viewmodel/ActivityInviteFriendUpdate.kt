/*
 * Syncs the button title and color stored in each invite-friend message's extra with activity
 * results from the server. Every result is matched against every message by activityId and taskId,
 * and each change is persisted through the repository. The positions of saved messages are
 * collected into the caller's list.
 */
package com.zalnera.social.biz.chat.privatechat.viewmodel

import com.dordalio.protocol.activity.response.ResponseGetActivity
import com.zalnera.social.biz.chat.models.bean.ICommonInviteFriendMsg
import com.zalnera.social.biz.chat.privatechat.repository.SocialChatMsgRepository
import com.zalnera.social.common.log.SocialLogServiceProvider

import io.rong.imlib.model.Message

import org.json.JSONObject

/**
 * 邀请好友卡片的按钮 跟随服务端状态改变
 */
internal suspend fun updateInviteFriendMessages(
    activity: ResponseGetActivity,
    updateMessagesMap: Map<Int, Message>,
    repository: SocialChatMsgRepository,
    updatePositions: ArrayList<Int>
) {
    activity.activityResultInfo?.forEach { response ->
        if (response.status == null || response.status != 1) {
            updateMessagesMap.forEach { (position, message) ->
                val content = message.content
                if (content is ICommonInviteFriendMsg) {
                    content.getInviteFriendInfo()?.run {
                        if (activityId == response.activityId && taskId == response.taskId) {
                            // a failed update is skipped and the remaining messages are still processed
                            runCatching {
                                val extra = JSONObject()
                                extra.put("buttonTitle", response.buttonTitle)
                                extra.put("buttonColor", response.titleColor)
                                // The in-memory message keeps the new extra even if
                                // setMessageExtra returns false.
                                message.extra = extra.toString()
                                val result = repository.setMessageExtra(message.messageId, extra.toString())
                                // A position is added only after a successful write, and it can be
                                // added twice if two results match the same message.
                                if (result) {
                                    updatePositions.add(position)
                                }
                            }
                        }
                    }
                }
            }
        }
        // Every result is logged at info level, including those skipped because their status is 1.
        SocialLogServiceProvider.get().getInviteLog().i(
            "RequestGetActivity status = ${response.status}, buttonTitle = ${response.buttonTitle}, " +
                    "taskId = ${response.taskId}, activityId = ${response.activityId}"
        )
    }
}
