/*
 * Declares the send operations of a live room chat: plain comments, emotions, shares and greetings
 * on entry notices. Each takes the live id and reports back through an ILiveSendCommentContract
 * callback, and addAtUser adds a mentioned user.
 */
package com.zentezo.zalnera.live.service.roomChat.mvvm.contract

import com.zentezo.zalnera.live.service.roomChat.bean.LiveComment
import com.zalnera.common.bean.LiveUser

interface ILiveSendCommentWrapperContract {

    fun sendComment(
        liveId: Long,
        comment: LiveComment,
        callback: ILiveSendCommentContract
    )

    /**
     * Unlike sendComment, the comment here may be null.
     */
    fun sendEmotion(
        liveId: Long,
        comment: LiveComment?,
        emotionType: Int,
        callback: ILiveSendCommentContract
    )

    fun sendShare(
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


    fun addAtUser(liveUser: LiveUser?)
}
