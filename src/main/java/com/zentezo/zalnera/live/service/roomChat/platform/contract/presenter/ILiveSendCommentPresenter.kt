/*
 * Declares how a live room sends chat messages: comments, text with a share platform ID,
 * enter-notice greetings and emotions, each reporting through an ILiveSendCommentContract, plus
 * attaching an at-user.
 */
package com.zentezo.zalnera.live.service.roomChat.platform.contract.presenter

import com.zentezo.zalnera.live.service.roomChat.bean.LiveComment
import com.zentezo.zalnera.live.service.roomChat.mvvm.contract.ILiveSendCommentContract
import com.zalnera.common.bean.LiveUser

interface ILiveSendCommentPresenter {
    fun send(liveId: Long, comment: LiveComment, callback: ILiveSendCommentContract)
    fun send(
        liveId: Long,
        content: String,
        sharePlatformId: Int,
        callback: ILiveSendCommentContract
    )
    fun sendEnterNoticeGreet(
        liveId: Long,
        enterNoticeId: Long,
        targetUserId: Long,
        callback: ILiveSendCommentContract
    )
    /**
     * Unlike the other send methods, the comment may be null here, with emotionType chosen
     * separately.
     */
    fun sendEmotion(
        liveId: Long,
        comment: LiveComment?,
        emotionType: Int,
        callback: ILiveSendCommentContract
    )
    fun addAtUser(liveUser: LiveUser?)
}
